/*
 * Shows a chooser dialog for taking or picking a picture, routes the choice through runtime
 * permission checks to a crop activity, and reports the outcome as JSON through a PickerCallback.
 * A caller gets the shared instance and calls setup, which stores the activity, callback, locale
 * prefix and options and opens the dialog. The caller then forwards the activity's permission and
 * activity results to onRequestPermissionsResult and onActivityResult. Button clicks set
 * pictureType and may call handleAction, which records lastAction so a permission grant can retry
 * it. A cropped image path that comes back is re-encoded as JPEG under 1 MB, Base64-encoded and
 * sent with pictureType as the action, and all visible texts are string resources looked up by
 * name with a country-language prefix.
 */
package com.renvetro.mobile.pt3.crop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvirio.mobile.crop.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;

public class ImageCropPicker{
    
    /**
     * One shared instance, created on the first getInstance call; each setup call overwrites its
     * fields, so two pickers cannot be configured at once without overwriting each other.
     */
    private static ImageCropPicker instance = null;

    // Permission states returned by getPermissionState
    private static final int PERMISSION_GRANTED = 0;
    /**
     * Denied, but the system would still show a rationale, so the user can be asked again;
     * onRequestPermissionsResult shows nothing in this state.
     */
    private static final int PERMISSION_RATIONALE = 1;
    /**
     * Denied with shouldShowRequestPermissionRationale returning false; treated as permanently
     * denied, which leads to the settings dialog.
     */
    private static final int PERMISSION_NEVER_ASK = 2;

    /**
     * The body is empty, so messages passed here are dropped.
     */
    public static void logMessage(String message){
    }
    private String cameraDeniedMessage;
    private String deniedTitle;
    private String deniedMessage;
    private String deniedSettings;
    private String deniedCancel;
    private String cropTitle;
    private String cropRetake;
    private String cropUpload;
    private String disclaimer;
    /**
     * Host activity set by setup; every dialog, permission request, resource lookup and crop
     * launch goes through it, so setup must run before any other instance method.
     */
    private Activity activity;
    /**
     * Action last passed to handleAction, replayed by onRequestPermissionsResult once the needed
     * permission is granted.
     */
    private String lastAction;
    /**
     * Action name reported to the callback with a cropped image, e.g. code "dp" plus the camera
     * button gives "DPCamera"; setup sets it to the raw code and each picker button overwrites it.
     */
    private String pictureType;
    /**
     * Raw pictureType option from setup, kept unchanged; it decides the dialog texts, whether the
     * camera button shows, and which gallery path is taken.
     */
    private String pictureTypeCode;
    /**
     * Country and language prefix, e.g. "us_en_", prepended to every resource name read by
     * getPrefixedString.
     */
    private String localePrefix;
    private boolean showDeleteButton;
    /**
     * Picker dialog currently shown, or null; dismissDialog clears it.
     */
    private AlertDialog dialog;
    private PickerCallback callback;

    /**
     * onResult gets a JSON object with an "action" and a "data" string; data is empty for cancel,
     * delete and BP gallery actions and holds Base64 JPEG for a cropped image.
     */
    public interface PickerCallback {
        void onResult(JSONObject result);
        void onError(String errMessage);
        void onDismiss();
        void onCancel();
    }

