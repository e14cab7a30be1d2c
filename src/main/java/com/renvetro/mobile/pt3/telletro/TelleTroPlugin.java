/*
 * Connects JavaScript calls from a Cordova web view to native ID-card and selfie capture, document
 * and image upload, and event-bus messages. execute first records the host activity and the
 * callback, then dispatches on the action name. Capture actions start HkidCaptureApi with a
 * request code. Flow actions post BusEvents carrying payload maps. uploadDocumentForIAmSmart shows
 * an option sheet whose rows lead through permission checks to the camera event, the image picker
 * or the file picker. Results come back through onActivityResult, onRequestPermissionResult or bus
 * subscriptions and are sent as JSON strings to the callback saved by the most recent execute.
 */
package com.renvetro.mobile.pt3.telletro;

import rules.RulesManager;

import ekyc.hkid.model.CnidData;
import ekyc.hkid.model.EepData;
import ekyc.hkid.model.HkidCardData;
import ekyc.hkid.model.HkidCardV2Data;

import app.billing.CheckImageInfo;
import app.bridge.StorageSession;
import app.context.SessionPrefs;
import app.cordova.DownloadStatusHolder;
import app.cordova.IdentityResultParser;
import app.ekyc.text.ChineseStrings;
import app.ekyc.text.ChineseTextBundle;
import app.ekyc.text.KycStringsLoader;
import app.logging2.Logger2;
import app.telletro.TelletroListener;

import features.FeatureFlags;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import imaging.ImageUtils2;

import ekyc.hkid.HkidCaptureApi;
import ekyc.hkid.OcrFileCopier;
import telletro.selfie.AuthResult;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.PermissionUtils;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.telletro.card.model.DataOutput2018;
import com.telletro.card.model.DataOutputList;
import com.telletro.card.model.DataOutputLiveness;
import com.telletro.utils.CaptureType;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One plugin instance serves every action. Its fields are overwritten on each execute and read
 * later by the asynchronous result paths, so those paths always act on the latest call's activity,
 * callback and settings.
 */
public class TelleTroPlugin extends CordovaPlugin {
    /**
     * Copied from the inherited web view on every execute. Because the field is static, the value
     * is class-wide. onActivityResult uses it to write status lines to the page's JavaScript
     * console.
     */
    public static CordovaWebView webView;
    /**
     * Replaced on every execute. onActivityResult and onIsmartDocumentEvent answer through this
     * field, so a newer call redirects the reply of any result that is still pending. The
     * download-progress subscription captures the execute parameter instead.
     */
    private CallbackContext callbackContext;
    private String etbFlow;
    /**
     * This field and the four below are filled from BaseActivity getters in execute. They stay
     * null when the host is not a BaseActivity.
     */
    private RulesManager appConfig;
    private FeatureFlags baseActivityHelper;
    private Gson gson;
    /**
     * Comes from the host's getConsentStore. It may be null, which is why every onErrorCode call
     * in onActivityResult is guarded.
     */
    private TelletroListener analyticsTracker;
    /**
     * Read only by getSupportedLanguageId. There, a null store throws inside the try and the
     * method falls back to "".
     */
    private IKeyValueStore keyValueStore;
    /**
     * The title and the two descriptions, together with the settings and cancel labels below, come
     * from uploadDocumentForIAmSmart and fill the permission error sheet. They stay null until
     * that action has run once.
     */
    private String permissionTitle;
    private String permissionDescOne;
    private String permissionDescTwo;
    private String cancelButtonText;
    private String permissionSettingsText;
    /**
     * Set by uploadDocumentForIAmSmart, default 5000, and 0 before that. startIsmartCamera passes
     * it in the camera event, and the image picker path passes it as both the width and the height
     * bound to compressBitmap.
     */
    private int maxSize;
    private Activity activity;
    private Context appContext;
    /**
     * Persists across calls. execute changes it only from "EN" to "TC" when the saved session
     * value is "zh", and from "TC" to "SC" for a CNIDEEP capture. Nothing in this class sets it
     * back.
     */
    private String languageCode = "EN";
    /**
     * The same relative directory is passed to every startCapture and cleanUp call, so captures of
     * all types share it.
     */
    private final String imageDirectory = "Temp/Images";
    /**
     * onActivityResult tells the results apart by these codes: 2001 and 2002 for the two pickers,
     * 1279 for the iSmart path, and 1001–1005 for the five capture types. Permission requests use
     * the literals 1281–1283 instead.
     */
    private final int pickImageRequestCode = 2001;
    private final int getContentRequestCode = 2002;
    private final int ismartRequestCode = 1279;
    private final int hkid2003RequestCode = 1001;
    private final int hkid2018RequestCode = 1002;
    private final int livenessRequestCode = 1003;
    private final int eepRequestCode = 1004;
    private final int cnRequestCode = 1005;

    /**
     * Loads a capture output file whole and decodes it with the platform default charset. Each
     * card capture reads three files this way, and a selfie reads one, to fill the result payload.
     */
    private String readFileToString(String path) {
        File file = new File(path);
        // The buffer is sized from File.length(). A missing file reports 0, its open then throws,
        // and the method returns "".
        byte[] contents = new byte[(int) file.length()];

        BufferedInputStream inputStream = null;

        try {
            // initialize the input stream
            inputStream = new BufferedInputStream(new FileInputStream(file));
            // start reading through the file
            inputStream.read(contents, 0, contents.length);
            // Closing again in finally has no effect after this succeeds. The second close matters
            // when read throws before reaching this line.
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {

                if (inputStream != null) inputStream.close();

            } catch (IOException ioe) {
                Logger2.error(ioe.getMessage());
            }
        }

        return new String(contents);
    }

    /**
     * Walks getRequiredPermissions in order and returns the first permission not yet granted, or
     * "" when all are granted. The camera denial branch passes the result to
     * shouldShowRequestPermissionRationale.
     */
    private String getMissingPermission() {
        String[] requiredPermissions = getRequiredPermissions();

        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }

