/*
 * Runs card activation and ATM PIN setup on one screen, moving a view flipper forward and back
 * between its child views. Intent extras choose the start state and supply the validated card,
 * whose fek, eiName and fekName go into every activation request sent through the shared view
 * model. The activate, PIN and skip paths each call activateNow and then observe the view model's
 * result and error streams. Their handlers copy the returned transaction ID and user IDs onto the
 * card, then either navigate on (usually finishing this screen) or show a bottom sheet. Content
 * text observed from the view model fills the buttons, descriptions and confirmation view.
 */
package com.renvetro.mobile.pt3.starter.createpin.view.activity;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.ActivityCreatepinBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.RegUserFields;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingActivity;

import java.util.List;

import javax.inject.Inject;

import app.activation2.ActivationViewModel;
import app.bridge.StorageSession;
import app.navigation6.CreatePinNavigationController;
import app.bootstrap.AppBootstrap;
import kdkj.strings.StringIndexer;

public class CreatePinActivity extends BaseBindingActivity<ActivationViewModel, ActivityCreatepinBinding> {

    /**
     * Set by CreatePinActivity_MembersInjector; it must be set before getViewModel8 is first
     * called, since the provider is built from it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    CreatePinNavigationController navigationController;
    ActivityCreatepinBinding binding5;
    ActivationViewModel viewModel37;
    private ActivateNowResponse activateNowResponse;
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * Replaced by the card number from either card extra, and shown masked only when longer than
     * four characters.
     */
    private String cardNumber = StringIndexer._getString("4339");
    // PIN from the first entry, compared against the confirmation entry
    private static String confirmPin = StringIndexer._getString("4338");
    /**
     * Stays false unless the intent carries the flag extra. It decides whether skip or close is
     * shown, and where the second transaction outcome navigates.
     */
    private boolean fromSettings = false;
    /**
     * Source of fek, eiName and fekName for every request. Each response handler overwrites its
     * transaction ID and user ID list before passing it to navigation.
     */
    ValidateCardResponse cardResponse;

    @Override
    protected ActivityCreatepinBinding setupDataBinding() {
        // Inflates the layout and binds the view model; getViewModel8 also stores viewModel37,
        // which initViews and bindClickListeners dereference.
        binding5 = DataBindingUtil.setContentView(this, R.layout.activity_createpin);
        binding5.setViewModel(getViewModel8());
        return binding5;
    }

