/*
 * Runs a camera screen for a document upload: it opens the first camera on a SurfaceView, takes a
 * photo, rotates and compresses it, checks its size and shows a preview with retake and done
 * buttons. Arguments are read in onViewCreated, before initViews runs in onActivityCreated, so
 * showIsmart is set when the message view is hidden. Labels are bound only once the view model's
 * uploadStatus reports success. The camera opens in surfaceCreated and is released in
 * surfaceDestroyed or when the preview shows. Done posts the Base64 image on the EventBus in one
 * of two payload shapes chosen by showIsmart, then pops the fragment.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.logging2.Logger2;

import events.EventBus;

import events.BusEvent;

import imaging.ImageUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentCameraDocumentUploadBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.DocumentUploadViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressLint("ValidFragment")
public class DocumentUploadCameraFragment extends BaseBindingFragment<DocumentUploadViewModel, FragmentCameraDocumentUploadBinding> implements SurfaceHolder.Callback {

    /**
     * Context of the inflated root view, used for the files directory in saveImageAndCheckSize and
     * for the error sheet; it is null until onCreateView runs.
     */
    private Context context;
    private FragmentCameraDocumentUploadBinding binding;


    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private DocumentUploadViewModel viewModel;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    EventBus callbackDispatcher;

    private CitiFullScreenLoader loader;

    private Camera camera;
    /**
     * Id of the camera being opened, read again by configureCamera to fetch its CameraInfo;
     * surfaceCreated always passes 0.
     */
    private int cameraId;
    /**
     * Holds the preview orientation set by configureCamera, then is overwritten in onPictureTaken
     * with the rotation read from the captured bytes.
     */
    private int displayRotation;
    /**
     * Compressed JPEG of the last captured photo; set to null when a photo is too large, and
     * turned into Base64 by getEncodedImage on submit.
     */
    private byte[] imageBytes;
    private String imageFileName;
    /**
     * Size of the compressed photo in kilobytes, compared against maxSize and sent as
     * ismartDocSize on the iSmart path.
     */
    private int imageSizeKb;
    /**
     * Limit in kilobytes, since saveImageAndCheckSize compares it with a file length divided by
     * 1024; it is also passed twice to ImageUtils2.compress.
     */
    private int maxSize;

    private TextView captureButton;
    private TextView doneButton;
    private TextView messageText;
    private TextView anotherButton;
    private ImageView previewImage;
    private LinearLayout buttonContainer;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private View borderView;

    private String descriptionText;
    private String assetDescriptionText;

    /**
     * Relayed unchanged to the upload callback; readArguments replaces this empty map with the
     * bundle's value, which is null when the key is absent.
     */
    private Map<String, Object> docReferenceList = new HashMap<>();

    private String documentIdType, productDecision, controlFlowId, applicantId, applicantIdUpper, proofType;
    private Bundle arguments;
    private ArrayList<String> documentList;

    private boolean isBundleAssetFlowSupported = false;
    private boolean showIsmart;
    private String mandatoryDocument;
    private ArrayList<String> optionalDocuments;
    private int uploadCount;

    /*******************************************************************************
     *  Base Fragment IMpl Methods
     ********************************************************************************/
    @NonNull
    @Override
    protected DocumentUploadViewModel getViewModel() {
        // Caches the instance in viewModel; onActivityCreated dereferences that field, so this
        // must have run before it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DocumentUploadViewModel.class);
        return viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_document_upload, container, false);
        context = binding.getRoot().getContext();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read here, before onActivityCreated calls initViews, because initViews
        // hides the message when showIsmart is set.
        readArguments();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Labels and the capture layout appear only after this observer receives a success status;
        // any other status goes to the error handler.
        viewModel.uploadStatus.observe(this, this::onFetchResult);
        bindListeners();
    }

    private void initViews() {
        captureButton = binding.txtCaptureBtn;
        anotherButton = binding.txtAnotherBtn;
        doneButton = binding.txtDoneBtn;
        messageText = binding.txtUploadImageMsg;
        previewImage = binding.ivPreviewImage;
        buttonContainer = binding.lltBtnContainer;
        surfaceView = binding.surfaceView;
        borderView = binding.borderView;
        loader = binding.getRoot().findViewById(R.id.loader_full);

        surfaceHolder = surfaceView.getHolder();
        // Registering this fragment as the holder callback ties the camera to the surface:
        // surfaceCreated opens it and surfaceDestroyed releases it.
        surfaceHolder.addCallback(this);
        surfaceView.setFocusable(true);
        surfaceView.setFocusableInTouchMode(true);
        if(showIsmart){
            messageText.setVisibility(View.GONE);
        }
        if(getActivity()!=null){
            // Keeps the display from turning off while the camera is in use; skipped when the
            // fragment has no activity.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        captureButton.setOnClickListener(this::onCaptureClicked);
        doneButton.setOnClickListener(this::onDoneClicked);
        anotherButton.setOnClickListener(this::onAnotherClicked);
        surfaceView.setOnTouchListener(this::onSurfaceTouched);
    }

    private void bindLabels() {
        if (viewModel != null) {
            captureButton.setText(viewModel.getContentText("Lbl_Telletro_310_IncomeUpload_Capture"));
            anotherButton.setText(viewModel.getContentText("Lbl_Telletro_310_IncomeUpload_Takeanother"));
            doneButton.setText(viewModel.getContentText("Lbl_Telletro_310_IncomeUpload_Done"));
            descriptionText =
                    viewModel.getContentText("Txt_Telletro_310_IncomeUpload_Desc1");
            // Picks the asset wording only when proofType equals "asset" ignoring case; null,
            // empty or any other value gets the income wording.
            if(!TextUtils.isEmpty(proofType) && proofType.equalsIgnoreCase("asset")) {
                assetDescriptionText =
                        viewModel.getContentText("Txt_Telletro_310_AssetUpload_Desc2");
            } else {
                assetDescriptionText=
                        viewModel.getContentText("Txt_Telletro_310_IncomeUpload_Desc2");
            }

            // Labels are fetched first so showCaptureState can put descriptionText into the
            // message view.
            showCaptureState();
        }
    }

    private void showCaptureState() {
        messageText.setText(descriptionText);
        surfaceView.setVisibility(View.VISIBLE);
        borderView.setVisibility(View.VISIBLE);
        captureButton.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.GONE);
    }

    private void showPreviewMessage() {
        messageText.setText(assetDescriptionText);
        // The clickable span runs from just after the last question mark to the end: for "Need
        // help? Tap here" lastIndexOf gives 9, so indices 10 to 19 become the link; with no
        // question mark the start is 0 and the whole text is clickable.
        if (assetDescriptionText != null && !TextUtils.isEmpty(assetDescriptionText)) {
            SpannableString spanableText = viewModel.createClickableSpan(assetDescriptionText,
                    getResources().getDimensionPixelSize(R.dimen.text_size_14sp),
                    getResources().getColor(R.color.green_25),
                    assetDescriptionText.lastIndexOf("?") + 1,
                    assetDescriptionText.length());
            messageText.setText(spanableText);
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when tap on textView
            // Every navigate event from the view model returns the screen to the capture layout
            // through onRefreshSignal.
            viewModel.getNavigateEvent().observe(this, this::onRefreshSignal);
        }
    }

    /**
     * A tap stops the preview, switches to continuous-picture focus when supported, clears focus
     * areas, reselects the picture size and restarts the preview; returning false leaves the touch
     * unconsumed.
     */
    private boolean onSurfaceTouched(View view, MotionEvent motionEvent) {
        if (camera != null) {
            camera.stopPreview();
            Camera.Parameters params = camera.getParameters();
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (params.getMaxNumFocusAreas() > 0) {
                params.setFocusAreas(null);
            }

            // A size replaces the current pick when its width or its height is larger, so the
            // outcome depends on list order: for 640x480, then 4000x3000, then 1920x1080 the pick
            // ends at 4000x3000, since 1920x1080 is larger in neither dimension.
            int bestWidth = 0;
            int bestHeight = 0;

            List<Camera.Size> sizes = params.getSupportedPictureSizes();
            for (Camera.Size size : sizes) {
                if (size.width > bestWidth
                        || size.height > bestHeight) {
                    bestWidth = size.width;
                    bestHeight = size.height;
                }
            }

            params.setPictureSize(bestWidth, bestHeight);
            camera.setParameters(params);
            camera.startPreview();
        }

        return false;
    }

    /*******************************************************************************
     *  Internal Methods
     ********************************************************************************/
    private boolean openCamera(int id) {
        // Stored before opening because configureCamera reads cameraId to look up the sensor
        // orientation.
        cameraId = id;

        boolean result = false;
        // Releases any camera still held and sets camera to null, so a failed open below leaves it
        // null and the method returns false.
        releaseCamera();

        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened; the catch
            // leaves camera null.
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (camera != null) {
            try {
                configureCamera(camera);
                camera.setErrorCallback(DocumentUploadCameraFragment::onCameraError);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                // True only when configuration, binding to the holder and preview start all
                // succeed; an IOException from setPreviewDisplay releases the camera and the
                // method returns false.
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
                releaseCamera();
            }
        }
        return result;
    }

    private static void onCameraError(int error, Camera camera) {
    }

    private void readArguments() {
        arguments = getArguments();
        if(arguments != null) {
            // Keys are case-sensitive: applicantId and applicantID are separate entries, and both
            // are sent back in submitResult.
            documentIdType = arguments.getString("documentIdType");
            productDecision = arguments.getString("productDecision");
            controlFlowId = arguments.getString("controlFlowId");
            applicantId = arguments.getString("applicantId");
            applicantIdUpper = arguments.getString("applicantID");
            docReferenceList = (Map<String, Object>) arguments.getSerializable("docReferenceList");
            proofType = arguments.getString("ProofType");
            documentList = arguments.getStringArrayList("DocumentList");
            isBundleAssetFlowSupported = arguments.getBoolean("isBundleAssetFlowSupported");
            maxSize = arguments.getInt("maxSize", 5000); // 5MB by default
            showIsmart = arguments.getBoolean("showIsmart");
            // getInt without a default gives 0 when the key is absent; the count is only relayed
            // in the callback.
            uploadCount = arguments.getInt("uploadCount");
            mandatoryDocument=arguments.getString("mandatoryDocument");
            optionalDocuments=arguments.getStringArrayList("optionalDocuments");
        }
        // The document list is loaded only if getViewModel has already set viewModel; otherwise
        // this step is skipped.
        if (viewModel != null) {
            viewModel.loadDocumentList(isBundleAssetFlowSupported, documentList,mandatoryDocument,optionalDocuments);
        }
    }

    /**
     * Sets the preview orientation from the display rotation and the sensor orientation, selects
     * auto focus when supported, picks a picture size by the same rule as onSurfaceTouched and
     * starts the preview.
     */
    private void configureCamera(Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        displayRotation = 0;

        if (getActivity() != null) {
            displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        }
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Only a back-facing camera gets the sensor offset: orientation 90 with the display at 90
        // degrees gives (90 - 90 + 360) % 360 = 0, and with the display at 0 gives 90; adding 360
        // keeps the value non-negative before the modulo.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            displayRotation = (info.orientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(displayRotation);
        Camera.Parameters params = camera.getParameters();
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        if (params.getMaxNumFocusAreas() > 0) {
            params.setFocusAreas(null);
        }

        int bestWidth = 0;
        int bestHeight = 0;

        List<Camera.Size> sizes = params.getSupportedPictureSizes();
        for (Camera.Size size : sizes) {
            if (size.width > bestWidth
                    || size.height > bestHeight) {
                bestWidth = size.width;
                bestHeight = size.height;
            }
        }

        params.setPictureSize(bestWidth, bestHeight);
        camera.setParameters(params);
        camera.startPreview();
    }

    /**
     * Measures the image by writing it to a timestamped file in the app's files directory, reading
     * the length in kilobytes and deleting the file; returns true when that size is at most
     * maxSize. With the default 5000, 5,120,000 bytes gives 5000 KB and passes, while 5,121,024
     * bytes gives 5001 and fails. If writing throws, imageSizeKb keeps its earlier value.
     */
    public boolean saveImageAndCheckSize(byte[] imageBytes) {
        imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        String strPath = context.getFilesDir() + Constants.UiStringConstants.slash + imageFileName;
        File f = new File(strPath);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            fos.write(imageBytes);
            fos.close();
            // Integer division truncates, so a file of 1023 bytes counts as 0 KB.
            imageSizeKb = (int) (f.length() / 1024);
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException exp) {
                    Logger2.error(exp.getMessage());
                }
            }
        }

        return imageSizeKb > maxSize ? false : true;
    }

    /**
     * Shows a one-button bottom sheet with the message; its button returns to the capture layout
     * and dismisses the sheet.
     */
    private void showErrorSheet(String errorMessage) {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
        bottomSheet.createBottomSheet("QUESTION", errorMessage, Constants.UiStringConstants.empty, -1, "ok",
                Constants.UiStringConstants.empty);
        bottomSheet.show();
        bottomSheet.setPrimaryButtonClickListener(view -> onSheetConfirmed(bottomSheet, view));
    }

    /**
     * Switches to the review layout; the camera is released first so it is not held while the
     * still image is shown, and the message becomes the asset or income text with its link.
     */
    private void showPreview(Bitmap bitmap) {
        releaseCamera();
        showPreviewMessage();
        previewImage.setImageBitmap(bitmap);
        previewImage.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.GONE);
        borderView.setVisibility(View.GONE);
        captureButton.setVisibility(View.GONE);
    }

    private void onSheetConfirmed(CitiBottomSheet bottomSheet, View view) {
        // Confirming the sheet returns to the capture state so the user can take the photo again.
        showCaptureState();
        bottomSheet.dismiss();
    }

    /**
     * The Boolean value is ignored; any navigate event brings back the capture layout.
     */
    private void onRefreshSignal(Boolean refresh) {
        showCaptureState();
    }

    private void onFetchResult(String status) {
        // Expects a non-null status; any value other than "success", compared ignoring case,
        // reports a content-fetch failure through the error handler.
        if (status.equalsIgnoreCase("success")) {
            bindLabels();
        } else {
            errorHandler.handleError(getContext(), new ModuleException("AUTHENTICATION_CONTENT_FETCH_FAILED"), false);
        }
    }

    /**
     * With showIsmart the data holds only the Base64 image, file name and size under event code
     * 7000; otherwise the data carries the relayed document context, and a separate string params
     * map carries the image and identifiers under code 1334. The event is posted before the
     * fragment pops itself off the back stack.
     */
    private void submitResult() {
        Map<String, Object> callbackData = new HashMap<>();

        BusEvent event;
        if (showIsmart){
            callbackData.put("ismartBase64Encoded", getEncodedImage());
            callbackData.put("ismartDocName", imageFileName);
            callbackData.put("ismartDocSize", imageSizeKb);
            event = new BusEvent("ismart_callback_name", 7000, callbackData);
        }else {
            Map<String, String> callbackParams = new HashMap<>();
            callbackData.put("docReferenceList", docReferenceList);
            callbackData.put("DocumentList", documentList);
            callbackData.put("isBundleAssetFlowSupported", isBundleAssetFlowSupported);
            callbackData.put("uploadCount", uploadCount);
            callbackParams.put("encodedImage", getEncodedImage());
            callbackParams.put("documentIdType", documentIdType);
            callbackParams.put("productDecision", productDecision);
            callbackParams.put("controlFlowId", controlFlowId);
            callbackParams.put("applicantId", applicantId);
            callbackParams.put("applicantID", applicantIdUpper);
            callbackParams.put("ProofType", proofType);
            event = new BusEvent("uploadedImage", 1334, callbackData);
            event.setParams(callbackParams);
        }

        callbackDispatcher.post(event);
        if(getActivity()!=null){
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public static DocumentUploadCameraFragment newInstance() {
        return new DocumentUploadCameraFragment();
    }

    /**
     * Returns the empty string constant when no photo is held, for example after a too-large
     * capture cleared imageBytes; NO_WRAP keeps the Base64 output on one line.
     */
    public String getEncodedImage() {
        String encodedImage = Constants.UiStringConstants.empty;
        if (imageBytes != null) {
            encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        }
        return encodedImage;
    }

    private void capturePhoto() {
        // Taps before the camera is open, or after showPreview released it, do nothing.
        if (camera == null) {
            return;
        }
        // The loader stays up until onPictureTaken hides it after processing the JPEG.
        loader.showLoading();
        camera.takePicture(null, null, this::onPictureTaken);
    }

    /**
     * Receives the JPEG from takePicture; the rotation read from the bytes overwrites
     * displayRotation and is applied to the decoded bitmap before compression at quality 60.
     */
    private void onPictureTaken(byte[] bytes, Camera camera) {
            Bitmap sourceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            displayRotation = ImageUtils2.readRotation(bytes);
            Bitmap bitmap = ImageUtils2.rotate(sourceBitmap, displayRotation);
            imageBytes = ImageUtils2.compress(bitmap, 60, maxSize, maxSize, Bitmap.CompressFormat.JPEG);
            // The iSmart path takes its size from the compressed byte count and shows the preview
            // without checking it against maxSize.
            if (showIsmart)
            {
                imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                imageSizeKb = (int) ImageUtils2.toKilobytes(imageBytes.length);
                showPreview(bitmap);
            } else {
                boolean isValidSize = saveImageAndCheckSize(imageBytes);
                if (isValidSize) {
                    showPreview(bitmap);
                } else {
                    // A too-large photo is discarded and the preview restarted on the still-open
                    // camera, so the user can try again after confirming the sheet.
                    imageBytes = null;
                    camera.startPreview();
                    showErrorSheet(errorHandler.getErrorMessage("payloadTooLarge"));
                }
            }
        // Hidden on every path, including the size error.
        loader.hideLoading();
    }

    private void onCaptureClicked(View view) {
        capturePhoto();
    }

    private void onDoneClicked(View view) {
        submitResult();
    }

    /**
     * Retake only switches the layout back; making the SurfaceView visible again recreates its
     * surface, and surfaceCreated reopens the camera.
     */
    private void onAnotherClicked(View view) {
        showCaptureState();
    }

    /**
     * Clears the preview and error callbacks before stopping and releasing; camera is set to null
     * even if release throws, so later calls see no camera.
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.setErrorCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            camera = null;
        }
    }

    /*******************************************************************************
     *  SurfaceView Implementation
     ********************************************************************************/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Always opens camera id 0; on failure an error is shown only when this fragment is nested
        // in a parent fragment.
        if (!openCamera(0)) {
            // If the camera can't be opened, show an error
            if (getParentFragment() != null) {
                errorHandler.handleError(this.getContext(), new ModuleException("Default"), false);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Pairs with surfaceCreated, so the camera is freed whenever the surface goes away,
        // including when the review layout hides the SurfaceView.
        releaseCamera();

    }
}
