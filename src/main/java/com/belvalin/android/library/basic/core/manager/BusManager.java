/*
 * Wraps one Otto bus that accepts calls from any thread, and routes posts from other threads
 * through a main-looper handler, so subscribers always run on the main thread.
 */
package com.belvalin.android.library.basic.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one Otto bus. Events posted from any thread are delivered on the main thread.
 */
public class BusManager {

    private static final BusManager INSTANCE = new BusManager();

    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(final Object event) {
        // On the main thread delivery happens before post returns; from other threads it happens
        // later, once the main looper runs the posted job.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(() -> bus.post(event));
        }
    }
}