        return "";
    }

    /**
     * Always returns false. execute hands this value to setDisableChecking before every capture.
     */
    private Boolean getDisabledSessionFlag() {
        boolean sessionDisabledStatus = false;
        return sessionDisabledStatus;
    }

    /**
     * Fixed key string that execute passes to setAppKey for both the EEPID and the CNID flows.
     */
    private String getEepLicenseKey() {
        return "YOUR_EEP_APP_KEY";
    }

    /**
     * Returns the text after the last dot, keeping its case. For example, "photo.JPG" gives "JPG",
     * "a.tar.gz" gives "gz", and "scan" or "scan." gives "". A null or empty path gives "".
     */
    private String getFileExtension(String path) {
        if (path == null || TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            int dotIndex = path.lastIndexOf('.');
            return (dotIndex >= 0) ? path.substring(dotIndex + 1) : "";
        } catch (Exception e) {
            Logger2.error("Get File extension error");
            return "";
        }
    }

    /**
     * Fixed key string passed to setAppKey only in the HKID flow, right after cleanUp.
     */
    private String getHkidLicenseKey() {
        return "YOUR_HKID_APP_KEY";
    }

    /**
     * Reads an optional text field. It returns "" for a null object, an empty key or an absent
     * key. A present non-string value such as 5000 comes back as its text, "5000".
     */
    private String getJsonString(JSONObject object, String key) {
        if (object == null || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            return object.has(key) ? object.getString(key) : "";
        } catch (JSONException e) {
            Logger2.error("Content not found");
            return "";
        }
    }

    /**
     * Below Android 13 (TIRAMISU), the storage permissions are followed by CAMERA as the last
     * element. From 13 on, only CAMERA is requested. The 1281 result handler reads grant results
     * in this same order.
     */
    private String[] getRequiredPermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            final int len = PermissionUtils.getStoragePermissions().length;
            // copyOf pads with one null slot, and the next line fills it. For example, a single
            // storage permission gives [storage, CAMERA].
            permissions = Arrays.copyOf(PermissionUtils.getStoragePermissions(), len + 1);
            permissions[len] = Manifest.permission.CAMERA;
        } else {
            permissions = new String[]{Manifest.permission.CAMERA};
        }
        return permissions;
    }

    /**
     * Produces {"statusCode":"OK","telletroData":{...}} with all four fields. Returns null if
     * building the JSON fails.
     */
    private String buildResultPayload(String front, String flash, String metaData, String selfie) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("statusCode", "OK");

            JSONObject telletroObject = new JSONObject();
            // All four keys are always written, so a card capture sends an empty selfieBinaryData
            // and a selfie capture sends empty front and metadata fields.
            telletroObject.put("frontImageBinaryData", front);
            telletroObject.put("frontImageWithFlashBinaryData", flash);
            telletroObject.put("metaData", metaData);
            telletroObject.put("selfieBinaryData", selfie);

            payload.put("telletroData", telletroObject);
        } catch (JSONException e) {
            Logger2.error("JSON payload constructor error");
            return null;
        }

        return payload.toString();
    }

    /**
     * Receives the popup content fetched in launchFilePicker. It hands requestStoragePermission on
     * as the follow-up, so the request that runs afterwards uses code 1283, as a direct request
     * does.
     */
    private void showGalleryPermissionDescription(JSONObject content) {
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(),
                content,
                PermissionUtils.getStoragePermissions(),
                this::requestStoragePermission);
    }

    /**
     * Opens the general file picker (result code 2002) when storage access is already granted.
     * Otherwise it either loads the description popup, when the host is a BaseActivity with
     * descriptions enabled, or requests permission directly. Each path ends in code 1283, whose
     * grant handler calls this method again.
     */
    private void launchFilePicker() {
        if (PermissionUtils.hasPermissions(cordova.getActivity(), PermissionUtils.getStoragePermissions()))
        {
            // Permission granted, launch the file picker
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            String[] mimeTypes = Constants.OdysseyConstants.allowedFileTypes;
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            cordova.startActivityForResult(this, intent, getContentRequestCode);
        } else if (cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) cordova.getActivity()).getViewModel(),
                ((BaseActivity) cordova.getActivity()).getRulesManager())) {

            GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getFeatureFlags(),
                    ((BaseActivity) cordova.getActivity()).getViewModel(),
                    this::showGalleryPermissionDescription);
        } else {
            // Permission not granted, request it
            cordova.requestPermissions(this, 1283, PermissionUtils.getStoragePermissions());
        }
    }

    /**
     * Uses the same code 1283 as the direct request, so both lead to the same branch of
     * onRequestPermissionResult.
     */
    private void requestStoragePermission() {
        cordova.requestPermissions(this, 1283, PermissionUtils.getStoragePermissions());
    }

    /**
     * Filter for the download-progress subscription: it passes only bus events with code 809.
     */
    private static boolean isSdkProgressEvent(BusEvent event) throws Throwable {
        return event.getEventCode() == 809;
    }

    /**
     * Runs for each 809 event. It reads the status from the session store at that moment rather
     * than from the event, then sends it. Cordova delivers only the first success on a callback
     * that was not kept, so later events do not reach the page.
     */
    private static void sendDownloadStatus(StorageSession storageSession,
                                           CallbackContext callbackContext,
                                           BusEvent busEvent) throws Throwable {
        Logger2.debug("TelleTro Engine Data Downloader : Listening to FCO_FLOW_SDK_PROGRESS_SENT...");
        String status = (String) storageSession.getStore().get("FCO_SDK_DOWNLOADING_STATUS");
        Logger2.debug("TelleTro Engine Data Downloader : Listening to FCO_FLOW_SDK_PROGRESS_SENT... = " + status);
        callbackContext.success(status);
    }

    /**
     * Shows the option sheet with the three row labels from uploadDocumentForIAmSmart and the
     * stored cancel label. It is always called through runOnUiThread.
     */
    private void showPermissionRationale(String positiveText, String neutralText, String negativeText) {
        showInfoBottomSheet(positiveText, neutralText, negativeText, cancelButtonText);
    }

    /**
     * Code 1282 ties this request to the image picker branch of onRequestPermissionResult.
     */
    private void requestPickerPermission() {
        cordova.requestPermissions(this, 1282, PermissionUtils.getStoragePermissions());
    }

    /**
     * The popup callback for the image picker. It continues with requestPickerPermission, so the
     * later grant reopens launchImagePicker.
     */
    private void showPickerPermissionDescription(JSONObject content) {
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), content,
                PermissionUtils.getStoragePermissions(),
                this::requestPickerPermission);
    }

    /**
     * Same three-way decision as launchFilePicker. When storage access is granted, it wraps an
     * ACTION_PICK on the external image store in a chooser and waits for result code 2001.
     * Otherwise it goes through the description popup or a direct request with code 1282.
     */
    private void launchImagePicker() {
        if (PermissionUtils.hasPermissions(cordova.getActivity(), PermissionUtils.getStoragePermissions())) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            cordova.startActivityForResult(this, Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
        } else if (cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) cordova.getActivity()).getViewModel(),
                ((BaseActivity) cordova.getActivity()).getRulesManager())) {

            GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getFeatureFlags(),
                    ((BaseActivity) cordova.getActivity()).getViewModel(),
                    this::showPickerPermissionDescription);
        } else {
            cordova.requestPermissions(this, 1282, PermissionUtils.getStoragePermissions());
        }
    }

    /**
     * Filter for the iSmart subscription: only bus events with code 7000 pass.
     */
    private static boolean isIsmartUploadEvent(BusEvent event) throws Throwable {
        return event.getEventCode() == 7000;
    }

    /**
     * Runs on the main thread for each 7000 event. ismartDocSize must hold an Integer. A reply
     * goes out only when the encoded document and the name are non-empty and the size is non-zero.
     * Otherwise nothing is sent and the callback stays open.
     */
    private void onIsmartDocumentEvent(BusEvent busEvent) throws Throwable {
        if (busEvent != null && busEvent.getData() != null) {
            String encDoc = (String) busEvent.getData().get("ismartBase64Encoded");
            int docSize = (int) busEvent.getData().get("ismartDocSize");
            String docName = (String) busEvent.getData().get("ismartDocName");
            if (!TextUtils.isEmpty(encDoc) && docSize != 0 && !TextUtils.isEmpty(docName)) {
                callbackContext.success(buildDocumentPayload(encDoc, docSize, docName));
            }
        }
    }

    /**
     * Camera row: runs the camera permission check on the UI thread, which ends in
     * startIsmartCamera, and then closes the sheet.
     */
    private void onCameraOptionClicked(BottomSheetDialog drawerLayout, View view) {
        runCameraCheckOnUiThread();
        drawerLayout.dismiss();
    }

    /**
     * Gallery row: opens the image picker path, whose result arrives with code 2001.
     */
    private void onGalleryOptionClicked(BottomSheetDialog drawerLayout, View view) {
        launchImagePickerOnUiThread();
        drawerLayout.dismiss();
    }

    /**
     * PDF row: runGalleryCheckOnUiThread runs launchFilePicker, the general document picker with
     * code 2002, not the image gallery.
     */
    private void onPdfOptionClicked(BottomSheetDialog drawerLayout, View view) {
        runGalleryCheckOnUiThread();
        drawerLayout.dismiss();
    }

    /**
     * The close row only dismisses the sheet. No reply goes to JavaScript, so the callback from
     * uploadDocumentForIAmSmart stays unanswered.
     */
    private static void onSheetDismissClicked(BottomSheetDialog drawerLayout, View view) {
        drawerLayout.dismiss();
    }

    /**
     * Primary button of the permission error sheet. It closes the sheet and opens this app's
     * details page in system settings. That page is the remaining route once the system no longer
     * shows the permission dialog.
     */
    private void openAppSettings(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingsIntent.setData(Uri.fromParts("package",
                activity.getApplicationContext().getPackageName(),
                "null"));
        activity.startActivity(settingsIntent);
    }

    private static void dismissSheet(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
    }

    /**
     * Requests the full set from getRequiredPermissions under 1281, storage included below Android
     * 13, matching what checkCameraPermission tests.
     */
    private void requestCameraPermission() {
        cordova.requestPermissions(this, 1281, getRequiredPermissions());
    }

    /**
     * Popup callback for the camera path. It continues with requestCameraPermission, so the result
     * lands in the 1281 branch.
     */
    private void showCameraPermissionDescription(JSONObject content) {
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(),
                content, PermissionUtils.getStoragePermissions(), this::requestCameraPermission);
    }

    /**
     * Launches the iSmart camera event only when every required permission is held. Otherwise it
     * goes through the description popup or a direct 1281 request, whose grant handler re-runs
     * this check.
     */
    private void checkCameraPermission() {
        if (PermissionUtils.hasPermissions(cordova.getActivity(), getRequiredPermissions())) {
            startIsmartCamera();
        } else if (cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) cordova.getActivity()).getViewModel(),
                ((BaseActivity) cordova.getActivity()).getRulesManager())) {

            GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getFeatureFlags(),
                    ((BaseActivity) cordova.getActivity()).getViewModel(),
                    this::showCameraPermissionDescription);
        } else {
            cordova.requestPermissions(this, 1281, getRequiredPermissions());
        }
    }

    /**
     * Picker launches and permission requests are pushed to the UI thread because callers include
     * click handlers and permission callbacks.
     */
    private void launchImagePickerOnUiThread() {
        activity.runOnUiThread(this::launchImagePicker);
    }

    /**
     * The Disposable that subscribe returns is not kept, hence the CheckResult suppression.
     * Matching events are filtered on the io scheduler and handled on the main thread.
     */
    @SuppressLint("CheckResult")
    private void subscribeIsmartEvents() {
        EventBus.getInstance()
                .observe(BusEvent.class)
                .filter(TelleTroPlugin::isIsmartUploadEvent)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onIsmartDocumentEvent);
    }

    /**
     * Posts event 6900 with maxSize and showIsmart=true, then subscribes for the 7000 reply. The
     * document therefore comes back through the bus rather than through onActivityResult.
     */
    private void startIsmartCamera() {
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> ismartData = new HashMap<>();
        ismartData.put("maxSize", maxSize);
        ismartData.put("showIsmart", true);
        BusEvent ismartRequest = new BusEvent("ismart_camera_event", 6900);
        ismartRequest.setData(ismartData);

        eventBus.post(ismartRequest);
        subscribeIsmartEvents();
    }

    /**
     * Adds xSellLocale to the caller's map. It prefers the stored locale id from
     * getSupportedLanguageId and falls back to the saved session value when that is empty. It then
     * posts the cookie-flag event 1113 before the init event 1004, both sharing the same map.
     */
    private void startCrossSellFlow(Map<String, Object> payloadData) {
        String languageId = !TextUtils.isEmpty(getSupportedLanguageId()) ? getSupportedLanguageId() :
                SessionPrefs.getInstance(activity.getApplicationContext()).getSavedValue();
        payloadData.put("xSellLocale", languageId);

        EventBus eventBus = EventBus.getInstance();
        eventBus.post(new BusEvent("fcodvpSessionCookieFlag",
                1113,
                payloadData));
        eventBus.post(new BusEvent("fcoDVPInitialized", 1004, payloadData));
    }

    /**
     * Posts event 2012 with no data. No reply goes to the callback, and progress is queried
     * through the separate telletroSdkDownloadProgress action.
     */
    private void startSdkDownload() {
        EventBus.getInstance()
                .post(new BusEvent("fco_flow_sdk_download", 2012, null));
    }

    /**
     * Does nothing without an activity. The sheet is non-cancelable, so back and outside taps do
     * not close it, and only its rows close it. An empty label hides its row. For example, passing
     * only a photo label leaves the camera row and the close row visible.
     */
    private void showInfoBottomSheet(String positiveText, String neutralText, String negativeText, String cancelText) {
        if (activity != null) {
            View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.ismart_camera_info_bottom_sheet, null);
            BottomSheetDialog drawerLayout = new BottomSheetDialog(activity);
            drawerLayout.setContentView(bottomSheetView);
            drawerLayout.setCancelable(false);
            drawerLayout.show();

            ((TextView) drawerLayout.findViewById(R.id.Btn_drawerTxtPhoto)).setText(positiveText);
            ((TextView) drawerLayout.findViewById(R.id.Btn_drawerTxtGallery)).setText(neutralText);
            ((TextView) drawerLayout.findViewById(R.id.Btn_drawerTxtPDF)).setText(negativeText);
            ((TextView) drawerLayout.findViewById(R.id.Btn_cancelBtn)).setText(cancelText);
            ((FrameLayout) drawerLayout.findViewById(R.id.design_bottom_sheet)).setBackground(null);

            LinearLayout btnDrawerPhoto = drawerLayout.findViewById(R.id.btnDrawerPhoto);
            LinearLayout btnDrawerGallery = drawerLayout.findViewById(R.id.btnDrawerGallery);
            LinearLayout btnDrawerPdf = drawerLayout.findViewById(R.id.btnDrawerPdf);
            LinearLayout btnDrawerClose = drawerLayout.findViewById(R.id.btnDrawerClose);
            View galleryPdfSeparator = drawerLayout.findViewById(R.id.separator_1);
            View pdfCloseSeparator = drawerLayout.findViewById(R.id.separator_2);

            // Both separators are hidden only when the gallery and PDF labels are both empty,
            // which leaves the camera row directly above the close row.
            if (TextUtils.isEmpty(neutralText) && TextUtils.isEmpty(negativeText)
                    && galleryPdfSeparator != null && pdfCloseSeparator != null) {
                galleryPdfSeparator.setVisibility(View.GONE);
                pdfCloseSeparator.setVisibility(View.GONE);
            }

            if (btnDrawerPhoto != null) {
                btnDrawerPhoto.setVisibility(TextUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
                btnDrawerPhoto.setOnClickListener(v -> onCameraOptionClicked(drawerLayout, v));
            }

            if (btnDrawerGallery != null) {
                btnDrawerGallery.setVisibility(TextUtils.isEmpty(neutralText) ? View.GONE : View.VISIBLE);
                btnDrawerGallery.setOnClickListener(v -> onGalleryOptionClicked(drawerLayout, v));
            }

            if (btnDrawerPdf != null) {
                btnDrawerPdf.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
                btnDrawerPdf.setOnClickListener(v -> onPdfOptionClicked(drawerLayout, v));
            }

            if (btnDrawerClose != null) {
                btnDrawerClose.setOnClickListener(v -> onSheetDismissClicked(drawerLayout, v));
            }
        }
    }

    /**
     * Shown when a permission is denied and the system will not show its dialog again. The texts
     * are the fields from uploadDocumentForIAmSmart. The sheet cannot be dismissed by touching
     * outside or pressing back, so the user must choose settings or cancel.
     */
    private void showErrorSheet(String title, String header, String description, String positiveText, String negativeText) {
        if (activity != null) {
            CitiBottomSheet errorDialog = new CitiBottomSheet(activity);
            View errorSheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout_docs, null);
            TextView sheetTitle = errorSheetView.findViewById(R.id.bottom_sheet_layout);
            TextView sheetHeader = errorSheetView.findViewById(R.id.text_header);
            TextView sheetDescription = errorSheetView.findViewById(R.id.text_description);
            sheetTitle.setText(title);
            sheetHeader.setText(header);
            sheetDescription.setText(description);
            errorDialog.createBottomSheet("ERROR", null, errorSheetView, -1, positiveText, negativeText);
            errorDialog.show();
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.setPrimaryButtonClickListener(v -> openAppSettings(errorDialog, v));
            errorDialog.setSecondaryButtonClickListener(v -> dismissSheet(errorDialog, v));
        }
    }

    /**
     * Used by the camera row and by the 1281 grant handler to re-run the check on the UI thread.
     */
    private void runCameraCheckOnUiThread() {
        activity.runOnUiThread(this::checkCameraPermission);
    }

    /**
     * Despite the name, this runs launchFilePicker. It is used by the PDF row and by the 1283
     * grant handler.
     */
    private void runGalleryCheckOnUiThread() {
        activity.runOnUiThread(this::launchFilePicker);
    }

    /**
     * Case-insensitive test for jpg, jpeg or png. Any other extension, such as "heic" or "", makes
     * the image path send the raw bytes instead of re-encoding them.
     */
    private boolean isSupportedImageExtension(String extension) {
        return !TextUtils.isEmpty(extension) &&
                (extension.equalsIgnoreCase("jpg") ||
                        extension.equalsIgnoreCase("jpeg") ||
                        extension.equalsIgnoreCase("png"));
    }

    /**
     * Copies the whole stream in 1 KB chunks. For example, 2500 bytes are read as 1024, 1024 and
     * 452. It returns null when there is no activity, the resolver returns no stream, or an
     * IOException occurs.
     */
    private byte[] readUriBytes(Uri uri) {
        byte[] byteArray = null;
        try {
            if (activity != null) {
                InputStream iStream = activity.getContentResolver().openInputStream(uri);
                if (iStream != null) {
                    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];

                    int len;
                    while ((len = iStream.read(buffer)) != -1) {
                        byteBuffer.write(buffer, 0, len);
                    }
                    byteArray = byteBuffer.toByteArray();
                }
            }
        } catch (IOException e) {
            Logger2.error("Byte conversion error");
        }

        return byteArray;
    }

    /**
     * Blocks on the key-value store for the JSON stored under islanguageSelected and maps it with
     * Gson. An empty stored value makes fromJson return null, the following call throws, and the
     * method returns "". Any other failure gives "" the same way.
     */
    private String getSupportedLanguageId() {
        try {
            String savedLanguage =
                    (String) keyValueStore.retrieveString("islanguageSelected", "").blockingGet();
            LanguageSelection.SupportedLanguages selectedLanguage = gson.fromJson(savedLanguage,
                    LanguageSelection.SupportedLanguages.class);
            return selectedLanguage.getCountrySpecificLocaleId();
        } catch (Exception e) {
            Logger2.debug("Exception thrown while retrieving supported language");
            return "";
        }
    }

    /**
     * Builds {"documentName", "documentSize", "documentBase64String"}. It returns null on a
     * JSONException. With the platform JSONObject, a null documentName removes that key instead of
     * storing null.
     */
    private String buildDocumentPayload(String base64data, int size, String documentName) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("documentName", documentName);
            payload.put("documentSize", size);
            payload.put("documentBase64String", base64data);
        } catch (JSONException e) {
            Logger2.error("JSON payload constructor error");
            return null;
        }

        return payload.toString();
    }

    /**
     * Constructs the three text objects and discards them. execute calls this before every
     * capture, after setDisableChecking and before setSkipChecking.
     */
    public void initDependencies() {
       new KycStringsLoader();
       new ChineseStrings();
       new ChineseTextBundle();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Both fields are refreshed on every call, so later callbacks use the activity that issued
        // the most recent action.
        appContext = cordova.getActivity();
        activity = cordova.getActivity();
        this.callbackContext = callbackContext;
        // Any case of "zh" selects "TC". Other saved values leave the current code unchanged.
        if (SessionPrefs.getInstance(activity.getApplicationContext()).getSavedValue().equalsIgnoreCase("zh")) {
            languageCode = "TC";
        }
        // Without a BaseActivity host, the five dependencies keep their previous values, null if
        // none were set.
        if (activity instanceof BaseActivity) {
            appConfig = ((BaseActivity) activity).getRulesManager();
            baseActivityHelper = ((BaseActivity) activity).getAnalytics();
            analyticsTracker = ((BaseActivity) activity).getConsentStore();
            keyValueStore = ((BaseActivity) activity).getKeyValueStore();
            gson = ((BaseActivity) activity).getGson();
        }
        webView = super.webView;
        // Any host other than LoginActivity is cast to DashboardTabbarActivity, so execute assumes
        // one of these two hosts. Registering this plugin lets the host route activity results
        // here.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).setActivityResultCallback(this);
        } else {
            ((DashboardTabbarActivity) activity).setActivityResultCallback(this);
        }

        // Maps the SDK's availability code: 100 gives GOOGLE_API_OK, 101 gives NO_GYRO_ERROR, and
        // any other value gives GOOGLE_API_ERROR. The reply is {"status": ...}.
        if (action.equalsIgnoreCase("isTLLivenessAvailable")) {
            int result = HkidCaptureApi.isLivenessAvailable(activity);
            String status;
            if (result == 100)
                status = "GOOGLE_API_OK";
            else if (result == 101)
                status = "NO_GYRO_ERROR";
            else
                status = "GOOGLE_API_ERROR";
            JSONObject res = new JSONObject();
            res.put("status", status);
            callbackContext.success(res.toString());
        } else if (action.equalsIgnoreCase("startTelletroSdkDownload")) {
            startSdkDownload();
        } else if (action.equalsIgnoreCase("captureAngleFreeTelletro")) {
            // Defaults are used for absent keys: HKID2018, flow HKID, timeout 4 * 60 = 240, and 3
            // retries. Only the EEPID and CNID flows use maximumRetry.
            JSONObject jsonData = args.getJSONObject(0);
            String docVersion = "HKID2018";
            String offerType = "HKID";
            int timeout = 4 * 60;
            int maximumRetry = 3;

            if (jsonData.has("hkIDCardVersion")) {
                docVersion = jsonData.getString("hkIDCardVersion");
            }
            if (jsonData.has("flowType")) {
                offerType = jsonData.getString("flowType");
            }
            if (jsonData.has("timeout")) {
                timeout = jsonData.getInt("timeout");
            }
            if (jsonData.has("maximumRetry")) {
                maximumRetry = jsonData.getInt("maximumRetry");
            }
            // Order: set the disable flag, initialise the text objects, then turn skip-checking
            // on. All three happen before any startCapture below.
            HkidCaptureApi.setDisableChecking(getDisabledSessionFlag());
            initDependencies();
            HkidCaptureApi.setSkipChecking(true);
            // Stored in the field, so later captures in this instance also use "SC" until a call
            // resets it.
            if (docVersion.equalsIgnoreCase("CNIDEEP") && languageCode.equalsIgnoreCase("TC")) {
                languageCode = "SC";
            }
            // The HKID flow clears the shared image directory before capturing. A card version
            // other than HKID2018 or HKID2003 starts nothing, and the callback is never answered.
            // An unrecognised flowType also starts nothing.
            if (offerType.equalsIgnoreCase("HKID")) {
                HkidCaptureApi.cleanUp(activity, imageDirectory);
                HkidCaptureApi.setAppKey(getHkidLicenseKey()); // [*] AppKey for HKID OCR

                if (docVersion.equalsIgnoreCase("HKID2018")) {
                    HkidCaptureApi.startCapture(activity, imageDirectory, timeout, languageCode, CaptureType.CARD2018, hkid2018RequestCode);
                } else if (docVersion.equalsIgnoreCase("HKID2003")) {
                    HkidCaptureApi.startCapture(activity, imageDirectory, timeout, languageCode, CaptureType.CARD2003, hkid2003RequestCode);
                }

            } else if (offerType.equalsIgnoreCase("SELFIE")) {
                // Code 100, the same value the availability action reports as OK, selects
                // LIVENESS. Any other result falls back to LIVENESSV2. Both use
                // livenessRequestCode.
                if (HkidCaptureApi.isLivenessAvailable(activity) == 100)
                    HkidCaptureApi.startCapture(activity, imageDirectory, timeout, languageCode, CaptureType.LIVENESS, livenessRequestCode);
                else
                    HkidCaptureApi.startCapture(activity, imageDirectory, timeout, languageCode, CaptureType.LIVENESSV2, livenessRequestCode);
            } else if (offerType.equalsIgnoreCase("EEPID")) {
                // The EEP flow sets the key before the retry cap. The CNID flow below sets the cap
                // first. Either way, both are set before startCapture.
                HkidCaptureApi.setAppKey(getEepLicenseKey()); // [*] AppKey for EEP OCR
                HkidCaptureApi.setMaxEepTotalCaptureCount(maximumRetry);
                HkidCaptureApi.startCapture(activity, imageDirectory, timeout, languageCode, CaptureType.CARDEEP, eepRequestCode);
            } else if (offerType.equalsIgnoreCase("CNID")) {
                HkidCaptureApi.setMaxCnidTotalCaptureCount(maximumRetry);
                HkidCaptureApi.setAppKey(getEepLicenseKey());
                HkidCaptureApi.startCapture(activity, imageDirectory, timeout, languageCode, CaptureType.CARDCN, cnRequestCode);
            }
        } else if (action.equalsIgnoreCase("getTelletroInputsParamaters")) {
            String applicationId = "";
            String availableId = "";
            // On LoginActivity any parsing failure still calls handleTelletroInputs, with nulls.
            // The dashboard path below has no catch, so a JSONException leaves execute.
            if (activity instanceof LoginActivity) {
                try {
                    JSONObject jsonData = args.getJSONObject(0);
                    if (jsonData.has("applicationID")) {
                        applicationId = jsonData.getString("applicationID");
                    }
                    if (jsonData.has("UserIdAvailable")) {
                        availableId = jsonData.getString("UserIdAvailable");
                    }
                    ((LoginActivity) activity).handleTelletroInputs(applicationId, availableId);
                } catch (Exception e) {
                    ((LoginActivity) activity).handleTelletroInputs(null, null);
                }

            } else {
                // The dashboard host forwards only applicationID, in bus event 1002.
                // UserIdAvailable is not read on this path, and no reply goes to the callback.
                EventBus eventBus = EventBus.getInstance();
                JSONObject jsonData = args.getJSONObject(0);
                if (jsonData.has("applicationID")) {
                    applicationId = jsonData.getString("applicationID");
                }
                Map<String, Object> payloadData = new HashMap<>();
                payloadData.put("applicationID", applicationId);
                eventBus.post(new BusEvent("fcoDashboardInitialized", 1002, payloadData));
            }

        } else if (action.equalsIgnoreCase("handleFCOTelleTroCompletion")) {
            // On the login host the four fields, each "" when absent, go out in event 902. If the
            // arguments are malformed, handleTelletroInputs(null, null) is called instead.
            if (activity instanceof LoginActivity) {
                try {
                    JSONObject jsonData = args.getJSONObject(0);
                    String status = "";
                    String eventType = "";
                    String cpid = "";
                    String wvid = "";
                    if (jsonData.has("status")) {
                        status = jsonData.getString("status");
                    }
                    if (jsonData.has("eventType")) {
                        eventType = jsonData.getString("eventType");
                    }
                    if (jsonData.has("cpid")) {
                        cpid = jsonData.getString("cpid");
                    }
                    if (jsonData.has("wvid")) {
                        wvid = jsonData.getString("wvid");
                    }
                    EventBus eventBus = EventBus.getInstance();
                    Map<String, Object> payloadData = new HashMap<>();
                    payloadData.put("status", status);
                    payloadData.put("eventType", eventType);
                    payloadData.put("cpid", cpid);
                    payloadData.put("wvid", wvid);
                    eventBus.post(new BusEvent("fco_flow_Initialized", 902, payloadData));
                } catch (Exception e) {
                    ((LoginActivity) activity).handleTelletroInputs(null, null);
                }

            } else if (activity instanceof DashboardTabbarActivity) {
                // On the dashboard host, eleven fields default to "" and are posted in event 1011.
                // The JSON key for the applicant is "applicantId". A host that is neither login
                // nor dashboard does nothing for this action.
                EventBus eventBus = EventBus.getInstance();
                try {
                JSONObject jsonData = args.getJSONObject(0);
                   String status = "";
                   String eventType = "";
                   String cpid = "";
                   String wvid = "";
                   String productName = "";
                   String tradeAppnumber = "";
                   String controlFlowID = "";
                   String faceVStatusCode = "";
                   String documentDetails = "";
                   String signatureCapturedFlag = "";
                   String applicantID = "";
                   if (jsonData.has("status")) {
                       status = jsonData.getString("status");
                   }
                   if (jsonData.has("eventType")) {
                       eventType = jsonData.getString("eventType");
                   }
                   if (jsonData.has("cpid")) {
                       cpid = jsonData.getString("cpid");
                   }
                   if (jsonData.has("wvid")) {
                       wvid = jsonData.getString("wvid");
                   }
                   if (jsonData.has("productName")) {
                       productName = jsonData.getString("productName");
                   }
                   if (jsonData.has("tradeAppnumber")) {
                       tradeAppnumber = jsonData.getString("tradeAppnumber");
                   }
                   if (jsonData.has("controlFlowID")) {
                       controlFlowID = jsonData.getString("controlFlowID");
                   }
                   if (jsonData.has("facialVerificationStatusCode")) {
                       faceVStatusCode = jsonData.getString("facialVerificationStatusCode");
                   }
                   if (jsonData.has("documentDetails")) {
                       documentDetails = jsonData.getString("documentDetails");
                   }
                   if (jsonData.has("signatureCapturedFlag")) {
                       signatureCapturedFlag = jsonData.getString("signatureCapturedFlag");
                   }
                   if (jsonData.has("applicantId")) {
                       applicantID = jsonData.getString("applicantId");
                   }
                   Map<String, Object> payloadData = new HashMap<>();
                   payloadData.put("status", status);
                   payloadData.put("eventType", eventType);
                   payloadData.put("cpid", cpid);
                   payloadData.put("wvid", wvid);
                   payloadData.put("productName", productName);
                   payloadData.put("tradeAppnumber", tradeAppnumber);
                   payloadData.put("controlFlowID", controlFlowID);
                   payloadData.put("facialVerificationStatusCode", faceVStatusCode);
                   payloadData.put("documentDetails", documentDetails);
                   payloadData.put("signatureCapturedFlag", signatureCapturedFlag);
                   payloadData.put("applicantId", applicantID);
                   eventBus.post(new BusEvent("fco_flow_Completed", 1011, payloadData));
               } catch (Exception e) {
                   // Malformed input is ignored; the session refresh and completion event below still run
                }
                // Runs whatever happened above. The bus order is therefore 1011 (when parsing
                // succeeded), 1113, 804, then 1003.
                refreshDvpSession();
                eventBus.post(new BusEvent("fco_flow_CompletionDashboard", 1003));
            }

        } else if (action.equalsIgnoreCase("handleFCODvp")) {
            // Unlike the completion action, these DVP actions have no catch, so missing arguments
            // make getJSONObject throw out of execute. The four fields plus
            // sessionCookieFlag=false are posted as 1113 and then 1004, sharing one map.
            EventBus eventBus = EventBus.getInstance();
            JSONObject jsonData = args.getJSONObject(0);
            String offerId = "";
            String pcode = "";
            String cpid = "";
            String wvid = "";
            if (jsonData.has("offerId")) {
                offerId = jsonData.getString("offerId");
            }
            if (jsonData.has("pcode")) {
                pcode = jsonData.getString("pcode");
            }
            if (jsonData.has("cpid")) {
                cpid = jsonData.getString("cpid");
            }
            if (jsonData.has("wvid")) {
                wvid = jsonData.getString("wvid");
            }
            Map<String, Object> payloadData = new HashMap<>();
            payloadData.put("offerId", offerId);
            payloadData.put("pcode", pcode);
            payloadData.put("cpid", cpid);
            payloadData.put("wvid", wvid);
            payloadData.put("sessionCookieFlag", false);
            eventBus.post(new BusEvent("fcodvpSessionCookieFlag", 1113, payloadData));
            eventBus.post(new BusEvent("fcoDVPInitialized", 1004, payloadData));
        } else if (action.equalsIgnoreCase("handleFCODvpForK")) {
            // Same two events as handleFCODvp, but carrying only segCode and applicationId.
            EventBus eventBus = EventBus.getInstance();
            JSONObject jsonData = args.getJSONObject(0);
            String segCode = "";
            String applicationId = "";
            if (jsonData.has("segCode")) {
                segCode = jsonData.getString("segCode");
            }
            if (jsonData.has("applicationId")) {
                applicationId = jsonData.getString("applicationId");
            }
            Map<String, Object> payloadData = new HashMap<>();
            payloadData.put("applicationId", applicationId);
            payloadData.put("segCode", segCode);
            payloadData.put("sessionCookieFlag", false);
            eventBus.post(new BusEvent("fcodvpSessionCookieFlag", 1113, payloadData));
            eventBus.post(new BusEvent("fcoDVPInitialized", 1004, payloadData));
        } else if (action.equalsIgnoreCase("telletroSdkDownloadProgress")) {
            // Requires a BaseActivity host, because the cast is unchecked. The status is read from
            // the session store under FCO_SDK_DOWNLOADING_STATUS.
            StorageSession storageSession = ((BaseActivity)cordova.getActivity()).getStorageSession();
            Logger2.debug("TelleTro Engine Data Downloader : telletroSdkDownloadProgress() plugin method called...");
            String downloadStatus = (String) storageSession.getStore().get("FCO_SDK_DOWNLOADING_STATUS");
            Logger2.debug("TelleTro Engine Data Downloader : telletroSdkDownloadProgress() plugin method called... = " + downloadStatus);
            // On a case-insensitive success status, the OCR model files are copied from
            // files/telletro/tessdata/idcardocr, if present. The trailing "/" is appended to the
            // path passed.
            if (!TextUtils.isEmpty(downloadStatus) && downloadStatus.equalsIgnoreCase("FCO_SDK_DOWNLOADING_SUCCESS")) {
                File postDownloadedModelPath = new File(activity.getApplicationContext().getFilesDir(), "telletro/tessdata/idcardocr");
                if (postDownloadedModelPath.exists()) {
                    OcrFileCopier.copyModelFilesQuietly(activity.getApplicationContext(), postDownloadedModelPath.getAbsolutePath() + "/");
                }
            }
            // With no status yet, the action tells other components that a progress call arrived
            // (1012 only on the dashboard host, and 909 always). It then waits for 809 events and
            // answers from the store at that time. A non-empty status is answered at once.
            if (TextUtils.isEmpty(downloadStatus)) {
                Logger2.debug("TelleTro Engine Data Downloader : STATUS is empty");
                if (activity instanceof DashboardTabbarActivity) {
                    EventBus.getInstance().post(new BusEvent("fco_flow_sdk_progress_call_received_dvp", 1012));
                }
                EventBus.getInstance().post(new BusEvent("fco_flow_sdk_progress_call_received", 909));
                EventBus.getInstance().observe(BusEvent.class)
                        .filter(TelleTroPlugin::isSdkProgressEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(event -> sendDownloadStatus(storageSession, callbackContext, event));
            } else {
                Logger2.debug("TelleTro Engine Data Downloader : STATUS has value = " + downloadStatus);
                callbackContext.success(downloadStatus);
            }
        } else if (action.equalsIgnoreCase("telletroSdkDownloadStatus")) {
            // Answers synchronously from the shared holder, unlike the progress action. The model
            // copy runs only when the holder reports success, and the status name is sent either
            // way.
            DownloadStatusHolder downloadStatusHolder = DownloadStatusHolder.INSTANCE;
            String downloadStatus = downloadStatusHolder.getStatusName();
            if (downloadStatusHolder.isDownloadSuccess()) {
                File postDownloadedModelPath = new File(activity.getApplicationContext().getFilesDir(), "telletro/tessdata/idcardocr");
                if (postDownloadedModelPath.exists()) {
                    OcrFileCopier.copyModelFilesQuietly(activity.getApplicationContext(), postDownloadedModelPath.getAbsolutePath() + "/");
                }
            }
            callbackContext.success(downloadStatus);
        } else if (action.equalsIgnoreCase("handleFCODvpCrossSell")) {
            // Cross-sell for the CNG flow: four fields, sessionCookieFlag=false and
            // xsellTargetedFlowCNG=true. startCrossSellFlow adds the locale and posts 1113 and
            // 1004.
            JSONObject jsonData = args.getJSONObject(0);
            String segCode = "";
            String pcode = "";
            String cpid = "";
            String wvid = "";
            if (jsonData.has("segCode")) {
                segCode = jsonData.getString("segCode");
            }
            if (jsonData.has("pcode")) {
                pcode = jsonData.getString("pcode");
            }
            if (jsonData.has("cpid")) {
                cpid = jsonData.getString("cpid");
            }
            if (jsonData.has("wvid")) {
                wvid = jsonData.getString("wvid");
            }
            Map<String, Object> payloadData = new HashMap<>();
            payloadData.put("segCode", segCode);
            payloadData.put("pcode", pcode);
            payloadData.put("cpid", cpid);
            payloadData.put("wvid", wvid);
            payloadData.put("sessionCookieFlag", false);
            payloadData.put("xsellTargetedFlowCNG", true);
            startCrossSellFlow(payloadData);
        } else if (action.equalsIgnoreCase("pendingFCONewUrlForK")) {
            // Cross-sell for the K flow: segCode, applicationId, sessionCookieFlag=false and
            // xsellTargetedFlowK=true, sent through the same helper.
            JSONObject jsonData = args.getJSONObject(0);
            String segment = "";
            String applicationId = "";
            if (jsonData.has("segCode")) {
                segment = jsonData.getString("segCode");
            }
            if (jsonData.has("applicationId")) {
                applicationId = jsonData.getString("applicationId");
            }
            Map<String, Object> payloadData = new HashMap<>();
            payloadData.put("sessionCookieFlag", false);
            payloadData.put("segCode", segment);
            payloadData.put("applicationId", applicationId);
            payloadData.put("xsellTargetedFlowK", true);
            startCrossSellFlow(payloadData);
        } else if (action.equalsIgnoreCase("uploadDocumentForIAmSmart") && args != null) {
            // Stores maxSize (default 5000) and every sheet and permission label in fields,
            // because the later camera, picker and permission callbacks read them. The reply comes
            // only after the user picks an option and a document comes back.
            JSONObject jsonObject = args.getJSONObject(0);
            if (jsonObject != null) {
                maxSize = jsonObject.has("maxSize") ? jsonObject.getInt("maxSize") : 5000;
            } else {
                maxSize = 5000;
            }
            String takePhotoBtn = getJsonString(jsonObject, "Btn_drawerTxtPhoto");
            String galleryBtn = getJsonString(jsonObject, "Btn_drawerTxtGallery");
            String pdfBtn = getJsonString(jsonObject, "Btn_drawerTxtPDF");
            cancelButtonText = getJsonString(jsonObject, "Btn_cancelBtn");
            permissionTitle = getJsonString(jsonObject, "permissionTitle");
            permissionDescOne = getJsonString(jsonObject, "permissionDescOne");
            permissionDescTwo = getJsonString(jsonObject, "permissionDescTwo");
            permissionSettingsText = getJsonString(jsonObject, "Btn_permissionSettings");
            etbFlow = "false";
            if (jsonObject.has("ETBFlow")) {
                etbFlow = jsonObject.getString("ETBFlow");
            }

            if (activity != null) {
                // The sheet must be built on the UI thread, because execute may run on a Cordova
                // worker thread.
                activity.runOnUiThread(() -> showPermissionRationale(takePhotoBtn, galleryBtn, pdfBtn));
            }
        } else if (action.equalsIgnoreCase("angleFreeTelletroResult")) {
            // Parses the argument array into an AuthResult and posts it as TELLETRO_AUTH_RESULT in
            // event 3202. Nothing is sent back to the page.
            Map<String, Object> payload = new HashMap<>();
            AuthResult authTelletroResult =
                    IdentityResultParser.INSTANCE.parseResponse(args);
            payload.put("TELLETRO_AUTH_RESULT", authTelletroResult);
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("TELLETRO_RESULT_FLOW", 3202,
                    payload));
        }

        // Every action, including an unknown one, is reported as handled. Several branches never
        // call the callback, so JavaScript must not wait on them: SDK download, completion, the
        // DVP actions, cross-sell and angleFreeTelletroResult.
        return true;
    }

    @SuppressLint("Range")
    public String getFileName(Uri uri) {
        String result = null;
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("content")) {
            // try-with-resources closes the cursor even when the query returns no rows.
            try (Cursor cursor = cordova.getActivity().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("_display_name"));
                }
            }
        }
        if (result == null && uri != null) {
            result = uri.getPath();
            if (result != null) {
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
            }
        }
        return result;
    }

    /*
     Resets the DVP session cookie flag and requests an offer refresh through the web view.
     */
    public void refreshDvpSession() {
        // The cookie flag event goes first, then the refresh request. The dashboard completion
        // path relies on this order before it posts 1003.
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> payloadData = new HashMap<>();
        payloadData.put("sessionCookieFlag", false);
        eventBus.post(new BusEvent("fcodvpSessionCookieFlag", 1113, payloadData));
        eventBus.post(new BusEvent("offer_refresh_via_webview", 804));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // File picker result: the size comes from ImageUtils2.toKilobytes of the raw
                // length, and the bytes are Base64 encoded without line breaks. When reading
                // fails, an empty document with size 0 is still sent, so the page always receives
                // the name.
                if (requestCode == getContentRequestCode && intent != null) {
                    String filename = getFileName(intent.getData());
                    byte[] documentBytes = readUriBytes(intent.getData());
                    int size = 0;

                    String base64Document = null;
                    if (documentBytes != null) {
                        size = (int) ImageUtils2.toKilobytes(documentBytes.length);
                        base64Document = Base64.encodeToString(documentBytes, Base64.NO_WRAP);
                    }

                    if (base64Document != null) {
                        callbackContext.success(buildDocumentPayload(base64Document.trim(), size, filename));
                    } else {
                        callbackContext.success(buildDocumentPayload("", size, filename));
                    }

                } else if (requestCode == pickImageRequestCode && intent != null) {
                    // Image picker result: the format is PNG only for a png extension and JPEG
                    // otherwise. For example, "scan.PNG" gives PNG, while "doc.pdf" keeps JPEG but
                    // is sent as raw bytes because pdf is not a supported image extension.
                    Uri selectedImageUri = intent.getData();
                    String filename = getFileName(selectedImageUri);
                    String extension = getFileExtension(filename);

                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    int size = 0;

                    if (!TextUtils.isEmpty(extension)) {
                        String fewerExt = extension.toLowerCase();
                        format = Bitmap.CompressFormat.JPEG;
                        switch (fewerExt) {
                            case "jpg":
                            case "jpeg":
                                format = Bitmap.CompressFormat.JPEG;
                                break;
                            case "png":
                                format = Bitmap.CompressFormat.PNG;
                                break;
                        }
                    }

                    String base64EncodedImage = "";

                    try {
                        byte[] compressedBytes;
                        // jpg, jpeg and png are decoded with ImageDecoder, which the platform
                        // offers from Android 9, and re-compressed at quality 60 within maxSize by
                        // maxSize. An IOException leaves the image "" and the size 0, and that
                        // empty payload is still sent.
                        if (isSupportedImageExtension(extension)) {
                            Bitmap originalBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(activity.getContentResolver(), selectedImageUri));
                            int quality = 60;
                            compressedBytes = ImageUtils2.compressBitmap(originalBitmap, quality, maxSize, maxSize, format);
                        } else {
                            compressedBytes = readUriBytes(selectedImageUri);
                        }
                        size = (int) ImageUtils2.toKilobytes(compressedBytes.length);
                        base64EncodedImage = Base64.encodeToString(compressedBytes, Base64.NO_WRAP);
                    } catch (IOException e) {
                        if (analyticsTracker != null) {
                            analyticsTracker.onErrorCode("Bitmap compression error");
                        }
                        Logger2.error("Bitmap compression error");
                    }


                    if (base64EncodedImage != null) {
                        callbackContext.success(buildDocumentPayload(base64EncodedImage.trim(), size, filename));
                    } else {
                        callbackContext.success(buildDocumentPayload("", size, filename));
                    }

                } else if (requestCode == ismartRequestCode) {
                    // The iSmart result is read from the CheckImageInfo singleton: label holds the
                    // encoded document, value the size and unit the name. A reply goes out only
                    // when all three are present, as in onIsmartDocumentEvent.
                    String encDoc = CheckImageInfo.getInstance().getLabel();
                    int docSize = (int) CheckImageInfo.getInstance().getValue();
                    String docName = CheckImageInfo.getInstance().getUnit();

                    if (!TextUtils.isEmpty(encDoc) && docSize != 0 && !TextUtils.isEmpty(docName)) {
                        callbackContext.success(buildDocumentPayload(encDoc, docSize, docName));
                    }
                }
                break;

            // TelleTro capture succeeded
            case 1:
                // Capture success: all four outputs start empty, and only those the capture type
                // produces are filled before the combined payload is sent.
                webView.loadUrl("javascript:{console.log('Telletro RESULT_OK');}");
                String frontImage = Constants.UiStringConstants.empty;
                String frontImageWF = Constants.UiStringConstants.empty;
                String metaDataImg = Constants.UiStringConstants.empty;
                String selfieImg = Constants.UiStringConstants.empty;

                // Each card type expects at least three encrypted paths, in the order front, front
                // with flash, then metadata.
                if (requestCode == hkid2003RequestCode) {
                    DataOutputList data = (HkidCardData) HkidCaptureApi.retrieveData(intent);
                    if (data.getEncryptedFilePaths() != null) {
                        frontImage = readFileToString(data.getEncryptedFilePaths().get(0));
                        frontImageWF = readFileToString(data.getEncryptedFilePaths().get(1));
                        metaDataImg = readFileToString(data.getEncryptedFilePaths().get(2));
                    }
                } else if (requestCode == hkid2018RequestCode) {
                    DataOutput2018 data = (HkidCardV2Data) HkidCaptureApi.retrieveData(intent);
                    if (data.getEncryptedFilePaths() != null) {
                        frontImage = readFileToString(data.getEncryptedFilePaths().get(0));
                        frontImageWF = readFileToString(data.getEncryptedFilePaths().get(1));
                        metaDataImg = readFileToString(data.getEncryptedFilePaths().get(2));
                    }
                } else if (requestCode == livenessRequestCode) {
                    // A selfie fills only selfieImg. The image directory is cleaned after reading,
                    // whereas the HKID card flow cleans it before capture.
                    DataOutputLiveness data = HkidCaptureApi.retrieveLivenessData(intent);
                    if (data.getLiveness() != null) {
                        selfieImg = readFileToString(data.getLiveness());
                    }
                    HkidCaptureApi.cleanUp(activity, imageDirectory);
                } else if (requestCode == eepRequestCode) {
                    DataOutputList data = (EepData) HkidCaptureApi.retrieveData(intent);
                    if (data.getEncryptedFilePaths() != null) {
                        frontImage = readFileToString(data.getEncryptedFilePaths().get(0));
                        frontImageWF = readFileToString(data.getEncryptedFilePaths().get(1));
                        metaDataImg = readFileToString(data.getEncryptedFilePaths().get(2));
                    }
                } else if (requestCode == cnRequestCode) {
                    DataOutputList data = (CnidData) HkidCaptureApi.retrieveData(intent);
                    if (data.getEncryptedFilePaths() != null) {
                        frontImage = readFileToString(data.getEncryptedFilePaths().get(0));
                        frontImageWF = readFileToString(data.getEncryptedFilePaths().get(1));
                        metaDataImg = readFileToString(data.getEncryptedFilePaths().get(2));
                    }
                }
                callbackContext.success(buildResultPayload(frontImage, frontImageWF, metaDataImg, selfieImg));
                break;

            // timeout
            case 2:
                // Records TIMEOUT when a tracker exists and replies {"statusCode":"TIMEOUT"}.
                if (analyticsTracker != null)
                    analyticsTracker.onErrorCode("TIMEOUT");
                JSONObject timeoutJSON = new JSONObject();
                try {
                    timeoutJSON.put("statusCode", "TIMEOUT");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callbackContext.success(timeoutJSON.toString());
                break;

            // system error
            case 8:
                // Codes 8, 5, 7 and 6 only record the error and log it to the page console. None
                // of them answers the callback, so JavaScript waiting on a capture gets no reply
                // for these outcomes.
                if (analyticsTracker != null)
                    analyticsTracker.onErrorCode("SYSTEM_ERROR");
                webView.loadUrl("javascript:{console.log('Telletro RESULT_SYSTEM_ERROR');}");
                break;

            // no gravity sensor
            case 5:
                if (analyticsTracker != null)
                    analyticsTracker.onErrorCode("NO_GRAVITY_SENSOR");
                webView.loadUrl("javascript:{console.log('Telletro RESULT_NO_GRAVITY_SENSOR');}");
                break;

            // no mobile vision
            case 7:
                if (analyticsTracker != null)
                    analyticsTracker.onErrorCode("NO_MOBILE_VISION");
                webView.loadUrl("javascript:{console.log('Telletro RESULT_NO_MOBILE_VISION');}");
                break;

            // no Google Play services
            case 6:
                if (analyticsTracker != null)
                    analyticsTracker.onErrorCode("NO_GOOGLE_PLAY_SERVICES");
                webView.loadUrl("javascript:{console.log('Telletro RESULT_NO_GOOGLE_PLAY_SERVICES');}");
                break;

            // permission denied
            case 4:
                // Permission denial inside the capture SDK is reported as
                // {"statusCode":"PERMISSION_DENIED"}. This is separate from this class's own
                // 1281–1283 requests.
                if (analyticsTracker != null)
                    analyticsTracker.onErrorCode("PERMISSION_DENIED");
                JSONObject permissionErrorJS = new JSONObject();
                try {
                    permissionErrorJS.put("statusCode", "PERMISSION_DENIED");
                } catch (JSONException e) {
                    Logger2.error(e.getMessage());
                }
                callbackContext.success(permissionErrorJS.toString());
                break;

            // invalid ID card
            case 3:
                // Logs to the console first, records INVALIDIDCARD, then replies with that status
                // code.
                webView.loadUrl("javascript:{console.log('Telletro RESULT_INVALID_ID_CARD');}");
                if (analyticsTracker != null)
                    analyticsTracker.onErrorCode("INVALIDIDCARD");
                JSONObject invalidCardJSON = new JSONObject();
                try {
                    invalidCardJSON.put("statusCode", "INVALIDIDCARD");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callbackContext.success(invalidCardJSON.toString());
                break;

            // OCR failure, with the SDK's error details as metadata
            case 9:
                // Replies {"statusCode":"OCR","telletroData":{"metaData": ...}}, with metaData
                // taken from the returned intent's "tlk.card.error" extra.
                if (analyticsTracker != null)
                    analyticsTracker.onErrorCode("OCR");
                JSONObject errorJS = new JSONObject();
                try {
                    errorJS.put("statusCode", "OCR");
                    JSONObject objTelletro = new JSONObject();
                    // A missing "tlk.card.error" extra leaves metaData out of telletroData.
                    objTelletro.put("metaData", intent.getStringExtra("tlk.card.error"));
                    errorJS.put("telletroData", objTelletro);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callbackContext.success(errorJS.toString());
                break;

            default:
                // RESULT_CANCELED and any unlisted SDK code end here without a reply.
                break;
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        switch (requestCode) {
            case 1281:
                // Checks the first grant and, when a second result exists, the second as well.
                // Below Android 13 these are the leading entries of getRequiredPermissions. From
                // 13 on there is only CAMERA.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    runCameraCheckOnUiThread();

                } else {
                    String missingPermission = getMissingPermission();
                    // shouldShowRequestPermissionRationale is false once the user has chosen not
                    // to be asked again. In that case the error sheet offers the settings page
                    // instead of another system prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, missingPermission)) {
                        cordova.requestPermissions(this, 1281, getRequiredPermissions());
                    } else {
                        showErrorSheet(permissionTitle, permissionDescOne, permissionDescTwo, permissionSettingsText, cancelButtonText);
                    }
                }
                break;

            case 1283:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    runGalleryCheckOnUiThread();

                } else {
                    // File picker denial: the re-request here asks only for READ_EXTERNAL_STORAGE,
                    // under the same code 1283.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                        cordova.requestPermissions(this, 1283, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        showErrorSheet(permissionTitle, permissionDescOne, permissionDescTwo, permissionSettingsText, cancelButtonText);
                    }
                }
                break;

            case 1282:
                // Image picker grant reopens launchImagePicker. A denial either asks again for the
                // storage set or shows the settings sheet.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchImagePickerOnUiThread();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                        cordova.requestPermissions(this, 1282, PermissionUtils.getStoragePermissions());
                    } else {
                        showErrorSheet(permissionTitle, permissionDescOne, permissionDescTwo, permissionSettingsText, cancelButtonText);
                    }
                }
                break;
        }
    }
}
