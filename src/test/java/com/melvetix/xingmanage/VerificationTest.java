/*
 * Tests the identity verification screen for a logged-in manager: the card's dialog leads to face
 * or phone verification, and the status redraws after success. The phone path sends an SMS code,
 * reads the real code from the server state, tries a wrong code, then the right one. Once the user
 * is verified, tapping the card opens no new dialog, and the face path sends its type and the face
 * method chosen.
 */
package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvetix.common.ui.ApproveFaceTypeActivity;
import com.melvetix.common.ui.ApprovePhoneActivity;
import com.melvetix.xingmanage.ui.approve.ApproveManagerActivity;

import org.junit.Test;

public class VerificationTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the status card and confirms the dialog with face (default) or phone; returns the screen started. */
    private static Intent choose(ApproveManagerActivity status, boolean phone) {
        // Tapping the personal card opens the method dialog, which defaults to face.
        click(status.getWindow().getDecorView(), R.id.ll_personal);
        // Idles the main looper so the dialog is showing before its buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = latestDialog();
        if (phone) {
            click(dialog.getWindow().getDecorView(), R.id.rb_phone);
        }
        click(dialog.getWindow().getDecorView(), R.id.btn_next);
        shadowOf(Looper.getMainLooper()).idle();
        // The next button must dismiss the dialog before the chosen screen starts.
        assertFalse(dialog.isShowing());
        return nextStarted(status);
    }

    @Test
    public void unverifiedUserVerifiesByPhoneOrFaceAndStatusRedraws() {
        login("manager", "123456");
        ApproveManagerActivity status = start(ApproveManagerActivity.class, null);
        // An unverified user sees the "go verify" status and the "unverified" title.
        waitUntil(() -> "去认证".equals(text(status, R.id.tv_personal_status)));
        assertEquals("未认证", text(status, R.id.tv_personal_title));

        Intent face = choose(status, false);
        assertEquals(ApproveFaceTypeActivity.class.getName(), face.getComponent().getClassName());
        // The face screen gets type "2", which the faceVerify body must carry at the end of the
        // test.
        assertEquals("2", face.getStringExtra("type"));
        Intent phone = choose(status, true);
        assertEquals(ApprovePhoneActivity.class.getName(), phone.getComponent().getClassName());

        ApprovePhoneActivity phoneScreen = start(ApprovePhoneActivity.class, phone);
        type(phoneScreen, R.id.et_name, "王经理");
        type(phoneScreen, R.id.et_card, "110101199001011234");
        type(phoneScreen, R.id.et_phone, "13800000001");
        click(phoneScreen.getWindow().getDecorView(), R.id.btn_send_code);
        waitUntil(() -> "验证码已发送".equals(toast()));
        // The stub server keeps each sent code under the phone number in smsCodes, and this is how
        // the test learns the right code.
        String code = server.state().getAsJsonObject("smsCodes").get("13800000001").getAsString();
        // A wrong code gives the code-error toast and leaves the screen open.
        type(phoneScreen, R.id.et_code, "1");
        click(phoneScreen.getWindow().getDecorView(), R.id.btn_next);
        waitUntil(() -> "验证码错误".equals(toast()));
        type(phoneScreen, R.id.et_code, code);
        click(phoneScreen.getWindow().getDecorView(), R.id.btn_next);
        waitUntil(phoneScreen::isFinishing);
        assertEquals("认证成功", toast());
        // After success, the status screen redraws with "verified" and shows the verified name as
        // its title.
        waitUntil(() -> "已认证".equals(text(status, R.id.tv_personal_status)));
        assertEquals("王经理", text(status, R.id.tv_personal_title));

        Dialog last = latestDialog();
        click(status.getWindow().getDecorView(), R.id.ll_personal);
        shadowOf(Looper.getMainLooper()).idle();
        // A verified card opens no dialog, so the latest dialog is still the same object.
        assertSame(last, latestDialog());

        ApproveFaceTypeActivity faceScreen = start(ApproveFaceTypeActivity.class, face);
        type(faceScreen, R.id.et_name, "王经理");
        type(faceScreen, R.id.et_card, "110101199001011234");
        // The WeChat button starts face verification, which must send faceType 2.
        click(faceScreen.getWindow().getDecorView(), R.id.btn_wechat);
        waitUntil(faceScreen::isFinishing);
        JsonObject sent = server.lastBody("/user/faceVerify");
        assertEquals("2", sent.get("type").getAsString());
        assertEquals(2, sent.get("faceType").getAsInt());
    }
}
