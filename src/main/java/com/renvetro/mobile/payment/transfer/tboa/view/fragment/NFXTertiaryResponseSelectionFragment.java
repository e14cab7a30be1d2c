/*
 * Tertiary level of the same reason picker. It sets the inherited tertiary flag on attach, so the
 * base class reads, lists and handles taps on sub-reasons, then restyles the header once the view
 * exists. After a pick, the base class clicks this screen's right header icon, which opens the
 * nature_of_fx deep link.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import constants.PaymentConstants;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;

import com.renvetro.mobile.payment.R;

public class NFXTertiaryResponseSelectionFragment extends NFXSecondaryResponseSelectionFragment  {

    public static Fragment newInstance(SelectionListener listener, ObservableMap<String, ObservableMap<String,String>> stateMap) {
        Fragment fragment = new NFXTertiaryResponseSelectionFragment();
        ((NFXTertiaryResponseSelectionFragment)fragment).listener = listener;
        ((NFXTertiaryResponseSelectionFragment)fragment).stateMap = stateMap;
        return fragment;
    }
    /**
     * Runs after the base onCreateView, so it overrides bindTitles: it shows the right icon and
     * the divider, hides the intro title, and uses the back chevron.
     */
    private void styleTertiaryHeader(){
        binding.selectionHeader.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
        binding.headerLine.setVisibility(View.VISIBLE);
        binding.selectionHeader.setHeaderLeftActionIconID(R.drawable.ic_back_chevron);
        binding.selectionHeader.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("PnT_PoT_310","Lbl_Pnt_TransactionType",stateMap,PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        binding.titleTextView.setVisibility(View.GONE);
    }

    /**
     * Private, so it adds a second analytics event rather than replacing the one the base class
     * sends from onCreateView.
     */
    private void persistState(){
        stateStore.trackLinkWithData("transaction_type_state",  PaymentAnalytics.getSharedInstance().paymentsPageEvents(
                PaymentUtils.getMapValueOrDefault("PnT_PoT_310","Lbl_Pnt_TransactionType",stateMap,PaymentConstants.DefaultStrings.DEFAULT_TEXT)
        ));
    }
    /**
     * Uses the same nature_of_fx tag the secondary screen used when it pushed this fragment.
     */
    private void onRightActionClicked(View view) {
        navigator.openDeepLink("nature_of_fx");
    }

    private void setupRightListener() {
        binding.selectionHeader.getHeaderRightActionIcon().setOnClickListener(this::onRightActionClicked);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        styleTertiaryHeader();
        setupRightListener();
        persistState();
    }

    /**
     * The flag must be set before onCreateView, where readArguments and createAdapter branch on
     * it.
     */
    @Override
    public void onAttach(Context context) {
        // Makes the shared base logic work on the tertiary reasons
        tertiary=true;
        super.onAttach(context);

    }

    /**
     * Clearing the flag on detach makes the instance take the secondary branches again if it is
     * attached anew.
     */
    @Override
    public void onDetach() {
        tertiary = false;
        super.onDetach();
    }
}
