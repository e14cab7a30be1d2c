/*
 * Bridges web-page calls to native PDF handling: execute maps each action name to a path that
 * either packs its arguments into a Bundle or Intent and opens a fragment or activity, or saves a
 * file. CookieDownloadTask fetches a URL with the session cookie and opens the result in an
 * external viewer, while PdfDownloadTask saves into app storage, copies into the shared Downloads
 * collection and posts a notification. The base64 path decodes into app storage and notifies
 * directly. Below API 33 without storage permission, both save paths first ask for permission and
 * resume from onRequestPermissionResult by request code. Static url, gWebView and mCallbackContext
 * hold values from the most recent call that set them, and instance fields carry the file name and
 * toast texts into the tasks.
 */
package com.renvetro.mobile.pt3;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import app.logging2.Logger2;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.MultiplePDFUrlFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFTncFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFUrlFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.util.BASE64Decoder;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova plugin class; one instance serves all actions, so fields written by one execute call are
 * visible to later calls and to tasks started by earlier ones.
 */
public class PDFDownloaderPlugin extends CordovaPlugin {

    /**
     * Host activity captured on every execute call; static, so it holds whichever activity made
     * the most recent call.
     */
    public static Activity me;
    /**
     * Latest SessionTimer started by an M63 action; each such call replaces the reference with a
     * new timer.
     */
    public static SessionTimer countDown;
    /**
     * URL of the most recent download or URL-based open; startUrlDownload reads it when the
     * background download begins.
     */
    public static String url = "";
    /**
     * Base64 PDF text from showPDF, showPDFWithConfirmation and m63openPDF, placed in a public
     * static field instead of the Intent; this class only writes it.
     */
    public static String base64 = "";
    /**
     * Base64 payload of downloadPdfBase64, decoded by writeBase64ToFile either at once or after
     * the permission round trip.
     */
    private String base64Data = "";
    /**
     * Request code telling onRequestPermissionResult to resume the URL download after a grant.
     */
    private static final int READ_WRITE_PERMISSION_CHECK = 12300;
    /**
     * Request code telling onRequestPermissionResult to resume the base64 write after a grant.
     */
    private static final int READ_WRITE_PERMISSION_CHECK_BASE64 = 12301;
    /**
     * Returned by execute; each recognised action sets it to true, and Cordova treats a false
     * return as an unknown action.
     */
    boolean handled = false;
    /**
     * File written in app-specific external storage by either save path; the notification opens it
     * when no Downloads URI is given.
     */
    private File pdfFile;
    /**
     * Notification title text for m63DownloadPdf and downloadPdfBase64; replaced by a string
     * resource for locales containing "zh".
     */
    private String successText = "";
    /**
     * Toast text that PdfDownloadTask shows when the download fails.
     */
    private String errorText = "";
    /**
     * Name of the saved file; set by downloadPdfBase64 or by PdfDownloadTask, reduced by
     * baseFileName before use, and shown in the notification title.
     */
    private String fileName = "";

    /**
     * WebView that sendJavascript posts to; set by the download and open actions, and
     * sendJavascript sends nothing while it is null.
     */
    public static CordovaWebView gWebView;
    /**
     * Callback of the most recent execute call; the async save paths and the permission handler
     * resolve it later, so a newer call receives their result.
     */
    public static CallbackContext mCallbackContext;
    /**
     * Base64 PDF from openPDFGM, held statically like base64; this class only writes it.
     */
    public static String pdfBase64Data = "";

