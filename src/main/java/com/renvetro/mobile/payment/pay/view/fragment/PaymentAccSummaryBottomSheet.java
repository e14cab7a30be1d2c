/*
 * Bottom sheet listing SummaryItem rows through a SummaryAdapter, with an optional banner above
 * them. getInstance puts the items in the arguments and hands the listener and accessibility
 * manager to fields; onCreateView inflates the binding, and onActivityCreated reads the items back
 * and wires up the list. When the banner flag is set, onResume shows a shimmer placeholder until
 * showBanner fills in content; tapping the banner runs the given callback and then dismisses the
 * sheet.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentUtils;

import paymentsummary.SummaryAdapter;
import paymentcallback.SummaryCallback;
import accessibility.AccessibilityManager2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.payment.databinding.PaymentDrawerSummeryBinding;
import com.renvetro.mobile.payment.pay.data.model.SummaryItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class PaymentAccSummaryBottomSheet extends BottomSheetDialogFragment {
    public static final int HEADER_ITEM = 0;
    public static final int DUE_ITEM = 1;
    public static final int ANY_ITEM = 2;
    public static final int FOOTER_ITEM = 3;
    
    private PaymentDrawerSummeryBinding mBinding;
    /**
     * The listener and accessibility manager are held only in fields, not in the arguments, so a
     * sheet recreated by the system has neither; onActivityCreated checks the accessibility
     * manager for null.
     */
    private SummaryCallback listener;
    private AccessibilityManager2 mAccessibilityManager;
    
    /**
     * Two-argument variant: no banner flag is stored, so it reads as false and the banner stays
     * off, and no accessibility manager is set.
     */
    public static BottomSheetDialogFragment getInstance(ArrayList<SummaryItem> items, SummaryCallback listenerHandler) {
        
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", items);
        BottomSheetDialogFragment rptbs = new PaymentAccSummaryBottomSheet();
        rptbs.setArguments(bundle);
        ((PaymentAccSummaryBottomSheet) rptbs).setSelectionListener(listenerHandler);
        return rptbs;
    }
    
    private void setAccessibility(AccessibilityManager2 accessibility) {
        this.mAccessibilityManager = accessibility;
    }
    
    public static BottomSheetDialogFragment getInstance(ArrayList<SummaryItem> items, SummaryCallback listenerHandler,
            AccessibilityManager2 mAccessibilityManager, boolean showBannerContainer) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", items);
        bundle.putBoolean("isShowEppBanner", showBannerContainer);
        BottomSheetDialogFragment rptbs = new PaymentAccSummaryBottomSheet();
        rptbs.setArguments(bundle);
        ((PaymentAccSummaryBottomSheet) rptbs).setSelectionListener(listenerHandler);
        ((PaymentAccSummaryBottomSheet) rptbs).setAccessibility(mAccessibilityManager);
        return rptbs;
    }
    
    /**
     * Uses mBinding, so it only works after onCreateView.
     */
    public void hideBannerAndSeparator(){
        mBinding.eppBanner.hideBanner();
        mBinding.separatorBanner.setVisibility(View.GONE);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With accessibility on, the window's topmost view is excluded on its own; NO does not
        // hide descendants, so the rows stay reachable.
        if (mAccessibilityManager != null)
            if (mAccessibilityManager.isEnabled())
                mBinding.getRoot().getRootView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        
        // Items come from the bundle written by getInstance, so the sheet must be built through
        // one of those methods.
        ArrayList<SummaryItem> data = getArguments().getParcelableArrayList("data");
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator itemAnimator =
                mBinding.summaryRecyclerView.getItemAnimator();
        // Change animations are turned off, so a changed row is redrawn in place instead of
        // cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator)
                    .setSupportsChangeAnimations(false);
        }
        mBinding.summaryRecyclerView.setLayoutManager(layoutManager);
        SummaryAdapter adapter = new SummaryAdapter(data);
        adapter.setListener(listener);
        
        mBinding.summaryRecyclerView.setAdapter(adapter);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = PaymentDrawerSummeryBinding.inflate(inflater, container, false);
        View root = mBinding.getRoot();
        return root;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The shimmer starts on every resume while the flag is set, not only the first time.
        if (getArguments() != null && getArguments().getBoolean("isShowEppBanner")) {
            showBannerContainerWithShimmer();
        }
    }
    
    public void setSelectionListener(SummaryCallback listener) {
        this.listener = listener;
    }
    
    public void showBanner(String title, String description, String image, Runnable runnable){
        getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Nothing is shown unless both title and description are non-empty; the image is optional
        // and is resolved from a drawable name.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
            if (!TextUtils.isEmpty(image)) {
                int resource = PaymentUtils.getDrawableIdByName(getContext(), image);
                mBinding.eppBanner.setRightImage(resource);
            }
            
            // A banner tap runs the caller's runnable, if there is one, and then dismisses the
            // sheet.
            mBinding.eppBanner.showBanner(title, description, () -> {
                if(runnable!=null){
                    runnable.run();
                }
                dismiss();
            });
        }
    }
    
    public void showBannerContainerWithShimmer(){
        mBinding.eppBanner.setVisibility(View.VISIBLE);
        mBinding.eppBanner.showBannerShimmer();
        mBinding.separatorBanner.setVisibility(View.VISIBLE);
    }
}
