package com.renvetro.mobile.pt3.starter.dashboard.view;

import app.dashboard.DashboardViewModel6;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomNavigationView;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.common.properties.CustomerType;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CalendarEvents;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import navigation.DashboardNavigator;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import kdkj.strings.StringIndexer;

import org.apache.cordova.CordovaInterface;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Action;
import deeplink.DeepDropManager;
import groups.CharacterSetGroups;
import rules.RulesManager;
import app.bridge.StorageSession;
import app.ocr.OcrEngineDataManager;
import app.mfa.MfaPresenter;
import app.logging2.Logger2;
import app.context.SessionPrefs;
import contract.DashboardContract;
import app.callbacks2.ContinueCancelListener;
import validation.DobValidator;
import com.renvetro.mobile.pt3.CalendarEventHelper;

public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel6> implements DashboardContract, DashboardNavigator.BottomNavigationHost, PaymentDashboardFragment.DashboardFragmentListener, CordovaInterface, DobValidator {

    public CitiBottomNavigationView bottomNavigationView;
    @Inject
    DashboardNavigator presenter;
    @Inject
    MfaPresenter dataRepository;
    @Inject
    RulesManager preferenceStore;
    @Inject
    StorageSession sessionStore;
    @Inject
    DeepDropManager appToAppStore;
    int[] tabIconIds;
    private SharedPreferences preferences3;
    private String accountProduct;
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    OcrEngineDataManager appNavigator;
    @Inject
    IKeyValueStore keyValueStore3;
    private String cardVariantLabel;
    String[] menuTitles;
    ArrayList<String> menuTitleList = new ArrayList<>();
    ArrayList<Integer> menuIconList = new ArrayList<>();
    private String accountLimit;
    private String accountType;
    private String accountNumber;
    private String accountTypeNames;
    private String cardVariant;
    private String accountOpenDate;
    private String accountBranch;
    private String accountStatus;
    private String accountBalance;
    private String accountOwner;
    private String menuTitleAccounts;
    private String menuTitleSettings;
    private JSONObject lastResultPayload;
    private boolean featureEnabled;
    private boolean isFirstLaunch;
    CitiFullScreenLoader fullScreenLoader3;
    private boolean debugWarningShown;

    // The argument is ignored; the view model's flag decides whether the link is opened.
    private void openExternalLink(Boolean value) {
        String prefix = StringIndexer._getString("5355");
        // A null flag counts as off. When no app can handle the intent, the failure is only
        // logged.
        if (viewModel.callEnabled.getValue() != null && viewModel.callEnabled.getValue().booleanValue()) {
            try {
                startActivity(new Intent(StringIndexer._getString("5356"),
                        Uri.parse(prefix + viewModel.resolveValue(StringIndexer._getString("5357"), StringIndexer._getString("5358"), prefix))));
            } catch (ActivityNotFoundException e) {
                Logger2.debug(StringIndexer._getString("5359"));
            }
        }
    }

    private void navigateToFeature(String input) {
        Bundle bundle = new Bundle();
        bundle.putString(StringIndexer._getString("5360"), input);
        bundle.putString(StringIndexer._getString("5361"), StringIndexer._getString("5362"));
        presenter.launchFeature(bundle);
    }

    static void callInitializeTabs(DashboardTabbarActivity activity) {
        activity.initializeTabs();
    }

    private void observeLoading() {
        getViewModel8().getIsLoading().observe(this, this::onLoadingChanged);
        setupObservers();
    }

    private void onLoadingChanged(Boolean loading) {
        // A null value leaves the loader as it is.
        if (loading != null) {
            if (loading) {
                fullScreenLoader3.showLoading();
            } else {
                fullScreenLoader3.hideLoading();
            }
        }
    }

    private void onReloadRequested(Boolean value) {
        reloadDashboard();
    }

    private void openWebFlow(String first, String second, boolean z) {
        Bundle bundle = new Bundle();
        // The first flag is always true; only the second follows the caller's argument.
        bundle.putBoolean(StringIndexer._getString("5363"), true);
        bundle.putBoolean(StringIndexer._getString("5364"), z);
        bundle.putString(StringIndexer._getString("5365"), first);
        bundle.putString(StringIndexer._getString("5366"), second);
        presenter.launchFlow(bundle);
    }

    static void callRefreshTabs(DashboardTabbarActivity activity) {
        activity.refreshTabs();
    }

    private void onErrorWithMessage(String message, Throwable error) throws Throwable {
        // Only the message is shown; the throwable is not used.
        showErrorMessage(message);
    }

    private void onResultReceived(Object result) throws Throwable {
        try {
            // The result is parsed from its string form. A parse failure is logged and not passed
            // on.
            handleResult(null, new JSONObject(result.toString()));
        } catch (JSONException e) {
            Logger2.error(StringIndexer._getString("5367"), e.getMessage());
        }
    }

    @Override
    public BaseNavigationControllerImpl getNavigationController() {
        return presenter;
    }

    public boolean hasPendingUpdate() {
        return viewModel.isDashboardGiftEnabled();
    }

    public boolean getPersistedFlag() {
        return isFirstLaunch;
    }

    public boolean isOnboarded() {
        return viewModel.isUserOnboarded();
    }

    public void fetchData(String input, Action listener) {
        // Loading is switched on before the request is sent, so the loader covers the call.
        getViewModel8().setIsLoading(true);
        dataRepository.sendCode(input, listener, this::onRequestFailed, this::onLoadingFinished);
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    @Override
    public StorageSession getViewBinding() {
        return sessionStore;
    }

    public void applyDeepLinkArgs() {
        Bundle appBundle = appToAppStore.getPendingRequest().extras;
        // With no extras the method returns before navigation is prepared or partner auth is
        // started.
        if (appBundle == null)
            return;

        String appKey = StringIndexer._getString("5368");
        String c = appBundle.getString(appKey);
        String currentAppType = SessionPrefs.getInstance(this).getSavedValue();
        Boolean isAlternateStack = (Boolean) preferenceStore.getRuleValue(StringIndexer._getString("5369"), StringIndexer._getString("5370"));

        // Under the alternate-stack rule, only two pairings are rewritten. With the first saved
        // type, the second app value becomes the first app. With the other saved type, the first
        // app value becomes the second app. Any other value passes through unchanged. The bundle
        // is changed in place, so startPartnerAuth receives the rewritten value.
        if (isAlternateStack) {
            boolean isFirstType = StringIndexer._getString("5371").equals(currentAppType);
            String firstApp = StringIndexer._getString("5372");
            String secondApp = StringIndexer._getString("5373");

            if (isFirstType && secondApp.equals(c)) {
                appBundle.putString(appKey, firstApp);

            } else if (StringIndexer._getString("5374").equals(currentAppType) && firstApp.equals(c)) {
                appBundle.putString(appKey, secondApp);
            }
        }
        // Navigation is prepared before partner auth starts.
        prepareNavigation();
        viewModel.startPartnerAuth(appBundle);
    }

    public boolean hasAccount() {
        return viewModel.hasAccountTab4();
    }

    @Override
    public AndroidInjector<Fragment> androidInjector() {
        return fragmentInjector;
    }

    public boolean isTabsInitialized() {
        return debugWarningShown;
    }

    public void setPersistedFlag(boolean z) {
        // The field and the store are updated together, and the store keeps the text "true" or
        // "false".
        isFirstLaunch = z;
        keyValueStore3.storeItem(StringIndexer._getString("5375"), String.valueOf(z));
    }

    public void selectCurrentTab() {
        for (int j = 0; j < bottomNavigationView.getMenu().size(); j++) {
            // Tabs are found by their title text, so a match depends on the cached title fields.
            // Only the first matching tab is checked.
            if (bottomNavigationView.getMenu().getItem(j).getTitle().equals(accountProduct)) {
                bottomNavigationView.getMenu().getItem(j).setChecked(true);
                break;
            }
        }
    }

    public boolean addCalendarEvent(String j) {
        CalendarEvents.EventDetails event = viewModel.removeCalendarEvent(j);
        CalendarEventHelper calendarEvent = new CalendarEventHelper(getActivity());
        // Returns false when the view model yields no event for the key.
        if (null != event) {
            return calendarEvent.addEvent(event);
        } else {
            return false;
        }
    }

    public void clearNonCordovaFragments() {
        try {
            // No transaction is started on a destroyed activity. Any exception during removal is
            // logged and not rethrown.
            if (!isDestroyed()) {
                // The count is read once and every removal goes into one transaction. The fragment
                // list does not shrink during the loop, because the removals apply only after the
                // transaction is committed.
                final int gettLaunch = getSupportFragmentManager().getFragments().size();
                if (gettLaunch > 0) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    for (int j = 0; j < gettLaunch; j++) {
                        Fragment fragment = getSupportFragmentManager().getFragments().get(j);
                        if (!(fragment instanceof CordovaFragment)) {
                            transaction.remove(fragment);
                        }
                    }
                    transaction.commit();
                }
            }
        } catch (Exception j) {
            Logger2.error(StringIndexer._getString("5376"), j.getMessage());
        }
    }

    public void setFeatureEnabled(boolean j) {
        this.featureEnabled = j;
    }

    public void applyTabPadding() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // Every child of the menu view is treated as a BottomNavigationItemView. Only labels that
        // exist and are TextViews get the padding, which is the same on all four sides.
        for (int j = 0; j < menuView.getChildCount(); j++) {
            final View itemLoadingView = menuView.getChildAt(j);
            BottomNavigationItemView itemView = (BottomNavigationItemView) itemLoadingView;
            View label = itemView.findViewById(R.id.activity_customer_info);
            final int iconPadding = (int) getResources().getDimension(R.dimen.med_size);
            if (null != label && label instanceof TextView) {
                label.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            }
        }
    }

    // Replaces each known tab key with its cached title; a key without a cached title becomes the title.
    public ArrayList<String> mapTabTitles(ArrayList<String> list) {
        // Keys that match none of the ten cases are dropped, so the result can be shorter than the
        // input. For example, two inputs with one unknown key give one entry. Each matched field
        // that was empty is overwritten with the key itself, so later title lookups such as
        // selectCurrentTab compare against the key.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int ii = 0; ii < list.size(); ii++) {
            String input = list.get(ii);
            if (input.equals(StringIndexer._getString("5386"))) {
                menuTitleAccounts = !TextUtils.isEmpty(menuTitleAccounts) ? menuTitleAccounts : input;
                arrayList.add(menuTitleAccounts);
            } else if (input.equals(StringIndexer._getString("5385"))) {
                accountBalance = !TextUtils.isEmpty(accountBalance) ? accountBalance : input;
                arrayList.add(accountBalance);
            } else if (input.equals(StringIndexer._getString("5384"))) {
                accountType = !TextUtils.isEmpty(accountType) ? accountType : input;
                arrayList.add(accountType);
            } else if (input.equals(StringIndexer._getString("5383"))) {
                accountNumber = !TextUtils.isEmpty(accountNumber) ? accountNumber : input;
                arrayList.add(accountNumber);
            } else if (input.equals(StringIndexer._getString("5382"))) {
                accountOwner = !TextUtils.isEmpty(accountOwner) ? accountOwner : input;
                arrayList.add(accountOwner);
            } else if (input.equals(StringIndexer._getString("5381"))) {
                accountLimit = !TextUtils.isEmpty(accountLimit) ? accountLimit : input;
                arrayList.add(accountLimit);
            } else if (input.equals(StringIndexer._getString("5380"))) {
                accountOpenDate = !TextUtils.isEmpty(accountOpenDate) ? accountOpenDate : input;
                arrayList.add(accountOpenDate);
            } else if (input.equals(StringIndexer._getString("5379"))) {
                accountStatus = !TextUtils.isEmpty(accountStatus) ? accountStatus : input;
                arrayList.add(accountStatus);
            } else if (input.equals(StringIndexer._getString("5378"))) {
                accountProduct = !TextUtils.isEmpty(accountProduct) ? accountProduct : input;
                arrayList.add(accountProduct);
            } else if (input.equals(StringIndexer._getString("5377"))) {
                accountBranch = !TextUtils.isEmpty(accountBranch) ? accountBranch : input;
                arrayList.add(accountBranch);
            }
        }
        return arrayList;
    }

    public void refreshDashboard() {
        viewModel.reloadData();
    }

    @Override
    public void setRequired(boolean z) {
        // The argument is not used.
        presenter.clearLockSheet();
    }

    public JSONObject getTabConfig() {
        return lastResultPayload;
    }

    public void selectThirdTab() {
        for (int j = 0; j < bottomNavigationView.getMenu().size(); j++) {
            if (bottomNavigationView.getMenu().getItem(j).getTitle().equals(accountNumber)) {
                bottomNavigationView.getMenu().getItem(j).setChecked(true);
                break;
            }
        }
    }

    public JSONObject getDefaultStoredConfig() {
        return (JSONObject) preferenceStore.getRuleObject(StringIndexer._getString("5387"), null);
    }

    public JSONObject getStoredJson(String input) {
        return (JSONObject) preferenceStore.getRuleObject(input, null);
    }

    public int[] getIconResIds() {
        return tabIconIds;
    }

    public void updateTabSummary() {
        ArrayList<String> filteredTypes = viewModel.getFilteredAccountTypes();
        // The filtered types are saved before their names are derived from the same list.
        viewModel.saveAccountTypes(filteredTypes);
        accountTypeNames = CharacterSetGroups.findKeyByValues(filteredTypes);
    }

    @Override
    public void onDashboardAction(String j) {
        // The argument is not used; the tab whose title equals accountStatus is checked.
        for (int ii = 0; ii < bottomNavigationView.getMenu().size(); ii++) {
            if (bottomNavigationView.getMenu().getItem(ii).getTitle().equals(accountStatus)) {
                bottomNavigationView.getMenu().getItem(ii).setChecked(true);
                break;
            }
        }
    }

    public String[] getMenuTitles() {
        return menuTitles;
    }

    void setupBottomMenu(CustomerType input) {
        boolean citiEnabled = this.preferenceStore.isRuleEnabled(StringIndexer._getString("5388"));
        boolean featureCardsTab = this.preferenceStore.isRuleEnabled(StringIndexer._getString("5389"));
        boolean accountsTab = this.preferenceStore.isRuleEnabled(StringIndexer._getString("5390"));
        boolean sparkEnabled = this.preferenceStore.isRuleEnabled(StringIndexer._getString("5391"));
        String sparkKey = StringIndexer._getString("5392");
        String sparkDefault = StringIndexer._getString("5393");
        // Spark navigation counts as on only when its rule is enabled and the rule value is a
        // Boolean true. A value of any other type counts as off. The item listener below captures
        // this result once, so rule changes made after setup are not seen by it.
        boolean isSparkEnabled = sparkEnabled && (this.preferenceStore.getRuleValue(sparkKey, sparkDefault) instanceof Boolean
                && (Boolean) this.preferenceStore.getRuleValue(sparkKey, sparkDefault));

        // Tab order is fixed: this tab first, then an optional accounts tab, the status tab, an
        // optional rewards tab, and settings last, giving three to five tabs. Each title must be
        // added with one icon in the same position, because the two lists become parallel arrays.
        // The lists are fields that are appended to and never cleared, so each call adds its tabs
        // after any already listed.
        menuTitleList.add(this.accountBalance);
        menuIconList.add(2131232393);

        if (accountsTab) {
            // The first variant is used only when the segment matches none of the three listed
            // values and the two card rules are not both enabled. Otherwise the second variant
            // takes this slot.
            if (!viewModel.getCustomerSegment().equals(StringIndexer._getString("5394"))
                    && !viewModel.getCustomerSegment().equals(StringIndexer._getString("5395"))
                    && !viewModel.getCustomerSegment().equals(StringIndexer._getString("5396"))
                    && (!citiEnabled || !featureCardsTab)) {
                menuTitleList.add(this.menuTitleAccounts);
                menuIconList.add(2131232391);
            } else {
                menuTitleList.add(this.accountType);
                menuIconList.add(2131232397);
            }

        }

        menuTitleList.add(this.accountStatus);
        menuIconList.add(2131232394);

        if (viewModel.shouldShowRewards()) {
            menuTitleList.add(this.accountNumber);
            menuIconList.add(2131232395);
        }

        menuTitleList.add(this.menuTitleSettings);
        menuIconList.add(2131232390);

        menuTitles = new String[menuTitleList.size()];
        // Titles and icons go into arrays of equal length, and tabIconIds[i] is the icon for
        // menuTitles[i].
        menuTitleList.toArray(menuTitles);
        tabIconIds = new int[menuIconList.size()];

        for (int i = 0; i < menuIconList.size(); i++) {
            tabIconIds[i] = menuIconList.get(i);
        }
        bottomNavigationView.setMenu(menuTitles, tabIconIds);
        bottomNavigationView.enableAnimation(true);
        applyTabPadding();
        disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            return onMenuItemSelected(isSparkEnabled, item);
        });
        viewModel.getSectionUpdates().observe(this, this::loadSectionData);
    }

    public String resolveTabTitle(String input) {
        // Unlike mapTabTitles, this leaves the cached fields unchanged and returns null for an
        // unknown key.
        if (input.equals(StringIndexer._getString("5406"))) {
            return !TextUtils.isEmpty(menuTitleAccounts) ? menuTitleAccounts : input;
        } else if (input.equals(StringIndexer._getString("5405"))) {
            return !TextUtils.isEmpty(accountBalance) ? accountBalance : input;
        } else if (input.equals(StringIndexer._getString("5404"))) {
            return !TextUtils.isEmpty(accountType) ? accountType : input;
        } else if (input.equals(StringIndexer._getString("5403"))) {
            return !TextUtils.isEmpty(accountNumber) ? accountNumber : input;
        } else if (input.equals(StringIndexer._getString("5402"))) {
            return !TextUtils.isEmpty(accountOwner) ? accountOwner : input;
        } else if (input.equals(StringIndexer._getString("5401"))) {
            return !TextUtils.isEmpty(accountLimit) ? accountLimit : input;
        } else if (input.equals(StringIndexer._getString("5400"))) {
            return !TextUtils.isEmpty(accountOpenDate) ? accountOpenDate : input;
        } else if (input.equals(StringIndexer._getString("5399"))) {
            return !TextUtils.isEmpty(accountStatus) ? accountStatus : input;
        } else if (input.equals(StringIndexer._getString("5398"))) {
            return !TextUtils.isEmpty(accountProduct) ? accountProduct : input;
        } else if (input.equals(StringIndexer._getString("5397"))) {
            return !TextUtils.isEmpty(accountBranch) ? accountBranch : input;
        }
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ExecutorService getThreadPool() {
        return null;
    }

    @Override
    public boolean hasPermission(String j) {
        return false;
    }

    public String getStoredCustomerId() {
        return (String) keyValueStore3.retrieveString(StringIndexer._getString("5407"), StringIndexer._getString("5408")).getValue();
    }

    public void showSecondarySheet() {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(this);
        String titleText = cardVariant;
        String closeText = cardVariantLabel;
        final String hint2 = StringIndexer._getString("5409");
        final String hint = StringIndexer._getString("5410");
        bottomSheet.createBottomSheet(hint, titleText, closeText, 2131231983, null, hint2);
        bottomSheet.setSecondaryButtonClickListener(view -> dismissSheetOnClick(bottomSheet, view));
        bottomSheet.show();
    }

    @Override
    public void hideBottomNavigationView() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    public RulesManager getPreferenceStore() {
        return preferenceStore;
    }

    public void showEducationDialog(ContinueCancelListener callback) {
        BiometricSkipBottomSheetDialog recoverySheet = new BiometricSkipBottomSheetDialog(
                getActivity(),
                viewModel.contentMap.get(StringIndexer._getString("5411")),
                callback);
        // Cancelling is turned off, so the sheet is not dismissed by cancel gestures.
        recoverySheet.setCancelable(false);
        recoverySheet.show();
    }

    @Override
    public DashboardViewModel6 getViewModel8() {
        // ViewModelProviders returns the same instance for this activity while it lives, so
        // repeated calls store the same object again. Calling this also sets viewModel before
        // observeLoading registers its observers.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardViewModel6.class);
        return viewModel;
    }

    public void showInfoSheet(String title, String message) {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());
        final String propRef1 = StringIndexer._getString("5412");
        final String propRef2 = StringIndexer._getString("5413");
        bottomSheet.createBottomSheet(StringIndexer._getString("5414"), title, message, -1, propRef1, propRef2);
        bottomSheet.show();
        // Touches outside the sheet do not dismiss it.
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.setPrimaryButtonClickListener(view -> onSheetSecondaryClick(bottomSheet, view));
    }
}
