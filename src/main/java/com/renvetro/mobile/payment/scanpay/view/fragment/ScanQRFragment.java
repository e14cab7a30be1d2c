/*
 * Scans a payment QR code from the live camera or from a picked gallery image, parses it through
 * ScanQrViewModel, and sends the parsed QrPaymentData on to the next payment screen. onCreateView
 * inflates the binding, then initView loads localized strings from the scanBundle JSON argument
 * and starts camera permission handling before the LiveData observers are registered.
 * processQrResult keeps the parsed code in qrPaymentData and, depending on the rule config's
 * post-scan navigation type, either asks the view model to verify the payee or look up contacts,
 * or passes normalized JSON to a Cordova plugin bridge. Source-account results come back through
 * observers, are turned into an AccountData list plus a PayEnterAmountDestinationAccountData, and
 * routePayment picks the enter-amount, verification or confirmation screen. Errors map short codes
 * to the texts loaded in initView and appear as a bottom sheet or, before login, as an inline
 * error layout.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.scan.ScanQrViewModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentScanQrBinding;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.Account;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountDetails;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountList;
import com.renvetro.mobile.payment.scanpay.data.model.QRPaymentVerificationResponse;
import com.renvetro.mobile.payment.scanpay.data.model.QRValidateBillerResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import app.cluster.model.ClusterAccountList;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import app.analytics2.AnalyticsTracker;
import constants.PaymentConstants;
import deeplink.DeepDropManager;
import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;
import navigation2.DashboardView;
import paybills.model.QrPaymentData;
import rules.RulesManager;
import app.bridge.StorageSession;
import sourceaccount.SourceAccountResponse;
import app.settings.storage.StorePair;
import app.transfer.model2.TransferResponse;
import app.payment.model3.AccountDetails2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.zxing.Result;

/**
 * Implements ZXingScannerView.ResultHandler so the camera view hands each decoded code to
 * handleResult. Most String fields below are filled only inside initView, so each stays null when
 * its JSON section is absent from scanBundle, and an optString read gives an empty string when
 * only the key is absent.
 */
public class ScanQRFragment extends CommonBaseBindingFragment<ScanQrViewModel, FragmentScanQrBinding> implements ZXingScannerView.ResultHandler {

    /**
     * Request code for the ACTION_GET_CONTENT picker used below API 33; onActivityResult decodes
     * an image only when the returned code equals this value and the result is RESULT_OK.
     */
    private final int requestCode = 1;
    protected Bundle scanArguments;
    protected FragmentScanQrBinding binding;
    public ZXingScannerView scannerView;
    /**
     * Sections of the scanBundle argument parsed in initView; showCameraView reads the scan
     * message from one of them again, choosing by jetcoEnabled.
     */
    JSONObject scanQrJson, jetcoQrJson;
    /**
     * Set from getActivity() in onCreateView and replaced by every startScanning call; permission
     * callbacks and several click handlers use it directly, so onCreateView must have run before
     * them.
     */
    Activity activity;
    Vibrator vibrator;
    /**
     * Holds the URI last returned to onActivityResult by the legacy picker.
     */
    Uri pickedImageUri = null;
    String scanMessage, scanButtonAccessibilityDesc;
    String closeButtonText, retryButtonText, cameraOkButtonText, cameraDontAllowButtonText, errorTitle, errorText4, errorText2Alt, storageErrorText2, scanFromAlbumText, cameraAccessText1, cameraAccessText2, storageAccessText1;
    String errorText2, jetcoUnableToReadText, jetcoRetryBelowText, errorText5, jetcoUnableToReadErrorText, jetcoRetryButtonText;
    protected String defaultErrorText;
    String errorText3, errorDesc7, errorDesc8, jetcoWithdrawButtonText, jetcoUnableToReadCodeText;
    private String errorText7;
    String qrInvalidText, missingPaynowText, missingProxyTypeText, missingProxyValueText, invalidDateFormatText, expiredDateText;
    String qrInvalidTitle, missingPaynowTitle, missingProxyTypeTitle, missingProxyValueTitle, invalidDateFormatTitle, expiredDateTitle;
    private String errorDesc9, idqrErrorDesc7, idqrErrorDesc8, idqrErrorDesc10;
    String flashButtonAccessibilityDesc;
    /**
     * True while a picked image is shown in place of the camera. startScanning leaves the camera
     * alone while it is true, so every close, retry and routing path sets it back to false before
     * the scanner should come back.
     */
    protected boolean galleryActive = false;
    /**
     * Set only by startVerificationFlow when the source and QR currencies differ;
     * openConfirmReview then takes the debit amount from transactionResult and reports the payment
     * as forex.
     */
    protected boolean verificationPending = false;
    /**
     * Read from the arguments in initView. isShowRuQr is consulted only when isShowJetcoQr is
     * absent, so a bundle with both keys sets only jetcoEnabled. jetcoEnabled chooses the scan
     * message source and gates trackEvent analytics.
     */
    private boolean jetcoEnabled = false;
    private boolean ruQrEnabled = false;
    /**
     * Successful transfer response kept by handleTransactionResult; its field items supply the
     * forex indicator, exchange rate and debit amount for the confirmation screen.
     */
    protected TransferResponse transactionResult;
    /**
     * Last code that parsed without an error, stored by processQrResult. The routing and
     * screen-opening methods read it without a null check, so they expect a scan to have been
     * processed first.
     */
    protected QrPaymentData qrPaymentData;
    /**
     * Set by the selectedAccount observer through setPrimaryAccount; startVerificationFlow,
     * openConfirmReview and getTransferType read it directly, so it has to arrive before those
     * run.
     */
    protected AccountData primaryAccount;
    /**
     * Parent fragment cast in initView; used to drive its loader and to show or hide its header
     * and tab bar, with a null check at each use.
     */
    ScanPayFragment flowType;
    private SourceAccountList sourceAccounts;
    private SourceAccountDetails selectedSourceAccount;
    /**
     * Static reference reassigned to the newest instance in onCreateView.
     */
    static ZXingScannerView.ResultHandler resultHandler;
    private String cameraPopupText1, cameraPopupText2, errorText6;
    private String galleryDeniedTitle, galleryDeniedMessage, cameraErrorDesc7, cameraErrorDesc8, galleryErrorDesc9, galleryErrorDesc10;
    /**
     * Read once in onCreate; it switches the requested permissions, the permission-result
     * handling, the scan-alert style and the gallery-row visibility between two flows.
     */
    private boolean scanPayV2Enabled = false;
    /**
     * Copied from the view model in initView only when scanPayV2Enabled; startScanning reads it to
     * decide whether the gallery row is shown.
     */
    private PaymentsRuleConfig.ScanQRConfig ruleConfig;

    @Inject
    helpers.SessionHelper sessionHelper;
    @Inject
    ixtenex.IxteNexManager ixteNexManager;
    @Inject
    AnalyticsTracker analytics;

    @Inject
    @Named("FRAGMENT")
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    EventBus eventBus;

    @Inject
    StorePair pluginBridge;

    @Inject
    protected CommonErrorHandler errorHandler;

    @Inject
    StorageSession configManager;

    @Inject
    RulesManager appConfig;

    @Inject
    protected DashboardView dashboardView;

    @Inject
    DeepDropManager permissionChecker;
    /**
     * onResume restarts the camera only while this stays empty.
     */
    protected String pendingScanResult = "";
    protected String lastScanResult = "";
    /**
     * Photo-picker launcher; its callback passes the chosen URI to decodeQrFromUri, which ignores
     * the null URI returned when the user cancels.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> permissionResultLauncher;
    /**
     * Main-looper handler for the delayed restart scheduled in onResume; onPause clears all its
     * callbacks so a pending restart cannot fire while the fragment is paused.
     */
    private final Handler resumeHandler = new Handler(Looper.getMainLooper());

    protected ScanQrViewModel viewModel;
    private String qrProductType;

    @Inject
    AppFlowPerfLogger perfLogger;

    /**
     * Lookup caches keyed by account UUID, filled together by loadAccountLookups from the
     * profile's account clusters; each getter refills when its own map is empty.
     */
    private final Map<String, String> accountNamesByKey = new HashMap<>();
    private final Map<String, String> accountCodesByKey = new HashMap<>();
    private final Map<String, String> accountTypesByKey = new HashMap<>();
    private final Map<String, String> accountBranchesByKey = new HashMap<>();
    /**
     * Keyed by the cloaked account number instead of the UUID, for source accounts in
     * handleCrbSourceAccounts that only carry a display number.
     */
    private final Map<String, String> accountNamesByCode = new HashMap<>();

