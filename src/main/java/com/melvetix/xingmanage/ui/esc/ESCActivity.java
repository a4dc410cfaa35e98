/*
 * Runs a print test screen that drives a printer through an EscPrinter wrapped around a PrintSdk
 * built in onCreate. In onClick, each button passes through ClickFilter.canClick and, for some
 * actions, also needs a non-empty content field or the open-mark radio choice before one printer
 * method is called. The SDK's print listener reports the result back, and a state of 0 advances
 * serialNo, which is passed to the text, barcode, QR and label calls. onDestroy releases the
 * printer when it was created.
 */
package com.melvetix.xingmanage.ui.esc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.print_sdk.PrintSdk;
import com.example.print_sdk.util.BitmapUtil;
import com.belvalin.android.library.basic.component.BasicActivity;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ActivityEscBinding;

import java.io.IOException;

/**
 * 打印机指令
 */
public class ESCActivity extends BasicActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set in onCreate from getBindView cast to ActivityEscBinding, then used for the listeners,
     * the content field, the mark radio group and the version label.
     */
    ActivityEscBinding binding;

    /**
     * Null until onCreate builds it; the click handlers and the mark listener call it without a
     * null check.
     */
    private EscPrinter printer;

    /**
     * Holds the last bitmap decoded for the image button and is replaced on each such click.
     */
    private Bitmap bitmap;

    private String logTag = ESCActivity.class.getName();

    /**
     * Running number handed to the text, barcode, QR and label prints. It starts at 1000000001 and
     * grows by one only on a success callback, so after two successful prints it is 1000000003; a
     * no-paper or error result leaves it unchanged, and the next job reuses the same value.
     */
    int serialNo=1000000001;


    @Override
    public int getContentLayout() {
        return R.layout.activity_esc;
    }

    @Override
    public int getPageMode() {
        return 2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's current selection rather than checkedId; the printer's mark setting
        // follows the two radio buttons, and any other id leaves it untouched.
        if (group.getCheckedRadioButtonId()==R.id.rb_open_mark){
            printer.setMarkEnabled(true);
        }else if (group.getCheckedRadioButtonId()==R.id.rb_close_mark){
            printer.setMarkEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        String text;
        switch (v.getId()) {
            case R.id.btn_selfTest://打印自检
                // Each print action is gated by ClickFilter.canClick; when it refuses, only the
                // toast_chick message is shown and nothing is sent.
                if (ClickFilter.canClick()){
                    printer.printSelfTest();
                }else {
                    text=getString(R.string.toast_chick);
                    Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_default://恢复默认
                // Restoring defaults is the one printer action not passed through ClickFilter.
                printer.restoreDefault();
                break;

            case R.id.btn_text://打印文本
                if (ClickFilter.canClick()){
                    printer.printText(serialNo);
                }else {
                    text=getString(R.string.toast_chick);
                    Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_barcode://打印条形码
                if (ClickFilter.canClick()) {
                    // An empty content field shows toast_input_content and returns from onClick at
                    // once, so nothing is printed.
                    if (TextUtils.isEmpty(binding.etContent.getText().toString())) {
                        text = getString(R.string.toast_input_content);
                        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    printer.printBarcode(binding.etContent.getText().toString(),serialNo);
                }else {
                    text=getString(R.string.toast_chick);
                    Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_qr://打印二维码
                if (ClickFilter.canClick()) {
                    if (TextUtils.isEmpty(binding.etContent.getText().toString())) {
                        text = getString(R.string.toast_input_content);
                        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    printer.printQrCode(binding.etContent.getText().toString(), serialNo);
                }else {
                    text=getString(R.string.toast_chick);
                    Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_image://打印位图
                if (ClickFilter.canClick()) {
                    // The test drawable is decoded again on each click and passed through
                    // BitmapUtil.convertForPrint before printBitmap; serialNo is not used for
                    // images.
                    bitmap = BitmapFactory.decodeResource(this.getResources(),
                            R.drawable.icon_test);
                    bitmap = BitmapUtil.convertForPrint(bitmap);
                    printer.printBitmap(bitmap);
                }else {
                    text=getString(R.string.toast_chick);
                    Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_label://打印标签
                if (ClickFilter.canClick()) {
                    if (TextUtils.isEmpty(binding.etContent.getText().toString())) {
                        text = getString(R.string.toast_input_content);
                        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Label printing needs both non-empty content and rb_open_mark checked, yet
                    // only serialNo reaches printLabel; with the mark closed, the toast_mark
                    // message is shown instead. The check reads the radio group directly, not a
                    // setting kept in the printer.
                    if (binding.rgMark.getCheckedRadioButtonId()==R.id.rb_open_mark){
                        printer.printLabel(serialNo);
                    }else {
                        text=getString(R.string.toast_mark);
                        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
                    }
                }else {
                    text=getString(R.string.toast_chick);
                    Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_position://自动定位
                if (ClickFilter.canClick()){
                    if (binding.rgMark.getCheckedRadioButtonId()==R.id.rb_open_mark){
                        // Auto positioning has the same open-mark requirement as labels but no
                        // content check.
                        printer.autoPosition();
                    }else {
                        text=getString(R.string.toast_mark);
                        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
                    }
                }else {
                    text=getString(R.string.toast_chick);
                    Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle("打印");
        // binding must be set here, before the listeners below are attached through it.
        binding = (ActivityEscBinding) getBindView();

        binding.btnText.setOnClickListener(this);

        binding.btnImage.setOnClickListener(this);
        binding.btnBarcode.setOnClickListener(this);
        binding.btnQr.setOnClickListener(this);
        binding.btnLabel.setOnClickListener(this);
        binding.btnPosition.setOnClickListener(this);
        binding.btnSelfTest.setOnClickListener(this);
        binding.btnDefault.setOnClickListener(this);

        binding.rgMark.setOnCheckedChangeListener(this);

        try {
            // The SDK is created with the GB2312 charset. If this throws IOException, printer is
            // never assigned, and the screen, whose every control needs it, closes.
            PrintSdk sdk=new PrintSdk("GB2312");
            // The listener is attached before EscPrinter is built and init runs, so callbacks
            // raised from then on reach it.
            sdk.setOnPrintListener(new PrintSdk.OnPrintListener() {
                @Override
                public void onPrintState(int state) {
                    Log.e(logTag, "onPrintState: "+state );
                    // State 0 counts as success and advances serialNo; 1 and 2 only show the
                    // no-paper and error toasts; any other state is only logged.
                    switch (state){
                        case 0:
                            serialNo++;
                            Toast.makeText(ESCActivity.this, getString(R.string.toast_print_success), Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(ESCActivity.this, getString(R.string.toast_no_paper), Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(ESCActivity.this, getString(R.string.toast_print_error), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onVersion(String version) {
                    Log.e(logTag, "onVersion: "+version );
                    // The version string reported by the SDK is shown in tvVersion.
                    binding.tvVersion.setText(version);
                }
            });
            printer=new EscPrinter(this,sdk);
            printer.init();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.toast_print_error), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // printer stays null when the SDK could not be opened in onCreate
        if (printer != null) {
            printer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are passed on unchanged to the base activity.
        return super.onKeyDown(keyCode, event);
    }
}
