/*
 * Runs as a JUnit test with no assertions, so it fails only on an exception, and its result is the
 * text it prints to standard output. The steps run in a fixed order: start the server, set up the
 * splash screen, advance the main looper, answer any permission request, then walk the view tree
 * of the activity and of any dialog still showing.
 */
package com.melvetix.xingmanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetix.stub.server.StubServer;
import com.melvetix.xingmanage.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: the server stand-in on 127.0.0.1:8090 (the app's feed_end_point setting) and the app
 * in its host, Robolectric, which creates ManageApp. It launches SplashActivity, runs the main
 * looper and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Binds the fixed port 8090, which must be free when the test starts.
        StubServer server = StubServer.start(8090);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by two seconds, so that work the splash screen posted
        // with a delay in that window runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The system's permission dialog, answered "allow" as a user does.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            // Grants the permissions in the shadow application too, so later permission checks
            // agree with the result passed below.
            shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array holds zeros, and PERMISSION_GRANTED is 0, so every requested
            // permission reads as granted.
            int[] granted = new int[request.requestedPermissions.length];
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            // Runs the work the permission result posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        print(splash.getWindow().getDecorView());
        // The latest dialog can already be dismissed, so it is printed only while it is showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Dialog:");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        server.stop();
    }

    /**
     * Depth-first walk that skips invisible views together with their whole subtree. It prints the
     * non-empty text of each TextView, indented two spaces, and buttons print their labels because
     * they are TextViews.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
