/*
 * Shows a bottom sheet that lists four selectable pay types under a section header and reports the
 * tapped type to a SelectionListener supplied by the caller. getInstance stores the contact data
 * in the arguments Bundle and the listener in a field. onCreateView inflates the binding;
 * onActivityCreated, which runs after it, builds the rows from the data and attaches an adapter
 * whose click handler forwards the tapped row's value. show wraps the normal dialog show so that
 * failures are logged instead of thrown.
 */
package com.renvetro.mobile.payment.payid.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.PaymentDrawerSummeryBinding;
import com.renvetro.mobile.payment.paynow.data.model.MobileValidation.PayNowContactListViewData;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import items.SelectableDataItem;
import app.logging2.Logger2;
import selection.SelectionListener;

import java.util.ArrayList;
import java.util.List;

public class PayIDTypeBottomSheet extends BottomSheetDialogFragment {

    /**
     * Key under which getInstance stores the data and onActivityCreated reads it back; both sides
     * must use this same constant.
     */
    private static final String DATA_KEY = "data";
    /**
     * Set in onCreateView and null before it, so onActivityCreated depends on running after
     * inflation.
     */
    private PaymentDrawerSummeryBinding mBinding;
    /**
     * Receives the pay-type string of the tapped row, for example "EMAIL" when the third list
     * position is tapped.
     */
    private SelectionListener mSelectionListener;

    /**
     * The listener is kept only in a field, not in the arguments Bundle. If the system recreates
     * the fragment, the data comes back from the Bundle but the listener is null, so the
     * recreated sheet dismisses itself in onActivityCreated.
     */
    public static BottomSheetDialogFragment getInstance(PayNowContactListViewData prepostData,
                                                        SelectionListener selectionListener) {
        Bundle args = new Bundle();
        args.putParcelable(DATA_KEY, prepostData);
        PayIDTypeBottomSheet payNowSourceTypeBottomSheet = new PayIDTypeBottomSheet();
        payNowSourceTypeBottomSheet.setSelectionListener(selectionListener);
        payNowSourceTypeBottomSheet.setArguments(args);
        return payNowSourceTypeBottomSheet;
    }

    /**
     * Builds a new list on each call: one header followed by four data rows, in the order they are
     * displayed.
     */
    private List<CitiRecyclerItem> getPayTypeRecyclerItem(PayNowContactListViewData payNowContactListViewData) {
        List<CitiRecyclerItem> listCitiRecyclerItems = new ArrayList<>();
        // The header shows the account type and takes position 0, so the data rows sit at
        // positions 1 to 4.
        CitiRecyclerSectionItem citiRecyclerSectionItem = new CitiRecyclerSectionItem(payNowContactListViewData.getAccountType());
        citiRecyclerSectionItem.setTextColor(R.color.citiBlue);
        listCitiRecyclerItems.add(citiRecyclerSectionItem);

        // Each row's title is text from the data, while its value is the fixed pay-type string;
        // the value, not the title, is what the listener receives.
        listCitiRecyclerItems.add(getRecyclerDataItem("MOBILE", payNowContactListViewData.getStatusText()));
        listCitiRecyclerItems.add(getRecyclerDataItem("EMAIL", payNowContactListViewData.getCountryCode()));
        listCitiRecyclerItems.add(getRecyclerDataItem("AUSTRALIAN_BUSINESS_NUMBER", payNowContactListViewData.getDisplayName()));
        listCitiRecyclerItems.add(getRecyclerDataItem("ORGANISATION_IDENTIFIER", payNowContactListViewData.getMaskedNumber()));
        return listCitiRecyclerItems;
    }

    /**
     * The click handler casts each item to SelectableDataItem and reads getValue, which is why
     * every row is built as that type with payType as its value. The remaining arguments are the
     * same for every row.
     */
    private CitiRecyclerDataItem getRecyclerDataItem(String payType, String title) {
        return new SelectableDataItem(
                5,
                title, null, null, null, null, -1, -1, false, false, payType);
    }

    private void setSelectionListener(SelectionListener selectionListener) {
        this.mSelectionListener = selectionListener;
    }

    /**
     * This runs after onCreateView, so mBinding is already inflated. Without a listener (the
     * sheet was recreated by the system) the sheet is dismissed, as a selection could not be
     * delivered. If the arguments or the data are missing or null, the list stays empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mSelectionListener == null) {
            dismissAllowingStateLoss();
            return;
        }
        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey(DATA_KEY)) {
            PayNowContactListViewData payNowContactListViewData =
                    bundle.getParcelable(DATA_KEY);
            if (null != payNowContactListViewData) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                // Change animations are turned off so that an updated row redraws in place instead
                // of cross-fading.
                RecyclerView.ItemAnimator itemAnimator = mBinding.summaryRecyclerView.getItemAnimator();
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }

                // The RecyclerView lays out no rows until a layout manager is set.
                mBinding.summaryRecyclerView.setLayoutManager(linearLayoutManager);
                CitiRecyclerAdaptor mCitiRecyclerAdaptor = new CitiRecyclerAdaptor(this.getContext(),
                        getPayTypeRecyclerItem(payNowContactListViewData),
                        (viewHolder, view, position, citiRecyclerDataItem) -> {
                            // The listener is set here, as a sheet without one was dismissed above.
                            viewHolder.showProgress();
                            if(mSelectionListener != null){
                                mSelectionListener.onItemSelected(((SelectableDataItem)citiRecyclerDataItem).getValue());
                            }
                        });
                mBinding.summaryRecyclerView.setAdapter(mCitiRecyclerAdaptor);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        mBinding = PaymentDrawerSummeryBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Errors from super.show, such as an IllegalStateException when the manager has already
        // saved its state, are logged with their message only and not rethrown. The caller then
        // gets no sign that the sheet did not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Logger2.error("Exception during show in PayIDTypeBottomSheet " + e.getMessage());
        }
    }
}
