package org.apache.cordova.plugin;

import navigation.DashboardNavigator;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import features.FeatureFlags;
import core.ContextHolder;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import com.renvetro.mobile.framework.e2e.model.InitProxyNGAResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionRuleData;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import accessibility.AccessibilityManager2;
import app.accounts.summary.FeatureSupport;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import app.mivedex.MiveDexUtils;
import analytics.perf.TransmitErrorUtils;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import proxy.ProxyNgaService;
import io.reactivex.rxjava3.observers.DisposableObserver;
import login.service.LoginService;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import reactive.StreamSource;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class NativeFrameworkPlugin extends CordovaPlugin
{
	private ServiceApi serviceApi;
	private ContextHolder appServiceHelper;
	private FeatureFlags env;
	private Gson gson;
	private IKeyValueStore keyValueStore;
	private IdentityServiceApi identityService;


	private void launchMfaScreen(CallbackContext callbackContext, JSONArray inputs) {
		// The loading state is set before the offers load is posted to the UI thread.
		baseActivity.getBaseViewModel().setIsLoading(true);
		Logger2.debug("CALL_NATIVE_MFA" + inputs.toString());
		// A missing screenName becomes an empty string, which is still passed to loadOffers.
		JSONObject obj = inputs.optJSONObject(0);
		final String screenName = obj.optString("screenName");
		baseActivity.runOnUiThread(() -> loadOffers(screenName, callbackContext));
	}

	private StreamSource parseAngularContent(String screenName, JSONObject content) throws Throwable{
		if(content!=null){
			return Observable.just(content);
		}
		// A null content is logged and replaced by an empty object, so subscribers always receive
		// a value.
		logPerfLoggerState(screenName,screenName,"Angular Content is Nil"); return Observable.just(new JSONObject());
	}


	private void handleTxnStatementRefresh() {
		final StorageSession sessionManager = ((BaseActivity) cordova.getActivity()).getStorageSession();
		// The flag is reset to "false" after posting, so one set of the flag yields one refresh
		// event.
		if (sessionManager.getStore().getItem("txnStmtRefres") != null) {
			final String txnStmtRefres = sessionManager.getStore().getItem("txnStmtRefres").toString();
			if (txnStmtRefres != null && txnStmtRefres.equals("true")) {
				EventBus.getInstance().post(new BusEvent("refresh_cards_dashboard", 137));
				sessionManager.getStore().putItem("txnStmtRefres", "false");
			}
		}
	}

	private boolean isGmuiSunsetEnabled() {
		// A missing or non-Boolean rule value counts as false.
		return (rulesManager.getModuleRule("cmv3" , "isGMUISunsetEnabled") instanceof Boolean) ?
				(Boolean) rulesManager.getModuleRule("cmv3" , "isGMUISunsetEnabled") : false;
	}



	private StreamSource parseContentOrDefault(String screenName, JSONObject content) throws Throwable{
		if(content!=null){
			return Observable.just(content);
		}
		logPerfLoggerState(screenName,screenName,"Angular Content is Nil"); return Observable.just(new JSONObject());
	}


	private void requestStoragePermission(int requestCode) {
		// The result callback is registered before any permission request, so the outcome is
		// routed back to this plugin. DashboardTabbarActivity keeps the callback itself; other
		// activities register it through cordova.
		if (cordova.getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardTabbarActivity) cordova.getActivity()).setActivityResultCallback(NativeFrameworkPlugin.this);
        }
        else {
            cordova.setActivityResultCallback(NativeFrameworkPlugin.this);
        }
		// On API 33 and above this branch is skipped whatever the grant state, and the action code
		// runs at once through handleActionCode.
		if ((ContextCompat.checkSelfPermission(cordova.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 33) {
			// When permission descriptions are enabled, the popup content is fetched first and
			// handlePermissionDescription gets the same request code. Otherwise the system request
			// is shown directly.
			if((cordova.getActivity() instanceof BaseActivity)&& GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) cordova.getActivity()).getBaseViewModel(),((BaseActivity) cordova.getActivity()).getRulesHelper())) {
				GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getContentHelper(), ((BaseActivity) cordova.getActivity()).getBaseViewModel(), json -> handlePermissionDescription(requestCode,json));
			}
            else {
				cordova.getActivity().requestPermissions(storagePermissions, requestCode);
			}
		} else {
			handleActionCode(requestCode);
		}
	}

	private boolean isNyCustomerWithFlag(){
		return isNyRegion() && cardEligibilityChecker.isNyFeatureSupported();
	}

	private static StreamSource toResponseOrEmpty(JSONObject response) throws  Throwable{
		// Same null handling as parseAngularContent, but without logging.
		if(response!=null) {
			return Observable.just(response);
		}
		else {
			return Observable.just(new JSONObject());
		}
	}

	private boolean isEbrokerageBcanEnabled(){
		return RuleUtils.isFeatureRuleEnable("isEbrokerageBCANSupported", rulesManager) && isBcanFlowAllowed();
	}

	/**
	 * If key differs from action, ignoring case, the whole object is returned. If they match, the
	 * nested object under action is returned when present, otherwise the whole object. A null
	 * jsonData gives an empty object.
	 */
	private static StreamSource extractNestedJson(String key, String action, JSONObject jsonData) throws Throwable{
		if(jsonData!=null){
			if(key!=null&&!key.equalsIgnoreCase(action)){
				return Observable.just(jsonData);
			} else if(action!=null && key.equalsIgnoreCase(action)){
				JSONObject result= jsonData.has(action)?jsonData.getJSONObject(action):jsonData; return Observable.just(result);
			}
		}
		return Observable.just(new JSONObject());
	}



	private boolean isNyRegion(){
		// Only an exact customer flags value of "NYYY", ignoring case, matches. A null
		// loginService gives false.
		return loginService != null && "NYYY".equalsIgnoreCase(loginService.getCustomerFlags());
	}
	private boolean shouldHideMenuForGba(){
		return "GBA_ONLY".equalsIgnoreCase(getProfileId()) && RuleUtils.isFeatureRuleEnable("isHideMenuForGBACustomer",rulesManager);
	}

	private static boolean matchesEventId(int eventId, BusEvent event) throws Throwable{
		return event.getId()==eventId;
	}

	private JSONArray formatLoanEligibilityAmounts(JSONArray arrayData){
		if(arrayData!=null) {
			// The minimum and maximum amounts of every entry are replaced in place with the
			// CMUtils.e2LongString output. A null array, or one that parses to a null or empty
			// list, is returned unchanged. So is the original array if rebuilding the JSON fails.
			List<CMALOPResponse.LoanEligibilityDetails> loanDetailsList = new Gson().fromJson(arrayData.toString(), new TypeToken<List<CMALOPResponse.LoanEligibilityDetails>>() {
			}.getType());
			if (loanDetailsList != null && !loanDetailsList.isEmpty()) {
				for (int i = 0; i < loanDetailsList.size(); i++) {
					loanDetailsList.get(i).setMaximumeligibleloanamount(CMUtils.e2LongString(loanDetailsList.get(i).getMaximumeligibleloanamount()));
					loanDetailsList.get(i).setMinimumeligibleloanamount(CMUtils.e2LongString(loanDetailsList.get(i).getMinimumeligibleloanamount()));
				}
				try {
					arrayData = new JSONArray(new Gson().toJson(loanDetailsList));
				} catch (JSONException e) {
					// the unformatted array is returned
				}
			}
		}
		return arrayData;
	}
	private boolean isInvestmentInsuranceEnabled() {
		return (RuleUtils.isFeatureRuleEnable("isInvestmentAndInsuranceProfileSupported", rulesManager) );
	}


	/**
	 * A null data map sends no reply at all. A missing status counts as "", so only an exact "ok"
	 * reaches success and everything else reaches error.
	 */
	private static void resolveStatusCallback(CallbackContext callbackContext, BusEvent data) throws Throwable{
		if(data.getData()!=null){
			String result = "";
			if (data.getData().get("status") != null) {
				result = (String) data.getData().get("status");
			}
			if (result.equals("ok")) {
				callbackContext.success();
			} else {
				callbackContext.error("error");
			}
		}
	}

	/**
	 * The channel is created on every call. Android keeps an existing channel with the same id, so
	 * its user settings are not reset. Minimum importance with the badge on lets the badge appear
	 * without an intrusive alert.
	 */
	private NotificationManager createHelpChatChannel() {
		final NotificationManager notificationManager = (NotificationManager) cordova.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		final NotificationChannel notificationChannel = new NotificationChannel("HelpChat", "HelpChatBadge",NotificationManager.IMPORTANCE_MIN);
		notificationChannel.setShowBadge(true);
		notificationManager.createNotificationChannel(notificationChannel);
		return notificationManager;
	}

	private boolean isDvpCustomer(){
		LoginResponse loginResponse = getProfileData();
		// The match is a substring on the upper-cased segment, so a segment like "dvp_gold"
		// counts.
		if(isDvpRiskProfileSupported() && loginResponse != null  && !TextUtils.isEmpty(loginResponse.getCustomerSegment())
				&& loginResponse.getCustomerSegment().toUpperCase().contains("DVP")){
			return true;
		}
		return false;
	}

	private void forwardMiveDexTemplate(ShareTransactionContentData contentData, MiveDexTemplate template) {
		((DashboardNavigator)mNavigationController).shareTransaction(contentData,template);
	}

	private void updateHelpChatBadge(boolean showBadge) {
        NotificationManager manager = createHelpChatChannel();
        NotificationCompat.Builder builder = buildHelpChatNotification();

        // The old badge notification is always cancelled first, so showBadge false leaves none and
        // true leaves exactly one under id 668.
        manager.cancel(668);
        if (showBadge) {
            manager.notify(668, builder.build());
        }
    }

	private boolean isBcanFlowAllowed(){
		// The BCAN flow is blocked for card-only users, while navigating through cards, and for
		// card/loan users.
		return  !isCardOnly()
				&& !isNavigatingThroughCards() && !isCardsLoansUser();
	}

	private static boolean isChatCallbackEvent(BusEvent event) throws Throwable{
		return event.getName()== "chat_call_back_event";
	}

	private void sendCardSettingsDeeplink(final String path, final String cardType, CallbackContext callbackContext) {
		String pathString;
		// Only an exact, case-sensitive "CC" selects credit card settings. Any other value,
		// including null, selects the debit card page.
		if (TextUtils.equals(cardType, "CC")) {
			pathString = "?page=CARDSETTINGS&cardNo=" + path + "&OverrideSpeedbump=Y";
		} else {
			pathString = "?page=DEBITCARDSETTINGS&cardNo=" + path + "&OverrideSpeedbump=Y";
		}
		String encodedUrl = "";
		try {
			// The whole URL, query included, is encoded into one value, so "?" becomes "%3F" and
			// "&" becomes "%26". If encoding fails, an empty deeplinkUrl is still sent to success.
			encodedUrl = URLEncoder.encode("https://mobile.bank.example/GMP/JSO/presignon/deeplink.action" + pathString, StandardCharsets.UTF_8.toString());
		} catch (UnsupportedEncodingException e) {
			Logger2.error(e.getMessage());
		}

		JSONObject response = new JSONObject();
		try {
			response.put("deeplinkUrl", encodedUrl);
		} catch (JSONException e) {
			Logger2.error(e.getMessage());
		}
		callbackContext.success(response);
	}

	private boolean isCardSettingsEnabled() {
		return (cardEligibilityChecker.hasCreditCard() || cardEligibilityChecker.hasDebitCard() || cardEligibilityChecker.hasLoanAccount()) && dashboardRules.isCardSettingsEnabled() && isBcanFlowAllowed();
	}

	private AppFlowPerfLogger perfLogger;

	private BaseActivity baseActivity;

	/**
	 * Replies only when the chatbot help chat is enabled and a callback exists. Id 916 gives
	 * "true", 917 gives "false", 918 gives a session object and 919 gives isAutoSession false. Any
	 * other id sends nothing.
	 */
	private void handleChatEvent(boolean chatBotHelpChatEnabled, CallbackContext callbackContext, BusEvent data) throws Throwable{
		if (chatBotHelpChatEnabled && callbackContext != null) {
			if (data.getId() == 917) {
				callbackContext.success("false");
			} else if (data.getId() == 916) {
				callbackContext.success("true");
			}else if(data.getId() == 918){
				Map<String, String> mapContent = data.getParams();
				String subjectId = mapContent.get("subjectID");
				// A missing autoSession entry parses as false.
				boolean isAutoSession = Boolean.parseBoolean(mapContent.get("autoSession"));
				logChatbotSplunkEvent(null, "KORE_TO_LIVEBANK", "SUCCESS", "subjectId=" + subjectId);
				JSONObject jsonResponse = new JSONObject();
				// subjectID is included in the reply only when the work-group rule is on, but it
				// is always logged.
				if(RuleUtils.isFeatureRuleEnable("isChatBotWorkGroupEnabled", rulesManager)){
					jsonResponse.put("subjectID", subjectId);
				}
                jsonResponse.put("isAutoSession", isAutoSession);
				callbackContext.success(jsonResponse);
			}else if(data.getId() == 919){
				callbackContext.success(new JSONObject().put("isAutoSession", false));
			}
		}
	}

	private void logLoginInstrumentation() {
        if(LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
            long startRecording = keyValueStore.retrieveLong("logStartTime", 0L).d();
            // Seconds since logStartTime, truncated. For example, a start of 1000000 ms and a
            // current time of 1125500 ms give 125. Math.abs keeps the value positive if the stored
            // start lies after the current time.
            long timeDifference = Math.abs((Calendar.getInstance().getTime().getTime() - startRecording) / 1000);
            String loginFlow = keyValueStore.retrieveString("LOGIN_FLOW", Constants.Values.EMPTY).d();
            String loginType = Constants.Values.EMPTY;
            // Any other stored flow value, including an empty one, is logged with an empty login
            // type.
            if(TextUtils.equals(loginFlow, "On_Boarding_Flow")){
                loginType = "On_Boarding_Flow";
            }else if(TextUtils.equals(loginFlow, "Biometric_Login")){
                loginType = "Biometric_Login";
            }else if(TextUtils.equals(loginFlow, "Password_Login")){
                loginType = "Password_Login";
            }
            TransmitErrorUtils.logEvent(perfLogger, "Login_Instrumentation", "Dashboard_Screen",
                    TransmitErrorUtils.buildEvent(loginType, "Login_Instrumentation",
                            LogUtil.logMsg("TOTAL_TIME_IS " + timeDifference + " seconds")));
            // Both keys are reset after logging, so a later call without a new flow logs an empty
            // login type.
            keyValueStore.storeItem("LOGIN_FLOW", Constants.Values.EMPTY).C();
            keyValueStore.storeItem("isRecordLoginTime", Constants.Values.EMPTY).C();
        }
	}

	private boolean isEnhancedFlowEnabled() {
		// True in three cases. The first is investment/insurance enabled with the BCAN flow
		// allowed. The second is card settings enabled for a non-DVP customer while
		// investment/insurance is off. The third is a DVP customer with the BCAN flow allowed.
		return (isInvestmentInsuranceEnabled() && isBcanFlowAllowed()) || (isCardSettingsEnabled() && !isDvpCustomer() && !isInvestmentInsuranceEnabled()) || (isBcanFlowAllowed() && isDvpCustomer());
    }

	private static boolean isEvent1247(BusEvent e) throws Throwable{
		return e.getId()==1247;
	}

	private void handleRefreshFlags() {
		final StorageSession sessionManager = ((BaseActivity) cordova.getActivity()).getStorageSession();
		// Unlike alopRefresh below, this flag is left as it is, so reloadCardList is posted on
		// every call while it stays "true".
		if (sessionManager.getStore().getItem("CitiMobileTokenRefresh") != null) {
			final String readCitiProvisionedToken = sessionManager.getStore().getItem("CitiMobileTokenRefresh").toString();
			if (readCitiProvisionedToken != null && readCitiProvisionedToken.equals("true")) {
				EventBus.getInstance().post(new BusEvent("reloadCardList", 111));
			}
		}

		if (sessionManager.getStore().getItem("alopRefresh") != null) {
			final String alopRefresh = sessionManager.getStore().getItem("alopRefresh").toString();
			if (alopRefresh != null && alopRefresh.equals("true")) {
				EventBus.getInstance().post(new BusEvent("alop_cc_refresh", 133));
				sessionManager.getStore().putItem("alopRefresh", "false");
			}
		}
    }

	private boolean isPremiumFlowEnabled(){
		return isInvestmentProfileEnabled() && !isDvpCustomer();
	}

	private void sendModuleResult(BusEvent event) throws Throwable{

			JSONObject outputObj = new JSONObject();
			// A missing module maps to "" and takes the default branch. Both branches build the
			// same object, and the reply goes through the callbackContext field, not a parameter.
			String moduleName = event.getData().getOrDefault("module","").toString();
			switch (moduleName){
				case "OpenBanking":
					if(event.getData().get("success")!= null) {
						outputObj.put("success", event.getData().get("success"));
					}
					if(event.getData().get("url")!= null) {
						outputObj.put("url", event.getData().get("url").toString());
					}
					callbackContext.success(outputObj);
					break;
				default:
					if(event.getData().get("success")!=null){
						outputObj.put("success",event.getData().get("success"));
					}
					if(event.getData().get("url")!=null){
						outputObj.put("url",event.getData().get("url").toString());
					}
					callbackContext.success(outputObj);
					break;
			}
	}

	private void clearStoSessionToken() {
		if (keyValueStore != null) {
			// A failed delete is only logged. With no store, nothing is attempted.
			try {
				keyValueStore.deleteItem("accessTokensSTOSession");
			} catch (Exception ex) {
				Logger2.error("Exception deleting STO token: " + ex);
			}
		}
	}

	private boolean isInvestmentProfileEnabled() {
		return (cardEligibilityChecker.hasInvestmentAccount() || cardEligibilityChecker.hasInsuranceAccount() || cardEligibilityChecker.hasWealthAccount()) && dashboardRules.isInvestmentProfileEnabled() && isBcanFlowAllowed();
	}


	private static StreamSource wrapOrEmptyResponse(JSONObject response) throws Throwable{
		if(response!=null) {
			return Observable.just(response);
		}else {
			return Observable.just(new JSONObject());
		}
	}

	private void sendRewardsSuccess(CallbackContext callbackContext,BusEvent event) throws Throwable{
		StorageSession sessionManager = ((BaseActivity) cordova.getActivity()).getStorageSession();
		if (sessionManager != null && sessionManager.getStore() != null && sessionManager.getStore().getItem("rewardsResponse") != null) {
			sessionManager.getStore().getItem("rewardsResponse").toString();
		}
		// Replies 1 whether or not a stored rewards response exists.
		callbackContext.success(1);
	}

	private void saveProfileData(StorageSession storage, JSONObject jsonResponse) {
		if (jsonResponse != null) {
			// The profile is stored twice, as the raw JSON string and as the parsed LoginResponse.
			// Obneza settings and the dashboard refresh only follow a successful parse.
			storage.getStore().deleteItem("ProfileDataString");
			storage.getStore().putItem("ProfileDataString", jsonResponse.toString());
			LoginResponse loginResponse = new Gson().fromJson(jsonResponse.toString(), LoginResponse.class);
			if (loginResponse != null) {
				storage.getStore().deleteItem("ProfileData");
				storage.getStore().putItem("ProfileData", loginResponse);
				storeObnezaSettings(loginResponse, storage);
				notifyDashboardRefresh();
			}
		}
	}

	private boolean isObnezaOrPremierEnabled() {
		// A restricted identity service overrides both the support check and the rule.
		if(identityService.isObnezaRestricted())
			return false;
		boolean isObnezaDisabled = isObnezaDisabled();
		// && binds tighter than ||, so either path still requires obneza not to be disabled.
		return cardEligibilityChecker.isObnezaSupported() && !isObnezaDisabled
				|| rulesManager.getBooleanRule("isObnezaEnable_M1_2020") && !isObnezaDisabled;
	}


	private static boolean isEvent141(BusEvent event) throws Throwable{
		return event.getId()== 141;
	}

	// 0 = granted, 1 = denied with rationale to show, 2 = denied without rationale
	public static int getPermissionStatus(Activity activity, String permission) {
		// checkSelfPermission returns 0 for PERMISSION_GRANTED.
		if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				return 2;
			}
			return 1;
		}
		return 0;
	}

	/**
	 * Nothing happens without an activity, a web view, the helper or gson. In every other case
	 * where the enhanced view cannot be shown, the plain share is used. This covers no pending
	 * data, no miveDexContent, a parse error, null rule data and an empty offer list.
	 */
	private void enhancedMiveDexScreen() {
		if (cordova.getActivity() != null && webView.getView() != null) {
			ContextHolder shareHelper = appServiceHelper;
			if (shareHelper != null && gson != null) {
				shareHelper.setShareView(webView.getView(), -1);
				JSONObject shareData = pendingShareData;
				if (shareData != null) {
					JSONObject contentObject = shareData.optJSONObject("miveDexContent");
					if (contentObject != null) {
						try {
							ShareTransactionContentData contentData = gson.fromJson(contentObject.toString(),
									ShareTransactionContentData.class);
							ShareTransactionRuleData ruleData = MiveDexUtils.getShareTransactionRuleData(rulesManager, gson);
							if (contentData != null && ruleData != null) {
								contentData.setRuleConfig(ruleData.getRuleConfig());
								contentData.setTemplateConfig(ruleData.getTemplateConfig());
								List<CUOffersModel> offers = MiveDexUtils.getOffers(sessionManager, rulesManager, gson, contentData,
										appServiceHelper.getFilePath(), cordova.getActivity(), dependencyBundle);
								if (!offers.isEmpty()) {
									String senderName = pendingShareData.optString("senderName");
									String receiverName = pendingShareData.optString("receiverName");
									String amountToDisplay = pendingShareData.optString("amountToDisplay");
									String transferDateText = pendingShareData.optString("transferDateText");
									String untilDateText = pendingShareData.optString("untilDateText");
									String frequencyText = pendingShareData.optString("frequencyText");
									String paymentScheduleType = pendingShareData.optString("paymentScheduleType");
									showEnhancedMiveDex(cordova.getActivity(), contentData, offers, senderName, receiverName,
											amountToDisplay, transferDateText, untilDateText, frequencyText, paymentScheduleType);
									// Returning here skips the plain share below.
									return;
								}
							}
						} catch (JsonSyntaxException e) {
							Logger2.error("enhancedMiveDexScreen", e.getMessage());
						}
					}
				}
				// no offers to show: fall back to the plain share
				appServiceHelper.shareDefault();
			}
		}
	}

	private CallbackContext callbackContext;

	@Inject
    protected AccessibilityManager2 dependencyBundle;



	private LoginService loginService;

	private MfaPresenter accountHelper;

	public CallbackContext callbackContext2;

	private StorageSession sessionManager;

	private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private RulesManager rulesManager;

	private DashboardRules dashboardRules;

	private FeatureSupport cardEligibilityChecker;

	private FingerprintAuthenticator enrollmentChecker;

	private BaseNavigationControllerImpl mNavigationController;

	private CompositeDisposable disposables = new CompositeDisposable();

	private JSONObject pendingShareData;

	private boolean isMasterCardTokenCcSupported() {
		return RuleUtils.isFeatureRuleEnable("isMasterCardTokenSupportedCC",rulesManager);
	}

	private void sendRewardsSuccessPlaceholderGuard() {
	}

	private void listenForStatusEvent(CallbackContext callbackContext, int eventId) {
		EventBus.getInstance().toObservable(BusEvent.class)
				.x(event -> matchesEventId(eventId, event))
				.o0(SchedulerProvider.background())
				.U(SchedulerProvider.mainThread())
				.k0(event -> resolveStatusCallback(callbackContext, event));
	}

	/**
	 * Both "yes" and "Not Enrolled" count as enrolled. Any other token value gives false.
	 */
	private boolean isEnrolledStatus() {
		boolean isEnrolled = false;
		if (enrollmentChecker.getSecureToken(cordova.getActivity()).equals("yes")) {
			isEnrolled = true;
		} else if (enrollmentChecker.getSecureToken(cordova.getActivity()).equals("Not Enrolled")) {
			isEnrolled = true;
		}
		return isEnrolled;
	}


	private boolean isMasterCardTokenDcSupported() {
		return RuleUtils.isFeatureRuleEnable("isMasterCardTokenSupportedDC",rulesManager);
	}

	private boolean isOfferStatusSupportedHk() {
		return  (rulesManager.getModuleRule("getMore","isOfferStatusSupportedForHK") instanceof Boolean) ?
				(Boolean) rulesManager.getModuleRule("getMore","isOfferStatusSupportedForHK") : false;
	}

	private boolean isOfferStatusSupportedPh() {
		return  (rulesManager.getModuleRule("getMore","isOfferStatusSupportedForPH") instanceof Boolean) ?
				(Boolean) rulesManager.getModuleRule("getMore","isOfferStatusSupportedForPH") : false;
	}

	private void openNotificationSettings(View view) {

			Intent i = new Intent();
			i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			// NEW_TASK lets the settings screen start as its own task. The package extra opens
			// this app's own notification page.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra(Settings.EXTRA_APP_PACKAGE, cordova.getActivity().getPackageName());
			cordova.getActivity().startActivity(i);
	}

	private JSONObject getLinkDetails(String param , LinkDetails.LinkType linkType) {
		JSONObject obj = new JSONObject();

		try {
			// On a JSON failure the trace is printed and the partly filled object is still
			// returned.
			obj.put("eventName", rulesManager.getConfigValue("FCO_EVENT_NAME" , param));
			obj.put("linkType", linkType);
			obj.put("loginType", "PostLogin");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Without a proxy service, no reply is ever sent.
	 */
	private void requestInitProxyNga(CallbackContext callbackContext) {
		ProxyNgaService proxyNgaService = ((BaseActivity) cordova.getActivity()).getProxyNgaService();
		if (proxyNgaService != null) {
			proxyNgaService.initProxyNga().o0(SchedulerProvider.io()).U(SchedulerProvider.mainThread())
					.a(new DisposableObserver<ApiResponseWrapper<InitProxyNGAResponse>>() {
						@Override
						public void onNext(ApiResponseWrapper<InitProxyNGAResponse> response) {
							// A null response is reported through success with "error", not
							// through the error channel. Only a stream failure reaches
							// callbackContext.error.
							if (response != null) {
								callbackContext.success("true");
							} else {
								callbackContext.success("error");
							}
							dispose();
						}

						@Override
						public void onComplete() {
							dispose();
						}

						@Override
						public void onError(Throwable e) {
							callbackContext.error(e.getMessage());
							dispose();
						}
					});
		}
	}
}
