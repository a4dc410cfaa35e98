/*
 * Builds each screen in onCreate from hooks a subclass overrides: page mode, content layout, row
 * layout, toolbar switches and transition. The frame layout supplies the toolbar, a loading
 * overlay and a content container, and the chosen page is inserted into that container. In list
 * mode the pull-to-refresh handler and the scroll listener call onRefresh and onLoadMore. The
 * subclass feeds rows back through setListData or appendData, and refreshComplete ends the pull
 * and releases the load-more guard. As a task context it counts overlapping loading requests, so
 * the overlay stays up until the last one ends.
 */
package com.belvalin.android.library.basic.component;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.android.library.basic.R;
import com.belvalin.android.library.basic.core.manager.ToastManager;
import com.belvalin.android.library.basic.listener.ItemBinder;
import com.belvalin.android.library.basic.view.BaseView;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen: a toolbar over the content of getContentLayout(), bound through data binding.
 * Page mode 1 is a list page (pull to refresh, load more at the end), mode 2 puts the content in a
 * scroll view. The screen is the task context of the calls it starts.
 */
public class BasicActivity extends AppCompatActivity implements BaseView {

    protected Toolbar mToolBar;
    private ViewDataBinding mBinding;
    private View mLoadingView;
    /**
     * Number of loading requests now shown; the overlay hides only when this falls back to 0.
     */
    private int mLoadingCount;

    private PtrFrameLayout mPtrFrame;
    private BLRecyclerView mRecyclerView;
    private ListAdapter mListAdapter;
    /**
     * Set only by setLoadMore; while false the scroll listener never calls onLoadMore.
     */
    private boolean mLoadMoreEnabled;
    /**
     * Guard so that reaching the end fires onLoadMore once; it stays true until refreshComplete
     * clears it, so scrolling in the meantime triggers nothing.
     */
    private boolean mLoadingMore;

    /**
     * Returning 0 inflates no content view; list mode ignores this and uses its own layout.
     */
    public int getContentLayout() {
        return 0;
    }

    public int getPageMode() {
        return 0;
    }

    /**
     * ListAdapter does not override getItemViewType, so viewType is always 0 here and one row
     * layout serves the whole list.
     */
    public int getItemLayout(int viewType) {
        return 0;
    }

    public boolean enableNavigation() {
        return true;
    }

    public boolean enableNavigationBack() {
        return true;
    }

    /**
     * 0 no animation, 1 fade, 2 slide.
     */
    public int getTransitionMode() {
        // applyTransition sends any value other than 0 or 1 to the slide animation.
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the first layout is set and again after super.finish, so opening and closing
        // use the same mode.
        applyTransition();
        setContentView(R.layout.basic_activity);
        mToolBar = findViewById(R.id.basic_toolbar);
        mLoadingView = findViewById(R.id.basic_loading);
        // enableNavigationBack is consulted only when the toolbar is shown.
        if (!enableNavigation()) {
            mToolBar.setVisibility(View.GONE);
        } else if (enableNavigationBack()) {
            mToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            mToolBar.setNavigationOnClickListener(v -> onBackPressed());
        }
        ViewGroup content = findViewById(R.id.basic_content);
        LayoutInflater inflater = getLayoutInflater();
        View page;
        // Mode 1 uses the shared list layout and never inflates getContentLayout; any other mode
        // inflates the content layout, and only mode 2 wraps it in a scroll view.
        if (getPageMode() == 1) {
            page = inflater.inflate(R.layout.basic_list, content, false);
            initListPage(page);
        } else {
            page = inflateContent(inflater, content);
            if (page != null && getPageMode() == 2) {
                NestedScrollView scrollView = new NestedScrollView(this);
                // Fill viewport stretches short content to the full height of the scroll view.
                scrollView.setFillViewport(true);
                scrollView.addView(page);
                page = scrollView;
            }
        }
        if (page != null) {
            // Index 0 puts the page first in the container, so any children it already holds from
            // the frame layout are drawn above it.
            content.addView(page, 0);
        }
    }

    private View inflateContent(LayoutInflater inflater, ViewGroup parent) {
        if (getContentLayout() == 0) {
            return null;
        }
        mBinding = DataBindingUtil.inflate(inflater, getContentLayout(), parent, false);
        // When data binding gives no binding for the layout, it is inflated plainly and
        // getBindView stays null.
        return mBinding != null ? mBinding.getRoot() : inflater.inflate(getContentLayout(), parent, false);
    }

