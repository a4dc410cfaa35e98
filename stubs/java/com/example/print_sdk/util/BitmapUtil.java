// Stand-in for the printer SDK's com.example.print_sdk.util.BitmapUtil.
package com.example.print_sdk.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapUtil {

    /** A black and white copy: pixels darker than mid grey become black, the rest white. */
    public static Bitmap convertForPrint(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int gray = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
            pixels[i] = Color.alpha(c) > 127 && gray < 128 ? Color.BLACK : Color.WHITE;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
