/*
 * Hosts the ATM PIN flow as a transparent, non-cancelable dialog that draws nothing itself and
 * drives three child bottom sheets plus a force-logout sheet through LiveData on one
 * LoginViewModel. onViewCreated registers the observers: a true profile value picks the first
 * sheet, string messages switch sheets, a true settings value cancels everything, any success
 * value completes the flow, loading toggles the activity spinner and message text opens the
 * force-logout sheet. The child sheets obtain this same view model through getViewModel, which is
 * why their signals arrive here. Cancel and force-logout outcomes depend on login state: after
 * login they become a module error, before login the activity leaves the flow.
 */
package com.renvetro.mobile.pt3.starter.atmpin.view;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import auth.login.LoginViewModel;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.databinding.FragmentAuthDialogBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ATMPinHomeFragment extends BaseDialogFragment<LoginViewModel> {
    private LoginViewModel viewModel;
    /**
     * Each sheet is created lazily on first use and then kept, so showing it again reuses the same
     * instance and its state.
     */
    private ATMPinEduBottomSheet eduBottomSheet;
    private ATMPinCardsBottomSheet cardsBottomSheet;
    private ATMPinValidationBottomSheet validationBottomSheet;
    private CitiBottomSheet citiBottomSheet;

    @Inject
    @Named("ATMPINFragment")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    StorageSession storageSession;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    IdentityServiceApi identityServiceApi;
    @Inject
    RulesManager rulesManager;

    /**
     * After login the action is reported as a module error on the view model; before login the
     * activity is asked to leave the flow, and nothing happens if the fragment is no longer
     * attached.
     */
    private void dispatchAction(String action) {
        if(identityServiceApi.isPostLogin())
            viewModel.notifyModuleError(action);
        else if (getBaseActivity() != null)
            getBaseActivity().exitAtmPinFlow();
    }

    /**
     * Only the pre-login path has work to do here: it hides the spinner and tells the activity the
     * flow finished. After login nothing happens.
     */
    private void resetSession() {
        if (!identityServiceApi.isPostLogin()) {
            if (getBaseActivity() != null) {
                getBaseActivity().hideLoading();
                getBaseActivity().completeAtmPinFlow();
            }
        }
    }

    private void routeToNextPage(Boolean s) {
        if (Boolean.TRUE.equals(s)) {
            // The education sheet comes first only when all four checks pass: the identity service
            // reports the feature enabled, the stored "ProfileData" is a LoginResponse, that
            // response is national-id tagged, and the rule "isTransmitATMPinEnabled" is on.
            // Otherwise the card list opens directly, and a false or null profile value does
            // nothing.
            if (identityServiceApi.isOblavoEnabled() && storageSession.getStore().get("ProfileData") instanceof LoginResponse && ((LoginResponse) storageSession.getStore().get("ProfileData")).isNationalIdTaggedFlag()
                    && RuleUtils.isFeatureRuleEnable("isTransmitATMPinEnabled", rulesManager))
                showEduSheet();
            else
                showCardsSheet();
        }
    }

    private void navigateToPage(String page) {

        // Page names other than these three are ignored.
        switch (page) {
            case "PAGE_ATM_PIN_CARDS":
                showCardsSheet();
                break;
            case "PAGE_ATM_PIN_VALIDATE":
                showValidationSheet();
                break;
            case "PAGE_ATM_PIN_EDU":
                showEduSheet();
                break;
        }
    }

    /**
     * Any success emission, true or false, finishes the session and closes this dialog.
     */
    private void onDismissRequested(Boolean showWelcome) {
        resetSession();
        dismiss();
    }

    private void toggleLoading(Boolean isLoading) {
        if (getBaseActivity() != null) {
            if (Boolean.TRUE.equals(isLoading))
                getBaseActivity().showLoading();
            else
                getBaseActivity().hideLoading();
        }
    }

    /**
     * Acts only while the force-logout sheet is showing. When MFA is required the activity is
     * asked to show the login sheet and this dialog stays; otherwise this dialog closes and the
     * action is dispatched. The same listener serves both the primary and close buttons, so they
     * behave alike.
     */
    private void onForceLogoutClicked(String action, View view) {
        if (citiBottomSheet != null && citiBottomSheet.isShowing()) {
            citiBottomSheet.dismiss();
            if (viewModel.isMfaRequired()) {
                getBaseActivity().showMessage("SHOW_LOGIN_BOTTOM_SHEET", "");
            } else {
                dismiss();
                dispatchAction(action);
            }
        }
    }

    public static ATMPinHomeFragment newInstance() {
        return new ATMPinHomeFragment();
    }


    private void showCardsSheet() {
        List<DebitCardDetail> debitCardDetails = viewModel.getAccountList();
        // Assumes getAccountList returns a non-null list. The cards sheet keeps the list it was
        // created with, so later calls reuse that first list.
        if (!debitCardDetails.isEmpty()) {
            if (cardsBottomSheet == null) {
                cardsBottomSheet = ATMPinCardsBottomSheet.newInstance(debitCardDetails);
            }
            cardsBottomSheet.show(getChildFragmentManager(), ATMPinCardsBottomSheet.class.getSimpleName());
            viewModel.logLoginEvent("CARD_SELECTION", "INITIATE", "", "");
        } else {
            viewModel.logLoginEvent("CARD_SELECTION", "ERROR", "No cards", "");
            ObservableMap<String, String> contentMap = viewModel.contentMap.get("OblavoEnroll_900");
            // With no cards, the view model's userId, cardNumber and cardType fields are reused to
            // carry the inactive-card texts into showForceLogoutSheet.
            viewModel.userId = viewModel.getValueOrDefault(contentMap, "Hdr_OblavoEnroll_ATM_Inactive_Error_900");
            viewModel.cardNumber = viewModel.getValueOrDefault(contentMap, "Txt_OblavoEnroll_ATM_Inactive_Error_900");
            viewModel.cardType = viewModel.getValueOrDefault(contentMap, "Btn_OblavoEnroll_ATM_Inactive_Error_900");
            showForceLogoutSheet("ATM_PIN_CARD_INACTIVE");
        }
    }

    private void showEduSheet() {
        if (eduBottomSheet == null) {
            eduBottomSheet = ATMPinEduBottomSheet.newInstance();
        }
        eduBottomSheet.show(getChildFragmentManager(), ATMPinEduBottomSheet.class.getSimpleName());
        viewModel.logLoginEvent("OBLAVO_RECOMMEND", "INITIATE", "", "");
    }

    private void showValidationSheet() {
        if (validationBottomSheet == null) {
            validationBottomSheet = ATMPinValidationBottomSheet.newInstance();
        }
        validationBottomSheet.show(getChildFragmentManager(), ATMPinValidationBottomSheet.class.getSimpleName());
        viewModel.logLoginEvent("ATMPIN", "INITIATE", "", "");
    }

    private void showForceLogoutSheet(String action) {
        if (getBaseActivity() != null) {
            if (citiBottomSheet == null) {
                // The sheet is built only once, so its texts and the action captured by the
                // listener come from the first call; later calls reshow it and their action
                // argument is not used.
                citiBottomSheet = new CitiBottomSheet(getBaseActivity(), 2132018272);
                citiBottomSheet.createBottomSheet(
                        "FORCE_LOGOUT",
                        viewModel.userId, viewModel.cardNumber, 2131231480, viewModel.cardType, "");
                citiBottomSheet.setCancelable(false);
                citiBottomSheet.setCanceledOnTouchOutside(false);

                View.OnClickListener onClickListener = v -> onForceLogoutClicked(action, v);
                citiBottomSheet.setPrimaryButtonClickListener(onClickListener);
                citiBottomSheet.setCloseButtonClickListerner(onClickListener);
            }
            citiBottomSheet.show();
        }
    }

    private void initObserver() {
        viewModel.getProfileLiveData().observe(this, s -> routeToNextPage(s));
        viewModel.getMessageLiveData().observe(this, s -> navigateToPage(s));
        // A true settings value cancels the flow: every child sheet created so far is dismissed,
        // then this dialog, then "ATM_PIN_CANCEL" is dispatched.
        viewModel.getSettingsLiveData().observe(this, s -> {
            if (Boolean.TRUE.equals(s)) {
                if (eduBottomSheet != null)
                    eduBottomSheet.dismiss();
                if (cardsBottomSheet != null)
                    cardsBottomSheet.dismiss();
                if (validationBottomSheet != null)
                    validationBottomSheet.dismiss();
                dismiss();
                dispatchAction("ATM_PIN_CANCEL");
            }
        });
        viewModel.getSuccessLiveData().observe(this, s -> onDismissRequested(s));
        viewModel.getIsLoading().observe(this, s -> toggleLoading(s));
        viewModel.getMessageTextLiveData().observe(this, s -> showForceLogoutSheet(s));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The dialog is made titleless and transparent with dim amount 0, so the host window stays
        // invisible and only the child sheets appear.
        ViewDataBinding binding = FragmentAuthDialogBinding.inflate(inflater, container, false);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Back press cannot close the host; cancelling goes through the sheets' settings signal
        // instead.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initObserver();
    }


    @Override
    protected LoginViewModel getViewModel() {
        // Created once straight from the factory rather than through a ViewModelProvider, so it
        // belongs to this fragment instance. Child sheets fetch this same object through the
        // method, which is how they share state with the host.
        if (viewModel == null)
            viewModel = viewModelFactory.create(LoginViewModel.class);
        return viewModel;
    }
}
