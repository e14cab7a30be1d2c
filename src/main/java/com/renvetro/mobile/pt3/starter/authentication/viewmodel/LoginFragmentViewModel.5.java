package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import com.renvetro.mobile.pt3.odyssey.model.OdysseyFcoBottomSheetModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CitiSelected;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DailyFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForeignExchangeRateViewDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForeignExchangeTabViewDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.HandicapTip;
import com.renvetro.mobile.pt3.starter.authentication.data.model.MoreProducts;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocusNew;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.gson.Gson;
import org.json.JSONObject;

import yo.q_2;

/**
 * This view model turns the login content JSON into the shared content map and into one LiveEvent
 * per screen feature. The content map is keyed first by section name and then by label key.
 */
public class LoginFragmentViewModel extends LoginBaseViewModel { public Gson gson22; public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
	// UI Elements
	public ObservableField<String> accountNumber = new ObservableField<>();
	private String localeKey;
	private LiveEvent<PreLoginOffer> preLoginOffer = new LiveEvent<>();

	private LiveEvent<String> messageEvent3 = new LiveEvent<>();

	public LiveEvent<String> errorMessage = new LiveEvent<>();


	public LiveEvent<FieldPair> signon230Greeting = new LiveEvent<>();
	public LiveEvent<BiometricErrorMessage> authSelectLiveData = new LiveEvent<>();
	public LiveEvent<ErrorEntry> networkError = new LiveEvent<>();
	public LiveEvent<ConfirmationDetails> authSelectStateLiveData = new LiveEvent<>();
	public LiveEvent<ApplicantName> stateChangeContent = new LiveEvent<>();

	public LiveEvent<LoginOptions> detailsLiveData = new LiveEvent<>();
	public LiveEvent<ApplicationInfo2> fingerprintLogin = new LiveEvent<>();
	public LiveEvent<CopyrightText> copyrightContent = new LiveEvent<>();
	public LiveEvent<PromoText> telletroDownload = new LiveEvent<>();
	public LiveEvent<ContactDetails> migrationContent = new LiveEvent<>();
	public LiveEvent<CardSummary> learnMoreContent = new LiveEvent<>();
	/**
	 * These flags are posted together, only after Txt_dummyCopyRight has been written into
	 * Signon_200.
	 */
	private LiveEvent<Boolean> dummyCopyRightInserted = new LiveEvent<>();
	private LiveEvent<Boolean> dummyCopyRightReady = new LiveEvent<>();
	private LiveEvent<Boolean> migrationEvent2 = new LiveEvent<>();

	private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();

	public LiveEvent<ServerMessage> welcomeMessage = new LiveEvent<ServerMessage>();

	private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentMap = new LiveEvent<>();

	public LiveEvent<OdysseyFcoBottomSheetModel> fcoBottomSheet = new LiveEvent<>();
	public LiveEvent<HandicapTip> handicapTip = new LiveEvent<>();
	private LiveEvent<SelectCardTypeBottomSheetDialogDataModel> cardTypeDialog = new LiveEvent<>();
	private final IdentityServiceApi identityServiceApi;






