/*
 * Holds final references to thirty-eight views of one layout. They are eleven LinearLayout
 * sections, nineteen TextViews, three BLRecyclerViews, two EditTexts, a ScrollView, a
 * com.amap.api.maps MapView and a MapContainer. WeighingDetailBindingImpl finds every view and
 * passes it through the protected constructor, which stores each argument in the field of the same
 * name. The fields are final and public, so screen code works with the views through them directly
 * and never repeats a lookup.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.common.utils.MapContainer;

public abstract class WeighingDetailBinding extends ViewDataBinding  {


    /**
     * Thirty-eight view parameters follow localFieldCount, and their order matches neither the
     * layout nor the alphabet. The subclass must therefore pair each slot with its position
     * exactly. Two arguments of the same type, such as the two EditTexts or the three
     * BLRecyclerViews, would be swapped silently by a slip.
     */
    protected WeighingDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout leaseEmptyCar
        , LinearLayout leaseFullCar
        , MapView mapView
        , LinearLayout myEmptyCar
        , LinearLayout myFullCar
        , TextView btnEdit
        , TextView btnPound
        , TextView button
        , LinearLayout editGone
        , ScrollView scrollView
        , LinearLayout llEdit
        , LinearLayout llFeeVos
        , LinearLayout llPound
        , LinearLayout llRemark
        , LinearLayout llContainer
        , LinearLayout llTotal
        , MapContainer mapContainer
        , TextView tvNoMap
        , BLRecyclerView recycler
        , BLRecyclerView repairFeeRecycler
        , BLRecyclerView totalRecycle
        , TextView tvAddNumber
        , TextView tvCenterContent
        , TextView tvCustomerContent
        , TextView tvDriver
        , TextView tvFullLoad
        , TextView tvLicense
        , TextView tvOtherFee
        , TextView tvPhone
        , TextView tvProjectName
        , TextView tvRemark
        , TextView tvStaff
        , TextView tvTransactionDate
        , EditText etWeightEmptyLease
        , TextView tvWeightEmptyMy
        , EditText etWeightLeaseFull
        , TextView tvYsFee
        , TextView tvZxFee
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leaseEmptyCar = leaseEmptyCar;
        this.leaseFullCar = leaseFullCar;
        this.mapView = mapView;
        this.myEmptyCar = myEmptyCar;
        this.myFullCar = myFullCar;
        this.btnEdit = btnEdit;
        this.btnPound = btnPound;
        this.button = button;
        this.editGone = editGone;
        this.scrollView = scrollView;
        this.llEdit = llEdit;
        this.llFeeVos = llFeeVos;
        this.llPound = llPound;
        this.llRemark = llRemark;
        this.llContainer = llContainer;
        this.llTotal = llTotal;
        this.mapContainer = mapContainer;
        this.tvNoMap = tvNoMap;
        this.recycler = recycler;
        this.repairFeeRecycler = repairFeeRecycler;
        this.totalRecycle = totalRecycle;
        this.tvAddNumber = tvAddNumber;
        this.tvCenterContent = tvCenterContent;
        this.tvCustomerContent = tvCustomerContent;
        this.tvDriver = tvDriver;
        this.tvFullLoad = tvFullLoad;
        this.tvLicense = tvLicense;
        this.tvOtherFee = tvOtherFee;
        this.tvPhone = tvPhone;
        this.tvProjectName = tvProjectName;
        this.tvRemark = tvRemark;
        this.tvStaff = tvStaff;
        this.tvTransactionDate = tvTransactionDate;
        this.etWeightEmptyLease = etWeightEmptyLease;
        this.tvWeightEmptyMy = tvWeightEmptyMy;
        this.etWeightLeaseFull = etWeightLeaseFull;
        this.tvYsFee = tvYsFee;
        this.tvZxFee = tvZxFee;
    }
    public final LinearLayout leaseEmptyCar;
    public final LinearLayout leaseFullCar;
    public final MapView mapView;
    public final LinearLayout myEmptyCar;
    public final LinearLayout myFullCar;
    public final TextView btnEdit;
    public final TextView btnPound;
    /**
     * The field named button is a TextView, not a Button.
     */
    public final TextView button;
    public final LinearLayout editGone;
    /**
     * This field is filled from the view whose id is layout (slot 3); no view has the id
     * scrollView.
     */
    public final ScrollView scrollView;
    public final LinearLayout llEdit;
    public final LinearLayout llFeeVos;
    public final LinearLayout llPound;
    public final LinearLayout llRemark;
    /**
     * llContainer is the one field filled from a tagged view (slot 2) rather than by id, so the
     * subclass also clears that view's tag.
     */
    public final LinearLayout llContainer;
    public final LinearLayout llTotal;
    /**
     * MapContainer comes from com.melvetix.common.utils, not from a view package, yet it is cast
     * from a layout view slot like the others.
     */
    public final MapContainer mapContainer;
    /**
     * Filled from the view with id noMap.
     */
    public final TextView tvNoMap;
    public final BLRecyclerView recycler;
    public final BLRecyclerView repairFeeRecycler;
    public final BLRecyclerView totalRecycle;
    public final TextView tvAddNumber;
    public final TextView tvCenterContent;
    public final TextView tvCustomerContent;
    public final TextView tvDriver;
    public final TextView tvFullLoad;
    public final TextView tvLicense;
    public final TextView tvOtherFee;
    public final TextView tvPhone;
    public final TextView tvProjectName;
    public final TextView tvRemark;
    public final TextView tvStaff;
    public final TextView tvTransactionDate;
    /**
     * This is declared as EditText, and etWeightLeaseFull is the only other EditText here;
     * tvWeightEmptyMy beside it is a plain TextView.
     */
    public final EditText etWeightEmptyLease;
    public final TextView tvWeightEmptyMy;
    public final EditText etWeightLeaseFull;
    public final TextView tvYsFee;
    public final TextView tvZxFee;


}
