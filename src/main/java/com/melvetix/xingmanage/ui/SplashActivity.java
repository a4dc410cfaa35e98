/*
 * Launch screen that waits one second, asks for write access to external storage, then either
 * shows the user agreement and privacy dialog or moves on. The permission callback and a granted
 * result in onRequestPermissionsResult apply the same rule. If the protocol was accepted before,
 * enterNextScreen opens MainActivity when cached login info exists and LoginActivity otherwise; if
 * not, the dialog must be answered first. Denying the permission or tapping disagree closes the
 * screen.
 */
package com.melvetix.xingmanage.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.belvalin.android.library.basic.core.manager.AppHelper;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.config.DialogConfig;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.CacheUtils;
import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.PermissionUtils;
import com.belvalin.android.library.basic.utils.SpanBuilder;
import com.belvalin.android.library.basic.utils.UiUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.ProtocolHintActivity;
import com.melvetix.common.binding.ActivitySplashBinding;
import com.melvetix.xingmanage.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SplashActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean enableNavigation() {
        return false;
    }

    @Override
    public int getTransitionMode() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutFullscreen(true);
        AppHelper.getInstance().setSplashShown(true);
        // The permission request is delayed by 1000 ms, so the splash stays visible for about a
        // second first.
        new Handler().postDelayed(this::requestStoragePermission, 1000);
    }

    private void requestStoragePermission() {
        // Request code 123 is the one onRequestPermissionsResult checks.
        PermissionUtils.requestPermission(SplashActivity.this, 123,
                this::onPermissionChecked, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Callback handed to PermissionUtils; it applies the same protocol check as a granted result
     * in onRequestPermissionsResult.
     */
    private void onPermissionChecked(Activity activity, String[] permissions) {
        if (CacheUtils.isProtocolAccepted(this)) {
            enterNextScreen();
        } else {
            showProtocolDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // Only the first result is checked, since a single permission is requested. An
                // empty result array, as when the request is interrupted, counts as a denial and
                // finishes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (CacheUtils.isProtocolAccepted(this)) {
                        enterNextScreen();
                    } else {
                        showProtocolDialog();
                    }
                } else {
                    finish();
                }
                break;
        }
    }


    public void showProtocolDialog() {
        DialogConfig config = new DialogConfig();
        config.gravity = Gravity.CENTER;
        // The dialog is 90% of the screen width, e.g. 972 px on a 1080 px screen; the cast drops
        // any fraction.
        config.width = (int) (DisplayUtils.getScreenWidth() * 0.9);
        config.layout = R.layout.dialog_title_confirm;
        // Not cancelable, so the user must tap agree or disagree to leave the dialog.
        config.cancelable = false;
        ViewUtils.showDialog(SplashActivity.this, this::bindProtocolDialog, config);
    }

    private void bindProtocolDialog(BasicDialog dialog, View contentView) {
        ActivitySplashBinding binding = DataBindingUtil.bind(contentView);
        ViewUtils.setText(binding.tvTitle, "示例中心端用户协议和隐私政策");
        binding.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvTitle.invalidate();
        // The hint text is followed by two link-coloured clickable titles, each opening the
        // matching agreement screen on top of the dialog.
        ViewUtils.setText(binding.tvContent,
                SpanBuilder.of(getString(R.string.protocol_hint))
                        .append("《示例中心端用户协议》").setColor(UiUtils.linkColor())
                        .clickable(binding.tvContent, this::showUserAgreement)
                        .append("《示例隐私政策》").setColor(UiUtils.linkColor())
                        .clickable(binding.tvContent, this::showPrivacyPolicy)
                        .build());
        binding.btnDisagree.setTypeface(Typeface.DEFAULT_BOLD);
        binding.btnDisagree.invalidate();
        binding.btnAgree.setTypeface(Typeface.DEFAULT_BOLD);
        binding.btnAgree.invalidate();

        ViewUtils.setText(binding.btnDisagree, "不同意");
        ViewUtils.setText(binding.btnAgree, "同意");
        ViewUtils.setOnClick(binding.btnAgree, view -> onAgreeClick(dialog, view));
        ViewUtils.setOnClick(binding.btnDisagree, view -> onExitClick(dialog, view));
    }

    private void showUserAgreement(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        bundle.putString("content", readAssetText(SplashActivity.this, "user_agreement"));
        ActivityUtils.startActivity(SplashActivity.this, ProtocolHintActivity.class, bundle);
    }

    private void showPrivacyPolicy(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("content", readAssetText(SplashActivity.this, "privacy_policy"));
        ActivityUtils.startActivity(SplashActivity.this, ProtocolHintActivity.class, bundle);
    }

    /**
     * Reads the asset as UTF-8 lines with "\n" after each; on an IOException the partial text, or
     * an empty string, is returned.
     */
    private static String readAssetText(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStreamReader isr = new InputStreamReader(context.getAssets().open(filename), "UTF-8");
            BufferedReader reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            isr.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    private void onAgreeClick(BasicDialog dialog, View view) {
        // Acceptance is saved, so later launches skip the dialog and go straight to
        // enterNextScreen.
        CacheUtils.saveProtocolAccepted(this, true);
        enterNextScreen();
        dialog.dismiss();
    }

    private void onExitClick(BasicDialog dialog, View view) {
        finish();
        dialog.dismiss();
    }

    private void enterNextScreen() {
        // Cached login info picks the destination: present opens MainActivity, null opens
        // LoginActivity. The splash then finishes, so back does not return to it.
        ActivityUtils.startActivity(SplashActivity.this, CacheUtils.getLoginInfo(SplashActivity.this) != null
                ? MainActivity.class : LoginActivity.class);
        finish();
    }
}
