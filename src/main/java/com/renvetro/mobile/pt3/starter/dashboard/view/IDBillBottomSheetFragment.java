/*
 * Base for bottom-sheet dialogs that list selectable rows in a recycler view. onCreateView
 * inflates the layout, gets the subclass's view model, and wires the header close icon and an
 * adapter built from the subclass's items. It then calls the setUpContent hook. onActivityCreated
 * pins the dialog to the bottom at full width and 85% of screen height. Tapping a row shows its
 * tick icon and hands the row to the subclass through onItemClick.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.list.CitiRecyclerAdapter;

import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionIdBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class IDBillBottomSheetFragment<V extends CommonBaseViewModel>
        extends CommonBaseDialogFragment {

    protected CitiRecyclerAdapter adapter;
    /**
     * Shared row list that subclasses may fill in getItems; the adapter receives whatever list
     * getItems returns.
     */
    protected List<CitiRecyclerItem> items = new ArrayList<>();
    /**
     * Title of the row to show as selected; subclasses compare row titles against it when building
     * items.
     */
    protected String selectedTitle;
    protected LayoutCurrencySelectionIdBinding binding;
    protected V viewModel;
    /**
     * -1 leaves the dialog window's default animations in place.
     */
    private int windowAnimations = -1;
    /**
     * Set as the dialog window background in onActivityCreated.
     */
    private ColorDrawable backgroundDrawable;

    public abstract List<CitiRecyclerItem> getItems();

    public abstract void onItemClick(CitiRecyclerItem item);

    public abstract V createViewModel();

    /**
     * getItems is called here, once each time initView runs, so rows are built when the view is
     * created.
     */
    private CitiRecyclerAdapter createAdapter(Context context) {
        return new CitiRecyclerAdapter(
                context,
                getItems(),
                (holder, view, position, item) -> onItemSelected(holder, view, position, item));
    }

    private void onItemSelected(CitiViewHolder holder, View view,
                                int position, CitiRecyclerDataItem item) {
        // The tick icon is shown on the tapped holder before the subclass reacts; other rows are
        // not updated here.
        holder.showTickeIcon();
        onItemClick(item);
    }

    /**
     * Empty hook run last in onCreateView, after initView, for subclasses to add subscriptions or
     * extra content.
     */
    protected void setUpContent() {
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Converts a percentage to pixels of display height, truncated to int. For example, 85 on a
     * 2000-pixel-high display gives 0.85 × 2000 = 1700.
     */
    public int percentOfScreenHeight(int i) {
        return (int) ((((double) i) / 100) * getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Needs binding to be set, so it must run after inflation in onCreateView.
     */
    public void initView() {
        binding.rightArrowHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        binding.rightArrowHeader.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
        binding.rightArrowHeader.setRightIconOnClickListener(this::onCloseClicked);
        RecyclerView.ItemAnimator itemAnimator = binding.currencySelectionRecyclerView.getItemAnimator();
        // Turns off the cross-fade played when an item is redrawn in place.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = createAdapter(getContext());
        binding.currencySelectionRecyclerView.setHasFixedSize(true);
        binding.currencySelectionRecyclerView.setLayoutManager(linearLayoutManager);
        binding.currencySelectionRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        // Window sizing is skipped when there is no activity or no dialog.
        if (getActivity() != null && getDialog() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    percentOfScreenHeight(85));
            getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);
            if (windowAnimations != -1) {
                getDialog().getWindow().getAttributes().windowAnimations = windowAnimations;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Assumes the fragment is shown as a dialog; the title bar is removed before the content
        // is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = LayoutCurrencySelectionIdBinding.inflate(inflater, container, false);
        // The view model is created before initView, so subclasses can use it while building rows
        // and content.
        viewModel = createViewModel();
        initView();
        setUpContent();
        return binding.getRoot();
    }
}
