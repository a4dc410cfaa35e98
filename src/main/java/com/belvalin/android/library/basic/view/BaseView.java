/*
 * View contract: a TaskContext that can also show the user a message.
 */
package com.belvalin.android.library.basic.view;

import com.belvalin.android.library.basic.data.TaskContext;

public interface BaseView extends TaskContext {

    void showMessage(String message);
}
