/*
 * Hosts a cross-border transfer amount screen built from two child fragments, a top one and a
 * bottom one, which it adds to its own containers and wires back to itself as their listener.
 * Callbacks from the children arrive here and are passed on to the other child: a country choice
 * goes to the top child together with the bottom child's view model, and a currency choice goes to
 * the bottom child. Busy and validity changes decide which proceed buttons are enabled. Every
 * lookup fetches the top child through the navigator's current fragment and the bottom child
 * through its active fragment, so both must still be attached for any routing to happen. A view
 * model flag decides whether the screen shows a single next arrow or a make-transfer and
 * save-payee pair, and both paths end in the bottom child's proceed handler.
 */
package com.renvetro.mobile.payment.transfer.crossborder.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.transfer.listener.CountrySelectionListener;
import app.transfer.listener.CurrencySelectionListener;
import app.transfer.crbadhoc.CrbAdhocPaymentViewModel;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentCrossBorderEneterAmountBinding;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Lifecycle order matters here: onCreateView inflates the binding and adds both children,
 * onActivityCreated then observes the view model, and onStop and onDestroyView pass their calls on
 * to the children directly.
 */
public class CRBCrossBorderEnterAmountFragment extends PaymentBaseFragment<CrbAdhocPaymentViewModel, FragmentCrossBorderEneterAmountBinding> implements OnRetryListener, CurrencySelectionListener, CountrySelectionListener,FragmentManager.OnBackStackChangedListener {

    /**
     * Factory bound to the FRAGMENT qualifier; getViewModel asks it for an instance only on its
     * first call.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Adds the two child fragments and later hands them back. Every lookup casts
     * getCurrentFragment to the top child and getActiveFragment to the bottom child, so any other
     * fragment type there raises ClassCastException.
     */
    @Inject
    DashboardView fragmentNavigator;

