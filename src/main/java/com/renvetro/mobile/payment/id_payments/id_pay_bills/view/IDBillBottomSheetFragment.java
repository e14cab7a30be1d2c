/*
 * Shows a subclass-supplied list of items in a RecyclerView inside a dialog pinned to the bottom
 * of the screen. onCreateView inflates the binding, asks the subclass for its view model, and runs
 * initView, which hides the header's left icon, wires the right icon to dismiss, and builds the
 * adapter from getCurrencyItems. After that the onInitComplete hook runs. A row click shows a tick
 * on that row's holder and hands the item to onItemSelected. onActivityCreated then sizes the
 * window to full width and 85% of the screen height, and applies any animation set through
 * setWindowStyleAnimation.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.CitiRecyclerAdapter;

import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionIdBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class IDBillBottomSheetFragment <V extends CommonBaseViewModel> extends CommonBaseDialogFragment {
    private ColorDrawable backgroundDrawable;
    /**
     * -1 means no custom window animation, so onActivityCreated leaves the dialog's default in
     * place.
     */
    private int windowAnimation = -1;
    protected List<CitiRecyclerItem> items = new ArrayList<>();
    protected LayoutCurrencySelectionIdBinding binding;
    protected CitiRecyclerAdapter adapter;
    protected String title;
    protected V viewModel2;

    private CitiRecyclerAdapter createAdapter(Context context) {
        // getCurrencyItems is called once, when initView builds the adapter; later changes to what
        // it returns are not picked up by this adapter.
        return new CitiRecyclerAdapter(context, getCurrencyItems(), (holder, view, position, dataItem) -> {
            onRowClicked(holder, view, position, dataItem);
        });
    }

    private void onRowClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem dataItem) {
        // The tick is shown on the clicked holder before the subclass is told of the selection.
        holder.showTickeIcon();
        onItemSelected(dataItem);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    protected void onInitComplete(){
        //do nothing
    };

     /**
      * Dividing by a double keeps the fraction: with heightPixels 2000 and percent 85 this gives
      * 2000 * 0.85 = 1700, whereas integer division would turn 85/100 into 0.
      */
     public int getHeightPercent(int percent) { //send percent in range 0 to 100
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        return (int) (height * (percent/(double)100));
    }

    /**
     * Requires binding to be inflated already; onCreateView calls this right after inflating.
     */
    public void initView() {

        binding.rightArrowHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        binding.rightArrowHeader.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
        binding.rightArrowHeader.setRightIconOnClickListener(view -> {
            onCloseClicked(view);
        });

        RecyclerView.ItemAnimator itemAnimator = binding.currencySelectionRecyclerView.getItemAnimator();
        // Turning off change animations makes a changed row redraw in place instead of
        // cross-fading.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext());
        adapter = createAdapter(getContext());
        // The RecyclerView's size does not depend on its adapter's contents, so item changes need
        // not trigger a relayout of the list itself.
        binding.currencySelectionRecyclerView.setHasFixedSize(true);
        binding.currencySelectionRecyclerView.setLayoutManager(verticalLayoutManager);
        binding.currencySelectionRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        // Both the activity and the dialog can be absent, for example when the fragment is not
        // shown as a dialog; in that case the window is left unstyled.
        if (getActivity() != null && getDialog() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            // -1 is MATCH_PARENT, so the sheet spans the full width and 85% of the display height.
            getDialog().getWindow().setLayout(-1, getHeightPercent(85));
            getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);
            if (windowAnimation != -1) {
                getDialog().getWindow().getAttributes().windowAnimations = windowAnimation;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The title feature must be removed before the dialog's content is set, which happens
        // after this method returns the root view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(inflater, AppResources.layout.layout_currency_selection_id, parent,
                false);
        // The view model is created before initView and onInitComplete, so subclass code running
        // there can use viewModel2.
        viewModel2 = createViewModel();
        initView();
        onInitComplete();
        return binding.getRoot();
    }

    /**
     * Takes effect only if called before onActivityCreated, where the value is copied into the
     * window attributes.
     */
    public void setWindowStyleAnimation(int resId) {
        windowAnimation = resId;
    }

    public abstract V createViewModel();

    public abstract List<CitiRecyclerItem> getCurrencyItems();

    public abstract void onItemSelected(CitiRecyclerItem dataItem);

    public interface BillBottomSheetMarker {

    }
}
