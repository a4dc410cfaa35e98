/*
 * Tests the splash screen's startup paths: the protocol dialog, the storage permission request,
 * the agreement links and the choice between login and main. The first test accepts the protocol
 * and is sent to login, then logs in and checks that a fresh splash goes straight to the main
 * screen. The second denies storage first, then checks the agreement pages, the effects of
 * disagreeing and that the dialog shows again next time.
 */
package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.belvalin.android.library.basic.utils.CacheUtils;
import com.melvetix.common.ProtocolHintActivity;
import com.melvetix.xingmanage.ui.LoginActivity;
import com.melvetix.xingmanage.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void agreeOpensLoginThenKeptLoginOpensMain() {
        SplashActivity splash = start(SplashActivity.class, null);
        // Lets the splash screen's posted and delayed work from its first second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The sure button accepts the protocol, and the next screen must be login.
        click(dialog.getWindow().getDecorView(), R.id.btn_sure);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        login("manager", "123456");
        splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // With a stored login, the next splash must start MainActivity.
        assertEquals(com.melvetix.xingmanage.ui.MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void permissionThenLinksShowAgreementsAndDisagreeStoresNothing() {
        // A denied storage permission makes the splash ask for it with request code 123.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(123, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Drains any start recorded so far, so the null check after disagreeing sees only starts
        // made after that.
        shadowOf(splash).getNextStartedActivity();
        splash.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the work the permission result posted, which shows the protocol dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_content);
        // The dialog text holds two links in order: the user agreement, then the privacy policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[][] expected = {{"用户协议", "示例中心端用户协议"}, {"隐私政策", "示例隐私政策"}};
        // Each link starts ProtocolHintActivity with the link's title, and that page's text begins
        // with its heading line followed by a newline.
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent intent = nextStarted(splash);
            assertEquals(expected[i][0], intent.getStringExtra("title"));
            ProtocolHintActivity hint = start(ProtocolHintActivity.class, intent);
            assertTrue(((TextView) hint.findViewById(R.id.tv_content)).getText().toString().startsWith(expected[i][1] + "\n"));
        }

        // Disagreeing finishes the splash, dismisses the dialog, starts nothing and leaves the
        // protocol unaccepted.
        click(dialog.getWindow().getDecorView(), R.id.btn_cancel);
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(CacheUtils.isProtocolAccepted(splash));

        // With the permission granted, the next splash skips the request, and because nothing was
        // stored a new dialog instance shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(latestDialog() != dialog && latestDialog().isShowing());
    }
}
