/*
 * Shows a list of relationships taken from the "InvestPortfolioSelectionData" argument and ticks
 * the one that matches the selected id. On a tap it passes the chosen RelationshipItem to the
 * registered listener and pops the back stack. onCreateView drives the flow: it inflates the
 * binding, runs readArguments, then initView, which builds rows through createRelationshipItems,
 * and then sends an analytics event. The caller must set arguments carrying that selection, and
 * must call setListener before the user can tap a row.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import wealth.dashboard.SimpleDashboardViewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.analytics2.AnalyticsTracker;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.FragmentWtRelationshipAccountListBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.RelationshipItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.RelationshipManagerSelection;
import com.renvetro.mobile.payment.pay.data.model.ObjectRecyclerDataItem;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class WTRelationshipManagerSelectionFragment extends BaseFragment {
    @Inject
    DashboardNavigator navigator;
    /**
     * Assigned in onCreateView; readArguments, initView and applyHeaderAccessibility all
     * dereference it.
     */
    FragmentWtRelationshipAccountListBinding binding;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AnalyticsTracker analytics;

    private SimpleDashboardViewModel viewModel;
    OnRelationshipSelectedListener listener;
    Bundle arguments;
    /**
     * Stays null unless the arguments hold a non-null selection; createRelationshipItems iterates
     * it, so that selection is required.
     */
    private List<RelationshipItem> relationshipItems;
    private String selectedRelationshipId;

    public interface OnRelationshipSelectedListener {
        void onRelationshipSelected(RelationshipItem relationshipItem);
    }

    private List<CitiRecyclerItem> buildListItems() {
        List<CitiRecyclerItem> list = new ArrayList<>();
        list.addAll(createRelationshipItems());
        return list;
    }

    /**
     * Sets no arguments, but readArguments calls containsKey on them, so the caller must supply a
     * bundle before the view is created.
     */
    public static WTRelationshipManagerSelectionFragment newInstance() {
        return new WTRelationshipManagerSelectionFragment();
    }

    private void onHeaderRightClicked(View v) {
        navigateBack();
    }

    private void navigateBack() {
        navigator.popBackStack();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        CitiStatusBarUtil.setStatusBarColor(this.getActivity(), getResources().getColor(2131100936),
                false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Unlike entry, the exit color is resolved from a theme attribute and the flag passed is
        // true.
        CitiStatusBarUtil.setStatusBarColor(this.getActivity(),
                resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114),
                true);
    }

    /**
     * Runs only when accessibility is on; %S upper-cases both parts, so right action text "Done"
     * gives the description "DONE BUTTON".
     */
    private void applyHeaderAccessibility(){
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.rlsHeaderview.getHeaderRightActionTextView().setContentDescription(String.format("%S %S", binding.rlsHeaderview.getHeaderRightActionText(), "Button"));
        }
    }

    @NonNull
    @Override
    protected SimpleDashboardViewModel getViewModel() {
        // Calls the factory directly rather than through a ViewModelProvider, so the result is not
        // kept in the fragment's ViewModelStore.
        viewModel = viewModelFactory.create(SimpleDashboardViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWtRelationshipAccountListBinding.inflate(inflater,container,false);
        // readArguments must come before initView, which builds the rows from relationshipItems;
        // the analytics event fires each time the view is created.
        readArguments();
        initView();
        analytics.trackLinkWithData("wealth_select_relationship", null);
        return binding.getRoot();
    }

    public void readArguments() {
        // The header's right action only navigates back and never notifies the listener.
        binding.rlsHeaderview.setRightTextOnClickListener(this::onHeaderRightClicked);
        arguments = getArguments();
        if (arguments.containsKey("InvestPortfolioSelectionData")) {
            RelationshipManagerSelection relationshipSelection = (RelationshipManagerSelection) arguments
                    .getSerializable("InvestPortfolioSelectionData");
            if (relationshipSelection != null) {
                relationshipItems = relationshipSelection.getSourceGroupAccounts();
                selectedRelationshipId = relationshipSelection.getSelectedRelationshipId();
            }
        }
    }

    public void setListener(OnRelationshipSelectedListener listener) {
        this.listener = listener;
    }

    public void initView() {
        binding.rlsHeaderview.setHeaderTitleText("Select relationship");
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        RecyclerView.ItemAnimator itemAnimator = binding.rlsRecyclerview
                .getItemAnimator();
        // Turning off change animations stops the default cross-fade when a row's item changes.
        if (itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        binding.rlsRecyclerview.setLayoutManager(lm);
        CitiRecyclerAdaptor citiRecyclerAdaptor = new CitiRecyclerAdaptor(getContext(),
                buildListItems(), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder citiViewHolder, View view, int i, CitiRecyclerDataItem citiRecyclerDataItem) {
                citiViewHolder.showTickeIcon();
                if (citiRecyclerDataItem instanceof ObjectRecyclerDataItem)
                    listener.onRelationshipSelected((RelationshipItem) ((ObjectRecyclerDataItem) citiRecyclerDataItem).getObject());
                navigateBack();
            }
        });
        binding.rlsRecyclerview.setAdapter(citiRecyclerAdaptor);

        applyHeaderAccessibility();
    }

    /**
     * A row is selected when its id equals selectedRelationshipId, compared with the null-tolerant
     * TextUtils.equals, or when both ids are empty or null. Example: a selected id of "R2" with
     * ids "R1" and "R2" ticks only R2; a null selected id with ids "" and "R1" ticks the first.
     * Rows keep the order of relationshipItems.
     */
    public List<CitiRecyclerItem> createRelationshipItems() {
        List<CitiRecyclerItem> citiRecyclerItems = new ArrayList<>();
        citiRecyclerItems.clear();
        for (RelationshipItem relationshipItem : relationshipItems) {
            boolean isSelected = TextUtils.equals(selectedRelationshipId, relationshipItem.getRelationshipId());
            boolean noAccSelected = TextUtils.isEmpty(selectedRelationshipId) && TextUtils.isEmpty(relationshipItem.getRelationshipId());
            boolean selected = isSelected || noAccSelected;
            // Wrapping relationshipItem as the row's object lets onCellClicked recover it with
            // getObject.
            CitiRecyclerItem citiRecyclerDataItem = new ObjectRecyclerDataItem(6, relationshipItem.getRelationshipName(), null, null, null, null, -1, -1, selected, false, relationshipItem);
            citiRecyclerItems.add(citiRecyclerDataItem);
        }
        return citiRecyclerItems;
    }
}
