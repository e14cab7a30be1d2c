package com.renvetro.mobile.pt3.starter.common.ui.base;

import events.BusEvent;
import events.SchedulerProvider;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import app.common.model.ItemInfo;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import app.servicing.ServicingEventRepository;
import app.oblavo.OblavoConfig;
import app.oblavo.OblavoRequest;
import app.rallenor.OblavoCallback;
import app.rallenor.OblavoEventReporter;
import app.telletro.TelletroListener;
import app.view.ContentScreen;
import app2app.auth.App2AppTokenSource;
import auth.api.AuthService;
import autoauth.api.AutoAuthApi;
import guard.FragmentStateGuard;
import navigation2.DashboardNavigator;
import auth2.ResultCallback;
import sms.SmsOtpRetriever;
import session.ContextHolder;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanAuthenticateFragment;
import com.renvetro.mobile.pt3.starter.autoauthflow.view.AutoAuthFlowFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.Constants.MfaType;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.weltetec.view.AutoFillSmsAlertDialog;
import com.ralvirio.mobile.domain_common.weltetec.view.HRTFragment;
import com.ralvirio.mobile.domain_common.weltetec.view.MFAAlertDialog;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import org.json.JSONObject;

/**
 * Base screen for the starter module, with V as the view model type. It holds shared error sheets,
 * the MFA and HRT dialogs, malware re-check timing and Oblavo identity verification.
 */
public abstract class BaseActivity<V extends BaseViewModel> extends CommonBaseActivity implements SecureActionListener, ContinueCancelListener {

    @Inject
    ContentScreen analyticsTracker2;
    @Inject
    AutoAuthApi analyticsTracker3;
    @Inject
    ErrorHandler errorHandler13;


    @Inject
    protected AppFlowPerfLogger perfLogger;



    @Inject
    IKeyValueStore keyValueStore27;

    @Inject
    ContextHolder networkStateProvider;

    @Inject
    IdentityServiceApi authManager;


    @Inject
    FragmentStateGuard eventBus3;


    @Inject
    AuthService enrollmentHelper;


    @Inject
    OblavoCallback authManager2;

    @Inject
    FingerprintAuthenticator appNavigator;


    /**
     * Dismissed by dismissScreenShotLoader, and cleared there only when the hideMultiplePNLoader
     * rule is on.
     */
    private Dialog errorDialog;

    public ServicingEventRepository getConfigRepository() {
        return configRepository;
    }

    @Inject
    ServicingEventRepository configRepository;

    @Inject
    App2AppTokenSource authService;

    /**
     * checkMalwareStatus parses this as the stored malware check time.
     */
    String currentPageName;

    @Inject
    TelletroListener consentStore;

    private JSONObject cachedAuthResponse;
    private boolean pendingRedirect;


    private boolean isMalwareChecked = false;

    @Inject
    PreLoginFlashErrorHandler preLoginFlashErrorHandler;

    private boolean consentShown = false;


    private boolean embargoShown = false;