    public void showKeyboard() {
        // Looks the service up by name and casts it; a null result just skips showing the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(StringIndexer._getString("4387"));
        if (imm != null) {
            // SHOW_FORCED makes the toggle open the keyboard even without an explicit user focus
            // request.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onBackPressed() { super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bootstrap hook runs before the superclass sets up the activity.
        AppBootstrap.onActivityCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        ThemeManager.setTheme(this);

        // Created before initViews because initViews observes the loading state, and updateLoading
        // calls into this dialog.
        loaderDialog = new CitiFullScreenLoaderDialog(this);

        initViews();
        bindClickListeners();
    }

    @Override
    public ActivationViewModel getViewModel8() {
        // ViewModelProviders returns the same instance for this activity on every call, so
        // repeated calls keep viewModel37 pointing at one object.
        viewModel37 = ViewModelProviders.of(this, viewModelFactory).get(ActivationViewModel.class);
        return viewModel37;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch handled by the bootstrap is consumed; otherwise normal dispatch runs.
        boolean result = AppBootstrap.handleDispatchTouch(event);
        return result || super.dispatchTouchEvent(event);
    }

    @Override
    public void onPause() {
        AppBootstrap.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        AppBootstrap.onActivityResume(this);
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = AppBootstrap.handleTouchEvent(event);
        return result || super.onTouchEvent(event);
    }

    @Override
    public BaseNavigationControllerImpl getNavigationController() {
        return navigationController;
    }

    @Override
    public StorageSession getViewBinding() {
        // Returns the view model's pairing repository as the StorageSession.
        return viewModel37.getPairingRepository();
    }
    
    private void initViews() {

        setFlipAnimation(true);
        bindActivateButton();
        // A stored length of 0 means none was configured; both passcode views then fall back to 6
        // digits, so the two entries always have equal length.
        if(viewModel37.getPinLength()!=0){
            binding5.passcodeViewCreate.setPinLength(viewModel37.getPinLength());
            binding5.passcodeViewConfirm.setPinLength(viewModel37.getPinLength());
        }
        else{
            binding5.passcodeViewCreate.setPinLength(6);
            binding5.passcodeViewConfirm.setPinLength(6);
        }
        bindCreatePinListener();
        bindConfirmPinListener();
        tintProgressBar();
        setupConfirmationView();
        if (getIntent().hasExtra(StringIndexer._getString("4379"))) {
            fromSettings = getIntent().getBooleanExtra(StringIndexer._getString("4379"), false);
        }
        // Settings flow shows skip instead of close; back stays hidden until the first PIN entry
        // advances the flipper.
        setSkipVisible(fromSettings);
        setCloseVisible(!fromSettings);
        setBackVisible(false);
        viewModel37.getIsLoading().observe(this, this::updateLoading);
        // This extra jumps straight to the success layout. When the transaction ID matches either
        // fixed value, the user ID is shown and skip acts as a login button (see onSkipClicked);
        // otherwise the submit button leads to registration.
        if (getIntent().hasExtra(StringIndexer._getString("4380"))) {
            cardResponse = (ValidateCardResponse) getIntent().getSerializableExtra(StringIndexer._getString("4380"));
            binding5.viewFlipper.setDisplayedChild(binding5.viewFlipper.indexOfChild(binding5.successLayout));
            if(cardResponse.getTransID().equalsIgnoreCase(StringIndexer._getString("4381"))||cardResponse.getTransID().equalsIgnoreCase(StringIndexer._getString("4382"))){

                binding5.submitBtn.setVisibility(View.GONE);
                binding5.confirmationView.setBodyText(StringIndexer._getString("4383"));
                binding5.userId.setVisibility(View.VISIBLE);
                String userId = getFirstUserId(cardResponse);
                binding5.userId.setText(userId);
                setSkipVisible(true);
                setCloseVisible(false);}
            else {
                binding5.submitBtn.setVisibility(View.VISIBLE);
                setSkipVisible(false);
                setCloseVisible(false);
            }


            cardNumber = cardResponse.getCardNumber();
        }
        // Applied after the previous extra, so if both are present this card replaces that one.
        if (getIntent().hasExtra(StringIndexer._getString("4384"))) {
            cardResponse = (ValidateCardResponse) getIntent().getSerializableExtra(StringIndexer._getString("4384"));
            cardNumber = cardResponse.getCardNumber();
        }
        // Example: "1234567890123456" yields the fixed prefix plus "3456". Numbers of four
        // characters or fewer leave the view text unchanged.
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
            String cardDisplay = StringIndexer._getString("4385") + cardNumber.substring(cardNumber.length() - 4);
            binding5.cardNumber.setText(cardDisplay);
        }
    }


