/*
 * Checks the signing that the app's HTTP client applies to POST bodies. The login body must carry
 * a sign computed with SignUtil over the platform name, the device id, the request time and a
 * fixed suffix. The app's own OkHttpClient is then read by reflection from DataSource's static
 * Retrofit, and a last interceptor is added that records each outgoing request and answers with an
 * empty JSON object. Three posts follow: one tagged with the baseUrl header, one plain JSON post
 * and one form.
 */
package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belvalin.android.library.basic.common.device.DeviceInfo;
import com.belvalin.android.library.basic.config.AppConfig;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.belvalin.android.library.basic.util.SignUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;

public class RequestSignTest extends AppTestBase {

    private static String expectedSign(String requestTime) {
        // Concatenation order matters: platform, device id, request time, then the suffix.
        return SignUtil.sign("ANDROID" + DeviceInfo.getInstance().getDeviceId(RuntimeEnvironment.getApplication())
                + requestTime + "YOUR_SIGN_SECRET");
    }

    @Test
    public void postsAreSignedAndBaiduRequestsGoUnsignedToBaidu() throws Exception {
        login("manager", "123456");
        JsonObject sent = server.lastBody("/user/login");
        assertEquals("manager", sent.get("loginName").getAsString());
        // The request time is read back from the sent body, so the test never depends on the
        // clock.
        assertEquals(expectedSign(sent.get("requestTime").getAsString()), sent.get("sign").getAsString());

        Field field = DataSource.class.getDeclaredField("sRetrofit");
        field.setAccessible(true);
        OkHttpClient app = (OkHttpClient) ((Retrofit) field.get(null)).callFactory();
        Request[] out = new Request[1];
        // Interceptors added with newBuilder come after the app's own, so this one sees the
        // request as they changed it and no network call is made.
        OkHttpClient client = app.newBuilder().addInterceptor(chain -> {
            out[0] = chain.request();
            return new Response.Builder().request(out[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
        String url = AppConfig.getConfig().feed.feedEndPoint + "/oauth/2.0/token?grant_type=client_credentials";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"image\":\"x\"}");

        // With the header, the configured url is sent to another host with the same path and
        // query, and the body goes through unchanged.
        client.newCall(new Request.Builder().url(url).header("baseUrl", "baidu").post(body).build()).execute();
        assertEquals("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials", out[0].url().toString());
        Buffer buffer = new Buffer();
        out[0].body().writeTo(buffer);
        assertEquals("{\"image\":\"x\"}", buffer.readUtf8());

        // Without the header the url is kept, and the body gains requestTime and sign while
        // keeping its own fields. The buffer is reused here because readUtf8 emptied it.
        client.newCall(new Request.Builder().url(url).post(body).build()).execute();
        assertEquals(url, out[0].url().toString());
        out[0].body().writeTo(buffer);
        JsonObject signed = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        assertEquals(expectedSign(signed.get("requestTime").getAsString()), signed.get("sign").getAsString());
        assertFalse(signed.get("image").isJsonNull());

        // A body that is no JSON object, such as a form, goes on unsigned.
        RequestBody form = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=x&id=2");
        client.newCall(new Request.Builder().url(url).post(form).build()).execute();
        out[0].body().writeTo(buffer);
        assertEquals("image=x&id=2", buffer.readUtf8());
    }
}
