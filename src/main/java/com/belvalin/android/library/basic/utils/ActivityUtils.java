/*
 * Starts screens from any Context. Starts by class with optional extras, and starts by action and
 * URI, all go through start. That method adds the new-task flag when the context is not an
 * Activity. pickPhotos opens the picture picker for a result instead.
 */
package com.belvalin.android.library.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import photopicker.PhotoPickerActivity;

public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        // Passes a null bundle, so no extras are added.
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void startAction(Context context, String action, Uri uri) {
        start(context, new Intent(action, uri));
    }

    /**
     * Opens the picture picker for up to max pictures, those in selected ticked; the answer comes to
     * onActivityResult with request code 233 and the paths in "SELECTED_PHOTOS".
     */
    public static void pickPhotos(Activity activity, int max, ArrayList<String> selected) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, max)
                .putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, selected);
        activity.startActivityForResult(intent, 233);
    }

    private static void start(Context context, Intent intent) {
        // Android throws when an activity is started from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK, because there is no current task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
