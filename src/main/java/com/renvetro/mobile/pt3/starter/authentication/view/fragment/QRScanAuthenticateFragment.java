package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.api.AuthSessionState;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.mfa.MfaService;
import app.settings.storage.StorePair;
import app.timer.CountdownTimer;
import app.view.ContentScreen;
import auth.api.AuthService;
import auth.api.SessionState;
import common.LiveEvent;
import rules.RulesManager;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentScanAuthenticateBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.QrScannerView;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthNotificationData;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Scans the login QR code shown on another device (the "EvleRix" login) and approves that login
 * with this device's bind tokens. The screen borrows the login screen's view model: the scanned
 * code goes to qrScanLogin, and the server's answer comes back through getQrScanAuthenticateEvent.
 * The static flags tell the rest of the app (push handling, MFA, the login presenter) that a QR
 * approval is on screen or in progress.
 */
public class QRScanAuthenticateFragment extends BaseDialogFragment<LoginFragmentViewModel> {

    /** True while this screen is shown. */
    public static boolean fragmentVisible = false;
    /** True from a scanned code being sent until the server answers. */
    public static boolean isAuthenticating = false;
    /** True while the camera is reading codes. */
    public static boolean scanInProgress = false;
    /** Set when an MFA step was skipped while this screen was shown. */
    public static boolean mfaSkipped = false;
    /** Set when a QR result arrived while another screen had the focus. */
    public static boolean pendingQrResult = false;
    /** Pushed approvals may be shown on top of this screen only while this is true. */
    public static boolean allowAutoAuth = true;
    /** Pushed approvals that arrived while this screen was shown, oldest first. */
    public static final List<AutoAuthNotificationData> autoAuthNotifications = new ArrayList<>();

    /** A login QR carries its reference between these markers. */
    private static final Pattern LOGIN_QR = Pattern.compile("##CB##(.*?)##LOGIN##");
    private static final int CAMERA_REQUEST = 202;
    protected static final int STORAGE_REQUEST = 203;

    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    AuthSessionState screenLockChecker;
    @Inject
    AuthService eventLogger;
    @Inject
    StorePair evleRixService;
    @Inject
    FingerprintAuthenticator consentStore;
    @Inject
    ServiceApi serverClock;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    IdentityServiceApi biometricSettings;
    @Inject
    IdentityCache loginStateStore;
    @Inject
    SessionState lockoutChecker;
    @Inject
    RulesManager featureRules;
    @Inject
    SecureStorageManager secureStorage;
    @Inject
    ApiService2 sessionManager;
    @Inject
    StorageSession sessionStore;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    CountdownTimer loginManager;
    @Inject
    ContentScreen authSession;
    @Inject
    MfaService profileService;

    protected FragmentScanAuthenticateBinding binding;
    protected LoginFragmentViewModel viewModel;
    public QrScannerView scannerView;
    private LoginFragment loginFragment;

    protected String scanFromAlbumText = "";
    protected String errorTitle = "";
    protected String errorMessage = "";
    protected String errorButtonText = "";

    private final LiveEvent<String> errorEvent = new LiveEvent<>();
    private final LiveEvent<String> messageEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> statusEvent = new LiveEvent<>();

    public QRScanAuthenticateFragment() {
    }

