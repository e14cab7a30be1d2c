package com.renvetro.mobile.pt3.starter.dashboard.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaEnterAmountFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.odyssey.CMOdysseyDashboardParams;
import com.renvetro.mobile.pt3.starter.dashboard.mapper.AccountType;
import com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL2MenuFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import contract.DashboardContract;
import dagger.android.DispatchingAndroidInjector;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import app.dashboard.ui.ServiceRules;
import features.FeatureFlags;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import kdkj.strings.StringIndexer;
import kdkj.webview.TouchWebView;
import logging.Logger;
import navigation.DashboardNavigator;
import app.ocr.OcrEngineDataManager;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import org.apache.cordova.CordovaInterface;
import org.json.JSONException;
import org.json.JSONObject;

import rules.RulesManager;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.bridge.StorageSession;
import validation.DobValidator;
import viewmodel.DashboardViewModel;

/**
 * Hosts the bottom-tab dashboard. It routes menu items, dashboard rows and bus events to the
 * navigator, and it also acts as the Cordova host and the date-of-birth validator.
 */
public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel> implements DashboardContract,
        DashboardNavigator.BottomNavigationHost, PaymentDashboardFragment.DashboardListener,
        CordovaInterface, DobValidator {

    @Inject
    DashboardNavigator presenter;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    EventBus eventBus;

    @Inject
    RulesManager preferenceStore;

    @Inject
    StorageSession sessionStore;

    @Inject
    Gson gson;

    @Inject
    OcrEngineDataManager ocrEngineDataManager;

    @Inject
    FeatureFlags configManager;

    CitiFullScreenLoader fullScreenLoader;
    CompositeDisposable disposables = new CompositeDisposable();
    private String menuTitleAccounts;
    private String menuTitleSettings;
    private String accountProduct;
    private String accountLimit;
    private String accountBranch;
    private String accountType;
    private String accountOwner;
    private String accountNumber;
    private String accountStatus;
    private String accountOpenDate;

    private boolean fromCache;
    private JSONObject cordovaParams;
    private JSONObject lastResultPayload;
    private RelativeLayout rootLayout;
    private CMOdysseyDashboardParams odysseyParams;
    private CUCiruclarProgressButton progressButton;
    private Disposable loadDisposable;
    private boolean debugWarningShown;

    private boolean isVisible;


    private boolean isLoadingShown;

    /**
     * A payload that fails to parse is logged and dropped. Missing campaign or wave ids fall back
     * to the default value.
     */
    private void submitOffer(String jsonPayload) {
        CMOffersResponse.GenericOffer offer;
        List<CMOffersResponse.UserFields> userFields;

        try {
            offer = gson.fromJson(jsonPayload, CMOffersResponse.GenericOffer.class);
            userFields = offer.getUserFields();
        } catch (JsonParseException e) {
            Object[] details = {e.getMessage()};
            Logger.error(StringIndexer._getString("5199"), details);
            return;
        }
        String keyOfferVal = StringIndexer._getString("5192");
        String defaultValue = StringIndexer._getString("5193");
        String location = defaultValue;

        try {
            if (userFields != null && !userFields.isEmpty()) {
                // The key match ignores case. The last matching field wins, and an empty value
                // resets the location to the default.
                for (CMOffersResponse.UserFields field : userFields) {
                    if (!TextUtils.isEmpty(field.getUserFieldsKey())) {
                        if (field.getUserFieldsKey().equalsIgnoreCase(keyOfferVal)) {
                            if (!TextUtils.isEmpty(field.getUserFieldsValue())) {
                                location = field.getUserFieldsValue();
                            } else {
                                location = defaultValue;
                            }
                        }
                    }
                }
            }
            String campaignId = offer.getCampaignId() != null ? offer.getCampaignId() : defaultValue;
            String waveId = offer.getWaveId() != null ? offer.getWaveId() : defaultValue;
            JSONObject data = new JSONObject();
            data.put(StringIndexer._getString("5194"), StringIndexer._getString("5195"));
            data.put(keyOfferVal, location);
            data.put(StringIndexer._getString("5196"), true);
            data.put(StringIndexer._getString("5197"), campaignId);
            data.put(StringIndexer._getString("5198"), waveId);
            presenter.openInvestCloud(data);
        } catch (JSONException e) {
            Object[] details = {e.getMessage()};
            Logger.error(StringIndexer._getString("5200"), details);
        } catch (JsonParseException e) {
            Object[] details = {e.getMessage()};
            Logger.error(StringIndexer._getString("5199"), details);
        }
    }

    private void handleCordovaResult(JSONObject dataObj) {
        lastResultPayload = viewModel.getOptJsonObject(dataObj, StringIndexer._getString("5201"));
        presenter.notifyCordovaWithoutSplash(StringIndexer._getString("5202"), cordovaParams);
    }

    /**
     * Unlike handleCordovaResult, this also nests the payload under a second key before notifying.
     * Both methods send cordovaParams, not the extracted payload.
     */
    private void handleNavigationResult(JSONObject dataObj) {
        String key = StringIndexer._getString("5203");
        lastResultPayload = viewModel.getOptJsonObject(dataObj, key);
        putNestedJson(dataObj, StringIndexer._getString("5204"), key);
        presenter.notifyCordovaWithoutSplash(StringIndexer._getString("5205"), cordovaParams);
    }

    /**
     * Static and declared to throw Throwable so it fits the RxJava 3 Predicate signature used in
     * filter.
     */
    private static boolean isLoadingEvent(BusEvent event) throws Throwable {
        return event.getCode() == 1115;
    }

    /**
     * The first title match wins. Two different titles both open card-only loans. The method
     * always returns false, with the item checked explicitly above.
     */
    private boolean onMenuItemSelected(boolean isDormeVikEnabled, String customerAccountType, MenuItem item) {
        item.setChecked(true);
        if (item.getTitle().equals(accountOpenDate)) {
            presenter.showDashboardOverview();
        } else {
            boolean isAccountsTitle = item.getTitle().equals(menuTitleAccounts);
            String defaultMenu = StringIndexer._getString("5206");
            if (isAccountsTitle) {
                // Without the wealth tab, customers outside the three listed segments get one
                // invest menu and the rest get the default menu.
                if (isDormeVikEnabled) {
                    presenter.showWealthDashboard();
                } else if (!viewModel.getCustomerSegment().equals(StringIndexer._getString("5207")) &&
                        !viewModel.getCustomerSegment().equals(StringIndexer._getString("5208")) &&
                        !viewModel.getCustomerSegment().equals(StringIndexer._getString("5209"))) {
                    presenter.openInvestMenu(StringIndexer._getString("5210"));
                } else {
                    presenter.openInvestMenu(defaultMenu);
                }
            } else if (item.getTitle().equals(accountType)) {
                if (isDormeVikEnabled) {
                    presenter.showWealthDashboard();
                } else {
                    presenter.openInvestMenu(defaultMenu);
                }
            } else if (item.getTitle().equals(accountNumber)) {
                presenter.showRewards();
            } else if (item.getTitle().equals(accountStatus)) {
                if (customerAccountType.equals(AccountType.CARDS_ONLY.getValue())) {
                    presenter.showPaymentDashboard(true, getPersistedFlag());
                } else {
                    presenter.showPaymentDashboard(false, getPersistedFlag());
                }
            } else if (item.getTitle().equals(menuTitleSettings)) {
                // This sets a shared static flag that stays set after this screen is gone.
                Constants.OdysseyConstants.defaultEnabled = true;
                presenter.showHelpSupport(false);
            } else if (item.getTitle().equals(accountLimit)) {
                presenter.openCardOnlyLoans();
            } else if (item.getTitle().equals(accountOwner)) {
                presenter.openCardOnlyDashboard(fromCache);
            } else if (item.getTitle().equals(accountProduct)) {
                presenter.showProfileSettings(true);
            } else if (item.getTitle().equals(accountBranch)) {
                presenter.openCardOnlyLoans();
            }
        }
        return false;
    }

    private void bindUserSession() {
        sessionStore.getStore().put(StringIndexer._getString("5211"), StringIndexer._getString("5212"));
        presenter.navigateToManageMobileToken(viewModel.buildObneZaJson());
    }

    /**
     * The subscription is disposed right after the first delayed dismiss is posted, so only the
     * first loading event schedules one. If anything throws, the loader is hidden at once instead.
     */
    private void scheduleLoaderDismiss(int delayMs, BusEvent event) throws Throwable {
        try {
            if (!this.loadDisposable.isDisposed()) {
                new Handler().postDelayed(new DashboardTabbarActivity.RefreshRunnable(this), delayMs);
                this.loadDisposable.dispose();
            }
        } catch (Exception e) {
            dismissLoader();
            this.loadDisposable.dispose();
        }
    }

    /**
     * Loading is cleared first, so both the success path and the error paths end the loading
     * state. A null response or a null payee bundle shows the generic error.
     */
    private void onSourceAccountChecked(CMRsSourceAccountCheck response) {
        viewModel.setIsLoading(false);
        if (response != null) {
            String acntNumber = odysseyParams.getAccount().getAccountNumber();
            Bundle bundle = viewModel.buildPayeeBundle(acntNumber);
            if (bundle != null) {
                CMTboaEnterAmountFragment fragment = (CMTboaEnterAmountFragment) CMTboaEnterAmountFragment.newInstance();
                fragment.setMelmeVelMode(true);
                presenter.pushFragment(bundle, fragment, CMTboaEnterAmountFragment.class, StringIndexer._getString("5213"));
            } else {
                showGenericError(getActivity());
            }
        } else {
            showGenericError(getActivity());
        }
    }

    private void routeDashboardItem(JSONObject row) {
        String keyA = StringIndexer._getString("5214");
        String keyB = StringIndexer._getString("5215");
        String keyC = StringIndexer._getString("5216");
        String webUrl = row.optString(StringIndexer._getString("5217"));
        String title = row.optString(StringIndexer._getString("5218"));
        String actionType = row.optString(StringIndexer._getString("5219"));
        // Reset on every routed row. It becomes true only after a hidden WebView has finished a
        // page and handed it over.
        isLoadingShown = false;
        boolean titleEmpty = TextUtils.isEmpty(title);
        String labelKey = StringIndexer._getString("5220");

        // The microsite branch needs both a non-empty title and a matching action type. A title
        // equal to the special value opens the wealth dashboard only when that tab is enabled, and
        // otherwise does nothing.
        if (!titleEmpty
                && !TextUtils.isEmpty(actionType)
                && actionType.equalsIgnoreCase(StringIndexer._getString("5221"))) {
            if (title.equalsIgnoreCase(StringIndexer._getString("5222"))) {
                if (ServiceRules.isDormeVikEnabled(preferenceStore)) {
                    presenter.showWealthDashboard();
                }
            } else {
                presenter.showMicrosite(row.optString(labelKey), title, actionType);
            }
            return;
        }

        boolean actionTypeEmpty = TextUtils.isEmpty(actionType);
        String dataKey = StringIndexer._getString("5223");
        // For this action type the data key is read as a JSON string, while later branches read it
        // as a JSON object. The token is looked up under the upper-cased key but written under the
        // original key. Empty data does nothing, and malformed data is only printed.
        if (!actionTypeEmpty && actionType.equalsIgnoreCase(StringIndexer._getString("5224"))) {
            String rawData = row.optString(dataKey);
            String tokenKey = StringIndexer._getString("5225");
            String upperTokenKey = tokenKey.toUpperCase();
            String defaultValue = StringIndexer._getString("5226");
            String token = row.optString(upperTokenKey, defaultValue);

            if (!TextUtils.isEmpty(rawData)) {
                try {
                    JSONObject dataObj = new JSONObject(rawData);
                    String wave = dataObj.optString(keyC, defaultValue);
                    String schemeCode = dataObj.optString(keyB, defaultValue);
                    String campaignID = dataObj.optString(keyA, defaultValue);
                    JSONObject object = new JSONObject();
                    object.put(tokenKey, token);
                    object.put(keyC, wave);
                    object.put("isFromDashboard", true);
                    object.put(keyB, schemeCode);
                    object.put(keyA, campaignID);
                    presenter.openInvestCloud(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Rows with no URL that matched neither action type are ignored.
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        // The WebView and loader are set up before the flag checks. Only the final fall-through
        // branch loads into this WebView; the earlier branches return and leave it unused.
        WebView webView = new TouchWebView(getActivity(), 0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        fullScreenLoader.showLoading();

        // Rows that reach this point must hold a JSON object under the data key. Each
        // Objects.requireNonNull here throws NullPointerException when it is absent, and by then
        // the loader is already showing.
        if (Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5227"), false)
                || Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5228"), false)) {
            openWebView(webUrl, row);
            return;
        }
        // The flag groups are checked in order and the first match wins. The first pair opens a
        // plain web view. The second pair goes to live bank support only when the feature rule is
        // on, and otherwise falls back to a plain web view.
        if (Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5229"), false)
                || Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5230"), false)) {
            if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("5232"), preferenceStore)) {
                Bundle bundle = new Bundle();
                bundle.putString(StringIndexer._getString("5233"), webUrl);
                bundle.putString(StringIndexer._getString("5234"), row.optString(labelKey));
                bundle.putString(StringIndexer._getString("5235"), StringIndexer._getString("5236"));
                presenter.openLiveBankSupport(bundle);
            } else {
                openWebView(webUrl, row);
            }
            return;
        }
        if (Objects.requireNonNull(row.optJSONObject(dataKey)).optBoolean(StringIndexer._getString("5231"), false)) {
            openUrlInWebView(webUrl, row);
            return;
        }

        // Otherwise the page is loaded off-screen here and handed to the web page screen once it
        // finishes loading.
        if (configManager.isCustomWebViewEnabled()) {
            configureWebChromeClient(webView, webUrl, row);
        } else {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Only the first finished page is handed over
                    if (isSheetDismissedFor(DashboardTabbarActivity.this)) {
                        return;
                    }
                    isLoadingShown = true;
                    fullScreenLoader.hideLoading();
                    Bundle state = new Bundle();
                    // The WebView state is saved into a bundle so the next screen can take over
                    // the loaded page along with its URL, label and the whole row.
                    view.saveState(state);
                    Bundle args = new Bundle();
                    args.putString(StringIndexer._getString("4308"), url);
                    String label = row.optString(StringIndexer._getString("4309"));
                    args.putString(StringIndexer._getString("4310"), label);
                    args.putBundle(StringIndexer._getString("4311"), state);
                    String payload = row.toString();
                    args.putString(StringIndexer._getString("4312"), payload);
                    String extra = row.optString(StringIndexer._getString("4313"));
                    args.putString(StringIndexer._getString("4314"), extra);
                    presenter.showWebPage(args, view);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // A failed load only hides the loader. No page is handed over from this path.
                    fullScreenLoader.hideLoading();
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request,
                        WebResourceResponse response) {
                    super.onReceivedHttpError(view, request, response);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            });
        }
        webView.loadUrl(webUrl);
    }

    private void observeViewModel() {
        ((DashboardViewModel) viewModel).getValidateOpenApiLive().observe(this, response -> handleValidationResponse(response));

        ((DashboardViewModel) viewModel).getErrorCodeLive().observe(this, code -> showErrorSheet(code));
    }

    /**
     * The bus event is posted before the loader is hidden. Nothing happens when no loader exists.
     */
    private void dismissLoader() {
        if (fullScreenLoader != null) {
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("5237"), 1120));
            fullScreenLoader.hideLoading();
        }
    }

    private void onLoaderTimeout() {
        dismissLoader();
    }

    private void onAccountError(ApplicationException err) {
        viewModel.setIsLoading(false);
        showGenericError(getActivity());
    }

    private void returnToPaymentDashboard() {
        try {
            // Nothing is popped when no fragments are attached. If the settings L2 menu is found
            // by tag, a fresh payment dashboard replaces it. Any exception is printed and
            // swallowed.
            if (getSupportFragmentManager().getFragments().size() > 0) {
                if (getSupportFragmentManager().findFragmentByTag(CMSettingsL2MenuFragment.class.getSimpleName()) instanceof CMSettingsL2MenuFragment) {
                    presenter.popBackStack();
                    PaymentDashboardFragment paymentDashboardFragment = PaymentDashboardFragment.newInstance(false, false, false);
                    presenter.pushFragment(null, paymentDashboardFragment, PaymentDashboardFragment.class, StringIndexer._getString("5238"));
                } else {
                    presenter.popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void subscribeToEvents() {
        // The events are filtered on the io scheduler and handled on the main thread. The
        // subscription is kept in disposables so it can be released together with the others.
        disposables.add(eventBus.toObservable(BusEvent.class).filter(event -> shouldHandleEvent(event)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(event -> handleBusEvent(event), error -> logError(error)));
    }

    /**
     * While loading, the loader closes after a matching bus event plus the system long animation
     * time. When not loading, it closes after a fixed 1000 ms.
     */
    private void observeLoaderEvents(boolean isLoading) {
        int animationTime = getResources().getInteger(android.R.integer.config_longAnimTime);

        if (isLoading) {
            // loadDisposable is assigned only on this path, and scheduleLoaderDismiss relies on
            // it.
            loadDisposable = eventBus.toObservable(BusEvent.class).filter(e -> isLoadingEvent(e)).subscribeOn(SchedulerProvider.computation())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(event -> scheduleLoaderDismiss(animationTime, event));
        } else {
            new Handler(getMainLooper()).
                    postDelayed(() -> onLoaderTimeout(), 1000L);
        }
    }

    /**
     * Declared to throw Throwable to match the RxJava 3 Consumer signature.
     */
    private static void logEventError(Throwable throwable) throws Throwable {
        Logger.error(StringIndexer._getString("5239") + throwable.getMessage());
    }

    private void launchAuthFlow(Boolean isMyCigTab) {
        String titleKey = StringIndexer._getString("5240");
        String missingContent = Constants.UiStringConstants.missingContent;
        String helpSection = StringIndexer._getString("5241");
        // If the help content lacks an entry, the shared missing-content text is used.
        String helpTitle = viewModel.getHelpValue(helpSection, titleKey, missingContent);
        String helpMessage = viewModel.getHelpValue(helpSection, StringIndexer._getString("5242"), Constants.UiStringConstants.missingContent);
        String firstExtra = StringIndexer._getString("5243");
        String secondExtra = StringIndexer._getString("5244");
        presenter.openHelpFlow(
                StringIndexer._getString("5245"),
                StringIndexer._getString("5246"),
                StringIndexer._getString("5247"),
                StringIndexer._getString("5248"),
                helpTitle,
                helpMessage,
                StringIndexer._getString("5249"),
                StringIndexer._getString("5250"),
                StringIndexer._getString("5251"),
                StringIndexer._getString("5252"),
                firstExtra,
                secondExtra
        );
    }

    private void openPaymentDashboard() {
        PaymentDashboardFragment paymentDashboardFragment = PaymentDashboardFragment.newInstance(false, false, false);
        Bundle bundle = new Bundle();
        bundle.putString(StringIndexer._getString("5253"), StringIndexer._getString("5254"));
        presenter.pushFragment(bundle, paymentDashboardFragment, paymentDashboardFragment.getClass(), StringIndexer._getString("5255"));
    }

    private void subscribeLoginResponse() {
        // The login response is read once at subscription time. Every later login event receives
        // this same captured value, not the current store entry.
        LoginResponse initialLoginResponse = (LoginResponse) sessionStore.getStore().get(StringIndexer._getString("5256"));
        // Added to the view model's composite disposable, so this subscription's lifetime follows
        // the view model rather than this activity's own CompositeDisposable.
        viewModel.getCompositeDisposable().add(EventBus.getInstance()
                .toObservable(BusEvent.class)
                .filter(event -> isLoginEvent(event))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        event -> dispatchEvent(initialLoginResponse, event),
                        throwable -> logEventError(throwable)
                ));
    }

    /**
     * Same shape as isLoadingEvent, so it can be used as an RxJava filter predicate.
     */
    private static boolean isLoginEvent(BusEvent event) throws Throwable {
        return event.getCode() == 7790;
    }

    /**
     * The argument positions differ from launchAuthFlow. Here the help title and message go third
     * and fourth instead of fifth and sixth.
     */
    private void launchAltAuthFlow(Boolean isMyCigTab) {
        String titleKey = StringIndexer._getString("5257");
        String missingContent = Constants.UiStringConstants.missingContent;
        String helpSection = StringIndexer._getString("5258");
        String helpTitle = viewModel.getHelpValue(helpSection, titleKey, missingContent);
        String helpMessage = viewModel.getHelpValue(helpSection, StringIndexer._getString("5259"), Constants.UiStringConstants.missingContent);
        String firstExtra = StringIndexer._getString("5260");
        String secondExtra = StringIndexer._getString("5261");
        presenter.openHelpFlow(
                StringIndexer._getString("5262"),
                StringIndexer._getString("5263"),
                helpTitle,
                helpMessage,
                StringIndexer._getString("5264"),
                StringIndexer._getString("5265"),
                StringIndexer._getString("5266"),
                StringIndexer._getString("5267"),
                StringIndexer._getString("5268"),
                StringIndexer._getString("5269"),
                firstExtra,
                secondExtra
        );
    }
}
