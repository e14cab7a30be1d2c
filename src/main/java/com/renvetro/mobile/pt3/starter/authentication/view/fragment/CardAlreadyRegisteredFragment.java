/*
 * Shows the screen for a card that is already linked to a user ID. It reads the card validation
 * result from the fragment arguments, shows a masked card number and, for two transaction kinds,
 * the user ID, and fills the title and body from the view model's content map. onCreateView must
 * run before onActivityCreated, because it creates the binding and caches the view model that
 * initView and observeViewModel use. The skip button stores the shown user ID, sets a launch flag
 * in shared preferences and hands over to the login flow.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentCardAlreadyRegisteredBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PairedUserIdViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import javax.inject.Inject;
import javax.inject.Named;

public class CardAlreadyRegisteredFragment extends BaseBindingFragment<PairedUserIdViewModel, FragmentCardAlreadyRegisteredBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;


    @Inject
    LoginNavigationControllerImpl navigator;

    private PairedUserIdViewModel viewModel;

    private FragmentCardAlreadyRegisteredBinding binding;

    private CitiFullScreenLoaderDialog loaderDialog;

    /**
     * Null when the arguments carry no validation result; onSkipClicked and getFirstUserId expect
     * it to be non-null.
     */
    private ValidateCardResponse validateCardResponse;

    private boolean isNewUser = false;
    /**
     * Starts empty, so the masking step is skipped when no validation result arrives.
     */
    private String cardNumber = "";

    @Inject
    AnalyticsTracker analytics;

    @Override
    protected PairedUserIdViewModel getViewModel() {
        // The provider returns the same fragment-scoped instance on each call. The result is also
        // cached in viewModel for the observers and the skip handler.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PairedUserIdViewModel.class);
        return viewModel;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        setLightStatusBar(getResources().getColor(R.color.ui4_transparent));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());
        // Leaving this screen restores a translucent bar tinted with the theme's status bar color.
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.ui3colorStatusBarColor));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before observeViewModel because loaderDialog must exist before the loading
        // observer can fire.
        initView();
        observeViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_already_registered, container, false);
        // Calling getViewModel here also fills the viewModel field before onActivityCreated reads
        // it.
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    private void initView() {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            isNewUser = bundle.getBoolean("newuser", false);

            if (bundle.containsKey("gmob_reg_accDetailsValidate")) {
                validateCardResponse = (ValidateCardResponse) bundle.getSerializable("gmob_reg_accDetailsValidate");
                if (validateCardResponse != null) {
                    cardNumber = validateCardResponse.getCardNumber();
                    // The transaction ID is compared ignoring case. For any other value the user
                    // ID view keeps its layout visibility and text.
                    if (validateCardResponse.getTransID().equalsIgnoreCase("alreadyRegistered")||
                            validateCardResponse.getTransID().equalsIgnoreCase("activationConfirmation")) {
                        binding.userId.setVisibility(View.VISIBLE);
                        String userId = getDisplayUserId(validateCardResponse);
                        binding.userId.setText(userId);
                    }

                }
            }
            // Only numbers longer than four characters are masked. For example, "1234567890123456"
            // (length 16) gives substring(12) = "3456", shown as "**** 3456". Shorter or empty
            // numbers leave the layout text untouched.
            if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
                String lastFourDigitCard = "**** "+cardNumber.substring(cardNumber.length() - 4);
                binding.cardNumber.setText(lastFourDigitCard);
            }
        }
        // Created outside the arguments check, so it exists even when the fragment has no
        // arguments.
        loaderDialog = new CitiFullScreenLoaderDialog(getContext());
    }

    private void observeViewModel () {

        // The analytics state is sent each time observers are set up, which happens on every
        // onActivityCreated.
        analytics.trackStateWithData("Card Activated", PreLoginQuaviTroHelper.getInstance().getStateData(getString(R.string.populate_card_already_linked)));
        viewModel.getIsLoading().observe(this, this::setLoading);

        viewModel.getContentState().observe(this, this::renderMessages);
        binding.skipButton.setRightTextOnClickListener(this::onSkipClicked);
    }

    private void setLoading (Boolean isLoading) {

        if (isLoading) loaderDialog.showLoading();
        else loaderDialog.hideLoading();
    }

    private void renderMessages (ObservableMap messagesMap) {

        bindConfirmationTexts(messagesMap);
    }

    private void bindConfirmationTexts (ObservableMap<String, ObservableMap<String, String>> messageMap) {

        // A null map gives an empty title and body. A non-null map must contain both sections and
        // both keys, since get is chained on the result.
        String title = messageMap != null ? messageMap.get("Cardactivation_700").get("Txt_Cardactivation_700_Desc1") : "";
        binding.confirmationView.setTitleText(title);

        String body = messageMap != null ? messageMap.get("Cardactivation_710").get("Txt_Cardactivation_710_Desc2") : "";
        binding.confirmationView.setBodyText(body);
    }

    private void onSkipClicked(View view) {

        // The ID sent to login is whatever the user ID view shows, which initView set to the
        // active ID or the first listed ID. The display ID is always the first listed ID, so the
        // two differ when an active ID is set.
        String userId = binding.userId.getText().toString();
        String displayUserId = getFirstUserId(validateCardResponse);
        viewModel.storePairedUserId(userId);

        SharedPreferences sharedPref = getActivity().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // apply saves in the background, and the login launch below does not wait for it.
        editor.putBoolean("fuipLoginNow", true);
        editor.apply();

        Bundle bundle = new Bundle();
        bundle.putBoolean("PreLoginTermsAgreed", true);
        bundle.putString("UserIdPaired", userId);
        bundle.putString("DisplayUserIdPaired", displayUserId);
        navigator.popBackStack();
        navigator.launchLogin(bundle);

    }

    /**
     * Prefers the active user ID, then the first listed ID, then an empty string.
     */
    private String getDisplayUserId(ValidateCardResponse validateCardResponse) {
        if(!TextUtils.isEmpty(validateCardResponse.getActiveUserId())){
            return  validateCardResponse.getActiveUserId();
        }else{
            String firstUserId = getFirstUserId(validateCardResponse);
            return firstUserId;
        }
    }

    private String getFirstUserId(ValidateCardResponse validateCardResponse) {
        String firstUserId = "";
        // A null or empty list gives "", so the caller shows or sends an empty ID.
        if(validateCardResponse.getUserIdList() != null && validateCardResponse.getUserIdList().size() > 0){
            firstUserId = validateCardResponse.getUserIdList().get(0);
        }
        return firstUserId;
    }
}
