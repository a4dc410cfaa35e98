package com.belvalin.android.library.basic.data.remote;

import android.os.Handler;
import android.os.Looper;

import com.belvalin.android.library.basic.config.AppConfig;
import com.belvalin.android.library.basic.data.CommonInterceptor;
import com.belvalin.android.library.basic.data.MyInterceptor;
import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.TaskResponse;

import java.lang.reflect.ParameterizedType;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the data sources: mService is the Retrofit service named by the type argument.
 */
public abstract class DataSource<S> {

    private static Retrofit sRetrofit;

    protected S mService;

    @SuppressWarnings("unchecked")
    public DataSource() {
        // S is read from the direct superclass, so a subclass must extend DataSource<SomeApi>
        // directly with a concrete type; a further subclass would find no type argument there.
        Class<S> service = (Class<S>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        mService = retrofit().create(service);
    }

    /**
     * Synchronized so data sources created at the same time still share a single instance.
     */
    private static synchronized Retrofit retrofit() {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CommonInterceptor())
                    .addInterceptor(new MyInterceptor())
                    .build();
            Handler main = new Handler(Looper.getMainLooper());
            // The endpoint is read once, here; a slash is appended because Retrofit requires a
            // base URL that ends in one.
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getConfig().feed.feedEndPoint + "/")
                    .client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Gives each subclass a Retrofit service built from its type argument, over one Retrofit
        // instance that all data sources share and that is built on first use. Its callbacks run
        // on the main thread, which Task relies on when it updates the screen.
        return sRetrofit;
    }

    protected <T> Task<T> getTask(TaskContext context, Call<TaskResponse<T>> call) {
        return new Task<>(context, call);
    }
}
