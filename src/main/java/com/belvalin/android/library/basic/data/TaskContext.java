package com.belvalin.android.library.basic.data;

/**
 * Whoever starts a call: it shows the loading state and tells whether answers are still wanted.
 */
public interface TaskContext {

    boolean isTaskAlive();

    void showTaskLoading();

    void hideTaskLoading();
}
