package com.melvetix.xingmanage;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.print_sdk.PrintSdk;
import com.melvetix.xingmanage.ui.esc.ESCActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

public class ESCTest extends AppTestBase {

    private PrintSdk sdk;
    private int seen;

    /** Clicks after the click filter's second, then returns what the printer received for it. */
    private String press(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        click(root, id);
        shadowOf(Looper.getMainLooper()).idle();
        String all = new String(sdk.getSentBytes(), ISO_8859_1);
        String sent = all.substring(seen);
        seen = all.length();
        return sent;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void everyCommandReachesThePrinter() throws Exception {
        ESCActivity activity = start(ESCActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        assertEquals("PrintSdk 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        sdk = (PrintSdk) field(field(activity, "printer"), "sdk");
        seen = sdk.getSentBytes().length;
        assertEquals("\u001b@", press(root, R.id.btn_default));

        assertTrue(press(root, R.id.btn_selfTest).startsWith("\u0012T"));
        assertEquals("打印成功", toast());
        click(root, R.id.btn_text);
        assertEquals("点击过快，请稍后再试", toast());
        assertTrue(press(root, R.id.btn_text).contains("NO.1000000002"));

        assertEquals("", press(root, R.id.btn_barcode));
        assertEquals("请输入内容", toast());
        type(activity, R.id.et_content, "XM-8");
        assertTrue(press(root, R.id.btn_barcode).contains("\u001dkI\u0006{BXM-8"));
        assertTrue(press(root, R.id.btn_qr).contains("\u001d(k\u0007\u00001P0XM-8"));
        assertTrue(press(root, R.id.btn_image).startsWith("\u001dv0"));

        assertEquals("", press(root, R.id.btn_label));
        assertEquals("请先开启黑标模式", toast());
        click(root, R.id.rb_open_mark);
        assertTrue(press(root, R.id.btn_label).contains("NO.1000000006\n\u001d\u000c"));
        assertEquals("\u001d\u000c", press(root, R.id.btn_position));
        click(root, R.id.rb_close_mark);
        assertEquals("\u001d(F\u0001\u0000\u0000", press(root, R.id.btn_position));
        assertEquals("请先开启黑标模式", toast());
    }
}
