/*
 * Phone-verification screen. sendCode checks that the mobile has at least 11 characters and
 * requests an SMS code of type 3 through UserRepository. When that succeeds, onSendSms starts the
 * countdown on the send button. submit requires all four fields to be non-blank and sends them
 * trimmed as a PhoneVerifyBody through ApproveRequester. onVerified then posts ApproveManagerEvent
 * and closes the screen, and onDestroy cancels the countdown.
 */
package com.melvetix.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.melvetix.common.R;
import com.melvetix.common.binding.IdentityVerifyBindingBase;
import com.melvetix.common.callback.UserCallbacks;
import com.melvetix.common.callback.VerifyInfoManager;
import com.melvetix.common.entity.body.PhoneVerifyBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.entity.event.ApproveManagerEvent;
import com.melvetix.common.repository.ApproveRequester;
import com.melvetix.common.repository.UserRepository;
import com.melvetix.common.widget.CountDownButtonHelper;

/**
 * 手机号认证: name, id number, mobile and its SMS code.
 */
public class ApprovePhoneActivity extends BasicActivity implements UserCallbacks.SendSmsCallback,
        VerifyInfoManager.VerifyListener {

    IdentityVerifyBindingBase binding;
    private CountDownButtonHelper countDown;

    @Override
    public int getContentLayout() {
        return R.layout.activity_approve_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("手机号认证");
        binding = (IdentityVerifyBindingBase) getBindView();
        // The helper is bound to the send button, so the countdown drives that button.
        countDown = new CountDownButtonHelper(binding.btnSendCode);
        binding.btnSendCode.setOnClickListener(v -> sendCode());
        binding.btnNext.setOnClickListener(v -> submit());
    }

    private void sendCode() {
        // Checks length only, untrimmed: ten characters fail, while eleven or more pass whatever
        // they are.
        if (binding.etPhone.getText().length() < 11) {
            showMessage("请输入11位手机号");
            return;
        }
        SendSmsBody body = new SendSmsBody();
        // Sent untrimmed, unlike submit, which trims the mobile.
        body.mobile = binding.etPhone.getText().toString();
        body.smsType = 3;//认证短信
        UserRepository.getInstance().sendSms(this, body);
    }

    @Override
    public void onSendSms(String result) {
        // The countdown starts only after the server accepts the request, so a failed send starts
        // no countdown.
        countDown.start();
        showMessage("验证码已发送");
    }

    private void submit() {
        // The || chain stops at the first blank field, so only one prompt shows, checked in the
        // order name, card, phone, code.
        if (isEmpty(binding.etName, "请输入姓名") || isEmpty(binding.etCard, "请输入身份证号")
                || isEmpty(binding.etPhone, "请输入手机号") || isEmpty(binding.etCode, "请输入验证码")) {
            return;
        }
        PhoneVerifyBody body = new PhoneVerifyBody();
        body.realName = binding.etName.getText().toString().trim();
        body.idCard = binding.etCard.getText().toString().trim();
        body.mobile = binding.etPhone.getText().toString().trim();
        body.checkCode = binding.etCode.getText().toString().trim();
        ApproveRequester.getInstance().phoneVerify(this, body);
    }

    /**
     * Shows the hint and returns true when the trimmed text is empty, so a field with only spaces
     * counts as empty.
     */
    private boolean isEmpty(EditText editText, String hint) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            showMessage(hint);
            return true;
        }
        return false;
    }

    @Override
    public void onVerified(String result) {
        showMessage("认证成功");
        BusManager.getInstance().post(new ApproveManagerEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown together with the screen.
        countDown.cancel();
    }
}
