package com.melvetix.xingmanage.ui.esc;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.print_sdk.PrintSdk;
import com.melvetix.xingmanage.R;

import java.nio.charset.Charset;

/**
 * ESC/POS commands for ESCActivity, sent through the print SDK. Every print ends with printEnd,
 * whose state comes back to the SDK's listener.
 */
public class EscPrinter {

    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] SELF_TEST = {0x12, 0x54};
    private static final byte[] FEED_TO_MARK = {0x1D, 0x0C};
    private static final byte[] FEED_LINES = {0x1B, 0x64, 0x03};

    private final Context context;
    private final PrintSdk sdk;
    private boolean markEnabled;

    public EscPrinter(Context context, PrintSdk sdk) {
        this.context = context;
        this.sdk = sdk;
    }

    public void init() {
        sdk.init();
    }

    public void release() {
        sdk.release();
    }

    /**
     * Black mark (label paper) mode on or off.
     */
    public void setMarkEnabled(boolean enabled) {
        markEnabled = enabled;
        sdk.write(new byte[]{0x1D, 0x28, 0x46, 0x01, 0x00, (byte) (enabled ? 1 : 0)});
    }

    public void printSelfTest() {
        sdk.write(SELF_TEST);
        sdk.printEnd();
    }

    public void restoreDefault() {
        markEnabled = false;
        sdk.write(INIT);
    }

    public void printText(int serialNo) {
        sdk.printText(context.getString(R.string.app_name));
        sdk.printText("打印测试");
        printSerial(serialNo);
        end();
    }

    public void printBarcode(String content, int serialNo) {
        byte[] data = content.getBytes(Charset.forName("US-ASCII"));
        // HRI below, height 80 dots, CODE128 set B.
        sdk.write(new byte[]{0x1D, 0x48, 0x02, 0x1D, 0x68, 0x50});
        byte[] cmd = new byte[6 + data.length];
        cmd[0] = 0x1D;
        cmd[1] = 0x6B;
        cmd[2] = 0x49;
        cmd[3] = (byte) (data.length + 2);
        cmd[4] = '{';
        cmd[5] = 'B';
        System.arraycopy(data, 0, cmd, 6, data.length);
        sdk.write(cmd);
        printSerial(serialNo);
        end();
    }

    public void printQrCode(String content, int serialNo) {
        byte[] data = content.getBytes(Charset.forName("UTF-8"));
        int len = data.length + 3;
        // Module size 6, error correction M, store the data, print it.
        sdk.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x06});
        sdk.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31});
        byte[] store = new byte[8 + data.length];
        store[0] = 0x1D;
        store[1] = 0x28;
        store[2] = 0x6B;
        store[3] = (byte) len;
        store[4] = (byte) (len >> 8);
        store[5] = 0x31;
        store[6] = 0x50;
        store[7] = 0x30;
        System.arraycopy(data, 0, store, 8, data.length);
        sdk.write(store);
        sdk.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30});
        printSerial(serialNo);
        end();
    }

    public void printBitmap(Bitmap bitmap) {
        sdk.printBitmap(bitmap);
        end();
    }

    /**
     * One label: the text and serial, then paper to the next black mark.
     */
    public void printLabel(int serialNo) {
        sdk.printText(context.getString(R.string.app_name));
        printSerial(serialNo);
        sdk.write(FEED_TO_MARK);
        sdk.printEnd();
    }

    public void autoPosition() {
        sdk.write(FEED_TO_MARK);
    }

    private void printSerial(int serialNo) {
        sdk.printText("NO." + serialNo);
    }

    private void end() {
        // In black mark mode the paper stops at the next mark, otherwise a few lines are fed.
        sdk.write(markEnabled ? FEED_TO_MARK : FEED_LINES);
        sdk.printEnd();
    }
}
