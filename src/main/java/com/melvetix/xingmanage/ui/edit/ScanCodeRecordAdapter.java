/*
 * Renders scanned BarcodeInfoResults as swipeable rows showing the barcode, the material name and
 * the quantity with its unit. getItemCount shows every record when isUnfold is true or when there
 * are at most two, and only the first two otherwise. setIsUnfold switches between these modes and
 * redraws. Pressing a row's delete button passes the row position to the registered
 * ScanCodeItemClickListener, and the host decides what to remove.
 */
package com.melvetix.xingmanage.ui.edit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.belvalin.android.library.basic.component.BasicRecyclerAdapter;
import com.belvalin.android.library.basic.component.BasicRecyclerHolder;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemScanCodeRecordBinding;

/**
 * 扫码记录适配器
 */
public class ScanCodeRecordAdapter extends BasicRecyclerAdapter<BarcodeInfoResults, ScanCodeRecordAdapter.ScanCodeRecordHolder> {
    private boolean isUnfold;

    public interface ScanCodeItemClickListener {
        void onItemClick(int position);
    }

    private ScanCodeItemClickListener mItemClickListener;

    public ScanCodeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // E.g. 5 records give 2 rows folded and 5 unfolded, and 1 record gives 1 row either way;
        // the shown rows are always the first ones, so row positions equal data indexes.
        return isUnfold || getData().size() <= 2 ? getData().size() : 2;
    }

    @Override
    public int getViewType(int position) {
        //根据业务要求返回View类型
        return R.layout.item_scan_code_record;
    }

    public class ScanCodeRecordHolder extends BasicRecyclerHolder<BarcodeInfoResults> {
        // The record this row shows now. The row's listeners are added at its first bind and act
        // on it, so a row bound again adds none.
        private BarcodeInfoResults record;

        public ScanCodeRecordHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(BarcodeInfoResults barcodeInfo, int position) {
            ItemScanCodeRecordBinding b = DataBindingUtil.bind(itemView);
            // Prefixing "" turns a null barCode into the text "null".
            ViewUtils.setText(b.tvBarCode, "" + barcodeInfo.barCode);
            ViewUtils.setText(b.tvMaterialName, barcodeInfo.materialName);
            ViewUtils.setText(b.tvMaterialNumber, barcodeInfo.materialNumber + barcodeInfo.unit);
            b.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            boolean bound = record != null;
            record = barcodeInfo;
            if (!bound) {
                // Both callbacks read the field record, not barcodeInfo, so after a rebind they
                // act on the row's current record; each one clears isOpened.
                b.swipeLayout.addSwipeListener(new com.daimajia.swipe.SimpleSwipeListener() {
                    @Override
                    public void onStartClose(SwipeLayout layout) {
                        super.onStartClose(layout);
                        record.isOpened = false;
                    }

                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        super.onStartOpen(layout);
                        record.isOpened = false;
                    }
                });
                // Runs on each global layout pass and calls close(false) on the swipe layout while
                // the record is still marked open.
                b.swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    if (record.isOpened) {
                        b.swipeLayout.close(false);
                    }
                });
            }

            // The click reports the position passed to this bind; without a registered listener it
            // does nothing.
            ViewUtils.setOnClick(b.btnDelete, v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * activity/fragment 调用这个方法刷新列表
     */
    public void setIsUnfold(boolean isUnfold) {
        this.isUnfold = isUnfold;
        // The row count depends on isUnfold, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    /**
     * activity/fragment 调用这个方法往本地设置点击监听
     */
    public void setItemClickListener(ScanCodeItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
