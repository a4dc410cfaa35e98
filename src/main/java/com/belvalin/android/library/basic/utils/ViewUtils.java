/*
 * Thin wrappers over View setters, plus builders for the library's dialogs, bottom sheets and
 * popups. Confirm and loading dialogs fill a DialogConfig and go through showDialog. showDialog
 * creates a BasicDialog, hands it the init listener, which fills the inflated layout, and shows it
 * on the activity's fragment manager. Bottom sheets and popups inflate a layout directly and show
 * it at once. showEmptyView swaps a list page's recycler for its empty view and stops its refresh.
 */
package com.belvalin.android.library.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvalin.android.library.basic.R;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.config.DialogConfig;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * View helpers and the common dialogs.
 */
public class ViewUtils {

    /**
     * Called once with the dialog and its inflated content, after setContentView and before show.
     * This is where views get filled and buttons get hooked up, including ones that dismiss the
     * dialog.
     */
    public interface BottomSheetBinder {
        void onBind(BottomSheetDialog dialog, View view);
    }

    /**
     * True for null text as well as zero-length text, as TextUtils.isEmpty treats both the same.
     */
    public static boolean isEmpty(TextView view) {
        return TextUtils.isEmpty(view.getText());
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setVisible(View view, boolean visible) {
        // false uses GONE, so the view also gives up its layout space; use setVisibility for
        // INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackgroundResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    /**
     * Inflates the layout with the parent's layout params, without attaching it.
     */
    public static View inflate(Context context, int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    public static BasicDialog showDialog(Activity activity, BasicDialog.OnInitViewListener listener, DialogConfig config) {
        BasicDialog dialog = BasicDialog.newInstance(config);
        dialog.setOnInitViewListener(listener);
        dialog.showAllowingStateLoss(activity.getFragmentManager(), "basic_dialog");
        // The dialog is returned so callers can close it later, which showLoading's callers must
        // do themselves.
        return dialog;
    }

    public static void showConfirmDialog(Activity activity, String message, View.OnClickListener cancel,
                                         View.OnClickListener ok) {
        // Uses the library's cancel and confirm strings as the two button texts.
        showConfirmDialog(activity, message, activity.getString(R.string.basic_cancel),
                activity.getString(R.string.basic_confirm), cancel, ok);
    }

    /**
     * A message with two buttons; an empty cancel text hides the cancel button. Either button
     * closes the dialog, then runs its listener.
     */
    public static void showConfirmDialog(Activity activity, String message, String cancelText, String okText,
                                         View.OnClickListener cancel, View.OnClickListener ok) {
        DialogConfig config = new DialogConfig();
        config.layout = R.layout.basic_dialog_confirm;
        config.gravity = Gravity.CENTER;
        // 80% of the screen width in pixels: a 1080px-wide screen gives 864px.
        config.width = (int) (DisplayUtils.getScreenWidth() * 0.8);
        // Set so back and outside touches don't close the dialog; the two buttons dismiss it
        // themselves.
        config.cancelable = false;
        showDialog(activity, (dialog, view) -> {
            setText(view.findViewById(R.id.basic_dialog_message), message);
            TextView cancelButton = view.findViewById(R.id.basic_dialog_cancel);
            TextView okButton = view.findViewById(R.id.basic_dialog_ok);
            // When cancelText is null or empty the cancel button is GONE, so only OK remains and
            // the cancel listener is never reached.
            setVisible(cancelButton, !TextUtils.isEmpty(cancelText));
            setText(cancelButton, cancelText);
            setText(okButton, okText);
            setOnClick(cancelButton, v -> {
                // Dismisses first, then calls the listener; a null cancel listener throws here
                // after the dialog is already closed.
                dialog.dismiss();
                cancel.onClick(v);
            });
            setOnClick(okButton, v -> {
                // Same order for OK: close, then run; a null ok listener throws after the
                // dismissal.
                dialog.dismiss();
                ok.onClick(v);
            });
        }, config);
    }

    /**
     * A loading dialog that only the caller closes.
     */
    public static BasicDialog showLoading(Activity activity) {
        DialogConfig config = new DialogConfig();
        config.layout = R.layout.basic_dialog_loading;
        config.gravity = Gravity.CENTER;
        config.cancelable = false;
        // No init listener is passed, leaving the loading layout as inflated.
        return showDialog(activity, null, config);
    }

    public static void showBottomSheet(Activity activity, int layout, BottomSheetBinder binder) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Inflated with no parent, so the root's layout width and height attributes are not
        // applied; setContentView gives it the dialog's own params.
        View view = LayoutInflater.from(activity).inflate(layout, null);
        dialog.setContentView(view);
        // The binder runs before show, so the sheet is already filled when it first appears.
        binder.onBind(dialog, view);
        dialog.show();
    }

    /**
     * Shows the layout in a popup below the anchor; it closes on an outside touch.
     */
    public static PopupWindow showPopupWindow(Activity activity, View anchor, int layout, boolean focusable) {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        // Outside touches close the popup only when it also has a background; the transparent
        // drawable below provides one without changing the look.
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Placed just below the anchor, aligned to its left edge, with no offset.
        popup.showAsDropDown(anchor);
        // Returned so the caller can dismiss it or read its state.
        return popup;
    }

    /**
     * Shows an empty view (the list page's own when view is null) with the text and image in place
     * of the list, and ends a running refresh.
     */
    public static void showEmptyView(Activity activity, View view, CharSequence text,
                                     View.OnClickListener listener, int imageRes) {
        // A null view falls back to the activity's basic_empty_view; if that id is also absent,
        // the next line throws NullPointerException.
        View empty = view != null ? view : activity.findViewById(R.id.basic_empty_view);
        setText(empty.findViewById(R.id.basic_empty_text), text);
        setImageResource(empty.findViewById(R.id.basic_empty_image), imageRes);
        // A null listener leaves any click listener set earlier on the empty view in place.
        if (listener != null) {
            empty.setOnClickListener(listener);
        }
        setVisible(empty, true);
        // The recycler and the pull-to-refresh frame are found by fixed ids and skipped when
        // absent, so screens without them still work.
        View list = activity.findViewById(R.id.basic_recycler);
        if (list != null) {
            setVisible(list, false);
        }
        PtrFrameLayout ptr = activity.findViewById(R.id.basic_ptr);
        if (ptr != null) {
            // Ends a pull-to-refresh that is still running, so its indicator doesn't stay up over
            // the empty view.
            ptr.refreshComplete();
        }
    }
}
