/*
 * Lets a signed-in user change their password. The submit button runs validateInputs. Only if
 * every check passes are the old and new passwords encrypted with TripleDesEncryptor, put into a
 * ChangePwdBody and sent through UserRepository, with this activity as the callback. On success,
 * onChangePwd shows a toast and closes the screen. binding is set in onCreate before the click
 * handler is attached, so the handlers can always read the fields.
 */
package com.melvetix.xingmanage.ui;

import android.os.Bundle;
import android.view.View;

import com.belvalin.android.library.basic.core.manager.ToastManager;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.callback.UserCallbacks;
import com.melvetix.common.entity.body.ChangePwdBody;
import com.melvetix.common.repository.UserRepository;
import com.melvetix.common.utils.TripleDesEncryptor;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ActivityChangePwdBinding;

public class ChangePasswordActivity extends BaseActivity implements UserCallbacks.ChangePwdCallback {


    /**
     * Cast from getBindView in onCreate. Both the click handler and validateInputs read all three
     * password fields through it.
     */
    ActivityChangePwdBinding binding;

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("修改密码");

        binding = (ActivityChangePwdBinding) getBindView();

        ViewUtils.setOnClick(binding.btnSubmit, this::onSubmitClick);

    }

    private void onSubmitClick(View view) {
        // Only the old and new passwords are sent. The confirmation field exists only for the
        // equality check in validateInputs, and the plain text is encrypted before it goes into
        // the body.
        if (validateInputs()) {
            ChangePwdBody body = new ChangePwdBody();
            body.newPasswrod = TripleDesEncryptor.encrypt(binding.newPasswordWrapper.getEditText().getText().toString());
            body.oldPassword = TripleDesEncryptor.encrypt(binding.oldPasswordWrapper.getEditText().getText().toString());
            submitChangePwd(body);
        }
    }

    public void submitChangePwd(ChangePwdBody body) {
        // Passes this activity as the callback, so a successful change arrives at onChangePwd.
        UserRepository.getInstance().changePassword(this, body);
    }

    @Override
    public void onChangePwd(String user) {
        //成功则返回上一个界面
        ToastManager.getInstance().show(this, "密码修改成功");
        // Closing the activity returns to the previous screen once the change is confirmed.
        finish();
    }

    /**
     * 校验输入值
     */
    public boolean validateInputs() {
        // Checks run in order and stop at the first failure with its own toast, e.g. an empty old
        // field reports only that.
        if (ViewUtils.isEmpty(binding.oldPasswordWrapper.getEditText())) {
            ToastManager.getInstance().show(this, "请输入旧密码");
            return false;
        }

        if (ViewUtils.isEmpty(binding.newPasswordWrapper.getEditText())) {
            ToastManager.getInstance().show(this, "请输入新密码");
            return false;
        }

        if (ViewUtils.isEmpty(binding.confirmPasswordWrapper.getEditText())) {
            ToastManager.getInstance().show(this, "请确定新密码");
            return false;
        }

        // Exact string equality, so case and spaces count: a new password of "abc" with a
        // confirmation of "abd" fails here.
        if (!binding.newPasswordWrapper.getEditText().getText().toString().equals(binding.confirmPasswordWrapper.getEditText().getText().toString())) {
            ToastManager.getInstance().show(this, "两次密码输入不一致");
            return false;
        }

        return true;
    }
}