    public ScanQRFragment() {
        // Registered during construction because the activity-result API only accepts registration
        // before the fragment reaches the CREATED state.
        permissionResultLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                (uri) -> decodeQrFromUri(uri));
    }

    /**
     * Flattens every account of every cluster into the five caches; a later account with the same
     * UUID or number overwrites an earlier entry. With no profile it returns and leaves the maps
     * empty, so each getter tries again on its next call.
     */
    private void loadAccountLookups() {
        if (viewModel.getProfileData() == null) {
            return;
        }

        for (AccountCluster cluster : viewModel.getProfileData().getAccountClusters()) {
            for (ObjAccountInfoTab account : cluster.getAccounts()) {
                accountNamesByKey.put(account.getUuid(), account.getAccountName());
                accountTypesByKey.put(account.getUuid(), account.getOrgCode());
                accountBranchesByKey.put(account.getUuid(), account.getCardlogo());
                accountCodesByKey.put(account.getUuid(), account.getCloakedAccountNo());
                accountNamesByCode.put(account.getCloakedAccountNo(), account.getAccountName());
            }
        }
    }

    /**
     * Resizes the image relative to the screen width before it is displayed and QR-decoded,
     * keeping the aspect ratio because one scale factor is applied to both axes. Returns null when
     * anything fails, including a null input bitmap or no attached activity.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        Bitmap resized = null;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = (int) (displayMetrics.widthPixels / 2.1f);

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Target is widthPixels / 2.1 and the scale averages target/width and target/height.
            // Example: a 1080-pixel screen gives target 514; a 2000x1000 image gets (514/2000 +
            // 514/1000) / 2 = 0.3855, so the result is about 771 by 386 pixels.
            float scale = (float) width / bitmapWidth + (float) width / bitmapHeight;
            scale = scale / 2; // average of the width and height scales
            matrix.postScale(scale, scale);

            resized = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resized;
    }

    /**
     * Loading state from the view model drives the parent's loader through updateLoading.
     */
    private void observeLoading() {
        viewModel.getIsLoading().observe(this, this::updateLoading);
    }

    /**
     * Patterns.PHONE is applied with matches(), so the whole string must fit the pattern; a phone
     * number embedded in other text returns false.
     */
    private boolean isPhoneNumber(String str) {
        Pattern pattern = Patterns.PHONE;
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    // Letter, seven phone-pattern characters, letter
    private boolean isNricFormat(String vpa) {
        // Any length other than nine returns false without looking at the characters; substring(1,
        // 8) takes indices 1 to 7. Example: A1234567B passes, while A12345678 fails because its
        // last character is a digit.
        if (vpa.length() == 9) {
            char firstChar = vpa.charAt(0);
            char lastChar = vpa.charAt(8);
            if (isAlphaChar(firstChar) && isAlphaChar(lastChar)) {
                String midPart = vpa.substring(1, 8);
                return isPhoneNumber(midPart);
            }
        }
        return false;
    }

    /**
     * Accepts ASCII letters only, so accented or other Unicode letters return false, unlike
     * Character.isLetter.
     */
    private boolean isAlphaChar(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    /**
     * Receives results posted under scan_qr_fragment_result. A null bundle or a missing
     * remove_back_action key counts as false; in every case the scanner view is shown again.
     */
    private void onFragmentResult(String key, Bundle result) {
        boolean shouldRemoveBack = result != null && result.containsKey("remove_back_action")
                && result.getBoolean("remove_back_action");
        showScannerView(shouldRemoveBack);
    }

    /**
     * Ignored before login. A null value is treated as not loading, so the parent's loader is
     * hidden.
     */
    private void updateLoading(Boolean aBoolean) {
        if (viewModel.isPreLogin()) {
            return;
        }
        if (aBoolean != null && aBoolean) {
            if (flowType != null) {
                flowType.getLoader().showLoading();
            }
        } else if (flowType != null) {
            flowType.getLoader().hideLoading();
        }
    }

    /**
     * Handles the photo-picker result: decodes the full image, scales it, recycles the original,
     * swaps the camera container for the gallery preview, then decodes the QR text and feeds the
     * parsed result to processQrResult. Any exception, such as an unreadable stream or an
     * undecodable image, is only logged.
     */
    private void decodeQrFromUri(Uri uri) {
        if (getActivity() != null && uri != null) {
            try {
                Bitmap oriBitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
                Bitmap bitMap = scaleBitmap(oriBitmap);
                oriBitmap.recycle();
                // Set before decoding so that the delayed startScanning from onResume does not
                // replace the preview with the camera.
                galleryActive = true;
                binding.flCameraView.setVisibility(View.GONE);
                binding.flGalleryView.setVisibility(View.VISIBLE);
                binding.importImageView.setImageBitmap(bitMap);

                String scannedData = PaymentUtils.decodeQrFromBitmap(bitMap);
                processQrResult(viewModel.parseQrCode(scannedData));

            } catch (Exception e) {
                logError("Scan QR", "Scan QR Payment", "Error while choosing QR image " + e.getMessage());
                Logger2.error("Error while choosing QR image " + e.getMessage());
            }
        }
    }

    /**
     * Null or empty codes are ignored. The v2 flow shows the camera-style alert for codes 008 and
     * 009; otherwise showErrorByCode maps the code.
     */
    private void handleScanResult(String scanResult) {
        if (!TextUtils.isEmpty(scanResult)) {
            if (scanPayV2Enabled) {
                showAlertByCode(scanResult);
            } else {
                showErrorByCode(scanResult);
            }
        }
    }

    /**
     * Starts from the generic title, errorText5 and the close text. A non-empty map must hold a
     * JSONObject under IS_SCANQR_ERROR_CONTENT, whose title, description and action1 replace all
     * three; optString gives an empty string for any key the object lacks.
     */
    private void showErrorPopup(Map map) {
        if (flowType != null) {
            flowType.getLoader().hideLoading();
        }
        Logger2.debug("SNP--showErrorPopup");
        String title = errorTitle;
        String message = errorText5;
        String action = closeButtonText;
        if (!map.isEmpty() && map.size() > 0) {
            JSONObject scanQRErrJson = (JSONObject) map.get("IS_SCANQR_ERROR_CONTENT");
            title = scanQRErrJson.optString("title");
            message = scanQRErrJson.optString("description");
            action = scanQRErrJson.optString("action1");
        }
        showErrorDialog(title, message, action, "");
    }

    /**
     * Null data is ignored. When isInstantC2BEligible returns true, this screen is popped and the
     * QR with payee details attached goes to the dashboard's handleIxteNex; otherwise it takes the
     * normal processQrResult path.
     */
    protected void handleQrData(QrPaymentData qrPaymentData) {
        if (qrPaymentData != null) {
            if (viewModel.isInstantC2BEligible(permissionChecker)) {
                dashboardView.popBackStack();
                LinkDetails qrPaymentDataWithPayeeDetails = viewModel
                        .attachPayeeDetails(qrPaymentData, permissionChecker);
                dashboardView.handleIxteNex(qrPaymentDataWithPayeeDetails);
            } else {
                processQrResult(qrPaymentData);
            }
        }
    }

    private void handleErrorCode(String code) {
        if (code != null) {
            showErrorByCode(code);
        }
    }

    /**
     * Picks the account flagged as default; if several are flagged the last one wins, and if none
     * is flagged the earlier selection is kept. loadSourceAccountsFromState runs in every case so
     * the rebuilt list carries the preferred mark.
     */
    private void handleSourceAccounts(List accounts) {
        if (accounts != null) {
            for (Object obj : accounts) {
                SourceAccountDetails accountDetails = (SourceAccountDetails) obj;
                if (accountDetails != null && accountDetails.isDefaultSourceAccountFlag()) {
                    selectedSourceAccount = accountDetails;
                }
            }
        }
        loadSourceAccountsFromState();
    }

    /**
     * A response whose category is Merchant_QR becomes product type P2M_QR, any other category
     * P2P_EXTERNAL_QR, and setQrProductType then requests eligible source accounts for it. A null
     * response shows the error mapped from the Default key.
     */
    private void handlePaymentVerification(QRPaymentVerificationResponse response) {
        if (response != null) {
            String paymentType = "Merchant_QR".equals(response.getQrCategoryCode()) ? "P2M_QR" : "P2P_EXTERNAL_QR";
            setQrProductType(paymentType);
        } else {
            showErrorByCode(
                    PaymentUtils.getErrorCode("Default", errorHandler.getErrorContent()));
        }
    }

    /**
     * Any non-null biller validation sets product type JOMPAY_QR and requests eligible sources; a
     * null one shows the error mapped from the Default key.
     */
    private void handleBillerValidation(QRValidateBillerResponse response) {
        if (response != null) {
            setQrProductType("JOMPAY_QR");
        } else {
            showErrorByCode(
                    PaymentUtils.getErrorCode("Default", errorHandler.getErrorContent()));
        }
    }

    /**
     * Skipped until onCreateView has set activity; otherwise the exception's code is mapped
     * against the shared error content and shown.
     */
    private void handleException(ApplicationException ex) {
        if (activity != null) {
            showErrorByCode(
                    PaymentUtils.getErrorCode(ex.getCode(), errorHandler.getErrorContent()));
        }
    }

    /**
     * A success status keeps the response in transactionResult before openConfirmReview so the
     * confirmation data can read its forex fields. An error status shows the response's message in
     * an error sheet, any other status does nothing, and a null result shows a generic message.
     */
    private void handleTransactionResult(TransferResponse result) {
        if (result != null) {
            if (TextUtils.equals(result.getStatus(), "success")) {
                transactionResult = result;
                openConfirmReview(accountDataList, destinationAccountData);
            } else if (TextUtils.equals(result.getStatus(), "error")) {
                PaymentUtils.showSslErrorSheet(ScanQRFragment.this.getContext(), result.getErrorMsg());
            }
        } else {
            PaymentUtils.showSslErrorSheet(ScanQRFragment.this.getContext(), "Some thing Went Wrong");
        }
    }

    /**
     * A null response or one with status error shows code 003, whose text is errorText2; other
     * statuses are ignored.
     */
    private void handleFailureResponse(transfer.model.TransferResponse errorResponse) {
        if (errorResponse == null || errorResponse.getStatus().equals("error")) {
            showErrorByCode("003");
        }
    }

    /**
     * Does nothing until one of the account builders has created accountDataList; then the service
     * chooses a default account from the map and that list.
     */
    private void applyAccountMap(Map response) {
        if (response != null) {
            if (null != accountDataList) {
                viewModel.getScanPayService().selectDefaultAccount(response, accountDataList, null);
            }
        }
    }

    /**
     * Null updates are ignored so an earlier primary account is kept.
     */
    private void setPrimaryAccount(AccountData account) {
        if (account != null) {
            this.primaryAccount = account;
        }
    }

    /**
     * Retry action on the pre-login error header; clears gallery mode so the startScanning reached
     * through showScannerView and onResume reopens the camera.
     */
    private void onRetryClicked(View v) {
        galleryActive = false;
        showScannerView(false);
    }

    /**
     * The bundle must carry a scanBundle JSON string, because initView parses it without a
     * fallback.
     */
    public static ScanQRFragment newInstance(Bundle bundle) {
        ScanQRFragment fragment = new ScanQRFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets the border to white; processQrResult later turns it blue and the error paths turn it
     * red.
     */
    private void setupScanner() {
        scannerView.setBorderColor(ContextCompat.getColor(getActivity(), R.color.white));
        scannerView.r(this);
        setupAccessibility();
    }

    /**
     * Users for whom isInstantC2BEligible is true skip the request and get showCameraView, which
     * hides the scanner area. Otherwise request 202 asks for CAMERA alone in the v2 flow, CAMERA
     * plus VIBRATE on API 33 and above, and also READ_EXTERNAL_STORAGE below that; the result
     * handler checks only the first entry, CAMERA.
     */
    private void requestCameraPermission() {
        if (viewModel.isInstantC2BEligible(permissionChecker)) {
            showCameraView();
        } else {
            if (scanPayV2Enabled) {
                requestPermissions(new String[] { Manifest.permission.CAMERA }, 202);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.VIBRATE },
                        202);
            } else {
                requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.VIBRATE }, 202);
            }
        }
    }

    /**
     * Analytics are sent only when jetcoEnabled; callers pass an error title, not a code.
     */
    private void trackEvent(String scanResult) {
        if (jetcoEnabled) {
            analytics.trackStateWithData("scan_pay", PaymentAnalytics.getSharedInstance().atmQrEvents(scanResult));
        }
    }

    /**
     * The gallery click reaches this only below API 33, because hasStoragePermission returns true
     * from API 33 on. Request 203 is answered in onRequestPermissionsResult, and both arrays start
     * with READ_EXTERNAL_STORAGE, the entry that handler checks.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 203);
        } else {
            requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE }, 203);
        }
    }

    /**
     * Needs the viewModel field and the binding, which onCreateView sets before calling it. Reads
     * the three JSON sections of scanBundle into the text fields, writes the scan and gallery
     * labels, schedules a one-second check for pre-supplied QR content, then either requests
     * camera permission or builds the camera view, and wires the gallery button. A JSONException
     * skips the rest of the try block, but the permission and gallery setup after the catch still
     * run.
     */
    private void initView() {
        try {

            flowType = (ScanPayFragment) getParentFragment();

            scanArguments = getArguments();
            // A malformed scanBundle string throws JSONException here, which is caught at the end
            // of the try block.
            JSONObject jsonObject = new JSONObject(scanArguments.getString("scanBundle"));
            scanQrJson = jsonObject.optJSONObject("scanqr");
            JSONObject errorScanQrJson = jsonObject.optJSONObject("errorscan");
            jetcoQrJson = jsonObject.optJSONObject("jetcoqr");
            if (scanArguments != null) {
                // isShowRuQr is only read when this key is absent.
                if (scanArguments.containsKey("isShowJetcoQr")) {
                    jetcoEnabled = scanArguments.getBoolean("isShowJetcoQr");
                } else if (scanArguments.containsKey("isShowRuQr")) {
                    ruQrEnabled = scanArguments.getBoolean("isShowRuQr");
                }
            }
            if (scanQrJson != null) {
                scanMessage = scanQrJson.optString("Txt_SnP_ScanQR_200_ScanMessage");
                scanFromAlbumText = scanQrJson.optString("Txt_SnP_ScanQR_200_ScanFromAlbum");
                closeButtonText = scanQrJson.optString("Txt_SnP_ScanQR_200_Close");
                retryButtonText = scanQrJson.optString("Txt_SnP_ScanQR_200_Retry");
                cameraOkButtonText = scanQrJson.optString("Btn_SnP_ScanQR_200_NativeCameraAccessPOPUpOK");
                // Unlike the optString reads around it, getString throws JSONException when this
                // key is absent, which skips every later step inside the try block.
                cameraDontAllowButtonText = scanQrJson.getString("Btn_SnP_ScanQR_200_NativeCameraAccessPOPUpDontAllow");
                errorTitle = scanQrJson.optString("Txt_SnP_ScanQR_200_ErrorMessageText1");
                errorText2Alt = scanQrJson.optString("Txt_SnP_ScanQR_200_ErrorMessageText2");
                errorText3 = scanQrJson.optString("Txt_SnP_ScanQR_200_ErrorMessageText3");
                errorText4 = scanQrJson.optString("Txt_SnP_ScanQR_200_ErrorMessageText4");
                errorText5 = scanQrJson.optString("Txt_SnP_ScanQR_200_ErrorMessageText5");
                errorText7 = scanQrJson.optString("Txt_SnP_ScanQR_200_ErrorMessageText7");
                cameraAccessText1 = scanQrJson.optString("Txt_SnP_ScanQR_200_NativeCameraAccessPOPUpText1");
                cameraAccessText2 = scanQrJson.optString("Txt_SnP_ScanQR_200_NativeCameraAccessPOPUpText2");
                storageAccessText1 = scanQrJson.optString("Txt_SnP_ScanQR_200_NativeStorageAccessPOPUpText1");
                storageErrorText2 = scanQrJson.optString("Txt_SnP_ScanQR_200_NativeStorageAccessPOPUpText2");
                errorText2 = scanQrJson.optString("Txt_SnP_ScanQR_200_ErrorMessageText2");
                defaultErrorText = scanQrJson.optString("Txt_SnP_ScanQR_200_ErrorMessageText3");
                qrInvalidText = scanQrJson.optString("Txt_SnP_ScanQR_200_QR_Invalid");
                missingPaynowText = scanQrJson.optString("Txt_SnP_ScanQR_200_QR_Missing_Paynow");
                missingProxyTypeText = scanQrJson.optString("Txt_SnP_ScanQR_200_QR_Missing_ProxyType");
                missingProxyValueText = scanQrJson.optString("Txt_SnP_ScanQR_200_QR_Missing_ProxyValue");
                invalidDateFormatText = scanQrJson.optString("Txt_SnP_ScanQR_200_QR_Ivalid_Date_Format");
                expiredDateText = scanQrJson.optString("Txt_SnP_ScanQR_200_QR_Expired_Date");
                qrInvalidTitle = scanQrJson.optString("Err_Title_SnP_ScanQR_200_QR_Invalid");
                missingPaynowTitle = scanQrJson.optString("Err_Title_SnP_ScanQR_200_QR_Missing_Paynow");
                missingProxyTypeTitle = scanQrJson.optString("Err_Title_SnP_ScanQR_200_QR_Missing_ProxyType");
                missingProxyValueTitle = scanQrJson.optString("Err_Title_SnP_ScanQR_200_QR_Missing_ProxyValue");
                invalidDateFormatTitle = scanQrJson.optString("Err_Title_SnP_ScanQR_200_QR_Invalid_Date_Format");
                expiredDateTitle = scanQrJson.optString("Err_Title_SnP_ScanQR_200_QR_Expired_Date");
                // Accessibility descriptions are read only while accessibility is enabled;
                // otherwise they stay null and setupAccessibility skips them.
                if (mAccessibilityManager.isAccessibilityEnabled()) {
                    scanButtonAccessibilityDesc = scanQrJson.optString("A11y_SnP_ScanQR_200_Button");
                    flashButtonAccessibilityDesc = scanQrJson.optString("A11y_SnP_ScanQR_200_FlashButton");
                }
            }
            if (errorScanQrJson != null) {
                errorDesc7 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc7");
                errorDesc8 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc8");
                // The texts for codes 011 and 012 are loaded only when the scanning logic is
                // isIDQR; in other modes those fields stay null.
                if (viewModel.getScanQrConfig() != null) {
                    if (TextUtils.equals("isIDQR", viewModel.getScanQrConfig().getScanningLogic())) {
                        idqrErrorDesc7 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc7");
                        idqrErrorDesc8 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc8");
                        errorDesc9 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc9");
                        idqrErrorDesc10 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc10");
                    }
                }

            }

            if (jetcoQrJson != null) {
                jetcoRetryButtonText = jetcoQrJson.optString("Btn_JetcoCW_ScanQR_100_Retry");
                jetcoWithdrawButtonText = jetcoQrJson.optString("Btn_JetcoCW_ScanQR_100_ProceedToWithdrawCashNow");
                jetcoUnableToReadErrorText = jetcoQrJson
                        .optString("Txt_JetcoCW_ScanQR_100_ErrMessageTextUnableToReadQRCodeErrScan");
                jetcoUnableToReadText = jetcoQrJson.optString("Txt_JetcoCW_ScanQR_100_UnableToReadQRCode");
                jetcoRetryBelowText = jetcoQrJson.optString("Txt_JetcoCW_ScanQR_100_ErrMessageRetryBelow");
                jetcoUnableToReadCodeText = jetcoQrJson.optString("Txt_JetcoCW_ScanQR_100_ErrMessageTextUnableToReadQRCode");
            }
            // v2-only texts. The two camera popup texts use getString, so an absent key throws
            // JSONException and skips the delayed task and ruleConfig below.
            if (scanPayV2Enabled && scanQrJson != null) {
                errorText6 = scanQrJson.optString("Txt_SnP_ScanQR_200_ErrorMessageText6");
                galleryDeniedTitle = scanQrJson.optString("Txt_SnP_ScanQR_200_GalleryDeniedTitle");
                galleryDeniedMessage = scanQrJson.optString("Txt_SnP_ScanQR_200_GalleryDeniedMessage");
                cameraPopupText1 = scanQrJson.getString("Txt_SnP_ScanQR_200_NativeCameraAccessPOPUpText1");
                cameraPopupText2 = scanQrJson.getString("Txt_SnP_ScanQR_200_NativeCameraAccessPOPUpText2");
            }
            if (scanPayV2Enabled && errorScanQrJson != null) {
                cameraErrorDesc7 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc7");
                cameraErrorDesc8 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc8");
                galleryErrorDesc9 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc9");
                galleryErrorDesc10 = errorScanQrJson.optString("Txt_SnP_ScanQR_900_ErrDesc10");
            }

            binding.tvScanDecs.setText(scanMessage);
            binding.txtGallery.setText(scanFromAlbumText);

            // One second later, content passed in as qr_scan_content is parsed as if it had just
            // been scanned, for logged-in users only; onResume checks the same argument so the
            // camera is not started meanwhile.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!viewModel.isPreLogin()) {
                        if (scanArguments != null && scanArguments.containsKey("qr_scan_content")
                                && !TextUtils.isEmpty(scanArguments.getString("qr_scan_content"))) {
                            String qrResult = scanArguments.getString("qr_scan_content");
                            processQrResult(viewModel.parseQrCode(qrResult));
                        }
                    }
                }
            }, 1000);

            if (scanPayV2Enabled) {
                ruleConfig = viewModel.getScanQrConfig();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // hasCameraPermission returns false for users with instant C2B eligibility, so they go to
        // requestCameraPermission, which for them only calls showCameraView.
        if (!hasCameraPermission(activity)) {
            requestCameraPermission();
        } else {
            showCameraView();
        }

        // Used by handleResult, so initView must run before any scan result arrives.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Below API 33 without storage permission the request is made first, and a grant then
        // opens the picker from onRequestPermissionsResult.
        binding.txtGallery.setOnClickListener(v -> {
            // Request permissions if not granted
            if (hasStoragePermission()) {
                openGalleryPicker();
            } else {
                requestStoragePermissions();
            }
        });
    }

    /**
     * Pops this screen and posts go_to_main_dashboard on the shared bus obtained through
     * EventBus.getInstance(), not through the injected eventBus field.
     */
    private void invokeM63Dashboard() {
        dashboardView.popBackStack();
        EventBus.getInstance().post(new BusEvent("go_to_main_dashboard", 1315));
    }

    /**
     * Builds a new ZXingScannerView on each call from a JSON holding only the scan message: the
     * jetco message when enabled and present, otherwise the scan message, otherwise the default
     * constant. The view is not attached here; startScanning adds it to flCameraView.
     */
    private void showCameraView() {

        JSONObject json = new JSONObject();
        try {
            if (jetcoEnabled) {
                json.put("Txt_SnP_ScanQR_200_ScanMessage",
                        (jetcoQrJson != null && !TextUtils.isEmpty(jetcoQrJson.optString("Txt_JetcoCW_ScanQR_100_ScanMessage")))
                                ? jetcoQrJson.optString("Txt_JetcoCW_ScanQR_100_ScanMessage")
                                : PaymentConstants.DefaultStrings.DEFAULT_MESSAGE);
            } else {
                json.put("Txt_SnP_ScanQR_200_ScanMessage",
                        (scanQrJson != null && !TextUtils.isEmpty(scanQrJson.optString("Txt_SnP_ScanQR_200_ScanMessage")))
                                ? scanQrJson.optString("Txt_SnP_ScanQR_200_ScanMessage")
                                : PaymentConstants.DefaultStrings.DEFAULT_MESSAGE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The gallery row is only ever made visible here, and only when the config enables album
        // scanning; a null config leaves it as it is.
        PaymentsRuleConfig.ScanQRConfig config = viewModel.getScanQrConfig();
        if (config != null) {
            if (config.isScanFromAlbumEnabled()) {
                binding.rlGalleryView.setVisibility(View.VISIBLE);
            }
        }
        scannerView = new ZXingScannerView(this.activity, json, new ZXingScannerView.b_2() {
            @Override
            public void a() {
            }
        });
        // Instant-C2B-eligible users never see the scanner area.
        if (viewModel.isInstantC2BEligible(permissionChecker)) {
            setViewVisibility(binding.rlScannerView, View.GONE);
        }
    }

    private void observeErrors() {
        viewModel.getResultData().observe(this, this::showErrorPopup);
    }

    private void observeFailure() {
        viewModel.getSourceAccountResult().observe(this, this::handleFailureResponse);
    }

    /**
     * Registers the observers that drive account loading and routing. Each uses the fragment as
     * lifecycle owner, so updates arrive only while it is at least started.
     */
    protected void observeViewModel() {
        viewModel.getSourceAccountList().observe(this, new Observer<SourceAccountList>() {
            @Override
            public void onChanged(SourceAccountList accountList) {
                sourceAccounts = accountList;
                // With feature 1 on and more than one source group, the default source account is
                // fetched first; otherwise the account list is built immediately from the stored
                // list.
                if (viewModel.isFeatureEnabled(1) && sourceAccounts != null
                        && sourceAccounts.getSrcList() != null && !sourceAccounts.getSrcList().isEmpty()
                        && sourceAccounts.getSrcList().size() > 1) {

                    viewModel.fetchDefaultSourceAccount();
                } else {
                    loadSourceAccountsFromState();
                }
            }
        });

        viewModel.getSourceAccountData().observe(this, this::handleCrbSourceAccounts);
        viewModel.getVerificationData().observe(this, this::handlePaymentVerification);
        viewModel.getBillerValidationData().observe(this, this::handleBillerValidation);
        viewModel.getApplicationError().observe(this, this::handleException);
        viewModel.getPaymentDetails().observe(this, this::handleQrData);
        viewModel.getErrorCode().observe(this, this::handleErrorCode);
        viewModel.defaultSourceAccounts.observe(this, this::handleSourceAccounts);
    }

    /**
     * Nothing happens when sourceAccounts is null. Otherwise each account of each group becomes an
     * AccountData, the destination is built from the payee response and the current qrPaymentData,
     * and the list is saved and routed; an empty account list shows defaultErrorText and stops
     * before saving or routing.
     */
    private void loadSourceAccountsFromState() {
        accountDataList = new ArrayList<>();
        if (sourceAccounts != null) {
            List<ClusterAccountList> accountGroups = sourceAccounts.getSrcList();
            viewModel.getProfileData();
            for (ClusterAccountList group : accountGroups) {
                for (Account account : group.getAccount()) {
                    AccountData ad = new AccountData();
                    ad.setAccountKey(account.getUuid());
                    ad.setAccountId(account.getUuid());
                    ad.setAccountCode(account.getCloakedAccountNo());
                    ad.setAccountName(account.getAccountName());
                    ad.setBalance(account.getCurrentBalance());
                    ad.setAccountStatus(account.getStatus());
                    ad.setCloakedAccountNumber(account.getCloakedAccountNo());
                    ad.setSourceType(1);
                    // These lookups replace the name and code set above. The name keeps the
                    // account's own name when its UUID is not in the profile, while type, branch
                    // and code become an empty string in that case.
                    ad.setAccountName(getAccountName(account.getUuid(), account.getAccountName()));
                    ad.setAccountType(getAccountType(account.getUuid()));
                    ad.setAccountBranch(getAccountBranch(account.getUuid()));
                    ad.setAccountCode(getAccountCode(account.getUuid()));
                    ad.setAccountDescription(account.getDescription());
                    // Marked preferred only when feature 1 is on and the key matches the default
                    // account picked in handleSourceAccounts.
                    if (viewModel.isFeatureEnabled(1) && selectedSourceAccount != null
                            && TextUtils.equals(ad.getAccountKey(), selectedSourceAccount.getAccountId())) {
                        ad.setPreferred(true);
                    }
                    accountDataList.add(ad);
                }
            }

            // Device details start unregistered with the payee's proxy value; a proxy id is added
            // below when the QR supplies one.
            PayEnterAmountDestinationAccountData.DeviceDetails deviceDetails = new PayEnterAmountDestinationAccountData.DeviceDetails();
            SourceAccountResponse payeeResponse = sourceAccounts.getPayeeResponse();
            destinationAccountData = new PayEnterAmountDestinationAccountData();
            destinationAccountData.setPayeeName(payeeResponse.getData().getPayee().getName());
            destinationAccountData.setCurrency(payeeResponse.getData().getPayee().getCurrency());
            destinationAccountData.setPayeeType(PaymentConstants.PayeeTypes.DEFAULT_TYPE);
            destinationAccountData.setAccountNumber(payeeResponse.getData().getPayee().getAccountNumber());
            destinationAccountData.setPaymentMode("1");
            destinationAccountData.setNickname(payeeResponse.getData().getPayee().getName());
            destinationAccountData.setBankCode(payeeResponse.getData().getBankCode());
            destinationAccountData.setBankName(payeeResponse.getData().getPayee().getBankName());
            deviceDetails.setRegistered(false);
            deviceDetails.setProxyValue(payeeResponse.getData().getPayee().getProxyValue());
            // The proxy id comes from the QR field that matches the product type: mobile number
            // for P2P, UEN for UEN, and VPA for VPA only when VPA proxies are enabled. An empty
            // field or a type mismatch leaves the proxy id unset.
            if (qrPaymentData != null) {
                if (!TextUtils.isEmpty(qrPaymentData.getMobileNumber())
                        && TextUtils.equals("P2P", qrPaymentData.getProductType())) {
                    deviceDetails.setProxyId(qrPaymentData.getMobileNumber());
                } else if (!TextUtils.isEmpty(qrPaymentData.getUen())
                        && TextUtils.equals("UEN", qrPaymentData.getProductType())) {
                    deviceDetails.setProxyId(qrPaymentData.getUen());
                } else if (PaymentUtils.isVpaProxyEnabled(appConfig) && !TextUtils.isEmpty(qrPaymentData.getVpa())
                        && TextUtils.equals("VPA", qrPaymentData.getProductType())) {
                    deviceDetails.setProxyId(qrPaymentData.getVpa());
                }
                destinationAccountData.setPayeeAccount(qrPaymentData.getPayeeAccount());
                destinationAccountData.setCountryCode(qrPaymentData.getCountryCode());
                destinationAccountData.setTransactionReference(qrPaymentData.getTransactionReference());
            }
            destinationAccountData.setProxyValue(payeeResponse.getData().getPayee().getProxyValue());
            destinationAccountData.setDeviceDetails(deviceDetails);
            // The editable-amount flag is copied only before login.
            if (viewModel.isPreLogin()) {
                destinationAccountData.setAmountEditable(qrPaymentData.isAmountEditable());
            }
            if (PaymentUtils.isVpaProxyEnabled(appConfig)) {
                if (qrPaymentData != null) {
                    destinationAccountData.setVpaProxy(qrPaymentData.getVpaProxy());
                    if (qrPaymentData != null && qrPaymentData.getVpaProxy() != null) {
                        // Only the part before the first # decides the type: a phone number or a
                        // value accepted by isNricFormat gives VPAR, anything else VPAC. Example:
                        // A1234567B#shop gives VPAR, while shop#1 gives VPAC; a value without # is
                        // checked whole.
                        String[] vpaParts = qrPaymentData.getVpaProxy().split("#");
                        if (!isPhoneNumber(vpaParts[0]) && !isNricFormat(vpaParts[0])) {
                            destinationAccountData.setProxyType("VPAC");
                        } else {
                            destinationAccountData.setProxyType("VPAR");
                        }
                    }
                }
            }
            // Checked after the destination is built, so an empty list still builds it but then
            // shows defaultErrorText instead of routing.
            if (accountDataList.isEmpty()) {
                PaymentUtils.showSslErrorSheet(getActivity(), defaultErrorText);
                return;
            }
            saveAccountList(accountDataList);
            // Cleared before leaving so the camera restarts when the user comes back to this
            // screen.
            galleryActive = false;
            routePayment(accountDataList, destinationAccountData);
        }
    }

    /**
     * Hook for subclasses; before login its value is passed as remove_back_action to the UEN
     * details screen.
     */
    protected boolean shouldRemoveBackAction() {
        return false;
    }

    /**
     * Opens this app's system details page so permissions can be granted by hand;
     * FLAG_ACTIVITY_NEW_TASK starts it in a separate task.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        if (getActivity() != null) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The negative button adds no action; AlertDialog dismisses itself after a button click.
     */
    private static void onDialogCancel(DialogInterface dialog, int which) {
    }

    /**
     * The photo-picker result goes to decodeQrFromUri, while the ACTION_GET_CONTENT result returns
     * through onActivityResult with requestCode.
     */
    private void openGalleryPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13 (API 33) and above
            permissionResultLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());

        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * routePayment calls this only with a non-null amount, and Double.parseDouble throws
     * NumberFormatException for a non-numeric one. The product type falls back to getDuitNowType()
     * when getProductType() is null.
     */
    private void openAmountFragment(final ArrayList<AccountData> accountDataList,
            final PayEnterAmountDestinationAccountData destinationAccountData) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payeeSourceAccountList", accountDataList);
        bundle.putParcelable("payeeDescAccItem", destinationAccountData);
        // Example: an amount of 12.50 is passed on as the double 12.5.
        bundle.putDouble("preFillAmount", Double.parseDouble(qrPaymentData.getAmount()));
        bundle.putString("ScanQrProductType",
                qrPaymentData.getProductType() != null ? qrPaymentData.getProductType() : qrPaymentData.getDuitNowType());
        if (qrPaymentData.getExpiryDate() != null) {
            bundle.putString("QRExpiryDate", qrPaymentData.getExpiryDate());
        }
        openEnterAmountScreen(bundle);
    }

    /**
     * Does nothing when perfLogger was not injected; a null message still records the log with
     * only module and page set.
     */
    private void logError(String module, String page, String errorMessage) {
        if (perfLogger != null) {
            perfLogger.setModuleName(module);
            perfLogger.setPageName(page);
            if (errorMessage != null) {
                perfLogger.setError(errorMessage);
            }
            perfLogger.recordTheErrorLog();
        }
    }

    /**
     * Builds accountDataList from the eligible-source response and, when it is non-empty, a
     * destination from the verification or biller response plus qrPaymentData, then saves and
     * routes. A null response, null list or empty list falls through to
     * showErrorByCode(defaultErrorText), which matches no case, so that text is shown under the
     * generic title and closing restarts the scanner.
     */
    private void handleCrbSourceAccounts(CMCrbSourceAccountResponse response) {
        accountDataList = new ArrayList<>();
        if (response != null) {
            List<CMCrbSourceAccountResponse.SourceAccount2> accounts = response.getSourceAccounts();
            if (accounts != null) {
                for (CMCrbSourceAccountResponse.SourceAccount2 source : accounts) {
                    AccountData ad = new AccountData();
                    // The account name, not an id, is used as the account key here.
                    ad.setAccountKey(source.getAccountName());
                    ad.setAccountId(source.getSourceAccountId());
                    ad.setAccountCode(source.getDisplaySourceAccountNumber());
                    ad.setAccountName(source.getAccountName());
                    // When the view model prefers available balance for this account name, a
                    // positive available balance is used and zero or below falls back to the
                    // current balance. Example: available 0 and current 250 give 250.
                    if (viewModel.useAvailableBalance(source.getAccountName())) {
                        if (source.getAvailableBalance() > 0) {
                            ad.setBalance(source.getAvailableBalance());
                        } else {
                            ad.setBalance(source.getCurrentBalance());
                        }
                    } else {
                        ad.setBalance(source.getCurrentBalance());
                    }
                    ad.setAccountStatus(source.getStatus());
                    ad.setSourceType(1);
                    // Replaced by the profile name found under the display number, keeping the
                    // source's own name when there is no match.
                    ad.setAccountName(getAccountNameByCode(source.getDisplaySourceAccountNumber(), source.getAccountName()));

                    if (!TextUtils.isEmpty(source.getDisplayName())) {
                        ad.setDisplayName(source.getDisplayName());
                    }
                    accountDataList.add(ad);
                }

                if (!accountDataList.isEmpty()) {
                    QRPaymentVerificationResponse verificationResponse = viewModel.getVerificationData().getValue();
                    QRValidateBillerResponse billerResponse = viewModel.getBillerValidationData().getValue();

                    // Payee name in priority order: verification response, then biller response,
                    // then the QR's own payee name; an empty string when none is present.
                    String receiverName = "";
                    if (verificationResponse != null) {
                        receiverName = verificationResponse.getPayeeName();
                    } else if (billerResponse != null) {
                        receiverName = billerResponse.getBillerName();
                    } else if (qrPaymentData != null && qrPaymentData.getPayeeName() != null) {
                        receiverName = qrPaymentData.getPayeeName();
                    }

                    destinationAccountData = new PayEnterAmountDestinationAccountData();
                    destinationAccountData.setPayeeName(receiverName);

                    if (qrPaymentData != null) {
                        destinationAccountData.setCurrency(qrPaymentData.getCurrency());
                        destinationAccountData.setAccountNumber(qrPaymentData.getPayeeAccount());
                        destinationAccountData.setMerchantCity(qrPaymentData.getMerchantCity());
                        destinationAccountData.setPayeeAccount(qrPaymentData.getPayeeAccount());
                        destinationAccountData.setTransactionReference(qrPaymentData.getTransactionReference());
                        destinationAccountData.setCountryCode(qrPaymentData.getCountryCode());
                        destinationAccountData.setMerchantName(qrPaymentData.getMerchantName());
                        destinationAccountData.setBillReference(qrPaymentData.getBillReference());
                        destinationAccountData.setPaymentPurpose(qrPaymentData.getPaymentPurpose());
                        destinationAccountData.setAmount(qrPaymentData.getAmount());
                        destinationAccountData.setMerchantId(qrPaymentData.getMerchantId());
                        destinationAccountData.setRawData(qrPaymentData.getRawData());
                        // Set only when a verification or biller handler has already stored a
                        // product type through setQrProductType.
                        if (!TextUtils.isEmpty(qrProductType)) {
                            destinationAccountData.setProductType(qrProductType);
                        }
                        if (billerResponse != null) {
                            destinationAccountData.setBillerCode(billerResponse.getBillerCode());
                        }
                    }

                    destinationAccountData.setPaymentMode("1");
                    destinationAccountData.setNickname(receiverName);
                    saveAccountList(accountDataList);
                    galleryActive = false;
                    // Returns so the fallback error below is reached only when no account list
                    // could be built.
                    routePayment(accountDataList, destinationAccountData);
                    return;
                }
            }
        }
        showErrorByCode(defaultErrorText);
    }

    /**
     * Always false for users with instant C2B eligibility, so startScanning never attaches the
     * camera for them and calls showCameraView instead.
     */
    private boolean hasCameraPermission(Activity activity) {
        if (viewModel.isInstantC2BEligible(permissionChecker)) {
            return false;
        }
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null amount leaves preFillAmount unset. Otherwise getAmount() must be a numeric string,
     * since a non-numeric one throws NumberFormatException.
     */
    private void openDuitNowEnterAmount(final ArrayList<AccountData> accountDataList,
            final PayEnterAmountDestinationAccountData destinationAccountData) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payeeSourceAccountList", accountDataList);
        bundle.putParcelable("payeeDescAccItem", destinationAccountData);
        if (qrPaymentData.getAmount() != null) {
            bundle.putDouble("preFillAmount", Double.parseDouble(qrPaymentData.getAmount()));
        }

        // Only P2M_QR destinations pass the fixed-amount flag, which the next screen receives as
        // enterAmountDisableEdit.
        if (destinationAccountData != null &&
                TextUtils.equals("P2M_QR", destinationAccountData.getProductType())) {
            bundle.putBoolean("enterAmountDisableEdit", qrPaymentData.isAmountFixed());
        }

        bundle.putString("ScanQrProductType",
                qrPaymentData.getProductType() != null ? qrPaymentData.getProductType() : qrPaymentData.getDuitNowType());
        if (qrPaymentData.getExpiryDate() != null) {
            bundle.putString("QRExpiryDate", qrPaymentData.getExpiryDate());
        }
        dashboardView.pushFragment(bundle,
                DuitNowQREnterAmountFragment.newInstance(bundle),
                DuitNowQREnterAmountFragment.class, "paynow");

    }

    /**
     * Same decode path as decodeQrFromUri for the picker used below API 33; other request codes
     * and cancelled picks are ignored, and exceptions are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {

            pickedImageUri = intent.getData();

            if (pickedImageUri != null) {
                try {
                    Bitmap oriBitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(pickedImageUri));
                    Bitmap bitMap = scaleBitmap(oriBitmap);
                    oriBitmap.recycle();
                    galleryActive = true;
                    binding.flCameraView.setVisibility(View.GONE);
                    binding.flGalleryView.setVisibility(View.VISIBLE);
                    binding.importImageView.setImageBitmap(bitMap);

                    String scannedData = PaymentUtils.decodeQrFromBitmap(bitMap);
                    processQrResult(viewModel.parseQrCode(scannedData));

                } catch (Exception e) {
                    logError("Scan QR", "Scan QR Payment", "Error while choosing QR image " + e.getMessage());
                    Logger2.error("Error while choosing QR image " + e.getMessage());
                }
            }
        }
    }

    /**
     * Treated as granted on API 33 and above, where the system photo picker needs no storage
     * permission; below that READ_EXTERNAL_STORAGE must be granted.
     */
    private boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On API 33 and above this returns the first entry. Below that it returns the first entry
     * when at least one was passed, and a single space otherwise.
     */
    private String pickPermission(String[] permissions) {
        if (permissions != null && permissions.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return permissions[0];
        } else if (permissions != null && permissions.length > 0) {
            // Example: for request 203 below API 33 this returns READ_EXTERNAL_STORAGE.
            return permissions[0];
        } else return " ";
    }

    /**
     * Chooses by request code, 202 for camera and 203 for storage. In each branch, a denial where
     * shouldShowRequestPermissionRationale is true shows an error, a grant continues to the camera
     * or the picker, and any other outcome points the user to app settings. The v2 flow uses
     * bottom sheets and the custom settings dialog; the other flow uses coded errors, with 011 and
     * 012 for isIDQR logic, and showPermissionDeniedDialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (scanPayV2Enabled) {
            if (requestCode == 202) { // Camera permission request
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                    viewModel.trackScanEvent(false,
                            "Scan & Pay-Permission to Access Camera:Don\u2019t AllowButton Clicked");
                    // Passing true sends the user to the dashboard when the sheet is closed.
                    showCameraErrorSheet(cameraErrorDesc7, cameraErrorDesc8, true);
                } else if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    // Handle user permission granted
                    viewModel.trackScanEvent(false,
                            "Scan & Pay-Permission to Access Camera:OkButton Clicked");
                    // showCameraView must come first, because startScanning attaches scannerView
                    // only when it is non-null.
                    showCameraView();
                    startScanning(activity);
                } else {
                    // Open settings for manual permission
                    showSettingsDialog(cameraPopupText1, cameraPopupText2, cameraDontAllowButtonText, cameraOkButtonText);
                }
            } else if (requestCode == 203) { // Storage permission request
                // This reads the first entry of the requested permissions for request 203.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                    viewModel.trackScanEvent(false,
                            "Scan & Pay-Permission to Access Storage:Don\u2019t AllowButton Clicked");
                    showCameraErrorSheet(galleryErrorDesc9, galleryErrorDesc10, true);
                } else if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    // Handle user permission granted
                    viewModel.trackScanEvent(false,
                            "Scan & Pay-Permission to Access Storage:OkButton Clicked");
                    openGalleryPicker();
                } else {
                    // Open settings for manual permission
                    showSettingsDialog(galleryDeniedTitle, galleryDeniedMessage, cameraDontAllowButtonText, cameraOkButtonText);
                }
            }
        } else if (requestCode == 202) { // Camera permission request
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                if (viewModel.getScanQrConfig() != null
                        && TextUtils.equals("isIDQR", viewModel.getScanQrConfig().getScanningLogic())) {
                    showErrorByCode("012");
                } else {
                    viewModel.trackScanEvent(false,
                            "Scan & Pay-Permission to Access Camera:Don\u2019t AllowButton Clicked");
                    showErrorByCode("004");
                }
            } else if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                // Handle user permission granted
                viewModel.trackScanEvent(false,
                        "Scan & Pay-Permission to Access Camera:OkButton Clicked");
                showCameraView();
                startScanning(activity);
            } else {
                // Open settings for manual permission
                showPermissionDeniedDialog(errorDesc7, errorDesc8);
            }
        } else if (requestCode == 203) { // Storage permission request
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, pickPermission(permissions))) {
                if (viewModel.getScanQrConfig() != null
                        && TextUtils.equals("isIDQR", viewModel.getScanQrConfig().getScanningLogic())) {
                    showErrorByCode("011");
                } else {
                    viewModel.trackScanEvent(false,
                            "Scan & Pay-Permission to Access Storage:Don\u2019t AllowButton Clicked");
                    showErrorByCode("005");
                }
            } else if (ContextCompat.checkSelfPermission(activity, pickPermission(permissions)) == PackageManager.PERMISSION_GRANTED) {
                // Handle user permission granted
                viewModel.trackScanEvent(false,
                        "Scan & Pay-Permission to Access Storage:OkButton Clicked");
                openGalleryPicker();
            } else {
                // Open settings for manual permission
                showPermissionDeniedDialog(errorDesc7, errorDesc8);
            }
        }

        // Called after the branches above, so the base class still sees every permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The positive button opens app settings and the negative one only dismisses; both use the
     * camera popup button texts, storage denials included.
     */
    private void showPermissionDeniedDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton(cameraOkButtonText, this::openAppSettings)
                .setNegativeButton(cameraDontAllowButtonText, ScanQRFragment::onDialogCancel)
                .create()
                .show();
    }

    /**
     * Runs on every camera start through setupScanner. The scanner area gets a single-space role
     * description, and the flash and gallery descriptions are applied only when non-empty.
     */
    private void setupAccessibility() {

        if (mAccessibilityManager.isAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.rlScannerView, " ");

            if (scannerView != null) {
                if (!TextUtils.isEmpty(flashButtonAccessibilityDesc)) {
                    scannerView.setContentDesc(flashButtonAccessibilityDesc);
                }
            }

            if (!TextUtils.isEmpty(scanButtonAccessibilityDesc))
                AccessibilityManager.addAccessInfoRoleDesc(binding.txtGallery, scanButtonAccessibilityDesc);
        }

    }

    /**
     * Kept so handleCrbSourceAccounts can put it on the destination once the eligible sources
     * arrive.
     */
    private void setQrProductType(final String qrProductType) {
        this.qrProductType = qrProductType;
        viewModel.requestEligibleSources(qrProductType);
    }

    /**
     * Schedules a camera restart one second after resuming. onPause removes it, so a quick pause
     * cancels it; showScannerView also calls this method directly to reuse the path.
     */
    @Override
    public void onResume() {
        super.onResume();

        resumeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // if page is performing a qr scan with the result, we don't need to resume
                // scanning
                boolean isPerformingQrScan = false;
                if (!viewModel.isPreLogin()) {
                    if (scanArguments != null && scanArguments.containsKey("qr_scan_content")
                            && !TextUtils.isEmpty(scanArguments.getString("qr_scan_content"))) {
                        isPerformingQrScan = true;
                    }
                }
                // Skipped while a pending scan result exists or while logged-in users still have
                // qr_scan_content waiting for the delayed task in initView.
                if (TextUtils.isEmpty(pendingScanResult) && !isPerformingQrScan) {
                    startScanning(activity);
                }

            }
        }, 1000);

    }

    /**
     * Called by the scanner view with a decoded code: vibrates for 500 ms when the device has a
     * vibrator, then parses and processes the text one second later.
     */
    @Override
    public void handleResult(Result result) {

        try {
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(500);
            }

            // new Handler() binds to the calling thread's looper; exceptions thrown in the delayed
            // task are outside the surrounding try and are not caught here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    processQrResult(viewModel.parseQrCode(result.getText()));
                }
            }, 1000);

        } catch (Exception e) {
            logError("Scan QR", "Scan QR Payment", "Error while handle rawResult " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Built by loadSourceAccountsFromState or handleCrbSourceAccounts and read by applyAccountMap,
     * saveAccountList and handleTransactionResult; both stay null until one of those builders
     * runs.
     */
    protected ArrayList<AccountData> accountDataList;
    protected PayEnterAmountDestinationAccountData destinationAccountData;

    /**
     * Returns the value of the first field whose key contains forexConversionIndicator as a
     * case-sensitive substring, or an empty string when none does.
     */
    protected String getForexIndicator(List<TransferResponse.FieldItem> fieldItems) {
        for (TransferResponse.FieldItem item : fieldItems) {
            if (item.getFieldKey() != null && item.getFieldKey().contains(
                    "forexConversionIndicator")) {
                return item.getFieldValue();
            }
        }
        return "";
    }

    /**
     * The first field whose key contains ExchangeRate as a case-sensitive substring is parsed with
     * Double.valueOf, so a key such as sourceExchangeRate also matches; a non-numeric value throws
     * NumberFormatException, and no match returns 0.0.
     */
    protected Double getExchangeRate(List<TransferResponse.FieldItem> fieldItems) {
        for (TransferResponse.FieldItem item : fieldItems) {
            if (item.getFieldKey() != null && item.getFieldKey().contains("ExchangeRate")) {
                return Double.valueOf(item.getFieldValue());
            }
        }
        return 0.0;
    }

    /**
     * Same search for a key containing debitAmount. Example: a field valued 780.50 returns 780.5;
     * no match returns 0.0.
     */
    protected Double getDebitAmount(List<TransferResponse.FieldItem> fieldItems) {
        for (TransferResponse.FieldItem item : fieldItems) {
            if (item.getFieldKey() != null && item.getFieldKey().contains("debitAmount")) {
                return Double.valueOf(item.getFieldValue());
            }
        }
        return 0.0;
    }

    /**
     * Null data and data with a non-empty error are ignored. Otherwise the data is stored, the
     * border turns blue, and the post-scan navigation type decides the route: core is handled
     * natively, angular goes to the plugin bridge, and without a config nothing further happens.
     */
    protected void processQrResult(QrPaymentData qrPaymentData) {
        if (qrPaymentData != null && TextUtils.isEmpty(qrPaymentData.getError())) {
            this.qrPaymentData = qrPaymentData;
            if (scannerView != null && getActivity() != null) {
                scannerView.setBorderColor(
                        ContextCompat.getColor(getActivity(), R.color.blue));
            }
            PaymentsRuleConfig.ScanQRConfig config = viewModel.getScanQrConfig();
            if (null != config && config.getPostScanNavigationType().equals("core")) {
                // Core flow by getDuitNowType(): P2P and POS go to server verification, with
                // amount editability as the opposite of isAmountFixed, and Jompay requests sources
                // for JOMPAY_QR; other values do nothing.
                if (qrPaymentData.getDuitNowType() != null) {
                    String qrProdType = qrPaymentData.getDuitNowType();
                    String payeeAccount = qrPaymentData.getPayeeAccount();
                    String countryCode = qrPaymentData.getCountryCode();
                    String amount = qrPaymentData.getAmount();
                    String merchantName = qrPaymentData.getMerchantName();
                    if ("P2P".equals(qrProdType) || "POS".equals(qrProdType)) {
                        viewModel.submitQrVerification(payeeAccount, countryCode, amount, merchantName, !qrPaymentData.isAmountFixed());
                    } else if ("Jompay".equals(qrProdType)) {
                        setQrProductType("JOMPAY_QR");
                    }
                } else if (qrPaymentData.getProductType() != null) {
                    // Under fps scanning logic, a P2M code with a merchant proxy goes to
                    // onFpsScanned; every other code with a product type is tracked and routed by
                    // routeByQrType.
                    if (null != config && "fps".equalsIgnoreCase(config.getScanningLogic()) && qrPaymentData.getProductType().equalsIgnoreCase("P2M")
                            && !TextUtils.isEmpty(qrPaymentData.getMerchantProxy())) {
                        onFpsScanned(qrPaymentData);
                    } else {
                        analytics.trackLinkWithData("scan_pay",
                                PaymentAnalytics.getSharedInstance().scanQrEvents(viewModel.getScanType()));
                        // Any non-null amount other than the exact string 0 adds a with-amount
                        // event, so 0.00 counts as an amount.
                        if (qrPaymentData.getAmount() != null && !qrPaymentData.getAmount().equals("0")) {
                            String statusFlag = "";
                            if (qrPaymentData.getProductType().equals("P2P")) {
                                statusFlag = "Payment To Person-With Amount Specified";
                            } else {
                                statusFlag = "Payment To Merchant-With Amount Specified";
                            }
                            analytics.trackLinkWithData("scan_pay",
                                    PaymentAnalytics.getSharedInstance().scanQrDetailEvents(statusFlag));
                        }
                        routeByQrType(qrPaymentData.getProductType(), qrPaymentData);
                    }
                } else {
                    // Codes with neither type reach the onIdqrScanned hook only under isIDQR
                    // logic.
                    if (null != config && "isIDQR".equalsIgnoreCase(config.getScanningLogic())) {
                        onIdqrScanned();
                    }
                }
            } else if (null != config && null != config.getPostScanNavigationType() && config.getPostScanNavigationType().equals("angular") &&
                    qrPaymentData.getProductType() != null) {
                // Angular flow with a product type: the loader is shown and the normalized QR JSON
                // goes to the primary plugin bridge under postDataToNativePlugin.
                JSONObject scanqrAndPayJSON = new JSONObject();
                if (flowType != null) {
                    flowType.getLoader().showLoading();
                }
                try {
                    scanqrAndPayJSON.put("qrElvaVel", viewModel.toNormalizedJson(qrPaymentData));
                    PluginResult result = new PluginResult(PluginResult.Status.OK, scanqrAndPayJSON);
                    // keepCallback keeps the Cordova callback open so later results can be sent
                    // through it.
                    result.setKeepCallback(true);
                    pluginBridge.getPrimary().readValue("postDataToNativePlugin", null, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (null != config && null != config.getPostScanNavigationType() && config.getPostScanNavigationType().equals("angular")) {
                // Angular flow without a product type, doing the same hand-off as the branch
                // above.
                JSONObject scanqrAndPayJSON = new JSONObject();
                if (flowType != null) {
                    flowType.getLoader().showLoading();
                }
                try {
                    scanqrAndPayJSON.put("qrElvaVel", viewModel.toNormalizedJson(qrPaymentData));
                    PluginResult result = new PluginResult(PluginResult.Status.OK, scanqrAndPayJSON);
                    result.setKeepCallback(true);
                    pluginBridge.getPrimary().readValue("postDataToNativePlugin", null, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Empty hook for subclasses, called for core-flow isIDQR codes that carry neither type.
     */
    protected void onIdqrScanned() {
    }

    /**
     * Empty hook for subclasses, called for fps-logic P2M codes that carry a merchant proxy.
     */
    protected void onFpsScanned(QrPaymentData qrPaymentData) {
    }

    /**
     * Looks up the payee for the scanned proxy through fetchContactsWithOptions, with a different
     * flag set for each type; unknown types do nothing. processQrResult only passes a non-null
     * type, which the String switch needs.
     */
    protected void routeByQrType(String qrType, QrPaymentData qrPaymentData) {
        switch (qrType) {
            case "P2P":
                if (qrPaymentData != null && qrPaymentData.getMobileNumber() != null) {
                    String rawPayeeId = qrPaymentData.getMobileNumber();
                    String processedPayeeId = rawPayeeId;
                    // Remove +
                    if (rawPayeeId.length() > 1 && String.valueOf(rawPayeeId.charAt(0)).equals("+")) {
                        // A lone + of length one is left unchanged.
                        processedPayeeId = rawPayeeId.substring(1);
                    }
                    // Example: +6591234567 becomes 6591234567 before formatFixedLength is applied
                    // with 8.
                    processedPayeeId = viewModel.formatFixedLength(processedPayeeId, 8);
                    viewModel.fetchContactsWithOptions(processedPayeeId, true, false, false, true,
                            false);
                }
                break;
            case "UEN":
                if (qrPaymentData.getUen() != null) {
                    String payeeId = qrPaymentData.getUen();
                    viewModel.fetchContactsWithOptions(payeeId, true, false, true, false, false);
                }
                break;
            case "VPA":
                if (PaymentUtils.isVpaProxyEnabled(appConfig)) {
                    if (qrPaymentData.getVpa() != null) {
                        String payeeId = qrPaymentData.getVpa();
                        viewModel.fetchContactsWithOptions(payeeId, true, true, false, false, false);
                    }
                }
                break;
            case "P2M":
                if (qrPaymentData != null && qrPaymentData.getMerchantProxy() != null) {
                    String payeeId = qrPaymentData.getMerchantProxy();
                    viewModel.fetchContactsWithOptions(payeeId, true, false, false, false, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * P2P codes or VPAR proxies, and then P2M codes or Email, Mobile or fps proxies, open
     * enter-amount when the amount is 0 or editable and otherwise start verification, a null
     * amount included. Codes with getDuitNowType() go to openDuitNowEnterAmount and the rest to
     * routeToDestination. Example: P2M with a fixed amount of 25.00 goes to startVerificationFlow.
     */
    protected void routePayment(final ArrayList<AccountData> accountDataList,
            final PayEnterAmountDestinationAccountData destinationAccountData) {
        if ("P2P".equalsIgnoreCase(qrPaymentData.getProductType())
                || (destinationAccountData.getProxyType() != null
                        && destinationAccountData.getProxyType().equalsIgnoreCase("VPAR"))) {
            if (qrPaymentData.getAmount() != null &&
                    (qrPaymentData.getAmount().equals("0") || qrPaymentData.isAmountEditable())) {
                openAmountFragment(accountDataList, destinationAccountData);
            } else {
                startVerificationFlow(accountDataList, destinationAccountData);
            }
        } else if ("P2M".equalsIgnoreCase(qrPaymentData.getProductType()) || (destinationAccountData.getProxyType() != null && (destinationAccountData.getProxyType().equalsIgnoreCase("Email") || destinationAccountData.getProxyType().equalsIgnoreCase("Mobile") || destinationAccountData.getProxyType().equalsIgnoreCase("fps")))) {
            if (qrPaymentData.getAmount() != null &&
                    (qrPaymentData.getAmount().equals("0") || qrPaymentData.isAmountEditable())) {
                openAmountFragment(accountDataList, destinationAccountData);
            } else {
                startVerificationFlow(accountDataList, destinationAccountData);
            }
        } else if (qrPaymentData.getDuitNowType() != null) {
            // Reached only when neither product-type test above matched.
            openDuitNowEnterAmount(accountDataList, destinationAccountData);
        } else {
            routeToDestination(accountDataList, destinationAccountData);
        }
    }

    /**
     * Acts only for UEN or VPA codes that carry a bill reference; anything else does nothing.
     */
    protected void routeToDestination(final ArrayList<AccountData> accountDataList,
            final PayEnterAmountDestinationAccountData destinationAccountData) {
        if (qrPaymentData.getUen() != null || qrPaymentData.getVpa() != null) {
            if (qrPaymentData.getBillReference() != null) {
                // Bill payments open the UEN details screen, adding the bill reference only when
                // non-empty and a prefill amount only when the amount is editable.
                if (qrPaymentData.isBillPayment()) {
                    final Bundle bundle = new Bundle();
                    if (qrPaymentData.getUen() != null) {
                        bundle.putString("UENNumber", qrPaymentData.getUen());
                    } else if (qrPaymentData.getVpa() != null) {
                        bundle.putString("VPANumber", qrPaymentData.getVpa());
                    }
                    bundle.putParcelableArrayList("payeeSourceAccountList", accountDataList);
                    bundle.putParcelable("payeeDescAccItem", destinationAccountData);
                    if (!qrPaymentData.getBillReference().equals("")) {
                        bundle.putString("BillReferenceNumber", qrPaymentData.getBillReference());
                    }
                    if (qrPaymentData.getAmount() != null &&
                            (qrPaymentData.isAmountEditable())) {
                        bundle.putDouble("preFillAmount", Double.parseDouble(qrPaymentData.getAmount()));
                    }
                    bundle.putString("ScanQrProductType", qrPaymentData.getProductType());
                    if (viewModel.isPreLogin()) {
                        // Before login, the subclass hook decides whether the next screen drops
                        // its back action.
                        bundle.putBoolean("remove_back_action", shouldRemoveBackAction());
                    }
                    dashboardView.pushFragment(bundle,
                            ScanQRUENPaymentDetailsFragment.newInstance(), ScanQRUENPaymentDetailsFragment.class, "paynow");
                } else {
                    // Non-bill codes keep the reference on the destination and, as in
                    // routePayment, open enter-amount for a 0 or editable amount and otherwise
                    // start verification.
                    destinationAccountData.setReferenceNumber(qrPaymentData.getBillReference());
                    if (qrPaymentData.getAmount() != null &&
                            (qrPaymentData.getAmount().equals("0") || qrPaymentData.isAmountEditable())) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("UENNumber", qrPaymentData.getUen());
                        bundle.putParcelableArrayList("payeeSourceAccountList", accountDataList);
                        bundle.putParcelable("payeeDescAccItem", destinationAccountData);
                        bundle.putDouble("preFillAmount", Double.parseDouble(qrPaymentData.getAmount()));
                        bundle.putString("ScanQrProductType", qrPaymentData.getProductType());
                        if (qrPaymentData.getExpiryDate() != null) {
                            bundle.putString("QRExpiryDate", qrPaymentData.getExpiryDate());
                        }
                        dashboardView.pushFragment(bundle,
                                ScanQREnterAmountFragment.newInstance(bundle),
                                ScanQREnterAmountFragment.class, "paynow");
                    } else {
                        startVerificationFlow(accountDataList, destinationAccountData);
                    }
                }
            }
        }
    }

    /**
     * The confirmation screen is not opened on the cross-currency branch; handleTransactionResult
     * opens it when a successful transfer response arrives.
     */
    protected void startVerificationFlow(final ArrayList<AccountData> accountDataList,
            final PayEnterAmountDestinationAccountData destinationAccountData) {
        // Example: a primary account in one currency paying a QR in another sets
        // verificationPending and requests the transfer check in the destination currency;
        // matching currencies go straight to openConfirmReview.
        if (!primaryAccount.getCurrency().equals(qrPaymentData.getCurrency())) {
            verificationPending = true;
            AccountDetails2 accountDetails = new AccountDetails2();
            accountDetails.setAction("verifyCASTransfer");
            accountDetails.setSourceProductCode(primaryAccount.getProductCode());
            accountDetails.setAmount(qrPaymentData.getAmount());
            accountDetails.setPurposeCode("OTHR");
            accountDetails.setRemarks("test");
            accountDetails.setConfirmation("Y");
            accountDetails.setSourceCurrency(primaryAccount.getCurrency());
            accountDetails.setCurrencyType("DESTINATION_ACCOUNT_CURRENCY");
            viewModel.getScanPayService().loadAccounts(accountDetails);
        } else {
            openConfirmReview(accountDataList, destinationAccountData);
        }
    }

    /**
     * Does nothing when qrPaymentData or its amount is null. Otherwise fills
     * PaymentPreConfirmationData from primaryAccount, destinationAccountData, the QR and, for
     * cross-currency payments, transactionResult, then pushes the confirmation screen.
     */
    protected void openConfirmReview(final ArrayList<AccountData> accountDataList,
            final PayEnterAmountDestinationAccountData destinationAccountData) {
        Bundle bundle = new Bundle();
        PaymentPreConfirmationData preConfirmationData = new PaymentPreConfirmationData();
        if (qrPaymentData != null && qrPaymentData.getAmount() != null) {
            preConfirmationData.setAmount(Double.parseDouble(qrPaymentData.getAmount()));
            preConfirmationData.setCurrencyType("DESTINATION_ACCOUNT_CURRENCY");
            // Without a transactionResult the forex indicator is empty and the exchange rate is
            // -1.
            preConfirmationData.setForexIndicator(transactionResult != null ? getForexIndicator(transactionResult.getFieldTypes()) : "");
            preConfirmationData.setExchangeRate(transactionResult != null ? getExchangeRate(transactionResult.getFieldTypes()) : -1);
            preConfirmationData.setForexApplicable(isVerificationPending());
            preConfirmationData.setSourceAccountName(primaryAccount.getAccountName());
            preConfirmationData.setSourceAccountDisplayName(primaryAccount.getAccountName());
            preConfirmationData.setSourceAccountId(primaryAccount.getAccountId());
            preConfirmationData.setSourceCurrency(primaryAccount.getCurrency());
            preConfirmationData.setSourceProductCode(primaryAccount.getProductCode());
            preConfirmationData.setSourceDisplayNumber(primaryAccount.getDisplayAccountNumber() != null ? primaryAccount.getDisplayAccountNumber() : primaryAccount.getAccountId());
            preConfirmationData.setSourceAccountType(primaryAccount.getAccountType());
            // The debit amount comes from the transfer response only when verification was pending
            // and a response exists; otherwise it equals the QR amount. Example: a QR of 100 with
            // a debitAmount field of 780 gives debit 780 and transfer 100.
            double debitAmount = isVerificationPending() && transactionResult != null ? getDebitAmount(transactionResult.getFieldTypes()) : Double.parseDouble(qrPaymentData.getAmount());
            preConfirmationData.setDebitAmount(debitAmount);
            preConfirmationData.setDrawee(TextUtils.equals(primaryAccount.getRelationship(), "DRAWEE"));
            preConfirmationData.setPayeeId(destinationAccountData.getPayeeId());
            preConfirmationData.setPayeeName(destinationAccountData.getPayeeName());
            // Keeps the last four characters: 1234567890 gives 7890, and a number of four or fewer
            // characters is kept whole.
            preConfirmationData.setPayeeAccountSuffix(destinationAccountData.getAccountNumber().length() > 4
                    ? destinationAccountData.getAccountNumber().substring(destinationAccountData.getAccountNumber().length() - 4)
                    : destinationAccountData.getAccountNumber());
            preConfirmationData.setPayeeBankName(destinationAccountData.getBankName());
            preConfirmationData.setPayeeNickname(destinationAccountData.getNickname());
            preConfirmationData.setPayeeAccountNumber(destinationAccountData.getAccountNumber());
            preConfirmationData.setTransferAmount(Double.parseDouble(qrPaymentData.getAmount()));
            preConfirmationData.setTransactionReference(qrPaymentData.getTransactionReference());
            preConfirmationData.setPayeeCurrency(destinationAccountData.getCurrency());
            preConfirmationData.setTransferType(getTransferType());
            preConfirmationData.setPaymentPurpose(destinationAccountData.getPaymentPurpose());
            preConfirmationData.setPaymentMode(1);
            preConfirmationData.setReference(destinationAccountData.getReference());
            if (PaymentUtils.isVpaProxyEnabled(appConfig)) {
                preConfirmationData.setVpaProxy(destinationAccountData.getVpaProxy());
                preConfirmationData.setProxyType(destinationAccountData.getProxyType());
            }
            // A UEN code with a bill reference passes its UEN number and bill reference on.
            if ("UEN".equalsIgnoreCase(qrPaymentData.getProductType()) && qrPaymentData.getUen() != null) {
                if (qrPaymentData.getBillReference() != null) {
                    bundle.putString("UENNumber", qrPaymentData.getUen());
                    preConfirmationData.setBillReference(qrPaymentData.getBillReference());
                }
            }
            // For VPA codes only the VPAC proxy type carries the bill reference, as both VPA
            // reference and bill reference.
            if ("VPA".equalsIgnoreCase(qrPaymentData.getProductType())) {
                if (destinationAccountData.getProxyType() != null && "VPAC".equalsIgnoreCase(destinationAccountData.getProxyType())) {
                    if (qrPaymentData.getBillReference() != null) {
                        preConfirmationData.setVpaReference(qrPaymentData.getBillReference());
                        preConfirmationData.setBillReference(qrPaymentData.getBillReference());
                    }
                }
            }
            bundle.putParcelable("PreConfirmation", preConfirmationData);
            bundle.putParcelableArrayList("payeeSourceAccountList", accountDataList);
            bundle.putParcelable("payeeDescAccItem", destinationAccountData);
            bundle.putParcelable("primaryaccountdata", primaryAccount);
            if (qrPaymentData.getExpiryDate() != null) {
                bundle.putString("QRExpiryDate", qrPaymentData.getExpiryDate());
            }
            bundle.putString("ScanQrProductType", qrPaymentData.getProductType());
            bundle.putDouble("preFillAmount", Double.parseDouble(qrPaymentData.getAmount()));
            dashboardView.pushFragment(bundle,
                    ScanQRConfirmReviewFragment.newInstance(),
                    ScanQRConfirmReviewFragment.class, "paynow");
        }
    }

    /**
     * Replaces the qr_scan_content argument with PaymentConstants.DefaultStrings.SCAN_CONTENT;
     * initView's delayed task and onResume both read this key.
     */
    protected void clearScanContent() {
        if (scanArguments != null) {
            scanArguments.putString("qr_scan_content", PaymentConstants.DefaultStrings.SCAN_CONTENT);
        }
    }

    protected void setViewVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Checks whether each side uses the default currency, with the source from primaryAccount and
     * the destination from the QR. Example: a default-currency source and a foreign QR currency
     * give localToForeign.
     */
    protected String getTransferType() {
        if (PaymentUtils.isDefaultCurrency(primaryAccount.getCurrency()) && PaymentUtils
                .isDefaultCurrency(qrPaymentData.getCurrency())) {
            return "localToLocal";
        } else if (PaymentUtils.isDefaultCurrency(primaryAccount.getCurrency())) {
            return "localToForeign";
        } else if (PaymentUtils.isDefaultCurrency(qrPaymentData.getCurrency())) {
            return "foreignToLocal";
        }
        return "foreignToForeign";
    }

    /**
     * Restores the parent's header and tab bar, shows the scanner area, hides the pre-login and
     * error layouts, then calls onResume so the delayed camera restart is scheduled.
     */
    protected void showScannerView(boolean shouldRemoveBackAction) {
        if (getActivity() != null && flowType != null && flowType.getView() != null) {
            flowType.getView().findViewById(R.id.citi_header_scanpay)
                    .setVisibility(View.VISIBLE);
            flowType.getView().findViewById(R.id.spTabLayout).
                    setVisibility(View.VISIBLE);
        }
        setViewVisibility(binding.rlScannerView, View.VISIBLE);
        setViewVisibility(binding.preloginLayout.getRoot(), View.GONE);
        setViewVisibility(binding.errorLayout, View.GONE);
        onResume();
    }

    /**
     * Fills the caches on first use; an unknown UUID gives an empty string.
     */
    public String getAccountCode(String key) {
        if (accountCodesByKey.isEmpty()) {
            loadAccountLookups();
        }
        if (accountCodesByKey.containsKey(key)) {
            return accountCodesByKey.get(key);
        }
        return "";
    }

    /**
     * An unknown UUID falls back to defaultValue.
     */
    public String getAccountName(String key, String defaultValue) {
        if (accountNamesByKey.isEmpty()) {
            loadAccountLookups();
        }
        if (accountNamesByKey.containsKey(key)) {
            return accountNamesByKey.get(key);
        }
        return defaultValue;
    }

    /**
     * Looks up by cloaked account number; an unknown number falls back to defaultValue.
     */
    public String getAccountNameByCode(String key, String defaultValue) {
        if (accountNamesByCode.isEmpty()) {
            loadAccountLookups();
        }
        if (accountNamesByCode.containsKey(key)) {
            return accountNamesByCode.get(key);
        }
        return defaultValue;
    }

    /**
     * An unknown UUID gives an empty string.
     */
    public String getAccountType(String key) {
        if (accountTypesByKey.isEmpty()) {
            loadAccountLookups();
        }
        if (accountTypesByKey.containsKey(key)) {
            return accountTypesByKey.get(key);
        }
        return "";
    }

    /**
     * An unknown UUID gives an empty string.
     */
    public String getAccountBranch(String key) {
        if (accountBranchesByKey.isEmpty()) {
            loadAccountLookups();
        }
        if (accountBranchesByKey.containsKey(key)) {
            return accountBranchesByKey.get(key);
        }
        return "";
    }

    /**
     * Scan alert codes go to handleScanResult.
     */
    protected void observeScanResult() {
        viewModel.getScanAlertCode().observe(this, this::handleScanResult);
    }

    /**
     * Account groups go to applyAccountMap and the chosen account becomes primaryAccount.
     */
    protected void observeAccountData() {
        viewModel.getScanPayService().accountGroups.observe(this, this::applyAccountMap);
        viewModel.getScanPayService().selectedAccount.observe(this, this::setPrimaryAccount);
    }

    /**
     * Transfer responses go to handleTransactionResult.
     */
    protected void observeTransactionResult() {
        viewModel.getScanPayService().getAccountsLiveData().observe(this,
                this::handleTransactionResult);
    }

    /**
     * Order matters: getViewModel sets the viewModel field before initView reads it, and the
     * binding is inflated before initView writes its texts. The observers are registered after
     * initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_qr, container, false);
        binding.setViewModel(getViewModel());
        activity = getActivity();
        // The static field now refers to this instance.
        resultHandler = this;
        initView();
        observeLoading();
        registerFragmentResultListener();
        observeFailure();
        observeViewModel();
        observeAccountData();
        observeTransactionResult();
        observeScanResult();
        observeErrors();

        return binding.getRoot();
    }

    /**
     * Listens on the activity's fragment manager, so results posted under scan_qr_fragment_result
     * reach onFragmentResult once this fragment is at least started.
     */
    protected void registerFragmentResultListener() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().setFragmentResultListener("scan_qr_fragment_result",
                    this, this::onFragmentResult);
        }
    }

    /**
     * Hook that subclasses can override to open a different enter-amount screen.
     */
    protected void openEnterAmountScreen(Bundle args) {
        dashboardView.pushFragment(args, ScanQREnterAmountFragment.newInstance(args),
                ScanQREnterAmountFragment.class, "paynow");
    }

    /**
     * Cancels any pending restart from onResume before calling k() and m() on the scanner view.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumeHandler.removeCallbacksAndMessages(null);
        if (scannerView != null) {
            scannerView.k();
            scannerView.m();
        }
    }

    /**
     * Attaches scannerView to flCameraView only when camera permission is granted, no gallery
     * image is shown and the binding exists; otherwise showCameraView rebuilds the view without
     * attaching it.
     */
    public void startScanning(Activity activity) {
        this.activity = activity;
        if (hasCameraPermission(activity) && !galleryActive && binding != null) {
            boolean cameraStarted = false;
            if (binding.flCameraView.getRootView() != null) {
                if (scannerView != null) {
                    if (scanPayV2Enabled) {
                        if (ruleConfig != null && ruleConfig.isScanFromAlbumEnabled()) {
                            setViewVisibility(binding.rlGalleryView, View.VISIBLE);
                        }
                    }
                    binding.flGalleryView.setVisibility(View.GONE);
                    binding.flCameraView.setVisibility(View.VISIBLE);
                    // Removing all views first keeps a single scanner view in the container across
                    // repeated starts.
                    binding.flCameraView.removeAllViews();
                    binding.flCameraView.addView(scannerView, 0);
                    scannerView.setResultHandler(this);
                    scannerView.setAutoFocus(true);
                    scannerView.i();
                    setupScanner();
                    cameraStarted = true;
                    if (viewModel.isInstantC2BEligible(permissionChecker)) {
                        setViewVisibility(binding.rlScannerView, View.GONE);
                    }
                }
            }
            // cameraStarted stays false when scannerView is null, and the v2 flow then hides the
            // gallery row.
            if (!cameraStarted) {
                if (scanPayV2Enabled) {
                    setViewVisibility(binding.rlGalleryView, View.GONE);
                }
            }
        } else {
            showCameraView();
        }
    }

    /**
     * Needs destinationAccountData, whose payment category is passed along; both builders assign
     * it before calling this.
     */
    protected void saveAccountList(List<AccountData> accountDataList) {
        viewModel.getScanPayService().saveSourceAccounts(accountDataList, false,
                destinationAccountData.getPaymentCategory());
    }

    public boolean isVerificationPending() {
        return this.verificationPending;
    }

    /**
     * Maps a code to a title and description. QR_ codes use their own texts, falling back to
     * errorText5 and, apart from QR_INVALID, to the generic title; 001 to 003 and 010 use single
     * texts; 004 and 005 use camera and storage access texts; 006 uses the jetco texts or the
     * default constant; 011 and 012 use the isIDQR texts. Any other string becomes the description
     * itself.
     */
    public void showErrorByCode(String errorCode) {
        String errorTitle = this.errorTitle;
        String errorDesc = errorCode;
        boolean isCallBackRequired = true;
        switch (errorCode) {
            case "QR_INVALID":
                if (TextUtils.isEmpty(qrInvalidText)) {
                    errorDesc = errorText5;
                } else {
                    errorDesc = qrInvalidText;
                }
                errorTitle = qrInvalidTitle;
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;

            case "QR_MISSING_PAYNOW":
                if (TextUtils.isEmpty(missingPaynowText)) {
                    errorDesc = errorText5;
                } else {
                    errorDesc = missingPaynowText;
                }
                if (TextUtils.isEmpty(missingPaynowTitle)) {
                    errorTitle = this.errorTitle;
                } else {
                    errorTitle = missingPaynowTitle;
                }
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;

            case "QR_MISSING_PROXYVALUE":
                if (TextUtils.isEmpty(missingProxyValueText)) {
                    errorDesc = errorText5;
                } else {
                    errorDesc = missingProxyValueText;
                }
                if (TextUtils.isEmpty(missingProxyValueTitle)) {
                    errorTitle = this.errorTitle;
                } else {
                    errorTitle = missingProxyValueTitle;
                }
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;
            case "QR_MISSING_PROXYTYPE":
                if (TextUtils.isEmpty(missingProxyTypeText)) {
                    errorDesc = errorText5;
                } else {
                    errorDesc = missingProxyTypeText;
                }
                if (TextUtils.isEmpty(missingProxyTypeTitle)) {
                    errorTitle = this.errorTitle;
                } else {
                    errorTitle = missingProxyTypeTitle;
                }
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;

            case "QR_INVALID_DATE_FORMAT":
                if (TextUtils.isEmpty(invalidDateFormatText)) {
                    errorDesc = errorText5;
                } else {
                    errorDesc = invalidDateFormatText;
                }
                if (TextUtils.isEmpty(invalidDateFormatTitle)) {
                    errorTitle = this.errorTitle;
                } else {
                    errorTitle = invalidDateFormatTitle;
                }
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;

            case "QR_EXPIRED_DATE":
                if (TextUtils.isEmpty(expiredDateText)) {
                    errorDesc = errorText5;
                } else {
                    errorDesc = expiredDateText;
                }
                if (TextUtils.isEmpty(expiredDateTitle)) {
                    errorTitle = this.errorTitle;
                } else {
                    errorTitle = expiredDateTitle;
                }
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;
            case "001":
                errorDesc = errorText4;
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;
            case "002":
                errorDesc = errorText5;
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;

            case "003":
                errorDesc = errorText2;
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;

            case "004":
                errorTitle = cameraAccessText1;
                errorDesc = cameraAccessText2;
                break;
            case "005":
                errorTitle = storageAccessText1;
                errorDesc = storageErrorText2;
                break;
            case "006":
                if (!TextUtils.isEmpty(jetcoUnableToReadErrorText)) {
                    errorTitle = jetcoUnableToReadErrorText;
                } else {
                    errorTitle = PaymentConstants.DefaultStrings.DEFAULT_MESSAGE;
                }
                if (!TextUtils.isEmpty(jetcoRetryBelowText)) {
                    errorDesc = jetcoRetryBelowText;
                } else {
                    errorDesc = PaymentConstants.DefaultStrings.DEFAULT_MESSAGE;
                }
                isCallBackRequired = false;
                break;
            case "010":
                errorDesc = errorText7;
                viewModel.trackScanEvent(true, errorDesc);
                isCallBackRequired = false;
                break;
            case "011":
                errorTitle = errorDesc9;
                errorDesc = idqrErrorDesc10;
                break;
            case "012":
                errorTitle = idqrErrorDesc7;
                errorDesc = idqrErrorDesc8;
                break;
            default:
                isCallBackRequired = false;
                break;
        }
        // Before login the inline error layout is used instead of a bottom sheet.
        if (viewModel.isPreLogin()) {
            showErrorDialog(errorTitle, errorDesc, closeButtonText, "");
        } else {
            if (!isCallBackRequired) {
                scannerView.setBorderColor(
                        ContextCompat.getColor(getActivity(), R.color.citiRed));
            }
            // isCallBackRequired stays true only for 004, 005, 011 and 012, so for those closing
            // the sheet only dismisses it; every other code turns the border red and restarts
            // scanning on close. Analytics receive the generic title, not the mapped one.
            trackEvent(this.errorTitle);

            final boolean callBackRequired = isCallBackRequired;
            CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());
            bottomSheet.createBottomSheet("ERROR", errorTitle, errorDesc,
                    R.drawable.error_icon, closeButtonText, "");
            bottomSheet.show();
            bottomSheet.setCanceledOnTouchOutside(false);
            bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!callBackRequired) {
                        galleryActive = false;
                        startScanning(activity);
                    }
                    bottomSheet.dismiss();
                }
            });
        }
    }

    /**
     * Logs and tracks the message first. Before login it fills the inline error layout, adds a
     * Retry header action and hides the parent's header and tabs; after login it shows a bottom
     * sheet.
     */
    public void showErrorDialog(String title, String message, String bottom_button, String bottom_button2) {
        logError("Scan QR", "Scan QR Payment", message);
        trackEvent(title);
        if (viewModel.isPreLogin()) {
            setViewVisibility(binding.errorLayout, View.VISIBLE);
            TextView errorTitle = binding.errorLayout.findViewById(R.id.errorTitle);
            errorTitle.setText(title);
            TextView errorDesc1 = binding.errorLayout.findViewById(R.id.errorDesc1);
            errorDesc1.setText(message);
            binding.errorLayout.findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
            if (getActivity() != null && flowType != null && flowType.getView() != null) {
                flowType.getView().findViewById(R.id.citi_header_scanpay)
                        .setVisibility(View.GONE);
                flowType.getView().findViewById(R.id.spTabLayout).setVisibility(View.GONE);
            }
            CitiHeaderView errorHeader = binding.errorLayout.findViewById(R.id.headerLayout);
            errorHeader.getHeaderRightActionTextView().setText(retryButtonText);
            errorHeader.getHeaderRightActionTextView().setVisibility(View.VISIBLE);
            errorHeader.setRightTextOnClickListener(this::onRetryClicked);
        } else {
            scannerView.setBorderColor(
                    ContextCompat.getColor(getActivity(), R.color.citiRed));
            CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());
            // With no second button text the sheet has an icon and its primary button restarts
            // scanning; with one, the icon is 0, the primary button finishes the activity and the
            // secondary only dismisses.
            if (TextUtils.isEmpty(bottom_button2)) {
                bottomSheet.createBottomSheet("ERROR", title, message, R.drawable.error_icon,
                        bottom_button, bottom_button2);

            } else {
                bottomSheet.createBottomSheet("ERROR", title, message, 0, bottom_button, bottom_button2);
            }
            bottomSheet.setCanceledOnTouchOutside(false);
            bottomSheet.show();
            bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // if it is an error with single button, the button triggers the refresh of
                    // scan view
                    // otherwise it directly finish current page
                    if (TextUtils.isEmpty(bottom_button2)) {
                        galleryActive = false;
                        startScanning(activity);
                    } else {
                        activity.finish();
                    }
                    bottomSheet.dismiss();
                }
            });
            bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                }
            });
        }
    }

    /**
     * v2 mapping: 008 and 009 choose title and text, and any other code shows an empty title and
     * message. The sheet is opened without the dashboard flag.
     */
    public void showAlertByCode(String type) {
        String errorTitle = "";
        String errorDesc = "";
        switch (type) {
            case "008":
                errorTitle = errorText4;
                errorDesc = errorText5;
                break;
            case "009":
                errorTitle = this.errorTitle;
                errorDesc = errorText6;
                break;
            default:
                break;

        }
        showCameraErrorSheet(errorTitle, errorDesc, false);
    }

    /**
     * Shows a single close button, placed in the secondary slot with a null primary text. Closing
     * clears gallery mode and restarts scanning.
     */
    public void showCameraErrorSheet(String errorTitle, String errorDesc, boolean backToDashBoard) {
        if (scannerView != null) {
            scannerView.setBorderColor(
                    ContextCompat.getColor(getActivity(), R.color.citiRed));
        }

        trackEvent(errorTitle);

        CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());
        bottomSheet.createBottomSheet("ERROR", errorTitle, errorDesc,
                R.drawable.error_icon, null, closeButtonText);
        bottomSheet.show();
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryActive = false;
                startScanning(activity);
                // Goes on to the dashboard after the restart when the caller asked for it or
                // isInstantC2BEligible returns true.
                if (backToDashBoard || viewModel.isInstantC2BEligible(permissionChecker)) {
                    invokeM63Dashboard();
                }
                bottomSheet.dismiss();
            }
        });
    }

    /**
     * Custom dialog from layout_dialog that cannot be cancelled by back or outside touch, so one
     * of its two texts must be tapped. OK dismisses and opens this app's settings page, skipped
     * once the fragment is detached and getContext() is null; the other text only dismisses.
     */
    private void showSettingsDialog(String title, String msg, String dontAllowButtonText, String okButtonText) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.layout_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView titleTextView = dialogView.findViewById(R.id.txt_title);
        titleTextView.setText(title);

        TextView contentTextView = dialogView.findViewById(R.id.txt_content);
        contentTextView.setText(msg);

        TextView dontAllowTextView = dialogView.findViewById(R.id.txt_cancel);
        dontAllowTextView.setText(dontAllowButtonText);

        TextView okTextView = dialogView.findViewById(R.id.txt_sure);
        okTextView.setText(okButtonText);

        dontAllowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (getContext() != null) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getContext().getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Also stores the instance in the viewModel field; ViewModelProviders gives back the same
     * instance for this fragment on each call.
     */
    @Override
    protected ScanQrViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ScanQrViewModel.class);
        return viewModel;
    }

    /**
     * Reads the v2 flag once, before onCreateView runs initView and the permission flow, so
     * viewModel must already be non-null at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanPayV2Enabled = viewModel.isScanPayV2Enabled();
    }
}
