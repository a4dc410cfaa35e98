/*
 * Camera scanning screen that collects barcode records for one order. CaptureHelper decodes
 * continuously; each decoded string reaches onResultCallback, which detaches the capture callback
 * and asks CommonRepository for the barcode's details. onBarcodeInfo then puts the record at the
 * front of barcodeList, offers to delete it if its barCode is already listed, or shows a toast
 * when its markType differs from the one in the intent. The capture callback is re-attached either
 * 1000 ms later or when a delete-dialog button is pressed. barcodeList is restored from and saved
 * to CacheUtils under "barcode" plus orderId, and save and swipe-delete are also announced on
 * BusManager.
 */
package com.melvetix.xingmanage.ui.edit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.config.DialogConfig;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.core.manager.ToastManager;
import com.belvalin.android.library.basic.utils.AppUtils;
import com.belvalin.android.library.basic.utils.CacheUtils;
import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.callback.CommonCallbacks;
import com.melvetix.common.entity.body.BarcodeInfoBody;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.common.repository.CommonRepository;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.DialogScanCodeCancelBinding;
import com.melvetix.xingmanage.databinding.DialogScanCodeDeleteBinding;
import com.melvetix.xingmanage.databinding.ScanBinding;
import com.melvetix.xingmanage.entity.event.DeleteScanEvent;
import com.melvetix.xingmanage.entity.event.ScanCodeSaveEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫码组件
 */
public class ScanCodeActivity extends BasicActivity implements View.OnClickListener, OnCaptureCallback, CommonCallbacks.BarcodeCallback {
    ScanBinding binding;
    private CaptureHelper captureManager;
    /**
     * False at start, so the record list shows at most two rows until the up arrow unfolds it.
     */
    private boolean isUnfold;
    private List<BarcodeInfoResults> barcodeList = new ArrayList<>();
    private ScanCodeRecordAdapter recordAdapter;
    private String orderId;
    /**
     * Only scans whose markType equals this value are accepted; it is set from the intent in
     * onCreate.
     */
    private String markType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getInstance().register(this);
        setLayoutFullscreen(true);
        binding = (ScanBinding) getBindView();
        //状态栏高度
        int statusHeight = DisplayUtils.getStatusBarHeight(this);
        // The layout draws under the status bar, so the header's top padding is the status bar
        // height plus 5 dp.
        binding.header.setPadding(DisplayUtils.dp2px(12f), statusHeight + DisplayUtils.dp2px(5f), DisplayUtils.dp2px(12f), 0);

