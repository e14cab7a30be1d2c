/*
 * Shows the user IDs saved by an earlier app install on the login start screen. Picking one opens
 * a confirmation bottom sheet that pairs it, and an edit mode lets the user remove IDs instead.
 * The view model returned by getViewModel provides observable user IDs, texts, fingerprint state
 * and push enrollment. Their observers drive applyUserIds, bindViews and updateSelectionUi, which
 * rebuild the button group from userIds. Two LiveEvent streams, fired by clickable spans, switch
 * multiSelectMode between the removal list and the single-choice list. Accepting the sheet writes
 * pairing flags into the argument Bundle and launches login with that Bundle.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import com.renvetro.mobile.pt3.R;
import androidx.annotation.ColorInt;
import androidx.lifecycle.ViewModelProvider;

import common.LiveEvent;
import logging.Logger;
import app.context.SessionPrefs;
import app.payment.qr.PaymentUtils;
import app.profile.UserProfileManager;
import auth.api.SessionState;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiSelectableTransButton;
import com.renvetro.mobile.framework.ui.views.CitiTransparentButton;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.fingerprint.FingerprintUsersDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserIdMigrationViewModel;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SaveUserIdViewModel;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class DifferentUserIdFragment extends SavedUserIdFragment {

    private CitiSelectableTransButton userIdButtons;
    /**
     * Replaced by applyUserIds with the list handed to logUserIdsFetched, so removals in edit mode
     * change that same list object; it may be null before the first list arrives, which is why
     * several methods check it.
     */
    private List<String> userIds = new ArrayList<>();
    /**
     * Only serves as the loop counter in onUserIdSelected; after either loop it equals
     * userIds.size().
     */
    private int selectedIndex;
    private TextView userIdEditText;
    private TextView doneView;
    private TextView editTitleText;

    /**
     * Gates taps in single-choice mode only; edit-mode taps ignore it.
     */
    boolean selectionEnabled = true;
    /**
     * True while the removal list is shown. showUserIdSelection sets it and showDefaultLayout
     * clears it, and it decides how updateSelectionUi draws the buttons and what onUserIdSelected
     * does with a tap.
     */
    boolean multiSelectMode = false;
    /**
     * Assigned in getViewModel, which must run before any method here that reads it.
     */
    UserIdMigrationViewModel migrationViewModel;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    UserProfileManager languageManager;
    @Inject
    SessionState sessionManager;
    /**
     * Captured from getArguments in onActivityCreated; onMigrationAllowed writes flags into this
     * same Bundle and passes it to launchLogin, and a null value skips those writes.
     */
    private Bundle arguments;

    @Inject
    IRoomKeyValueStore keyValueStore;

    /**
     * Fired by the subtitle span and observed in bindViews to enter edit mode; learnMoreClicks is
     * fired by the done and title spans to leave it.
     */
    private LiveEvent<Boolean> alternateUserClicks = new LiveEvent<>();
    private LiveEvent<Boolean> learnMoreClicks = new LiveEvent<>();
    private LanguageSelection.SupportedLanguages currentLanguage = null;

    /**
     * Kept in step with the push enrollment observer and forwarded to login in
     * createOnboardingBundle.
     */
    private boolean enrolledInPush = false;

    private void deleteFingerprintToken() {
        FingerprintDBHelper fingerprintDBHelper = new FingerprintDBHelper(getContext());
        fingerprintDBHelper.deleteAndroidFPToken();
    }

    /**
     * Order of cleanup: delete the device fingerprint token, record "isTokenRemove" = "Y", reset
     * the migration flag to "false", then delete the per-user fingerprint row, which happens only
     * when fingerprint is enabled.
     */
    private void clearUserToken(String userId) {
        deleteFingerprintToken();
        keyValueStore.storeItem("isTokenRemove", "Y");
        migrationViewModel.storeFingerprintMigration("false");
        deleteFingerprintUser(userId);
    }

    private void deleteFingerprintUser(String userId) {
        if (migrationViewModel.isFingerprintEnabled()) {
            FingerprintUsersDBHelper dbHelper = new FingerprintUsersDBHelper(getContext());
            dbHelper.deleteAndroidFPUsersDetails(userId);
        }
    }

    /**
     * The edit link is made visible only with two or more IDs and fingerprint enabled; otherwise
     * its visibility is left as it was. bindViews then rebinds texts and rebuilds the buttons from
     * the new list.
     */
    private void applyUserIds(List<String> usersList) {
        userIds = usersList;
        if (userIds != null && userIds.size() > 1 && migrationViewModel.isFingerprintEnabled()) {
            binding.edittxtUserid.setVisibility(View.VISIBLE);
        }
        bindViews();
    }

    /**
     * Any dismissal, whether by button or cancel, clears the highlight that onUserIdSelected set
     * before opening the sheet.
     */
    private void onBottomSheetDismissed(DialogInterface dialog) {
        userIdButtons.resetSelection();
    }

    private void onMigrationAllowed(CitiBottomSheet citiBottomSheet, String listItem, View view) {
        citiBottomSheet.dismiss();
        analytics.trackStateWithData("Migrate Save UserID Allowed", analyticsParams.buildTrackingData(true));
        String previousUserId = migrationViewModel.getPairedUserId();
        // Read before storePairedUserIdAndCheck overwrites the pairing. Example: previous "a",
        // chosen "b" gives true; previous "b", chosen "b" gives false; no previous ID (null) gives
        // true.
        boolean multipleUserLogin = !TextUtils.equals(previousUserId, listItem);
        migrationViewModel.storePairedUserIdAndCheck(listItem, getContext(), false, false);
        migrationViewModel.setMigrationAllowed(true);
        if (arguments != null) {
            // False when the fragment has no activity; otherwise the host is cast to LoginActivity
            // and asked about the chosen ID.
            boolean isBiometricSetupAvailable = getActivity() != null &&
                    ((LoginActivity) getActivity()).isBiometricSetupAvailable(listItem);
            boolean isFPTokenExist = arguments.getBoolean("MigrationResponseExist", false);
            boolean isMigrationJsonExist = arguments.getBoolean("MigrationJsonExist", false);
            boolean isMigrationResponseExist = arguments.getBoolean("MigrationResponseExist", false);

            Logger.debug("LOG_MIGRATION - userId = " + listItem);
            Logger.debug("LOG_MIGRATION - isBiometricSetupAvailable = " + isBiometricSetupAvailable);
            Logger.debug("LOG_MIGRATION - isFPTokenExist = " + isFPTokenExist);
            Logger.debug("LOG_MIGRATION - isMigrationJsonExist = " + isMigrationJsonExist);
            Logger.debug("LOG_MIGRATION - isMigrationResponseExist = " + isMigrationResponseExist);

            // The fingerprint token is deleted only when all three flags are true and the chosen
            // ID has no biometric setup.
            if (isFPTokenExist && isMigrationJsonExist && isMigrationResponseExist) {
                Logger.debug("LOG_MIGRATION - migration - Multiple User");
                if (!isBiometricSetupAvailable) {
                    Logger.debug("LOG_MIGRATION - deleteFPToken");
                    migrationViewModel.deleteFingerprintToken(getActivity());
                }
            }

            Logger.debug("LOG_MIGRATION - isBiometricSetupAvailable = " + isBiometricSetupAvailable);
            arguments.putString("UserIdPaired", listItem);
            arguments.putBoolean("BioMetricsAvailable", isBiometricSetupAvailable);
            arguments.putBoolean("PreLoginTermsAgreed", true);
            arguments.putBoolean("SlideSpalshLayout", true);
            arguments.putBoolean("UserSeenOnboarding", true);
            // Writes back its own value, so a missing key becomes an explicit false because
            // getBoolean defaults to false.
            arguments.putBoolean("JwsServiceCallReceived", arguments.getBoolean("JwsServiceCallReceived"));
            arguments.putBoolean("multiUserLogin", multipleUserLogin);
        }
        // The migrated mark is set before login is launched, even when arguments is null.
        sessionManager.setUserIdMigrated(true);
        navigator.launchLogin(arguments);
    }

    private void onMigrationDeclined(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        analytics.trackStateWithData("Migrate Save UserID Not Allowed", analyticsParams.buildTrackingData(false));
    }

    /**
     * In edit mode a tap removes that ID. A copy is taken first so the removed ID can still be
     * read at its old index. Example: [a, b, c], tap 1 gives [a, c], which is saved; b's token is
     * cleared if it has biometric setup, and if b was paired, a becomes paired. In single-choice
     * mode a tap highlights one button and opens the sheet.
     */
    private void onUserIdSelected(int index, boolean isSelected, CitiTransparentButton widgetButton) {
        if (multiSelectMode) {
            if (userIds != null) {
                List<String> tempList = new ArrayList<>();
                tempList.addAll(userIds);
                userIds.remove(index);
                migrationViewModel.saveUserIdList(userIds);

                // Clears the removed ID's fingerprint data only when its setup is available; the
                // size check guards the lookup on the copy.
                if (tempList.size() > index && getActivity() != null && ((LoginActivity) getActivity()).isBiometricSetupAvailable(tempList.get(index))) {
                    clearUserToken(tempList.get(index));
                }

                if (userIds.size() > 1) {
                    if (TextUtils.equals(migrationViewModel.getPairedUserId3(), tempList.get(index))) {
                        saveFirstUserId();
                        tempList.clear();
                    }
                    // With two or more IDs left, the list is redrawn with the select-on icon and
                    // every button is marked selected, so all of them remain removable.
                    userIdButtons.setSelectionIcon(R.drawable.ic_login_select_on);
                    userIdButtons.setSelectableItemsList(userIds);
                    for (selectedIndex = 0; selectedIndex < userIds.size(); selectedIndex++) {
                        userIdButtons.getChildAt(selectedIndex).setSelected(true);
                    }
                } else if (userIds.size() == 1) {
                    // Once one ID remains, it is drawn unselected and disabled so it cannot be
                    // removed, and it becomes the paired ID.
                    userIdButtons.setSelectionIcon(R.drawable.widget_selectable_controllable);
                    userIdButtons.setSelectableItemsList(userIds);
                    for (selectedIndex = 0; selectedIndex < userIds.size(); selectedIndex++) {
                        userIdButtons.getChildAt(selectedIndex).setSelected(false);
                    }
                    userIdButtons.getChildAt(0).setEnabled(false);
                    saveFirstUserId();
                }
            }
        } else {
            if (isSelected && selectionEnabled) {
                // Clears any earlier highlight so only the tapped button shows as chosen while the
                // sheet is open.
                userIdButtons.resetSelection();
                userIdButtons.getChildAt(index).setSelected(true);
                userIdButtons.setSelectionIcon(R.drawable.widget_selectable_controllable);

                showMigrationSheet(userIds.get(index));
            }
        }
    }

    /**
     * Listener installed by setupUserIdButtons; acts only on a selection, not a deselection, and
     * opens the sheet for the tapped item.
     */
    private void onListItemSelected(List listItems, int index, boolean isSelected, CitiTransparentButton widgetButton) {
        if (isSelected) {
            String listItem = (String) listItems.get(index);
            showMigrationSheet(listItem);
        }
    }

    private void setupUserIdButtons(List listItems) {
        userIdButtons = binding.userIdButtonContainer;
        userIdButtons.setChildMargins((int) getResources().getDimension(R.dimen.baseline12Margin), (int) getResources().getDimension(R.dimen.baseline12Margin), (int) getResources().getDimension(R.dimen.baseline12Margin), (int) getResources().getDimension(R.dimen.baseline8Margin));
        userIdButtons.setSelectableItemsList(listItems);
        userIdButtons.setOnSelectionListener((index, isSelected, widgetButton) -> {
            onListItemSelected(listItems, index, isSelected, widgetButton);
        });
        // logUserIdsFetched is overridden here to call applyUserIds, so this call also drives
        // bindViews and updateSelectionUi for the new list.
        logUserIdsFetched(listItems);
    }

    private void onDelayedRetry() {
        showMainLayout();
    }

    private void setTitle(String title) {
        binding.titleMain.setText(title);
    }

    private void setSupportLinkText(String supportLinkText) {
        binding.supportLink.setText(supportLinkText);
    }

    /**
     * The emitted value is ignored; the intro decision uses the parent's introScreenShown flag.
     */
    private void onFingerprintStateChanged(Boolean isFingerprintRequired) {
        handleIntroState(introScreenShown);
    }

    private void onUserEnrollmentChanged(Integer enrollmentStatus) {
        // Status 0 means enrolled; for example, 0 gives true and 1 gives false.
        enrolledInPush = enrollmentStatus.equals(0);
    }

    private void showUserIdSelection(Boolean changed) {
        // Edit mode opens only with two or more IDs; with one or none the tap does nothing.
        if (userIds != null && userIds.size() > 1) {
            hideLoginLinks();
            multiSelectMode = true;
            updateSelectionUi();
            binding.done.setVisibility(View.VISIBLE);
        }
    }

    private void showDefaultLayout(Boolean changed) {
        multiSelectMode = false;
        // The first button is disabled before updateSelectionUi rebuilds the list from userIds.
        userIdButtons.getChildAt(0).setEnabled(false);
        if (userIds != null) {
            // With a single ID the edit link is hidden because nothing could be removed.
            if (userIds.size() == 1) {
                binding.edittxtUserid.setVisibility(View.GONE);
            } else {
                binding.edittxtUserid.setVisibility(View.VISIBLE);
            }
        }
        showLoginLinks();
        updateSelectionUi();
    }

    /**
     * All three texts are clickable over their full length. The subtitle fires the alternate-user
     * event to enter edit mode, while done and the edit title fire the learn-more event to return.
     * A transparent highlight suppresses the tap flash.
     */
    private void bindSpannableLinks(SaveUserIdViewModel.EditUserText text) {
        SpannableString userId = createClickableText(text.subtitleText, getResources().getColor
                (R.color.citi_blue), 0, text.subtitleText.length(), true, false);
        userIdEditText.setText(userId);
        userIdEditText.setMovementMethod(LinkMovementMethod.getInstance());
        userIdEditText.setHighlightColor(android.graphics.Color.TRANSPARENT);

        SpannableString doneOnlyText = createClickableText(text.doneLabel, getResources().getColor
                (R.color.citi_blue), 0, text.doneLabel.length(), false, true);
        doneView.setText(doneOnlyText);
        doneView.setMovementMethod(LinkMovementMethod.getInstance());
        doneView.setHighlightColor(android.graphics.Color.TRANSPARENT);

        SpannableString editTitleOnlyText = createClickableText(text.titleText, getResources().getColor
                (R.color.citi_blue), 0, text.titleText.length(), false, true);
        editTitleText.setText(editTitleOnlyText);
        editTitleText.setMovementMethod(LinkMovementMethod.getInstance());
        editTitleText.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    public static DifferentUserIdFragment newInstance() {
        return new DifferentUserIdFragment();
    }

    private void bindViews() {
        userIdEditText = binding.edittxtUserid;
        // Texts start blank and stay blank until getEditUserText emits, so no stale labels show
        // for a new list.
        userIdEditText.setText("");
        doneView = binding.done;
        doneView.setText("");
        editTitleText = binding.edittxtTitle;
        editTitleText.setText("");
        // Observers are tied to the fragment's lifecycle and are registered again each time a new
        // list arrives.
        migrationViewModel.getEditUserText().observe(this, text -> bindSpannableLinks(text));
        getAlternateUserClicks().observe(this, changed -> showUserIdSelection(changed));
        getLearnMoreClicks().observe(this, changed -> showDefaultLayout(changed));
        updateSelectionUi();
    }

    private void saveFirstUserId() {
        migrationViewModel.storePairedUserIdAndCheck(userIds.get(0), getContext(), false, false);
    }

    /**
     * Rebuilds the buttons from userIds on every call. Multi-select draws every button selectable;
     * single-choice highlights the paired ID if it has a button.
     */
    public void updateSelectionUi() {
        if (multiSelectMode) {
            // Raw pixel margins, unlike the dimension resources used in setupUserIdButtons.
            userIdButtons.setChildMargins(15, 15, 15, 0);
            userIdButtons.setSelectionIcon(R.drawable.ic_login_select_on);
            userIdButtons.setSelectableItemsList(userIds);
            userIdButtons.setSelected(true);
        } else {
            userIdButtons.setChildMargins(15, 15, 15, 0);
            userIdButtons.setSelectionIcon(R.drawable.widget_selectable_controllable);
            userIdButtons.setSelectableItemsList(userIds);
            userIdButtons.setSelected(false);
            // Highlights the paired ID only when its index is below the child count and a child
            // exists there.
            if (userIds.indexOf(migrationViewModel.getPairedUserId3()) < userIdButtons.getChildCount() && (userIdButtons.getChildAt(userIds.indexOf(migrationViewModel.getPairedUserId3())) != null))
                userIdButtons.getChildAt(userIds.indexOf(migrationViewModel.getPairedUserId3())).setSelected(true);
        }

        // The listener is set after each rebuild so taps route to onUserIdSelected for the list
        // just drawn.
        userIdButtons.setOnSelectionListener((index, isSelected, widgetButton) -> {
            onUserIdSelected(index, isSelected, widgetButton);
        });
    }

    public void showLoginLinks() {
        binding.learnmoreLink.setVisibility(View.VISIBLE);
        binding.alternateuserLink.setVisibility(View.VISIBLE);
        binding.done.setVisibility(View.GONE);
        binding.titleMain.setVisibility(View.VISIBLE);
        binding.edittxtTitle.setVisibility(View.GONE);
    }

    public void hideLoginLinks() {
        binding.learnmoreLink.setVisibility(View.GONE);
        binding.alternateuserLink.setVisibility(View.GONE);
        binding.edittxtUserid.setVisibility(View.GONE);
        binding.titleMain.setVisibility(View.GONE);
        binding.edittxtTitle.setVisibility(View.VISIBLE);
    }

    public LiveEvent<Boolean> getLearnMoreClicks() {
        return learnMoreClicks;
    }

    public LiveEvent<Boolean> getAlternateUserClicks() {
        return alternateUserClicks;
    }

    @Override
    protected void showMigrationSheet(String listItem) {
        // title, message and actionText come from the parent fragment. Both buttons dismiss the
        // sheet, and the dismiss listener then resets the selection.
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getContext());
        citiBottomSheet.createBottomSheet("QUESTION", title, "", -1, message, actionText);
        citiBottomSheet.show();

        citiBottomSheet.setOnDismissListener(dialog -> onBottomSheetDismissed(dialog));
        citiBottomSheet.setPrimaryButtonClickListener(view -> {
            onMigrationAllowed(citiBottomSheet, listItem, view);
        });
        citiBottomSheet.setSecondaryButtonClickListener(v -> onMigrationDeclined(citiBottomSheet, v));
    }

    @Override
    protected void setupUserIdList() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.baseline8Margin), (int) getResources().getDimension(R.dimen.baseline17Margin), (int) getResources().getDimension(R.dimen.baseline8Margin), (int) getResources().getDimension(R.dimen.baseline8Margin));
        // The button group is rebuilt each time the migration ID list emits.
        migrationViewModel.getMigrationUserIds().observe(this, listItems -> setupUserIdButtons(listItems));
    }

    @Override
    protected Bundle createOnboardingBundle() {
        // Adds flags to the parent's bundle. enrolledInPush reflects the latest push status
        // observed, and is false if none has arrived yet.
        Bundle bundle = super.createOnboardingBundle();
        bundle.putBoolean("NavigateToDefaultLoginBody", true);
        bundle.putBoolean("UserEnrolledPushNotification", enrolledInPush);
        return bundle;
    }

    @Override
    protected SaveUserIdViewModel getViewModel() {
        // Each call creates a new instance through the injected factory, replaces
        // migrationViewModel and registers it with the parent.
        migrationViewModel = viewModelFactory.create(UserIdMigrationViewModel.class);
        super.setViewModel(migrationViewModel);
        return migrationViewModel;
    }

    @Override
    protected void logUserIdsFetched(List<String> usersList) {
        // Keeps the parent's logging and then applies the list to this screen.
        super.logUserIdsFetched(usersList);
        applyUserIds(usersList);
    }

    public void onLearnMoreClicked() {
        // postValue delivers asynchronously on the main thread, so the observer in bindViews runs
        // after this returns.
        learnMoreClicks.postValue(true);
    }

    public void onAlternateUserClicked() {
        alternateUserClicks.postValue(true);
    }

    /**
     * Marks startIndex to endIndex as one clickable span; callers pass the full length. Each flag
     * fires its own event, so both true fires both. SPAN_EXCLUSIVE_INCLUSIVE stretches the span
     * over text inserted at its end. Drawing uses bold text in the given colour with no underline.
     */
    public SpannableString createClickableText(String labelText, @ColorInt int textColor, int
            startIndex, int endIndex, boolean clickAlternateUser, boolean clickLearnMore) {

        SpannableString spannableString = new SpannableString(labelText);
        if (labelText != null) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickAlternateUser)
                        onAlternateUserClicked();
                    if (clickLearnMore)
                        onLearnMoreClicked();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                    ds.setUnderlineText(false);
                    ds.setColor(textColor);
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    @Override
    protected void handleIntroState(boolean isFingerprintRequired) {
        // Without a fingerprint requirement, the intro opens and the main layout is shown 2000 ms
        // later through onDelayedRetry; otherwise it is shown at once.
        if (!isFingerprintRequired) {
            navigator.openIntroduction();
            new Handler().postDelayed(() -> {
                onDelayedRetry();
            }, 2000);
        } else {
            showMainLayout();
        }
    }

    @Override
    protected void onLanguageSelected(LanguageSelection selectedLanguage) {
        // Relies on updateLanguageLink having set currentLanguage before a selection arrives.
        if (selectedLanguage != null && selectedLanguage.isMultiLanguageSupported()) {
            List<LanguageSelection.SupportedLanguages> supportedLanguages = selectedLanguage.getSupportedLanguages();
            // Switches to the first supported language that differs from the current one
            for (LanguageSelection.SupportedLanguages newLanguage : supportedLanguages) {
                if (TextUtils.equals(currentLanguage.getKey(), newLanguage.getKey())) {
                    continue;
                } else {
                    // Order: persist the choice, save its key to SessionPrefs, switch language,
                    // refetch the language data and screen content, then reload the web view;
                    // return stops after the first switch.
                    migrationViewModel.storeSelectedLanguage(newLanguage, languageManager);
                    SessionPrefs.getInstance(getContext()).saveValue(newLanguage.getKey());
                    migrationViewModel.changeLanguage(newLanguage.getKey());
                    migrationViewModel.fetchLanguageSelection();
                    migrationViewModel.loadSaveUserIdContent();
                    AppLevelCordovaWebViewCreator.reloadWebView(false);
                    return;
                }
            }
        }
    }

    @Override
    protected void updateLanguageLink(LanguageSelection selectedLanguage, LanguageSelection.SupportedLanguages selectedLanguages) {
        // currentLanguage is recorded here for onLanguageSelected to read later.
        if (selectedLanguages != null && selectedLanguage != null && selectedLanguage.isMultiLanguageSupported()) {
            currentLanguage = selectedLanguages;
            List<LanguageSelection.SupportedLanguages> supportedLanguages = selectedLanguage.getSupportedLanguages();
            // The loop does not stop at the first match, so with [en, zh, fr] and current en the
            // link ends showing fr's text.
            for (LanguageSelection.SupportedLanguages newLanguage : supportedLanguages) {
                if (TextUtils.equals(selectedLanguages.getKey(), newLanguage.getKey())) {
                    continue;
                } else {
                    // The language's own label is passed as the default for the content map
                    // lookup.
                    String labelText = PaymentUtils.getMapValueOrDefault("LanguageSelection_100", newLanguage.getValue(), migrationViewModel.contentMap, newLanguage.getLabel());
                    binding.languageLink.setText(labelText);
                }

            }
        } else {
            // Without multi-language support or a known selection, the link shows the screen's
            // generic language text, or blank.
            String languageselectionKey = PaymentUtils.getMapValueOrDefault("Saveduserid_200", "Txt_Language", migrationViewModel.contentMap, "");
            binding.languageLink.setText(languageselectionKey);
        }
    }

    @Override
    protected void proceedToLogin() {
        // Uses a fresh onboarding bundle rather than the arguments that the migration path fills
        // in.
        navigator.launchLogin(createOnboardingBundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Captured here so the bottom sheet's accept path can add pairing flags to it later.
        arguments = getArguments();
        migrationViewModel.getTitleText().observe(this, title -> setTitle(title));
        migrationViewModel.getSupportText().observe(this, supportLinkText -> setSupportLinkText(supportLinkText));
        migrationViewModel.getFingerprintState().observe(this, fingerPrintState -> onFingerprintStateChanged(fingerPrintState));
        // The push status is requested and then observed; the observer still receives a value
        // already posted, so this order loses nothing.
        migrationViewModel.retrievePushNotificationsEnrolled();
        migrationViewModel.getPushEnrolled().observe(this, enrollmentStatus -> onUserEnrollmentChanged(enrollmentStatus));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only delegates to the parent; list setup runs through the observers registered in
        // onActivityCreated and setupUserIdList.
        super.onViewCreated(view, savedInstanceState);
    }
}
