/*
 * Hosts a WebView that runs an electronic-signing or face-authentication web flow. The URL comes
 * from the launching intent, either as a plain "url" extra or as an encoded realnameUrl query
 * parameter on the intent data. H5WebViewClient sorts every navigation: http/https pages load in
 * place, while bridge and app-scheme callbacks either post a SignStatusEvent on the bus and close
 * the screen, or pass the URL to another activity through ACTION_VIEW. H5ChromeClient hands
 * file-chooser requests to FileChooserHelper, which is attached in onCreate and is later given
 * this activity's permission and activity results. onNewIntent swaps in the new intent and runs
 * the same loading path again.
 */
package com.melvetix.common.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.core.manager.MessageManager;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.LogUtils;
import com.melvetix.common.R;
import com.melvetix.common.binding.ActivityH5Binding;
import com.melvetix.common.entity.event.SignStatusEvent;
import com.melvetix.common.utils.FileChooserHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * H5页面
 */

public class H5Activity extends BasicActivity {

    /**
     * Set in onCreate; the lifecycle, key and loading methods all reach the WebView through it, so
     * they assume onCreate has already run.
     */
    ActivityH5Binding binding;

    @Override
    public int getContentLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getInstance().register(this);
        MessageManager.getInstance().attach(this);
        // A missing or empty "title" extra gives the signing title; any non-empty value gives the
        // face-authentication title, whatever its text.
        setToolBarTitle(TextUtils.isEmpty(getIntent().getStringExtra("title"))?"电子签署":"人脸认证");
        binding = (ActivityH5Binding) getBindView();
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用js脚本
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8388608 bytes, an 8 MB cap on the app cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 内容缩放至屏幕宽度
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setAppCacheEnabled(true);// 开启app缓存
        settings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());// 设置appcache的路径
        settings.setDatabaseEnabled(true);// 开启数据库
        // LOAD_NO_CACHE makes every load go to the network, even though app caching is switched on
        // above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }        // 同步cookie
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // The per-WebView third-party cookie setter exists only from API 21, so older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(binding.webView, true);
        }
        cookieManager.setAcceptCookie(true);
        binding.webView.setWebViewClient(new H5WebViewClient());
        binding.webView.setWebChromeClient(new H5ChromeClient(this));

        // 支持选择图片
        FileChooserHelper.getInstance().attach(binding.webView, getApplicationContext());

        // 加载网页
        loadUrlFromIntent();
    }


    /**
     * Decides how each navigation is handled; the page-start, page-finish and error overrides only
     * pass through to super.
     */
    private class H5WebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        //证书校验失败时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error, so a page whose certificate fails to
            // verify is never shown.
            handler.cancel();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView does not load the URL itself, and false lets it
            // load the URL normally.
            if (url == null) {
                return false;
            }

            Uri uri = Uri.parse(url);
            Log.e("test", "要加载的地址:" + uri.getScheme() + " " + url + " ");
            if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                view.loadUrl(url);
                return true;
            }

            if (uri.getScheme().equals("js") || uri.getScheme().equals("jsbridge")) {
                if (uri.getAuthority().equals("signCallback")) {
                    BusManager.getInstance().post(new SignStatusEvent());
                    finish();
                }
                if (uri.getAuthority().equals("tsignRealBack")) {
                    // Sends the whole bridge URL as an ACTION_VIEW intent and leaves this screen
                    // open.
                    ActivityUtils.startAction(H5Activity.this, Intent.ACTION_VIEW, Uri.parse(url));
                }

                return true;
            }
            // These are plain prefix checks on the raw string. Face-auth callbacks are handed off
            // and this screen stays open.
            if (url.startsWith("com.melvetix.xingcustomer://faceauth") || url.startsWith("com.melvetix.xingmanage://faceauth") || url.startsWith("com.melvetix.xingtransport://faceauth")) {
                ActivityUtils.startAction(H5Activity.this, Intent.ACTION_VIEW, Uri.parse(url));
                return true;
            }
            // Sign callbacks end the flow the same way signCallback does: listeners such as the
            // pending-sign list are notified, then this screen closes.
            if (url.startsWith("com.melvetix.xingcustomer://sign") || url.startsWith("com.melvetix.xingmanage://sign")||url.startsWith("com.melvetix.xingtransport://sign")) {
                LogUtils.log("url签署进来了");
                BusManager.getInstance().post(new SignStatusEvent());
                finish();
                return true;
            }
            // The alipays URL is passed to an external handler. If starting it throws, returning
            // false leaves the URL to the WebView.
            if (uri.getScheme().equals("alipays")) {
                LogUtils.log("支付宝刷脸进来了");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception err) {
                    return false;
                }
            }


            // Every other scheme falls through to the WebView's own handling.
            return false;
        }
    }

    /**
     * Keeps the activity so FileChooserHelper can start a picker from it; the results come back
     * through this activity's onActivityResult and onRequestPermissionsResult.
     */
    public class H5ChromeClient extends WebChromeClient {
        private Activity activity;

        public H5ChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
        }

        @TargetApi(8)
        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {

            return super.onConsoleMessage(cm);
        }

        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A true return tells the WebView that the app has taken filePathCallback.
            if (FileChooserHelper.getInstance().showFileChooser(webView, filePathCallback, activity, fileChooserParams)) {
                return true;
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    /////////////////////////////载入url//////////////////////////////////

    private void loadUrlFromIntent() {
        // Handles two launch forms: a data Uri (a deep link), or otherwise a "url" extra.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (null != uri) {
            String params = uri.getQueryParameter("realnameUrl");
            if (!TextUtils.isEmpty(params)) {
                try {
                    String realnameUrl = URLDecoder.decode(params, "utf-8");
                    if (isWebUrl(realnameUrl)) {
                        binding.webView.loadUrl(realnameUrl);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Checked after realnameUrl, so a sign deep link notifies listeners and closes the
            // screen even if a page load was just started.
            if (uri.toString().startsWith("com.melvetix.xingcustomer://sign") || uri.toString().startsWith("com.melvetix.xingmanage://sign")||uri.toString().startsWith("com.melvetix.xingtransport://sign")) {
                LogUtils.log("url签署进来了");
                BusManager.getInstance().post(new SignStatusEvent());
                finish();
            }
        } else {
            // Without data the "url" extra is used. It is trimmed, so surrounding whitespace does
            // not reach loadUrl.
            String url = intent.getStringExtra("url");
            Log.e("test","---"+url);
            binding.webView.loadUrl(url.trim());
        }
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    ////////////////////////////////// LifeCycle /////////////////////////////////

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result goes to the helper, whatever its requestCode.
        FileChooserHelper.getInstance().handlePermissionsResult(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper returns true when the result belonged to its file-chooser request.
        if (FileChooserHelper.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView along with the activity; onPause pauses it the same way.
        binding.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent() inside loadUrlFromIntent returns the new intent,
        // not the first one.
        setIntent(intent);
        loadUrlFromIntent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any load in progress when the screen is no longer visible.
        binding.webView.stopLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the bus registration made in onCreate.
        BusManager.getInstance().unregister(this);
        try {
            if (binding.webView != null) {
                // Child views are removed before destroy, and any exception is swallowed so
                // teardown goes on.
                binding.webView.removeAllViews();
                binding.webView.destroy();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first and closes the screen only when there is no
        // history left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