    /**
     * Picks the forward or backward in/out animation pair. Callers set it right before showNext or
     * showPrevious so the slide direction matches the move.
     */
    private void setFlipAnimation(boolean isForward) {
        binding5.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                isForward ? 2130771986 : 2130771987));
        binding5.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                isForward ? 2130771988 : 2130771989));
    }

    private void bindActivateButton() {
        binding5.activateButton.setOnClickListener(this::onActivateClicked);
    }

    private void onActivateClicked(View android) {
        // A missing card counts as no CVV2, which sends an activation request straight away.
        boolean cvv2Present = cardResponse != null && cardResponse.isCVV2Present();

        proceedWithCvv2Check(cvv2Present);
    }

    private void bindCreatePinListener() {
        binding5.passcodeViewCreate.setPinEnteredListener(this::onCreatePinEntered);
    }

    private void bindConfirmPinListener() {
        binding5.passcodeViewConfirm.setPinEnteredListener(this::onConfirmPinEntered);
    }

    private void onCreatePinEntered(String pin) {
        // Keeps the first entry for onConfirmPinEntered, then moves to the confirm view and lets
        // back return here.
        confirmPin = pin.toString();
        setFlipAnimation(true);
        binding5.viewFlipper.showNext();
        setBackVisible(true);
    }

    private void onConfirmPinEntered(String pin) {
        // On a match the flipper advances, skip and back hide and the PIN is submitted. On a
        // mismatch a toast and an inline error show, unless the activity is finishing.
        if (pin.equals(confirmPin)) {
            binding5.viewFlipper.showNext();
            setSkipVisible(false);
            setBackVisible(false);
            submitPin(pin);
        } else if (!isFinishing()) {
            Toast.makeText(getApplicationContext(), StringIndexer._getString("4344"), Toast.LENGTH_SHORT).show();
            binding5.passcodeViewConfirm.showError(StringIndexer._getString("4345"));
        }
    }


    /**
     * Sends the chosen PIN with the card's keys. The result is routed through
     * handleCreatePinResponse and errors go to the navigation controller.
     */
    private void submitPin(CharSequence pin) {
        ActivateNowRequest request = new ActivateNowRequest();
        request.setFek(cardResponse.getFek());
        request.setEiName(cardResponse.getEiName());
        request.setFekName(cardResponse.getFekName());
        request.setChangeATMPin(pin.toString());

        viewModel37.activateNow(request);
        viewModel37.getActivateNowResult().observe(this, this::handleCreatePinResponse);
        viewModel37.getErrors().observe(this, this::handleCreatePinError);
    }
    private void handleCreatePinResponse(ActivateNowResponse response) {
        // A null result is ignored, with nothing stored or navigated.
        if (response == null) return;

        activateNowResponse = response;

        // The card is updated first, so the screen opened next receives the new transaction ID and
        // user IDs.
        if (cardResponse != null) {
            cardResponse.setTransID(response.getTransID());
            cardResponse.setUserIdList(activateNowResponse.getUserIdList());
        }
        // First fixed ID reopens create-PIN. Second opens registration when from settings,
        // otherwise create-PIN; both finish this screen. Any other ID shows the activation sheet.
        if (response.getTransID().equalsIgnoreCase(StringIndexer._getString("4342"))) {

            navigationController.openCreatePin(cardResponse, fromSettings);
            finish();
        } else if (response.getTransID().equalsIgnoreCase(StringIndexer._getString("4343"))) {

            if(fromSettings){
                navigationController.openUserRegistration(cardResponse,fromSettings);
            }
            else {

                navigationController.openCreatePin(cardResponse, fromSettings);
            }
            finish();

        } else {
            showActivationSheet(activateNowResponse);
        }


    }

    private void handleCreatePinError(BaseException error) {
        navigationController.showError(error);
    }

    /**
     * The skip listener set here is replaced by proceedWithCvv2Check when CVV2 is present.
     */
    private void bindClickListeners() {
        binding5.backButton.setOnClickListener(this::onBackClicked);
        binding5.submitBtn.setNextButtonOnClickListener(this::onSubmitClicked);
        binding5.closeButton.setOnClickListener(this::onCloseClicked);
        viewModel37.getContentState().observe(this, this::onTextsChanged);
        binding5.skipButton.setOnClickListener(this::onSkipClicked);
    }

    /**
     * Steps back with the reverse animation and clears both passcode views, so the PIN is entered
     * again from empty.
     */
    private void onBackClicked(View android) {
        setFlipAnimation(false);
        binding5.viewFlipper.showPrevious();
        setBackVisible(false);
        binding5.passcodeViewCreate.reset();
        binding5.passcodeViewConfirm.reset();
    }

    private void onSubmitClicked(View android) {
            navigationController.openUserRegistration(cardResponse,fromSettings);
            finish();
    }

    private void onCloseClicked(View android) {
        showCloseSheet();
    }

    private void onTextsChanged(ObservableMap textsChanged) {
        updateTexts(textsChanged);
    }

    private void onSkipClicked(View android) {
        // The user ID is visible only in the success case. There, skip stores that ID, sets the
        // preference flag and opens login; otherwise it asks for confirmation in a sheet.
        if (binding5.userId.getVisibility() == View.VISIBLE) {
            String selectedUserId = binding5.userId.getText().toString();
            viewModel37.storePairedUserId(selectedUserId);
            SharedPreferences prefs = getSharedPreferences(StringIndexer._getString("4346"), MODE_PRIVATE);
            prefs.edit().putBoolean(StringIndexer._getString("4347"), true).apply();
            navigationController.openLogin(selectedUserId);
        }
        else {
            showSkipSheet();
    }
    }

    private void setupConfirmationView() {
        CitiConfirmationView confirmationView = findViewById(R.id.confirmationView);
        confirmationView.setTitleText(StringIndexer._getString("4366"));
        confirmationView.setBodyText(StringIndexer._getString("4367"));
    }

    private void tintProgressBar() {
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().mutate()
                .setColorFilter(getResources().getColor(2131099827), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Defaults come from string resources and fixed strings. When contents is non-null, each text
     * is read by section key then field key, so every section used here must be present in the
     * map.
     */
    private void updateTexts(ObservableMap<String, ObservableMap<String, String>> contents) {

        String skipButtonText = getString(2131952430);
        String cta1 = getString(2131952431);
        String userIdSectionKey = StringIndexer._getString("4350");
        String skipSectionKey = StringIndexer._getString("4351");
        if (contents != null) {
            ObservableMap<String, String> skipSectionMap = contents.get(skipSectionKey);
            skipButtonText = skipSectionMap.get(StringIndexer._getString("4352"));
            cta1 = contents.get(userIdSectionKey).get(StringIndexer._getString("4353"));
        }
        binding5.skipButton.setText(skipButtonText);

        String confirmationSectionKey = StringIndexer._getString("4354");
        String headerText = contents != null ? contents.get(confirmationSectionKey).get(StringIndexer._getString("4355")) : StringIndexer._getString("4356");
        binding5.confirmationView.setTitleText(headerText);

        // Depends on user ID visibility set in initViews. In that case the skip button text is
        // replaced with cta1, overriding the value set above.
        if (binding5.userId.getVisibility() == View.VISIBLE) {
            String body = contents != null ? contents.get(userIdSectionKey).get(StringIndexer._getString("4357")) : StringIndexer._getString("4358");
            binding5.confirmationView.setBodyText(body);
            binding5.skipButton.setText(cta1);
        } else {
            String body = contents != null ? contents.get(confirmationSectionKey).get(StringIndexer._getString("4359")) : StringIndexer._getString("4360");
            binding5.confirmationView.setBodyText(body);
        }
        // Outside settings, desc1 comes from its own section and desc2 is hidden; in settings,
        // desc1 comes from the skip section.
        if (!fromSettings) {
            String desc1 = contents != null ? contents.get(StringIndexer._getString("4361")).get(StringIndexer._getString("4362")) : StringIndexer._getString("4363");
            binding5.desc1.setText(desc1);
            binding5.desc2.setVisibility(View.GONE);
        } else {
            String desc1 = contents != null ? contents.get(skipSectionKey).get(StringIndexer._getString("4364")) : StringIndexer._getString("4365");
            binding5.desc1.setText(desc1);
        }

    }


    private void showActivationSheet(ActivateNowResponse activateNowResponse) {
        List<RegUserFields> regUserFields = activateNowResponse.getRegUserFields();
        // Counts as registered only when the list is non-empty and its first entry's flag equals
        // the fixed value; a null or empty list means not registered.
        boolean isAlreadyRegistered = regUserFields != null && regUserFields.size() > 0 &&
                (regUserFields.get(0).getIsAlreadyRegistered()).equalsIgnoreCase(StringIndexer._getString("4368"));

        if (isAlreadyRegistered) {
            CitiBottomSheet bottomSheet = new CitiBottomSheet(this);
            String primary = StringIndexer._getString("4369");
            String secondary = getString(2131952925);
            bottomSheet.createBottomSheet(StringIndexer._getString("4370"), StringIndexer._getString("4371"), StringIndexer._getString("4372"), 2131231983, primary, secondary);

            // Only the secondary button gets a listener here; it dismisses the sheet and goes to
            // login.
            bottomSheet.setSecondaryButtonClickListener(view -> onRegisteredSheetConfirmed(bottomSheet, view));

            bottomSheet.show();
        } else {

            CitiBottomSheet bottomSheet = new CitiBottomSheet(this);
            String secondary = getString(2131952925);
            String primary = getString(2131952416);
            // Cancel finishes this screen. Proceed opens registration without finishing, so this
            // screen stays on the back stack.
            bottomSheet.createBottomSheet(StringIndexer._getString("4373"), StringIndexer._getString("4374"), StringIndexer._getString("4375"), 2131231983, secondary, primary);
            bottomSheet.setSecondaryButtonClickListener(view -> onCancelConfirmed(bottomSheet, view));
            bottomSheet.setPrimaryButtonClickListener(view -> onProceedClicked(bottomSheet, view));
            bottomSheet.show();
        }


    }

    private void onRegisteredSheetConfirmed(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        // Uses the first user ID from the card, or the fixed fallback when the list is null or
        // empty.
        String userId = getFirstUserId(cardResponse);
        viewModel37.storePairedUserId(userId);
        navigationController.openLogin(userId);
    }

    private void onCancelConfirmed(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        finish();
    }

    private void onProceedClicked(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        navigationController.openUserRegistration(cardResponse,fromSettings);
    }

    /**
     * Static because it only dismisses the sheet and touches no activity state.
     */
    private static void dismissSheet13(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }
    private void onLeaveConfirmed(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        finish();
    }

    private static void dismissSheetOnly(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }


    /**
     * After confirmation, sends an activation request with skip set to true.
     */
    private void onSkipConfirmed(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        submitSkip();
    }

    private void handleSkipResponse(ActivateNowResponse response) {
        if (response == null) return;
        activateNowResponse = response;
        // Refreshes texts from the view model's current content before routing, as in
        // handleActivateNowResponse.
        updateTexts(viewModel37.content);
        if (cardResponse != null) {
            cardResponse.setTransID(activateNowResponse.getTransID());
            cardResponse.setUserIdList(activateNowResponse.getUserIdList());
        }
        // Same routing as handleCreatePinResponse, with its own pair of fixed transaction IDs.
        if (response.getTransID().equalsIgnoreCase(StringIndexer._getString("4348"))) {
            navigationController.openCreatePin(cardResponse, fromSettings);
            finish();
        } else if (response.getTransID().equalsIgnoreCase(StringIndexer._getString("4349"))) {

            if(fromSettings){
                navigationController.openUserRegistration(cardResponse,fromSettings);
            }
            else {

                navigationController.openCreatePin(cardResponse, fromSettings);
            }
            finish();
        }
        else {
            showActivationSheet(activateNowResponse);
        }
    }

    private void handleSkipError(BaseException error) {
        navigationController.showError(error);
    }

    /**
     * Secondary button just dismisses; primary dismisses and finishes this screen.
     */
    private void showCloseSheet() {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(this);
        String primary = getString(2131952219);
        String body = getString(2131952220);
        String secondary = getString(2131952925);
        String leave = getString(2131952416);

        bottomSheet.createBottomSheet(StringIndexer._getString("4376"), primary, body, 2131231983, secondary, leave);
        bottomSheet.setSecondaryButtonClickListener(view -> dismissSheet13(bottomSheet, view));
        bottomSheet.setPrimaryButtonClickListener(view -> onLeaveConfirmed(bottomSheet, view));


        bottomSheet.show();
    }

    /**
     * Primary button confirms the skip and sends the request; secondary only dismisses.
     */
    private void showSkipSheet() {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(this);
        String primary = getString(2131952219);
        String body = getString(2131952220);
        String secondary = getString(2131952925);
        String leave = getString(2131952416);

        bottomSheet.createBottomSheet(StringIndexer._getString("4377"), primary, body, 2131231983, secondary, leave);
        bottomSheet.setPrimaryButtonClickListener(view -> onSkipConfirmed(bottomSheet, view));
        bottomSheet.setSecondaryButtonClickListener(view -> dismissSheetOnly(bottomSheet, view));

        bottomSheet.show();
    }

    /**
     * Back and skip use INVISIBLE, which keeps their layout space; close uses GONE, which removes
     * it.
     */
    private void setBackVisible(boolean visible) {
        binding5.backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCloseVisible(boolean visible) {
        binding5.closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSkipVisible(boolean visible) {
        binding5.skipButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateLoading(Boolean isLoading) {
        // The Boolean is unboxed, so the loading stream must not emit null.
        if (isLoading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    /**
     * With CVV2, skip is shown and rebound to submit the fixed PIN, and the PIN view opens with
     * the keyboard. Without it, activation is requested at once with skip false.
     */
    private void proceedWithCvv2Check(boolean cvv2Present) {
        if (cvv2Present) {
            setSkipVisible(true);
            setCloseVisible(false);
            binding5.skipButton.setOnClickListener(this::onSkipPinEntered);
            binding5.viewFlipper.showNext();
            showKeyboard();
        } else {
            ActivateNowRequest request = new ActivateNowRequest();
            request.setFek(cardResponse.getFek());
            request.setEiName(cardResponse.getEiName());
            request.setFekName(cardResponse.getFekName());
            request.setSkip(false);
            viewModel37.activateNow(request);
            viewModel37.getActivateNowResult().observe(this, this::handleActivateNowResponse);
            viewModel37.getErrors().observe(this, this::handleActivateNowError);
        }
    }

    private String getFirstUserId(ValidateCardResponse cardResponse) {
        // Returns the first entry of the user ID list, or a fixed fallback when the list is null
        // or empty.
        return cardResponse.getUserIdList() != null && cardResponse.getUserIdList().size() > 0 ?
                (String) cardResponse.getUserIdList().get(0) : StringIndexer._getString("4378");
    }


    private void handleActivateNowResponse(ActivateNowResponse response) {
        // Null results are ignored. Otherwise the texts are refreshed, the card is updated, and
        // routing follows the same three-way split on transaction ID.
        if (response == null) return;
        activateNowResponse = response;
        updateTexts(viewModel37.content);
        if (cardResponse != null) {
            cardResponse.setTransID(activateNowResponse.getTransID());
            cardResponse.setUserIdList(activateNowResponse.getUserIdList());
        }
        if (response.getTransID().equalsIgnoreCase(StringIndexer._getString("4340"))) {

            navigationController.openCreatePin(cardResponse, fromSettings);
            finish();
        } else if (response.getTransID().equalsIgnoreCase(StringIndexer._getString("4341"))) {

            if(fromSettings){
                navigationController.openUserRegistration(cardResponse,fromSettings);
            }
            else {

                navigationController.openCreatePin(cardResponse, fromSettings);
            }
            finish();
        } else {
            showActivationSheet(activateNowResponse);
        }
    }

    private void handleActivateNowError(BaseException error) {
        navigationController.showError(error);
    }
    private void onSkipPinEntered(View view) {
        // Submits a fixed PIN through submitPin, so the response is handled by
        // handleCreatePinResponse rather than handleSkipResponse.
        submitPin(StringIndexer._getString("4386"));
    }
    /**
     * Builds the same card-keyed request with skip true; handleSkipResponse routes the result.
     */
    private void submitSkip() {
        ActivateNowRequest request = new ActivateNowRequest();
        request.setFek(cardResponse.getFek());
        request.setEiName(cardResponse.getEiName());
        request.setFekName(cardResponse.getFekName());
        request.setSkip(true);

        viewModel37.activateNow(request);
        viewModel37.getActivateNowResult().observe(this, this::handleSkipResponse);
        viewModel37.getErrors().observe(this, this::handleSkipError);
    }


}