	/**
	 * This merges a content response into the content map, then posts every derived event in a
	 * fixed order. Exceptions from parsing propagate to the caller.
	 */
	private q_2 handleContentResponse(JSONObject response) throws Throwable { Logger2.d("FOOTER - "+response.toString());
		// Both {"content":{"Signon_200":{...}}} and {"Signon_200":{...}} yield the same map,
		// because only the inner object is flattened when a "content" key exists. putAll replaces
		// whole sections by name, and sections missing from this response keep the values from
		// earlier calls.
		content.putAll(CommonBaseViewModel.toNestedMap(response.has("content") ? response.getJSONObject("content") : response));
		// This is posted before any section is read, so observers get it even when a later step in
		// this method throws.
		contentLoaded.post(true);
		if (content != null) {
			if (content.get("Signon_200") != null) {
				String authOptionsTitle = content.get("Signon_200").get("Lbl_Auth_login");
				String flashWelcome = content.get("Signon_220").get("Txt_Signon_FlashWelcome");
				welcomeMessage.post(new ServerMessage(authOptionsTitle, flashWelcome));
			}

			if (content.containsKey("Signon_230")) {
				String autoentropySingeTapascontent = content.get("Signon_230").get("Txt_Signon_230_Greet1");
				String autoentropySingeTapaslearnmore = content.get("Signon_230").get("Txt_Signon_learnmore");
				signon230Greeting.post(new FieldPair(autoentropySingeTapascontent, autoentropySingeTapaslearnmore));
				String autoentropySingeTapas1 = content.get("Signon_230").get("Txt_Signon_Greet1");
				String autoentropySingeTapas2 = content.get("Signon_230").get("Txt_Signon_Greet2");
				String autoentropySingeTapas3 = content.get("Signon_230").get("Txt_Signon_Greet3");
				// The welcome text defaults to "" when the key is absent. The three greetings
				// above it have no default and may be null.
				String welcomeText = content.get("Signon_230").containsKey("Txt_Signon_Greet_Welcome") ? content.get("Signon_230").get("Txt_Signon_Greet_Welcome") : "";
				authSelectStateLiveData.post(new ConfirmationDetails(autoentropySingeTapas1, autoentropySingeTapas2, autoentropySingeTapas3, welcomeText));
			}

			String missingContent = Constants.DefaultValues.missingContent;
			// Each pull label falls back to missingContent when its section or its key is absent.
			// For example, if Signon_200 has no Lbl_Signon_Preloginpull, preLoginPull200 equals
			// missingContent. The values are computed outside the Signon_200 block so that
			// LoginOptions gets them either way.
			String preLoginPull200 = (content.get("Signon_200") != null && content.get("Signon_200").containsKey("Lbl_Signon_Preloginpull")) ? content.get("Signon_200").get("Lbl_Signon_Preloginpull") : missingContent;
			String preLoginPull210 = (content.get("Signon_210") != null && content.get("Signon_210").containsKey("Lbl_Signon_Preloginpull")) ? content.get("Signon_210").get("Lbl_Signon_Preloginpull") : missingContent;
			if (content.get("Signon_200") != null) {
				String LSI_cmt = content.get("Signon_200").get("Lbl_Signon_CMT");
				String tsPull = getValueOrDefault(content.get("Signon_200"), "Lbl_Signon_TsPull");
				String LSI_paynow = content.get("Signon_200").get("Lbl_Signon_PayNow");
				String LSI_payid = CMUtils.getDataFromContentJSON("Signon_200", "Lbl_Signon_PayID", content, Constants.DefaultValues.missingContent);
				String LSI_scanpay = content.get("Signon_200").get("Lbl_Signon_ScanPay");
				String duitNow = content.get("Signon_200").get("Lbl_Signon_DuitNow");
				String fps = content.get("Signon_200").get("Lbl_Signon_FPS");
				String qr = content.get("Signon_200").get("Lbl_Signon_qr");

				String lblSignonJetcoElvaVel = content.get("Signon_200").get("Lbl_Signon_JetcoElvaVel");
				String lblSignonEPayment = content.get("Signon_200").get("Lbl_Signon_EPayment");
				String lblSignonPaySlipGenrator = content.get("Signon_200").get("Lbl_Signon_PaySlipGenrator");
				String lblInstantPay = content.get("Signon_200").get("Lbl_Instant_Pay");
				// Keys are matched exactly as spelled in the content, including spellings such as
				// this one. Renaming a key here alone would stop the value from being found.
				String lblSignonBlikMobTranfer = content.get("Signon_200").get("Lbl_Signon_blikMobTrandfer");
				String lblSignonBlikCode = content.get("Signon_200").get("Lbl_Signon_blikCode");
				String txtFPSSendAngbao = content.get("Signon_200").get("Txt_FPS_SendAngbao");
				String lblSignonKillSwitch = content.get("Signon_200").get("Lbl_Signon_KillSwitch");
				String profileAndSearch = content.get("Signon_200").get("Lbl_Signon_ProfileAndSearch");
				String pnInbox = content.get("Signon_200").get("Lbl_Signon_PNInbox");
				// LoginOptions takes 20 positional strings. The argument order here must match the
				// constructor order, because swapping two of them compiles without error.
				detailsLiveData.post(new LoginOptions(tsPull, preLoginPull200, preLoginPull210, LSI_cmt, LSI_paynow, LSI_payid, LSI_scanpay, duitNow, fps, qr, lblSignonJetcoElvaVel, lblSignonEPayment, lblSignonPaySlipGenrator, lblInstantPay, lblSignonBlikMobTranfer, lblSignonBlikCode, txtFPSSendAngbao, lblSignonKillSwitch, profileAndSearch, pnInbox));
				String contentMoreProducts = content.get("Signon_200").get("More_Products");
				// The offer model is built and posted only when More_Products is non-empty.
				// Otherwise preLoginOffer gets no post at all from this call.
				if (!TextUtils.isEmpty(contentMoreProducts)) {
					// Offer fields are JSON objects stored as strings inside the content map. One
					// Gson instance parses them all, and each absent or empty field leaves null in
					// the offer.
					Gson gson = new Gson();
					MoreProducts moreProducts = !TextUtils.isEmpty(contentMoreProducts) ? gson.fromJson(contentMoreProducts, MoreProducts.class) : null;

					String objContent = content.get("Signon_200").get("Daily_Focus");
					DailyFocus dailyFocus = !TextUtils.isEmpty(objContent) ? gson.fromJson(objContent, DailyFocus.class) : null;

					String objContent1 = content.get("Signon_200").get("Product_Focus");
					ProductFocus productFocus = !TextUtils.isEmpty(objContent1) ? gson.fromJson(objContent1, ProductFocus.class) : null;

					String objContent2 = content.get("Signon_200").get("Citi_Selected");
					CitiSelected citi_selected = !TextUtils.isEmpty(objContent2) ? gson.fromJson(objContent2, CitiSelected.class) : null;

					//Label Content from JSON
					String lblSignonCardsstatusInquiry = content.get("Signon_200").get("Lbl_Signon_CardsStatusInquiry");
					String txtSignonCitiEULA = content.get("Signon_200").get("Txt_Signon_CitiEULA");
					String txtsignonprivacy = content.get("Signon_200").get("Txt_Signon_Privacy");
					String txtSupport = content.get("Signon_200").get("Txt_Support");
					String txtCopyright = content.get("Signon_200").get("Txt_Copyright");
					String txtRegister = content.get("Signon_220").get("Txt_Signon_200_Registerlink");
					String linkSignonCardsstatusInquiry = content.get("Signon_200").get("Link_Signon_CardsStatusInquiry");
					String objContentTxt = content.get("Signon_200").get("eSafeEnhancement_100");
					ForeignExchangeTabViewDataModel foreignExchangeTabViewDataModel = !TextUtils.isEmpty(objContentTxt) ? gson.fromJson(objContentTxt, ForeignExchangeTabViewDataModel.class) : null;

					String objContentTxt1 = content.get("Signon_200").get("eSafeEnhancement_200");
					ForeignExchangeRateViewDataModel foreignExchangeRateViewDataModel = !TextUtils.isEmpty(objContentTxt1) ?
							gson.fromJson(objContentTxt1, ForeignExchangeRateViewDataModel.class) : null;
					// The important-notice label defaults to "". It is the value handed to
					// setLinkSignonVersionNotice below.
					String lblSignonImportanceNotice = content.get("Signon_200").containsKey("Lbl_Signon_ImportantNotice") ? content.get("Signon_200").get("Lbl_Signon_ImportantNotice") : "";
					String productFocusNew = content.get("Signon_200").containsKey("Product_Focus_New") ? content.get("Signon_200").get("Product_Focus_New") : "";
					ProductFocusNew productFocusNew1 = !TextUtils.isEmpty(objContent) ? gson22.fromJson(productFocusNew, ProductFocusNew.class) : null;

					PreLoginOffer preLoginOffer1 = new PreLoginOffer();
					preLoginOffer1.setDailyFocus(dailyFocus);
					preLoginOffer1.setCitiSelected(citi_selected);
					preLoginOffer1.setProductFocus(productFocus);
					preLoginOffer1.setMoreProducts(moreProducts);

					preLoginOffer1.setLblSignonCardsStatusInquiry(lblSignonCardsstatusInquiry);
					preLoginOffer1.setTxtSignonCitiEULA(txtSignonCitiEULA);
					preLoginOffer1.setTxtSignonPrivacy(txtsignonprivacy);
					preLoginOffer1.setTxtSupport(txtSupport);
					preLoginOffer1.setTxtCopyright(txtCopyright);
					preLoginOffer1.setTxtRegister(txtRegister);
					preLoginOffer1.setLinkSignonCardsStatusInquiry(linkSignonCardsstatusInquiry);
					preLoginOffer1.setLinkSignonVersionNotice(lblSignonImportanceNotice);
					preLoginOffer1.setProductFocusNew(productFocusNew1);
					preLoginOffer1.setmESafeEnhancement100(foreignExchangeTabViewDataModel);
					preLoginOffer1.setmESafeEnhancement200(foreignExchangeRateViewDataModel);
					preLoginOffer.post(preLoginOffer1);
				}


			}

			// The handicap tip is posted on every call. Empty or missing values become "" rather
			// than null, so observers never see null fields.
			String handicapTitle=lookupContent("Handicap_100","Txt_HandicapAlertTitle");
			String handicapMsg=lookupContent("Handicap_100","Txt_HandicapAlertMsg");
			String btn_cancel=lookupContent("Handicap_100","Btn_cancel");
			String btn_ensure=lookupContent("Handicap_100","Btn_ensure");

				HandicapTip handicapTip1 = new HandicapTip();
				handicapTip1.setTxt_HandicapAlertTitle(TextUtils.isEmpty(handicapTitle) ? "" :handicapTitle);
				handicapTip1.setTxt_HandicapAlertMsg(TextUtils.isEmpty(handicapMsg) ? "" :handicapMsg);
				handicapTip1.setBtn_cancel(TextUtils.isEmpty(btn_cancel) ? "" :btn_cancel);
				handicapTip1.setBtn_ensure(TextUtils.isEmpty(btn_ensure) ? "" :btn_ensure);
			handicapTip.post(handicapTip1);
			// When Signon_220 is absent, null is posted, so observers of cardTypeDialog must
			// handle null.
			if (content.get("Signon_220") != null) {
				String kaBetween = content.get("Signon_220").get("Lbl_ActDebitCard");
				String krNow = content.get("Signon_220").get("Lbl_ActCreditCard");
				String kcVooma = content.get("Signon_220").get("Txt_ActOptions");
				SelectCardTypeBottomSheetDialogDataModel model = new SelectCardTypeBottomSheetDialogDataModel();
				model.setmDebitCard(kaBetween);
				model.setmCreditCard(krNow);
				model.setmSelectCard(kcVooma);
				cardTypeDialog.post(model);
			}else{
				cardTypeDialog.post(null);
			}
			if (content.get("LearnMore_100") != null) {
				String id_done = content.get("LearnMore_100").get("Lbl_LearnMore_100_Done");
				String id_lmtitle = content.get("LearnMore_100").get("Txt_LearnMore_100_Title");
				String id_desc1 = content.get("LearnMore_100").get("Txt_LearnMore_100_Desc1");
				String id_desc2 = content.get("LearnMore_100").get("Txt_LearnMore_100_Desc2");


				learnMoreContent.post(new CardSummary(id_done, id_lmtitle, id_desc1, id_desc2));
			}

			// The section names "StateChnage_200" and "StateChnagetouchid_700" must match the
			// content keys exactly as spelled.
			String id_heading = content.get("StateChnage_200").get("Txt_statechangeandroidfp_200_Title");
			String id_desc = content.get("StateChnage_200").get("Txt_statechangeandroidfp_200_desc");
			String id_enable = content.get("StateChnage_200").get("Lbl_statechangeandroidfp_200_enable");
			String id_no = content.get("StateChnage_200").get("Lbl_statechangeandroidfp_200_no");
			String id_title = content.get("StateChnagetouchid_700").get("Txt_statechangeandroidfp_700_Title");
			String tid_desc1 = content.get("StateChnagetouchid_700").get("Txt_statechangeandroidfp_700_desc");
			String lbl_id_done = content.get("StateChnagetouchid_700").get("Lbl_Done");


			stateChangeContent.post(new ApplicantName(id_heading, id_desc, id_enable, id_no, id_title, tid_desc1, lbl_id_done));

			String mig_title = content.get("Migrationtouchid_200").get("Txt_migrationandroidfp_200_Title");
			String mig_desc = content.get("Migrationtouchid_200").get("Txt_migrationandroidfp_200_desc");
			String mig_enable = content.get("Migrationtouchid_200").get("Lbl_migrationandroidfp_200_enable");
			String mig_no = content.get("Migrationtouchid_200").get("Lbl_statechangeandroidfp_200_no");
			String mig_title1 = content.get("Migrationandroidfp_700").get("Txt_migrationandroidfp_700_Title");
			String mig_desc1 = content.get("Migrationandroidfp_700").get("Txt_migrationandroidfp_700_desc");
			String mig_id_done = content.get("Migrationandroidfp_700").get("Lbl_migration_700_Done");


			migrationContent.post(new ContactDetails(mig_title, mig_desc, mig_enable, mig_no, mig_title1, mig_desc1, mig_id_done));

			contentMap.post(content);

			////Biometric Error Message
			if (content.get("SignonError_200") != null) {
				String id_errheader = content.get("SignonError_200").get("Txt_signonError_100_Title");
				String id_errsubmenu = content.get("SignonError_200").get("Txt_signonError_100_Desc1");
				String errorHeader = TextUtils.isEmpty(id_errheader) ? "Biometric login failed" : id_errheader;
				String erroSubMenu = TextUtils.isEmpty(id_errsubmenu) ? "Please login with your password" : id_errsubmenu;
				authSelectLiveData.post(new BiometricErrorMessage(errorHeader, erroSubMenu));
			} else {
				authSelectLiveData.post(null);
			}
			//Network Error
			if (content.get("NetworkError_200") != null) {
				String id_err_title = content.get("NetworkError_200").get("Txt_networkError_100_Title");
				String id_err_descr = content.get("NetworkError_200").get("Txt_networkError_100_Desc1");
				String errorTitle = TextUtils.isEmpty(id_err_title) ? "Unable to connect" : id_err_title;
				String erroDescr = TextUtils.isEmpty(id_err_descr) ? "Please try again later." : id_err_descr;
				networkError.post(new ErrorEntry(errorTitle, erroDescr));
			} else {
				networkError.post(null);
			}

			// The fingerprint texts follow the same rule: defaults apply for each empty label, and
			// null is posted when Signon_210 is absent.
			if (content.get("Signon_210") != null) {
				String biometricLogin = content.get("Signon_210").get("Lbl_FPLogin_Android");
				String biometricFailed = content.get("Signon_210").get("Lbl_FPLogin_Unsuccessful_Android");
				String biometricLocked = content.get("Signon_210").get("Lbl_FPLogin_Locked_Android");
				String biometricCancel = content.get("Signon_210").get("Lbl_FPLogin_Cancel");
				String log_in = TextUtils.isEmpty(biometricLogin) ? "Place your fingertip on the Home button to log in." : biometricLogin;
				String inValid = TextUtils.isEmpty(biometricFailed) ? "Fingerprint not recognized, please try again" : biometricFailed;
				String locked = TextUtils.isEmpty(biometricLocked) ? "3 attempts over, please try with password." : biometricLocked;
				String cancel = TextUtils.isEmpty(biometricCancel) ? "Cancel" : biometricCancel;
				fingerprintLogin.post(new ApplicationInfo2(log_in, inValid, locked, cancel));
			} else {
				fingerprintLogin.post(null);
			}


			String copyrightDesc = content.get("Signon_210").get("Txt_Signon_Copyright_Desc");
			copyrightContent.post(new CopyrightText(copyrightDesc));

			// null is posted when Signon_200 is absent. Observers must treat that as "no download
			// prompt".
			if (content.get("Signon_200") != null) {
				String telletroDownloadtext = content.get("Signon_200").get("Link_Signon_200_DownloadTelletroSDK");
				String telletroDownloadOkText = content.get("Signon_200").get("Link_Signon_200_DownloadTelletroSDK_Ok");
				telletroDownload.post(new PromoText(telletroDownloadtext, telletroDownloadOkText));
			} else {
				telletroDownload.post(null);
			}

			String defaultMsg;
			if (TextUtils.isEmpty(localeKey)) {
				defaultMsg = content.get("Signon_220").get("Txt_Copyright");
			} else {
				defaultMsg = content.get(localeKey).get("Txt_Copyright");
			}
			// This writes the synthetic key Txt_dummyCopyRight into Signon_200 after contentMap
			// has already been posted. The two flags tell observers that the key now exists.
			if (content.get("Signon_200") != null) {
				content.get("Signon_200").put("Txt_dummyCopyRight", defaultMsg);
				dummyCopyRightInserted.post(true);
				dummyCopyRightReady.post(true);
			}
			JSONObject defaultServerMessagesJSON = getDefaultMessages();
			// optString returns "" for a missing key. Together with the null check, this makes
			// errorMessage always receive a non-null string.
			String missingServerMessage = defaultServerMessagesJSON != null ? defaultServerMessagesJSON.optString("Msg_serverUnavailable") : "";
			errorMessage.post(missingServerMessage);
			loadScanQrLabels(content);
			OdysseyFcoBottomSheetModel fcoBottomSheetModel = new OdysseyFcoBottomSheetModel();
			// Each FCO sheet label passes missingContent as its default for a missing Signon_220
			// key.
			fcoBottomSheetModel.setmApplicationIdMsg(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_ApplicationID", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmLblEnterApplicationID(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_Enter_ApplicationID", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmLblContinue(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_Continue", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmErrorMsg(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_Error", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmLblOk(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_Ok", content, Constants.DefaultValues.missingContent));
			fcoBottomSheetModel.setmUnsupportedErrorMsg(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_Signon_200_DeviceNotSupport", content, Constants.DefaultValues.missingContent));
			fcoBottomSheet.post(fcoBottomSheetModel);
			// The CVV sheet and sign-on labels are loaded last, from the fully merged map.
			loadCvvSheetModel(content);

			loadSignonLabels(content);
		}
		return yo.n_2.R(response); }









	/**
	 * The event holders below are non-static inner classes, so each instance keeps a reference to
	 * this view model.
	 */
	public class CopyrightText { public String copyright;

		public CopyrightText(String copyright) { this.copyright = copyright; } }

	/**
	 * This holds the Lbl_Auth_login label from Signon_200 as the title and the flash welcome text
	 * from Signon_220 as the subtitle.
	 */
	public class ServerMessage { public String title;
		public String subtitle;

		public ServerMessage(String title, String subtitle) { this.title = title; this.subtitle = subtitle; } }

	public class FieldPair { public String greeting;
		public String learnMoreLabel;

		public FieldPair(String greeting, String learnMoreLabel) { this.greeting = greeting; this.learnMoreLabel = learnMoreLabel; } }

	/**
	 * This holds the three Signon_230 greetings plus a welcome text that is "" when absent.
	 */
	public class ConfirmationDetails { public String greeting1;
		public String greeting2;
		public String greeting3;
		public String welcomeText;

		public ConfirmationDetails(String greeting1, String greeting2, String greeting3, String welcomeText) { this.greeting1 = greeting1; this.greeting2 = greeting2; this.greeting3 = greeting3; this.welcomeText = welcomeText; }
	} public class ApplicationInfo2 { public String place;

		public String notRecognized;
		public String locked;
		public String cancel;

		/**
		 * This holds the fingerprint prompt texts: the touch prompt, the not-recognized message,
		 * the locked message and the cancel label.
		 */
		public ApplicationInfo2(String place, String notRecognized, String locked, String cancel) { this.place = place; this.notRecognized = notRecognized; this.locked = locked; this.cancel = cancel; } } public class PromoText { public String download;
		public String ok;

		public PromoText(String download, String ok) { this.download = download; this.ok = ok; } } public class BiometricErrorMessage { public String title;
		public String description;

		public BiometricErrorMessage(String title, String description) { this.title = title; this.description = description; } }

	public class ErrorEntry { public String title;
		public String description;

		/**
		 * title200, desc200, enable and no come from StateChnage_200. title700, desc700 and done
		 * come from StateChnagetouchid_700.
		 */
		public ErrorEntry(String title, String description) { this.title = title; this.description = description; } } public class ApplicantName { public String title200;

		public String desc200;
		public String enable;
		public String no;
		public String title700;
		public String desc700;
		public String done;

		public ApplicantName(String title200, String desc200, String enable, String no, String title700, String desc700, String done) { this.title200 = title200; this.desc200 = desc200; this.enable = enable; this.no = no; this.title700 = title700; this.desc700 = desc700; this.done = done; } }

	public class ContactDetails { public String title;
		public String desc;
		public String enable;
		public String no;
		public String title700;
		public String desc700;
		public String done;

		/**
		 * "no" reads Lbl_statechangeandroidfp_200_no from Migrationtouchid_200, while the 700
		 * fields read Migrationandroidfp_700. CardSummary holds the LearnMore_100 texts.
		 */
		public ContactDetails(String title, String desc, String enable, String no, String title700, String desc700, String done) { this.title = title; this.desc = desc; this.enable = enable; this.no = no; this.title700 = title700; this.desc700 = desc700; this.done = done; } } public class CardSummary { public String done;
			public String title;
			public String desc1;
			public String desc2;

			public CardSummary(String done, String title, String desc1, String desc2) { this.done = done; this.title = title; this.desc1 = desc1; this.desc2 = desc2; } }

	/**
	 * The pull labels are final and never null when built by handleContentResponse. The remaining
	 * labels may be null when their keys are missing from Signon_200.
	 */
	public class LoginOptions { public final String tsPull;

		public final String preLoginPull200;
		public final String preLoginPull210;
		public String cmt;
		public String payNow;
		public String payId;
		public String scanPay;
		public String duitNow;
		public String fps;
		public String qr;

		public String jetcoElvaVel;
		public String ePayment;
		public String paySlipGenerator;
		public String instantPay;
		public String blikMobTransfer;
		public String blikCode;
		public String fpsSendAngbao;
		public String killSwitch;
		public String profileAndSearch;
		public String pnInbox;

		public LoginOptions(String tsPull, String preLoginPull200, String preLoginPull210, String cmt, String payNow, String payId, String scanPay, String duitNow, String fps, String qr, String jetcoElvaVel, String ePayment, String paySlipGenerator, String instantPay, String blikMobTransfer, String blikCode, String fpsSendAngbao, String killSwitch, String profileAndSearch, String pnInbox) {
			this.tsPull = tsPull;
			this.preLoginPull200 = preLoginPull200;
			this.preLoginPull210 = preLoginPull210;
			this.cmt = cmt;
			this.payNow = payNow;
			this.payId = payId;
			this.scanPay = scanPay;
			this.duitNow = duitNow;
			this.fps = fps;
			this.qr = qr;
			this.jetcoElvaVel = jetcoElvaVel;
			this.ePayment = ePayment;
			this.paySlipGenerator = paySlipGenerator;
			this.instantPay = instantPay;
			this.blikMobTransfer = blikMobTransfer;
			this.blikCode = blikCode;
			this.fpsSendAngbao=fpsSendAngbao;
			this.killSwitch=killSwitch;
			this.profileAndSearch=profileAndSearch;
			this.pnInbox=pnInbox;
		} } }
