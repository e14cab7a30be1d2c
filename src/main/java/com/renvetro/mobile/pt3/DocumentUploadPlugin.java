/*
 * Exposes a document-upload action to the web layer through an Apache Cordova plugin, letting the
 * user pick a camera photo, a gallery image or a file, then replying with a JSON object carrying
 * the document's Base64 data, size in kilobytes, name and an error text. execute stores the
 * callback and starts fetchContent, whose observer loads labels and config, reads the pending size
 * and shows a bottom-sheet dialog. Each dialog option either starts its picker directly or first
 * asks for permission, with onRequestPermissionResult resuming the picker once granted.
 * onActivityResult then validates the picked item, builds the reply with buildResultJson and
 * dismisses the dialog.
 */
package com.renvetro.mobile.pt3;

import app.billing.CheckImageInfo;
import app.billing.DocumentUploadConfig;
import imaging.ImageUtils2;
import app.logging2.Logger2;
import common.SchedulerProvider;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentUploadPlugin extends CordovaPlugin {
    /**
     * Created on each showUploadDialog call; onActivityResult reads isShowing on it, so a result
     * must not arrive before the dialog exists.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Replaced on every execute call, so only the most recent caller receives the result of a
     * pick.
     */
    private CallbackContext callbackContext;
    private Context context;
    /**
     * Remaining allowance in kilobytes, read from the first argument; gallery compression and the
     * file size check both use it as a second limit next to maxSize.
     */
    private double pendingSize;
    /**
     * Per-document limit in kilobytes, copied from the loaded config; stays 0.0 until a config is
     * loaded.
     */
    private double maxSize;
    /**
     * Null until loadConfig parses one; isBrowserTypeSupported and the file branch of
     * onActivityResult depend on it.
     */
    private DocumentUploadConfig uploadConfig;
    private String option1Text;
    private String option2Text;
    private String option3Text;
    private String cancelText;
    private String totalSizeExceededError;
    private String individualSizeExceededError;
    private String formatError;
    private String uploadError;
    /**
     * Content entries keyed first by content key, then by label key; it is filled only while
     * empty, so later execute calls reuse the first fetched texts.
     */
    private ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    /**
     * These codes route permission and activity results back to the matching picker; the methods
     * below pass the same numbers as literals.
     */
    private final int cameraPermissionRequestCode = 1278;
    private final int cameraRequestCode = 1279;
    private final int galleryRequestCode = 1280;
    private final int fileRequestCode = 1281;
    private final int storagePermissionRequestCode = 1282;
    /**
     * Default content section, replaced only by a non-empty third argument on the first successful
     * fetch.
     */
    private String contentKey = "DocumentUpload_100";
    /**
     * Set from the second argument; the value "DisputeDocumentUpload" makes replies strip every
     * newline from the Base64 text instead of only trimming its ends.
     */
    private String documentType;

    /**
     * Passes both size limits to the camera screen, which leaves its result in the CheckImageInfo
     * singleton read by onActivityResult.
     */
    private void launchCamera() {
        Intent cameraIntent = new Intent(this.context, DocUploadCameraActivity.class);
        cameraIntent.putExtra("maxSize", this.maxSize);
        cameraIntent.putExtra("pendingSize", this.pendingSize);
        CordovaInterface cordovaInterface = this.cordova;
        if (cordovaInterface != null) {
            ((DashboardTabbarActivity)cordovaInterface.getActivity()).setActivityResultCallback(this);
            this.cordova.startActivityForResult(this, cameraIntent, 1279);
        }

    }

    /**
     * Builds a GET_CONTENT chooser limited to openable items and, when the config lists
     * extensions, to the MIME types those extensions map to.
     */
    private void openFileChooser() {
        Intent chooserIntent = new Intent("android.intent.action.GET_CONTENT");
        String[] mimeTypes = null;
        // Extensions with no known MIME type are dropped, so a list such as ["pdf", "xyz"] yields
        // only the PDF type; an empty result still sets an empty MIME_TYPES extra.
        if (this.isBrowserTypeSupported() && this.uploadConfig.getSupportedDocExtension().size() > 0) {
            ArrayList mimeTypeList = new ArrayList();

            for(String extension : this.uploadConfig.getSupportedDocExtension()) {
                if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) != null) {
                    mimeTypeList.add(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()));
                }
            }

            mimeTypes = (String[])mimeTypeList.toArray(new String[mimeTypeList.size()]);
        }

        chooserIntent.addCategory("android.intent.category.OPENABLE");
        // The wildcard type admits any content; the MIME_TYPES extra added below is what narrows
        // the picker.
        chooserIntent.setType("*/*");
        if (mimeTypes != null) {
            chooserIntent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        }

        // The chooser result returns under the file request code, handled by the file branch of
        // onActivityResult.
        Intent chooser = Intent.createChooser(chooserIntent, "Select Picture");
        ((DashboardTabbarActivity)this.cordova.getActivity()).setActivityResultCallback(this);
        this.cordova.startActivityForResult(this, chooser, 1281);
    }

    /**
     * Divides by 1024, so 2048 bytes gives 2.0 and 1536 bytes gives 1.5.
     */
    private double bytesToKilobytes(double bytes) {
        return  bytes / 1024;
    }

    /**
     * Reads the whole stream into memory; on an IOException it returns null, which callers turn
     * into the upload error reply.
     */
    private byte[] readFileBytes(Uri uri) {
        byte[] fileBytes;
        try {
            fileBytes = IOUtils.readInputStreamFully(this.context.getContentResolver().openInputStream(uri));
        } catch (IOException e) {
            fileBytes = null;
        }

        return fileBytes;
    }

    /**
     * Every reply to the web layer has these four keys; error replies pass an empty name and data
     * with size 0.0, success replies an empty error text.
     */
    private String buildResultJson(String base64Data, double size, String name, String errorMessage) {
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("documentName", name);
            // The size is stored as a string, so 1.5 is sent as "1.5" and not as a JSON number.
            resultJson.put("documentSize", String.valueOf(size));
            resultJson.put("documentBase64String", base64Data);
            resultJson.put("documentErrorMessage", errorMessage);
            return resultJson.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Resumes the action that asked for permission: camera code 1278 needs the CAMERA permission,
     * while 1281 and 1282 need the storage permissions and open the file chooser or the gallery;
     * if the permission is still missing nothing happens and the dialog stays open.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        if (requestCode != 1278) {
            if (requestCode != 1281) {
                if (requestCode == 1282 && PermissionUtils.hasPermissions(this.cordova.getActivity(), PermissionUtils.getStoragePermissions())) {
                    this.openGalleryPicker();
                }
            } else if (PermissionUtils.hasPermissions(this.cordova.getActivity(), PermissionUtils.getStoragePermissions())) {
                this.openFileChooser();
            }
        } else if (this.cordova.hasPermission("android.permission.CAMERA")) {
            this.launchCamera();
        }

    }

    // Loads the dialog texts and upload config, then shows the upload options.
    private void fetchContent(final JSONArray args) {
        // Fetches the "documentupload" content on the io scheduler and handles it on the ui
        // scheduler, so the dialog below is built on the main thread.
        try {
            ((BaseActivity)this.context).getFeatureFlags().getContent("documentupload").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    Logger2.error("Error in fetching content.");
                    this.dispose();
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger2.error("Error in fetching content.");
                    this.dispose();
                }

                @Override
                public void onNext(JSONObject response) {
                    try {
                        // Content is copied only on the first successful response; later responses
                        // leave the map and contentKey unchanged but still reload labels and
                        // config and show the dialog.
                        if (response != null && DocumentUploadPlugin.this.contentMap.isEmpty()) {
                            Logger2.debug("Success in fetching authentication Content");
                            JSONArray contentArgs = args;
                            // The third argument, when present and non-empty, selects which
                            // content section supplies the labels.
                            if (contentArgs != null && contentArgs.length() >= 3 && args.getString(2) != null && !TextUtils.isEmpty(args.getString(2))) {
                                DocumentUploadPlugin.this.contentKey = args.getString(2);
                            }

                            // Accepts either a response wrapped in a "content" object or the bare
                            // content object.
                            DocumentUploadPlugin.this.contentMap.putAll(CommonBaseViewModel.toNestedMap(response.has("content") ? response.getJSONObject("content") : response));
                        }
                    } catch (Exception e) {
                        Logger2.error("Error in fetching content.");
                    }

                    // Labels and config load even if parsing failed above, in which case the label
                    // fields keep their earlier values or stay null.
                    DocumentUploadPlugin.this.loadUploadLabels();
                    DocumentUploadPlugin.this.loadConfig(args);
                    JSONArray sizeArgs = args;
                    if (sizeArgs != null) {
                        try {
                            // The first argument is the remaining allowance in kilobytes; a
                            // non-numeric value is only logged, leaving the previous pendingSize
                            // in place.
                            DocumentUploadPlugin.this.pendingSize = sizeArgs.getDouble(0);
                        } catch (JSONException e) {
                            Logger2.error(e.getMessage());
                        }
                    } else {
                        DocumentUploadPlugin.this.callbackContext.error("Error in Payload");
                    }

                    // The dialog is shown once per successful emission, after labels, config and
                    // pendingSize have been set.
                    DocumentUploadPlugin.this.showUploadDialog();
                    this.dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Error in fetching content.");
            this.callbackContext.error("Error in fetching content.");
        }
    }

    /**
     * Returns the text after the last dot, so "scan.final.PDF" gives "PDF", while "README" and
     * "report." both give an empty string.
     */
    private String getFileExtension(String fileName) {
        String extension = "";
        if (fileName != null && !TextUtils.isEmpty(fileName)) {
            try {
                int dotIndex = fileName.lastIndexOf('.');
                if (dotIndex >= 0) {
                    extension = fileName.substring(dotIndex + 1);
                }
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
        }

        return extension;
    }

    /**
     * Picks from external image media; the result arrives under the gallery code 1280.
     */
    private void openGalleryPicker() {
        Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((DashboardTabbarActivity)this.cordova.getActivity()).setActivityResultCallback(this);
        this.cordova.startActivityForResult(this, pickIntent, 1280);
    }

    /**
     * Registering the result callback first routes the permission answer back to
     * onRequestPermissionResult on this plugin.
     */
    private void requestPermission(String permission, int requestCode) {
        ((DashboardTabbarActivity)this.cordova.getActivity()).setActivityResultCallback(this);
        this.cordova.requestPermission(this, requestCode, permission);
    }

    private void requestPermissions(String[] permissions, int requestCode) {
        ((DashboardTabbarActivity)this.cordova.getActivity()).setActivityResultCallback(this);
        this.cordova.requestPermissions(this, requestCode, permissions);
    }

    /**
     * Leaves all label and error fields untouched when the selected content section is missing, so
     * texts may be null in the dialog and in error replies.
     */
    private void loadUploadLabels() {
        if (this.contentMap != null && this.contentMap.get(this.contentKey) != null) {
            this.option1Text = this.contentMap.get(this.contentKey).get("Txt_DU_Option1");
            this.option2Text = this.contentMap.get(this.contentKey).get("Txt_DU_Option2");
            this.option3Text = this.contentMap.get(this.contentKey).get("Txt_DU_Option3");
            this.cancelText = this.contentMap.get(this.contentKey).get("Txt_DU_Cancel");
            this.totalSizeExceededError = this.contentMap.get(this.contentKey).get("Txt_Total_Size_exceed_Error");
            this.individualSizeExceededError = this.contentMap.get(this.contentKey).get("Txt_Induvidual_Size_exceed_error");
            this.formatError = this.contentMap.get(this.contentKey).get("Txt_Document_Format_Error");
            this.uploadError = this.contentMap.get(this.contentKey).get("Txt_Document_Upload_Error");
        }

    }

    /**
     * A non-empty second argument names a stored JSON entry; otherwise the activity's default
     * stored config is used.
     */
    private void loadConfig(JSONArray args) {
        try {
            JSONObject configJson;
            if (args != null && args.length() >= 2 && args.getString(1) != null && !TextUtils.isEmpty(args.getString(1))) {
                configJson = ((DashboardTabbarActivity)this.context).getStoredJson(args.getString(1));
            } else {
                configJson = ((DashboardTabbarActivity)this.context).getDefaultStoredConfig();
            }

            if (configJson != null) {
                // Gson maps the JSON onto DocumentUploadConfig; maxSize is taken from its
                // per-document limit only when parsing gives a non-null object.
                DocumentUploadConfig config = (new Gson()).fromJson(configJson.toString(), DocumentUploadConfig.class);
                this.uploadConfig = config;
                if (config != null) {
                    this.maxSize = config.getMaximumIndividualDocumentSizeInKB();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the bottom sheet, fills its texts and wires the four options; any exception during
     * setup is only printed, leaving the caller without a reply.
     */
    private void showUploadDialog() {
        try {
            View dialogView = this.cordova.getActivity().getLayoutInflater().inflate(R.layout.checki_image_upload_dialog, null);
            this.bottomSheetDialog = new BottomSheetDialog(this.cordova.getActivity());
            this.bottomSheetDialog.setContentView(dialogView);
            // Not cancelable, so the sheet closes only through the cancel option or after a picker
            // result.
            this.bottomSheetDialog.setCancelable(false);
            this.bottomSheetDialog.show();
            ((TextView)this.bottomSheetDialog.findViewById(R.id.txtOption1)).setText(this.option1Text);
            ((TextView)this.bottomSheetDialog.findViewById(R.id.txtOption2)).setText(this.option2Text);
            ((TextView)this.bottomSheetDialog.findViewById(R.id.txtOption3)).setText(this.option3Text);
            ((TextView)this.bottomSheetDialog.findViewById(R.id.txtCancel)).setText(this.cancelText);
            ((FrameLayout)this.bottomSheetDialog.findViewById(R.id.bg_shadow)).setBackground(null);
            LinearLayout cameraOptionView = (LinearLayout)this.bottomSheetDialog.findViewById(R.id.cameraOption);
            cameraOptionView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DocumentUploadPlugin.this.cordova.hasPermission("android.permission.CAMERA")) {
                        DocumentUploadPlugin.this.launchCamera();
                    } else {
                        DocumentUploadPlugin.this.requestPermission("android.permission.CAMERA", 1278);
                    }

                }
            });
            LinearLayout galleryOptionView = (LinearLayout)this.bottomSheetDialog.findViewById(R.id.galleryOption);
            galleryOptionView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PermissionUtils.hasPermissions(DocumentUploadPlugin.this.cordova.getActivity(), PermissionUtils.getStoragePermissions())) {
                        DocumentUploadPlugin.this.openGalleryPicker();
                    } else {
                        DocumentUploadPlugin.this.requestPermissions(PermissionUtils.getStoragePermissions(), 1282);
                    }

                }
            });
            LinearLayout fileOptionView = (LinearLayout)this.bottomSheetDialog.findViewById(R.id.fileOption);
            // The file option is hidden when no supported extension list is configured, because
            // the file branch of onActivityResult checks each file against that list.
            if (!isBrowserTypeSupported() && fileOptionView != null) {
                fileOptionView.setVisibility(View.GONE);
            }
            fileOptionView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PermissionUtils.hasPermissions(DocumentUploadPlugin.this.cordova.getActivity(), PermissionUtils.getStoragePermissions())) {
                        DocumentUploadPlugin.this.openFileChooser();
                    } else {
                        DocumentUploadPlugin.this.requestPermissions(PermissionUtils.getStoragePermissions(), 1281);
                    }

                }
            });
            ((LinearLayout)this.bottomSheetDialog.findViewById(R.id.cancelOption)).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling reports success with an empty string, which the web layer can
                    // tell apart from a JSON reply.
                    DocumentUploadPlugin.this.bottomSheetDialog.dismiss();
                    DocumentUploadPlugin.this.callbackContext.success("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the two upload action names start the flow, and only when the current activity is the
     * dashboard; for any other action name nothing is sent to the callback.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Context and callback are refreshed on each call, so the handlers below always act on the
        // latest request.
        this.context = this.cordova.getActivity();
        this.callbackContext = callbackContext;
        if (action.equalsIgnoreCase("docUpload") || action.equalsIgnoreCase("docUploadServicing")) {
            if (this.context instanceof DashboardTabbarActivity) {
                // The second argument serves both as documentType here and as the stored config
                // key in loadConfig.
                if (args != null && args.length() > 1 && !TextUtils.isEmpty(args.getString(1))) {
                    this.documentType = args.getString(1);
                }

                this.fetchContent(args);
            } else {
                this.callbackContext.error("Error: action called outside of Dashboard activity");
            }
        }

        // Returns true for every action, including unknown ones.
        return true;
    }

    /**
     * Prefers the provider's display name for content URIs and otherwise falls back to the last
     * path segment.
     */
    public String getFileName(Uri uri) {
        String fileName = null;
        // The cursor is closed on both the normal path and when reading throws, in which case the
        // throwable is rethrown.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = this.context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                } catch (Throwable throwable) {
                    cursor.close();
                    throw throwable;
                }
                cursor.close();
            }
        }

        // Fallback example: a path "/storage/docs/a.pdf" yields "a.pdf"; a path without a slash is
        // returned whole.
        if (fileName == null) {
            String path = uri.getPath();
            fileName = path;
            int separatorIndex = path.lastIndexOf('/');
            if (separatorIndex != -1) {
                fileName = path.substring(separatorIndex + 1);
            }
        }

        return fileName;
    }

    /**
     * True as soon as a config with a non-null extension list exists, even if that list is empty.
     */
    public boolean isBrowserTypeSupported() {
        DocumentUploadConfig config = this.uploadConfig;
        boolean supported;
        if (config != null && config.getSupportedDocExtension() != null) {
            supported = true;
        } else {
            supported = false;
        }

        return supported;
    }

    /**
     * Each branch replies exactly once through success, using buildResultJson for both valid
     * documents and errors.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String result;
        switch (requestCode) {
            case 1279:
                String cameraResult;
                // A result code of -1 is Activity.RESULT_OK; any other code, such as a cancelled
                // camera, gives the upload error reply.
                if (resultCode == -1) {
                    String imageData = CheckImageInfo.getInstance().getLabel();
                    double imageSize = CheckImageInfo.getInstance().getValue();
                    String imageName = CheckImageInfo.getInstance().getUnit();
                    // A camera reply is sent only when data, a non-zero size and a name are all
                    // present; otherwise no reply is sent and the dialog stays open.
                    if (!TextUtils.isEmpty(imageData) && imageSize != (double) 0 && !TextUtils.isEmpty(imageName)) {
                        // Base64 text may contain line breaks; dispute uploads remove every one,
                        // while other types only trim leading and trailing whitespace.
                        if (TextUtils.equals(this.documentType, "DisputeDocumentUpload")) {
                            cameraResult = this.buildResultJson(imageData.replace("\n", ""), imageSize, imageName, "");
                        } else {
                            cameraResult = this.buildResultJson(imageData.trim(), imageSize, imageName, "");
                        }

                        // Dismissal is guarded because the user may already have closed the sheet.
                        if (this.bottomSheetDialog.isShowing()) {
                            this.bottomSheetDialog.dismiss();
                        }

                        this.callbackContext.success(cameraResult);
                    }
                } else {
                    // Failures still go through success, with the error carried in
                    // documentErrorMessage rather than through error.
                    String errorResult = this.buildResultJson("", 0.0, "", this.uploadError);
                    if (this.bottomSheetDialog.isShowing()) {
                        this.bottomSheetDialog.dismiss();
                    }

                    this.callbackContext.success(errorResult);
                }
                break;
            case 1280:
                // Gallery picks require RESULT_OK and a returned intent; otherwise the upload
                // error reply is sent.
                if (resultCode == -1 && intent != null) {
                    Uri imageUri = intent.getData();
                    String fileName = this.getFileName(imageUri);
                    String extension = this.getFileExtension(fileName);
                    // Format follows the name's extension: "png" keeps PNG, while "jpg", "jpeg",
                    // any other extension or none all give JPEG.
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    if (!TextUtils.isEmpty(extension)) {
                        switch (extension.toLowerCase()) {
                            case "jpg":
                            case "jpeg":
                                format = Bitmap.CompressFormat.JPEG;
                                break;
                            case "png":
                                format = Bitmap.CompressFormat.PNG;
                                break;
                            default:
                                format = Bitmap.CompressFormat.JPEG;
                                break;
                        }
                    }

                    double imageSize = 0.0;
                    String encodedImage;
                    try {
                        // The decoded bitmap is compressed against both maxSize and pendingSize,
                        // so the gallery path has no separate size error replies.
                        byte[] imageBytes = ImageUtils2.compressBitmap(ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.cordova.getActivity().getContentResolver(), imageUri)), 100, this.maxSize, this.pendingSize, format);
                        // Size is reported from the compressed bytes, so 51200 bytes gives 50.0
                        // KB.
                        imageSize = this.bytesToKilobytes((double)imageBytes.length);
                        encodedImage = Base64.encodeToString(imageBytes, 0);
                    } catch (IOException e) {
                        e.printStackTrace();
                        encodedImage = null;
                    }

                    if (encodedImage != null) {
                        // An IOException while decoding leaves encodedImage null and produces the
                        // upload error reply instead.
                        if (TextUtils.equals(this.documentType, "DisputeDocumentUpload")) {
                            result = this.buildResultJson(encodedImage.replace("\n", ""), imageSize, fileName, "");
                        } else {
                            result = this.buildResultJson(encodedImage.trim(), imageSize, fileName, "");
                        }
                    } else {
                        result = this.buildResultJson("", 0.0, "", this.uploadError);
                    }

                    if (this.bottomSheetDialog.isShowing()) {
                        this.bottomSheetDialog.dismiss();
                    }
                } else {
                    result = this.buildResultJson("", 0.0, "", this.uploadError);
                    if (this.bottomSheetDialog.isShowing()) {
                        this.bottomSheetDialog.dismiss();
                    }
                }

                this.callbackContext.success(result);
                break;
            // File picks are matched case-insensitively against the configured extensions; the
            // first match reads and encodes the file, and the loop stops there.
            case 1281:
                if (resultCode == -1 && intent != null) {
                    Uri fileUri = intent.getData();
                    String fileName = this.getFileName(fileUri);
                    String extension = this.getFileExtension(fileName);
                    if (!TextUtils.isEmpty(extension)) {
                        boolean supportedFormat = false;
                        result = null;
                        // For example "Report.PDF" matches a configured "pdf" because both sides
                        // are lowercased.
                        for(String supportedExtension : this.uploadConfig.getSupportedDocExtension()) {
                            if (TextUtils.equals(extension.toLowerCase(), supportedExtension.toLowerCase())) {
                                supportedFormat = true;
                                byte[] fileBytes = this.readFileBytes(fileUri);
                                double fileSize = fileBytes != null ? this.bytesToKilobytes((double)fileBytes.length) : 0.0;
                                String encodedFile = fileBytes != null ? Base64.encodeToString(fileBytes, 0) : null;
                                if (encodedFile != null) {
                                    // The size must fit both limits; for example with maxSize 500
                                    // and pendingSize 300, a 400 KB file gives the total-size
                                    // error and a 600 KB file the individual-size error, since the
                                    // per-document check is made first.
                                    if (!(fileSize > this.maxSize) && !(fileSize > this.pendingSize)) {
                                        if (TextUtils.equals(this.documentType, "DisputeDocumentUpload")) {
                                            result = this.buildResultJson(encodedFile.replace("\n", ""), fileSize, fileName, "");
                                        } else {
                                            result = this.buildResultJson(encodedFile.trim(), fileSize, fileName, "");
                                        }
                                    } else if (fileSize > this.maxSize) {
                                        result = this.buildResultJson("", 0.0, "", this.individualSizeExceededError);
                                    } else {
                                        result = this.buildResultJson("", 0.0, "", this.totalSizeExceededError);
                                    }
                                } else {
                                    result = this.buildResultJson("", 0.0, "", this.uploadError);
                                }
                                break;
                            }
                        }

                        // An extension absent from the list gives the format error without reading
                        // the file.
                        if (!supportedFormat) {
                            result = this.buildResultJson("", 0.0, "", this.formatError);
                        }

                        if (this.bottomSheetDialog.isShowing()) {
                            this.bottomSheetDialog.dismiss();
                        }
                    } else {
                        // A name with no extension is treated as an unsupported format.
                        result = this.buildResultJson("", 0.0, "", this.formatError);
                        if (this.bottomSheetDialog.isShowing()) {
                            this.bottomSheetDialog.dismiss();
                        }
                    }
                } else {
                    result = this.buildResultJson("", 0.0, "", this.uploadError);
                    if (this.bottomSheetDialog.isShowing()) {
                        this.bottomSheetDialog.dismiss();
                    }
                }

                // The file branch also replies through success in every case, with the error text
                // inside the JSON when the pick failed.
                this.callbackContext.success(result);
        }

    }
}
