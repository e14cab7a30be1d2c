/*
 * Shows the user IDs available for migration, asks in a bottom sheet whether to migrate the one
 * tapped, and then starts login with an arguments bundle. onActivityCreated reads the arguments,
 * resets the migration flag and starts loading. It then either opens the introduction and reveals
 * the main layout after a delay, or shows the layout at once. showMainLayout wires the ID list,
 * link texts, language link and support link to LiveData from the view model. The dialog text from
 * getAlternateUserText must arrive before an ID is tapped, because showMigrationSheet reads the
 * title, message and actionText fields that it fills.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.context.SessionPrefs;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import app.profile.UserProfileManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiSelectableTransButton;
import com.renvetro.mobile.framework.ui.views.CitiTransparentButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentSavedUserIdBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SaveUserIdViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SavedUserIdFragment extends BaseBindingFragment<SaveUserIdViewModel, FragmentSavedUserIdBinding> {

    /**
     * Factory used by getViewModel to build or fetch the fragment-scoped SaveUserIdViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    PreLoginQuaviTroHelper analyticsParams;
    @Inject
    UIUtils uiUtils;
    @Inject
    UserProfileManager languageHelper;
    /**
     * Set by getViewModel from onCreateView, so it is non-null by the time onActivityCreated and
     * every later callback use it.
     */
    private SaveUserIdViewModel viewModel;
    protected FragmentSavedUserIdBinding binding;
    /**
     * title, message and actionText stay null until the alternate-user text LiveData emits, and
     * showMigrationSheet passes them on as they are.
     */
    protected String title;
    protected String message;
    protected String actionText;
    /**
     * Holds the Bundle returned by getArguments; onMigrateAllowed writes into this same object
     * before handing it to launchLogin.
     */
    private Bundle fragmentArguments;
    protected boolean introScreenShown;
    /**
     * Current language as last reported through updateLanguageLink; while it is null,
     * onLanguageSelected skips no entry and switches to the first supported language.
     */
    private LanguageSelection.SupportedLanguages languageValue = null;

    /**
     * Decodes the drawable and sets a blurred copy, made by uiUtils.blurImage, as the screen
     * background.
     */
    private void setBackgroundImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_icon);
        binding.bgImage.setImageBitmap(uiUtils.blurImage(getActivity(), bitmap));
    }

    /**
     * Requires the host to be a LoginActivity; the cast throws ClassCastException for any other
     * activity.
     */
    private void dismissLoginActivity() {
        ((LoginActivity)getActivity()).dismissLogin();
    }

    /**
     * Primary-button handler of the migration sheet: it stores the chosen ID, marks migration as
     * allowed, fixes the biometric flag and relaunches login.
     */
    private void onMigrateAllowed(CitiBottomSheet citiBottomSheet, String userId, View view1) {
        citiBottomSheet.dismiss();
        analytics.trackStateWithData("Migrate Save UserID Allowed", analyticsParams.buildTrackingData(true));
        viewModel.storePairedUserIdAndCheck(userId, getContext(), false, false);
        // Reverses the false set in onActivityCreated, so the view model knows migration was
        // accepted.
        viewModel.setMigrationAllowed(true);
        // With no arguments, the flags are not computed and launchLogin receives null.
        if(fragmentArguments != null){
            boolean isBiometricSetupAvailable = fragmentArguments.getBoolean("BioMetricsAvailable", false);

            boolean isFPTokenExist = !TextUtils.isEmpty(viewModel.getFingerprintToken(getContext()));
            boolean isMigrationJsonExist = fragmentArguments.getBoolean("MigrationJsonExist", false);
            boolean isMigrationResponseExist = fragmentArguments.getBoolean("MigrationResponseExist", false);
            Logger2.debug("LOG_MIGRATION - userId = " + userId);
            Logger2.debug("LOG_MIGRATION - isBiometricSetupAvailable = " + isBiometricSetupAvailable);
            Logger2.debug("LOG_MIGRATION - isFPTokenExist = " + isFPTokenExist);
            Logger2.debug("LOG_MIGRATION - isMigrationJsonExist = " + isMigrationJsonExist);
            Logger2.debug("LOG_MIGRATION - isMigrationResponseExist = " + isMigrationResponseExist);
            //MIGRATION - Multiple User
            if(isFPTokenExist && isMigrationJsonExist && isMigrationResponseExist){
                Logger2.debug("LOG_MIGRATION - migration - Multiple User");
                isBiometricSetupAvailable = ((LoginActivity)getActivity()).isBiometricUser(userId);
                //Delete the fingerprint token if biometrics are not available for this userId
                if (!isBiometricSetupAvailable){
                    Logger2.debug("LOG_MIGRATION - deleteFPToken");
                    viewModel.deleteFingerprintToken(getActivity());
                }
            }

            Logger2.debug("LOG_MIGRATION - isBiometricSetupAvailable = " + isBiometricSetupAvailable);
            // Written into the same bundle so the login screen receives the chosen ID and treats
            // terms and onboarding as already done.
            fragmentArguments.putString("UserIdPaired", userId);
            fragmentArguments.putBoolean("BioMetricsAvailable", isBiometricSetupAvailable);
            fragmentArguments.putBoolean("PreLoginTermsAgreed", true);
            fragmentArguments.putBoolean("SlideSpalshLayout", true);
            fragmentArguments.putBoolean("UserSeenOnboarding", true);

        }
        navigator.launchLogin(fragmentArguments);
    }

    /**
     * Secondary-button handler: it only dismisses and tracks, leaving the user on this screen to
     * pick again.
     */
    private void onMigrateDeclined(CitiBottomSheet citiBottomSheet, View view1) {
        citiBottomSheet.dismiss();
        analytics.trackStateWithData("Migrate Save UserID Not Allowed", analyticsParams.buildTrackingData(false));
    }

    /**
     * Acts only when an item becomes selected (b true), not when it is deselected; list entries
     * are cast to String.
     */
    private void onUserIdSelected(List list,int i,boolean b,CitiTransparentButton citiTransparentButton){
        if(b){
            String userId = (String)list.get(i);
            showMigrationSheet(userId);
        }
    }


    /**
     * The listener captures the same list the button shows, so the reported position indexes the
     * matching user ID.
     */
    private void showUserIds(List list){

        CitiSelectableTransButton citiSelectableTransButton = binding.userIdButtonContainer;
        citiSelectableTransButton.setChildMargins(15, 15, 15, 0);
        citiSelectableTransButton.setSelectableItemsList(list);
        citiSelectableTransButton.setOnSelectionListener((position, isSelected, view1)-> onUserIdSelected(list,position,isSelected,view1));
        logUserIdsFetched(list);
    }

    private void applyLanguageSelection(LanguageSelection languageSelection,LanguageSelection.SupportedLanguages languageValue)
    {
        updateLanguageLink(languageSelection, languageValue);
    }

    /**
     * Target of the delayed runnable posted by handleIntroState.
     */
    private void showContent(){
        showMainLayout();
    }

    /**
     * The yes label becomes the sheet message and the no label becomes the action text, matching
     * the argument order of createBottomSheet.
     */
    private void applyDialogText(SaveUserIdViewModel.AlternateUserText alternateUserText){
        title = alternateUserText.titleText;
        message = alternateUserText.yesLabel;
        actionText = alternateUserText.noLabel;
    }

    /**
     * Closes the login activity, clears the global splash flag and applies the theme before the
     * error screen opens, so that screen starts with that theme.
     */
    private void onSupportLinkClicked(View view1){
        dismissLoginActivity();
        Constants.SplashConstants.showSplash = false;
        ThemeManager.setTheme(getActivity(), "THEME_CITI_BLUE_NO_ACTTIONBAR");
        navigator.showErrorScreen();
    }

    /**
     * Each text becomes one clickable span covering its full length. LinkMovementMethod is
     * required for the span to receive taps, and the transparent highlight hides the tap flash.
     */
    private void setLinkTexts(TextView tvLearnMore, TextView tvAlternateUser, SaveUserIdViewModel.LearnMoreText learnMoreText){
        tvLearnMore.setText(viewModel.createClickableText(learnMoreText.learnMoreText,getResources().getColor(R.color.citi_blue_dollarbill), 0,learnMoreText.learnMoreText.length(), true));
        tvLearnMore.setMovementMethod(LinkMovementMethod.getInstance());
        tvLearnMore.setHighlightColor(Color.TRANSPARENT);

        tvAlternateUser.setText(viewModel.createClickableText(learnMoreText.alternateUserText,getResources().getColor(R.color.citi_blue_dollarbill), 0,learnMoreText.alternateUserText.length(), false));
        tvAlternateUser.setMovementMethod(LinkMovementMethod.getInstance());
        tvAlternateUser.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Ignores the emitted value; every alternate-user signal opens the learn-more screen.
     */
    private void onPrimaryActionRequested(Boolean proceed) {
        navigator.openLearnMore();
    }

    /**
     * Each proceed event skips migration through proceedToLogin.
     */
    private void onSkipRequested(Boolean proceed) {
        proceedToLogin();
    }

    public static SavedUserIdFragment newInstance() {
        return new SavedUserIdFragment();
    }

    private void bindSupportLink() {
        binding.supportLink.setOnClickListener(view -> onSupportLinkClicked(view));
    }

    /**
     * Clears both link texts first, so they stay empty until the learn-more text LiveData emits;
     * the observers live as long as this fragment's lifecycle.
     */
    private void observeViewModel(){

        TextView tvLearnMore = binding.learnmoreLink;
        tvLearnMore.setText("");
        TextView tvAlternateUser = binding.alternateuserLink;
        tvAlternateUser.setText("");

        viewModel.getLearnMoreText().observe(this,learnMoreText->setLinkTexts(tvLearnMore,tvAlternateUser,learnMoreText));

        viewModel.getAlternateUserSignal().observe(this,this::onPrimaryActionRequested);

        viewModel.getProceedEvent().observe(this,this::onSkipRequested);
    }

    /**
     * Builds and shows the confirmation sheet for userId; each button listener captures the sheet
     * so it can dismiss it.
     */
    protected void showMigrationSheet(String userId)
    {
            CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getContext());
            citiBottomSheet.createBottomSheet("QUESTION", title, "", -1, message, actionText);
            citiBottomSheet.show();
            citiBottomSheet.setPrimaryButtonClickListener((View view1) -> onMigrateAllowed(citiBottomSheet,userId,view1));
            citiBottomSheet.setSecondaryButtonClickListener((View view1) -> onMigrateDeclined(citiBottomSheet,view1));
    }

    protected void setupUserIdList(){
        CitiSelectableTransButton citiSelectableTransButton =  binding.userIdButtonContainer;
        ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0, 50, 0, 0);

        // The list is rebuilt from each emission of the migration user IDs.
        viewModel.getMigrationUserIds().observe(this, list -> showUserIds(list));
    }

    /**
     * Fresh bundle for the skip path: it carries no paired user ID and sets biometrics to false,
     * with the terms, onboarding and slide flags set to true.
     */
    protected Bundle createOnboardingBundle() {
        Bundle args = new Bundle();
        args.putBoolean("SlideSpalshLayout", true);
        args.putBoolean("BioMetricsAvailable", Boolean.FALSE);
        args.putBoolean("PreLoginTermsAgreed", true);
        args.putBoolean("UserSeenOnboarding", true);
        return args;
    }

    @Override
    protected SaveUserIdViewModel getViewModel() {
        // ViewModelProviders scopes the instance to this fragment, so repeated calls return the
        // same view model while the fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SaveUserIdViewModel.class);
        return viewModel;
    }

    protected void logUserIdsFetched(List<String> userIdlist){
        Logger2.debug("Delete UserIdlist fetched");
    }

    /**
     * When the intro has not been shown, the main layout is revealed 2000 ms after opening the
     * introduction, on the Handler of the calling thread's looper.
     */
    protected void handleIntroState(boolean introScreenShown){
        if (!introScreenShown) {
            navigator.openIntroduction();
            Handler handler = new Handler();
            handler.postDelayed(()->showContent(), 2000);
        } else {
            showMainLayout();
        }
    }

    /**
     * Hides the placeholder shown by onActivityCreated and then wires every view. initViews runs
     * after observeViewModel, so the link observers exist before content loading is triggered.
     */
    protected void showMainLayout(){
        binding.bgLayout.setVisibility(View.GONE);
        binding.bgImage.setVisibility(View.VISIBLE);
        binding.footerSeparator.setVisibility(View.VISIBLE);
        setBackgroundImage();
        setupUserIdList();
        observeViewModel();
        initViews();
        analytics.trackLinkWithData("migrate_save_userid",null);
    }
    /**
     * Switches to the first supported language whose key differs from the current one. Example:
     * with [en, zh] and current en, it picks zh, changes the language, saves the key, reloads
     * content and the web view, and stops at the break. It does nothing when only one language is
     * supported.
     */
    protected void onLanguageSelected(LanguageSelection languageSelection)
    {
        if (languageSelection.isMultiLanguageSupported()) {
            for(LanguageSelection.SupportedLanguages languageValue:languageSelection.getSupportedLanguages() ) {
                // Skip the language that is currently selected
                if (this.languageValue != null && TextUtils.equals(this.languageValue.getKey(), languageValue.getKey())) {
                    continue;
                }
                viewModel.changeLanguage(languageValue.getKey());
                SessionPrefs.getInstance(getContext()).saveValue(languageValue.getKey());
                viewModel.loadSaveUserIdContent();
                viewModel.notifyLanguageChanged();
                AppLevelCordovaWebViewCreator.reloadWebView(false);
                break;
            }

        }
    }
    /**
     * In multi-language mode, it records the current value and writes the label of each other
     * language into the link in turn, so the last non-current label stays. Example: with [en, zh]
     * and current zh, the link shows en's label. Otherwise the text comes from the content map, or
     * "" if it is missing.
     */
    protected void updateLanguageLink(LanguageSelection languageSelection, LanguageSelection.SupportedLanguages languageValue)
    {
        if ((languageValue != null) && languageSelection.isMultiLanguageSupported())
        {
            this.languageValue = languageValue;
            for(LanguageSelection.SupportedLanguages supportedLanguages:languageSelection.getSupportedLanguages()) {
                if (TextUtils.equals(languageValue.getKey(), supportedLanguages.getKey())) {
                    continue;
                }
                binding.languageLink.setText(supportedLanguages.getLabel());
            }
        }
        else
        {
            binding.languageLink.setText(PaymentUtils.getMapValueOrDefault("Saveduserid_200",
                    "Txt_Language", viewModel.contentMap, ""));
        }
    }
    /**
     * The saved selection is read once and shared by the language observer and the click listener,
     * so both work on the same LanguageSelection.
     */
    public void initViews() {
        LanguageSelection languageSelection = viewModel.getSavedLanguageSelection();
        viewModel.loadSaveUserIdContent();
        viewModel.getSelectedLanguage().observe(this, languageValue -> applyLanguageSelection(languageSelection, languageValue));

        binding.languageLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLanguageSelected(languageSelection);
            }
        });

        bindSupportLink();
    }

    /**
     * The skip path deletes any stored fingerprint token before login, so no biometric login
     * carries over.
     */
    protected void proceedToLogin() {
        if (!TextUtils.isEmpty(viewModel.getFingerprintToken(getContext()))) {
            viewModel.deleteFingerprintToken(getContext());
        }
        navigator.launchLogin(createOnboardingBundle());
    }
    /**
     * Replaces the instance; a later getViewModel call overwrites it again.
     */
    protected void setViewModel(SaveUserIdViewModel saveUserIdViewModel){
        viewModel = saveUserIdViewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArguments = getArguments();
        // Without arguments, the intro counts as shown and the main layout appears at once.
        introScreenShown = Boolean.TRUE;
        if (fragmentArguments != null) {
            introScreenShown = fragmentArguments.getBoolean("IntroScreenShown", false);
            Logger2.debug("LOG_MIGRATION - isIntroScreenShown = " + introScreenShown);
        }
        if (!introScreenShown) {
            Logger2.debug("LOG_MIGRATION - isIntroScreenShown is false - show bgLayout");
            // Shows the placeholder layout while the introduction runs; showMainLayout hides it
            // again.
            binding.bgLayout.setVisibility(View.VISIBLE);
        }
        // Resets migration to not allowed on every activity creation, before data loads.
        viewModel.setMigrationAllowed(false);
        viewModel.loadData();

        // Fills title, message and actionText, which showMigrationSheet needs.
        viewModel.getAlternateUserText().observe(this, dialogTextModel -> applyDialogText(dialogTextModel));

        handleIntroState(introScreenShown);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the binding and calls getViewModel here, so both are set before
        // onActivityCreated runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_user_id, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Sets the screen name only when the host is a LoginActivity.
        if(getActivity() instanceof LoginActivity){
            ((LoginActivity)getActivity()).setScreenName("UserId_Selection");
        }

    }
}
