/*
 * Keeps a weak reference to the last attached activity and shows messages through ToastManager,
 * passing that activity while it isn't finishing and the given context otherwise.
 */
package com.belvalin.android.library.basic.core.manager;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Shows short messages, on the attached screen while it is alive.
 */
public class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    /**
     * Weak so a finished activity can still be collected; it starts empty, so the given context is
     * used until attach is called.
     */
    private WeakReference<Activity> attached = new WeakReference<>(null);

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public void showMessage(Context context, String message) {
        Activity activity = attached.get();
        ToastManager.getInstance().show(activity != null && !activity.isFinishing() ? activity : context, message);
    }
}
