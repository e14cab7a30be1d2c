package com.renvetro.mobile.pt3.starter.dashboard.view;

import viewmodel.DashboardViewModel;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomNavigationView;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import com.renvetro.mobile.pt3.NotificationPlugin;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.crop.ImageCropPicker;
import com.renvetro.mobile.pt3.odyssey.security_switch.view.EvnoRenFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentResponse;
import com.renvetro.mobile.pt3.util.AccessibilitySettingUtils;
import com.renvetro.mobile.pt3.util.NotificationUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import java.util.Map;

import javax.inject.Inject;
import kdkj.strings.StringIndexer;
import protection.hooks.ActivityGuard;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import okhttp3.Headers;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import navigation.DashboardNavigator;
import app.bridge.StorageSession;
import contract.DashboardContract;
import ixtenex.IxteNexManager;
import features.FeatureFlags;
import guard.FragmentStateGuard;
import app.imageloader.ImageLoader;
import app.logging2.Logger2;
import app.ocr.OcrEngineDataManager;
import rules.RulesManager;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import validation.DobValidator;

/**
 * Dashboard host with a bottom tab bar. It also acts as the CordovaInterface, so activity and
 * permission results are passed on to cordovaPlugin when one is set.
 */
public class DashboardTabbarActivity
        extends BaseActivity<DashboardViewModel>
        implements DashboardContract, DashboardNavigator.BottomNavigationHost,
        PaymentDashboardFragment.DashboardFragmentListener, CordovaInterface, DobValidator {

    @Inject
    DashboardNavigator presenter;

    @Inject
    OcrEngineDataManager appNavigator2;

    @Inject
    RulesManager preferenceStore2;

    @Inject
    FeatureFlags configManager;

    @Inject
    StorageSession sessionStore;

    @Inject
    IxteNexManager appToAppStore;

    @Inject
    FragmentStateGuard accessChecker;

    @Inject
    ImageLoader imageLoader;

    public CitiBottomNavigationView bottomNavigationView;

    @Inject
    Gson gson26;

    @Inject
    IKeyValueStore keyValueStore36;

    private RelativeLayout contentLayout;
    private SharedPreferences preferences3;

    CitiFullScreenLoader fullScreenLoader3;

    private RelativeLayout rootLayout;
    private FrameLayout fragmentContainer;
    private View placeholderView;
    private ImageView avatarImage;
    private CUCiruclarProgressButton progressButton;

    private boolean fromCache;
    private String pendingUploadPath;
    private String extraText;

    private boolean isVisible;
    CompositeDisposable disposables3 = new CompositeDisposable();


    /**
     * Maps a response code to a header key: 500, 400, 401 and -100 each have their own, and every
     * other code falls to the generic header. The action label and title are the same in every
     * case. If the label map can't be read, nothing is shown.
     */
    public void showErrorForCode(int code) {
        ObservableMap<String, String> labels;
        try {
            labels = (ObservableMap<String, String>) viewModel.contentMaps.get(StringIndexer._getString("5415"));
        } catch (Exception e) {
            Logger2.error(e.getLocalizedMessage());
            return;
        }
        String generalTitle = StringIndexer._getString("5416");
        String actionLabel = StringIndexer._getString("5417");
        try {
            switch (code) {
                case 500:

                    showBottomSheet(labels.get("Hdr_PAERR_Auth_500"), labels.get(StringIndexer._getString("5421")), actionLabel, labels.get(generalTitle));
                    break;
                case 400:

                    showBottomSheet(labels.get("Hdr_PAERR_Auth_400"), labels.get(StringIndexer._getString("5420")), actionLabel, labels.get(generalTitle));
                    break;
                case 401:

                    showBottomSheet(labels.get("Hdr_PAERR_Auth_401"), labels.get(StringIndexer._getString("5419")), actionLabel, labels.get(generalTitle));
                    break;
                case -100:

                    showBottomSheet(labels.get("Hdr_PAERR_Auth_0006"), labels.get(StringIndexer._getString("5422")), actionLabel, labels.get(generalTitle));
                    break;

                default:
                    showBottomSheet(labels.get("Hdr_PAERR_ERROR"), labels.get(StringIndexer._getString("5418")), actionLabel, labels.get(generalTitle));
                    break;
            }
        } catch (Exception e) {
            Logger2.error(e.getLocalizedMessage());
        }
    }

    protected CordovaPlugin cordovaPlugin;
    private JSONObject cordovaParams;

    /**
     * Request 400 goes to the crop picker whatever the result code. Request 1551 shows the info
     * sheet only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 400) {
            ImageCropPicker.getInstance().onActivityResult(resultCode, data);

        } else if (requestCode == 1551 && resultCode == Activity.RESULT_OK) {
            showInfoSheet();
        }
        // Every result is passed to the Cordova plugin. Its exceptions are caught so
        // super.onActivityResult still runs.
        if (cordovaPlugin != null) {
            try {
                cordovaPlugin.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String alertsTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ActivityGuard is called before the framework callback, as it is in onPause and onResume.
        ActivityGuard.onCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tabbar_activity);
        contentLayout = (RelativeLayout) findViewById(R.id.containerView);

        preferences3 = getSharedPreferences(StringIndexer._getString("5423"), Context.MODE_PRIVATE);

        if (LayoutConfig.isAlternateLayout()) {
            // Status bar changes are skipped when getActivity() returns null.
            if (getActivity() != null) {
                CitiStatusBarUtil.disableFullScreen(getActivity());
                CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColor(getTheme(), R.attr.colorPrimary), true);
            }
        }


        // When the namespace matches, onCreate returns here. None of the views below are bound and
        // none of the observers are registered for this instance.
        if (sessionStore != null && sessionStore.getStore() != null) {
            if (TextUtils.equals(sessionStore.getStore().getNamespace(), StringIndexer._getString("5424"))) {
                String restrictedKey = StringIndexer._getString("5426");
                Logger2.debug(StringIndexer._getString("5425"), restrictedKey);

                showMessage(StringIndexer._getString("5427"), restrictedKey);
                return;
            }
        }

        if (getIntent() != null) {
            // Defaults to false when the intent lacks the extra.
            fromCache = getIntent().getBooleanExtra(StringIndexer._getString("5428"), false);
            sessionStore.getStore().putValue(StringIndexer._getString("5429"), fromCache);
        }

        loadLanguages();

        ThemeManager.setTheme(this);

        fullScreenLoader3 = findViewById(R.id.fullscreen_loader);

        bottomNavigationView = (CitiBottomNavigationView) findViewById(R.id.bottomNavigation);

        // The bottom navigation is hidden and the fragment container shown only in the alternate
        // layout. The avatar, placeholder and progress button are bound only here.
        if (LayoutConfig.isAlternateLayout()) {
            bottomNavigationView.setVisibility(View.GONE);
            rootLayout = findViewById(R.id.rootLayout);
            fragmentContainer = findViewById(R.id.fragmentContainer);
            fragmentContainer.setVisibility(View.VISIBLE);
            placeholderView = findViewById(R.id.place_holder_view);
            avatarImage = findViewById(R.id.imgAvatar);
            progressButton = findViewById(R.id.progress_button);
            progressButton.setVisibility(View.GONE);
        }
        viewModel.loadPreloginStatus();
        // In the default layout avatarImage has not been assigned, so it is still null here.
        imageLoader.loadInto(avatarImage, this);

        viewModel.configValuesLive.observe(this, this::loadConfigValues);

        // The Boolean value is ignored. Any emission triggers the fetch.
        viewModel.getLoadSettingsLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean doLoadSettings) {
                viewModel.fetchCardSourceAccounts();
            }
        });

        viewModel.storeDashboardShown();
        viewModel.storeFilteredCards();

        // Treats the last entry in getFragments() as the top fragment. It does not use the back
        // stack entry count.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int backStackEntryCount = getSupportFragmentManager().getFragments().size();

                if (backStackEntryCount > 0) {
                    Fragment fragment = getSupportFragmentManager()
                            .getFragments().get(backStackEntryCount - 1);
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).onFragmentResumed();
                    }
                    // The branches are checked in order. A pending tab bar return takes precedence
                    // over the Cordova check, and the Cordova check over the stored value check.
                    if (configManager.isEnabled()) {
                        if (presenter.isTabbarOnReturn()) {
                            presenter.resetNavigationPending();
                        } else if (fragment instanceof CordovaFragment) {
                            checkAccessAndOpenDashboard();
                            String secureFlagKey = StringIndexer._getString("5924");
                            // The secure flag is applied only when the stored value is a Boolean
                            // and isSecureFlagEnabled() holds. After applying it, the stored value
                            // is set to false. Every other case removes the flag.
                            if (sessionStore.getStore().getValue(secureFlagKey)
                                    instanceof Boolean && isSecureFlagEnabled()) {
                                GMPAppUtils.setSecureFlag(fragment.getActivity());
                                sessionStore.getStore().putValue(secureFlagKey, false);
                            } else {
                                GMPAppUtils.removeSecureFlag(fragment.getActivity());
                            }
                        } else if (getViewBinding().getStore().getValue(StringIndexer._getString("5925")) != null &&
                                getViewBinding().getStore().getValue(StringIndexer._getString("5925")).toString()
                                        .equalsIgnoreCase(StringIndexer._getString("5926"))) {
                            dispatchPendingInit(DashboardTabbarActivity.this);
                        }
                    }
                }
                // This runs on every back stack change, even when no fragments remain.
                if (accessibilityManager.isAccessibilityEnabled()) {
                    AccessibilitySettingUtils.setUpForAccessibility(accessibilityManager, getSupportFragmentManager(), false, true);
                }
            }
        });
        observeLoading();

        observeCalendarResult();
        subscribeLoginResponse();

        viewModel.getChatEnabledLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean chatEnabled) {
                // A null value is ignored. Only an explicit false hides the loader and the
                // navigation.
                if (chatEnabled != null && !chatEnabled) {
                    fullScreenLoader3.setVisibility(View.GONE);
                    hideBottomNavigationView();
                }
            }
        });

        viewModel.getBundleLive().observe(this, bundle -> storeBundleAndHideLoader(bundle));


        // onSessionStart runs for every emission, including a null response. A null response does
        // nothing else.
        viewModel.validateResponseLive.observe(this, new Observer<Response<Void>>() {
            @Override
            public void onChanged(Response<Void> response) {
                onSessionStart();

                if (response != null) {
                    // Only a 200 with headers stores the three header values and returns to the
                    // dashboard. Any other code shows the error sheet and resets appToAppStore.
                    if (response.code() == 200 && response.headers() != null) {

                        Headers headers = response.headers();
                        String trxid = headers.get(StringIndexer._getString("5887"));
                        String token = headers.get(StringIndexer._getString("5888"));
                        String expires = headers.get(StringIndexer._getString("5889"));
                        sessionStore.getSettings().putValue(StringIndexer._getString("5890"), trxid);
                        sessionStore.getSettings().putValue(StringIndexer._getString("5891"), token);
                        sessionStore.getSettings().putValue(StringIndexer._getString("5892"), expires);
                        Logger2.debug(StringIndexer._getString("5893") + trxid);
                        Logger2.debug(StringIndexer._getString("5894") + token);
                        Logger2.debug(StringIndexer._getString("5895") + expires);
                        presenter.returnToDashboard();
                        resetTabs(DashboardTabbarActivity.this);
                    } else {

                        showErrorForCode(response.code());
                        appToAppStore.reset();

                    }
                }

            }
        });

        // Matches the non-200 path of the validate response observer above.
        viewModel.partnerAuthErrorLive.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                onSessionStart();

                showErrorForCode(code);
                appToAppStore.reset();
            }
        });

        subscribeAllEvents();
        subscribeToEvents2();
        subscribeEvents();
        observeLiveData();
        subscribeAuthEvents();
        subscribeStatusEvents();
        subscribeSessionEvents();
        // The value under the key is cast and unboxed, so it must be a non-null Boolean. On
        // success, ScanPay opens only with a non-empty String transaction id. Without one, nothing
        // opens.
        viewModel.getConsentLive().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> stringObjectMap) {
                if (stringObjectMap != null) {
                    String key = StringIndexer._getString("5833");
                    if (stringObjectMap.containsKey(key)) {
                        boolean isSuccess = (boolean) stringObjectMap.get(key);
                        if (isSuccess) {
                            viewModel.setElvaVelCategory(StringIndexer._getString("5834"));

                            String extraKey = StringIndexer._getString("5835");
                            if (stringObjectMap.containsKey(extraKey) && stringObjectMap.get(extraKey) instanceof String) {
                                String scanPayTxnId = (String) stringObjectMap.get(extraKey);
                                if (!TextUtils.isEmpty(scanPayTxnId)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(extraKey, scanPayTxnId);
                                    presenter.addFragmentFrmDashboard(bundle, ScanPayFragment.newInstance(),
                                            ScanPayFragment.class, StringIndexer._getString("5836"));
                                }
                            }
                        } else {
                            presenter.setPreference(StringIndexer._getString("5837"), false);
                        }
                    }
                }
            }
        });

        // Unlike the consent observer above, consent without a String id still opens ScanPay with
        // a null bundle. A String id that is empty opens nothing.
        viewModel.getQrConsentResultLive().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> map) {
                if (map != null) {
                    String key = StringIndexer._getString("5741");
                    if (map.containsKey(key)) {
                        boolean hasConsent = (boolean) map.get(key);
                        String extraKey = StringIndexer._getString("5742");
                        if (hasConsent) {
                            viewModel.setElvaVelCategory(StringIndexer._getString("5743"));
                            String scanPayTag = StringIndexer._getString("5744");
                            if (map.containsKey(extraKey) && map.get(extraKey) instanceof String) {
                                String scanPayTxnId = (String) map.get(extraKey);
                                if (!TextUtils.isEmpty(scanPayTxnId)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(extraKey, scanPayTxnId);
                                    presenter.addFragmentFrmDashboard(bundle, ScanPayFragment.newInstance(),
                                            ScanPayFragment.class, scanPayTag);
                                }
                            } else {
                                presenter.addFragmentFrmDashboard(null, ScanPayFragment.newInstance(),
                                        ScanPayFragment.class, scanPayTag);
                            }
                        } else {
                            // The preference is cleared only when either key is missing. With both
                            // keys present but the flag false or a string empty, nothing happens.
                            String appDataExtraFlag = StringIndexer._getString("5745");
                            if (map.containsKey(appDataExtraFlag) && map.containsKey(extraKey)) {
                                boolean scanPayAppSupported = (boolean) map.get(appDataExtraFlag);
                                String extraData = (String) map.get(extraKey);
                                String displayScanPayExtraData = (String) map.get(StringIndexer._getString("5746"));
                                if (scanPayAppSupported && !TextUtils.isEmpty(extraData)
                                        && !TextUtils.isEmpty(displayScanPayExtraData)) {
                                    presenter.openWebView(StringIndexer._getString("5747"), false,
                                            buildWebJson(DashboardTabbarActivity.this, extraData, displayScanPayExtraData));
                                }
                            } else {
                                presenter.setPreference(StringIndexer._getString("5748"), false);
                            }
                        }
                    }
                }
            }
        });

        viewModel.getSettingsLive().observe(this, response -> updateCardDetails(response));

        viewModel.getErrorLive().observe(this, e -> onLoadError(e));

        viewModel.getUrlLive().observe(this, urlKey -> showPageSelection(urlKey));

        viewModel.getOfferLive().observe(this, bundle -> passBundleToView(bundle));
        // Deposit content is loaded only when the feature rule is enabled.
        if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("5430"), preferenceStore2)) {
            viewModel.loadDepositContent();
        }
        // Stores one of two values, chosen by whether the profile is multi-segment.
        keyValueStore36.storeItem(StringIndexer._getString("5433"),
                viewModel.isMultiSegmentProfile() ? StringIndexer._getString("5431") : StringIndexer._getString("5432"));

        NotificationUtils.createNotificationChannel(this);
    }

    @Override
    public void onDestroy() {
        // Disposes subscriptions before the activity is torn down.
        disposables3.dispose();
        super.onDestroy();
    }

    @Override
    public Object onMessage(String id, Object data) {

        return null;
    }

    @Override
    protected void onPause() {
        ActivityGuard.onPause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.debug(StringIndexer._getString("5434") + requestCode);
        // Requests 505 and 506 go to the crop picker, and its exceptions are logged. Unmatched
        // codes fall through to sendPermissionStatus.
        if (requestCode == 505 || requestCode == 506) {
            try {
                ImageCropPicker.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            } catch (Exception ex) {
                Logger2.error(StringIndexer._getString("5436") + ex.getMessage());
            }
        } else if (requestCode == 509) {
            Logger2.debug(StringIndexer._getString("5435") + requestCode);
            viewModel.dismissSaveConfirmation();
        } else if (requestCode == 203) {
            // An empty grantResults array means the request was cancelled, so sharing needs a
            // first grant and a pending path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(pendingUploadPath)) {
                shareContent();
            }
        } else if (requestCode == 6700) {
            // Re-requests calendar permission whatever the grant result.
            requestCalendarPermission();
        } else if (requestCode == 606) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.navigateToLocateFragment();
            }
        } else {
            sendPermissionStatus(requestCode);
        }
        // Cordova receives every permission result after the local handling.
        if (cordovaPlugin != null) {
            try {
                cordovaPlugin.onRequestPermissionResult(requestCode, permissions, grantResults);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        ActivityGuard.onResume(this);
        super.onResume();
        // Only for logged-in users.
        if (viewModel != null && viewModel.isLoggedIn()) {
            String pnPermissionKey = StringIndexer._getString("5437");
            // Boolean.parseBoolean yields true only for "true", ignoring case. Any other stored
            // string counts as false.
            boolean pnpermission = keyValueStore36 != null &&
                    Boolean.parseBoolean((String) keyValueStore36.retrieveString(pnPermissionKey,
                            StringIndexer._getString("5438")).getValue());
            if (pnpermission) {
                boolean statusEnabled = NotificationUtils.isPushNotificationPermissionEnabled(this);
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put(StringIndexer._getString("5439"), statusEnabled);
                } catch (JSONException e) {
                    Logger2.error(StringIndexer._getString("5440"), e.getMessage());
                }
                // Sent even if the JSON put failed, which leaves the object without the status.
                NotificationPlugin.updatePNDeviceEnrollmentStatus(jsonData);
                // The flag is deleted after reporting, so each stored flag is reported once.
                keyValueStore36.deleteItem(pnPermissionKey);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        observeErrorMessages();

        // The view is invalidated only when neither app rating nor NPS applies.
        if (viewModel.isAppRatingEligible() || viewModel.isNpsSupported()) {

        } else {
            view.invalidate();
        }
    }

    public void updateRmStatusInfo(LiveBankRMStatusResponse response) {
        // A null response leaves cordovaParams unchanged.
        if (response != null) {
            boolean enableLinkFlag;
            String isRmUser = response.getAccountofficeruserid();
            // An empty officer status is replaced by a default value.
            String rmStatus = TextUtils.isEmpty(response.getAccountofficerstatus()) ? StringIndexer._getString("5441") : response.getAccountofficerstatus();

            // All three menu checks must pass. In addition, either the user is RM-only with a
            // non-empty officer id, or shouldShowLiveBank holds.
            if (viewModel.isLiveBankInMenu() && viewModel.isLiveBankEnabled() && viewModel.isRmStatusLinkDisplayed() &&
                    ((viewModel.isRmOnlyUser() && !TextUtils.isEmpty(isRmUser)) || viewModel.shouldShowLiveBank())) {
                enableLinkFlag = true;
            } else {
                enableLinkFlag = false;
            }

            try {
                cordovaParams.put(StringIndexer._getString("5442"), response.getAccountofficername());
                cordovaParams.put(StringIndexer._getString("5443"), rmStatus);
                cordovaParams.put(StringIndexer._getString("5444"), response.getRmmsgcnt());
                cordovaParams.put(StringIndexer._getString("5445"), response.getAccountofficeruserid());
                cordovaParams.put(StringIndexer._getString("5446"), enableLinkFlag);
                // This method only ever writes false for this key, and only for an enabled link
                // with none of the three help variants.
                if (enableLinkFlag && !(viewModel.isWhatsAppLocal() || viewModel.isOdysseyV2HelpEnabled() || viewModel.isVreHelpV2Enabled())) {
                    cordovaParams.put("isUnReadMsgCountSupported", false);
                }
            } catch (JSONException e) {
                Logger2.error(StringIndexer._getString("5447") + e.getMessage());
            }
        }
    }

    @Override
    public Gson getGson() {
        return gson26;
    }

    /**
     * When the checker is disabled, it hides the top fragment and then enables the checker, so the
     * next call takes the first branch. A delayed refresh is scheduled in both cases.
     */
    public void checkAccessAndOpenDashboard() {
        if (accessChecker.isEnabled()) {
            scheduleTransition(true);
            // The session value is written only when this is not a new session.
            if (!CommonBaseActivity.isNewSession) {
                sessionStore.getStore().putValue(StringIndexer._getString("5448"), StringIndexer._getString("5449"));
            }
            presenter.invokeM63Dashboard();
        } else {
            scheduleTransition(false);
            presenter.hideFragmentInTop();
            accessChecker.enable();
        }
        presenter.scheduleDelayedRefresh();
    }

    public void openEvnoRen() {
        // The first instance is the one added. The second newInstance call only supplies the
        // class.
        presenter.addFragment(new Bundle(), EvnoRenFragment.newInstance(),
                EvnoRenFragment.newInstance().getClass(), StringIndexer._getString("5450"));
    }

    public void updateAppointmentsCount(RMBookAppoitmentResponse rmBookAppoitmentResponse) {
        // A null response is ignored. JSON failures are printed and the count is not stored.
        if (rmBookAppoitmentResponse != null) {
            try {
                cordovaParams.put(StringIndexer._getString("5451"), rmBookAppoitmentResponse.getTotalAppointmentsCount());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