    public void checkMalwareStatus(final boolean isMalWareDialog) {

        if (isMalWareDialog) {
            // With a dialog requested, the malware content is shown and the interval check is
            // skipped. A null packet shows nothing.
            getViewModel().fetchContent(contentSource, "prelogin", "Malware_100")
                    .a(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(@NonNull JSONObject malwarePacket) {
                    if (malwarePacket != null) {
                        showMaliciousDialog(malwarePacket, isMalWareDialog);
                    }
                    // The observer disposes itself after the first packet, error or completion, so
                    // one call shows the content at most once.
                    dispose();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } else {
            keyValueStore27.retrieveString("maliciousTime", "")
                    .F(s -> {
                    storeMaliciousTime(s);
                }, e -> {
                    ignoreError(e);
                });

            // currentPageName holds the stored check time here. Both times go through
            // parseTimestamp, so both must share its format.
            Date currentDate = parseTimestamp(currentTimestamp());
            Logger2.debug("currentDate===="+currentDate);
            Logger2.debug("maliciousStoredTime===="+currentPageName);

            // An empty or unparseable stored time counts as never checked, so
            // checkMaliciousUser(false) always runs.
            if(!TextUtils.isEmpty(currentPageName)){
                Date storedDate = parseTimestamp(currentPageName);
                if (storedDate != null) {
                    Logger2.debug("storedDate===="+storedDate);
                    long compare = currentDate.getTime() - storedDate.getTime();
                    Logger2.debug("compare diff=="+currentDate.getTime() +"---"+ storedDate.getTime());
                    // Elapsed time is cut to whole minutes, e.g. 125,000 ms gives 2. The re-check
                    // runs only when this is strictly above the rule value, so an equal number of
                    // minutes does not trigger it.
                    int diff = (int) (compare / (60 * 1000));
                    int malwareThreshold = ruleManager.getIntRule("maliciousAlertInterval");
                    Logger2.debug("compare =="+diff+"---"+malwareThreshold);
                    if (diff > malwareThreshold) {
                        checkMaliciousUser(false);
                    }
                } else {
                    checkMaliciousUser(false);
                }
            }else{
                checkMaliciousUser(false);
            }
        }

    }

    public void handleAuthenticationCallback(BusEvent event) {
        Map<String, Object> body = event.getData();
        // A value of the wrong type counts as missing. error_code defaults to "", so no special
        // code branch applies.
        ResultCallback<Boolean> callback = body != null && body.get("callback") instanceof ResultCallback ? (ResultCallback<Boolean>) body.get("callback") : null;
        String mfaFlow = body != null && body.get("contentKey") instanceof String ? (String) body.get("contentKey") : null;
        String code = body != null && body.get("error_code") instanceof String ? (String) body.get("error_code") : "";
        // Without a content key or callback there is nothing to show or report back, so the event
        // is dropped.
        if (mfaFlow == null || callback == null)  {
            return;
        }
        // A cached response skips the fetch. Otherwise the fetched config is stored with
        // setStartParams and read back through getServerConfig.
        if (cachedAuthResponse != null) {
            showTransmitError(cachedAuthResponse, code, mfaFlow, callback);
            return;
        }
        getViewModel().fetchPageContent(contentSource, "authentication")
                .a(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject remoteConfig) {
                        dispose();
                        setStartParams(BaseActivity.this, remoteConfig);
                        showTransmitError(getServerConfig(BaseActivity.this), code, mfaFlow, callback);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed fetch shows nothing, and the callback is never called.
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    public ItemInfo getProfileStore() {
        return preferenceStore;
    }

    @Inject
    ItemInfo preferenceStore;

    public void showTransmitError(JSONObject cachedAuthResponse, String code, String mfaFlow, ResultCallback<Boolean> callback) {
        // Content for the specific MFA flow wins, and the generic block is the fallback. If both
        // are missing, no sheet is shown and the callback is not invoked.
        JSONObject error = cachedAuthResponse.optJSONObject(mfaFlow);
        if (error == null) {
            error = cachedAuthResponse.optJSONObject("Transmit_TxnSigning_generic_900");
        }
        if (error != null) {
            // An embargo gets a forced-logout sheet that cannot be cancelled. Its primary and
            // close buttons share one listener, so both routes go through dismissAndConfirm with
            // the callback.
            if (TextUtils.equals(code, "embargo")) {
                CitiBottomSheet bottomSheet = new CitiBottomSheet(this, R.style.CitiBottomSheetDialog);
                bottomSheet.createBottomSheet("FORCE_LOGOUT",
                        error.optString("Err_TxnSigning_CoolingPeriod"),
                        error.optString("Err_TxnSigning_CoolingPeriodMessageDesc1"),
                        R.drawable.ic_citi_logo,
                        error.optString("Lbl_TxnSigning_GotIt"), "");
                bottomSheet.setCancelable(false);
                bottomSheet.setCanceledOnTouchOutside(false);
                View.OnClickListener clickListener = view -> dismissAndConfirm(bottomSheet, callback, view);
                bottomSheet.setPrimaryButtonClickListener(clickListener);
                bottomSheet.setCloseButtonClickListerner(clickListener);
                bottomSheet.show();
            } else {
                View contentView = getLayoutInflater().inflate(R.layout.custom_eot_msg_layout, null);
                CitiBottomSheet bottomSheet = new CitiBottomSheet(this);
                Typeface typeface = ResourcesCompat.getFont(bottomSheet.getContext(), R.font.citi_whitney_medium);
                TextView tvMessage = contentView.findViewById(R.id.tv_message);
                // Needed so the clickable phone span from buildTransmitErrorText receives taps.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                String msgTitle = error.optString("Err_TxnSigning_UnsuccessfulMessage");
                String eotClose = error.optString("Lbl_TxnSigning_Close");
                // This code takes its text from errorHandler13 instead of the content block.
                if (TextUtils.equals(code, "SCREEN_LOCK_NOT_ENABLED")) {
                    String msgContent = errorHandler13.getTransmitErrorMessage(code);
                    tvMessage.setText(msgContent);
                } else {
                    SpannableStringBuilder builder = buildTransmitErrorText(typeface, error.optString("Err_TxnSigning_EOTMessageDesc1"),
                            error.optString("Err_TxnSigning_EOTMessageDesc2"), error.optString("Err_TxnSigning_EOTMessageDesc3"), error.optString("Err_TxnSigning_EOTMessageDesc4"));
                    tvMessage.setText(builder);
                }
                bottomSheet.createBottomSheet("ERROR", msgTitle, contentView, R.drawable.ic_close_error, "", eotClose);
                // Back-cancel is disabled, so this button is what dismisses the sheet and hands
                // the callback on.
                bottomSheet.setSecondaryButtonClickListener(view -> dismissAndAccept(bottomSheet, callback, view));
                bottomSheet.setCancelable(false);
                bottomSheet.show();
            }
        }
    }

    public void dismissScreenShotLoader() {
        // Dismissing on a finishing or destroyed activity would fail. In that case the dialog is
        // left alone and no status event is posted.
        if (errorDialog != null && !isFinishing() && !isDestroyed()) {
            errorDialog.dismiss();
            HashMap<String, Object> map = new HashMap<>();
            map.put("status", "ok");
            rxBus.post(new BusEvent("hide_screen_shot_status", 824, map));
            // The reference is cleared only under this rule. Otherwise a later call dismisses the
            // same dialog again and posts another "ok" status.
            if (RuleUtils.isFeatureRuleEnable("hideMultiplePNLoader", ruleManager)) {
                errorDialog = null;
            }

        }
    }

    public ContextHolder getSessionStore() {
        return networkStateProvider;
    }

    /**
     * The parts are appended in order: text1, text2, text3, text4. text2 becomes magenta and
     * tappable only when it contains "Bankphone". text2 must be non-null. optString yields "" for
     * missing keys, so content values passed from showTransmitError meet this.
     */
    protected SpannableStringBuilder buildTransmitErrorText(Typeface typeface, String text1, final String text2, String text3, String text4) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text1);

        SpannableString spannableString = new SpannableString(text2);
        if (text2.trim().contains("Bankphone")) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.citi_magenta_color)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Tapping the phone text opens the dialer with the number in text4
            spannableString.setSpan(new CustomTypeFaceClickableSpan(typeface) {
                @Override
                public void onClick(View widget) {
                    if (text4 != null && !text4.isEmpty()) {
                        // A "+" is prefixed to the trimmed text, e.g. text4 " 1234567 " opens the
                        // dialer with "tel:+1234567". ACTION_DIAL does not place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + text4.trim()));
                        startActivity(intent);
                    }
                }
            }, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(spannableString);
        builder.append(text3);
        SpannableString spannableString2 = new SpannableString(text4);
        builder.append(spannableString2);
        return builder;

    }

    public void showWeakProfileRestriction() {
        getViewModel().setIsLoading(false);
        JSONObject errorContent = errorHandler13.getErrorContent();
        JSONObject odysseyInfo = new JSONObject();
        boolean isOdysseyLinkout = false;
        Object responseData = getAppSession().getDataStore().get("ProfileData");
        if (responseData instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) responseData;
            List<DebitCardDetail> cardDetails = loginResponse.getDebitCardDetails();
            if (cardDetails != null) {
                for (DebitCardDetail cardDetail : cardDetails) {
                    // Any explicit "Y" or "N" flag marks the profile for the Odyssey linkout. An
                    // absent or other value does not.
                    if (TextUtils.equals(cardDetail.getOdysseyFlag(), "Y") ||
                            TextUtils.equals(cardDetail.getOdysseyFlag(), "N")) {
                        isOdysseyLinkout = true;
                        break;
                    }
                }
            }

            // A JSONException from put lands here, and so does an IndexOutOfBoundsException from
            // get(0) on an empty cluster or account list. odysseyInfo then keeps whatever was
            // added before the failure, possibly nothing.
            try {
                if (isOdysseyLinkout) {
                    // The first debit card supplies the number, even when a later card carried the
                    // flag.
                    if (loginResponse.getDebitCardDetails() != null && loginResponse.getDebitCardDetails().get(0) != null && loginResponse.getDebitCardDetails().get(0).getCloakedAccountNumber() != null) {
                        odysseyInfo.put("cloakedAccountNumber", loginResponse.getDebitCardDetails().get(0).getCloakedAccountNumber());
                    }
                    odysseyInfo.put("isOdyssey", appSettings.isOdyssey());
                    odysseyInfo.put("isDVP", appSettings.isDvp());
                    odysseyInfo.put("deepLinkKey", "ODYSSEY_NTB_CARDACTIVATION");
                    odysseyInfo.put("isOdysseyLinkout", true);
                } else if (loginResponse.getAccountClusters() != null && loginResponse.getAccountClusters().get(0) != null &&
                        loginResponse.getAccountClusters().get(0).getAccounts() != null && loginResponse.getAccountClusters().get(0).getAccounts().get(0) != null) {
                    ObjAccountInfoTab objAccountTab = loginResponse.getAccountClusters().get(0).getAccounts().get(0);
                    if (!TextUtils.isEmpty(objAccountTab.getCloakedAccountNumber())) {
                        odysseyInfo.put("cloakedAccountNumber", objAccountTab.getCloakedAccountNumber());
                    }
                    if (!TextUtils.isEmpty(objAccountTab.getCardTitle())) {
                        odysseyInfo.put("cardTitle", objAccountTab.getCardTitle());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Runnable buttonRunnable = () -> sendCardActivationToWeb(odysseyInfo);
        Runnable odysseyCardActivation = () -> sendOdysseyCardActivation(odysseyInfo);
        // Missing error content falls back to the placeholder text for all three strings. The
        // button action still runs with odysseyInfo as filled above.
        preLoginFlashErrorHandler.showFlashErrorAlert(this,
                errorContent != null ? errorContent.optString("Title_Flash_WeakProfileRestriction") : Constants.UiStringConstants.missingContent,
                errorContent != null ? errorContent.optString("Msg_Flash_WeakProfileRestriction") : Constants.UiStringConstants.missingContent,
                errorContent != null ? errorContent.optString("Title_Flash_WeakProfileRestrictionButton") : Constants.UiStringConstants.missingContent,
                false, isOdysseyLinkout ? odysseyCardActivation : buttonRunnable);
    }


    public void showErrorSheet(String message) {
        CitiBottomSheet errorSheet = new CitiBottomSheet(this);
        errorSheet.createBottomSheet("ERROR", "", message, R.drawable.ic_close_error, null, "close");
        errorSheet.setSecondaryButtonClickListener(view -> dismissSheet(errorSheet, view));
        errorSheet.setCancelable(false);
        errorSheet.show();
    }


    public void handlePopBackStack() {
        if (getNavigationController() != null) {
            LiveData popBackStackData = DashboardNavigator.isPopBackStack;
            // Closing is deferred only while this flag reads true. Otherwise the screen closes at
            // once.
            if (popBackStackData != null && popBackStackData.f() != null && (Boolean) popBackStackData.f()) {
                // Wait until the pending back stack pop has finished
                getNavigationController().getIsPopBackStack().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isPopBackStack) {
                        // onPopBackStackFinished runs on a false value, and a null value is
                        // ignored. closeScreen is not called on this deferred path.
                        if (isPopBackStack != null && !isPopBackStack) {
                            onPopBackStackFinished(BaseActivity.this);
                            DashboardNavigator.isPopBackStack.n(this);
                        }
                    }
                });
                return;
            }
        }
        this.closeScreen();
    }

    public void startIdVerification(String url, String callbackUrl, String errorMessage, String tokenUrl) {
        // Any screenshot loader is dismissed before the identity flow starts.
        dismissScreenShotLoader();
        OblavoRequest oblavoRequest = new OblavoRequest(this);
        oblavoRequest.setAuthorizeUrl(url);
        oblavoRequest.setCodeVerifier("TRANSMIT");
        oblavoRequest.setUseOblavo(authManager.isTransmitOblavoQRPKCESupported());
        // The error message, callback URL and channel are set only on the Oblavo path. Without
        // it the request carries just the URL, the code verifier and possibly the package name.
        if (oblavoRequest.isUseOblavo()) {
            oblavoRequest.setErrorMessage(errorMessage);
            oblavoRequest.setCallbackUrl(callbackUrl);
            oblavoRequest.setChannel("false");
        }
        // tokenUrl is used as the package name, and only when supported and non-empty.
        if (authManager.isPackageNameSupported() && !TextUtils.isEmpty(tokenUrl)) {
            oblavoRequest.setPackageName(tokenUrl);
        }


        //Logging oblavo params
        transmitEvent(
                "LOGIN",
                "TRANSMIT_ENROLL",
                "JWTAPI",
                "ERROR",
                getIdVerificationStatus() + " | ERROR_422"
                        + " | idVerificationRequired" + " | code_challenge=" + oblavoRequest.getCallbackUrl()
                        + ", code_challenge_method=" + oblavoRequest.getErrorMessage() + ", isTransmitOblavoQRPKCESupported=" + Boolean.toString(authManager.isTransmitOblavoQRPKCESupported())
                , oblavoRequest.getTokenUrl());

        // The values logged above come from the request before populateProfile applies the rule
        // config.
        OblavoEventReporter.populateProfile(oblavoRequest, loadTransmitOblavoRule());

        authManager2.handleResult(oblavoRequest, authCode -> {
            recordEvent(oblavoRequest, authCode);
        });
    }

    public void showErrorWithView(String message, String errorText, String button, final String eventTransmit) {
        CitiBottomSheet errorSheet = new CitiBottomSheet(this);
        View errorView = getLayoutInflater().inflate(R.layout.citi_geo_error_view, null);
        TextView tvMessage = errorView.findViewById(R.id.tv_message);
        tvMessage.setText(errorText);
        errorSheet.createBottomSheet("ERROR", message, errorView, R.drawable.ic_close_error, button, "");
        // Cancel and outside touch are disabled, so the primary button is the only exit. It
        // carries eventTransmit into handleThreatDismiss.
        errorSheet.setPrimaryButtonClickListener(view -> handleThreatDismiss(errorSheet, eventTransmit, view));
        errorSheet.setCanceledOnTouchOutside(false);
        errorSheet.setCancelable(false);
        errorSheet.show();
    }

    public ContentScreen getAnalyticsTracker() {
        return analyticsTracker2;
    }

    public void removeAutoAuthFlowFragments(){
        for(Fragment fragment : getSupportFragmentManager().getFragments()) {

            // Matching is by simple class name. Only fragments that extend BaseDialogFragment and
            // whose class is named exactly AutoAuthFlowFragment are removed, each in its own
            // committed transaction.
            if(fragment != null && fragment instanceof BaseDialogFragment) {
                if(fragment.getClass().getSimpleName().equals("AutoAuthFlowFragment")) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    }
    public void showAutoAuthFlow() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_down, R.anim.stay_super_fast);
        // The tag is the class simple name, the same string removeAutoAuthFlowFragments matches
        // on.
        ft.add(R.id.auth_menu, AutoAuthFlowFragment.newInstance(),
                AutoAuthFlowFragment.class.getSimpleName());
        ft.commit();


    }


    public TelletroListener getConsentStore() {
        return consentStore;
    }

    public void subscribeToSignalEvents(){
        // Every BusEvent on rxBus goes to onNetworkStatusChanged. Any filtering is left to that
        // handler.
        Disposable disposable = rxBus.listen(BusEvent.class)
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.ui())
                .k0(event -> onNetworkStatusChanged(event));

        getViewModel().getCompositeDisposable().b(disposable);
    }

    @NonNull
    public OblavoConfig loadTransmitOblavoRule() {
        // Never returns null: a missing rule, or one that is not a JSONObject, yields a default
        // OblavoConfig.
        if (ruleManager.getRule("TransmitOblavoAuthRule", null) instanceof JSONObject) {
            JSONObject rule = (JSONObject) ruleManager.getRule("TransmitOblavoAuthRule", null);
            if (rule != null) {
                return gson.fromJson(rule.toString(), OblavoConfig.class);
            }
        }
        return new OblavoConfig();
    }

    protected void handleOtaSwitch() {
        try {
            // Any non-empty START_INTERCEPTION value triggers the switch, after which the value is
            // overwritten with "true".
            if (!TextUtils.isEmpty(keyValueStore.retrieveString(OTAConstants.START_INTERCEPTION,
                            "").d())){
                keyValueStore.storeItem(OTAConstants.START_INTERCEPTION, "true").d();
                appSettings.switchOtaVersion();
            }
        }catch (Exception e){
            Logger2.error("Exception in ota switch version");
        }
    }

    public void recordSignonError(String errorPageName, String errorMessage) {
        // Nothing is recorded without a page name. The error text is optional.
        if (!StringUtils.isNullOrEmpty(errorPageName)) {
            // The set time is stamped first, so recordTheErrorLogWithSetTime uses this moment.
            ExecutionTimeUtil.setSetTime(System.currentTimeMillis());
            perfLogger.setErrorModuleName("Signon_Error");
            perfLogger.setErrorPageName(errorPageName);
            if (errorMessage != null)
                perfLogger.setError(errorMessage);
            perfLogger.recordTheErrorLogWithSetTime();
        }

    }

    public void showAlertDialog(String alertDialog, Map param) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The dialog type is matched ignoring case. An unresolved MFA type returns before anything
        // is shown or committed.
        if (alertDialog.equalsIgnoreCase("mfa")) {
            MfaType mfaType = resolveMfaType(param);
            if (mfaType == null) return;
            if (isAutoFillSmsEnabled()) {
                // A visible earlier dialog is dismissed so only one MFA dialog is on screen.
                if(autoFillSmsAlertDialog != null && autoFillSmsAlertDialog.isVisible()){
                    autoFillSmsAlertDialog.dismiss();
                    autoFillSmsAlertDialog = null;
                }
                autoFillSmsAlertDialog = AutoFillSmsAlertDialog.newInstance(mfaType);
                autoFillSmsAlertDialog.setContentView(getSupportFragmentManager(), this);
                autoFillSmsAlertDialog.setWindowStyleAnimation(R.style.full_screen_overlay_animation);
                autoFillSmsAlertDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
                autoFillSmsAlertDialog.setCancelable(true);
                autoFillSmsAlertDialog.show(getSupportFragmentManager(), "");
                // Runs the show transaction now so getDialog() is non-null when the cancel
                // listener is attached.
                getSupportFragmentManager().executePendingTransactions();
                autoFillSmsAlertDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger2.log("onCancel listener  ", "onCancel listener called");
                        // While QR scan auth is visible, cancelling marks MFA skipped and rebuilds
                        // the UI instead of cancelling. Partner auth rebuilds without the skip
                        // flag. Anywhere else the MFA callback gets onMfaCancelled.
                        if(QRScanAuthenticateFragment.fragmentVisible) {
                            QRScanAuthenticateFragment.mfaSkipped = true;
                            onPrepareUi();
                            getAnalyticsManager().setPageName("gmob_common_noForm");
                            getAnalyticsManager().trackPageView();
                        }else if(PartnerAuthFragment.isPartnerAuthActive){
                            onPrepareUi();
                            getAnalyticsManager().setPageName("gmob_common_noForm");
                            getAnalyticsManager().trackPageView();
                        }else{
                            onMfaDialogCancelled(BaseActivity.this);
                            autoFillSmsAlertDialog.getMfaCallback().onMfaCancelled();
                        }
                    }
                });

            } else {
                if(mfaAlertDialog != null && mfaAlertDialog.isVisible()){
                    mfaAlertDialog.dismiss();
                    mfaAlertDialog = null;
                }
                mfaAlertDialog = MFAAlertDialog.newInstance(mfaType);
                mfaAlertDialog.setContentView(getSupportFragmentManager(), this);
                mfaAlertDialog.setWindowStyleAnimation(R.style.full_screen_overlay_animation);
                mfaAlertDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
                mfaAlertDialog.setCancelable(true);
                mfaAlertDialog.show(getSupportFragmentManager(), "");
                getSupportFragmentManager().executePendingTransactions();
                mfaAlertDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger2.log("onCancel listener  ", "onCancel listener called");
                        if(QRScanAuthenticateFragment.fragmentVisible) {
                            QRScanAuthenticateFragment.mfaSkipped = true;
                            onPrepareUi();
                            getAnalyticsManager().setPageName("gmob_common_noForm");
                            getAnalyticsManager().trackPageView();
                        }else if(PartnerAuthFragment.isPartnerAuthActive){
                            onPrepareUi();
                            getAnalyticsManager().setPageName("gmob_common_noForm");
                            getAnalyticsManager().trackPageView();
                        }else{
                            onMfaDialogCancelled(BaseActivity.this);
                            mfaAlertDialog.getMfaCallback().onMfaCancelled();
                        }

                    }
                });
            }
            // Set after showing, whichever dialog variant was used.
            if(QRScanAuthenticateFragment.fragmentVisible){
                QRScanAuthenticateFragment.pendingQrResult = true;
            }
        } else if (alertDialog.equalsIgnoreCase("hrt")) {
            if (hrtFragment != null && hrtFragment.isVisible()) {
                hrtFragment.dismiss();
                hrtFragment = null;
            }
            hrtFragment = HRTFragment.newInstance();
            hrtFragment.setContentView(getSupportFragmentManager(), this);
            hrtFragment.setWindowStyleAnimation(R.style.full_screen_overlay_animation);
            hrtFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
            hrtFragment.setCancelable(true);
            hrtFragment.show();
            getSupportFragmentManager().executePendingTransactions();
            // Cancelling the HRT dialog continues the flow instead of aborting it. The keyboard is
            // then hidden and all keyboard toggle listeners are dropped on the UI thread.
            hrtFragment.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Logger2.log("onCancel listener  ", "onCancel listener called");
                    hrtFragment.continueFlow();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardListener.hideKeyBoard(BaseActivity.this);
                            KeyboardListener.removeAllKeyboardToggleListeners();
                        }
                    });
                }
            });
        }
        // Allowing state loss keeps a call after onSaveInstanceState from throwing.
        ft.commitAllowingStateLoss();
    }

    public AuthService getRemoteConfig() {
        return enrollmentHelper;
    }

    private boolean isAppRatingPending = false;

    public void logErrorRecord(String errorMessage, String errorPage, String errorPageName) {
        if (perfLogger != null && !TextUtils.isEmpty(errorPage) && !TextUtils.isEmpty(errorMessage)) {
            // The first argument becomes the module name and the third the error text. Message and
            // page must both be non-empty or nothing is logged, and logs are pushed at once.
            perfLogger.setErrorModuleName(errorMessage);
            perfLogger.setErrorPageName(errorPage);
            if (!TextUtils.isEmpty(errorPageName))
                perfLogger.setError(errorPageName);
            perfLogger.recordTheErrorLog();
            perfLogger.pushLogsToServer(true);
        }
    }

    public void resetAndRegisterListener() {
        // Clears the rating flag and stops SMS OTP listening. Nothing is registered in this
        // method.
        isAppRatingPending = false;
        SmsOtpRetriever.getInstance().stopListening(this);
    }

}
