/*
 * Shows one level of nature-of-transaction reasons as a tappable list and records the choice in a
 * shared NFXSelectedData. onCreateView reads the reason list and the current selection from the
 * arguments, builds rows with the matching entry ticked, and wires up the header. Tapping a
 * secondary reason either commits it and goes back, or, when it has sub-reasons, pushes the
 * tertiary screen with those sub-reasons and the same selection, listener and label map. The
 * tertiary subclass reuses all of this by setting the tertiary flag before attach, which switches
 * the lists, builders and click branches to sub-reasons.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import app.analytics2.AnalyticsTracker;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import constants.PaymentConstants;
import navigation2.DashboardView;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.LayoutNatureOfFxLevelsBinding;
import com.renvetro.mobile.payment.transfer.tboa.data.model.NFXSelectedData;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransactionTypeResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Expects the arguments "fxData" (the reasons for the level shown) and "fxSelectedData". listener
 * and stateMap are set only by newInstance and are not kept in the arguments.
 */
public class NFXSecondaryResponseSelectionFragment extends CommonBaseFragment  {

    @Inject
    protected DashboardView navigator;

    @Inject
    protected AnalyticsTracker stateStore;

    /**
     * readArguments fills only one of these two lists, chosen by the tertiary flag.
     */
    private List<TransactionTypeResponse.SecondaryTransferReasons> secondaryReasons = new ArrayList<>();
    private List<TransactionTypeResponse.TertiaryTransferReasons> tertiaryReasons = new ArrayList<>();
    protected LayoutNatureOfFxLevelsBinding binding;
    /**
     * The secondary reason tapped last; its tertiary list decides whether the pick is committed or
     * the next level opens.
     */
    private TransactionTypeResponse.SecondaryTransferReasons selectedSecondary;
    /**
     * The selection shared by both levels. The pending fields hold the tapped secondary reason,
     * and the committed fields hold what the listener receives.
     */
    private NFXSelectedData selectedData;
    protected ObservableMap<String, ObservableMap<String, String>> stateMap;
    /**
     * Backing list for the adapter; both builders clear this one list, refill it and return it.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    /**
     * True only in the tertiary subclass, between its onAttach and onDetach. readArguments,
     * createAdapter and onItemClicked all branch on it.
     */
    protected boolean tertiary;
    protected SelectionListener listener;

