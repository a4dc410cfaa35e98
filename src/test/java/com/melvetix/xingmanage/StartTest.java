package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.melvetix.xingmanage.ui.LoginActivity;
import com.melvetix.xingmanage.ui.SplashActivity;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void agreeOpensLoginThenKeptLoginOpensMain() {
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.btn_sure);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        login("manager", "123456");
        splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(com.melvetix.xingmanage.ui.MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
