/*
 * Lets the user decorate a shareable template with a photo and a text color, then captures the
 * result as an image and sends it through a share chooser. The content strings and the template
 * come from the arguments or from the key-value store. loadArguments resolves the template's
 * paths, sets up the buttons and puts a template layout into flTemplateHolder. Choosing a photo
 * goes through a permission check, the camera or gallery launcher, a size check and
 * loadSelectedImage, which swaps the template for a lazily built editor; the editor's cancel and
 * done callbacks swap the template back. The imageUri, previousImageUri and returnToEdit fields
 * are shared by all these callbacks and decide whether leaving the editor keeps or drops a photo.
 */
package com.renvetro.mobile.payment.mivedex.view.fragment;

import app.payment.qr.PaymentAnalytics;

import storage.ContextHolder;

import app.mivedex.viewmodel.MiveDexConfigViewModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import constants.PaymentConstants;
import app.logging2.Logger2;
import app.mivedex.MiveDexLayoutFactory;
import app.mivedex.MiveDexUtils;
import navigation2.DashboardView;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.overlaycropper.ImageUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FileUploadBottomsheetBinding;
import com.renvetro.mobile.payment.databinding.FragmentMiveDexTemplateBinding;
import com.renvetro.mobile.payment.databinding.PermissionRequestDialogBinding;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.renvetro.mobile.payment.mivedex.view.widget.BaseMiveDexTemplateLayout;
import com.renvetro.mobile.payment.mivedex.view.widget.TemplateEditorLayout;
import com.ralvirio.mobile.domain_common.common.base.BottomSheetInfoDialog;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Acts as the palette's color listener and as the editor's cancel, done and adjust listener, so
 * both of those views call back into the fields held here.
 */
public class MiveDexTemplateFragment extends CommonBaseBindingFragment<MiveDexConfigViewModel, FragmentMiveDexTemplateBinding> implements ColorPaletteBottomSheet.ColorSelectListener, TemplateEditorLayout.CancelListener, TemplateEditorLayout.DoneListener, TemplateEditorLayout.AdjustListener {

    /**
     * getViewModel assigns whatever this factory's create returns to the viewModel field, and
     * loadArguments calls getViewModel a second time.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory fragmentViewModelFactory;

    /**
     * Used only to open the shareTransaction deep link after a share returns or the user cancels.
     */
    @Inject
    DashboardView navigator;

    /**
     * shareTemplate asks this store to capture flTemplateHolder, and shareImage reads the written
     * file's path back from it.
     */
    @Inject
    ContextHolder fileStore;

    @Inject
    protected AnalyticsTracker analytics;

    /**
     * Fallback source for the JSON form of the content and template when the arguments lack them;
     * both keys are deleted on share and on cancel.
     */
    @Inject
    IKeyValueStore keyValueStore;

    /**
     * Assigned only inside getViewModel and read by nearly every flow below.
     */
    private MiveDexConfigViewModel viewModel;
    /**
     * Photo currently in use: a camera output file, a gallery result, or null when the template
     * has no photo. The size check and bitmap decoding both read it.
     */
    private Uri imageUri = null;
    /**
     * Copy of imageUri taken when the editor reports a crop; cancel restores it, so backing out of
     * a re-edit keeps the last accepted photo.
     */
    private Uri previousImageUri = null;
    private BottomSheetInfoDialog fileUploadSheet;
    private BaseMiveDexTemplateLayout templateLayout;
    /**
     * Built lazily by ensureTemplateEditor the first time the editor is needed.
     */
    private TemplateEditorLayout editorLayout;
    private ColorPaletteBottomSheet fontColorSheet;
    private FileUploadBottomsheetBinding fileUploadBinding;
    private ShareTransactionContentData contentData;
    private MiveDexTemplate template;
    /**
     * Each permission dialog is created once and reused; each show inflates and sets a new content
     * view.
     */
    private AlertDialog cameraPermissionDialog;
    private AlertDialog storagePermissionDialog;
    /**
     * Created and wired only on the first showShareSheet call; later calls just show it again.
     */
    private CitiBottomSheet shareSheet;
    private FragmentMiveDexTemplateBinding binding;
    /**
     * Captured in onCreateView; code that runs before that sees null.
     */
    private Context context;
    /**
     * True when the editor was opened on an already chosen photo; cancel keeps the photo in that
     * case and clears imageUri otherwise.
     */
    private boolean returnToEdit;
    /**
     * Window soft input mode found before this fragment first changed it, or -1 until then;
     * cancelTransaction passes it back.
     */
    private int savedSoftInputMode = -1;
    /**
     * Only created when accessibility is enabled, so each use checks it for null.
     */
    private Handler accessibilityHandler;

