/*
 * Redirects requests tagged with a baidu baseUrl header to the Baidu host by replacing the
 * configured feed endpoint inside the URL text; every other request is rebuilt with its URL
 * unchanged.
 */
package com.belvalin.android.library.basic.data;

import com.belvalin.android.library.basic.config.AppConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * 将标记为baidu的请求地址替换为百度接口地址
 */

public class MyInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String baseUrl = request.url().toString();
    List<String> subUrl = request.headers("baseUrl");
    if (null != subUrl && subUrl.size() > 0 && "baidu".contains(subUrl.get(0))) {
      request.newBuilder().removeHeader("baseUrl");
      // String.replace swaps every occurrence, so a URL that starts with the feed endpoint keeps
      // its path and query after the new host.
      baseUrl = baseUrl
          .replace(AppConfig.getConfig().feed.feedEndPoint, "https://aip.baidubce.com");
    }
    request = request.newBuilder().url(baseUrl).build();
    return chain.proceed(request);
  }
}