        ViewUtils.setOnClick(binding.imageBack, this);
        ViewUtils.setOnClick(binding.imageUp, this);
        ViewUtils.setOnClick(binding.imageDown, this);
        ViewUtils.setOnClick(binding.btnSave, this);
        binding.recycler.setLinearLayoutManager(AppUtils.getContext(), 1);
        recordAdapter = new ScanCodeRecordAdapter(this);
        recordAdapter.setIsUnfold(isUnfold);
        binding.recycler.setAdapter(recordAdapter);
        captureManager = new CaptureHelper(this, binding.surfaceView, binding.viewfinderView, binding.ivFlash);
        captureManager.setOnCaptureCallback(this);
        // continuousScan, set below, keeps the helper decoding after each hit, which is why
        // onResultCallback detaches the callback while a lookup is pending.
        captureManager.onCreate();
        // 扫码参数设置
        captureManager.playBeep(true)
                .vibrate(true)
                .continuousScan(true)
                .fullScreenScan(true)
                .supportVerticalCode(true);

        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            markType = getIntent().getStringExtra("markType");
            Gson gson = new Gson();
            Type type = new TypeToken<List<BarcodeInfoResults>>() {
            }.getType();
            // A missing orderId extra gives the key "barcodenull"; a null or empty parse result
            // leaves barcodeList as the empty list created with the field.
            List<BarcodeInfoResults> list = gson.fromJson(CacheUtils.getString(this, "barcode" + orderId), type);
            if (list != null && list.size() > 0) {
                barcodeList = list;
                recordAdapter.setData(barcodeList);
            }
        }
        // Runs even when nothing was restored, hiding the record panel and the arrows for an empty
        // list.
        refreshButtons();

        // Swipe-delete in the record list removes by position without asking for confirmation.
        recordAdapter.setItemClickListener(position -> removeItem(position));
    }

    private void removeItem(int position) {
        // The event carries the record before it is removed; the shortened list is then redrawn
        // and written back to the cache at once.
        BusManager.getInstance().post(new DeleteScanEvent(barcodeList.get(position)));
        barcodeList.remove(position);
        recordAdapter.setData(barcodeList);
        // 更新
        CacheUtils.putString(this, "barcode" + orderId, new Gson().toJson(barcodeList));
        refreshButtons();
    }

    @Override
    public boolean enableNavigation() {
        return false;
    }

    /**
     * 界面布局
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back: //返回
                // The on-screen back arrow folds an unfolded list; otherwise it leaves at once,
                // without the cancel dialog that the hardware back key shows.
                if (isUnfold) {
                    isUnfold = false;
                    recordAdapter.setIsUnfold(isUnfold);
                    refreshButtons();
                } else {
                    finish();
                }
                break;
            case R.id.image_down: //收起
                isUnfold = false;
                recordAdapter.setIsUnfold(isUnfold);
                refreshButtons();
                break;
            case R.id.image_up: //展开
                isUnfold = true;
                recordAdapter.setIsUnfold(isUnfold);
                refreshButtons();
                break;
            case R.id.btn_save: //保存
                // Writes the cache, posts the full list in ScanCodeSaveEvent and closes; records
                // added by scanning reach the cache here or at the next swipe-delete.
                CacheUtils.putString(this, "barcode" + orderId, new Gson().toJson(barcodeList));
                BusManager.getInstance().post(new ScanCodeSaveEvent(barcodeList));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the capture helper first, then to the default handling.
        captureManager.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back folds an unfolded list first; on a folded list it asks for confirmation only when
        // records exist, since this exit posts no ScanCodeSaveEvent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUnfold) {//如果已经展开
                isUnfold = false;
                recordAdapter.setIsUnfold(isUnfold);
                refreshButtons();
            } else {
                if (barcodeList.size() > 0) {
                    showCancelDialog();
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    private void refreshButtons() {
        // The record panel needs at least one record, and the arrows appear only with more than
        // two, matching the adapter's two-row cap; e.g. 3 folded records show the up arrow and
        // hide the down arrow.
        ViewUtils.setVisible(binding.llRecord, barcodeList != null && barcodeList.size() > 0);
        ViewUtils.setVisible(binding.imageUp, barcodeList != null && barcodeList.size() > 2 && !isUnfold);
        ViewUtils.setVisible(binding.imageDown, barcodeList != null && barcodeList.size() > 2 && isUnfold);
    }

    /**
     * 显示放弃填写弹窗
     */
    public void showCancelDialog() {
        DialogConfig config = new DialogConfig();
        config.gravity = Gravity.CENTER;
        // Width is 90% of the screen, e.g. 972 px on a 1080 px screen; the dialog is not
        // cancelable, so only its own buttons close it.
        config.width = (int) (DisplayUtils.getScreenWidth() * 0.9);
        config.layout = R.layout.dialog_scan_code_cancel;
        config.bgResource = R.drawable.ic_scan_code_cancel_dialog;
        config.cancelable = false;
        ViewUtils.showDialog(this, this::bindCancelDialog, config);
    }

    /**
     * 绑定放弃填写弹窗
     */
    private void bindCancelDialog(BasicDialog dialog, View bindView) {
        DialogScanCodeCancelBinding b = DataBindingUtil.bind(bindView);
        // Confirm leaves the screen without saving; cancel only closes the dialog, and scanning
        // goes on.
        ViewUtils.setOnClick(b.btnConfirm, v -> exitActivity(dialog, v));
        ViewUtils.setOnClick(b.btnCancel, v -> dismissDialog(dialog, v));
    }

    /**
     * 展示删除提示弹窗
     */
    public void showDeleteDialog(int position, List<BarcodeInfoResults> list) {
        DialogConfig config = new DialogConfig();
        config.gravity = Gravity.CENTER;
        config.width = (int) (DisplayUtils.getScreenWidth() * 0.9);
        config.layout = R.layout.dialog_scan_code_delete;
        config.bgResource = R.drawable.ic_scan_code_delete_bg;
        config.cancelable = false;
        // Not cancelable, so the capture callback stays detached until one of the dialog's two
        // buttons runs.
        ViewUtils.showDialog(this, (dialog, bindView) -> bindDeleteDialog(list, position, dialog, bindView), config);
    }

    /**
     * 绑定删除弹窗
     */
    private void bindDeleteDialog(List<BarcodeInfoResults> list, int position, BasicDialog dialog, View bindView) {
        DialogScanCodeDeleteBinding b = DataBindingUtil.bind(bindView);
        ViewUtils.setText(b.tvMaterialName, "物资名称：" + list.get(position).materialName);
        ViewUtils.setText(b.tvBarCode, "条码号：" + list.get(position).barCode);
        // Quantity and unit are joined without a space, e.g. "10" and "pcs" give "10pcs".
        ViewUtils.setText(b.tvMaterialNumber, list.get(position).materialNumber + list.get(position).unit);
        ViewUtils.setOnClick(b.btnConfirm, v -> confirmDelete(list, position, dialog, v));
        ViewUtils.setOnClick(b.btnCancel, v -> resumeAndDismiss(dialog, v));
    }

    /**
     * 退出扫码/关闭弹窗
     */
    private void exitActivity(BasicDialog dialog, View view) {
        finish();
        dialog.dismiss();
    }

    private static void dismissDialog(BasicDialog dialog, View view) {
        dialog.dismiss();
    }

    private void confirmDelete(List<BarcodeInfoResults> list, int position, BasicDialog dialog, View view) {
        // When the dialog was opened from onBarcodeInfo, list is barcodeList itself, so this
        // removes the duplicate from the shown records; this path writes no cache and posts no
        // DeleteScanEvent.
        list.remove(position);
        barcodeList = list;
        recordAdapter.setData(barcodeList);
        refreshButtons();
        // Passes this activity back to captureManager after onResultCallback(String) passed null.
        // This happens on both the confirm and cancel paths of the delete dialog.
        captureManager.setOnCaptureCallback(this);
        dialog.dismiss();
    }

    /**
     * Each reinit helper re-attaches this activity as the capture callback; they differ only in
     * which path schedules them.
     */
    private void reinitCapture() {
        captureManager.setOnCaptureCallback(this);
    }

    private void reinitCaptureAfterDelay() {
        captureManager.setOnCaptureCallback(this);
    }

    private void resumeAndDismiss(BasicDialog dialog, View view) {
        captureManager.setOnCaptureCallback(this);
        dialog.dismiss();
    }

    private void reinitCaptureAfterAdd() {
        captureManager.setOnCaptureCallback(this);
    }

    private void reinitCaptureAfterNotFound(){
        captureManager.setOnCaptureCallback(this);
    }

    private void reinitCaptureAfterMissMatch(){
        captureManager.setOnCaptureCallback(this);
    }

    /**
     * With no barcode info to handle, only the 1000 ms re-attach is scheduled; the delete-dialog
     * path instead re-attaches when a dialog button is pressed.
     */
    @Override
    public void onEmpty() {
        // Every outcome below waits one second before calling setOnCaptureCallback(this) again, so
        // no new result is handled in between.
        new Handler().postDelayed(this::reinitCaptureAfterDelay, 1000);
    }

    @Override
    public boolean onResultCallback(String result) {
        BarcodeInfoBody barcodeInfoBody = new BarcodeInfoBody();
        barcodeInfoBody.barCode = result;
        // The answer comes back through onBarcodeInfo, since this activity is the callback passed
        // to queryBarcodeInfo.
        requestBarcodeInfo(barcodeInfoBody);
        // setOnCaptureCallback(null) is called right after each result and stays in effect until
        // one of the delayed setOnCaptureCallback(this) calls runs.
        captureManager.setOnCaptureCallback(null);
        return false;
    }

    public void requestBarcodeInfo(BarcodeInfoBody barcode) {
        CommonRepository.getInstance().queryBarcodeInfo(this, barcode);
    }

    @Override
    public void onBarcodeInfo(BarcodeInfoResults barcodeInfoResults) {
        // A null answer means no record was found; scanning resumes after 1000 ms with nothing
        // added.
        if (barcodeInfoResults == null) {
            new Handler().postDelayed(this::reinitCaptureAfterNotFound, 1000);
            return;
        }
        // A null or empty markType on the result counts as a mismatch.
        if (!TextUtils.isEmpty(barcodeInfoResults.markType) && barcodeInfoResults.markType.equals(markType)) {
            if (barcodeList.size() > 0) {
                List<BarcodeInfoResults> list = new ArrayList<>();
                // list now refers to barcodeList itself, so the insert below and a delete from the
                // dialog change barcodeList in place.
                list = barcodeList;
                // 遍历list
                for (int i = 0; i < barcodeList.size(); i++) {
                    // A matching barCode, e.g. scanning B again with [C, B, A] listed, opens the
                    // delete dialog for index 1 and returns without scheduling a re-attach; the
                    // dialog buttons do that instead.
                    if (barcodeInfoResults.barCode.equals(barcodeList.get(i).barCode)) {
                        // 弹出删除提示
                        showDeleteDialog(i, list);
                        return;
                    }
                }
                // Newest scans go first: scanning C with [B, A] listed gives [C, B, A].
                list.add(0, barcodeInfoResults);
                barcodeList = list;
                new Handler().postDelayed(this::reinitCaptureAfterAdd, 1000);
            } else {
                barcodeList.add(0, barcodeInfoResults);
                new Handler().postDelayed(this::reinitCapture, 1000);
            }
            recordAdapter.setData(barcodeList);
            refreshButtons();
        } else {
            ToastManager.getInstance().show(ScanCodeActivity.this, "传统材料与盘扣材料不可录入在同一张单据内");
            new Handler().postDelayed(this::reinitCaptureAfterMissMatch, 1000);
        }
    }
}
