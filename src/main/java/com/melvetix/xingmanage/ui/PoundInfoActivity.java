/*
 * Lets the user pick one weighing record for a truck and hand it back over the event bus. onCreate
 * reads truckNo and transDate from the intent and requests the records through OrderRepository. It
 * also wires the adapter's click listener to onItemSelected and the button to onConfirmClick. The
 * selection lives in two places that must agree: the activity's selectedPosition, and the position
 * field of a record, which is set to its index when chosen and to -1 when unchosen. onScaleTrade
 * keeps the loaded list in tradeInfos so that the selection and confirm steps can look records up
 * by index.
 */
package com.melvetix.xingmanage.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.component.BasicRecyclerAdapter;
import com.belvalin.android.library.basic.component.BasicRecyclerHolder;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.core.manager.ToastManager;
import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.ResourceUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.callback.OrderCallbacks.ScaleTradeCallback;
import com.melvetix.common.entity.body.TruckNoBody;
import com.melvetix.common.entity.original.ScaleTradeResults;
import com.melvetix.common.repository.OrderRepository;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemPoundInfoBinding;
import com.melvetix.xingmanage.databinding.PoundListBinding;
import com.melvetix.xingmanage.entity.event.PoundEvent;

import java.util.List;

/**
 * 磅重信息
 */

public class PoundInfoActivity extends BasicActivity implements ScaleTradeCallback {
    /**
     * Lists the weighing records for one truck and date. Confirming posts a PoundEvent with
     * the chosen gross, tare and scaleId, then closes the screen.
     */
    PoundListBinding binding;
    private PoundInfoAdapter adapter;
    /**
     * List from the last successful load, indexed by the adapter's row positions.
     */
    private List<ScaleTradeResults.ScaleTradeInfoVOSBean> tradeInfos;
    /**
     * Index of the chosen record, or -1 when none is chosen.
     */
    private int selectedPosition = -1;
    private String truckNo;
    private String transDate;

    private void onConfirmClick(View v) {
        // Without a selection, only a toast asking for one is shown and the screen stays open.
        if (selectedPosition >= 0) {
            BusManager.getInstance().post(new PoundEvent(
                            tradeInfos.get(selectedPosition).gross,
                            tradeInfos.get(selectedPosition).tare,
                            tradeInfos.get(selectedPosition).scaleId)
            );
            finish();
        } else {
            ToastManager.getInstance().show(this, "请选择磅重");
        }
    }

    private void onItemSelected(View v, ScaleTradeResults.ScaleTradeInfoVOSBean data, int position) {
        // A tap on a row whose stored position equals its index clears the selection; any other
        // tap selects that row and clears the row selected before. notifyDataSetChanged rebinds
        // every row, so the checkboxes follow each item's position field.
        if (data.position == position) {
            // Tapping the chosen row again clears the choice both in the activity and in the
            // record.
            this.selectedPosition = -1;
            data.position = -1;
        } else {
            // For rows 0 to 2 with row 1 chosen, tapping row 2 resets row 1's position to -1, then
            // sets selectedPosition and row 2's position to 2.
            if (selectedPosition >= 0) {
                tradeInfos.get(selectedPosition).position = -1;
            }
            this.selectedPosition = position;
            data.position = position;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pound_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getInstance().register(this);
        binding = (PoundListBinding) getBindView();
        setToolBarTitle("磅重信息");
        adapter = new PoundInfoAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addDivider(ResourceUtils.spacingColor(), DisplayUtils.dp2px(10.0F));
        binding.recycler.setAdapter(adapter);
        // The extras supply both the plate label and the query fields.
        if (getIntent() != null) {
            truckNo = getIntent().getStringExtra("truckNo");
            transDate = getIntent().getStringExtra("transDate");
            ViewUtils.setText(binding.tvNumberPlate, "车牌号： " + truckNo);
        }
        TruckNoBody body = new TruckNoBody();
        body.truckNo = truckNo;
        body.transDate = transDate;
        loadScaleTrades(body);
        // Row clicks reach onItemSelected through the adapter's listener, and the button goes to
        // onConfirmClick.
        adapter.setOnItemClickListener(this::onItemSelected);
        ViewUtils.setOnClick(binding.btnPound, v -> onConfirmClick(v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    /**
     * 查询磅重
     */
    public void loadScaleTrades(TruckNoBody body) {
        OrderRepository.getInstance().queryScaleTrade(this, body);
    }

    @Override
    public void onScaleTrade(ScaleTradeResults tradeResults) {
        // A null or empty list shows the no-data view and returns, leaving tradeInfos, the list
        // and the button as they were.
        if (tradeResults.scaleTradeInfoVOS == null || tradeResults.scaleTradeInfoVOS.size() <= 0) {
            ViewUtils.setVisible(binding.llNoData, true);
            return;
        }
        tradeInfos = tradeResults.scaleTradeInfoVOS;
        // The list and the confirm button are made visible only once records arrive.
        ViewUtils.setVisible(binding.recycler, true);
        ViewUtils.setVisible(binding.btnPound, true);
        adapter.setData(tradeResults.scaleTradeInfoVOS);
    }

    /**
     * Click contract between the adapter's rows and the activity, giving the tapped view, the
     * record and the row index.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, ScaleTradeResults.ScaleTradeInfoVOSBean data, int position);
    }

    public class PoundInfoAdapter
            extends BasicRecyclerAdapter<ScaleTradeResults.ScaleTradeInfoVOSBean, PoundInfoAdapter.PoundInfoHolder> {
        Context context;
        /**
         * Null until setOnItemClickListener is called; a row tap with no listener does nothing.
         */
        private OnItemClickListener mOnClickListener = null;

        public PoundInfoAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getViewType(int position) {
            return R.layout.item_pound_info;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnClickListener = listener;
        }

        public class PoundInfoHolder
                extends BasicRecyclerHolder<ScaleTradeResults.ScaleTradeInfoVOSBean> {
            public PoundInfoHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindViewHolder(ScaleTradeResults.ScaleTradeInfoVOSBean data, int position) {
                ItemPoundInfoBinding binding = DataBindingUtil.bind(this.itemView);
                // Shows only the part of firstTime before its first space.
                ViewUtils.setText(binding.dateText, data.firstTime.substring(0, data.firstTime.indexOf(" ")));
                // gross and tare get a 千克 (kilogram) suffix when present and show blank otherwise.
                ViewUtils.setText(binding.grossText, !TextUtils.isEmpty(data.gross) ? data.gross + "千克" : "");
                ViewUtils.setText(binding.tareText, !TextUtils.isEmpty(data.tare) ? data.tare + "千克" : "");
                // A row is checked exactly when the record's position field equals this row's
                // index, which onItemSelected keeps in step.
                binding.checkBox.setChecked(position == data.position);
                // The listener is set on every bind and captures this bind's record and index.
                binding.itemLayout.setOnClickListener(v -> {
                    if (outerAdapter().mOnClickListener != null) {
                        outerAdapter().mOnClickListener.onItemClick(v, data, position);
                    }
                });
            }

            /**
             * Reaches the enclosing adapter so the holder reads its current listener at tap time.
             */
            private PoundInfoAdapter outerAdapter() {
                return PoundInfoAdapter.this;
            }
        }
    }
}