    public QRScanAuthenticateFragment(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    public static QRScanAuthenticateFragment newInstance(LoginFragment loginFragment) {
        return new QRScanAuthenticateFragment(loginFragment);
    }

    /**
     * The login screen's view model; when this screen was recreated without it, the one of the
     * activity's login screen.
     */
    @Override
    protected LoginFragmentViewModel getViewModel() {
        if (viewModel == null && loginFragment != null) {
            viewModel = loginFragment.getViewModel();
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_authenticate, container, false);
        binding.setViewModel(getViewModel());
        initView();
        if (viewModel != null) {
            viewModel.getQrScanAuthenticateEvent().observe(getViewLifecycleOwner(), this::onQrAuthenticated);
        }
        return binding.getRoot();
    }

    /**
     * Binds the texts of the QRLogin_100 content and puts the camera view in place. Subclasses
     * add their own controls after calling this.
     */
    protected void initView() {
        ObservableMap<String, String> texts = viewModel != null ? viewModel.content.get("QRLogin_100") : null;
        errorTitle = text(texts, "Hdr_QRLogin_100_Error");
        errorMessage = text(texts, "Txt_QRLogin_100_InvalidQR");
        errorButtonText = text(texts, "Btn_QRLogin_100_Ok");
        binding.scanLoginHeader.setHeaderTitleText(text(texts, "Hdr_QRLogin_100_Title"));
        binding.scanLoginHeader.setRightIconOnClickListener(v -> close());
        binding.textWhat.setText(text(texts, "Txt_QRLogin_100_Instruction"));
        scannerView = new QrScannerView(requireContext());
        scannerView.setOnQrScannedListener(this::handleDecodedQr);
        binding.linearScan.addView(scannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static String text(ObservableMap<String, String> texts, String key) {
        String value = texts != null ? texts.get(key) : null;
        return value != null ? value : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentVisible = true;
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScanning();
        fragmentVisible = false;
    }

    private void startScanning() {
        if (scannerView != null && !isAuthenticating) {
            scanInProgress = true;
            scannerView.resume();
        }
    }

    private void stopScanning() {
        scanInProgress = false;
        if (scannerView != null) {
            scannerView.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == CAMERA_REQUEST && granted) {
            startScanning();
        } else if (requestCode == STORAGE_REQUEST && granted) {
            onStoragePermissionGranted();
        } else if (requestCode == CAMERA_REQUEST) {
            errorEvent.setValue(errorMessage);
        }
    }

    /**
     * Called once reading pictures is allowed; the subclass that offers the album opens it.
     */
    protected void onStoragePermissionGranted() {
        stopScanning();
    }

    /**
     * A picture chosen from the album replaces the camera until it is read.
     */
    protected void onGalleryImageLoaded(Bitmap bitmap) {
        stopScanning();
    }

    /**
     * A read code is approved when it is a login QR; anything else shows the invalid-code error.
     */
    protected void handleDecodedQr(String decodeString) {
        if (decodeString != null && isValidQrCode(decodeString)) {
            authenticateWithQrCode(decodeString);
        } else {
            showErrorDialog(errorTitle, errorMessage, "", errorButtonText, true);
        }
    }

    protected boolean isValidQrCode(String qrCode) {
        return !TextUtils.isEmpty(qrCode) && LOGIN_QR.matcher(qrCode).find();
    }

    /**
     * Sends the code with this device's bind tokens and a signature over the code and the time.
     */
    protected void authenticateWithQrCode(String qrCode) {
        stopScanning();
        isAuthenticating = true;
        statusEvent.setValue(false);
        sessionStore.getCache().put("qr_scan_content", qrCode);
        QRScanLoginDBHelper tokens = QRScanLoginDBHelper.getDBHelper(requireContext());
        String staticToken = nullToEmpty(tokens.getStaticToken());
        String dynamicToken = nullToEmpty(tokens.getDynamicToken());
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String userId = (String) keyValueStore.retrieveString("PairedUserId", "").blockingGet();
        analytics.trackAction("QR login scanned", null);
        viewModel.qrScanLogin(userId, qrCode, staticToken, dynamicToken, sign(qrCode, timeStamp, dynamicToken), timeStamp);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * SHA-256 over the code, the time and the device's dynamic token, Base64 without line breaks.
     */
    static String sign(String qrCode, String timeStamp, String dynamicToken) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((qrCode + "|" + timeStamp + "|" + dynamicToken).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * "success" approves the login and closes the screen; a removed bind token is forgotten; any
     * other answer shows the server's error and lets the user scan again.
     */
    private void onQrAuthenticated(QRScanAuthenticateResponse response) {
        isAuthenticating = false;
        if (response == null) {
            return;
        }
        QRScanLoginDBHelper tokens = QRScanLoginDBHelper.getDBHelper(requireContext());
        if ("true".equalsIgnoreCase(response.getIsDeviceBindTokenRemoved())) {
            tokens.deleteQRScanDataBase();
        } else if (!TextUtils.isEmpty(response.getDeviceBindDynamicToken())) {
            tokens.updateDynamicToken(response.getDeviceBindDynamicToken());
        }
        if ("success".equalsIgnoreCase(response.getStatus())) {
            statusEvent.setValue(true);
            messageEvent.setValue(response.getStatus());
            close();
        } else {
            String message = errorHandler.getErrorMessage(response.getErrorCode());
            errorEvent.setValue(message);
            showErrorDialog(errorTitle, TextUtils.isEmpty(message) ? errorMessage : message, "", errorButtonText, true);
        }
    }

    /**
     * One-button error sheet; when rescan is true the camera reads again after it closes.
     */
    protected void showErrorDialog(String title, String message, String secondaryText, String buttonText, boolean rescan) {
        if (getActivity() == null) {
            return;
        }
        CitiBottomSheet sheet = new CitiBottomSheet(getActivity());
        sheet.createBottomSheet("ERROR", title, message, R.drawable.error, buttonText, secondaryText);
        sheet.setPrimaryButtonClickListener(v -> {
            sheet.dismiss();
            if (rescan) {
                startScanning();
            }
        });
        sheet.show();
    }

    private void close() {
        stopScanning();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public LiveEvent<String> getErrorEvent() {
        return errorEvent;
    }

    public LiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public LiveEvent<Boolean> getStatusEvent() {
        return statusEvent;
    }
}