    /**
     * Set in onCreateView; every method that touches the buttons or the overlay needs it to be
     * set.
     */
    FragmentCrossBorderEneterAmountBinding binding;
    /**
     * Payee read from the payeeDescAccItem argument; it stays null when there are no arguments.
     * Every use checks it and its payment details for null before reading the remark.
     */
    PayEnterAmountDestinationAccountData payeeAccount;
    private CrbAdhocPaymentViewModel amountViewModel;
    /**
     * Built in onCreateView only if an activity is attached; while it is null, requests to show or
     * hide the loader do nothing.
     */
    private CitiFullScreenLoaderDialog loaderDialog;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on amountViewModel already having been created through getViewModel. Each
        // emission of contentLoaded refreshes the button labels.
        amountViewModel.contentLoaded.observe(this, textEnabled -> {
            updateButtonTexts(textEnabled);
        });
        // The back stack listener is added only while accessibility services are on, so visibility
        // notifications to the screen's fragments happen only in that mode; onDestroyView removes
        // the listener either way.
        if (mAccessibilityManager != null && mAccessibilityManager.isEnabled() && getActivity() != null) {
            getActivity().getSupportFragmentManager().addOnBackStackChangedListener(this);
        }
    }

    // Enables or disables the proceed buttons
    private void setProceedButtonsEnabled(boolean enabled) {
        // The next arrow is toggled on every call; the transfer button of the pair is toggled only
        // in save-payee mode, where the arrow is hidden.
        binding.crbCrossBorderNextArrow.setEnabled(enabled);
        if (getViewModel().isSavePayeeWithoutTransferEnabled()) {
            binding.llProceedSavePayeeBtn.makeTransferButton.setEnabled(enabled);
        }
    }

    private void setSavePayeeEnabled(boolean enabled) {
        // Has no effect outside save-payee mode, where this button's row is hidden.
        if (getViewModel().isSavePayeeWithoutTransferEnabled()) {
            binding.llProceedSavePayeeBtn.savePayeeButton.setEnabled(enabled);
        }
    }

    private void updateButtonTexts(Boolean textEnabled) {
        // Both labels come from getTextOrDefault under the same CRB_Adhoc_300 group, and are set
        // only in save-payee mode, where these buttons are shown.
        if (amountViewModel.isSavePayeeWithoutTransferEnabled()) {
            binding.llProceedSavePayeeBtn.makeTransferButton.setButtonText(amountViewModel.getTextOrDefault("CRB_Adhoc_300", "Btn_CRBAdhoc300_MakeTransfer"));
            binding.llProceedSavePayeeBtn.savePayeeButton.setButtonText(amountViewModel.getTextOrDefault("CRB_Adhoc_300", "Btn_CRBAdhoc300_SaveAndExit"));
        }

    }

    // to notify visible fragments —> top,bottom & host for enter amount screen
    private void notifyVisibleFragments() {

        if (getActivity() != null) {
            // Uses the activity's fragment manager, not the child one, so the walk covers every
            // fragment there; with zero or one fragment nothing is notified.
            int childCount = getActivity().getSupportFragmentManager().getFragments().size();
            if (childCount > 0) {
                if (childCount > 1) {
                    // Walks from the newest fragment down and stops at the first one whose tag is
                    // missing or is not one of the three screen tags. Example: if the last three
                    // tags are CRBCrossBorderEnterAmountFragment, enter_amount_fragment and
                    // adhoc_fragment, and an untagged fragment comes before them, those three are
                    // notified and the loop breaks at the untagged one.
                    for (int i = childCount - 1; i >= 0; i--) {

                        Fragment fragment = getActivity().getSupportFragmentManager().getFragments().get(i);
                        if (fragment.getTag() != null && (fragment.getTag().equals("enter_amount_fragment") || fragment.getTag().equals("adhoc_fragment") || fragment.getTag().equals("CRBCrossBorderEnterAmountFragment"))) {
                            // A matching fragment that is not a CommonBaseFragment is passed over
                            // without ending the walk.
                            if (fragment instanceof CommonBaseFragment) {
                                ((CommonBaseFragment) fragment).onFragmentVisible();
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        notifyVisibleFragments();
    }

    private void updateProceedVisibility() {
        // Save-payee mode swaps the single next arrow for the make-transfer and save-payee row;
        // otherwise the row is hidden. getViewModel here creates the view model if no earlier call
        // has.
        if (getViewModel().isSavePayeeWithoutTransferEnabled()) {
            binding.crbCrossBorderNextArrow.setVisibility(View.GONE);
            binding.llProceedSavePayeeBtn.llParentProceedSavePayeeBtn.setVisibility( View.VISIBLE);
        } else {
            binding.crbCrossBorderNextArrow.setVisibility(View.VISIBLE);
            binding.llProceedSavePayeeBtn.llParentProceedSavePayeeBtn.setVisibility(View.GONE);
        }

    }

    private void setLoading(boolean isLoading) {
        showOrHideLoader(isLoading);
    }

    private void showOrHideLoader(boolean isLoading) {
        if (loaderDialog != null) {
            if (isLoading) {
                loaderDialog.showLoading();
            } else {
                loaderDialog.hideLoading();
            }
        }
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must be inflated first, because updateProceedVisibility and
        // setupClickListeners both reach into it.
        binding = FragmentCrossBorderEneterAmountBinding.inflate(inflater, container, false);
        boolean isFromPaymentRefreshFlow = false;
        Bundle bundles = getArguments();
        if (bundles != null) {
            payeeAccount = bundles.getParcelable("payeeDescAccItem");
            // Absent arguments or a missing key leave the refresh flag false and payeeAccount
            // null.
            isFromPaymentRefreshFlow = bundles.getBoolean("isFromPaymentRefreshFlow", false);
        }
        updateProceedVisibility();

        // The top child gets the same arguments and this fragment as both of its listeners. The
        // bottom child also gets this fragment twice, plus the refresh flag. The tags match those
        // notifyVisibleFragments looks for.
        fragmentNavigator.addFragmentToContainer(bundles,CRBCrossBorderTopEnterAmountFragment.newInstance(bundles, this, this), "enter_amount_fragment", R.id.enter_amount_frag_container);
        fragmentNavigator.addFragmentToContainer(bundles,CRBCrossBorderBottomEnterAmountFragment.newInstance(this, this,isFromPaymentRefreshFlow), "adhoc_fragment", R.id.adhoc_frag_container);

        if (getActivity() != null) {
            loaderDialog = new CitiFullScreenLoaderDialog(getActivity());
        }

        setupClickListeners();

        return binding.getRoot();
    }

    private void setupClickListeners() {
        // The next arrow proceeds without copying a remark or setting the resolving flag; make
        // transfer passes false and save payee passes true to proceedTransfer.
        binding.crbCrossBorderNextArrow.setNextButtonClicklistener(this::onNextArrowClicked);
        binding.llProceedSavePayeeBtn.makeTransferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedTransfer( false);
            }
        });
        binding.llProceedSavePayeeBtn.savePayeeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedTransfer( true);
            }
        });
    }

    // Called when the next arrow on the enter amount screen is clicked
    private void onNextArrowClicked(View view) {
        CRBCrossBorderBottomEnterAmountFragment bottomEnterAmountFragment = (CRBCrossBorderBottomEnterAmountFragment) fragmentNavigator.getActiveFragment();
        CRBCrossBorderTopEnterAmountFragment topEnterAmountFragment = (CRBCrossBorderTopEnterAmountFragment) fragmentNavigator.getCurrentFragment();
        // Nothing happens unless both children are found; conversion on the top child is turned on
        // before the bottom child proceeds.
        if (bottomEnterAmountFragment != null && topEnterAmountFragment != null) {
            topEnterAmountFragment.setConversionEnabled(true);
            bottomEnterAmountFragment.onProceedClicked();
        }

    }

    private void proceedTransfer( boolean isResolvingPayee) {
        CRBCrossBorderBottomEnterAmountFragment bottomEnterAmountFragment = (CRBCrossBorderBottomEnterAmountFragment) fragmentNavigator.getActiveFragment();
        CRBCrossBorderTopEnterAmountFragment topEnterAmountFragment = (CRBCrossBorderTopEnterAmountFragment) fragmentNavigator.getCurrentFragment();
        if (bottomEnterAmountFragment != null && topEnterAmountFragment != null) {
            topEnterAmountFragment.setConversionEnabled(true);
            // setRemark is called only when the payee, its payment details and the remark are all
            // non-null.
            if (payeeAccount != null && payeeAccount.getPaymentDetails() != null && payeeAccount.getPaymentDetails().getRemark() != null) {
                bottomEnterAmountFragment.setRemark(payeeAccount.getPaymentDetails().getRemark());
            }
            // True when the save-payee button started the flow, false for the make-transfer
            // button.
            bottomEnterAmountFragment.setResolvingPayee(isResolvingPayee);
            bottomEnterAmountFragment.onProceedClicked();
        }
    }

    @Override
    public void onCountrySelected(boolean isInitialLoad, CMCrbCountryListResponse.PaymentCountryItem currencyListItem) {
        CRBCrossBorderTopEnterAmountFragment topEnterAmountFragment = (CRBCrossBorderTopEnterAmountFragment) fragmentNavigator.getCurrentFragment();
        CRBCrossBorderBottomEnterAmountFragment bottomEnterAmountFragment = (CRBCrossBorderBottomEnterAmountFragment) fragmentNavigator.getActiveFragment();
        // Needs both children and a non-null item. The top child then receives the initial-load
        // flag, the bottom child's view model and the item.
        if (topEnterAmountFragment != null & bottomEnterAmountFragment != null && currencyListItem != null) {
            topEnterAmountFragment.onCountryCurrencyChanged(isInitialLoad, bottomEnterAmountFragment.getViewModel(), currencyListItem);
        }
    }

    @Override
    public void onCurrencySelected( PaymentsRuleConfig.CurrencyList currencyListItem) {

        CRBCrossBorderBottomEnterAmountFragment bottomEnterAmountFragment = (CRBCrossBorderBottomEnterAmountFragment) fragmentNavigator.getActiveFragment();

        // Forwarded only while the bottom child is attached; a null item is passed on unchanged.
        if ( bottomEnterAmountFragment != null) {

            bottomEnterAmountFragment.onCurrencyListChanged( currencyListItem);
        }
    }
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // A visible state reported by a child shows the full-screen loader, and a hidden one
        // removes it.
        setLoading(isVisible);
    }

    @Override
    public void onBusyChanged(boolean isBusy) {
        CRBCrossBorderTopEnterAmountFragment topEnterAmountFragment = (CRBCrossBorderTopEnterAmountFragment) fragmentNavigator.getCurrentFragment();
        // Proceed needs isBusy true, the top child present, both amounts entered and a positive
        // amount; save payee drops the positive-amount check. Example: both amounts entered as
        // zero leaves save payee enabled and proceed disabled.
        setProceedButtonsEnabled(isBusy && topEnterAmountFragment != null && topEnterAmountFragment.hasBothAmounts() && topEnterAmountFragment.hasPositiveAmount());
        setSavePayeeEnabled(isBusy && topEnterAmountFragment != null && topEnterAmountFragment.hasBothAmounts() );

    }

    @Override
    public void onDismissed() {
        CRBCrossBorderTopEnterAmountFragment topEnterAmountFragment = (CRBCrossBorderTopEnterAmountFragment) fragmentNavigator.getCurrentFragment();
        if (topEnterAmountFragment != null) {
            CRBCrossBorderBottomEnterAmountFragment bottomEnterAmountFragment = (CRBCrossBorderBottomEnterAmountFragment) fragmentNavigator.getActiveFragment();
            if (bottomEnterAmountFragment != null) {
                // The remark is null when there is no payee or no payment details. The top child
                // submits the bottom child's form fields together with the arguments built from
                // that remark.
                String remark = (payeeAccount != null && payeeAccount.getPaymentDetails() != null) ? payeeAccount.getPaymentDetails().getRemark() : null;
                topEnterAmountFragment.submitPayment(bottomEnterAmountFragment.collectFormFields(), bottomEnterAmountFragment.buildArguments(remark));
            }

        }

    }
    /*
    Handling of enable/disable button based on all valid flags for the both framents validation
     */
    @Override
    public void onEnabledChanged(boolean isValid) {
        CRBCrossBorderBottomEnterAmountFragment bottomEnterAmountFragment = (CRBCrossBorderBottomEnterAmountFragment) fragmentNavigator.getActiveFragment();
        // Proceed needs both isValid and the bottom child's isFormValid2, while save payee needs
        // only isFormValid2. So isValid false with a valid form enables save payee alone.
        setProceedButtonsEnabled(isValid && bottomEnterAmountFragment != null && bottomEnterAmountFragment.isFormValid2());
        setSavePayeeEnabled( bottomEnterAmountFragment != null && bottomEnterAmountFragment.isFormValid2());
    }

    @Override
    public void onCleared() {
        // Hides the overlay that onRetry shows.
        binding.disableViewHolderCrossBorder.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled() {
        CRBCrossBorderTopEnterAmountFragment crbCrossBorderEnterAmountTopFragment = (CRBCrossBorderTopEnterAmountFragment) fragmentNavigator.getCurrentFragment();
        if (crbCrossBorderEnterAmountTopFragment != null) {
            // Turns conversion off again, the reverse of what the proceed paths turn on.
            crbCrossBorderEnterAmountTopFragment.setConversionEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this fragment's own teardown, each attached child is fetched through the navigator
        // and its onDestroyView is called directly.
        CRBCrossBorderTopEnterAmountFragment topEnterAmountFragment = (CRBCrossBorderTopEnterAmountFragment) fragmentNavigator.getCurrentFragment();
        CRBCrossBorderBottomEnterAmountFragment bottomEnterAmountFragment = (CRBCrossBorderBottomEnterAmountFragment) fragmentNavigator.getActiveFragment();
        if (topEnterAmountFragment != null) {
            topEnterAmountFragment.onDestroyView();
        }
        if (bottomEnterAmountFragment != null) {
            bottomEnterAmountFragment.onDestroyView();
        }
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(this);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The top child is dismissed and the bottom child removed before each one's onStop is
        // called directly.
        CRBCrossBorderTopEnterAmountFragment topEnterAmountFragment = (CRBCrossBorderTopEnterAmountFragment) fragmentNavigator.getCurrentFragment();
        CRBCrossBorderBottomEnterAmountFragment bottomEnterAmountFragment = (CRBCrossBorderBottomEnterAmountFragment) fragmentNavigator.getActiveFragment();
        if (topEnterAmountFragment != null) {
            topEnterAmountFragment.dismissFragment();
            topEnterAmountFragment.onStop();
        }
        if (bottomEnterAmountFragment != null) {
            bottomEnterAmountFragment.removeFragment();
            bottomEnterAmountFragment.onStop();
        }
    }

    @Override
    protected CrbAdhocPaymentViewModel getViewModel() {
        // The first call asks the factory for an instance; later calls reuse it. Both
        // amountViewModel and the base class viewModel field hold it.
        if (amountViewModel == null) {
            amountViewModel = viewModelFactory.create(CrbAdhocPaymentViewModel.class);
        }
        viewModel = amountViewModel;
        return amountViewModel;
    }


    public void onAccessibilityDismiss() {
        // Performs the same dismiss and remove as onStop, but only while accessibility services
        // are on, and it does not call the children's onStop.
        if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
            CRBCrossBorderTopEnterAmountFragment topEnterAmountFragment = (CRBCrossBorderTopEnterAmountFragment) fragmentNavigator.getCurrentFragment();
            CRBCrossBorderBottomEnterAmountFragment bottomEnterAmountFragment = (CRBCrossBorderBottomEnterAmountFragment) fragmentNavigator.getActiveFragment();
            if (topEnterAmountFragment != null) {
                topEnterAmountFragment.dismissFragment();
            }
            if (bottomEnterAmountFragment != null) {
                bottomEnterAmountFragment.removeFragment();
            }
        }
    }

    @Override
    public void onRetry() {
        binding.disableViewHolderCrossBorder.setVisibility(View.VISIBLE);
        // Setting a click listener makes the overlay clickable, so taps land on it instead of
        // passing to views beneath it until onCleared hides it.
        binding.disableViewHolderCrossBorder.setOnClickListener(CRBCrossBorderEnterAmountFragment::onDisabledViewClicked);
    }

    @Override
    public void onRetry2() {
        // Gives the same overlay behaviour as onRetry.
        onRetry();
    }

    // Swallows clicks on the disabled overlay
    private  static void onDisabledViewClicked(View view) {
    }
}
