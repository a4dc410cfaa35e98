/*
 * Sign-in screen. The login button checks that the username and password are present, encrypts the
 * password and sends a LoginBody with userType 1 through UserRepository. On success,
 * onLoginSuccess resumes push if it was stopped, sets the push alias to the user's id and saves
 * the user through ManagerHolder. Only when that save calls back does the screen open MainActivity
 * and finish. The forgot-password button opens ForgotPwdActivity. The activity is registered with
 * BusManager in onCreate and unregistered in onDestroy.
 */
package com.melvetix.xingmanage.ui;

import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.core.manager.ToastManager;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.callback.UserCallbacks;
import com.melvetix.common.entity.body.LoginBody;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.repository.UserRepository;
import com.melvetix.common.utils.TripleDesEncryptor;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.LoginBinding;
import com.melvetix.xingmanage.manager.ManagerHolder;

/**
 *
 *  登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, UserCallbacks.LoginCallback {


    LoginBinding binding;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so the bus keeps no reference to a destroyed
        // activity.
        BusManager.getInstance().register(this);

        binding = (LoginBinding) getBindView();
        setToolBarTitle(getString(R.string.login_title));
        binding.btnLogin.setOnClickListener(this);
        binding.btnForgotPwd.setOnClickListener(this);



    }

    /**
     * Runs as the completion callback passed to saveUser, so MainActivity opens only after the
     * user has been handed to ManagerHolder. finish takes the login screen off the back stack.
     */
    private void navigateToMain(LoginInfoResults userInfo) {
        ActivityUtils.startActivity(getActivity(),MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    public void submitLogin(LoginBody body) {
        // This activity is the callback, so a successful login arrives at onLoginSuccess.
        UserRepository.getInstance().login(this, body);
    }

    @Override
    public void onLoginSuccess(LoginInfoResults userInfo) {

        // Push is resumed before the alias is set, so the alias is given to a running push
        // service.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        // JPush setAlias with sequence 2 uses the user's id as the alias, so pushes can be
        // addressed to this user.
        JPushInterface.setAlias(this, 2, userInfo.realmGet$userId());
        ManagerHolder.getInstance().saveUser(userInfo, this::navigateToMain);
    }

    /**
     * 校验登录表单
     */
    public boolean validateLoginForm() {
        // Username first, then password. The first empty field shows its toast and returns false,
        // and no length rule applies here.
        if (ViewUtils.isEmpty(binding.usernameWrapper.getEditText())) {
            ToastManager.getInstance().show(this, getString(R.string.login_account_hint));
            return false;
        }
        if (ViewUtils.isEmpty(binding.passwordWrapper.getEditText())) {
            ToastManager.getInstance().show(this, getString(R.string.login_pwd_hint));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forgot_pwd:
                ActivityUtils.startActivity(this, ForgotPwdActivity.class);
                break;
            case R.id.btn_login:
                if (validateLoginForm()) {
                    LoginBody body = new LoginBody();
                    body.userType = 1;
                    body.loginName = binding.usernameWrapper.getEditText().getText().toString();
                    // The login name is sent as typed. Only the password is encrypted.
                    body.password = TripleDesEncryptor.encrypt(binding.passwordWrapper.getEditText().getText().toString());
                    submitLogin(body);
                }
                break;
        }
    }

    @Override
    public boolean enableNavigationBack() {
        return false;
    }
}
