/*
 * Guides the user through uploading income or asset proof documents, one document type at a time,
 * and then submitting or skipping them. Arguments are read in onViewCreated, and the view model is
 * asked for the document list; onActivityCreated then wires views and LiveData observers. Picking
 * a type enables the start button, which offers three sources: camera, image or PDF. Picked files
 * come back through onActivityResult, and camera data arrives through the view model's result map.
 * Both paths fill the shared fields imageBytes, fileExtension, fileName and encodedImage, in an
 * order the later steps depend on, and then call uploadDocument. Each reference number the server
 * returns is stored under its document type, and the final button either submits every stored
 * reference or posts a skip event and pops back.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.zennovia.ExpandableBottomSheet;

import events.BusEvent;
import events.EventBus;

import app.analytics2.AnalyticsTracker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.PermissionUtils;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentIncomeDocumentUploadBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.DocumentUploadViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.ralvirio.mobile.domain_common.common.utils.WTMenuCTABottomSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.login3.LoginNavigationControllerImpl;

import app.logging2.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Screen for the document upload step, bound to its own layout binding and its view model; most of
 * its state lives in mutable fields shared across callbacks.
 */
public class DocumentUploadFragment extends BaseBindingFragment<DocumentUploadViewModel, FragmentIncomeDocumentUploadBinding> {

    /**
     * Taken from the inflated root view in onCreateView; later used for permission checks, colours
     * and building bottom sheets.
     */
    private Context context;
    private FragmentIncomeDocumentUploadBinding binding;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private TextView documentTypeLabel, documentTypeText, startButton, laterButton, incomeDescText, titleText;
    /**
     * Holds the picked or camera image for the preview after a successful upload; it is set to
     * null for PDFs, so their preview shows no image.
     */
    public Bitmap selectedBitmap;
    /**
     * documentIdType is set when the user picks a document type; it is sent with each upload and
     * becomes the key for that upload's reference number.
     */
    private String productDecision, controlFlowId, applicantId, applicantIdentifier, documentIdType, fileName, encodedImage, mandatoryDocument, selectDocHint, proofType;
    private CitiFullScreenLoaderDialog loaderDialog;
    private ImageView proofOfIncomeIcon, uploadedImageView;
    private TextView fileNameText, uploadedDescTitle;
    /**
     * Filled by getViewModel, which onCreateView calls, so it is non-null by the time
     * readArguments and the observers run.
     */
    private DocumentUploadViewModel viewModel;
    private LinearLayout uploadedFileContainer;
    private List<String> selectedOptions = new ArrayList<>();
    /**
     * The same Bundle instance returned by getArguments; passDataAndNavigate writes into it and
     * forwards it to the camera screen.
     */
    private Bundle arguments;
    /**
     * fileExtension always carries a leading dot, e.g. ".png", and decides both the recompression
     * format and the declared document format; segment starts as "" but readArguments may replace
     * it with null.
     */
    private String fileExtension, segment="";
    @Inject
    ErrorHandler errorHandler;
    @Inject
    EventBus eventBus;
    @Inject
    LoginNavigationControllerImpl flowNavigator;
    @Inject
    AnalyticsTracker analyticsTracker;
    /**
     * Shared byte buffer written by readUriBytes, by isFileSizeAllowed (recompressed bitmap) and
     * by decodeBase64Image; encodeImageBase64 reads whatever it last holds.
     */
    private byte[] imageBytes = null;
    /**
     * Grouped document options from the view model; when it is non-empty and a mandatory document
     * is set, the expandable grouped sheet is used instead of the flat menu.
     */
    private Map<String, List<String>> optionsMap;
    /**
     * Set by showUploadedPreview; it decides whether the later/done button submits the references
     * or skips the step.
     */
    private boolean hasUploadedDocument = false;
    private static final int PERMISSIONS_REQUEST_CODE = 202;
    private static final int GALLERY_PERMISSIONS_REQUEST_CODE = 203;

    private boolean bundleAssetFlowSupported = false;
    private String takePhotoLabel;
    private String uploadFromAlbumLabel;
    private String documentLabel;
    private String cancelLabel;
    private BottomSheetDialog uploadOptionsSheet;
    /**
     * Used both as the activity result code for image picks and as the permission request code for
     * the PDF source; onRequestPermissionsResult relies on that second use.
     */
    private final int imagePickRequestCode = 101;
    private final int pdfPickRequestCode = 102;
    private ArrayList<String> documentList, optionalDocuments;
    /**
     * Rebuilt from docReferences through the view model just before each submission request is
     * built.
     */
    private List<String> documentReferenceNumbers = new ArrayList<>();
    private RelativeLayout uploadedImageContainer;
    /**
     * Reference numbers grouped by document type through addToKeyedList; entries are removed one
     * by one as submission responses arrive.
     */
    private Map<String, Object> docReferences = new HashMap<>();
    /**
     * Incremented once per successful upload and may be overwritten from the view model's data
     * map; picking a type re-enables the start button only while it is below 10.
     */
    private int uploadCount = 0;
    private String dependentDocType = "";
    /**
     * dependentDocType is the group type reported by the grouped sheet; the two flags record
     * whether uploads matching each dependent-document content label succeeded, and they gate the
     * skip event once submission ends.
     */
    private boolean dependentDocumentUploaded = false, dependentDocumentSetUploaded = false;