    /**
     * All launchers are registered as field initializers because result callbacks have to be
     * registered before the fragment is created.
     */
    private final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> onCameraPermissionResult(isGranted));

    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
            , result -> onCameraResult(result));

    private final ActivityResultLauncher<String> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted ->onStoragePermissionResult(isGranted));

    private final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onGalleryResult(result));

    private final ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onShareResult(result));

    /**
     * Close action of the too-large sheet shown after a camera capture.
     */
    private void onSheetDismissClick(View view2) {
        dismissFileUploadSheet();
    }

    /**
     * Runs when the camera returns. On success with an output Uri the file size is checked first,
     * so an oversized capture only shows the size sheet and never reaches the editor. Any other
     * result code drops the Uri prepared by launchCamera.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (imageUri != null) {
                if (isImageTooLarge()) {
                    CMUtils.showBottomSheetDialog(context, R.style.citiRoundedCornerBottomSheetTheme
                            , "PRIMARYSECONDARYBTNVERTICAL", contentData.getFileSizeExceedsHdr()
                            , contentData.getFileSizeExceedsDesc()
                            , R.drawable.downarrow
                            , null
                            , contentData.getFileSizeExceedsClose(), null
                            , view ->
                                onSheetDismissClick(view)
                            , null);
                } else {
                    // returnToEdit is passed through unchanged, so the editor keeps the mode it
                    // was opened in.
                    loadSelectedImage(returnToEdit);
                }
            } else if (viewModel.isBlocked()) {
                binding.clEditLayout.setVisibility(View.VISIBLE);
                binding.footerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            imageUri = null;
        }
    }

    /**
     * Only a grant continues to the picker; a denial ends the flow here.
     */
    private void onStoragePermissionResult(Boolean isGranted) {
        if (isGranted) {
            launchGalleryPicker();
        }
    }

    /**
     * Close action of the too-large sheet shown after a gallery pick.
     */
    private void onSheetDismissClickAlt(View view2) {
        dismissFileUploadSheet();
    }
    /**
     * Works like onCameraResult, but the Uri comes from the returned Intent. A missing Intent or a
     * missing data Uri counts as no pick.
     */
    private void onGalleryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null || data.getData() == null) {
                if (viewModel.isBlocked()) {
                    binding.clEditLayout.setVisibility(View.VISIBLE);
                    binding.footerLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Replaces the temp-file Uri that launchGalleryPicker stored before launching.
                imageUri = data.getData();
                if (isImageTooLarge()) {
                    CMUtils.showBottomSheetDialog(context, R.style.citiRoundedCornerBottomSheetTheme
                            , "PRIMARYSECONDARYBTNVERTICAL", contentData.getFileSizeExceedsHdr()
                            , contentData.getFileSizeExceedsDesc()
                            , R.drawable.downarrow
                            , null
                            , contentData.getFileSizeExceedsClose(), null
                            , view ->
                                onSheetDismissClickAlt(view)
                            , null);
                } else {
                    loadSelectedImage(returnToEdit);
                }
            }
        } else {
            imageUri = null;
        }
    }

    /**
     * Both OK and cancelled results return to the shareTransaction deep link; other codes and a
     * null result leave the user on this screen.
     */
    private void onShareResult( ActivityResult result) {
        if (result != null) {
            if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == Activity.RESULT_CANCELED) {
                navigator.openDeepLink("shareTransaction");
            }
        }
    }


    /**
     * Gives the parent layout the template's greeting text as its spoken label, then moves
     * accessibility focus onto it.
     */
    private void focusParentLayout() {
        binding.rlParentLayout.setContentDescription(template.getGreetText());
        binding.rlParentLayout.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    private void onPermissionAllowClick(View view) {
        cameraPermissionDialog.dismiss();
        openAppSettings();
    }

    private void onPermissionCancelClick(View view) {
        cameraPermissionDialog.dismiss();
    }

    /**
     * Resets the template to its default look by rebinding it, restoring the upload label and
     * clearing imageUri. If the editor had been opened on an existing photo, returnToEdit is
     * cleared first, so cancel redraws the template and also keeps imageUri null. Otherwise the
     * template paths are rebuilt and the template view is shown here.
     */
    private void onDeletePhotoClick(View view) {
        fileUploadSheet.dismiss();
        templateLayout.bindTemplate(template);
        binding.btnUploadImage.setTertiaryTitleText(contentData.getLblBtnUpload());
        imageUri = null;
        if (returnToEdit) {
            returnToEdit = false;
            cancel();
        } else {
            updateTemplateFromContent();
            showTemplateView();
        }
    }

    private void onUploadCancelClick(View view) { fileUploadSheet.dismiss(); }

    /**
     * Closes the options sheet, then goes through the camera permission check.
     */
    private void onTakePhotoClick(View view) {
        fileUploadSheet.dismiss();
        checkCameraAndCapture();
    }

    /**
     * Closes the options sheet, then goes through the storage permission check.
     */
    private void onFromAlbumClick(View view) {
        fileUploadSheet.dismiss();
        checkStorageAndPick();
    }

    private void onFontColorCancelClick(View view) {
        analytics.trackScreen("share_transaction_font_color_cancel_button_action");
        fontColorSheet.dismiss();
    }

    private void onStorageAllowClick(View view) {
        storagePermissionDialog.dismiss();
        openAppSettings();
    }

    private void onStorageCancelClick(View view) {
        storagePermissionDialog.dismiss();
    }

    /**
     * Opens the system details page for this package, where the user can grant a permission after
     * refusing it.
     */
    private void openAppSettings() {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        settingsIntent.setData(uri);
        startActivity(settingsIntent);
    }

    /**
     * Null args leave the fragment without arguments; loadArguments then does nothing and no
     * template is shown.
     */
    public static MiveDexTemplateFragment newInstance(Bundle args) {
        MiveDexTemplateFragment fragment = new MiveDexTemplateFragment();
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * Acts only with accessibility enabled, a template and a handler. Each button's label gets the
     * content's role text appended after a comma; for example, a label "Upload" and role text
     * "Button" give "Upload,Button". Focus moves to the parent layout 100 ms later, through the
     * handler.
     */
    private void updateAccessibilityDescriptions() {
        if (mAccessibilityManager.isAccessibilityEnabled() && template != null && accessibilityHandler != null) {
            binding.rlParentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.btnFontColor.setContentDescription(binding.btnFontColor.getLabelView().
                    getText() + "," + contentData.getA11yButton());
            binding.btnUploadImage.setContentDescription(binding.btnUploadImage.getLabelView().
                    getText() + "," + contentData.getA11yButton());
            accessibilityHandler.postDelayed(() ->
                    focusParentLayout(), 100);
        }
    }
    /**
     * Applies inputMode to the activity window and ignores -1. Only the first real call saves the
     * window's current mode, so later calls never overwrite it. For example, onResume saves the
     * starting mode and sets adjust-pan, and cancelTransaction passes the saved mode back. If
     * nothing was ever saved, cancelTransaction passes -1 and the window is left as it is.
     */
    private void setSoftInputMode2(int inputMode) {
        Activity activity = getActivity();
        if (inputMode != -1 && activity != null &&
                activity.getWindow() != null &&
                activity.getWindow().getAttributes() != null) {
            if (savedSoftInputMode == -1) {
                savedSoftInputMode = activity.getWindow().getAttributes().softInputMode;
            }

            activity.getWindow().setSoftInputMode(inputMode);
        }
    }

    /**
     * Wraps the file written by fileStore.captureView in a FileProvider Uri for the package name
     * plus ".uri.provider" and grants read access. It then launches a chooser through
     * shareLauncher. When no app handles ACTION_SEND, nothing is launched and onShareResult never
     * runs.
     */
    private void shareImage() {
        File image = new File(fileStore.getFilePath());
        Uri bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".uri.provider", image);
        if (bmpUri != null){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The MIME type is looked up from the content resolver for the provider Uri, so
            // receiving apps see the image's actual type.
            shareIntent.setDataAndType(bmpUri, context.getContentResolver().getType(bmpUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            if (shareIntent.resolveActivity(context.getPackageManager())!=null) {
               Intent shareIntentChooser = Intent.createChooser(shareIntent, "Choose an app");
               shareIntentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               shareLauncher.launch(shareIntentChooser);
            }

        }
    }

    /**
     * Decodes imageUri scaled to the screen size, rotates it as required, and hands it to the
     * editor with the template's view type before switching to the editor. isEditable is stored in
     * returnToEdit first, so it is set even if decoding fails. On failure the error is logged and
     * the current view stays on screen.
     */
    private void loadSelectedImage(Boolean isEditable) {
        //Track the load state here
        analytics.trackStateWithData("share_transaction_adjust_image_screen_load_state",null);
        returnToEdit = isEditable;
        try {
            Point size = ImageUtils.getScreenSize(context);
            Bitmap bitmap = ImageUtils.decodeUriToScaledBitmap(context, imageUri, size.x, size.y);
            Bitmap rotatedBitmap = ImageUtils.rotateImageIfRequired(context, bitmap, imageUri);
            editorLayout.setBitmap(rotatedBitmap);
            editorLayout.setTemplateView(templateLayout.getTemplateViewType());
            showEditorLayout();
        } catch (FileNotFoundException e) {
            Logger2.error("FileNotFoundException", e.getMessage());
        } catch (IOException e) {
            Logger2.error("IOException", e.getMessage());
        } catch (NullPointerException e) {
            Logger2.error("NullPointerException", e.getMessage());
        }
    }

    /**
     * Reuses one dialog, dismissing it first if it is already showing, and shows it before setting
     * its content view. A new binding is inflated on each call, so the texts and listeners are
     * taken from the current contentData.
     */
    private void showCameraPermissionDialog() {
        if (cameraPermissionDialog == null) {
            cameraPermissionDialog = new AlertDialog.Builder(context).create();
        } else if (cameraPermissionDialog.isShowing()) {
            cameraPermissionDialog.dismiss();
        }

        // Touches outside the dialog don't close it, so only the two buttons do.
        cameraPermissionDialog.setCanceledOnTouchOutside(false);
        cameraPermissionDialog.show();

        PermissionRequestDialogBinding permBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.permission_request_dialog, (ViewGroup) binding.getRoot(), false);

        cameraPermissionDialog.setContentView(permBinding.getRoot());
        permBinding.dialogTitle.setText(contentData.getCameraPermissionHdr());
        permBinding.dialogDescription.setText(contentData.getCameraPermissionDesc());
        permBinding.allowButton.setText(contentData.getCameraPermissionOk());
        permBinding.cancelButton.setText(contentData.getCameraPermissionCancel());

        permBinding.allowButton.setOnClickListener(
                view ->
                    onPermissionAllowClick(view));

        permBinding.cancelButton.setOnClickListener(
                view ->
                    onPermissionCancelClick(view));
    }

    /**
     * Builds a new options bottom sheet on each call, replacing fileUploadSheet and
     * fileUploadBinding. It does nothing while the fragment is detached.
     */
    private void showFileUploadSheet() {
        if (getActivity() != null) {
           LayoutInflater inflater = LayoutInflater.from(context);
           fileUploadBinding  = DataBindingUtil.inflate(inflater, R.layout.file_upload_bottomsheet, (ViewGroup) binding.getRoot(), false);
           // setting for bottom sheet
           fileUploadBinding.tvBrowse.setVisibility(View.GONE);
           fileUploadBinding.tvHeader.setVisibility(View.VISIBLE);
           fileUploadBinding.tvHeader.setText(contentData.getLblPhotoOptionsHdr());
           fileUploadBinding.tvTakePhoto.setText(contentData.getPhotoBottomSheetTakePhoto());
           fileUploadBinding.tvFromAlbum.setText(contentData.getPhotoBottomSheetChooseFromFile());
           fileUploadBinding.tvCancel.setText(contentData.getBtnCancelUpload());
           fileUploadBinding.tvDeletePhoto.setText(contentData.getBtnResetToDefault());

           // With accessibility on, the four option rows get the content's button role text.
           if (mAccessibilityManager.isAccessibilityEnabled()) {
               AccessibilityManager.addAccessInfoRoleDesc(fileUploadBinding.tvTakePhoto,
                       contentData.getA11yButton());
               AccessibilityManager.addAccessInfoRoleDesc(fileUploadBinding.tvFromAlbum,
                       contentData.getA11yButton());
               AccessibilityManager.addAccessInfoRoleDesc(fileUploadBinding.tvCancel,
                       contentData.getA11yButton());
               AccessibilityManager.addAccessInfoRoleDesc(fileUploadBinding.tvDeletePhoto,
                       contentData.getA11yButton());
           }

           fileUploadSheet = new BottomSheetInfoDialog(context);
           fileUploadSheet.setContentView(fileUploadBinding.getRoot());
           // Not cancelable, so one of its options has to be chosen to close it.
           fileUploadSheet.setCancelable(false);
           fileUploadSheet.show();
           // Set after show and read from imageUri at that moment: with no photo there is nothing
           // to delete.
           fileUploadBinding.btnDeletePhoto.setVisibility(imageUri == null ? View.GONE : View.VISIBLE);
           // design_bottom_sheet is the Material bottom sheet container, made transparent here so
           // only the inflated layout's own background shows.
           FrameLayout bottomSheet = fileUploadSheet.findViewById(R.id.design_bottom_sheet);
           bottomSheet.setBackgroundResource(android.R.color.transparent);

           fileUploadBinding.tvTakePhoto.setOnClickListener(view ->
                   onTakePhotoClick(view));
           fileUploadBinding.tvFromAlbum.setOnClickListener(view ->
                   onFromAlbumClick(view));
           fileUploadBinding.btnDeletePhoto.setOnClickListener(view ->
                   onDeletePhotoClick(view));
           fileUploadBinding.tvCancel.setOnClickListener(view ->
                   onUploadCancelClick(view));
       }
    }

    /**
     * Creates a new palette sheet each time, with this fragment as listener, so a picked color
     * arrives in onColorSelected.
     */
    private void showFontColorSheet() {
        if (getActivity() != null) {
            analytics.trackStateWithData("share_transaction_font_color_bottom_sheet_load_state", null);
            fontColorSheet = new ColorPaletteBottomSheet(context, contentData, this, mAccessibilityManager);
            fontColorSheet.setCancelable(false);
            fontColorSheet.show();
            fontColorSheet.setCancelClickListener(view ->
                    onFontColorCancelClick(view));
        }
    }

    /**
     * Replaces the template view in the holder with the editor and hides the edit controls and
     * footer. ensureTemplateEditor runs first because editorLayout may still be null.
     */
    private void showEditorLayout() {
        //Lazy init
        ensureTemplateEditor();

        binding.flTemplateHolder.removeAllViews();
        binding.footerLayout.setVisibility(View.GONE);
        binding.clEditLayout.setVisibility(View.GONE);
        binding.flTemplateHolder.addView(editorLayout);
        editorLayout.setupCropper();
    }

    /**
     * Same pattern as the camera dialog, but with the file permission texts and the storage click
     * handlers.
     */
    private void showStoragePermissionDialog() {
        if (storagePermissionDialog == null) {
            storagePermissionDialog = new AlertDialog.Builder(context).create();
        } else if (storagePermissionDialog.isShowing()) {
            storagePermissionDialog.dismiss();
        }
        storagePermissionDialog.setCanceledOnTouchOutside(false);
        storagePermissionDialog.show();

        PermissionRequestDialogBinding permBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.permission_request_dialog, (ViewGroup) binding.getRoot(), false);

        storagePermissionDialog.setContentView(permBinding.getRoot());
        permBinding.dialogTitle.setText(contentData.getFilePermissionHdr());
        permBinding.dialogDescription.setText(contentData.getFilePermissionDesc());
        permBinding.allowButton.setText(contentData.getFilePermissionOk());
        permBinding.cancelButton.setText(contentData.getFilePermissionCancel());

        permBinding.allowButton.setOnClickListener(
                view ->
                        onStorageAllowClick(view));

        permBinding.cancelButton.setOnClickListener(
                view -> onStorageCancelClick(view));

    }

    /**
     * Creates the template layout only if none exists. It then puts the layout back in the holder
     * with the edit controls and footer visible and refreshes the accessibility labels. Load,
     * cancel, delete and crop all return to the template this way.
     */
    private void showTemplateView() {
        if (templateLayout == null) {
            templateLayout = MiveDexLayoutFactory.getInstance().createTemplateLayout(context, template, mAccessibilityManager);
        }

        binding.flTemplateHolder.removeAllViews();
        binding.flTemplateHolder.invalidate();
        binding.clEditLayout.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.flTemplateHolder.addView(templateLayout);
        updateAccessibilityDescriptions();
    }

    /**
     * Creates a temp JPEG file and exposes it through a FileProvider Uri built from the build's
     * application id plus ".uri.provider". The camera is told to write there via EXTRA_OUTPUT. If
     * creating the file or Uri throws, the error is logged and the intent is still launched with
     * the value imageUri already held.
     */
    private void launchCamera(Context context) {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = BuildConfigHelper.getBuildConfigFields("APPLICATION_ID").toString() + ".uri.provider";
            File imgFile = createImageFile();
            imageUri = FileProvider.getUriForFile(
                    context, authority, imgFile
            );
        } catch (IOException | NullPointerException ex) {
            Logger2.error("Take Photo", ex.getMessage());
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        cameraLauncher.launch(takePhotoIntent);
    }

    /**
     * Fills the template's derived fields from the content data: full paths for the visual and
     * slider images, the circle image URL joined onto the content's base path, and the from and to
     * labels. It does nothing unless both template and contentData are set, and it runs again
     * whenever the template returns to its default look.
     */
    private void updateTemplateFromContent() {
        if (template != null && contentData != null) {
            template.setTemplateVisualFullPathURL(MiveDexUtils.getFilePath (
                                                        template.getTemplateVisualURL()
                                                        ,context));
            template.setTemplateSliderFullPathURL(MiveDexUtils.getTemplateFilePath(
                                                        template.getTemplateSliderURL()
                                                        , contentData, template,context));
            template.setCircleImageFullPathURL(MiveDexUtils.buildShareResourceUrl(contentData.getVisualImageBasePath(), template.getCircleImageURL()));
            template.setFromText(contentData.getLblFrom());
            template.setToText(contentData.getLblTo());
        }
    }

    /**
     * Opens an ACTION_PICK for images, narrowed through EXTRA_MIME_TYPES to the PNG and JPG types.
     * imageUri is first set to a fresh temp-file Uri; onGalleryResult later replaces it with the
     * picked Uri or clears it on cancel.
     */
    private void launchGalleryPicker() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        String[] mimeTypes = {PaymentConstants.ImageFile.MIMETYPE_PNG, PaymentConstants.ImageFile.MIMETYPE_JPG};

        photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        photoPickerIntent.setType(PaymentConstants.ImageFile.MIMETYPE_IMAGES);
        try {
            photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = BuildConfigHelper.getBuildConfigFields("APPLICATION_ID").
                                        toString() + ".uri.provider";
            File destinationFile = createImageFile();
            Uri destinationUri = FileProvider.getUriForFile(context.getApplicationContext(),
                    authority, destinationFile);
            imageUri = destinationUri;
            photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    destinationUri
            );
        } catch (IOException | NullPointerException ex) {
            Logger2.error("Error to upload file", ex.getMessage());
        }
        Intent.createChooser(photoPickerIntent, "Select Picture");
        galleryLauncher.launch(photoPickerIntent);
    }

    /**
     * Launches the camera at once if CAMERA is granted. If the system says a rationale is due, it
     * shows the explanation dialog. Otherwise it asks the system directly, and the answer arrives
     * in onCameraPermissionResult.
     */
    private void checkCameraAndCapture() {
        if(getActivity() != null && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera(context);
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showCameraPermissionDialog();
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * From API 33 on, no storage permission is checked and the picker opens directly. Below 33,
     * READ_EXTERNAL_STORAGE has to be granted first, using the same rationale and request flow as
     * the camera.
     */
    private void checkStorageAndPick() {
        if(getActivity() != null &&
                (Build.VERSION.SDK_INT >= 33 ||
                        (Build.VERSION.SDK_INT < 33 &&
                        ContextCompat.checkSelfPermission(
                          getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                     == PackageManager.PERMISSION_GRANTED))) {
            launchGalleryPicker();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showStoragePermissionDialog();
        } else {
            storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
    private void dismissFileUploadSheet() {
        if (fileUploadSheet != null && !fileUploadSheet.isShowing()) {
            fileUploadSheet.dismiss();
        }
    }
    /**
     * The sheet is built and its show and button listeners are wired only on first use, so the
     * contentData passed then supplies its texts from that point on.
     */
    private void showShareSheet(ShareTransactionContentData contentData) {
        if (shareSheet == null) {
            shareSheet = new CitiBottomSheet(context, R.style.citiRoundedCornerBottomSheetTheme);
            shareSheet.createBottomSheet("SCROLLABLEPRIMARYSECONDARYEXPANDABABLEBTN",
                    contentData.getDisclaimerHdr(),
                    contentData.getDisclaimerDesc(),
                    R.drawable.downarrow,
                    R.drawable.downarrow,
                    contentData.getDisclaimerCancel(),
                    contentData.getDisclaimerAgree());

            shareSheet.setOnShowListener(dialog ->
                onShareSheetShow(dialog));
            shareSheet.setPrimaryButtonClickListener(view ->
                    onSharePrimaryClick(view));
            shareSheet.setSecondaryButtonClickListener(view ->
                    onShareSecondaryClick(view));
        }

        shareSheet.show();
    }

    /**
     * Wires the button and touch listeners. The font color button only gets a listener when
     * viewModel.isBlocked() returns true.
     */
    private void initViews() {
        if (viewModel.isBlocked()) {
            binding.btnFontColor.setOnClickListener(view ->
                    onFontColorButtonClick(view));
        }
        binding.btnCancel.setOnClickListener(view ->
                onCancelButtonClick(view));
        binding.btnShare.setOnClickListener(view ->
                onShareButtonClick(view));
        binding.btnUploadImage.setOnClickListener(view ->
                onUploadButtonClick(view));
        // Touches on the parent close any keyboard the template has open; returning false lets the
        // touch continue to normal handling.
        binding.rlParentLayout.setOnTouchListener((view, event) ->
                onParentTouch(view, event));

    }

    /**
     * Builds the editor once, with the cutter shape the view model gives for the template. The
     * template may not be laid out yet, so its view type reaches the editor from a one-shot global
     * layout listener that removes itself on its first call. templateLayout has to exist here,
     * since it is dereferenced.
     */
    private void ensureTemplateEditor() {
        if (editorLayout == null) {
            editorLayout = new TemplateEditorLayout(context, this, viewModel.getCutterShape(template), contentData, mAccessibilityManager);
            // Once the template is laid out, hand its view type to the editor
            templateLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    templateLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    editorLayout.setTemplateView(templateLayout.getTemplateViewType());
                }
            });
        }
    }

    /**
     * Every call replaces the viewModel field with the factory's result.
     */
    @Override
    protected MiveDexConfigViewModel getViewModel() {
        viewModel = fragmentViewModelFactory.create(MiveDexConfigViewModel.class);
        return viewModel;
    }

    /**
     * Creates an empty JPEG temp file in the app's external pictures folder. Its name is the
     * prefix, a timestamp and a random part added by File.createTempFile. Returns null when the
     * fragment is detached or external storage is unavailable.
     */
    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat(PaymentConstants.ImageFile.FORMAT_NOTIME).format(new Date());
        String imageFileName = PaymentConstants.ImageFile.JPEG_FILE_PREFIX + timeStamp + "_";
        if (getActivity() != null) {
            File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (storageDir != null) {
                File image = File.createTempFile(
                        imageFileName, PaymentConstants.ImageFile.JPEG_FILE_SUFFIX, storageDir
                );
                return image;
            }
        }
        return null;
    }

    /**
     * Listeners are wired before the arguments load, and both steps use the binding created in
     * onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadArguments();
    }

    /**
     * Binds the view model into the layout and creates the focus handler only when accessibility
     * is enabled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        binding = FragmentMiveDexTemplateBinding.inflate(
                inflater, container, false);
        binding.setViewModel(viewModel);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            accessibilityHandler = new Handler();
        }
        return binding.getRoot();
    }

    private boolean onParentTouch(View view, MotionEvent motionEvent) {
        if (templateLayout != null) {
            templateLayout.closeKeyboards();
        }
        return false;
    }

    private void trackFontColorClick() {
        analytics.trackScreen("share_transaction_font_color_button_action");
    }

    private void trackUploadClick() {
        analytics.trackScreen("share_transaction_upload_button_action");
    }

    /**
     * Takes the content and template from parcelable arguments when present, and otherwise from
     * JSON strings in the key-value store. It then tracks the theme load, resolves paths, sets
     * button texts, icons and visibility from the template's flags, and builds and shows a new
     * template layout. Nothing is shown unless both objects are found.
     */
    private void loadArguments() {
        Bundle fragmentArgs = getArguments();
        if(fragmentArgs != null) {
            if (fragmentArgs.containsKey("SHARE_TRANS_CONTENT_DATA")) {
                contentData = fragmentArgs.getParcelable("SHARE_TRANS_CONTENT_DATA");
                template = fragmentArgs.getParcelable("SHARE_TRANS_TEMPLATE");
            } else {
                Gson gson = new Gson();
                // blockingGet waits for the store, so both reads finish on the calling thread
                // before parsing.
                String contentData_ = keyValueStore.retrieveString("SHARE_TRANS_CONTENT_DATA", "").blockingGet();
                String template_ = keyValueStore.retrieveString("SHARE_TRANS_TEMPLATE", "").blockingGet();
                contentData = gson.fromJson(contentData_, ShareTransactionContentData.class);
                template = gson.fromJson(template_, MiveDexTemplate.class);
            }

            if (template != null) {
                analytics.trackStateWithData("share_transaction_theme_load_state",
                        PaymentAnalytics.getSharedInstance().reminderEvents(
                                getViewModel().stripDomainSuffix(template.getTemplateVisualURL())));
            }
            updateTemplateFromContent();
            if (contentData != null && template != null) {
                binding.btnShare.setText(contentData.getBtnShare());
                binding.btnCancel.setText(contentData.getBtnCancel());
                binding.btnFontColor.setTertiaryTitleText(contentData.getLblFontColor());
                binding.btnFontColor.setLeftIcon(ContextCompat
                            .getDrawable(context, R.drawable.citi_font_color));

                // The edit controls start visible only when viewModel.isBlocked() returns true.
                binding.clEditLayout.setVisibility(viewModel.isBlocked() ? View.VISIBLE :View.GONE);

                // The font color button follows the template's flag only when
                // viewModel.isVerified() returns true; otherwise it keeps its layout default.
                if (viewModel.isVerified()) {
                    binding.btnFontColor.setVisibility(template.isFontColourEditable() ? View.VISIBLE : View.GONE);
                }

                binding.btnUploadImage.setLeftIcon(ContextCompat
                        .getDrawable(context, R.drawable.citi_upload));
                binding.btnUploadImage.setTertiaryTitleText(contentData.getLblBtnUpload());
                // The upload button is shown only when the template allows image upload.
                binding.btnUploadImage.setVisibility(template.isImageUploadable() ? View.VISIBLE : View.GONE);

                template.setRecurring(MiveDexUtils.isFontColorButtonSupported(mRulesManager));

                // A fresh layout replaces any earlier one, so showTemplateView, which reuses an
                // existing layout, shows this one.
                templateLayout = MiveDexLayoutFactory.getInstance().createTemplateLayout(context, template, mAccessibilityManager);
                showTemplateView();
            }
        }
    }

    /**
     * Opens imageUri read-only to get its length in bytes and compares it with
     * viewModel.getDaysLeft(). For example, 6,000,000 bytes against a value of 5,000,000 returns
     * true. If the Uri can't be opened, false is returned and the photo still goes on to decoding.
     */
    private boolean isImageTooLarge() {
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = getContext().getContentResolver().openAssetFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException ex) {
            Logger2.error("Error to upload file", ex.getMessage());
        }
        if (fileDescriptor == null) {
            return false;
        }
        long imageSize = fileDescriptor.getLength();
        if (imageSize > viewModel.getDaysLeft()) {
            return true;
        }

        return false;
    }

    /**
     * Sets the peek height once the dialog is shown, when the Material container view can be
     * found.
     */
    private void onShareSheetShow (DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog)dialogInterface;

        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(shareSheet.getPeekHeight(100));
        }
    }

    /**
     * Tracks the disclaimer cancel and only closes the sheet.
     */
    private void onSharePrimaryClick(View view) {
        trackDisclaimerCancel();
        shareSheet.dismiss();
    }

    /**
     * Tracks the agreement and opens the photo options before closing the disclaimer.
     */
    private void onShareSecondaryClick(View view) {
        onDisclaimerAgree();
        shareSheet.dismiss();
    }

    private void onFontColorButtonClick(View view) {
        trackFontColorClick();
        showFontColorSheet();
    }

    private void onCancelButtonClick(View view) { cancelTransaction(); }

    private void onShareButtonClick(View view) {
        shareTemplate();
    }

    /**
     * Makes sure the editor exists, then takes one of three paths. With viewModel.isEligible()
     * true and no photo, it shows the disclaimer sheet. With a photo, it goes straight back into
     * the editor in re-edit mode. Otherwise it shows the photo options sheet.
     */
    private void onUploadButtonClick(View view) {
        trackUploadClick();

        ensureTemplateEditor();

        if (viewModel.isEligible() && imageUri == null) {
            showEditDisclaimerSheet();
            showShareSheet(contentData);
        } else if (imageUri != null) {
            loadSelectedImage(true);
        } else {
            showFileUploadSheet();
        }
    }

    /**
     * Only a grant opens the camera; a denial ends the flow here.
     */
    private void onCameraPermissionResult(Boolean isGranted) {
        if (isGranted) {
            launchCamera(context);
        }
    }

    /**
     * The editor's adjust callback re-shows the existing options sheet, with the delete option
     * updated for the current imageUri. Nothing happens if the sheet was never built or is already
     * showing.
     */
    @Override
    public void onAdjust() {
        if (fileUploadSheet != null && !fileUploadSheet.isShowing()) {
            if (imageUri == null) {
                fileUploadBinding.btnDeletePhoto.setVisibility(View.GONE);
            } else {
                fileUploadBinding.btnDeletePhoto.setVisibility(View.VISIBLE);
            }
            fileUploadSheet.show();
        }
    }

    /**
     * Leaves the editor without applying it. imageUri falls back to the last cropped photo in
     * re-edit mode, or to null after a new pick. For example, after cropping photo A, re-editing
     * and choosing B from the album, cancel restores A. After a first pick, cancel leaves no
     * photo. The template paths are then rebuilt and the template is shown.
     */
    @Override
    public void cancel() {
        analytics.trackScreen("share_transaction_adjust_image_screen_cancel_button_action");
        imageUri  = previousImageUri;
        if (viewModel.isBlocked()) {
            binding.clEditLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        }
        if (!returnToEdit) {
            imageUri = null;
        }
        updateTemplateFromContent();
        showTemplateView();
    }

    /**
     * Records the accepted Uri in previousImageUri so a later cancel can restore it. It returns to
     * the template and sets the cropped bitmap as the background on white. A null bitmap rebuilds
     * the default template paths first.
     */
    @Override
    public void onCropped(Bitmap bmp) {
        analytics.trackScreen("share_transaction_adjust_image_screen_done_button_action");
        previousImageUri = imageUri;
        if (templateLayout != null) {
            analytics.trackStateWithData("share_transaction_review_image_screen_load_state",null);
            if (bmp == null) {
                updateTemplateFromContent();
            }
            showTemplateView();
            templateLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.citiWhite));
            templateLayout.setTemplateBackground(bmp);
            // After a crop the upload button's label switches to the adjust text.
            binding.btnUploadImage.setTertiaryTitleText(contentData.getTxtAdjustHdr());
        }
    }

    /**
     * Restores the saved soft input mode and clears both stored entries, so the store fallback in
     * loadArguments doesn't reload this template. It then leaves through the deep link.
     */
    public void cancelTransaction() {
        setSoftInputMode2(savedSoftInputMode);
        keyValueStore.deleteItem("SHARE_TRANS_TEMPLATE");
        keyValueStore.deleteItem("SHARE_TRANS_CONTENT_DATA");
        analytics.trackScreen("share_transaction_theme_click_cancel_action");
        navigator.openDeepLink("shareTransaction");

    }

    /**
     * Runs only with a context, content data and template layout. The stored entries are cleared
     * before the share starts.
     */
    public void shareTemplate() {
        if (context != null) {
            if (contentData != null) {
                if (templateLayout != null) {
                    analytics.trackScreen("share_transaction_theme_click_share_this_action");
                    keyValueStore.deleteItem("SHARE_TRANS_TEMPLATE");
                    keyValueStore.deleteItem("SHARE_TRANS_CONTENT_DATA");
                    // The text overlay is off only while captureView runs, so the captured image
                    // of flTemplateHolder lacks it and the screen keeps it afterwards.
                    templateLayout.disableBackgroundTextOverlay();
                    fileStore.captureView(binding.flTemplateHolder, -1);
                    templateLayout.enableBackgroundTextOverlay();
                    shareImage();
                }
            }
        }
    }

    /**
     * Switches the window to adjust-pan while the fragment is visible; the first such call records
     * the original mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Removes the pending focus callback so it can't run after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (accessibilityHandler != null) {
                accessibilityHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Applies the palette's hex color to the template text; it is ignored if no palette sheet was
     * ever created.
     */
    @Override
    public void onColorSelected(String colorHex) {
        if (fontColorSheet != null) {
            fontColorSheet.dismiss();
            templateLayout.changeTextColor(colorHex);
        }
    }

    /**
     * Only records the disclaimer state; onUploadButtonClick shows the sheet itself through
     * showShareSheet.
     */
    private void showEditDisclaimerSheet() {
        analytics.trackStateWithData("share_transaction_edit_image_disclaimer_bottom_sheet_load_state", null);

    }

    private void trackDisclaimerCancel() {
        analytics.trackScreen("share_transaction_edit_image_disclaimer_cancel_button_action");
    }

    /**
     * Agreeing continues to the photo options sheet.
     */
    private void onDisclaimerAgree() {
        analytics.trackScreen("share_transaction_edit_image_disclaimer_agree_button_action");
        showFileUploadSheet();
    }

}
