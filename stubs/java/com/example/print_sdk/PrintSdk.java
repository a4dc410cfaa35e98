// Stand-in for the handheld printer SDK's com.example.print_sdk.PrintSdk (a device): keeps every
// byte sent to it and reports its version and each job's state to its listener on the main thread.
package com.example.print_sdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class PrintSdk {

    private static final String VERSION = "PrintSdk 1.0";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private final Charset charset;
    private OnPrintListener listener;
    private boolean released;

    public interface OnPrintListener {
        /** 0 printed, 1 no paper, 2 error. */
        void onPrintState(int state);

        void onVersion(String version);
    }

    /** Opens the printer; text is encoded with the given charset. */
    public PrintSdk(String charsetName) throws IOException {
        if (!Charset.isSupported(charsetName)) {
            throw new UnsupportedEncodingException(charsetName);
        }
        charset = Charset.forName(charsetName);
    }

    public void setOnPrintListener(OnPrintListener listener) {
        this.listener = listener;
    }

    /** Resets the printer (ESC @) and reports its version. */
    public void init() {
        write(new byte[]{0x1B, 0x40});
        handler.post(() -> {
            if (listener != null) {
                listener.onVersion(VERSION);
            }
        });
    }

    /** Sends raw ESC/POS commands or data. */
    public void write(byte[] data) {
        if (!released) {
            sent.write(data, 0, data.length);
        }
    }

    /** Sends the text in the printer's charset, then a line feed. */
    public void printText(String text) {
        write(text.getBytes(charset));
        write(new byte[]{0x0A});
    }

    /** Sends the bitmap as a raster image (GS v 0): a pixel darker than mid grey is printed. */
    public void printBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[4] = (byte) rowBytes;
        data[5] = (byte) (rowBytes >> 8);
        data[6] = (byte) height;
        data[7] = (byte) (height >> 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = bitmap.getPixel(x, y);
                int gray = (((c >> 16) & 0xFF) * 30 + ((c >> 8) & 0xFF) * 59 + (c & 0xFF) * 11) / 100;
                if ((c >>> 24) > 127 && gray < 128) {
                    data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        write(data);
    }

    /** Ends a job: the printer prints what it was sent and reports the state (2 once released). */
    public void printEnd() {
        int state = released ? 2 : 0;
        handler.post(() -> {
            if (listener != null) {
                listener.onPrintState(state);
            }
        });
    }

    /** Closes the printer; later data is dropped. */
    public void release() {
        released = true;
    }

    /** Every byte sent so far. */
    public byte[] getSentBytes() {
        return sent.toByteArray();
    }
}