    /**
     * Shows the intro title and hides the right header icon; the tertiary screen reverses both
     * later, in onActivityCreated. Texts come from stateMap through getMapValueOrDefault, with
     * DEFAULT_TEXT as the fallback.
     */
    private void bindTitles(){
        binding.titleTextView.setVisibility(View.VISIBLE);
        binding.selectionHeader.getHeaderRightActionIcon().setVisibility(View.GONE);
        binding.titleTextView.setText(PaymentUtils.getMapValueOrDefault("PnT_PoT_310","Lbl_Pnt_NatureofTxnInfo",stateMap,PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        binding.selectionHeader.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("PnT_PoT_310","Lbl_Pnt_BeforeYouProceed",stateMap,PaymentConstants.DefaultStrings.DEFAULT_TEXT));
    }

    /**
     * Sends one analytics link event built from the header label. Because this method is private,
     * the tertiary screen's persistState does not replace it, and both events fire there.
     */
    private void persistState(){
        stateStore.trackLinkWithData("transaction_type_state",  PaymentAnalytics.getSharedInstance().paymentsPageEvents(
                PaymentUtils.getMapValueOrDefault("PnT_PoT_310","Lbl_Pnt_BeforeYouProceed",stateMap,PaymentConstants.DefaultStrings.DEFAULT_TEXT)
        ));
    }

    /**
     * Commits both levels. Callers pass the secondary description, tertiary description, secondary
     * code and tertiary code, in that order, whatever the parameter names say. A leaf secondary
     * reason passes empty strings for the tertiary pair.
     */
    private void updateSelection(String primaryResponseKey,String primaryResponseValue,String secondaryResponseKey,String secondaryResponseValue){
        selectedData.setSecondaryNfx(primaryResponseKey);
        selectedData.setSecondaryNfxKey(secondaryResponseKey);
        selectedData.setTertiaryNfx(primaryResponseValue);
        selectedData.setTertiaryNfxKey(secondaryResponseValue);
    }

    /**
     * Chooses the builder by level: tertiary rows are ticked against the pending secondary code
     * and the saved tertiary key, secondary rows against the saved secondary key. It dereferences
     * selectedData, so the arguments must have supplied it.
     */
    private CitiRecyclerAdaptor createAdapter(Context context) {
        return  tertiary? new CitiRecyclerAdaptor(context, buildTertiaryItems(tertiaryReasons,selectedData.getPendingSecondaryReasonCode(),selectedData.getTertiaryNfxKey()),
                this::onItemClicked):new CitiRecyclerAdaptor(context, buildSecondaryItems(secondaryReasons,selectedData.getSecondaryNfxKey()), this::onItemClicked);

    }

    /**
     * Turns each reason into a row and ticks the one whose code equals selectedLevel.
     * TextUtils.equals treats two nulls as equal, so when no key is saved, a reason without a code
     * is ticked.
     */
    private List<CitiRecyclerItem> buildSecondaryItems(List<TransactionTypeResponse.SecondaryTransferReasons> items,String selectedLevel) {
        this.items.clear();
        for (int i = 0; i < items.size(); i++) {
            CitiRecyclerItem cRDI = new CitiRecyclerDataItem(48,
                    items.get(i).getDescription(),"", "", "", "",
                    -1, -1, (TextUtils.equals(items.get(i).getCode(),selectedLevel)), false);
            cRDI.setRightIconType("Y");
            // Row corners depend on the index and the list size; a result of -1 leaves the row's
            // corners unset.
            int background = PaymentUtils.getListItemBackground(i,items.size());
            if(background != -1){
                cRDI.setCornerRaduis(background);
            }
            this.items.add(cRDI);
        }
        return this.items;
    }

    /**
     * Ticks a sub-reason only when the pending secondary code equals the committed one. For
     * example, if A was committed with A2 and the user now opens B, B differs from A, so rows are
     * compared to DEFAULT_TERTIARY_CODE and A2 stays unticked.
     */
    private List<CitiRecyclerItem> buildTertiaryItems(List<TransactionTypeResponse.TertiaryTransferReasons> items,String selectedSecondary,String selectedItem) {
        this.items.clear();
        for (int i = 0; i < items.size(); i++) {
            CitiRecyclerItem cRDI = new CitiRecyclerDataItem(48,
                    items.get(i).getDescription(),"", "", "", "",
                    -1, -1, (TextUtils.equals(items.get(i).getCode(),(selectedSecondary.equals(selectedData.getSecondaryNfxKey()))?selectedItem:PaymentConstants.DefaultStrings.DEFAULT_TERTIARY_CODE)), false);
            cRDI.setRightIconType("Y");
            int background = PaymentUtils.getListItemBackground(i,items.size());
            if(background != -1){
                cRDI.setCornerRaduis(background);
            }
            this.items.add(cRDI);
        }
        return this.items;
    }

    /**
     * The tick is shown before the range check, so an out-of-range position shows a tick but
     * changes nothing.
     */
    private void onItemClicked(CitiViewHolder viewHolder, View view, int position, CitiRecyclerDataItem dataItem) {
        viewHolder.showTickeIcon();
        // Tertiary pick: commits the pending secondary reason with the tapped sub-reason, notifies
        // the listener, then clicks the right header icon, which the tertiary screen binds to
        // opening the nature_of_fx deep link.
        if (tertiary && position >= 0 && position < (tertiaryReasons.size())) {
            updateSelection(selectedData.getPendingSecondaryReason(),tertiaryReasons.get(position).getDescription(),selectedData.getPendingSecondaryReasonCode(),tertiaryReasons.get(position).getCode());
            listener.onSelected(selectedData);
            binding.selectionHeader.getHeaderRightActionIcon().performClick();
        } else if(!tertiary && position >= 0 && position < (secondaryReasons.size())){
            // Recorded only as pending; nothing is committed until a reason without sub-reasons is
            // chosen.
            selectedSecondary = secondaryReasons.get(position);
            selectedData.setPendingSecondaryReasonCode(selectedSecondary.getCode());
            selectedData.setPendingSecondaryReason(selectedSecondary.getDescription());
            // Leaf reason: commits it with empty tertiary fields, notifies the listener, and
            // clicks the left icon to pop the back stack.
            if(selectedSecondary.getTertiaryReasons()==null || selectedSecondary.getTertiaryReasons().isEmpty()){
                updateSelection(secondaryReasons.get(position).getDescription(),"",secondaryReasons.get(position).getCode(),"");
                listener.onSelected(selectedData);
                binding.selectionHeader.getHeaderLeftActionIcon().performClick();
            }else {
                // The chosen reason has sub-reasons: open the tertiary level with them
                ArrayList<TransactionTypeResponse.TertiaryTransferReasons> list = new ArrayList<>(selectedSecondary.getTertiaryReasons());
                // The sub-reasons are copied into an ArrayList and travel under the same keys that
                // readArguments reads back in the tertiary screen.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("fxData", list);
                bundle.putParcelable("fxSelectedData", selectedData);
                // The new screen gets the same listener and stateMap, so its commit reaches the
                // same caller.
                navigator.pushFragment(bundle, NFXTertiaryResponseSelectionFragment.newInstance(this.listener,this.stateMap), NFXTertiaryResponseSelectionFragment.class, "nature_of_fx");
            }
        }
    }

    /**
     * Bound to the left header icon; it is also reached by a programmatic click after a leaf
     * secondary pick.
     */
    private void onBackClicked(View view) {
            navigator.popBackStack();
    }

    /**
     * No view model backs this screen; its data comes from the arguments and the fields.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        return null;
    }

    /**
     * The order matters: initView reads the arguments before the adapter is built, and the titles
     * are set after the header is styled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = LayoutNatureOfFxLevelsBinding.inflate(inflater, parent, false);
        initView();
        bindTitles();
        persistState();
        return binding.getRoot();
    }

    public static Fragment newInstance(SelectionListener listener, ObservableMap<String, ObservableMap<String,String>> stateMap) {
        Fragment fragment = new NFXSecondaryResponseSelectionFragment();
        ((NFXSecondaryResponseSelectionFragment)fragment).listener = listener;
        ((NFXSecondaryResponseSelectionFragment)fragment).stateMap = stateMap;
        return fragment;
    }
    /**
     * Implemented by the caller that started the selection; each commit branch calls it once.
     */
    public interface SelectionListener {
        /**
         * Receives the updated selection after a reason is picked.
         */
       void onSelected(NFXSelectedData data);

    }

    /**
     * Reads fxData into the current level's list, plus fxSelectedData. If fxData is missing, both
     * stay unset. Assumes getArguments() is non-null.
     */
    private void readArguments(){
        if(tertiary) {
            ArrayList<TransactionTypeResponse.TertiaryTransferReasons> list = getArguments().getParcelableArrayList("fxData");
            if(list!=null) {
                this.tertiaryReasons.addAll(getArguments().getParcelableArrayList("fxData"));
                this.selectedData = getArguments().getParcelable("fxSelectedData");
            }

        }else {
            ArrayList<TransactionTypeResponse.SecondaryTransferReasons> list = getArguments().getParcelableArrayList("fxData");
            if(list!=null) {
                this.secondaryReasons.addAll(getArguments().getParcelableArrayList("fxData"));
                this.selectedData = getArguments().getParcelable("fxSelectedData");
            }
        }
    }

    private void setupRecyclerView() {
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if(itemAnimator instanceof g_2)
            ((g_2) itemAnimator).S(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setClipToPadding(false);
    }

    private void bindAdapter() {
        CitiRecyclerAdaptor adapter = createAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupBackListener() {
        binding.selectionHeader.getHeaderLeftActionIcon().setOnClickListener(this::onBackClicked);
    }

    /**
     * Keeps the title's typeface but makes it bold, and sets the back icon's height to the
     * size20dp dimension, truncated to whole pixels.
     */
    private void styleHeader() {
        binding.selectionHeader.getHeaderTitleTextView().setTypeface(binding.selectionHeader.getHeaderTitleTextView().getTypeface(), Typeface.BOLD);
        int height = (int) getResources().getDimension(R.dimen.size20dp);
        ViewGroup.LayoutParams layoutParams = binding.selectionHeader.getHeaderLeftActionIcon().getLayoutParams();
        layoutParams.height = height;
        binding.selectionHeader.getHeaderLeftActionIcon().setLayoutParams(layoutParams);
    }


    /**
     * The adapter needs the lists and the selection that readArguments fills, so the arguments are
     * read before the list is bound.
     */
    private void initView() {
        styleHeader();
        readArguments();
        setupRecyclerView();
        bindAdapter();
        setupBackListener();
    }

}
