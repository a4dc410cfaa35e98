/*
 * Resets a forgotten password with an SMS code. One onClick serves both buttons. The code button
 * checks the phone and requests an SMS of type 2. When the server confirms, onSendSms starts a
 * countdown on that button. The confirm button checks the phone, then the code and password,
 * encrypts the new password and sends a ResetPwdBody. onResetPwd then shows a toast and closes.
 * The countdown is created in onCreate and cancelled in onDestroy.
 */
package com.melvetix.xingmanage.ui;

import android.os.Bundle;
import android.view.View;

import com.belvalin.android.library.basic.core.manager.ToastManager;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.callback.UserCallbacks;
import com.melvetix.common.entity.body.ResetPwdBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.repository.UserRepository;
import com.melvetix.common.utils.TripleDesEncryptor;
import com.melvetix.common.widget.CountDownButtonHelper;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ForgotPasswordBinding;

/**
 * 忘记密码页面
 */
public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener, UserCallbacks.ResetPwdCallback, UserCallbacks.SendSmsCallback {

    ForgotPasswordBinding binding;
    /**
     * Tied to the code button. It starts only after a confirmed send and is cancelled when the
     * activity is destroyed.
     */
    private CountDownButtonHelper smsCountdown;

    @Override
    public int getContentLayout() {
        return R.layout.activity_forgot_pwd;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ForgotPasswordBinding) getBindView();
        setToolBarTitle(getString(R.string.forgot_pwd_title));
        smsCountdown = new CountDownButtonHelper(binding.btnForgotCode);
        binding.btnForgotCode.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);

    }

    /**
     * 提交修改密码
     */
    public void submitResetPwd(ResetPwdBody body) {
        // This activity is the callback, so a successful reset arrives at onResetPwd.
        UserRepository.getInstance().resetPassword(this, body);
    }

    /**
     * 获取验证码
     */
    public void requestSmsCode(SendSmsBody body) {
        // This activity is the callback, so a successful send arrives at onSendSms.
        UserRepository.getInstance().sendSms(this, body);
    }

    @Override
    public void onResetPwd(String user) {
        //成功则返回上一个界面
        ToastManager.getInstance().show(this, "密码重置成功");
        finish();
    }

    /**
     * 校验表单数据
     */
    public boolean validateResetForm() {
        // Checks run in order: code present, password present, then password length. The first
        // failure shows its toast and returns false.
        if (ViewUtils.isEmpty(binding.etForgotCode)) {
            ToastManager.getInstance().show(this, getString(R.string.forgot_pwd_code_hint));
            return false;
        }
        if (ViewUtils.isEmpty(binding.passwordWrapper.getEditText())) {
            ToastManager.getInstance().show(this, getString(R.string.forgot_pwd_pwd_hint));
            return false;
        }
        // Counts characters, so "12345" fails and "abcdef" passes.
        if (binding.passwordWrapper.getEditText().getText().length() < 6) {
            ToastManager.getInstance().show(this, getString(R.string.password_num_less));
            return false;
        }
        return true;
    }

    /**
     * The countdown starts only once the server confirms the send, so a failed request leaves it
     * unstarted.
     */
    @Override
    public void onSendSms(String user) {
        //短信发送成功
        smsCountdown.start();
        ToastManager.getInstance().show(this, getString(R.string.action_code_success));
    }

    /**
     * 校验手机号
     */
    public boolean validatePhone() {
        // The phone must be non-empty and at least 11 characters long. Only the length is checked,
        // so a 10-digit number fails while any 11 characters pass.
        if (ViewUtils.isEmpty(binding.phoneWrapper.getEditText())) {
            ToastManager.getInstance().show(this, getString(R.string.forgot_pwd_phone_hint));
            return false;
        }
        if (binding.phoneWrapper.getEditText().getText().length() < 11) {
            ToastManager.getInstance().show(this, getString(R.string.mobile_num_less));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both buttons are told apart by view id. Any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_confirm:
                // && short-circuits, so a bad phone shows only its own toast and the code and
                // password are not checked.
                if (validatePhone() && validateResetForm()) {
                    ResetPwdBody body = new ResetPwdBody();
                    // The mobile number and code are sent as typed. Only the new password is
                    // encrypted.
                    body.mobile = binding.phoneWrapper.getEditText().getText().toString();
                    body.newPassword = TripleDesEncryptor.encrypt(binding.passwordWrapper.getEditText().getText().toString());
                    body.checkCode = binding.etForgotCode.getText().toString();
                    body.userType = 1;
                    submitResetPwd(body);
                }
                break;

            case R.id.btn_forgot_code:
                // Only the phone is checked before a code is requested, so a code can be asked for
                // with the rest of the form still empty.
                if (validatePhone()) {
                    SendSmsBody body = new SendSmsBody();
                    body.mobile = binding.etPhone.getText().toString();
                    body.smsType = 2;//重置密码短信
                    requestSmsCode(body);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the activity goes away.
        smsCountdown.cancel();
    }
}
