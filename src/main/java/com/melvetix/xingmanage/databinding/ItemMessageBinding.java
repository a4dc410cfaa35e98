/*
 * Binds a swipeable message row, with the fields declared here rather than in an abstract base.
 * The root SwipeLayout and four child views come from mapBindings as a 5-slot array and are
 * assigned to fields by slot. No data is bound, so the dirty flag only schedules one empty rebind
 * after construction.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.melvetix.xingmanage.R;

public class ItemMessageBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Children use slots 1 to 4; the root SwipeLayout has no entry and takes slot 0.
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.unread_dot, 3);
        sViewsWithIds.put(R.id.content_text, 4);
    }

    public final TextView actionButton;
    public final TextView contentText;
    public final SwipeLayout swipeLayout;
    public final TextView titleText;
    public final View unreadDot;

    private long mDirtyFlags = -1L;

    public ItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (TextView) bindings[1];
        this.contentText = (TextView) bindings[4];
        // The root itself is exposed as swipeLayout, so its tag is cleared through that field
        // below.
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.titleText = (TextView) bindings[2];
        // unreadDot is kept as a plain View, so any view type in the layout fits this cast.
        this.unreadDot = (View) bindings[3];
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()  {
        // Takes and clears the flags; no view is updated from them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)  {
                return true;
            }
        }
        return false;
    }

}