    /**
     * Sets no arguments, so callers must attach a Bundle; otherwise readArguments leaves every
     * argument-derived field unset.
     */
    public static DocumentUploadFragment newInstance() {
        return new DocumentUploadFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so proofType, segment and applicantId from readArguments are
        // already available for the page event.
        trackPageView();
        // Views must be bound before any observer fires, because the callbacks write straight to
        // these TextViews.
        initViews();
        viewModel.uploadStatus.observe(this, this::onContentFetched);
        viewModel.getDocumentNames().observe(this, this::setSelectedOptions);
        viewModel.getDocumentSets().observe(this, this::setOptionsMap);
        // Created before bindObservers attaches the loading observer, so toggleLoader never sees a
        // null dialog even if LiveData delivers a value immediately on observe.
        loaderDialog = new CitiFullScreenLoaderDialog(getActivity());
        bindObservers();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_income_document_upload, container, false);
        context = binding.getRoot().getContext();
        // getViewModel also stores the instance in the viewModel field, which readArguments then
        // uses.
        binding.setViewmodel(getViewModel());

        return binding.getRoot();
    }

    /**
     * Continues whichever source the user picked once permission is granted: the camera code
     * navigates, the gallery code opens the image picker, and the image-pick code (requested by
     * onPdfClick) opens the PDF picker. Only the first result is checked, and a denial does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == PERMISSIONS_REQUEST_CODE){
            if(grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED){
                passDataAndNavigate();
            }
        }
        else if(requestCode == GALLERY_PERMISSIONS_REQUEST_CODE){
            if(grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED){
                launchFilePicker(true);
            }
        }
        else if(requestCode == imagePickRequestCode){
            if(grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED){
                launchFilePicker(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }

    @Override
    protected DocumentUploadViewModel getViewModel() {
        // The provider is scoped to this fragment, so repeated calls return the same view model
        // instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DocumentUploadViewModel.class);
        return viewModel;
    }

    /**
     * Routes picker results by request code; a cancelled pick (result code not OK) or a null
     * intent is ignored without feedback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        if (requestCode == imagePickRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                     uri = data.getData();
                     if (getActivity() != null && getActivity().getContentResolver() != null && data.getData() != null) {
                            // The image is decoded from the content resolver so it can be
                            // recompressed in isFileSizeAllowed and shown in the preview.
                            ImageDecoder.Source source = ImageDecoder.createSource(getActivity().getContentResolver(), data.getData());
                            selectedBitmap = ImageDecoder.decodeBitmap(source);
                        }
                    if (uri != null) {
                        // Must run before isFileSizeAllowed, because it sets fileExtension, which
                        // selects PNG or JPEG recompression there.
                        fileName = resolveFileName(uri.toString());
                    }
                    // A null URI also falls into the else branch and shows the payload-size error
                    // sheet; for example, a 7 MB photo is rejected before any upload is attempted.
                    if (uri != null && isFileSizeAllowed(uri, selectedBitmap)) {
                        encodedImage = encodeImageBase64();
                        // encodedImage now holds the recompressed bytes, and buildUploadRequest
                        // reads it together with fileExtension and documentIdType.
                        viewModel.uploadDocument(buildUploadRequest(), applicantId);

                    } else {
                        showErrorSheet(errorHandler.getErrorMessage("payloadTooLarge"));
                        }

                } catch (Exception exec) {
                    exec.printStackTrace();
                }
            }
        } else if (requestCode == pdfPickRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                 uri = data.getData();
                 // Clearing the bitmap makes isFileSizeAllowed keep the raw PDF bytes rather than
                 // recompressing a leftover image, and makes the later preview show no image.
                 selectedBitmap = null;
                    if (uri != null && isFileSizeAllowed(uri, selectedBitmap)) {
                        // Here the name is resolved after the size check; the order is harmless
                        // because no bitmap is recompressed for PDFs.
                        fileName = resolveFileName(uri.toString());
                        encodedImage = encodeImageBase64();
                        viewModel.uploadDocument(buildUploadRequest(), applicantId);

                    } else {
                        showErrorSheet(errorHandler.getErrorMessage("payloadTooLarge"));
                        }

                }
            }
        }



    private void onCameraClick(View v) {
        // With camera permission already granted, the flow goes straight to the camera screen;
        // otherwise it resumes in onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            passDataAndNavigate();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CODE);
        }
        // The sheet is dismissed in both branches, so a denied permission leaves the user back on
        // the main screen.
        uploadOptionsSheet.dismiss();
    }

    private void onGalleryClick(View v) {
        if (PermissionUtils.hasPermissions(getActivity(), PermissionUtils.getRequiredPermissions())) {
            launchFilePicker(true);
        }
        else
        {
            requestPermissions(PermissionUtils.getRequiredPermissions(), GALLERY_PERMISSIONS_REQUEST_CODE);
        }
        uploadOptionsSheet.dismiss();
    }

    private void onPdfClick(View v) {
        if (PermissionUtils.hasPermissions(getActivity(), PermissionUtils.getRequiredPermissions())) {
            launchFilePicker(false);
        }
        else
        {
            // The image-pick code is reused as the permission request code here;
            // onRequestPermissionsResult maps that code to the PDF picker.
            requestPermissions(PermissionUtils.getRequiredPermissions(), imagePickRequestCode);
        }
        uploadOptionsSheet.dismiss();
    }

    private void onCancelSheetClick(View v) {
        uploadOptionsSheet.dismiss();
    }

    /**
     * Copies the current state into the argument bundle under the same keys readArguments reads,
     * plus the reference map, upload count and selected type, so the camera screen can carry them
     * on. With no bundle it still navigates, passing null.
     */
    private void passDataAndNavigate(){
        if (arguments != null) {
            arguments.putString("productDecision", productDecision);
            arguments.putString("controlFlowId", controlFlowId);
            arguments.putString("applicantId", applicantId);
            arguments.putString("applicantID", applicantIdentifier);
            arguments.putString("documentIdType", documentIdType);
            // The reference map is stored as a Serializable; the HashMap it starts as qualifies.
            arguments.putSerializable("docReferenceList",(Serializable)docReferences);
            arguments.putString("ProofType",proofType);
            arguments.putStringArrayList("DocumentList",documentList);
            arguments.putBoolean("isBundleAssetFlowSupported",bundleAssetFlowSupported);
            arguments.putInt("uploadCount",uploadCount);
            arguments.putString("mandatoryDocument", mandatoryDocument);
            arguments.putStringArrayList("optionalDocuments", optionalDocuments);
        }
        navigateNext();
    }

    private void launchFilePicker(boolean isImage) {
        // startActivityForResult needs the fragment to be attached, so a detached fragment
        // silently skips the pick.
        if (isAdded()) {
            if (isImage) {

                String[] mimetypes = {"image/jpeg", "image/jpg", "image/png"};
                Intent fileIntent = new Intent();
                fileIntent.setType("image/*");
                fileIntent.setAction(Intent.ACTION_GET_CONTENT);
                fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                Intent intent = Intent.createChooser(fileIntent, "Select Picture");
                startActivityForResult(intent, imagePickRequestCode);

            } else {
                Intent getAttachmentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                // CATEGORY_OPENABLE limits results to URIs that openInputStream can read, which
                // readUriBytes needs.
                getAttachmentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                getAttachmentIntent.setType("application/pdf");
                startActivityForResult(getAttachmentIntent, pdfPickRequestCode);
            }
        }
    }

    private void showOptionsSheet(String title, List<String> options, Map<String, List<String>> optionsMap) {
        if (getActivity() != null) {
            // The grouped expandable sheet is used only when a mandatory document exists and group
            // data has arrived; in every other case the flat menu sheet is shown with the plain
            // option list.
            if(!TextUtils.isEmpty(mandatoryDocument) && optionsMap != null && optionsMap.size()>0) {
                    ExpandableBottomSheet bottomSheet = new ExpandableBottomSheet(getActivity());
                        // The callback also supplies the group document type, which
                        // onPopupOptionSelected keeps for the dependent-document flags.
                        bottomSheet.configure(title, options, optionsMap, (selectedValue, docType) -> {
                            onPopupOptionSelected(bottomSheet, selectedValue, docType);

                        });

                       bottomSheet.bindGroupClickListener();
                        bottomSheet.expandAllGroups();
                       bottomSheet.show();
                       bottomSheet.setCloseButtonClickListener(v -> dismissPopup(bottomSheet, v));
            }else {
                WTMenuCTABottomSheet<?> documentSheet = new WTMenuCTABottomSheet<>(getActivity());
                // The flat menu reports a position, which onMenuOptionSelected uses to index both
                // options and the view model's document fields, so both must share the same order.
                documentSheet.constructCustomBottomSheet(getActivity(), title, options, (value, pos) -> onMenuOptionSelected(documentSheet, options, value, pos));
                documentSheet.show();
                documentSheet.setCloseButtonClickListener(v -> dismissMenuSheet(documentSheet, v));
            }
        }
    }

    private void showUploadOptionsSheet() {
        if (getActivity() != null) {
            View sheetView = getActivity().getLayoutInflater().inflate(R.layout.dialog_upload_options, null);
            uploadOptionsSheet = new BottomSheetDialog(context);
            uploadOptionsSheet.setContentView(sheetView);
            // With cancel disabled, the sheet closes only through one of the four rows, each of
            // which dismisses it.
            uploadOptionsSheet.setCancelable(false);
            uploadOptionsSheet.show();
            TextView takePhotoTextView = uploadOptionsSheet.findViewById(R.id.txtTakePhoto);
            TextView uploadfromAlbumTextView = uploadOptionsSheet.findViewById(R.id.txtUploadFromAlbum);
            TextView documentTextView = uploadOptionsSheet.findViewById(R.id.txtDocument);
            TextView cancelTextView = uploadOptionsSheet.findViewById(R.id.txtCancel);
            FrameLayout bottomSheetView = uploadOptionsSheet.findViewById(R.id.design_bottom_sheet);
            // Labels come from applyLabels; if content fetching has not succeeded they are still
            // null, and the rows show empty text.
            takePhotoTextView.setText(takePhotoLabel);
            uploadfromAlbumTextView.setText(uploadFromAlbumLabel);
            documentTextView.setText(documentLabel);
            cancelTextView.setText(cancelLabel);
            // Clearing the material container background lets the inflated layout's own background
            // show.
            bottomSheetView.setBackground(null);
            LinearLayout takePhotoLayout = uploadOptionsSheet.findViewById(R.id.lltTakePhoto);
            LinearLayout uploadfromAlbumLayout = uploadOptionsSheet.findViewById(R.id.lltUploadFromAlbum);
            LinearLayout documentLayout = uploadOptionsSheet.findViewById(R.id.lltdocument);
            LinearLayout cancelLayout = uploadOptionsSheet.findViewById(R.id.lltCancel);
            takePhotoLayout.setOnClickListener(this::onCameraClick);
            uploadfromAlbumLayout.setOnClickListener(this::onGalleryClick);
            documentLayout.setOnClickListener(this::onPdfClick);
            cancelLayout.setOnClickListener(this::onCancelSheetClick);

        }
    }

    private void showErrorSheet(String msg) {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
        // Builds an info sheet whose single primary button, labelled ok, only dismisses it.
        bottomSheet.createBottomSheet("QUESTION", msg, Constants.UiStringConstants.empty, -1, "ok", Constants.UiStringConstants.empty);
        bottomSheet.show();
        bottomSheet.setPrimaryButtonClickListener(v -> dismissInfoSheet(bottomSheet, v));
    }

    /**
     * Close-button handler for the flat menu sheet; it only dismisses the sheet.
     */
    private static void dismissMenuSheet(WTMenuCTABottomSheet<?> sheet, View v) {
        sheet.dismiss();
    }


    /**
     * Close-button handler for the grouped sheet; it only dismisses the sheet.
     */
    private static void dismissPopup(ExpandableBottomSheet bottomSheet, View v) {
        bottomSheet.dismiss();
    }

    /**
     * Primary-button handler for the error sheet; it only dismisses the sheet.
     */
    private static void dismissInfoSheet(CitiBottomSheet bottomSheet, View v) {
        bottomSheet.dismiss();
    }

    private void showUploadedPreview(Bitmap bitmap, String fileName) {
        // Once set, the later/done button switches from skipping to submitting the stored
        // references.
        hasUploadedDocument = true;
        // The start button stays disabled until the user picks another document type, which
        // re-enables it while fewer than 10 uploads exist.
        startButton.setEnabled(false);
        startButton.setBackgroundColor(ContextCompat.getColor(context, 2131100073));
        laterButton.setText(viewModel.getContentText("Lbl_Telletro_300_IncomeUpload_I'mdone"));
        titleText.setText(viewModel.getContentText("Txt_Telletro_310_IncomeUpload_Desc3"));
        incomeDescText.setText(viewModel.getContentText("Txt_Telletro_310_IncomeUpload_Desc5"));
        fileNameText.setText(fileName);
        uploadedImageView.setImageBitmap(bitmap);
        uploadedImageContainer.setVisibility(View.VISIBLE);
        uploadedFileContainer.setVisibility(View.VISIBLE);
        proofOfIncomeIcon.setVisibility(View.GONE);
    }

    /**
     * Returns whether the file is at most 5 whole megabytes, and as a side effect leaves the bytes
     * to upload in imageBytes. The size uses integer division: 5.9 MB (6186598 bytes) becomes 5
     * and passes, while exactly 6 MB becomes 6 and fails.
     */
    public boolean isFileSizeAllowed(Uri uri, Bitmap bitmap) {
        // Bytes are always read first, even for content URIs whose size comes from the provider,
        // because encodeImageBase64 later needs them.
        imageBytes = readUriBytes(uri);
        long sizeInMb = 0;
        if (uri != null) {
            if (uri.getScheme() != null && uri.getScheme().equals("content")) {
                Cursor cursor = null;
                try {
                    if (getActivity() != null) {
                        cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                        // If the provider returns no row or the activity is gone, sizeInMb stays 0
                        // and the file is allowed.
                        if (cursor != null && cursor.moveToFirst()) {
                            int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                            sizeInMb = cursor.getLong(index) / (1024 * 1024);
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                if (imageBytes != null) {
                    sizeInMb = imageBytes.length / (1024 * 1024);
                }
            }
        }
        // Images are recompressed at quality 60 (PNG ignores the quality value), replacing the raw
        // bytes; the limit is still judged on the original size, not the recompressed one.
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (!TextUtils.isEmpty(fileExtension) && fileExtension.equalsIgnoreCase(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            }
            imageBytes = baos.toByteArray();
        }
        return sizeInMb <= 5L;
    }

    /**
     * Reads the whole stream in 1 KB chunks into imageBytes. On an IOException, or when no stream
     * or activity is available, it logs or skips the read and returns the field's existing value.
     */
    private byte[] readUriBytes(Uri uri) {
        try {
            if (getActivity() != null) {
                InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        byteBuffer.write(buffer, 0, len);
                    }
                    imageBytes = byteBuffer.toByteArray();
                }
            }
        } catch (IOException e) {
            Logger2.error( " ERROR Byte conversion -- " + e.getMessage());
        }
        return imageBytes;
    }

    public Bitmap decodeBase64Image(String imageData) {
        if (imageData != null) {
            // Overwrites imageBytes with the decoded data, so a later encodeImageBase64 re-encodes
            // these same bytes; invalid Base64 makes Base64.decode throw IllegalArgumentException.
            imageBytes = Base64.decode(imageData, Base64.NO_WRAP);
            // BitmapFactory returns null when the bytes are not a decodable image, which stops the
            // upload in onUploadDataReceived.
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } else {
            return null;
        }

    }

    /**
     * Returns the shared constant instead of null when no bytes have been read, so the request
     * always carries a string.
     */
    public String encodeImageBase64() {
        if (imageBytes != null) {
            return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        }
        return Constants.UiStringConstants.empty;
    }

    public String resolveFileName(String fileUri) {
        if(fileUri == null && TextUtils.isEmpty(fileUri)){
            fileExtension = ".jpg";
            return "IMG_" + System.currentTimeMillis() + fileExtension;
        }
        Uri uri = Uri.parse(fileUri);
        Cursor cursor = null;
        String resolvedName = null;
        if (!TextUtils.isEmpty(fileUri)) {
            if (fileUri.startsWith("content://")) {
                try {
                    if (getActivity() != null) {
                        cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            resolvedName = cursor.getString((cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (fileUri.startsWith("file://")) {
                String filePath = uri.getPath();
                resolvedName = filePath;
                if (!TextUtils.isEmpty(filePath)) {
                    int lastSlash = filePath.lastIndexOf('/');
                    if (lastSlash != -1) {
                        resolvedName = filePath.substring(lastSlash + 1);
                    }
                }
            }
        }
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("content")) {
            // The extension comes from the MIME type, e.g. application/pdf gives ".pdf"; an
            // unmapped type gives the text ".null", which buildUploadRequest treats as an unknown
            // format.
            fileExtension = "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            // For non-content URIs, the extension is taken from the path as a file URL, e.g.
            // /x/y.png gives ".png".
            fileExtension = "." + MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return resolvedName;
    }

    private void navigateNext() {
        // Hands the (possibly updated) argument bundle to the camera document screen.
        flowNavigator.openDocumentUploadCamera(arguments);
    }


    private void readArguments() {
        arguments  = getArguments();
        if (arguments != null) {
            productDecision = arguments.getString("productDecision");
            controlFlowId = arguments.getString("controlFlowId");
            applicantId = arguments.getString("applicantId");
            applicantIdentifier= arguments.getString("applicantID");
            proofType = arguments.getString("ProofType");
            documentList = arguments.getStringArrayList("DocumentList");
            bundleAssetFlowSupported = arguments.getBoolean("isBundleAssetFlowSupported");
            segment =arguments.getString("segment");
            mandatoryDocument = arguments.getString("mandatoryDocument");
            optionalDocuments = arguments.getStringArrayList("optionalDocuments");
            // A literal "Null" string from the caller is treated as having no applicant id.
            if(applicantId != null && !TextUtils.isEmpty(applicantId) && applicantId.equalsIgnoreCase("Null")){
                applicantId = Constants.UiStringConstants.empty;
            }
            if(viewModel != null){
                // Asks the view model to build the option lists; results arrive through the
                // document name and document set observers.
                viewModel.loadDocumentList(bundleAssetFlowSupported,documentList, mandatoryDocument, optionalDocuments);
                    }

        }
    }
    /**
     * Builds the upload request entirely from fields set earlier, so it must run after
     * encodedImage, documentIdType and fileExtension are assigned. Only .jpg, .png and .pdf get a
     * format; ".jpeg" or anything else gets the empty constant.
     */
    private DocumentUploadRequestModel buildUploadRequest() {

        DocumentUploadRequestModel requestModel = new DocumentUploadRequestModel("FCOApplicationValidation", "FCOIncomeUpload", "/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/liabilities/applications/{applicationId}/documents");
        DocumentUploadRequestModel.DocumentDetailsBean documentDetails = new DocumentUploadRequestModel.DocumentDetailsBean();
        // The detail carries applicantIdentifier (the "applicantID" argument), while applicantId
        // is passed separately to uploadDocument.
        documentDetails.setApplicantId(applicantIdentifier);
        documentDetails.setBinaryData(encodedImage);
        documentDetails.setDocumentIdType(documentIdType);
        documentDetails.setProofType(Constants.UiStringConstants.empty);
        documentDetails.setApplicantType(Constants.UiStringConstants.empty);
        documentDetails.setClientDetailsTrackingId(Constants.UiStringConstants.empty);
        documentDetails.setSinglePageDocumentFlag(false);
        if(fileExtension != null && !TextUtils.isEmpty(fileExtension)){
            switch (fileExtension) {
                case ".jpg":
                    documentDetails.setDocumentFormat("JPG");
                    break;

                case ".png":
                    documentDetails.setDocumentFormat("PNG");
                    break;

                case ".pdf":
                    documentDetails.setDocumentFormat("PDF");
                    break;
                default:
                    documentDetails.setDocumentFormat(Constants.UiStringConstants.empty);
                    break;

            }
        }
        else{
            documentDetails.setDocumentFormat(Constants.UiStringConstants.empty);
        }

        requestModel.setControlFlowId(controlFlowId);
        requestModel.setDocumentDetails(documentDetails);
        return requestModel;
    }

    /**
     * Creates one detail entry per stored reference number, in list order; an empty list produces
     * a request with no details.
     */
    private SubmitDocumentsRequestModel buildSubmitRequest() {

        SubmitDocumentsRequestModel submitDocumentsRequestModel = new SubmitDocumentsRequestModel("FCOApplicationValidation", "FCOIncomeUploadSubmit", "/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/liabilities/applications/{applicationId}/documents/submission");
        List<SubmitDocumentsRequestModel.DocumentDetailsBean> documentDetailsList = new ArrayList<>();
        for(String key : documentReferenceNumbers) {
            SubmitDocumentsRequestModel.DocumentDetailsBean documentDetails = new SubmitDocumentsRequestModel.DocumentDetailsBean();
            documentDetails.setDocumentReferenceNumber(key);
            documentDetailsList.add(documentDetails);
            }
        submitDocumentsRequestModel.setControlFlowId(controlFlowId);
        submitDocumentsRequestModel.setDocumentDetails(documentDetailsList);
        return submitDocumentsRequestModel;
    }


    private void initViews() {
        documentTypeText = binding.txtDocumentType;
        documentTypeLabel = binding.txtDocumentTypeLabel;
        startButton = binding.txtStartBtn;
        laterButton = binding.txtLaterBtn;
        incomeDescText = binding.txtIncomeDesc;
        uploadedDescTitle = binding.txtUploadedDescTitle;
        titleText = binding.txtTitle;
        fileNameText = binding.txtFileName;
        proofOfIncomeIcon = binding.ivProofOfIncome;
        uploadedImageView = binding.ivUploadedImage;
        uploadedImageContainer = binding.rltUploadedImageContainer;
        uploadedFileContainer = binding.lltUploadedFileContainer;
        // The start button begins disabled, using the same colour id as showUploadedPreview, until
        // a document type is picked.
        startButton.setEnabled(false);
        startButton.setBackgroundColor(ContextCompat.getColor(context, 2131100073));
    }

    private void bindObservers() {

        // Event subscription is started before the observers are attached.
        viewModel.subscribeEvents();
        documentTypeText.setOnClickListener(this::onFieldClick);
        startButton.setOnClickListener(this::onStartClick);
        laterButton.setOnClickListener(this::onLaterClick);
        // Each view model stream maps to one handler: restored references, camera data, submission
        // responses, upload responses, upload errors, submission errors and the loading state.
        viewModel.getDataMap().observe(this, this::onDocRefsUpdated);
        viewModel.getResultMap().observe(this, this::onUploadDataReceived);
        viewModel.getSubmitResult().observe(this, this::onDocumentRemoved);
        viewModel.getUploadResult().observe(this, this::onUploadResult);
        viewModel.getUploadError().observe(this, this::onUploadError);
        viewModel.getSubmitError().observe(this, this::onSkipUpload);
        viewModel.getIsLoading().observe(this, this::toggleLoader);
    }

    private void onUploadError(String s) {
        showErrorSheet(errorHandler.getErrorMessage(s));
    }

    /**
     * A submission error is handled like skipping: the skip event is posted and the screen is
     * popped.
     */
    private void onSkipUpload(String s) {
        eventBus.c(new BusEvent("skipIncomeUpload",68000));

        flowNavigator.popBackStack();

    }

    private void toggleLoader(Boolean isLoading) {
        // A null loading value leaves the dialog unchanged.
        if (isLoading != null) {
            if (isLoading) {
                loaderDialog.showLoading();
            } else {
                loaderDialog.hideLoading();
            }
        }
    }


    private void onFieldClick(View v) {
        // Uses whatever option lists have arrived so far; before content loads, the hint and lists
        // may still be null or empty.
        showOptionsSheet(selectDocHint, selectedOptions, optionsMap);
    }

    private void onStartClick(View v) {
        trackStartClick();
        showUploadOptionsSheet();
    }

    private void onLaterClick(View v) {
        trackDoLaterClick();
        // After at least one upload, the references are flattened and submitted, and
        // onDocumentRemoved continues the submission loop; with no upload, the step is skipped
        // immediately.
        if (hasUploadedDocument) {
            documentReferenceNumbers = viewModel.consumeKeyedList(docReferences);
            viewModel.submitDocuments(buildSubmitRequest(), applicantId);
        } else {
            eventBus.c(new BusEvent("skipIncomeUpload",68000));
            flowNavigator.popBackStack();
        }
    }

    /**
     * Restores the reference map and upload count delivered through the view model's data map,
     * replacing the current ones.
     */
    private void onDocRefsUpdated(Map docMap){
        if(docMap != null){
            docReferences = (Map<String, Object>) docMap.get("docReferenceList");
            uploadCount = (int)docMap.get("uploadCount");
        }
    }

    private void onUploadDataReceived(Map dataMap){
        if(dataMap != null){
            // Camera data arrives already Base64-encoded, so no file or size check runs; fileName
            // is generated with a .jpg extension because no URI exists.
            encodedImage = (String) dataMap.get("encodedImage");
            documentIdType = (String) dataMap.get("documentIdType");
            productDecision = (String) dataMap.get("productDecision");
            controlFlowId = (String) dataMap.get("controlFlowId");
            applicantId = (String) dataMap.get("applicantId");
            applicantIdentifier = (String) dataMap.get("applicantID");
            fileName= resolveFileName(null);
            if(viewModel != null)
                {
                    selectedBitmap = decodeBase64Image(encodedImage);
                }

            // Uploads only when the data decodes to an image, so a missing or corrupt payload is
            // dropped silently.
            if(selectedBitmap != null) {
                viewModel.uploadDocument(buildUploadRequest(), applicantId);
            }
        }
    }

    private void onDocumentRemoved(ApiResponseWrapper response){
        // Each submission response removes the key the view model reports as selected, then
        // resubmits the rest. For example, with two document types stored, two responses are
        // needed before the map is empty and the screen pops back.
        docReferences.remove(viewModel.getSelectedKey());
        if(docReferences.size() > 0) {
            documentReferenceNumbers.clear();
            documentReferenceNumbers = viewModel.consumeKeyedList(docReferences);
            viewModel.submitDocuments(buildSubmitRequest(), applicantId);
        }
        else {
            // When a mandatory document applies and either dependent upload is missing, the skip
            // event is posted before leaving.
            if(!TextUtils.isEmpty(mandatoryDocument) &&(!dependentDocumentUploaded || !dependentDocumentSetUploaded)) {
                eventBus.c(new BusEvent("skipIncomeUpload", 68000));
            }
            flowNavigator.popBackStack();
        }
    }

    private void onUploadResult(ApiResponseWrapperAlt result){
        // Only a response carrying a non-empty reference number counts as success; any other
        // response leaves the screen unchanged.
        if (result != null && result.getResponseData() != null && ((DocumentUploadModel) result.getResponseData()).getDocumentReferenceNumber()!= null && !TextUtils.isEmpty(((DocumentUploadModel) result.getResponseData()).getDocumentReferenceNumber())) {
            uploadCount++;
            // The chosen type text is cleared, so the user must pick a type again before the next
            // upload.
            documentTypeText.setText("");
            showUploadedPreview(selectedBitmap, fileName);
            // The reference is stored under the current documentIdType, building the map that
            // later submissions consume.
            docReferences = viewModel.addToKeyedList(docReferences, documentIdType, ((DocumentUploadModel) result.getResponseData()).getDocumentReferenceNumber());
            // The dependent flags are compared against content labels only when a mandatory
            // document applies and the grouped sheet supplied a type.
            if(!TextUtils.isEmpty(mandatoryDocument) && !TextUtils.isEmpty(dependentDocType)){
                if(dependentDocType.equalsIgnoreCase(viewModel.getContentText("Txt_Telletro_300_IncomeUpload_DependentDoc"))){
                    dependentDocumentUploaded= true;
                }
                if(dependentDocType.equalsIgnoreCase(viewModel.getContentText("Txt_Telletro_300_IncomeUpload_DependentDocSet"))){
                    dependentDocumentSetUploaded= true;
                }
            }
        }
    }

    private void onContentFetched(String item) {
            // Any value other than a case-insensitive "success", including null, is routed to the
            // error handler, and the labels stay unset.
            if (item != null && item.equalsIgnoreCase("success")) {
                applyLabels();
            }
            else {
                errorHandler.handleError(getContext(), new ModuleException("AUTHENTICATION_CONTENT_FETCH_FAILED"), false);
            }

    }

    private void applyLabels() {
        if (viewModel != null) {
            laterButton.setText(viewModel.getContentText("Lbl_Telletro_300_IncomeUpload_Doitlater"));
            startButton.setText(viewModel.getContentText("Lbl_Telletro_300_IncomeUpload_Start"));
            documentTypeLabel.setText(viewModel.getContentText("Lbl_Telletro_300_IncomeUpload_Document"));
            documentTypeText.setHint(viewModel.getContentText("Btn_Telletro_300_IncomeUpload_Selectdoc"));
            selectDocHint = viewModel.getContentText("Btn_Telletro_300_IncomeUpload_Selectdoc");

            // A proof type of "asset" (any case) selects the asset texts; every other value,
            // including none, uses the income texts.
            if (!TextUtils.isEmpty(proofType) && proofType.equalsIgnoreCase("asset")) {
                incomeDescText.setText(viewModel.getContentText("Txt_Telletro_300_AssetUpload_Desc2"));
                uploadedDescTitle.setText(viewModel.getContentText("Txt_Telletro_310_AssetUpload_Desc4"));
                titleText.setText(viewModel.getContentText("Txt_Telletro_300_AssetUpload_Desc1"));
            } else {
                incomeDescText.setText(viewModel.getContentText("Txt_Telletro_300_IncomeUpload_Desc2"));
                uploadedDescTitle.setText(viewModel.getContentText("Txt_Telletro_310_IncomeUpload_Desc4"));
                titleText.setText(viewModel.getContentText("Txt_Telletro_300_IncomeUpload_Desc1"));
                }
            // These labels are read later by showUploadOptionsSheet; they stay null until content
            // loading succeeds.
            takePhotoLabel = viewModel.getContentText("Lbl_Telletro_300_IncomeUpload_TakePhoto");
            uploadFromAlbumLabel = viewModel.getContentText("Lbl_Telletro_300_IncomeUpload_Uploadfromalbum");
            documentLabel = viewModel.getContentText("Lbl_Telletro_300_IncomeUpload_Document");
            cancelLabel = viewModel.getContentText("Lbl_Telletro_300_IncomeUpload_Cancel");

        }
    }


    private void trackPageView() {
        // The helper result is passed as is when it is already a HashMap and copied into one
        // otherwise; the helper is called up to three times per event.
        if(!TextUtils.isEmpty(proofType) && proofType.equalsIgnoreCase("asset")){
            analyticsTracker.trackPage("assetProofPage",
                    QuaviTroHelper.getInstance().getProofExtraParams(segment, applicantId, "") instanceof HashMap<?, ?> ? (HashMap<String, String>) QuaviTroHelper.getInstance().getProofExtraParams(segment, applicantId, "") :
                            new HashMap<>(QuaviTroHelper.getInstance().getProofExtraParams(segment, applicantId, "")));
        }
        else {
            analyticsTracker.trackPage("incomeProofPage",
                    QuaviTroHelper.getInstance().getProofExtraParams(segment, applicantId, "") instanceof HashMap<?, ?> ? (HashMap<String, String>) QuaviTroHelper.getInstance().getProofExtraParams(segment, applicantId, "") :
                            new HashMap<>(QuaviTroHelper.getInstance().getProofExtraParams(segment, applicantId, "")));
        }
    }

    private void trackStartClick() {
        // Same HashMap handling as trackPageView, with parameters built from proofType.
        analyticsTracker.trackAction("proofPageStartBtn",
                QuaviTroHelper.getInstance().getStartActionBtnClicked(proofType) instanceof HashMap<?, ?> ? (HashMap<String, String>) QuaviTroHelper.getInstance().getStartActionBtnClicked(proofType) :
                        new HashMap<>(QuaviTroHelper.getInstance().getStartActionBtnClicked(proofType)));
    }

    private void trackDoLaterClick() {
        // Same HashMap handling as trackPageView, with parameters built from proofType.
        analyticsTracker.trackAction("proofPageDoLaterBtn",
                QuaviTroHelper.getInstance().getDoItLaterActionBtnClicked(proofType) instanceof HashMap<?, ?> ? (HashMap<String, String>) QuaviTroHelper.getInstance().getDoItLaterActionBtnClicked(proofType) :
                        new HashMap<>(QuaviTroHelper.getInstance().getDoItLaterActionBtnClicked(proofType)));
    }
    private void setSelectedOptions(List options) {
        // Replaced wholesale by the view model's list each time it emits.
        selectedOptions = options;
    }
    private void setOptionsMap(Map optionMap) {
        // Replaced wholesale by the view model's grouped map each time it emits.
        optionsMap = optionMap;
    }

    /**
     * Handles a document type picked from the grouped options sheet.
     */
    private void onPopupOptionSelected(ExpandableBottomSheet bottomSheet, String optionSelected, String docType) {
        bottomSheet.dismiss();
        if(viewModel != null){
            // The displayed label is mapped back to the request value sent as the document type.
            documentIdType = viewModel.getRequestByValue(optionSelected);
        }
        documentTypeText.setText(optionSelected);
        documentTypeLabel.setVisibility(View.VISIBLE);
        // After 10 successful uploads, picking a type no longer enables the start button.
        if(uploadCount < 10) {
            startButton.setEnabled(true);
            startButton.setBackgroundColor(ContextCompat.getColor(context, 2131100081));
        }
        // Kept so onUploadResult can match the uploaded type against the dependent-document
        // labels.
        dependentDocType = docType;

    }

    /**
     * Handles a document type picked from the menu sheet; a position of -1 is ignored.
     */
    private void onMenuOptionSelected(WTMenuCTABottomSheet<?> sheet, List options, String optionSelected, int position) {
        if (position != -1) {
            sheet.dismiss();
            if(viewModel != null){
                // The position indexes the view model's document list to fetch its request value,
                // so options must follow the same order.
                documentIdType = viewModel.getDocumentField(position, "request");
            }
            documentTypeText.setText((CharSequence) options.get(position));
            documentTypeLabel.setVisibility(View.VISIBLE);
            // Same cap as in onPopupOptionSelected: the start button is enabled only while fewer
            // than 10 uploads exist.
            if(uploadCount < 10) {
                startButton.setEnabled(true);
                startButton.setBackgroundColor(ContextCompat.getColor(context, 2131100081));
            }

        }
    }


}
