/*
 * RecyclerView that shows header views in front of a caller's adapter and draws one divider
 * decoration. setAdapter keeps the caller's adapter, and wrapAdapter installs either that adapter
 * as is or a HeaderAdapter that offsets positions by the header count. Every header change
 * rebuilds the wrapper. The wrapper turns the inner adapter's change notices into full refreshes.
 * Divider reserves a gap after every row but the last and paints its drawable into that gap.
 */
package com.belvalin.android.library.uikit.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with dividers, header rows shown before the adapter's rows, and a linear layout
 * helper.
 */
public class BLRecyclerView extends RecyclerView {

    /**
     * Header view types count up from Integer.MIN_VALUE: header 0 is MIN_VALUE and header 1 is
     * MIN_VALUE + 1. Inner adapter types must stay out of [MIN_VALUE, MIN_VALUE + header count),
     * or they would be taken for headers.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    /**
     * List order is display order: header i shows at adapter position i.
     */
    private final List<View> mHeaders = new ArrayList<>();
    /**
     * The caller's adapter, kept unwrapped so each header change can wrap it again.
     */
    private Adapter mInnerAdapter;

    public BLRecyclerView(Context context) {
        super(context);
    }

    public BLRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Never reverse-laid-out: the third argument is false.
     */
    public void setLinearLayoutManager(Context context, int orientation) {
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    /**
     * A line of the given colour and thickness (px) between rows.
     */
    public void addDivider(int color, int size) {
        addDivider(new ColorDrawable(color), size);
    }

    /**
     * A list has one divider: setting one again, as a row bound again or a screen refreshed does,
     * replaces the one it had.
     */
    public void addDivider(Drawable drawable, int size) {
        // Walks backwards so that removing an entry doesn't shift the indexes still to be visited.
        for (int i = getItemDecorationCount() - 1; i >= 0; i--) {
            if (getItemDecorationAt(i) instanceof Divider) {
                removeItemDecorationAt(i);
            }
        }
        addItemDecoration(new Divider(drawable, size));
    }

    /**
     * Headers may be inflated with this list as parent before its layout manager is set.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // With no layout manager, super throws; here the params are built straight from the XML
        // attributes instead.
        return getLayoutManager() == null ? new LayoutParams(getContext(), attrs) : super.generateLayoutParams(attrs);
    }

    public void addHeaderView(View header) {
        mHeaders.add(header);
        // Each added header installs a new wrapper, so the list rebinds every row.
        wrapAdapter();
    }

    public void removeHeaderView(View header) {
        // Only a header that was actually in the list causes a rewrap.
        if (mHeaders.remove(header)) {
            wrapAdapter();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mInnerAdapter = adapter;
        wrapAdapter();
    }

    private void wrapAdapter() {
        // With no headers or no adapter, the caller's adapter (possibly null) is set directly, so
        // its positions need no offset.
        super.setAdapter(mHeaders.isEmpty() || mInnerAdapter == null ? mInnerAdapter : new HeaderAdapter(mInnerAdapter));
    }

    /**
     * Positions below the header count are headers; later ones map to inner position minus the
     * header count.
     */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        /**
         * Every inner change, whatever its range, becomes notifyDataSetChanged, because reporting
         * it exactly would need each inner position shifted by the header count.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Listens to the inner adapter only while attached, so a wrapper replaced by a rewrap
            // stops getting its changes.
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            // Called when this wrapper is swapped out or the list drops it, so the inner adapter
            // holds no dead observer.
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            // Example: 2 headers and 5 rows give 7 positions, and position 3 is inner row 1.
            return mHeaders.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Each header gets a type of its own, so each header View gets its own holder; inner
            // types pass through unchanged.
            return position < mHeaders.size() ? HEADER_TYPE + position : inner.getItemViewType(position - mHeaders.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A type in the header range maps back to its index: MIN_VALUE + 1 is mHeaders.get(1).
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + mHeaders.size()) {
                View header = mHeaders.get(viewType - HEADER_TYPE);
                // A View can have only one parent, so a header still held by an older holder's
                // parent is detached before it is reused.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                // RecyclerView needs its own LayoutParams on every item view; any other params are
                // replaced with full-width, wrap-content ones.
                if (!(header.getLayoutParams() instanceof LayoutParams)) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // An empty anonymous subclass, because ViewHolder is abstract.
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header holders need no binding; any other position is shifted back by the header
            // count before it reaches the inner adapter.
            if (position >= mHeaders.size()) {
                inner.onBindViewHolder(holder, position - mHeaders.size());
            }
        }
    }

    /**
     * Paints only inside the gap that getItemOffsets reserves, so rows never cover the line.
     */
    private static class Divider extends ItemDecoration {
        private final Drawable drawable;
        private final int size;

        Divider(Drawable drawable, int size) {
            this.drawable = drawable;
            this.size = size;
        }

        private boolean vertical(RecyclerView parent) {
            LayoutManager manager = parent.getLayoutManager();
            // Only a LinearLayoutManager, or a subclass of it, set to HORIZONTAL counts as
            // horizontal; no manager or any other kind is treated as vertical.
            return !(manager instanceof LinearLayoutManager)
                    || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            // The last row and views not bound to a position get no gap. With 5 items, positions 0
            // to 3 get one and position 4 doesn't; header rows count as items too.
            if (position == NO_POSITION || position >= state.getItemCount() - 1) {
                return;
            }
            if (vertical(parent)) {
                // The gap goes below each row when vertical and to its right when horizontal,
                // matching where onDraw paints.
                outRect.bottom = size;
            } else {
                outRect.right = size;
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
            boolean vertical = vertical(parent);
            // Only the children on screen are visited; rows scrolled away have no divider to draw.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == NO_POSITION || position >= state.getItemCount() - 1) {
                    continue;
                }
                if (vertical) {
                    // Spans the list's width inside its padding, from the row's bottom edge down
                    // by size pixels.
                    drawable.setBounds(parent.getPaddingLeft(), child.getBottom(),
                            parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size);
                } else {
                    // Starts at the row's right edge, is size pixels wide, and is as tall as the
                    // row.
                    drawable.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
                }
                drawable.draw(canvas);
            }
        }
    }
}