    /**
     * One listener for all picker buttons, told apart by view id; each branch closes the dialog,
     * and the cancel, delete and BP gallery branches answer the callback at once.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnTakePhoto) {
                // The camera button always goes through handleAction; setting pictureType right
                // after is enough because it is read only later, when the cropped image comes
                // back.
                handleAction("action-camera");
                dismissDialog();
                pictureType = pictureTypeCode.toUpperCase() + "Camera";
            } else if (id == R.id.btnPickFromAlbum) {
                // Only a DP code, in any case, launches the gallery crop flow.
                if (pictureTypeCode.equalsIgnoreCase("DP")) {
                    handleAction("action-gallery");
                }
                dismissDialog();
                pictureType = pictureTypeCode.toUpperCase() + "Gallery";
                // Codes starting with BP are not cropped here: the callback gets an action such as
                // "BPGallery" with empty data.
                if (pictureTypeCode.toUpperCase().startsWith("BP")) {
                    try {
                        JSONObject finalResult = new JSONObject();
                        finalResult.put("action", pictureType);
                        finalResult.put("data", "");
                        if (callback != null) {
                            callback.onResult(finalResult);
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }
                }
            } else if (id == R.id.btnCancel) {
                dismissDialog();
                try {
                    JSONObject finalResult = new JSONObject();
                    finalResult.put("action", "cancel");
                    finalResult.put("data", "");
                    if (callback != null) {
                        callback.onResult(finalResult);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                }
            } else if (id == R.id.btnDeletePhoto) {
                dismissDialog();
                try {
                    JSONObject finalResult = new JSONObject();
                    // Action is the upper-cased code plus "delete", e.g. "DPdelete".
                    finalResult.put("action", pictureTypeCode.toUpperCase() + "delete");
                    finalResult.put("data", "");
                    if (callback != null) {
                        callback.onResult(finalResult);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                }
            }
        }
    };

    /**
     * Does nothing when no dialog is open; nulling the field lets showPickerDialog and the buttons
     * tell that no dialog is showing.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
    
    public static Uri toUri(String content) {
      return Uri.fromFile(new File(content));
    }

    private ImageCropPicker(){
        
    }

    public static ImageCropPicker getInstance() {
        if (instance == null) {
            instance = new ImageCropPicker();
        }
        return instance;
    }

    /**
     * Maps a permission to one of the three states. In this code it runs only after a request
     * result, so a false rationale answer is read as "never ask again" rather than "never asked".
     */
    private static int getPermissionState(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) !=
            PackageManager.PERMISSION_GRANTED) {
          // While a rationale may still be shown the user can be asked again;
          // otherwise the permission has been denied permanently.
          boolean permissionHasBeenAsked = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

          return permissionHasBeenAsked ? PERMISSION_RATIONALE    : PERMISSION_NEVER_ASK;
        } else {
          return PERMISSION_GRANTED;
        }
    }

  /**
   * getIdentifier yields 0 for an unknown name, getString then throws, and the catch turns that
   * into an empty string.
   */
  public static String getLocalizedString(Context context,String addId) {
    try{
        return context.getString(context.getResources().getIdentifier(addId, "string", context.getPackageName()));
    }catch (Exception e){
        e.printStackTrace();
    }
    return "";
  }
  /**
   * Same lookup with localePrefix prepended, e.g. prefix "us_en_" and id "crop_title" read
   * resource us_en_crop_title; a missing name gives an empty string.
   */
  private String getPrefixedString(String id){
    try{
        return activity.getString(activity.getResources().getIdentifier(localePrefix + id, "string", activity.getPackageName()));
    }catch (Exception e){
        e.printStackTrace();
    }
    return "";
  }
    /**
     * Starts the crop activity with request code 400, passing the action and the localized crop
     * texts; its result is handled by onActivityResult, which takes no request code.
     */
    private void startCropActivity(String action) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra("ACTION", action);
        intent.putExtra("DISCLAIMER", disclaimer);
        intent.putExtra("cropTitle", cropTitle);
        intent.putExtra("cropRetake", cropRetake);
        intent.putExtra("cropUpload", cropUpload);
        intent.putExtra("locale", localePrefix);
        activity.startActivityForResult(intent, 400);
    }

    /**
     * Checks the permissions an action needs and either starts cropping or requests them;
     * lastAction is stored first so the grant callback can call this again. From Android 13
     * (TIRAMISU) on, write storage permission is not required; before that, camera needs camera
     * and storage (request 506) and gallery needs storage (request 505). Empty or unknown actions
     * do nothing.
     */
    private void handleAction(String action) {
        lastAction = action;
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("action-camera")) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
                        ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                            506);
                    }
                } else {
                    // Have all permissions for CAMERA, just do the action.
                    startCropActivity(action);
                }
            } else {
                if (action.equals("action-gallery")) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                505);
                        }
                    } else {
                        startCropActivity(action);
                    }
                }
            }
        }
    }

    /**
     * Re-encodes the cropped file as JPEG until it fits in 1 MB, lowering quality by 5 each pass:
     * a file that gives 1.3 MB at 100 is compressed again at 95, then 90, and so on. The bytes go
     * out Base64-encoded under pictureType, and then the temp file is deleted whether or not the
     * callback succeeded. A null path produces no callback.
     */
    private void sendCroppedImage(String imagePath) {
        if (imagePath != null) {
            byte[] byteArray;
            int quality = 100;
            do {
                // The file is decoded again on each pass, so each quality setting is applied to
                // the original pixels rather than to already compressed output.
                Bitmap bitmapa = BitmapFactory.decodeFile(imagePath);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmapa.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                byteArray = stream.toByteArray();
                quality = quality - 5;
            } while (byteArray.length > (1024 * 1024)); // 1 MB Limit.
            try {
                JSONObject finalResult = new JSONObject();
                finalResult.put("action", pictureType);
                finalResult.put("data", new String(Base64.encode(byteArray, Base64.DEFAULT)));
                if (callback != null) {
                    callback.onResult(finalResult);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }
            // Delete cropped image if exist
            try {
                File deleteFile = new File(imagePath);
                boolean deleteResult = deleteFile.delete();
                logMessage(deleteResult ? "Temp file deleted" : "Unable to delete temp file");
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Shows a dialog telling the user that a permission was denied, with a shortcut
     * to the app's settings screen.
     *
     * @param permissionDeniedType "camera-permission" or "storage-permission"
     */
    private void showPermissionDeniedDialog(String permissionDeniedType) {
        // Any type other than "camera-permission" gets the generic storage message.
        String denyMessage = permissionDeniedType.equals("camera-permission") ? cameraDeniedMessage : deniedMessage;

        new AlertDialog.Builder(activity, R.style.DialogTheme).setTitle(deniedTitle).setMessage(denyMessage)
            .setPositiveButton(deniedSettings,
                new DialogInterface.OnClickListener() { // Open Settings if any time 'Never ask again' option selected.
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // Opens this app's details page in system settings, where permanently
                        // denied permissions can be turned on.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        activity.startActivity(intent);
                    }
                })
            .setNegativeButton(deniedCancel, null).create().show();
    }

    private void showPickerDialog() {
        // Any previous dialog is dismissed first, so the dialog field refers to only one window.
        dismissDialog();
        View view = activity.getLayoutInflater().inflate(R.layout.pick_image_layout, null, false);
        dialog =
            new AlertDialog.Builder(activity, R.style.FullscreenDialog).setCancelable(true).setView(view).create();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_container);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        Resources r = activity.getResources();

        DisplayMetrics metrics = r.getDisplayMetrics();
        int height = metrics.heightPixels;
        // The container gets the full screen height with bottom gravity, so the buttons sit at the
        // bottom of the fullscreen dialog.
        params.height = height;
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.BOTTOM);
        // 12 dp converted to pixels for this screen's density, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            12f,
            r.getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "www/fonts/InterstateLight.ttf");

        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(typeFace);
        Button takePhoto = (Button) view.findViewById(R.id.btnTakePhoto);
        takePhoto.setText(getPrefixedString("camera_label"));
        takePhoto.setTypeface(typeFace);
        takePhoto.setOnClickListener(clickListener);

        Button pickFromAlbum = (Button) view.findViewById(R.id.btnPickFromAlbum);
        pickFromAlbum.setTypeface(typeFace);
        pickFromAlbum.setOnClickListener(clickListener);

        Button cancel = (Button) view.findViewById(R.id.btnCancel);
        cancel.setText(getPrefixedString("cancel_label"));
        cancel.setTypeface(typeFace);
        cancel.setOnClickListener(clickListener);

        Button deleteButton = (Button) view.findViewById(R.id.btnDeletePhoto);
        deleteButton.setText(getPrefixedString("delete_label"));
        deleteButton.setTypeface(typeFace);
        deleteButton.setOnClickListener(clickListener);

        // The delete button is shown only when setup read showDeleteBtn as "true".
        if (showDeleteButton == true) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // An exact BP code, in any case, hides the camera button and uses bp_ texts; every other
        // code, including empty, uses dp_ texts with the camera shown. The gallery click test uses
        // startsWith, so a code like "BPX" gets dp_ texts here but the BP result there.
        if (!TextUtils.isEmpty(pictureTypeCode) && pictureTypeCode.equalsIgnoreCase("BP")) {
            takePhoto.setVisibility(View.GONE);
            txtTitle.setText(getPrefixedString("bp_upload_title"));
            pickFromAlbum.setText(getPrefixedString("bp_gallery_label"));
        } else {
            takePhoto.setVisibility(View.VISIBLE);
            txtTitle.setText(getPrefixedString("dp_upload_title"));
            pickFromAlbum.setText(getPrefixedString("dp_gallery_label"));
        }
        dialog.show();
    }
    
    /**
     * Returns the callback from the last setup, or null before any setup.
     */
    public PickerCallback getCallback() {
        return callback;
    }

    /**
     * RESULT_OK carries the cropped file path in the "image-path" extra. Otherwise a "cropRetake"
     * extra reopens the chooser so the user can pick again, and any other result reads only
     * "error_msg" without informing the callback.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            sendCroppedImage(data.getStringExtra("image-path"));
        } else if (data != null) {
            if (data.hasExtra("cropRetake") == true) {
                showPickerDialog();
            } else {
                String errorMessage = data.getStringExtra("error_msg");
            }
        }
    }

    /**
     * Reads the current permission state instead of grantResults. On a grant, lastAction runs
     * again and now passes handleAction's checks; a permanent denial shows the settings dialog; a
     * denial that can still be asked again shows nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 505) { // Gallery
            int storagePermissionState = getPermissionState(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermissionState == PERMISSION_GRANTED) {
                handleAction(lastAction);
            } else if (storagePermissionState == PERMISSION_NEVER_ASK) {
                showPermissionDeniedDialog("storage-permission");
            }
        } else if (requestCode == 506) { // Camera
            // Camera is checked before storage, so at most one denied dialog appears, with the
            // camera text when both are permanently denied.
            int cameraPermissionState = getPermissionState(activity, Manifest.permission.CAMERA);
            int storagePermissionState = getPermissionState(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // From Android 13 on, the storage state is ignored when deciding whether to retry.
            if (cameraPermissionState == PERMISSION_GRANTED &&
                (storagePermissionState == PERMISSION_GRANTED ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                handleAction(lastAction);
            } else if (cameraPermissionState == PERMISSION_NEVER_ASK) {
                showPermissionDeniedDialog("camera-permission");
            } else if (storagePermissionState == PERMISSION_NEVER_ASK) {
                showPermissionDeniedDialog("storage-permission");
            }
        }
    }
    
    /**
     * Configures the shared instance and opens the chooser; country "US" and lang "EN" give the
     * prefix "us_en_". Null options leave pictureType and pictureTypeCode empty and keep the
     * disclaimer and showDeleteButton values from an earlier setup.
     */
    public void setup(String country, String lang, JSONObject options, Activity activity, PickerCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.localePrefix = country.toLowerCase() + "_" + lang.toLowerCase() + "_";
        String action = "";
        if (options != null) {
            disclaimer = options.optString("disclaimer");
            action = options.optString("pictureType");
            showDeleteButton = options.optString("showDeleteBtn", "false").equalsIgnoreCase("true");
        }
        pictureType = action;
        pictureTypeCode = action;
        // The dialog needs only localePrefix and pictureTypeCode, so it can open before the texts
        // below load; those are read only after a button press or a permission result.
        showPickerDialog();
        
        deniedTitle = getPrefixedString("denied_title");
        deniedMessage = getPrefixedString("denied_message");
        deniedSettings = getPrefixedString("denied_settings");
        deniedCancel = getPrefixedString("denied_cancel");
        cameraDeniedMessage = getPrefixedString("camera_denied_message");
        cropTitle = getPrefixedString("crop_title");
        cropRetake = getPrefixedString("crop_retake");
        cropUpload = getPrefixedString("crop_upload");
    }

}
