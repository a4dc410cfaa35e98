/*
 * Shows the user's personal verification status and lets an unverified user start face or phone
 * verification. onCreate registers the activity on the event bus and asks ApproveRequester for the
 * status. The answer comes back through onVerifyInfoLoaded, which styles the views and wires the
 * personal card. Tapping the card while unverified opens a dialog whose confirm button starts the
 * chosen verification screen. An ApproveManagerEvent posted on the bus re-requests the status so
 * the card refreshes. onDestroy unregisters the activity.
 */
package com.melvetix.xingmanage.ui.approve;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.config.DialogConfig;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.binding.ActivityApproveManagerBinding;
import com.melvetix.common.binding.DialogApproveTypeBinding;
import com.melvetix.common.callback.VerifyInfoManager;
import com.melvetix.common.entity.event.ApproveManagerEvent;
import com.melvetix.common.entity.original.VerifyInfoResults;
import com.melvetix.common.repository.ApproveRequester;
import com.melvetix.common.ui.ApproveFaceTypeActivity;
import com.melvetix.common.ui.ApprovePhoneActivity;
import com.melvetix.xingmanage.R;

/**
 * Implements VerifyInfoListener so this activity itself can be handed to ApproveRequester as the
 * receiver of the status result.
 */
public class ApproveManagerActivity extends BasicActivity implements VerifyInfoManager.VerifyInfoListener {

    /**
     * Assigned in onCreate before the first request; bindVerifyInfo and the card click read it, so
     * it must not be null when the result arrives.
     */
    ActivityApproveManagerBinding binding;

    /**
     * Otto subscriber: any ApproveManagerEvent posted while this activity is registered re-fetches
     * the status.
     */
    @Subscribe
    public void ApproveManagerEvent(ApproveManagerEvent event) {
        requestVerifyInfo();
    }

    public void requestVerifyInfo() {
        // The result is delivered asynchronously to onVerifyInfoLoaded, not returned here.
        ApproveRequester.getInstance().getVerifyInfo(this);
    }

    @Override
    public void onVerifyInfoLoaded(VerifyInfoResults verifyInfoResults) {
        bindVerifyInfo(verifyInfoResults);
        // The listener is re-set on every load so the lambda captures the latest results; when
        // personVerify is 1 a tap does nothing, and any other value opens the type dialog.
        ViewUtils.setOnClick(binding.layoutPersonal, v -> {
            if (verifyInfoResults.personVerify != 1) showApproveTypeDialog();
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_approve_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required for the @Subscribe method to receive events; it is paired with
        // unregister in onDestroy.
        BusManager.getInstance().register(this);
        setToolBarTitle("认证管理");
        // Must run before requestVerifyInfo because the callback writes into binding.
        binding = (ActivityApproveManagerBinding) getBindView();

        requestVerifyInfo();
    }

    /**
     * The dialog is 90% of the screen width, truncated by the int cast (1080 px gives 972). With
     * cancelable false, only its buttons close it.
     */
    public void showApproveTypeDialog() {

        DialogConfig config = new DialogConfig();
        config.gravity = Gravity.CENTER;
        config.width = (int) (DisplayUtils.getScreenWidth() * 0.9);
        config.layout = R.layout.dialog_approve_type;
        config.cancelable = false;

        ViewUtils.showDialog(this, this::setupDialogButtons, config);
    }

    private static void dismissDialog(BasicDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Every view switches on personVerify == 1; any other value (0, 2, …) gets the not-verified
     * look, and realName is shown only in the verified case.
     */
    public void bindVerifyInfo(VerifyInfoResults verifyInfoResults) {

        ViewUtils.setEnabled(binding.layoutPersonal, true);
        ViewUtils.setBackgroundResource(binding.layoutPersonal, verifyInfoResults.personVerify == 1 ? R.drawable.ic_personal_already : R.drawable.ic_personal_not);
        ViewUtils.setImageResource(binding.ivPersonal, verifyInfoResults.personVerify == 1 ? R.drawable.ic_personal_already_not_left : R.drawable.ic_personal_already_left);
        ViewUtils.setText(binding.tvName, verifyInfoResults.personVerify == 1 ? verifyInfoResults.realName : "未认证");

        ViewUtils.setText(binding.tvStatus, verifyInfoResults.personVerify == 1 ? "已认证" : "去认证");
        ViewUtils.setTextColor(binding.tvStatus, Color.parseColor(verifyInfoResults.personVerify == 1 ? "#FFE9AF6E" : "#FFFFFFFF"));
        ViewUtils.setBackgroundResource(binding.tvStatus, verifyInfoResults.personVerify == 1 ? R.drawable.shape_solid_white_radius : R.drawable.shape_hollow_white_radius);

        // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift between
        // states.
        binding.viewGoVerify.setVisibility(verifyInfoResults.personVerify == 1 ? View.INVISIBLE : View.VISIBLE);

    }

    private void setupDialogButtons(BasicDialog dialog, View v) {

        // This local binding shadows the activity's field and wraps the dialog's inflated layout.
        DialogApproveTypeBinding binding = DataBindingUtil.bind(v);

        ViewUtils.setOnClick(binding.btnConfirm, v1 -> navigateToVerify(binding, dialog, v1));
        ViewUtils.setOnClick(binding.btnCancel, v1 -> dismissDialog(dialog, v1));
    }

    /**
     * With the face radio button checked, it opens ApproveFaceTypeActivity with "type" set to "2";
     * otherwise it opens ApprovePhoneActivity. The dialog is dismissed after launching either
     * screen.
     */
    private void navigateToVerify(DialogApproveTypeBinding binding, BasicDialog dialog, View v1) {

        if (binding.rbFace.isChecked()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            ActivityUtils.startActivity(this, ApproveFaceTypeActivity.class, bundle);
        } else {
            ActivityUtils.startActivity(this, ApprovePhoneActivity.class);
        }

        dialog.dismiss();
        dialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed activity.
        BusManager.getInstance().unregister(this);
    }
}
