/*
 * Keeps the last toast made and cancels it before the next is shown, so rapid calls leave only the
 * newest message on screen.
 */
package com.belvalin.android.library.basic.core.manager;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a new one replaces the one still showing.
 */
public class ToastManager {

    private static final ToastManager INSTANCE = new ToastManager();

    private Toast toast;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to the calling screen.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
