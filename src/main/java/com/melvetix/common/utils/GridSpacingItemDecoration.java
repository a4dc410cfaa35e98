/*
 * Gives grid items equal horizontal gaps, outer edges included, by splitting the gaps into
 * per-column left and right offsets, and puts a top gap above every row except the first.
 */
package com.melvetix.common.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    /**
     * @param spacing  item之间的padding
     * @param spanCount Gridlayout的列数
     */
    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //  1. 得到 Item的position位置
        int position = parent.getChildAdapterPosition(view);
        //  2. 在第几列(column = 0, 1, 2...)
        int column = position % spanCount;
        //  3. 每个Item左右间距的总和(measureWidth)
        int measureWidth =   spacing * (spanCount + 1) / spanCount;
        //  4. 根据 measureWidth 和 column 来计算左间距
        int measureLeft = spacing * (column+1) - column*measureWidth;
        //  5. 根据所在列对左右进行赋值
        outRect.left = measureLeft;
        // Example with spacing 10 and 3 columns: measureWidth is 13, and the columns get
        // left/right 10/3, 7/6 and 4/9, so inner gaps are 10 and the far edge is 9 because of
        // integer division.
        outRect.right = measureWidth*(column+1)- spacing * (column+1);
        //  6. 非第一行设置上间距
        if (position >= spanCount){
            outRect.top = spacing;
        }
    }
}
