/*
 * Signs outgoing POST requests as an OkHttp interceptor. For a POST whose body has a positive
 * length, rebuildPostRequest parses the body as a JSON object, adds requestTime and sign, and the
 * chain continues with a request carrying the rebuilt JSON body. SignUtil computes the sign from
 * "ANDROID", the device id from DeviceInfo and the same timestamp. Requests marked by a matching
 * baseUrl header skip signing.
 */
package com.belvalin.android.library.basic.data;

import com.belvalin.android.library.basic.AppContext;
import com.belvalin.android.library.basic.common.device.DeviceInfo;
import com.belvalin.android.library.basic.util.SignUtil;
import com.belvalin.android.library.basic.util.TimeUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 用于对POST请求中的参数进行签名处理
 */

public class CommonInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request().newBuilder().build();
    List<String> subUrl = request.headers("baseUrl");
    // A body of unknown length reports -1 from contentLength, so it goes on unsigned just like an
    // empty body; GET and other methods pass through untouched.
    if ("POST".equals(request.method()) && request.body().contentLength() > 0) {
      // 百度接口的请求不做签名处理
      if (null != subUrl && subUrl.size() > 0 && "baidu".contains(subUrl.get(0))) {
        return chain.proceed(request);
      }
      request = rebuildPostRequest(request);
    }

    return chain.proceed(request);
  }

  /**
   * Writes the body into an in-memory okio Buffer and returns it decoded as UTF-8, the text the
   * JSONObject parser receives.
   */
  private String getParamContent(RequestBody requestBody) throws IOException {
    Buffer buffer = new Buffer();
    requestBody.writeTo(buffer);
    return buffer.readUtf8();
  }

  private Request rebuildBaiDuPostRequest(Request oldRequest) {
    Request.Builder builder = oldRequest.newBuilder();
    builder.header("Content-Type", "application/x-www-form-urlencoded");
    return builder.build();
  }

  /**
   * 添加时间戳和签名参数
   */
  private Request rebuildPostRequest(Request oldRequest) {
    // The builder starts from the old request, so the URL and every header, baseUrl included,
    // carry over; only the body is swapped below.
    Request.Builder builder = oldRequest.newBuilder();

    // One timestamp feeds both the signature input and the requestTime field, so the two always
    // agree.
    String requestTime = TimeUtil.getCurrentTime();
    String sign = SignUtil.sign(
        "ANDROID" + DeviceInfo.getInstance().getDeviceId(AppContext.getInstance().getApplicationContext()) + requestTime
            + "YOUR_SIGN_SECRET");

    JSONObject json = null;
    try {
      // Only a JSON object body is signed; put overwrites any requestTime or sign key already
      // present.
      json = new JSONObject(getParamContent(oldRequest.body()));
      json.put("requestTime", requestTime);
      json.put("sign", sign);
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // A body that is not a JSON object, such as a form, goes on unsigned and unchanged.
    if (json == null) {
      return oldRequest;
    }
    // The rebuilt body always declares UTF-8 JSON, whatever content type the original body had.
    RequestBody body = RequestBody
        .create(MediaType.parse("application/json;charset=UTF-8"), json.toString());

    //重新组装request
    Request newRequest = builder.method(oldRequest.method(), body).build();

    return newRequest;
  }

}