    /**
     * Dispatches on the action name. Most branches compare ignoring case, but showPDF,
     * showPDFWithConfirmation and showDocuments need exact case. Argument positions are fixed per
     * action; getString, getBoolean and getJSONObject throw JSONException for a missing index,
     * which propagates to Cordova, while optString, optLong and optBoolean fall back to defaults.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Registers this plugin as the activity-result callback only when the host is a
        // DashboardTabbarActivity or LoginActivity; other hosts are left unregistered.
        me = cordova.getActivity();
        if (me instanceof DashboardTabbarActivity) {
            ((DashboardTabbarActivity) me).setActivityResultCallback(this);
        } else if (me instanceof LoginActivity) {
            ((LoginActivity) me).setActivityResultCallback(this);
        }
        // Stored before dispatch so branches that finish asynchronously resolve this call's
        // callback.
        mCallbackContext = callbackContext;

        // download: fetches the URL with only the JSESSIONID cookie and opens it in an external
        // app; the page is blocked and unblocked through sendJavascript, and the callback is not
        // resolved by this branch.
        if (action.equalsIgnoreCase("download")) {
            gWebView = webView;

            url = args.getString(0);
            // Starts the task from a Cordova pool thread; any exception thrown while starting it
            // is caught and ignored.
            cordova.getThreadPool().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        new CookieDownloadTask().execute(url);
                    } catch (Exception e) {

                    }
                }

            });
            handled = true;
        } else if (action.equalsIgnoreCase("openPDF")) {
            gWebView = webView;
            // Cookie string the WebView holds for GMPAppUtils.URL_LAUNCH, handed to the fragment;
            // CookieManager returns null when none is stored.
            String cookie = CookieManager.getInstance().getCookie(GMPAppUtils.URL_LAUNCH);

            // openPDF: fourteen required strings at indexes 0 to 13, plus optional flags at 14 and
            // 15, become PDFViewFragment arguments.
            url = args.getString(0);
            String header = args.getString(1);
            String progress = args.getString(2);
            String fileDownloadSuccessToast = args.getString(3);
            String fileDownloadErrToast = args.getString(4);
            String downloadSpeedbumpNeeded = args.getString(5);
            String downloadSpeedbumpHeader = args.getString(6);
            String downloadSpeedbumpText = args.getString(7);
            String downloadSpeedbumpOKText = args.getString(8);
            String downloadSpeedbumpCancelText = args.getString(9);
            String deniedTitle = args.getString(10);
            String deniedMessage = args.getString(11);
            String deniedCancel = args.getString(12);
            String deniedSettings = args.getString(13);
            // Index 14 counts as true only for the text "true" in any case; a missing index throws
            // inside the try and leaves false.
            boolean forM63 = false;
            try {
                forM63 = args.getString(14).equalsIgnoreCase("true");
            } catch (Exception e) {
            }
            // A missing or non-boolean value at index 15 leaves isNPS false.
            boolean isNPS = false;
            try{
                isNPS = args.getBoolean(15);
            }catch (Exception e) {

            }
            Bundle bundle = new Bundle();
            bundle.putString("cookie", cookie);
            bundle.putString("header", header);
            bundle.putString("progress", progress);
            bundle.putString("fileDownloadSuccessToast", fileDownloadSuccessToast);
            bundle.putString("fileDownloadErrToast", fileDownloadErrToast);
            bundle.putString("downloadSpeedbumpNeeded", downloadSpeedbumpNeeded);
            bundle.putString("downloadSpeedbumpHeader", downloadSpeedbumpHeader);
            bundle.putString("downloadSpeedbumpText", downloadSpeedbumpText);
            bundle.putString("downloadSpeedbumpOKText", downloadSpeedbumpOKText);
            bundle.putString("downloadSpeedbumpCancelText", downloadSpeedbumpCancelText);
            bundle.putString("deniedTitle", deniedTitle);
            bundle.putString("deniedMessage", deniedMessage);
            bundle.putString("deniedCancel", deniedCancel);
            bundle.putString("deniedSettings", deniedSettings);
            bundle.putBoolean("forM63", forM63);
            bundle.putString("uri", url);
            bundle.putBoolean("isNPS",isNPS);
            // Assumes the host activity is a BaseActivity; any other type throws
            // ClassCastException. The fragment is added over R.id.fragment_container and pushed on
            // the back stack so Back removes it.
            FragmentTransaction transaction = ((BaseActivity) cordova.getActivity()).getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, PDFViewFragment.newInstance(bundle), PDFViewFragment.class.getSimpleName());
            transaction.addToBackStack(PDFViewFragment.class.getSimpleName());
            transaction.commit();
            handled = true;
        }
        else if (action.equals("showPDF")) {
            // showPDF: the base64 text goes into the static field, and the other seven arguments
            // travel as extras to Base64PDFViewActivity.
            base64 = args.getString(0);
            String title = args.getString(1);
            String deniedTitle = args.getString(2);
            String deniedMetg = args.getString(3);
            String deniedCancel = args.getString(4);
            String deniedSettings = args.getString(5);
            boolean showNativeHeader = args.getBoolean(6);
            boolean hideRightIcon = args.getBoolean(7);


            Bundle extras = new Bundle();
            extras.putString("title", title);
            extras.putString("deniedTitle", deniedTitle);
            extras.putString("deniedMessage", deniedMetg);
            extras.putString("deniedCancel", deniedCancel);
            extras.putString("deniedSettings", deniedSettings);
            extras.putBoolean("showNativeHeader", showNativeHeader);
            extras.putBoolean("hideRightIcon", hideRightIcon);

            Intent intent = new Intent(cordova.getActivity().getApplicationContext(), Base64PDFViewActivity.class);
            intent.putExtras(extras);
            // Reports success before starting the activity, so the page continues whether or not
            // the viewer opens.
            callbackContext.success();

            cordova.getActivity().startActivity(intent);
            handled = true;

        }
        else if (action.equals("showPDFWithConfirmation")) {
            // showPDFWithConfirmation: indexes 0 to 5, 10 and 11 are required, 12 onward optional;
            // indexes 6 to 9 are not read by this branch.
            base64 = args.getString(0);
            String title = args.getString(1);
            String deniedTitle = args.getString(2);
            String deniedMetg = args.getString(3);
            String deniedCancel = args.getString(4);
            String deniedSettings = args.getString(5);
            String confirmationMsg = args.getString(10);
            String pdfDescriptionText = args.getString(11);
            String pdfShareArialLabel = args.optString(12);
            String pdfShareRoleLabel = args.optString(13);
            String pdfCloseArialLabel = args.optString(14);
            String pdfCloseRoleLabel = args.optString(15);
            String headerRoleLabel = args.optString(16);
            String flowName = args.optString(17);
            String disclaimer1 = args.optString(18);
            String disclaimer2 = args.optString(19);

            // optBoolean gives false when index 20 is missing or not a boolean.
            boolean isRelaseTwoEnabled = args.optBoolean(20);
            // optString renders a JSON null as the text "null"; replace turns that into an empty
            // string before it reaches the activity.
            String leftIconLabel = args.optString(21).replace("null","");
            String rightIconLabel = args.optString(22).replace("null","");
            String termsText = args.optString(23).replace("null","");
            String termsLink = args.optString(24).replace("null","");
            String termsIcon = args.optString(25).replace("null","");
            String flowType = args.optString(26).replace("null","");

            Bundle extras = new Bundle();
            extras.putString("title", title);
            extras.putString("deniedTitle", deniedTitle);
            extras.putString("deniedMessage", deniedMetg);
            extras.putString("deniedCancel", deniedCancel);
            extras.putString("deniedSettings", deniedSettings);
            extras.putString("confirmationMessage", confirmationMsg);
            extras.putString("pdfDescriptionText",pdfDescriptionText);
            extras.putString("pdfShareArialabel",pdfShareArialLabel);
            extras.putString("pdfShareRoleLabel",pdfShareRoleLabel);
            extras.putString("pdfCloseArialabel",pdfCloseArialLabel);
            extras.putString("pdfCloseRoleLabel",pdfCloseRoleLabel);
            extras.putString("headerRoleLabel",headerRoleLabel);
            extras.putString("disclaimerOneLabel",disclaimer1);
            extras.putString("disclaimerTwoLabel",disclaimer2);
            extras.putBoolean("enhancedConfirmationEnabled",isRelaseTwoEnabled);
            extras.putString("leftIconLabel",leftIconLabel);
            extras.putString("rightIconLabel",rightIconLabel);
            extras.putString("termsText",termsText);
            extras.putString("termsLink",termsLink);
            extras.putString("termsIcon",termsIcon);
            extras.putString("flowType",flowType);

            // Adds the parentalControlUpgrade extra only when the flow name equals "Parental
            // Control Upgrade" ignoring case; any other name adds nothing.
            if(!TextUtils.isEmpty(flowName) && flowName.equalsIgnoreCase("Parental Control Upgrade")){
                extras.putString("parentalControlUpgrade",flowName);
            }

            Intent intent = new Intent(cordova.getActivity().getApplicationContext(), Base64PDFWithConfirmationActivity.class);
            intent.putExtras(extras);

            cordova.getActivity().startActivity(intent);
            handled = true;

        }
        else if (action.equals("showDocuments")) {

            // showDocuments: twelve required strings become PDFUrlFragment arguments; the fragment
            // slides in with slide_up and out with slide_down.
            String title = args.getString(0);
            String documentUrl = args.getString(1);
            String documentTitle = args.getString(2);
            String doneButtonText = args.getString(3);
            String noteTitle = args.getString(4);
            String noteText = args.getString(5);
            String noteButtonCancel = args.getString(6);
            String noteButtonOK = args.getString(7);
            String deniedTitle = args.getString(8);
            String deniedMessage = args.getString(9);
            String deniedCancel = args.getString(10);
            String deniedSettings = args.getString(11);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("documentUrl", documentUrl);
            bundle.putString("documentTitle", documentTitle);
            bundle.putString("doneButtonText", doneButtonText);
            bundle.putString("noteTitle", noteTitle);
            bundle.putString("noteText", noteText);
            bundle.putString("noteButtonCancel", noteButtonCancel);
            bundle.putString("noteButtonOK", noteButtonOK);
            bundle.putString("deniedTitle", deniedTitle);
            bundle.putString("deniedMessage", deniedMessage);
            bundle.putString("deniedCancel", deniedCancel);
            bundle.putString("deniedSettings", deniedSettings);
            FragmentTransaction transaction = ((BaseActivity) cordova.getActivity()).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_up,R.anim.slide_down);
            transaction.add(R.id.fragment_container, PDFUrlFragment.newInstance(bundle), PDFUrlFragment.class.getSimpleName());
            // The back-stack entry is named after PDFViewFragment, so back-stack lookups by that
            // name also match this entry.
            transaction.addToBackStack(PDFViewFragment.class.getSimpleName());
            transaction.commit();
            handled = true;
        }
        else if(action.equalsIgnoreCase("m63openPDF")) {

            // m63openPDF: index 0 is base64 text, index 1 an options object, index 2 an optional
            // boolean; the branch starts a session timer and M63PDFViewActivity.
            gWebView = webView;
            String cookie = CookieManager.getInstance().getCookie(GMPAppUtils.URL_LAUNCH);

            base64 = args.getString(0);
            JSONObject m63PDFData = args.getJSONObject(1);
            boolean isNPS = false;
            try{
                isNPS = args.getBoolean(2);
            }catch (Exception e) {

            }

            // Session length in milliseconds, 360000 (six minutes) when absent; the warning comes
            // one minute earlier, so the default gives warningTime 300000.
            long sessionTimeOut = m63PDFData.optLong("sessionTimer",360000);
            long warningTime =sessionTimeOut-60000;
            String isMRC = m63PDFData.optString("isMRC","no");

            JSONObject sessionParams = m63PDFData.optJSONObject("sessionParameters");

            // A default object supplies the popup strings when none is sent; a supplied object
            // must contain all four popup keys, since getString below throws for a missing one.
            if(sessionParams == null) {
                sessionParams = new JSONObject();
                sessionParams.put("popupTimeout", 360000);
                sessionParams.put("popupTitle", "Session");
                sessionParams.put("popupMessage", "Session about to expire. Extend?");
                sessionParams.put("popupOkMessage", "OK");
                sessionParams.put("popupCancelMessage", "Cancel");
            }

            // Counts down sessionTimeOut with 1000 ms ticks; its onFinish closes the M63 viewer
            // when the host type and flag match.
            countDown = new SessionTimer(sessionTimeOut, 1000);
            countDown.start();
            Intent intent = new Intent(cordova.getActivity().getApplicationContext(), M63PDFViewActivity.class);
            intent.putExtra("header", m63PDFData.optString("pdfHeaderLabel"));
            intent.putExtra("pdfName", m63PDFData.optString("pdfFileName"));
            intent.putExtra("pdfSpeedbumpNeeded", m63PDFData.optBoolean("pdfSpeedbumpNeeded"));
            intent.putExtra("pdfSpeedbumpTitleText", m63PDFData.optString("pdfSpeedbumpTitleText"));
            intent.putExtra("pdfSpeedbumpCancelText", m63PDFData.optString("pdfSpeedbumpCancelText"));
            intent.putExtra("pdfSpeedbumpOKText", m63PDFData.optString("pdfSpeedbumpOKText"));
            intent.putExtra("pdfSpeedbumpText", m63PDFData.optString("pdfSpeedbumpText"));
            intent.putExtra("cookie", cookie);
            intent.putExtra("warningTime", warningTime);
            intent.putExtra("isMRC", isMRC);
            intent.putExtra("popupTitle",sessionParams.getString("popupTitle"));
            intent.putExtra("popupMessage",sessionParams.getString("popupMessage"));
            intent.putExtra("popupOkMessage", sessionParams.getString("popupOkMessage"));
            intent.putExtra("popupCancelMessage",sessionParams.getString("popupCancelMessage"));
            // Accessibility labels are added only when their key is present, so otherwise the
            // activity receives no such extra at all.
            if(m63PDFData.has("backAriaLabel")) {
                intent.putExtra("backAriaLabel", m63PDFData.getString("backAriaLabel"));
            }
            if(m63PDFData.has("downloadArialabel")) {
                intent.putExtra("downloadArialabel", m63PDFData.getString("downloadArialabel"));
            }
            if(m63PDFData.has("headerRoleLabel")) {
                intent.putExtra("headerRoleLabel", m63PDFData.getString("headerRoleLabel"));
            }

            intent.putExtra("isNPS", isNPS);
            // Sets the shared GlobalPhoneActivity.isOtherActivity flag before launching the M63
            // activity.
            GlobalPhoneActivity.isOtherActivity=true;
            cordova.getActivity().startActivity(intent);
            handled = true;

        }
        else if (action.equalsIgnoreCase("m63openPDFUrl")) {
            gWebView = webView;
            String cookie = CookieManager.getInstance().getCookie(GMPAppUtils.URL_LAUNCH);

            // m63openPDFUrl: the same fourteen strings and flag as openPDF, followed by session
            // length, isMRC, session parameters and an accessibility label string at indexes 15 to
            // 18; opens M63PDFUrlViewActivity.
            url = args.getString(0);
            String header = args.getString(1);
            String progress = args.getString(2);
            String fileDownloadSuccessToast = args.getString(3);
            String fileDownloadErrToast = args.getString(4);
            String downloadSpeedbumpNeeded = args.getString(5);
            String downloadSpeedbumpHeader = args.getString(6);
            String downloadSpeedbumpText = args.getString(7);
            String downloadSpeedbumpOKText = args.getString(8);
            String downloadSpeedbumpCancelText = args.getString(9);
            String deniedTitle = args.getString(10);
            String deniedMessage = args.getString(11);
            String deniedCancel = args.getString(12);
            String deniedSettings = args.getString(13);
            boolean isForM63 = false;
            try {
                isForM63 = args.getString(14).equalsIgnoreCase("true");
            } catch (Exception e) {

            }

            // optLong falls back to 360000 ms when index 15 is missing or not numeric; e.g. 600000
            // gives warningTime 540000.
            long sessionTimeOut = args.optLong(15,360000);
            long warningTime =sessionTimeOut-60000;
            String isMRC = args.optString(16);

            // Same rule as m63openPDF: the default applies only when index 17 holds no object, and
            // a supplied object needs all four popup keys.
            JSONObject sessionParams = args.optJSONObject(17);

            if(sessionParams == null) {
                sessionParams = new JSONObject();
                sessionParams.put("popupTimeout", 360000);
                sessionParams.put("popupTitle", "Session");
                sessionParams.put("popupMessage", "Session about to expire. Extend?");
                sessionParams.put("popupOkMessage", "OK");
                sessionParams.put("popupCancelMessage", "Cancel");
            }

            // optString stringifies whatever sits at index 18, so a JSON object arrives in the
            // bundle as its JSON text.
            String a11yLabelsObj = args.optString(18);


            Bundle bundle = new Bundle();
            // URLs containing any of these three substrings get no cookie in the bundle; all
            // others carry it.
            if (url.contains("wealth-management/pdf/e-fx-disclaimer.pdf") ||
                    url.contains("consumer/info/terms_and_conditions.htm") ||
                    url.contains("CUKL-UKC-Acme-Global-Wallet-Mobile-Terms.pdf")) {
                Logger2.debug("JSESSIONID not required" + url );
            } else {
                bundle.putString("cookie", cookie);
            }
            bundle.putString("header", header);
            bundle.putString("progress", progress);
            bundle.putString("fileDownloadSuccessToast", fileDownloadSuccessToast);
            bundle.putString("fileDownloadErrToast", fileDownloadErrToast);
            bundle.putString("downloadSpeedbumpNeeded", downloadSpeedbumpNeeded);
            bundle.putString("downloadSpeedbumpHeader", downloadSpeedbumpHeader);
            bundle.putString("downloadSpeedbumpText", downloadSpeedbumpText);
            bundle.putString("downloadSpeedbumpOKText", downloadSpeedbumpOKText);
            bundle.putString("downloadSpeedbumpCancelText", downloadSpeedbumpCancelText);
            bundle.putString("deniedTitle", deniedTitle);
            bundle.putString("deniedMessage", deniedMessage);
            bundle.putString("deniedCancel", deniedCancel);
            bundle.putString("deniedSettings", deniedSettings);
            bundle.putBoolean("forM63", isForM63);
            bundle.putLong("warningTime",warningTime);
            bundle.putString("isMRC",isMRC);
            bundle.putString("popupTitle",sessionParams.getString("popupTitle"));
            bundle.putString("popupMessage",sessionParams.getString("popupMessage"));
            bundle.putString("popupOkMessage", sessionParams.getString("popupOkMessage"));
            bundle.putString("popupCancelMessage",sessionParams.getString("popupCancelMessage"));
            bundle.putString("a11yLabelsObj",a11yLabelsObj);

            // Starts a fresh session timer exactly as m63openPDF does.
            countDown = new SessionTimer(sessionTimeOut, 1000);
            countDown.start();

            Intent intent = new Intent(cordova.getActivity().getApplicationContext(), M63PDFUrlViewActivity.class);
            // The URL travels as Intent data; the bundle carries everything else.
            intent.setData(Uri.parse(url));
            intent.putExtras(bundle);
            GlobalPhoneActivity.isOtherActivity=true;
            cordova.getActivity().startActivity(intent);
            handled = true;
        }
        else if (action.equalsIgnoreCase("openPDFGM")) {
            gWebView = webView;
            String cookie = CookieManager.getInstance().getCookie(GMPAppUtils.URL_LAUNCH);

            // openPDFGM: base64 text goes into static pdfBase64Data, and six strings plus the
            // cookie become GMPDFViewActivity extras.
            pdfBase64Data = args.getString(0);
            String header = args.getString(1);
            String footer = args.getString(2);
            String to = args.getString(3);
            String subject = args.getString(4);
            String content = args.getString(5);
            String pdfName = args.getString(6);
            Intent intent = new Intent(cordova.getActivity().getApplicationContext(), GMPDFViewActivity.class);

            intent.putExtra("header", header);
            intent.putExtra("footer", footer);
            intent.putExtra("to", to);
            intent.putExtra("subject", subject);
            intent.putExtra("content", content);
            intent.putExtra("pdfName", pdfName);
            intent.putExtra("cookie", cookie);

            cordova.getActivity().startActivity(intent);

            handled = true;
        }
        else if (action.equalsIgnoreCase("m63DownloadPdf")) {
            // m63DownloadPdf: reads url and both toast texts from the object at index 0, then
            // downloads at once or after the storage permission flow.
            JSONObject obj = args.getJSONObject(0);
            if (obj != null) {
                url = obj.optString("url");
                successText = obj.optString("downloadSuccessText");
                errorText = obj.optString("downloadErrorText");

                // Storage permission is asked only below API 33 (TIRAMISU); there, a BaseActivity
                // host with permission descriptions enabled shows explanatory content first,
                // otherwise the system prompt appears directly. Either way the answer arrives in
                // onRequestPermissionResult under READ_WRITE_PERMISSION_CHECK.
                if (!cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ) {
                    if (cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) cordova.getActivity()).getViewModel(), ((BaseActivity) cordova.getActivity()).getNetworkHelper())) {
                        GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getFeatureFlags(), ((BaseActivity) cordova.getActivity()).getViewModel(), this::handleDownloadPermissionDescription);
                    } else {
                        requestDownloadPermission();
                    }
                } else {
                    // permission granted or not needed on this SDK, so handle the download normally
                    startPdfDownload();
                }
            }
            handled = true;
        }
        else if("openMultiplePDF".equalsIgnoreCase(action)) {
            // openMultiplePDF: passes the whole argument array to MultiplePDFUrlFragment as one
            // JSON string under mutualFundInfo.
            Bundle bundle = new Bundle();
            bundle.putString("mutualFundInfo",args.toString());

            FragmentTransaction transaction = ((BaseActivity)cordova.getActivity()).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_up,R.anim.slide_down);
            // The tag uses PDFUrlFragment's name and the back-stack entry PDFViewFragment's, so
            // lookups by either name also find this fragment.
            transaction.add(R.id.fragment_container, MultiplePDFUrlFragment.newInstance(bundle), PDFUrlFragment.class.getSimpleName());
            transaction.addToBackStack(PDFViewFragment.class.getSimpleName());
            transaction.commit();

            handled = true;
        }
        else if("openEWalletPDF".equalsIgnoreCase(action)) {
            // openEWalletPDF: title, documentUrl and agreeButtonText from the object at index 0 go
            // to PDFTncFragment; missing keys become empty strings.
            JSONObject obj = args.getJSONObject(0);
            if (obj != null) {
                JSONObject mutualFundsJsonObject = args.optJSONObject(0);
                String title = mutualFundsJsonObject.optString("title");
                String documentUrl = mutualFundsJsonObject.optString("documentUrl");
                String agreeButtonText = mutualFundsJsonObject.optString("agreeButtonText");

                Bundle bundle = new Bundle();
                bundle.putString("title",title);
                bundle.putString("documentUrl", documentUrl);
                bundle.putString("agreeButtonText",agreeButtonText);
                // The fragment is shown only when the host is a BaseActivity; otherwise nothing
                // opens, yet the action still counts as handled.
                if(cordova.getActivity() instanceof BaseActivity) {
                    FragmentTransaction transaction = ((BaseActivity) cordova.getActivity()).getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
                    transaction.add(R.id.fragment_container, PDFTncFragment.newInstance(bundle), PDFTncFragment.class.getSimpleName());
                    transaction.addToBackStack(PDFTncFragment.class.getSimpleName());
                    transaction.commit();
                }
            }
            handled = true;
        }else if(action.equalsIgnoreCase("downloadPdfBase64")) {
            // downloadPdfBase64: optJSONObject returns null for a missing or non-object argument,
            // and then nothing is written though the action is still handled.
            JSONObject obj = args.optJSONObject(0);
            if(obj!=null){
                // pdfName defaults to a fixed file name when absent.
                fileName = obj.optString("pdfName","acme_estatement.pdf");
                base64Data = obj.optString("pdfBase64Data");
                successText = obj.optString("downloadSuccessText");
                errorText = obj.optString("downloadErrorText");

                // Same permission rule as m63DownloadPdf, but resuming under
                // READ_WRITE_PERMISSION_CHECK_BASE64 so a grant leads to writeBase64ToFile instead
                // of a URL download.
                if(!cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ) {
                    if(cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity)cordova.getActivity()).getViewModel(), ((BaseActivity)cordova.getActivity()).getNetworkHelper())){
                        GMPAppUtils.getPermissionPopupContent(
                                ((BaseActivity) cordova.getActivity()).getFeatureFlags(),
                                ((BaseActivity)cordova.getActivity()).getViewModel(),
                                this::handleBase64PermissionDescription);
                    }else 
                        requestBase64Permission();
                }else{
                    // permission granted or not needed on this SDK, so handle the download normally
                    writeBase64ToFile();
                }
            }
            handled = true;
        }
        return handled;
    }
    /**
     * Decodes base64Data into a file, posts the completion notification and resolves
     * mCallbackContext; exceptions are logged through Logger2.
     */
    private void writeBase64ToFile(){
        OutputStream out = null;
        FileOutputStream fos = null;
        // Create the file in the app's external files folder
        fileName = baseFileName(fileName, "acme_estatement.pdf");
        pdfFile = new File(cordova.getActivity().getExternalFilesDir(null),fileName);
        try {

            // An earlier file of the same name is removed and recreated before writing.
            if(pdfFile.exists()){
                pdfFile.delete();
            }

            pdfFile.createNewFile();
            fos = new FileOutputStream(pdfFile);
            out = new BufferedOutputStream(fos);

            // Decodes the whole payload in memory before anything is written.
            byte[] data = new BASE64Decoder().decodeBuffer(base64Data);

            out.write(data);
            out.flush();
            // A null URI makes the notification open the file through FileProvider; this path does
            // not copy into Downloads.
            notifyDownloadComplete(null);
            mCallbackContext.success();
        }catch (Exception e){
            Logger2.error(e.getMessage());
        }finally{
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger2.error(e.getMessage());
                }
            }
            if(out!=null){
                try {
                    out.close();
                } catch (Exception e) {
                    Logger2.error(e.getMessage());
                }
            }
        }

    }

    /**
     * Returns the last path component of name, or fallback when name is null, empty, "." or "..".
     * E.g. "a/b/report.pdf" gives "report.pdf", while ".." gives fallback.
     */
    private static String baseFileName(String name, String fallback) {
        String base = name == null ? "" : new File(name).getName();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return fallback;
        }
        return base;
    }

    /**
     * Wraps file in a content URI from the FileProvider whose authority is the package name plus
     * ".uri.provider"; that authority must match a provider declared for the app and the file must
     * lie in a path it exposes, or getUriForFile throws IllegalArgumentException. The intent
     * grants read access to the receiving app.
     */
    private Intent buildViewIntent(File file, String mimeType) {
        Uri path = FileProvider.getUriForFile(cordova.getActivity().getApplicationContext(),
                cordova.getActivity().getPackageName() + ".uri.provider", file);
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(path, mimeType);
        view.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return view;
    }

    /**
     * Moves startUrlDownload onto the Cordova thread pool so the caller returns at once.
     */
    private void startPdfDownload() {
        cordova.getThreadPool().execute(this::startUrlDownload);
    }

    /**
     * System permission prompt; the answer returns to onRequestPermissionResult with
     * READ_WRITE_PERMISSION_CHECK.
     */
    private void requestDownloadPermission() {
        cordova.requestPermission(this, READ_WRITE_PERMISSION_CHECK, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * Receives popup content from GMPAppUtils.getPermissionPopupContent and hands it to
     * handlePermissionDescription with requestDownloadPermission as the follow-up step.
     */
    private void handleDownloadPermissionDescription(JSONObject jsonObject) {
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), jsonObject, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::requestDownloadPermission);
    }

    /**
     * Maps a code to a page call: "1" blocks the page, "2" unblocks it, "3" calls the page's PDF
     * error callback; any other code, or a null gWebView, sends nothing.
     */
    public static void sendJavascript(String jsMess) {
        String javasScriptToCall = "";
        if (jsMess.equalsIgnoreCase("1")) {
            javasScriptToCall = "javascript:blockPage();";
        }
        if (jsMess.equalsIgnoreCase("2")) {
            javasScriptToCall = "javascript:unblockUI();";
        }
        if (jsMess.equalsIgnoreCase("3")) {
            javasScriptToCall = "javascript:GM.accSearch.openPDFInNativeErrorCallback();";
        }

        if (gWebView != null) {
            if (!javasScriptToCall.equalsIgnoreCase(""))
                gWebView.sendJavascript(javasScriptToCall);
        }
    }

    /**
     * Resumes the flow chosen by request code: a grant under READ_WRITE_PERMISSION_CHECK starts
     * the URL download, one under READ_WRITE_PERMISSION_CHECK_BASE64 writes the base64 file, and a
     * denial in either reports "Error" to the latest callback. Only the first result is checked,
     * since each request asks for one permission.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        switch(requestCode) {
            case READ_WRITE_PERMISSION_CHECK: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPdfDownload();
                } else {
                    // User has denied access to the write external files permission.
                    // Without WRITE permission we cannot download the document
                    // so report an error
                    if (mCallbackContext != null) {
                        mCallbackContext.error("Error");
                    }
                }
                break;
            }
            case READ_WRITE_PERMISSION_CHECK_BASE64:{
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    writeBase64ToFile();
                } else {
                    // User has denied access to the write external files permission.
                    // Without WRITE permission we cannot download the document
                    // so report an error
                    if (mCallbackContext != null) {
                        mCallbackContext.error("Error");
                    }
                }
            }
        }
    }
    /**
     * Prompt for the base64 path; its answer returns under READ_WRITE_PERMISSION_CHECK_BASE64.
     */
    private void requestBase64Permission(){
        cordova.requestPermission(this, READ_WRITE_PERMISSION_CHECK_BASE64, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * Same as handleDownloadPermissionDescription but continues with requestBase64Permission.
     */
    private void handleBase64PermissionDescription(JSONObject jsonObject) {
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), jsonObject, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::requestBase64Permission);
    }


    /**
     * Passes the host activity as the task's context and the static url as its only parameter; a
     * failure to start is only logged.
     */
    private void startUrlDownload() {
        try {
            new PdfDownloadTask(cordova.getActivity()).execute(url);
        } catch (Exception e) {
            Logger2.debug("Failed to initiate pdf download");
        }
    }
    /**
     * Posts the completion notification; tapping it opens uri when given, otherwise the
     * FileProvider URI of pdfFile, and with no pdfFile the view intent has no data.
     */
    private void notifyDownloadComplete(Uri uri) {
        NotificationManager notifManager =
                (NotificationManager) cordova.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        // Importance matters only for the channel, which exists from API 26 (O); below that it
        // stays 0 and is unused.
        int importance = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_DEFAULT;
        }

        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel ID must equal the ID given to the builder below, or on API 26 and above
            // the notification is not shown; creating the same ID again on later calls keeps a
            // single channel.
            notificationChannel = new NotificationChannel("Citibank", "Acme", importance);
            notifManager .createNotificationChannel(notificationChannel);
        }

        String title = successText;
        String downloadStatus = "Download completed!";
        // For locales containing "zh", both title and status text come from string resources
        // instead of successText and the fixed English status.
        if (GlobalPhoneActivity.locale.contains("zh")) {
            title = cordova.getActivity().getResources().getString(R.string.cordova_pdfsavedFinish);
            downloadStatus = cordova.getActivity().getResources().getString(R.string.pdf_download_status);
        }

        Bitmap icon = BitmapFactory.decodeResource(cordova.getActivity().getResources(),
                R.drawable.ic_equals);

        // The content title is the file name, a space, then the title text.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(cordova.getActivity(),"Citibank")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setLargeIcon(icon)
                        .setContentTitle(fileName + " " + title)
                        .setContentText(downloadStatus)
                        .setAutoCancel(true);
        mBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;


        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (pdfFile != null) {
            if(uri!=null){
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setData(FileProvider.getUriForFile(cordova.getActivity().getApplicationContext(),
                        cordova.getActivity().getPackageName() + ".uri.provider", pdfFile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        // Request code and notification ID are both 0, so each new notification replaces the
        // previous one, and FLAG_UPDATE_CURRENT refreshes a matching PendingIntent in place.
        int requestId = 0;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent =
                PendingIntent.getActivity(cordova.getActivity(), requestId, intent, flags);
        mBuilder.setContentIntent(pendingIntent);
        int mNotificationId = 0;
        notifManager.notify(mNotificationId, mBuilder.build()
        );
    }
    /**
     * Copies file into the shared Downloads collection through MediaStore and returns the new
     * item's URI; on any failure the inserted row is deleted and null is returned, and
     * onPostExecute then keeps the private copy.
     */
    private Uri writeFileToDownloads(Context context,File file){
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

         Uri downloadUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
         BufferedInputStream bis = null;
         OutputStream outputStream = null;
        try {
            // Reads the whole file into one array sized from its length before writing it out.
            int size = (int) file.length();
            byte[] bytes = new byte[size];
            bis = new BufferedInputStream(new FileInputStream(file));
            bis.read(bytes, 0, size);
            // A null URI from insert makes this step throw, which lands in the catch and yields
            // null.
            outputStream = resolver.openOutputStream(downloadUri);
            outputStream.write(bytes);
            outputStream.flush();

        } catch (Exception e) {
            Logger2.error("PDFDownloaderPlugin","writeFileToDownloads"+e.getMessage());
            if (downloadUri != null) {
                resolver.delete(downloadUri, null, null);
            }
            downloadUri = null;
        } finally {
            try {
                if(bis != null) {
                    bis.close();
                }
                if(outputStream !=null){
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger2.error("PDFDownloaderPlugin","writeFileToDownloads"+e.getMessage());
            }
        }

        return downloadUri;
    }

    /**
     * Static accessors taking the plugin instance; the inner task classes reach private state and
     * helpers through them.
     */
    static String getErrorText(PDFDownloaderPlugin mPDFDownloaderPlugin) {
        return mPDFDownloaderPlugin.errorText;
    }

    static File getPdfFile(PDFDownloaderPlugin mPDFDownloaderPlugin) {
        return mPDFDownloaderPlugin.pdfFile;
    }
    static String getFileName(PDFDownloaderPlugin mPDFDownloaderPlugin) {
        return mPDFDownloaderPlugin.fileName;
    }

    static void setPdfFile(PDFDownloaderPlugin mPDFDownloaderPlugin, File pdfFile) {
        mPDFDownloaderPlugin.pdfFile = pdfFile;
    }
    static void setFileName(PDFDownloaderPlugin mPDFDownloaderPlugin, String fileName) {
        mPDFDownloaderPlugin.fileName = fileName;
    }

    static Intent createViewIntent(PDFDownloaderPlugin mPDFDownloaderPlugin, File pdfFile, String type) {
        return mPDFDownloaderPlugin.buildViewIntent(pdfFile, type);
    }

    static Uri saveToDownloads(PDFDownloaderPlugin mPDFDownloaderPlugin,Context context, File pdfFile) {
        return mPDFDownloaderPlugin.writeFileToDownloads(context, pdfFile);
    }

    static void showDownloadNotification(PDFDownloaderPlugin mPDFDownloaderPlugin, Uri uri) {
        mPDFDownloaderPlugin.notifyDownloadComplete(uri);
    }

    /**
     * Downloads a URL with the JSESSIONID cookie and opens the file in an external viewer.
     * onPreExecute blocks the page; doInBackground unblocks it before launching the viewer, and
     * signals the error callback on an I/O failure or when no app can open the file.
     */
    private class CookieDownloadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... urls) {
            FileOutputStream file = null;
            try {
                BasicHttpParams params = new BasicHttpParams();
                // Only the connection timeout is set: 30000 ms, i.e. 30 seconds.
                int timeoutConnection = 30000;
                HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
                String GCookies = CookieManager.getInstance().getCookie(GMPAppUtils.URL_LAUNCH);
                GCookies = GCookies == null ? "" : GCookies.trim();
                // Extracts JSESSIONID: "a=1; JSESSIONID=xyz" splits into "a=1" and "
                // JSESSIONID=xyz", which trims to "JSESSIONID=xyz", and substring(11) drops the
                // 11-character "JSESSIONID=" prefix, leaving "xyz". When several parts match the
                // last wins; with none an empty value is sent.
                String[] nV = GCookies.split(Pattern.quote(";"));
                String JSESSIONID = "";
                for (String val : nV) {
                    if (val.contains("JSESSIONID")) {
                        JSESSIONID = val.trim().substring(11);
                    }
                }
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet request = new HttpGet(urls[0]);
                Header[] hea = request.getAllHeaders();
                for (Header h : hea) {

                }

                // Sends only the session cookie, unlike PdfDownloadTask, which sends the full
                // cookie string.
                request.setHeader("Cookie", "JSESSIONID=" + JSESSIONID);
                HttpResponse response = client.execute(request);
                HttpEntity entity = response.getEntity();

                if (entity != null) {
                    StatusLine statusLine = response.getStatusLine();
                    int code = statusLine.getStatusCode();
                    // Only HTTP 200 with a non-null entity writes and opens a file.
                    if (code == HttpURLConnection.HTTP_OK) {

                        InputStream is = entity.getContent();

                        Header[] h = response.getAllHeaders();
                        String fileName = "";
                        for (Header headers : h) {
                            if (headers.getName().equalsIgnoreCase("Content-Disposition")) {
                                // Takes the text after the first "=" of Content-Disposition; e.g.
                                // "attachment; filename=report.pdf" gives "report.pdf", then
                                // reduced by baseFileName to its last path component. The last
                                // matching header wins.
                                String[] nameTmp = headers.getValue().split(Pattern.quote("="));
                                fileName = baseFileName(nameTmp[1], "");
                            }
                        }
                        // An empty name, from no header or one reduced to nothing, falls back to a
                        // fixed default.
                        if (fileName.equalsIgnoreCase("")) {
                            fileName = "ACME.pdf";
                        }
                        // The destination location comes from FileUtils.getFileObject.
                        File downLoadFileName = FileUtils.getFileObject(cordova.getActivity(), fileName);
                        file = new FileOutputStream(downLoadFileName);

                        byte data[] = new byte[1024];
                        int count;

                        // Copies in 1024-byte chunks until read returns a non-positive count.
                        while ((count = is.read(data, 0, 1024)) > 0) {
                            file.write(data, 0, count);
                        }
                        file.flush();
                        file.close();
                        is.close();

                        String typeFileId = MimeTypeMap.getFileExtensionFromUrl(downLoadFileName.getName());
                        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(typeFileId);
                        if (type == null) {
                            type = "*/*";
                        }
                        Intent view = createViewIntent(PDFDownloaderPlugin.this, downLoadFileName, type);
                        try {
                            // Unblocks the page before launching the viewer; when no activity
                            // handles the intent, the error call "3" follows.
                            sendJavascript("2");
                            cordova.getActivity().startActivity(view);
                        } catch (ActivityNotFoundException error) {
                            sendJavascript("3");
                        }

                    }

                }
            } catch (IOException e) {
                // download failed; the output file is closed below
                Logger2.error(e.getMessage());
                // An I/O failure unblocks the page and then calls the error callback, the same
                // pair sent for a missing viewer.
                sendJavascript("2");
                sendJavascript("3");
            } finally {
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException e) {
                        Logger2.error(e.getMessage());
                    }
                }
            }
            return null;
        }

        /**
         * Blocks the page before the background work starts.
         */
        @Override
        protected void onPreExecute() {
            sendJavascript("1");
            super.onPreExecute();
        }
    }

    /**
     * Downloads url with the full WebView cookie into app-specific storage, copies it into
     * Downloads, notifies, and resolves mCallbackContext. doInBackground returns null on success
     * or a message on failure, which onPostExecute turns into a toast and an error callback. A
     * partial wake lock covers the run.
     */
    private class PdfDownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Used for the toast and the PowerManager lookup; startUrlDownload passes the host
         * activity.
         */
        private Context context;

        /**
         * Acquired in onPreExecute and released in onPostExecute.
         */
        private PowerManager.WakeLock wakelock;

        public PdfDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {

            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {

                // This local url shadows the static field of the same name.
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                String GCookies = CookieManager.getInstance().getCookie(GMPAppUtils.URL_LAUNCH);
                // Sends every cookie the WebView holds for GMPAppUtils.URL_LAUNCH.
                connection.setRequestProperty("Cookie", GCookies);
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // E.g. a 404 returns "Server returned HTTP 404 Not Found", which onPostExecute
                    // treats as a failure.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // getContentLength returns -1 when the server sends no length, which turns off
                // progress reporting below.
                int fileLength = connection.getContentLength();

                // work out the file name
                String[] nameTmp = null;
                try {
                    // A missing header makes getHeaderField return null and split throw, and a
                    // header without "=" makes index 1 throw; both land in the catch and use the
                    // default name.
                    nameTmp = connection.getHeaderField("Content-Disposition").split(Pattern.quote("="));
                    setFileName(PDFDownloaderPlugin.this, baseFileName(nameTmp[1], "acme_estatement.pdf"));
                } catch (Exception error) {
                    setFileName(PDFDownloaderPlugin.this, "acme_estatement.pdf");
                }

                // nameTmp stays null when the header is absent; then the URL decides: a path
                // containing "/assets/pdf/" uses its last segment, e.g. ".../assets/pdf/guide.pdf"
                // gives "guide.pdf", and other URLs keep the default.
                if (nameTmp == null || nameTmp.length == 0) {
                    String url1 = url.toString();
                    if (url1.contains("/assets/pdf/")) {
                        Uri uri = Uri.parse(url1);
                        List<String> seg = uri.getPathSegments();
                        if (seg != null && seg.size() > 0) {
                            setFileName(PDFDownloaderPlugin.this, baseFileName(seg.get(seg.size() - 1), "acme_estatement.pdf"));
                        }
                    } else {
                        setFileName(PDFDownloaderPlugin.this, "acme_estatement.pdf");
                    }
                }

                // download the file
                input = connection.getInputStream();
                // The target is the app-specific external files directory; an existing file of
                // that name is overwritten.
                setPdfFile(PDFDownloaderPlugin.this, new File(cordova.getActivity().getExternalFilesDir(null), getFileName(PDFDownloaderPlugin.this)));
                output = new FileOutputStream(getPdfFile(PDFDownloaderPlugin.this));

                // 16384-byte (16 KB) read buffer.
                byte data[] = new byte[16384];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }

                    // Progress percentage, e.g. 8192 bytes read of 32768 gives 8192 * 100 / 32768
                    // = 25; total is a long, so total * 100 stays in range for large files.
                    total += count;

                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception becomes its toString text, which is the failure result.
                return e.toString();
            } finally {
                try {
                    // Runs on success, failure and cancel alike; close errors are ignored, and the
                    // connection is disconnected afterwards.
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        /**
         * Runs on the main thread, then either reports failure or saves to Downloads and notifies.
         */
        @Override
        protected void onPostExecute(String result) {

            // release the CPU lock taken in onPreExecute
            wakelock.release();

            // The toast and error callback need a live activity; a failure result while the
            // activity is gone or finishing takes the else branch.
            if (result != null && cordova.getActivity() != null && !cordova.getActivity().isFinishing()) {
                Toast.makeText(context, getErrorText(PDFDownloaderPlugin.this), Toast.LENGTH_SHORT).show();
                mCallbackContext.error("Error");
            } else {
                if (getPdfFile(PDFDownloaderPlugin.this) != null) {
                    // Copies the private file into Downloads and passes the resulting URI to the
                    // notification, which opens the private file when that URI is null.
                    Uri uri = saveToDownloads(PDFDownloaderPlugin.this, context, getPdfFile(PDFDownloaderPlugin.this));
                    showDownloadNotification(PDFDownloaderPlugin.this,uri);
                    if (uri != null) {
                        // The private copy is removed only after a successful copy, so the
                        // notification's fallback file still exists when copying fails.
                        getPdfFile(PDFDownloaderPlugin.this).delete();
                    }
                }
                mCallbackContext.success();
            }
        }

        @Override
        protected void onPreExecute() {
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off; the lock is
            // tagged with the task's class name.
            wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wakelock.acquire();
        }
    }
    /**
     * Countdown started by the M63 actions; ticks every interval with no action, and on finish may
     * close the host M63 viewer.
     */
    public class SessionTimer extends CountDownTimer {

        public SessionTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The host activity is finished on the UI thread only when it is an M63PDFViewActivity
            // with isActive set or an M63PDFUrlViewActivity with isSessionActive set; in any other
            // state the timer ends without effect.
            if(M63PDFViewActivity.isActive && cordova.getActivity() instanceof M63PDFViewActivity){
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cordova.getActivity().finish();
                    }
                });
            }else if(M63PDFUrlViewActivity.isSessionActive && cordova.getActivity() instanceof M63PDFUrlViewActivity){
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cordova.getActivity().finish();
                    }
                });
            }
        }
    }
}
