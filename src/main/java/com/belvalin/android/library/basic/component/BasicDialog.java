/*
 * Shows a dialog fragment whose layout, width, gravity, background and cancelability come from the
 * DialogConfig given to newInstance. The layout is inflated in onCreateView and handed straight to
 * the listener so the caller can fill its views. The window look is applied in onStart, once the
 * dialog window exists. The listener is read only when the view is created, so it must be set
 * before the dialog is shown.
 */
package com.belvalin.android.library.basic.component;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belvalin.android.library.basic.config.DialogConfig;

/**
 * A dialog built from a DialogConfig; its content view is handed to the init-view listener.
 */
public class BasicDialog extends DialogFragment {

    private DialogConfig config = new DialogConfig();
    private OnInitViewListener onInitViewListener;

    public interface OnInitViewListener {
        void onInitView(BasicDialog dialog, View view);
    }

    public static BasicDialog newInstance(DialogConfig config) {
        BasicDialog dialog = new BasicDialog();
        dialog.config = config;
        // Cancelable covers both the back key and an outside touch for the dialog.
        dialog.setCancelable(config.cancelable);
        return dialog;
    }

    public void setOnInitViewListener(OnInitViewListener listener) {
        this.onInitViewListener = listener;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Commits even after the host's state is saved, where a plain commit would throw.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before any content is set, which the window needs for feature requests.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(config.layout, container, false);
        if (onInitViewListener != null) {
            onInitViewListener.onInitView(this, view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A bgResource of 0 means white rather than the theme background.
        if (config.bgResource != 0) {
            window.setBackgroundDrawableResource(config.bgResource);
        } else {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        // Width 0 or less wraps the content; height always wraps.
        window.setLayout(config.width > 0 ? config.width : WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Gravity 0 keeps the window's default position.
        if (config.gravity != 0) {
            window.setGravity(config.gravity);
        }
    }
}
