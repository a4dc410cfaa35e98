/*
 * Shows one editable amount row per MaterialInfo and reports each edit back to the hosting
 * context. setAmounts copies the given list into amounts and redraws. onCreateViewHolder inflates
 * the layout id returned by getItemViewType, and each bind fills in the name, the edit icon and
 * the current totalAmt, then attaches a TextWatcher for that row. Every text change calls
 * onAmountChanged on the context with the row position and the full text, so the context must
 * implement OnAmountChangeListener.
 */
package com.melvetix.xingmanage.ui.edit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.entity.original.MaterialInfo;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemEditAmountBinding;

import java.util.ArrayList;
import java.util.List;

public class AmountAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and as the OnAmountChangeListener that receives edits; any other
     * Context fails with a ClassCastException on the first keystroke.
     */
    Context context;
    List<MaterialInfo> amounts = new ArrayList<>();

    public AmountAdapter(Context context) {
        this.context = context;
    }

    public class AmountHolder extends RecyclerView.ViewHolder {

        public AmountHolder(View itemView) {
            super(itemView);
        }
    }

    public AmountHolder createAmountHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new AmountHolder(v);
    }

    public void bindAmountHolder(AmountHolder holder, final int position) {
        // Each bind adds another watcher to this EditText, so the holder is kept out of reuse; a
        // reused holder would keep its old watcher and also report edits under the earlier
        // position.
        holder.setIsRecyclable(false);
        ItemEditAmountBinding b = DataBindingUtil.bind(holder.itemView);
        b.ivEdit.setVisibility(amounts.get(position).isEdit ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setText(b.tvName, amounts.size() == 0 ? "数量" : amounts.get(position).name);
        if (amounts.size() != 0 && !TextUtils.isEmpty(amounts.get(position).totalAmt)) {
            // The stored amount is written before the watcher below is added, so filling the field
            // does not report a change for this row.
            ViewUtils.setText(b.etAmount, amounts.get(position).totalAmt + "");
        }
        b.etAmount.addTextChangedListener(new AmountTextWatcher(position));

        //  设置tag，表示editText
        b.etAmount.setTag(position);
    }

    class AmountTextWatcher implements TextWatcher {
        private int position; //监控的子项

        public AmountTextWatcher(int pos) {
            super();
            position = pos;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            ((OnAmountChangeListener) context).onAmountChanged(position, TextUtils.isEmpty(editable.toString()) ? "" : editable.toString());
        }
    }

    public void setAmounts(List<MaterialInfo> amountList) {
        amounts.clear();
        amounts.addAll(amountList);
        notifyDataSetChanged();
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(int position, String totalAmt);
    }

    @Override
    public int getItemCount() {
        // Both branches give amounts.size(), so an empty list shows no rows.
        return amounts.size() == 0 ? 0 : amounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_edit_amount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAmountHolder((AmountHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAmountHolder(parent, viewType);
    }
}
