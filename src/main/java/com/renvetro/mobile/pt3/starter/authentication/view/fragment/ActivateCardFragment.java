/*
 * Drives the card activation screen. Its arguments supply a validated card response and a new-user
 * flag, which mask the card number, pick the description text and choose between the skip and
 * close buttons. Tapping activate either hands off to the PIN setup screen or sends an activation
 * request through the view model. Skipping sends the same request with the skip flag set, but only
 * after a confirmation sheet. Both requests share one pair of result and error observers, and a
 * flag set just before each request routes the reply to the activate or skip handler, whose
 * transaction id then leads to login, the card-activated screen, registration or an error sheet.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import com.renvetro.mobile.pt3.R;
import app.analytics2.AnalyticsTracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.databinding.FragmentActivateCardBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.RegUserFields;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ActivateNowViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import app.login3.LoginNavigationControllerImpl;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics4.PreLoginQuaviTroHelper;

public class ActivateCardFragment extends BaseBindingFragment<ActivateNowViewModel, FragmentActivateCardBinding> {

    /**
     * Factory passed together with this fragment to resolve ActivateNowViewModel in getViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Set in onCreateView; initView and the listeners assume it is non-null, so they must run
     * after the view is inflated.
     */
    private FragmentActivateCardBinding binding;

    /**
     * Assigned on every getViewModel call; onCreateView calls it first, so it is set before
     * bindListeners observes it.
     */
    private ActivateNowViewModel viewModel;

    private CitiFullScreenLoaderDialog loader;

    /**
     * Read from the "newuser" argument; decides the description key, whether skip or close is
     * shown, and where some replies navigate.
     */
    private boolean isNewUser = false;

    /**
     * Stays empty when no card response arrives, which leaves the masked number field unset.
     */
    private String cardNumber = "";

    /**
     * Source of the request fields and user id lists; the reply handlers copy the reply's
     * transaction id and user ids back into it.
     */
    private ValidateCardResponse cardResponse;

    /**
     * Chooses which handler the shared observers call; overwritten just before each request.
     */
    private boolean isSkipRequest = false;

    /**
     * Keeps the result and error observers from being registered more than once, which would run a
     * handler twice per reply.
     */
    private boolean isResultObserved = false;

    /**
     * Masks the card number, e.g. "4111222233334444" becomes "**** 4444"; a number of four
     * characters or fewer leaves the field untouched.
     */
    private void initView() {
        Bundle args = getArguments();
        if (args != null) {
            isNewUser = args.getBoolean("newuser", false);
            if (args.containsKey("activateNow")) {
                cardResponse = (ValidateCardResponse) args.getSerializable("activateNow");
                if (cardResponse != null) {
                    cardNumber = cardResponse.getCardNumber();
                }
            }

            if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
                String lastFour = "**** " + cardNumber.substring(cardNumber.length() - 4);
                binding.cardNumber.setText(lastFour);
            }
        }
        // Created even without arguments, so showLoadingState always has a dialog to drive.
        loader = new CitiFullScreenLoaderDialog(getContext());
        // New users get the skip button and no close button; other users get close, with skip kept
        // invisible but still taking its layout space.
        setSkipVisible(isNewUser);
        setCloseVisible(!isNewUser);
    }

    /**
     * Must follow initView, because showLoadingState uses the loader that initView creates.
     */
    private void bindListeners() {
        analytics.trackLinkWithData("activateyourcard", null);
        this.viewModel.getIsLoading().observe(this, this::showLoadingState);
        binding.activateButton.setOnClickListener(this::onActivateClicked);
        binding.closeButton.setRightIconOnClickListener(this::onCancelClicked);
        this.viewModel.getContentState().observe(this, this::updateDescription);
        binding.skipButton.setRightTextOnClickListener(this::onSkipClicked);
        binding.rootLayout.setOnTouchListener(ActivateCardFragment::hideKeyboardOnTouch);
    }

    private void showLoadingState(Boolean isLoading) {
        if (isLoading) {
            loader.showLoading();
        } else {
            loader.hideLoading();
        }
    }

    /**
     * Nothing happens when the card response or its reg user fields are null or empty, or when the
     * first entry is null.
     */
    private void onActivateClicked(View v) {
        analytics.trackStateWithData("Activate Your Card", PreLoginQuaviTroHelper.getInstance().buildClickData("Yes Activate Now"));
        if (cardResponse != null) {
            cardResponse.isCVV2Present();
            if (cardResponse.getRegUserFields() != null && !cardResponse.getRegUserFields().isEmpty()) {
                List<RegUserFields> regUserFields = cardResponse.getRegUserFields();
                // Only the first entry decides whether the PIN setup is supported
                RegUserFields userFields = regUserFields.get(0);
                if (userFields != null) {
                    String isEnterPinSet = userFields.getSetupPINSupportd();
                    // PIN setup counts as supported only for the exact, case-sensitive value "Y".
                    boolean isPinSupportd = !TextUtils.isEmpty(isEnterPinSet) && TextUtils.equals(isEnterPinSet, "Y");
                    activateCard(isPinSupportd);
                }
            }

        }
    }

    /**
     * With PIN support this screen is popped and the PIN screen takes the card response; otherwise
     * the request is built from the card's fek, ei name and fek name with skip off.
     */
    private void activateCard(boolean isPinSupportd) {
        if (isPinSupportd) {
            navigator.popBackStack();
            navigator.openCardPin(isNewUser, cardResponse);
        } else {
            ActivateNowRequest request = new ActivateNowRequest();
            request.setFek(cardResponse.getFek());
            request.setEiName(cardResponse.getEiName());
            request.setFekName(cardResponse.getFekName());
            request.setSkip(false);
            // The observers are routed to the activate handlers before the request starts, so the
            // reply cannot be handled as a skip.
            observeActivateNow(false);
            viewModel.activateNow(request);
        }
    }

    /**
     * Null replies are ignored; transaction ids are compared case-insensitively.
     */
    private void handleActivateResponse(ActivateNowResponse activateNowResponse) {
        if (activateNowResponse == null) {
            return;
        }
        // Copies the reply's id and user ids onto the card response, since onActivationSuccess and
        // the next screens read them from there.
        if (cardResponse != null) {
            cardResponse.setTransID(activateNowResponse.getTransID());
            cardResponse.setUserIdList(activateNowResponse.getUserIdList());
        }
        if (activateNowResponse.getTransID().equalsIgnoreCase("activationConfirmation")) {
            // Card Activation is successful, user can login now.
            onActivationSuccess();
        } else if (activateNowResponse.getTransID().equalsIgnoreCase("M63coreAlreadyRegActivated")) {
            // An already activated card goes to the card-activated screen with the updated
            // response.
            navigator.popBackStack();
            navigator.openCardActivatedWithResponse(isNewUser, cardResponse);
        } else {
            showErrorSheet(activateNowResponse);
        }
    }

    /**
     * Activation errors go to the navigator's error display with null as the second argument.
     */
    private void handleActivateError(BaseException e) {
        navigator.showError(e, null);
    }

    /**
     * Saves the paired user id and sets the fuipLoginNow preference. It then replaces this screen
     * with login, passing the paired id, the display id (always the first listed id) and the
     * ActivateCardFlow marker.
     */
    private void onActivationSuccess() {
        String alleyDogId = getActiveUserIdOrFirst(cardResponse);
        String displayUser = getFirstUserId(cardResponse);
        viewModel.savePairedUserId(alleyDogId);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("fuipLoginNow", true);
        // apply writes the preference asynchronously, so the navigation below does not wait for
        // the disk write.
        editor.apply();
        Bundle bundle = new Bundle();
        bundle.putBoolean("PreLoginTermsAgreed", true);
        bundle.putString("UserIdPaired", alleyDogId);
        bundle.putString("DisplayUserIdPaired", displayUser);
        bundle.putString("LoginDrawerScreenFlow", "ActivateCardFlow");
        navigator.popBackStack();
        navigator.launchLogin(bundle);
    }

    /**
     * Prefers the active user id; an empty or null one falls back to the first listed id, e.g.
     * active "" with ids ["u1","u2"] yields "u1".
     */
    private String getActiveUserIdOrFirst(ValidateCardResponse validateCardResponse) {
        String activeUserId = !TextUtils.isEmpty(validateCardResponse.getActiveUserId()) ? validateCardResponse.getActiveUserId() : getFirstUserId(validateCardResponse);
        return activeUserId;
    }


    /**
     * Returns an empty string when the list is null or empty.
     */
    private String getFirstUserId(ValidateCardResponse validateCardResponse) {
        String alleyDogId = "";
        if (validateCardResponse.getUserIdList() != null && validateCardResponse.getUserIdList().size() > 0) {
            alleyDogId = validateCardResponse.getUserIdList().get(0);
        }
        return alleyDogId;
    }

    /**
     * Skip only opens a confirmation sheet; the request is sent from that sheet's primary button.
     */
    private void onSkipClicked(View view) {
        analytics.trackStateWithData("Activate Your Card", PreLoginQuaviTroHelper.getInstance().buildClickData("Skip"));
        showSkipSheet();
    }

    /**
     * Mirrors the activation request with skip set to true, and routes the reply to the skip
     * handlers.
     */
    private void skipActivation() {
        ActivateNowRequest request = new ActivateNowRequest();
        request.setFek(cardResponse.getFek());
        request.setEiName(cardResponse.getEiName());
        request.setFekName(cardResponse.getFekName());
        request.setSkip(true);
        observeActivateNow(true);
        viewModel.activateNow(request);
    }

    /**
     * The flag is set before the guard, so later requests on the already registered observers
     * still reach the right handler; the observers use this fragment as lifecycle owner.
     */
    private void observeActivateNow(boolean skip) {
        isSkipRequest = skip;
        if (isResultObserved) {
            return;
        }
        isResultObserved = true;
        viewModel.getActivateNowResult().observe(this, r -> {
            if (isSkipRequest) handleSkipResponse(r); else handleActivateResponse(r);
        });
        viewModel.getActivateNowError().observe(this, e -> {
            if (isSkipRequest) handleSkipError(e); else handleActivateError(e);
        });
    }

    /**
     * Same as handleActivateResponse except that, for an already activated card, new users go to
     * registration instead of the card-activated screen.
     */
    private void handleSkipResponse(ActivateNowResponse activateNowResponse) {
        if (activateNowResponse == null) {
            return;
        }
        if (cardResponse != null) {
            cardResponse.setTransID(activateNowResponse.getTransID());
            cardResponse.setUserIdList(activateNowResponse.getUserIdList());
        }
        if (activateNowResponse.getTransID().equalsIgnoreCase("activationConfirmation")) {
            // Card Activation is successful, user can login now.
            onActivationSuccess();
        } else if (activateNowResponse.getTransID().equalsIgnoreCase("M63coreAlreadyRegActivated")) {
            navigator.popBackStack();
            if (isNewUser) {
                navigator.openUserRegistration(isNewUser, cardResponse);
            } else {
                navigator.openCardActivatedWithResponse(isNewUser, cardResponse);
            }
        } else {
            showErrorSheet(activateNowResponse);
        }
    }

    private void handleSkipError(BaseException e) {
        navigator.showError(e, null);
    }


    /**
     * Adapts the raw map from the content state to the typed updateDescriptions.
     */
    private void updateDescription(ObservableMap contentScreen) {
        updateDescriptions(contentScreen);
    }

    /**
     * Existing users read the CardActivation_210 description and hide the second line; new users
     * read CardActivation_200 and the second line keeps its layout state. Null content sets the
     * first line to an empty string.
     */
    private void updateDescriptions(ObservableMap<String, ObservableMap<String, String>> content) {
        String description1 = "";

        if (!isNewUser) {

            if (content != null) {
                description1 = content.get("CardActivation_210").get("Txt_Cardactivation_210_Desc1");
            }
            binding.desc1.setText(description1);
            binding.desc2.setVisibility(View.GONE);
        } else {

            if (content != null) {
                description1 = content.get("CardActivation_200").get("Txt_Cardactivation_200_Desc1");
            }

            binding.desc1.setText(description1);
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so other views still receive it after the
     * keyboard closes.
     */
    private static boolean hideKeyboardOnTouch(View view, MotionEvent event) {
        KeyboardListener.forceCloseKeyboard(view);
        return false;
    }

    private void setCloseVisible(boolean visible) {
       binding.closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSkipVisible(boolean visible) {
        binding.skipButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Cancel asks for confirmation first; only the sheet's primary button pops this screen.
     */
    private void onCancelClicked(View view) {
        analytics.trackStateWithData("Activate Your Card", PreLoginQuaviTroHelper.getInstance().buildClickData("Cancel"));
        showCancelSheet();
    }

    private void showCancelSheet() {
        CitiBottomSheet sheet = new CitiBottomSheet(getContext());
        sheet.createBottomSheet("ERROR",
                getString(2131952219),
                getString(2131952220),
                2131231983,
                getString(2131952925),
                getString(2131952416));
        // The secondary button only dismisses the sheet and keeps the user here.
        sheet.setSecondaryButtonClickListener(v -> sheet.dismiss());
        sheet.setPrimaryButtonClickListener(v -> {
            sheet.dismiss();
            navigator.popBackStack();
        });
        sheet.show();
    }

    /**
     * Uses the same texts, icon and labels as the cancel sheet; only its primary action differs,
     * sending the skip request.
     */
    private void showSkipSheet() {
        CitiBottomSheet sheet = new CitiBottomSheet(getContext());
        sheet.createBottomSheet("ERROR",
                getString(2131952219),
                getString(2131952220),
                2131231983,
                getString(2131952925),
                getString(2131952416));
        sheet.setSecondaryButtonClickListener(v -> sheet.dismiss());
        sheet.setPrimaryButtonClickListener(v -> {
            sheet.dismiss();
            skipActivation();
        });
        sheet.show();
    }

    /**
     * Picks one of two sheets from the first reg user field's already-registered value ("Y", any
     * case); titles, message and labels come from the view model's error content.
     */
    private void showErrorSheet(ActivateNowResponse activateNowResponse) {
        boolean isAlreadyRegistered = false;
        List<RegUserFields> regUserFieldsList = activateNowResponse.getRegUserFields();
        if (regUserFieldsList != null && regUserFieldsList.size() > 0) {
            isAlreadyRegistered = regUserFieldsList.get(0).getIsAlreadyRegistered().equalsIgnoreCase("Y");
        }

        String title = this.getViewModel().getErrorContent().optString("Title_Default");
        String description = this.getViewModel().getErrorContent().optString("Msg_Default");
        String PrimaryBtn = this.getViewModel().getErrorContent().optString("Txtok_Default");
        String SecondaryBtn = this.getViewModel().getErrorContent().optString("Txtcancel_Default");
        // Here the sheet gets an empty string in place of one label, and the secondary-button
        // listener pairs the user id and opens login without the fuipLoginNow preference or the
        // flow marker that onActivationSuccess adds.
        if (isAlreadyRegistered) {
            CitiBottomSheet sheet = new CitiBottomSheet(getContext());
            sheet.createBottomSheet("ERROR",
                    title,
                    description,
                    2131231983,
                    "",
                    PrimaryBtn);
            sheet.setSecondaryButtonClickListener(v -> {
                sheet.dismiss();

                String alleyDogId = getActiveUserIdOrFirst(cardResponse);
                String displayUser = getFirstUserId(cardResponse);
                viewModel.savePairedUserId(alleyDogId);
                Bundle bundle = new Bundle();
                bundle.putBoolean("PreLoginTermsAgreed", true);
                bundle.putString("UserIdPaired", alleyDogId);
                bundle.putString("DisplayUserIdPaired", displayUser);
                navigator.popBackStack();
                navigator.launchLogin(bundle);
            });
            sheet.show();
        } else {
            // Otherwise the secondary button just leaves this screen, while the primary one leaves
            // it for user registration.
            CitiBottomSheet sheet = new CitiBottomSheet(getContext());
            sheet.createBottomSheet("ERROR",
                    title,
                    description,
                    2131231983,
                    PrimaryBtn,
                    SecondaryBtn);
            sheet.setSecondaryButtonClickListener(v -> {
                        sheet.dismiss();
                        navigator.popBackStack();
                    }
            );
            sheet.setPrimaryButtonClickListener(v -> {
                sheet.dismiss();
                navigator.popBackStack();
                navigator.openUserRegistration(isNewUser, cardResponse);
            });
            sheet.show();
        }
    }

    /**
     * Each call resolves the view model again and stores it in the viewModel field, which the rest
     * of the fragment reads directly.
     */
    @Override
    protected ActivateNowViewModel getViewModel() {
        viewModel = P.a(this, viewModelFactory).get(ActivateNowViewModel.class);
        return viewModel;
    }


    /**
     * Runs after onCreateView, so the binding and view model are ready when initView and
     * bindListeners use them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindListeners();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activate_card, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    /**
     * Entering sets a light status bar in a fixed color resource; leaving makes it translucent and
     * dark in a color resolved from the theme.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        setLightStatusBar(getResources().getColor(2131100036));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114));
    }
}
