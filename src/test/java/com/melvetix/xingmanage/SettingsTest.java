/*
 * Exercises the settings screen reached from the main screen's personal menu: app name and
 * version, the privacy agreement, changing the avatar from the album or the camera through a crop
 * step, and logout. Pictures are real PNG files written to Robolectric's storage, and the picker,
 * camera and crop answers are delivered with receiveResult. Server state is then read to prove the
 * upload, the profile change and the ended session, and the login kept on the device is checked as
 * well. The second test recreates the activity while the crop app is open and expects its answer
 * to be uploaded anyway.
 */
package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.belvalin.android.library.basic.utils.CacheUtils;
import com.google.gson.JsonObject;
import com.melvetix.common.ProtocolHintActivity;
import com.melvetix.xingmanage.manager.ManagerHolder;
import com.melvetix.xingmanage.ui.LoginActivity;
import com.melvetix.xingmanage.ui.MainActivity;
import com.melvetix.xingmanage.ui.SettingActivity;
import com.melvetix.xingmanage.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

public class SettingsTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void writePicture(OutputStream out) throws IOException {
        // Writes a 40×40 PNG and closes the stream, so callers hand the stream over and never
        // close it themselves.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void settingsShowsAppChangesAvatarAndLogsOut() throws IOException {
        login("manager", "123456");
        MainActivity main = start(MainActivity.class, null);
        View menu = openPersonalMenu(main);
        click(menu, R.id.tv_setting);
        SettingActivity settings = start(SettingActivity.class, nextStarted(main));
        View root = settings.getWindow().getDecorView();
        assertEquals("XingManage  APP", text(root, R.id.tv_name));
        assertEquals("V1.0.0", text(root, R.id.tv_vsersion));

        click(root, R.id.btn_privacy_agreement);
        Intent agreement = nextStarted(settings);
        assertEquals(ProtocolHintActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("隐私政策", agreement.getStringExtra("title"));
        assertFalse(agreement.getStringExtra("content").isEmpty());

        // Avatar: a picture on storage ticked in the picker, cropped, uploaded to the stand-in, profile update.
        waitUntil(() -> CacheUtils.getToken(settings) != null);
        File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/picked.png");
        photo.getParentFile().mkdirs();
        writePicture(new FileOutputStream(photo));
        click(root, R.id.layout);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_album);
        // Picking without a file path leads nowhere: no crop activity is started.
        pickInPicker(settings, nextStarted(settings));
        assertNull(shadowOf(settings).getNextStartedActivity());
        click(root, R.id.layout);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_album);
        // With a path, the picked file is sent to the crop action, whose data uri ends in the file
        // name.
        pickInPicker(settings, nextStarted(settings), photo.getPath());
        Intent crop = nextStarted(settings);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().toString().endsWith("/picked.png"));
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is written to the uri given in EXTRA_OUTPUT before the OK result, so the
        // upload reads a real image.
        writePicture(new FileOutputStream(new File(out.getPath())));
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
        JsonObject user = server.state().getAsJsonArray("users").get(0).getAsJsonObject();
        // The first user in server state gets a new avatar url once the upload and the profile
        // update are done.
        waitUntil(() -> user.get("headUrl").getAsString().startsWith("http://oms-file.example/"));
        String head = user.get("headUrl").getAsString();
        // Uploads are keyed by the last path segment of the avatar url.
        assertTrue(server.state().getAsJsonObject("uploads").has(head.substring(head.lastIndexOf('/') + 1)));
        // The new url must reach the in-memory login, the cached login, and the image tags on both
        // the settings screen and the personal menu.
        waitUntil(() -> head.equals(ManagerHolder.getInstance().getLoginInfo().realmGet$headUrl()));
        assertTrue(CacheUtils.getLoginInfo(settings).contains(head));
        assertEquals(head, root.findViewById(R.id.image).getTag(R.id.basic_image_url));
        assertEquals(head, menu.findViewById(R.id.image).getTag(R.id.basic_image_url));

        // Logout ends this token on the server, clears the kept login; the next start opens Login.
        String token = ManagerHolder.getInstance().getLoginInfo().realmGet$token();
        click(root, R.id.btn_logout);
        waitUntil(settings::isFinishing);
        // After logout the token is gone from the server sessions, and no login is cached.
        assertFalse(server.state().getAsJsonObject("sessions").has(token));
        assertNull(CacheUtils.getLoginInfo(settings));
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        // The protocol is marked accepted before Splash starts, and with the login cleared Splash
        // opens Login after one second of looper time.
        CacheUtils.saveProtocolAccepted(RuntimeEnvironment.getApplication(), true);
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void cameraCaptureGoesToCropAndTheCropSurvivesRecreation() throws IOException {
        login("manager", "123456");
        // A controller is kept so the activity can be recreated later in the test.
        ActivityController<SettingActivity> controller = controller(SettingActivity.class, null);
        SettingActivity settings = controller.get();
        waitUntil(() -> CacheUtils.getToken(settings) != null);
        click(settings.getWindow().getDecorView(), R.id.layout);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_photograph);
        Intent capture = nextStarted(settings);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri shot = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is written into the app's external Pictures folder under the file
        // name the shot uri ends with.
        writePicture(new FileOutputStream(new File(settings.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shot.getLastPathSegment())));
        // The capture result comes back with no data intent, and a crop request for that file must
        // still follow.
        shadowOf(settings).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = nextStarted(settings);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().toString().endsWith("/" + shot.getLastPathSegment()));

        // The screen is made anew while the crop app runs; its answer is still uploaded.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new FileOutputStream(new File(out.getPath())));
        // The upload count is taken first, then the crop answer goes to the recreated instance,
        // and the count must grow.
        int uploads = server.state().getAsJsonObject("uploads").size();
        shadowOf(controller.recreate().get()).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitUntil(() -> server.state().getAsJsonObject("uploads").size() > uploads);
    }
}
