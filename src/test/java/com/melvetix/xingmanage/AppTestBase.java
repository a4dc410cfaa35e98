package com.melvetix.xingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melvetix.stub.server.StubServer;
import com.melvetix.xingmanage.ui.LoginActivity;
import com.melvetix.xingmanage.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import photopicker.PhotoPickerActivity;

/** Runs the app in Robolectric against the server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("xingmanage.feedEndPoint", server.url());
            System.setProperty("xingmanage.uploadHost", server.url());
        }
    }

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** FileProvider keeps its roots in a static cache; each test has new app dirs. */
    @Before
    public void clearFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Screens started by the current test; destroyed after it, so none stays on the app's (static) bus. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyStarted() {
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        started.clear();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** Starts the screen and keeps its controller (to make it anew); destroyed after the test. */
    protected static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The next activity the given one started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Fills in the login screen and presses login, as a user does. */
    protected static LoginActivity submitLogin(String account, String password) {
        LoginActivity activity = start(LoginActivity.class, null);
        type(activity, R.id.username, account);
        type(activity, R.id.password, password);
        click(activity.getWindow().getDecorView(), R.id.btn_login);
        return activity;
    }

    /** Logs in through the login screen; the login is kept for later screens. */
    protected static void login(String account, String password) {
        LoginActivity activity = submitLogin(account, password);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** Opens the personal menu with Main's toolbar navigation icon; returns the popup's view. */
    protected static View openPersonalMenu(Activity main) {
        ViewGroup toolbar = main.findViewById(R.id.basic_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Ticks the given files in the picker screen that the app's Intent opens, presses 完成 and hands the answer back. */
    @SuppressWarnings("unchecked")
    protected static void pickInPicker(Activity app, Intent pick, String... paths) {
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        PhotoPickerActivity picker = start(PhotoPickerActivity.class, pick);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (String path : paths) {
            int position = ((ArrayAdapter<String>) list.getAdapter()).getPosition(path);
            assertTrue(path + " listed", position >= 0);
            list.performItemClick(null, position, position);
        }
        root.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(app).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
