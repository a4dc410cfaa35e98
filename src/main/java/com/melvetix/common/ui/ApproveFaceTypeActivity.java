/*
 * Face-verification screen: each of three buttons submits the same name and id number with its own
 * faceType, 1, 2 or 3. submit checks both fields and builds a FaceVerifyBody whose type comes from
 * the launching Intent's "type" extra. It sends the body through ApproveRequester with this
 * activity as listener. On success, onVerified posts ApproveManagerEvent on the bus and closes the
 * screen.
 */
package com.melvetix.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.melvetix.common.R;
import com.melvetix.common.binding.PaymentMethodBindingBase;
import com.melvetix.common.callback.VerifyInfoManager;
import com.melvetix.common.entity.body.FaceVerifyBody;
import com.melvetix.common.entity.event.ApproveManagerEvent;
import com.melvetix.common.repository.ApproveRequester;

/**
 * 人脸认证: name and id number, then one of the three ways (支付宝, 微信, e签宝).
 */
public class ApproveFaceTypeActivity extends BasicActivity implements VerifyInfoManager.VerifyListener {

    PaymentMethodBindingBase binding;
    private EditText etName;

    @Override
    public int getContentLayout() {
        return R.layout.activity_approve_face_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("人脸认证");
        binding = (PaymentMethodBindingBase) getBindView();
        // etName is looked up by view id, while etCard is read through the binding.
        etName = findViewById(R.id.et_name);
        // The three buttons share submit and differ only in the faceType number they pass.
        binding.btnAlipay.setOnClickListener(v -> submit(1));
        binding.btnWechat.setOnClickListener(v -> submit(2));
        binding.btnEsign.setOnClickListener(v -> submit(3));
    }

    private void submit(int faceType) {
        String name = etName.getText().toString().trim();
        String card = binding.etCard.getText().toString().trim();
        // Name is checked first, so with both fields empty only the name prompt shows and nothing
        // is sent.
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(card)) {
            showMessage("请输入身份证号");
            return;
        }
        FaceVerifyBody body = new FaceVerifyBody();
        body.realName = name;
        body.idCard = card;
        body.faceType = faceType;
        // Null when the launching Intent has no "type" extra; the field then stays null in the
        // body.
        body.type = getIntent().getStringExtra("type");
        ApproveRequester.getInstance().faceVerify(this, body);
    }

    @Override
    public void onVerified(String result) {
        showMessage("认证成功");
        // Subscribers to ApproveManagerEvent learn that the verification state changed; finish
        // then closes this screen.
        BusManager.getInstance().post(new ApproveManagerEvent());
        finish();
    }
}