    private void initListPage(View page) {
        mPtrFrame = page.findViewById(R.id.basic_ptr);
        mRecyclerView = page.findViewById(R.id.basic_recycler);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list is at its top; canScrollVertically(-1) is
                // true while rows are hidden above.
                return !mRecyclerView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh(frame);
            }
        });
        mListAdapter = new ListAdapter();
        initRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast needs the LinearLayoutManager set in initRecyclerView; an override that
                // installs another manager type fails here.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int count = mListAdapter.getItemCount();
                // Example: with 20 rows, once position 19 (count - 1) is visible, loading is
                // enabled and no load is running, onLoadMore(true) fires once; an empty list never
                // fires.
                if (mLoadMoreEnabled && !mLoadingMore && count > 0
                        && manager.findLastVisibleItemPosition() >= count - 1) {
                    mLoadingMore = true;
                    onLoadMore(true);
                }
            }
        });
    }

    public void initRecyclerView(BLRecyclerView recyclerView) {
        recyclerView.setLinearLayoutManager(this, LinearLayoutManager.VERTICAL);
    }

    public void onRefresh(PtrFrameLayout frame) {
    }

    public void onLoadMore(boolean automatic) {
    }

    public void setLoadMore(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    /**
     * Only usable in list mode, because mPtrFrame is set only by initListPage; call it after a
     * load more as well, or the guard blocks every later load.
     */
    public void refreshComplete() {
        mLoadingMore = false;
        mPtrFrame.refreshComplete();
    }

    /**
     * Shows the list (replacing what it held) with each row bound by the binder.
     */
    public <T, B extends ViewDataBinding> void setListData(List<T> list, ItemBinder<T, B> binder) {
        // The adapter keeps its own copy, so later changes to the caller's list are not shown;
        // appendData adds to this copy.
        mListAdapter.binder = binder;
        mListAdapter.items = list != null ? new ArrayList<>(list) : new ArrayList<>();
        mListAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        // The screen must contain basic_empty_view; it is hidden whenever data is set, even an
        // empty list.
        findViewById(R.id.basic_empty_view).setVisibility(View.GONE);
    }

    /**
     * Adds after the current rows and notifies only the new range, for example 20 rows plus 10
     * notifies positions 20 to 29; null or empty input changes nothing.
     */
    public void appendData(List<?> list) {
        if (list != null && !list.isEmpty()) {
            int start = mListAdapter.items.size();
            mListAdapter.items.addAll(list);
            mListAdapter.notifyItemRangeInserted(start, list.size());
        }
    }

    public ViewDataBinding getBindView() {
        return mBinding;
    }

    public BasicActivity getActivity() {
        return this;
    }

    public void setToolBarTitle(CharSequence title) {
        mToolBar.setTitle(title);
    }

    public void setToolBarMenu(int menuRes, Toolbar.OnMenuItemClickListener handler) {
        // Clearing first keeps repeated calls from stacking menus.
        mToolBar.getMenu().clear();
        mToolBar.inflateMenu(menuRes);
        mToolBar.setOnMenuItemClickListener(handler);
    }

    public void removeAllMenu() {
        mToolBar.getMenu().clear();
    }

    /**
     * Lets the layout draw under a transparent status bar.
     */
    public void setLayoutFullscreen(boolean fullscreen) {
        View decor = getWindow().getDecorView();
        if (fullscreen) {
            // Layout-fullscreen with layout-stable draws content under the status bar without it
            // shifting as the bars show or hide.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Resetting clears every system UI flag; the status bar colour set in the other branch
            // is kept.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the pending transition applies to the closing animation.
        applyTransition();
    }

    private void applyTransition() {
        switch (getTransitionMode()) {
            case 0:
                overridePendingTransition(0, 0);
                break;
            case 1:
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
        }
    }

    @Override
    public boolean isTaskAlive() {
        // Task drops answers that arrive once this returns false.
        return !isDestroyed();
    }

    @Override
    public void showTaskLoading() {
        // Each show adds one; with two calls in flight, two hides are needed before the overlay
        // goes away.
        mLoadingCount++;
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTaskLoading() {
        // Clamping at 0 keeps an extra hide from driving the count negative, which would make a
        // later show need more than one hide.
        if (--mLoadingCount <= 0) {
            mLoadingCount = 0;
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastManager.getInstance().show(this, message);
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        RowHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class ListAdapter extends RecyclerView.Adapter<RowHolder> {
        List<Object> items = new ArrayList<>();
        /**
         * Raw type so one adapter holds any item type; the unchecked calls in onBindViewHolder
         * rely on setListData having paired the list with its binder.
         */
        ItemBinder binder;

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(DataBindingUtil.inflate(getLayoutInflater(), getItemLayout(viewType), parent, false));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RowHolder holder, int position) {
            Object item = items.get(position);
            binder.onBindItem(holder.binding, item, position);
            // The click reports the position at click time, not the bound one, because rows may
            // move after binding; the item passed is the one bound.
            holder.itemView.setOnClickListener(v -> binder.onItemClick(item, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
