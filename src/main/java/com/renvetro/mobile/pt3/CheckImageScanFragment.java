/*
 * Drives a two-sided check capture: the front of the check is shot and uploaded first, then the
 * back. The camera preview runs in landscape while gyroscope and accelerometer listeners enable or
 * block the shutter. Each tap waits briefly, autofocuses and takes a JPEG, which is resized,
 * recompressed, held as Base64 and shown for review. Next uploads it through the view model, and
 * the response either advances side from 1 to 2 or ends the flow. closeScanner serializes the
 * shared callbackResponse with Gson and posts it on the event bus before leaving. The camera is
 * opened in onResume and released in onPause, and the views come from onCreateView.
 */
package com.renvetro.mobile.pt3;

import events.BusEvent;
import events.EventBus;
import imaging.ImageUtils2;
import app.logging2.Logger2;
import app.billing.CheckDepositViewModel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.databinding.CheckImageScanLayoutBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositCallbackResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckImageScanFragment extends BaseBindingFragment<CheckDepositViewModel, CheckImageScanLayoutBinding> {

    /**
     * Upper bounds on the image size, passed to ImageUtils2.compressBitmap when the capture is
     * re-encoded.
     */
    private double maxImageWidth = 5000.0;
    private double maxImageHeight = 5000.0;
    /**
     * Preferred capture size; applyCameraParameters takes an exact match or the first supported
     * size wider than this.
     */
    private int targetWidth = 1650;
    private int targetHeight = 1200;
    /**
     * Applied as the camera's own JPEG quality. Re-encoding in encodeBitmap uses a literal 100.
     */
    private int jpegQuality = 100;

    /**
     * 1 while the front is captured, 2 for the back. It selects the on-screen texts and the upload
     * image type, and it moves to 2 only after a successful front upload.
     */
    private int side = 1;

    private EventBus eventBus = EventBus.getInstance();
    /**
     * One map is kept for the life of the fragment, and each result overwrites its "scanResult"
     * entry.
     */
    private Map callbackParams = new HashMap();
    private Camera camera;
    private ProgressDialog progressDialog;
    private SensorManager sensorManager;
    private Sensor gyroscopeSensor;
    private Sensor accelerometerSensor;
    private SensorEventListener tiltListener;
    private SensorEventListener accelerationListener;
    private AlertDialog alertDialog;
    /**
     * Compared against accelerometer axis 2 in m/s². Lying flat, that axis reads about 9.8 from
     * gravity, so values above 8.5 mean the phone is close to flat.
     */
    private double accelerationThreshold = 8.5;
    /**
     * Bounds on gyroscope axis 2 (rad/s). Rotating faster than 0.5 either way shows the shake
     * alert.
     */
    private float tiltUpperLimit = 0.5f;
    private float tiltLowerLimit = -0.5f;
    /**
     * Start offset into the JPEG bytes passed to BitmapFactory.decodeByteArray.
     */
    private int byteOffset = 0;
    private int tiltAxisIndex = 2;
    private int accelerationAxisIndex = 2;

    private String imageBase64;
    private String scanToken;
    private String frontScanMsg;
    private String backScanMsg;
    private String waitMsg;
    private String shakeMsg;
    private String flatRequestMsg;
    private String retakeFrontMsg;
    private String retakeBackMsg;

    private String errorTitle;
    private String errorMessage;
    private String errorCloseText;
    private String errorRetryText;
    /**
     * Height divided by width of the chosen picture size, set in applyCameraParameters and used
     * when resizing captures.
     */
    private float aspectRatio;

    private String frontPreviewMsg;
    private String backPreviewMsg;

    /**
     * Result reported to the caller. It is filled in across both sides and replaced with an empty
     * object when the user closes the camera or preview.
     */
    private CheckDepositCallbackResponse callbackResponse;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    private CheckDepositViewModel viewModel;
    private CheckImageScanLayoutBinding binding;

    /**
     * Resizes the capture to aspectRatio, compresses it to JPEG within the max bounds, and stores
     * the Base64 text for preview and upload. Both the passed bitmap and the scaled copy are
     * recycled here.
     */
    private void encodeBitmap(final Bitmap bitmap) {
        Bitmap scaledBitmap = ImageUtils2.resizeBitmap(false,bitmap,aspectRatio);
        byte[] byteBuffer = ImageUtils2.compressBitmap(scaledBitmap,100, this.maxImageWidth, this.maxImageHeight, Bitmap.CompressFormat.JPEG);
        this.imageBase64 = Base64.encodeToString(byteBuffer, Base64.DEFAULT);
        bitmap.recycle();
        scaledBitmap.recycle();
    }

    /**
     * Steps run in this order: hide the spinner, stop sensor events, restore portrait, post the
     * result while the fragment is still attached, then leave via the back stack.
     */
    private void closeScanner() {
        dismissProgressDialog();
        unregisterSensorListeners();
        if (getActivity() != null) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (callbackResponse != null) sendResultCallback();
        if (getFragmentManager() != null) getFragmentManager().popBackStack();
    }

    private void bindClickListeners(){
        binding.btnCloseCamera.setOnClickListener(view -> onCloseCameraClicked(view));
        binding.btnClosePreview.setOnClickListener(view -> onClosePreviewClicked(view));
        binding.btnTakePicture.setOnClickListener(view -> onTakePictureClicked(view));
        binding.btnRetake.setOnClickListener(view -> onRetakeClicked(view));
        binding.btnRetry.setOnClickListener(view -> onRetryClicked(view));
        binding.btnCloseDialog.setOnClickListener(view -> onCloseDialogClicked(view));
        binding.btnNext.setOnClickListener(view -> onNextClicked(view));
    }

    /**
     * Applies the texts for the current side and the error dialog labels, then hooks the surface
     * lifecycle to the camera. It runs again each time the view returns to camera mode.
     */
    private void setupCameraPreview() {
        final SurfaceHolder surfaceHolder = binding.testCameraSurfaceView.getHolder();

        if (this.side == 1){
            binding.scanInfoText.setText(frontScanMsg);
            binding.txtBtnRetake.setText(retakeFrontMsg);
            binding.scanPreviewText.setText(frontPreviewMsg);
        } else {
            binding.scanInfoText.setText(backScanMsg);
            binding.txtBtnRetake.setText(retakeBackMsg);
            binding.scanPreviewText.setText(backPreviewMsg);
        }

        binding.errorTitle.setText(errorTitle);
        binding.errorContent.setText(errorMessage);

        binding.btnCloseDialog.setText(errorCloseText);
        binding.btnRetry.setText(errorRetryText);

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Surface changes that arrive while the camera is closed, before onResume or after
                // onPause, are ignored.
                if (camera == null) {
                    return;
                }
                // Orientation is computed for camera id 0, the same camera onResume opens.
                ImageUtils2.setCameraDisplayOrientation(getActivity(),0,camera);
                applyCameraParameters(width,height);
                try {
                    camera.startPreview();
                } catch (final Exception e) {
                    // On a failed preview start the camera is released and cleared, so later null
                    // checks skip it.
                    camera.release();
                    camera = null;
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The preview target is the holder captured above. IOException is swallowed,
                    // leaving no preview.
                    if (camera != null) camera.setPreviewDisplay(surfaceHolder);
                } catch (final IOException e) {
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera != null) camera.stopPreview();
            }
        });
    }

    private void dismissProgressDialog(){
        if (this.progressDialog!=null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * A fresh empty response replaces any front-side data before closing, so nothing captured so
     * far is reported.
     */
    private void onCloseCameraClicked(View view){
        callbackResponse = new CheckDepositCallbackResponse();
        closeScanner();
    }

    private void onClosePreviewClicked(View view){
        callbackResponse = new CheckDepositCallbackResponse();
        closeScanner();
    }

    /**
     * Capture only starts while a camera is open; the shot itself follows autofocus after a delay.
     */
    private void onTakePictureClicked(View view){
        if (camera!=null) {
            scheduleAutoFocus();
        }
    }

    private void onRetakeClicked(View view){
        resetCameraView();
    }

    /**
     * Undoes what the rear-side failure branch of handleUploadResponse did, then returns to the
     * camera. side stays at 2, so the back is shot again.
     */
    private void onRetryClicked(View view){
        binding.errorDialog.setVisibility(View.GONE);
        binding.btnNext.setEnabled(true);
        binding.btnRetake.setEnabled(true);
        resetCameraView();
    }

    /**
     * Reads the texts and the deposit token from the arguments; absent keys leave the fields null.
     * It must run after the binding is inflated, because setupCameraPreview writes into it.
     */
    private void init() {
        if (getArguments()!=null) {
            this.scanToken = getArguments().getString("scanToken");
            this.frontScanMsg = getArguments().getString("scanFrontMsg");
            this.backScanMsg = getArguments().getString("scanBackMsg");
            this.waitMsg = getArguments().getString("scanWaitMsg");
            this.shakeMsg = getArguments().getString("scanShakeMsg");
            this.flatRequestMsg = getArguments().getString("scanFlatReqMsg");
            this.retakeFrontMsg = getArguments().getString("retakeFront");
            this.retakeBackMsg = getArguments().getString("retakeBack");

            this.errorTitle = getArguments().getString("errorTitle");
            this.errorMessage = getArguments().getString("errorMessage");
            this.errorCloseText = getArguments().getString("errorClose");
            this.errorRetryText = getArguments().getString("errorRetry");

            this.frontPreviewMsg = getArguments().getString("frontPreviewMsg");
            this.backPreviewMsg = getArguments().getString("backPreviewMsg");
        }

        // Forces landscape for capture; closeScanner switches back to portrait.
        if (getActivity()!=null) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(waitMsg);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        // The spinner cannot be dismissed by the user, so it stays up until an upload response
        // arrives.
        progressDialog.setCanceledOnTouchOutside(false);

        setupCameraPreview();
        bindClickListeners();
    }

    /**
     * Unlike the close buttons, this keeps callbackResponse, so the rear-side failure it already
     * holds is reported.
     */
    private void onCloseDialogClicked(View view){
        closeScanner();
    }

    private void onNextClicked(View view){
        // The upload starts before the spinner is shown. handleUploadResponse hides it, or
        // closeScanner does when the flow ends.
        uploadCheckImage();
        if (progressDialog != null) progressDialog.show();
    }

    // alert clicked
    private void onAlertOkClicked(DialogInterface di, int which){
        // Re-enables the shutter that the tilt listener disabled when it showed this alert.
        di.dismiss();
        binding.btnTakePicture.setEnabled(true);
    }

    // capture the picture once autofocus has finished
    private void takePicture(boolean success, Camera camera){
        // The focus result is not checked, so the picture is taken even when focusing fails.
        camera.takePicture(null, null, pictureCallback);
        camera.cancelAutoFocus();
    }

    // focus on camera lens
    private void startAutoFocus(){
        try{
            // Exceptions, such as when the camera has been released, are only logged.
            camera.autoFocus((success, focusedCamera) -> takePicture(success, focusedCamera));
        } catch (Exception ex){
            Logger2.error(ex.getMessage());
        }
    }

    // handle the result of the image upload
    private void handleUploadResponse(CheckDepositImageResponse response) {
        if(response==null||response.getRs()==null){
            closeScanner();
        } else {
            if (response.getRs().getSuccess()){
                if (side == 1){
                    callbackResponse = new CheckDepositCallbackResponse();
                    // Without rsData, the new response carries no flags or front status, yet the
                    // flow still moves on to the back side.
                    CheckDepositImageResponse.RsData rsData = response.getRs().getRsData();

                    if (rsData != null){
                        callbackResponse.setCheckImageStatus("success");
                        callbackResponse.setOnUsFlag(rsData.getOnUsFlag());
                        callbackResponse.setDuplicateFlag(rsData.getDuplicateFlag());
                        callbackResponse.setReturnFlag(rsData.getReturnFlag());
                        callbackResponse.setRepresentmentFlag(rsData.getRepresentmentFlag());
                        callbackResponse.setCheckSerialNumber(rsData.getCheckSerialNumber());
                        callbackResponse.setCheckAccountNumber(rsData.getCheckAccountNumber());
                        callbackResponse.setBankName(rsData.getBankName());
                        callbackResponse.setBranchName(rsData.getBranchName());
                        callbackResponse.setBrstn(rsData.getRoutingNumber());

                        CheckDepositCallbackResponse.FrontImageData frontImageData = new CheckDepositCallbackResponse.FrontImageData();
                        frontImageData.setStatus("success");
                        callbackResponse.setFrontImageData(frontImageData);
                    }
                    // From here on uploads use image type 2 and the back-side texts.
                    side++;
                    binding.cameraLayout.setVisibility(View.VISIBLE);
                    binding.previewLayout.setVisibility(View.GONE);
                    dismissProgressDialog();

                    if(camera !=null){
                        setupCameraPreview();
                        camera.startPreview();
                    }

                } else if (side == 2){
                    // Builds on the response created for the front side.
                    callbackResponse.setCheckImageStatus("success");

                    CheckDepositCallbackResponse.RearImageData rearImageData = new CheckDepositCallbackResponse.RearImageData();
                    rearImageData.setStatus("success");
                    callbackResponse.setRearImageData(rearImageData);
                    closeScanner();
                }
            }
            else{
                if (side == 1){
                    CheckDepositCallbackResponse.FrontImageData frontImageData = new CheckDepositCallbackResponse.FrontImageData();
                    frontImageData.setStatus("failure");

                    if (response.getRs().getErrorData() !=null){
                        frontImageData.setErrorCode(response.getRs().getErrorData().getCode());
                    }
                    // Reuses the response from onCreateView, or one left by an earlier path.
                    callbackResponse.setFrontImageData(frontImageData);
                    callbackResponse.setCheckImageStatus("failure");
                    closeScanner();
                } else {
                    CheckDepositCallbackResponse.RearImageData rearImageData = new CheckDepositCallbackResponse.RearImageData();
                    rearImageData.setStatus("failure");

                    if (response.getRs().getErrorData() !=null){
                        rearImageData.setErrorCode(response.getRs().getErrorData().getCode());
                    }
                    callbackResponse.setRearImageData(rearImageData);
                    callbackResponse.setCheckImageStatus("failure");
                    dismissProgressDialog();
                    // Next and Retake stay disabled until Retry, so the dialog's two buttons are
                    // the only way forward.
                    binding.btnNext.setEnabled(false);
                    binding.btnRetake.setEnabled(false);
                    binding.errorDialog.setVisibility(View.VISIBLE);
                    unregisterSensorListeners();
                }
            }
        }
    }

    /**
     * The bundle supplies the token and texts read by init.
     */
    public static CheckImageScanFragment newInstance(Bundle bundle){
        CheckImageScanFragment fragment = new CheckImageScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates new listener objects on each call and keeps them in fields, so
     * unregisterSensorListeners removes the most recent pair.
     */
    private void registerSensorListeners(){
        this.tiltListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Example: a reading of 0.7 rad/s exceeds 0.5, so the alert is shown and the
                // shutter disabled until OK. The isShowing check stops the alert from being shown
                // again while it is already visible.
                if ((event.values[tiltAxisIndex] > CheckImageScanFragment.this.tiltUpperLimit || event.values[tiltAxisIndex] < CheckImageScanFragment.this.tiltLowerLimit) && !alertDialog.isShowing()) {
                    alertDialog.show();
                    binding.btnTakePicture.setEnabled(false);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        this.accelerationListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Example: lying flat, axis 2 reads about 9.8 > 8.5, so the hint clears and the
                // shutter is enabled. Tilted upright it reads near 0, so the flat-request text
                // shows and the shutter is disabled.
                if (event.values[CheckImageScanFragment.this.accelerationAxisIndex] > CheckImageScanFragment.this.accelerationThreshold) {
                    binding.acclTextView.setText("");
                    binding.btnTakePicture.setEnabled(true);
                } else {
                    binding.acclTextView.setText(flatRequestMsg);
                    binding.btnTakePicture.setEnabled(false);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // A device without a given sensor gets no listener, so that check never affects the
        // shutter.
        if (this.gyroscopeSensor != null) this.sensorManager.registerListener(this.tiltListener, this.gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (this.accelerometerSensor != null) this.sensorManager.registerListener(this.accelerationListener, this.accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Returns from preview to the live camera and re-arms the sensors that displayCapturedImage
     * removed.
     */
    private void resetCameraView(){
        binding.cameraLayout.setVisibility(View.VISIBLE);
        binding.previewLayout.setVisibility(View.GONE);
        registerSensorListeners();
        if (camera!=null){
            setupCameraPreview();
            camera.startPreview();
        }
    }

    private void sendResultCallback(){
        JSONObject resultJson = null;
        try {
            Gson gson = new Gson();
            // If Gson output fails to parse as JSON, the error is logged and resultJson stays
            // null, and null is what gets posted.
            resultJson = new JSONObject(gson.toJson(callbackResponse, CheckDepositCallbackResponse.class));
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        callbackParams.put("scanResult", resultJson);
        // Subscribers match on this name and numeric id.
        BusEvent permissionEvent = new BusEvent("check_scan_callback_event", 1249, callbackParams);
        eventBus.post(permissionEvent);
    }

    /**
     * Picks focus mode, picture size, JPEG settings and flash, and sets aspectRatio from the
     * chosen size. Camera.Parameters takes effect only when set back on the camera.
     */
    private void applyCameraParameters(int width, int height) {
        if (camera == null)
            return;
        Camera.Parameters params = camera.getParameters();

        List<String> supportedFocusModes = params.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (supportedFocusModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FLASH_MODE_AUTO);
        }
        List<Camera.Size> supportedPictureSizes = params.getSupportedPictureSizes();

        int sizeCount = supportedPictureSizes.size();

        // The order of the size list is not assumed; comparing the first and last widths picks the
        // loop direction, so sizes are always scanned from narrowest to widest.
        if (supportedPictureSizes.get(0).width < supportedPictureSizes.get(supportedPictureSizes.size() - 1).width) {
            for (int i = 0; i < sizeCount; i++) {
                pictureWidth = supportedPictureSizes.get(i).width;
                pictureHeight = supportedPictureSizes.get(i).height;
                // Example: for ascending sizes 640x480, 1280x720, 1920x1080, neither of the first
                // two matches or exceeds 1650, so 1920x1080 is chosen. If nothing qualifies, no
                // size is set and the fields keep the last size examined.
                if (pictureWidth == targetWidth && pictureHeight == targetHeight) {
                    params.setPictureSize(pictureWidth, pictureHeight);
                    break;
                } else if (pictureWidth > targetWidth) {
                    params.setPictureSize(pictureWidth, pictureHeight);
                    break;
                }
            }
        } else {
            for (int i = sizeCount - 1; i >= 0; i--) {
                pictureWidth = supportedPictureSizes.get(i).width;
                pictureHeight = supportedPictureSizes.get(i).height;
                if (pictureWidth == targetWidth && pictureHeight == targetHeight) {
                    params.setPictureSize(pictureWidth, pictureHeight);
                    break;
                } else if (pictureWidth > targetWidth) {
                    params.setPictureSize(pictureWidth, pictureHeight);
                    break;
                }
            }
        }

        // Float cast avoids integer division: 1080 / 1920 gives 0.5625 rather than 0.
        aspectRatio = (float) pictureHeight / pictureWidth;

        params.setPictureFormat(ImageFormat.JPEG);
        params.setJpegQuality(jpegQuality);
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }

    /**
     * Shows the re-encoded image, the same data that will be uploaded, and stops the sensors while
     * the user reviews it.
     */
    private void displayCapturedImage(){
        binding.cameraLayout.setVisibility(View.GONE);
        binding.previewLayout.setVisibility(View.VISIBLE);
        unregisterSensorListeners();

        byte[] decodedByte = Base64.decode(imageBase64, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        binding.imgPreview.setImageBitmap(bitmap);
    }

    /**
     * Written by applyCameraParameters and read for aspectRatio.
     */
    private int pictureWidth;
    private int pictureHeight;

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // data holds the JPEG bytes from the camera, because the picture format is set to
            // JPEG.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, byteOffset, data.length);
            encodeBitmap(bitmap);
            bitmap.recycle();
            // The outer field is used here; the camera parameter shadows it.
            CheckImageScanFragment.this.camera.stopPreview();
            displayCapturedImage();
        }
    };

    private void scheduleAutoFocus(){
        // Runs on the main looper. The 200 ms delay comes before focusing and capture begin.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> startAutoFocus(), 200);
    }

    private void uploadCheckImage(){
        CheckDepositImageRequest request = new CheckDepositImageRequest("checkDeposit",
                "ExecuteMobileBankingCheckDepositImageUpload",
                "/GMP/REST/globalMobile/api/uris.jws/v1/crossProductServices/mobileBanking/checkDeposits/images/upload");
        request.setImage(imageBase64);
        request.setImageIdentifier(0);
        if (side == 1){
            // Image type 1 for the front, 2 for the back.
            request.setImageType(1);
        } else {
            request.setImageType(2);
        }
        request.setDepositToken(scanToken);

        viewModel.submitCheckImage(request);
        // Results arrive on the main thread while the fragment is at least started.
        viewModel.getResultLiveData().observe(CheckImageScanFragment.this, result-> handleUploadResponse(result));
    }

    private void unregisterSensorListeners(){
        if (sensorManager != null) {
            sensorManager.unregisterListener(this.tiltListener);
            sensorManager.unregisterListener(this.accelerationListener);
        }
    }

    @Override
    protected CheckDepositViewModel getViewModel() {
        // The view model comes from the injected factory, so viewModelFactory must be injected
        // before the view is created.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CheckDepositViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.check_image_scan_layout, container, false);
        binding.setViewModel(getViewModel());

        // Sensors are looked up here; the camera is opened in onResume.
        if (getContext()!=null) this.sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager != null) {
            this.gyroscopeSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            this.accelerometerSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        init();
        // Starts with an empty response so that any closeScanner call has something to report.
        callbackResponse = new CheckDepositCallbackResponse();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners and the camera are dropped while the fragment is paused and set up again in
        // onResume.
        this.sensorManager.unregisterListener(this.tiltListener);
        this.sensorManager.unregisterListener(this.accelerationListener);
        if (camera != null) {
            camera.stopPreview();
            // Release frees the camera device for other apps; clearing the field makes surface
            // callbacks and clicks skip it.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens camera id 0 on every resume. surfaceCreated and surfaceChanged then attach and
        // start the preview.
        camera = Camera.open(0);
        registerSensorListeners();

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.getContext());
        alertBuilder.setPositiveButton(this.errorCloseText, (di, which)-> { onAlertOkClicked(di,which); });
        alertBuilder.setMessage(this.shakeMsg);
        // The alert is rebuilt on each resume with the current texts; the tilt listener registered
        // above shows it.
        this.alertDialog = alertBuilder.create();
    }
}
