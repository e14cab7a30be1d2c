/*
 * Runs a full-screen rear-camera capture screen that takes one JPEG photo, shows it for confirm or
 * retake, and hands the result back to the caller. onResume opens the camera, and the surface
 * callbacks attach the preview, configure the picture size and start the preview, which sets
 * readyToCapture. A throttled shutter press schedules an autofocus, and the autofocus callback
 * takes the picture only while readyToCapture is true. pictureCallback crops, compresses and
 * Base64-encodes the photo, stops the preview and swaps to the result layout. Confirm stores the
 * image, its size and a date stamp in the CheckImageInfo singleton and finishes; onPause releases
 * the camera.
 */
package com.renvetro.mobile.pt3;

import app.billing.CheckImageInfo;
import app.bootstrap.Bootstrap;
import app.logging2.Logger2;
import binding.ViewClicks;
import imaging.ImageUtils2;
import kdkj.strings.StringIndexer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class DocUploadCameraActivity extends Activity implements SensorEventListener {

    /**
     * Flash state toggled by the flash button; starts off, matching the camera's initial
     * parameters as assumed here.
     */
    private boolean flashOn = false;

    private SensorManager sensorManager;
    private Sensor sensor;
    private Camera camera;
    private SurfaceView surfaceView;

    /**
     * Set by the size loop in setupCameraParameters, then read to compute ratio.
     */
    private int pictureWidth;
    private int pictureHeight;
    /**
     * Height divided by width of the chosen picture size, used to crop the captured bitmap.
     */
    private float ratio;
    /**
     * Rotation read from the compressed JPEG bytes and applied when the result is displayed.
     */
    private int orientation = 0;

    private ImageView captureImageView;
    private ImageView closeButton;
    private ImageView backButton;
    private ImageView shutterButton;
    private ImageView flashButton;
    private ImageView confirmButton;
    private ImageView retakeButton;

    private RelativeLayout cameraLayout;
    private RelativeLayout resultLayout;

    /**
     * Picks the target size, 1280x600 when true and 1600x1200 when false; initViews sets it to
     * false.
     */
    private boolean compactPicture;
    /**
     * Upper bounds passed to the compressor, read from intent extras with a default of 3000.
     */
    private double maxWidth;
    private double maxHeight;
    private double sizeMb;
    /**
     * Base64 JPEG written by processPicture and read by showCapturedImage and the confirm button.
     */
    private String encodedImage;
    /**
     * True only while a preview is running; gates takePicture so one press yields at most one
     * capture.
     */
    private boolean readyToCapture = false;

    /**
     * Holds the shutter click subscription so onDestroy can end it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void onShutterClick(Unit unit) throws Throwable {
        captureIfCameraReady();
    }

    /**
     * processPicture must run before showCapturedImage, because the latter reads encodedImage and
     * orientation that processPicture sets.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap rawBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            processPicture(rawBitmap);
            rawBitmap.recycle();
            // Stopping the preview freezes the camera while the result is shown, and clearing
            // readyToCapture keeps further focus callbacks from capturing.
            DocUploadCameraActivity.this.camera.stopPreview();
            readyToCapture = false;
            showCapturedImage();
        }
    };

    @SuppressLint("InlinedApi")
    private void setupCameraParameters() {
        if (camera == null) {
            return;
        }

        Camera.Parameters parameters = camera.getParameters();

        // Uses the preferred focus mode if supported, else the fallback if supported; otherwise
        // the camera's current mode stays.
        List<String> focusModes = parameters.getSupportedFocusModes();
        String preferredFocusMode = StringIndexer._getString("2132");
        if (focusModes.contains(preferredFocusMode)) {
            parameters.setFocusMode(preferredFocusMode);
        } else {
            String fallbackFocusMode = StringIndexer._getString("2133");
            if (focusModes.contains(fallbackFocusMode)) {
                parameters.setFocusMode(fallbackFocusMode);
            }
        }

        // Whatever order the list has, both loops walk from the narrowest width up and stop at an
        // exact target match or the first width above the target; e.g. with 1280x960, 1920x1080
        // and a 1600 target, 1920x1080 is chosen. If neither happens, setPictureSize is not called
        // and the fields keep the widest size visited.
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        int totalSizes = sizes.size();
        int index;
        int targetWidth = compactPicture ? 1280 : 1600;
        int targetHeight = compactPicture ? 600 : 1200;

        if (sizes.get(0).width < sizes.get(sizes.size() - 1).width) {
            for (index = 0; index < totalSizes; index++) {
                pictureWidth = sizes.get(index).width;
                pictureHeight = sizes.get(index).height;
                if (pictureWidth == targetWidth && pictureHeight == targetHeight) {
                    parameters.setPictureSize(pictureWidth, pictureHeight);
                    break;
                }
                if (pictureWidth > targetWidth) {
                    parameters.setPictureSize(pictureWidth, pictureHeight);
                    break;
                }
            }
        } else {
            for (index = totalSizes - 1; index >= 0; index--) {
                pictureWidth = sizes.get(index).width;
                pictureHeight = sizes.get(index).height;
                if (pictureWidth == targetWidth && pictureHeight == targetHeight) {
                    parameters.setPictureSize(pictureWidth, pictureHeight);
                    break;
                }
                if (pictureWidth > targetWidth) {
                    parameters.setPictureSize(pictureWidth, pictureHeight);
                    break;
                }
            }
        }

        // For 1600x1200 this gives 0.75.
        ratio = (float) pictureHeight / pictureWidth;
        parameters.setPictureFormat(ImageFormat.JPEG);
        // Full quality here; size reduction happens later in processPicture.
        parameters.setJpegQuality(100);
        camera.setParameters(parameters);
    }

    /**
     * Swaps to the result layout and decodes encodedImage back into a bitmap, rotated by the
     * stored orientation.
     */
    private void showCapturedImage() {
        captureImageView = (ImageView) findViewById(R.id.ImageViewPreviewImage);
        cameraLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        byte[] decodedString = Base64.decode(encodedImage, 0);
        Bitmap b = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        captureImageView.setImageBitmap(ImageUtils2.rotate(b, orientation));
    }

    /**
     * With no camera open the press is simply ignored.
     */
    private void captureIfCameraReady() {
        if (camera != null) {
            scheduleAutoFocusCapture();
        }
    }

    /**
     * Crops to ratio, compresses to JPEG within maxWidth and maxHeight, then stores orientation,
     * Base64 text and size in megabytes; both bitmaps are recycled, so callers must not reuse the
     * passed bitmap.
     */
    private void processPicture(Bitmap bitmap) {
        Bitmap selectedImage = ImageUtils2.cropToRatio(compactPicture, bitmap, ratio);
        byte[] imageBytes = ImageUtils2.compress(selectedImage, 100, maxWidth, maxHeight, Bitmap.CompressFormat.JPEG);
        orientation = ImageUtils2.getOrientation(imageBytes);
        encodedImage = Base64.encodeToString(imageBytes, 0);
        sizeMb = ImageUtils2.toMegabytes(imageBytes.length);
        bitmap.recycle();
        selectedImage.recycle();
    }

    /**
     * The image data travels through the CheckImageInfo singleton, not intent extras; close and
     * back pass nulls yet still report RESULT_OK.
     */
    private void finishWithResult(String imageData, double sizeMb, String stampText) {
        Intent intent = getIntent();
        CheckImageInfo checkImageInfo = CheckImageInfo.getInstance();
        checkImageInfo.setValues(imageData, sizeMb, stampText);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Formats the current date in the English locale and places it in a format string between two
     * other indexed strings.
     */
    private String buildStampText() {
        DateUtils dateUtils = new DateUtils();
        String stamp = dateUtils.getCurrentDate(StringIndexer._getString("2134"), Locale.ENGLISH);
        return String.format(StringIndexer._getString("2137"), StringIndexer._getString("2135"), stamp, StringIndexer._getString("2136"));
    }

    private void initViews() {
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(1);
        getWindow().addFlags(1024);
        setContentView(R.layout.camera_layout);
        cameraLayout = findViewById(R.id.CameraLayout);
        resultLayout = findViewById(R.id.ImagePreviewSDK);
        setupSurface();
        // Accelerometer is looked up here and registered in onResume.
        sensorManager = (SensorManager) getSystemService(StringIndexer._getString("2138"));
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        compactPicture = false;
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeButton = findViewById(R.id.ImageViewClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close and back both return no image and a size of zero.
                finishWithResult(null, 0, null);
            }
        });

        backButton = findViewById(R.id.ImageViewBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult(null, 0, null);
            }
        });

        // Shutter clicks are limited to one per second.
        shutterButton = findViewById(R.id.ImageViewShutter);
        // The subscription is added to disposables so onDestroy stops it.
        disposables.add(ViewClicks
                .clicks(shutterButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onShutterClick)
        );

        flashButton = findViewById(R.id.ImageViewFlash);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (camera != null) {
                        Camera.Parameters param = camera.getParameters();
                        // Icon and flash mode change together, then the flag flips so the next
                        // press reverses both.
                        if (!flashOn) {
                            flashButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.mipmap.flash_on));
                            param.setFlashMode(StringIndexer._getString("1910"));
                        } else {
                            flashButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.mipmap.flash_off));
                            param.setFlashMode(StringIndexer._getString("1911"));
                        }
                        flashOn = !flashOn;
                        camera.setParameters(param);
                    }
                } catch (Exception ex) {
                    Logger2.error(StringIndexer._getString("1912") + ex.getMessage());
                }
            }
        });

        retakeButton = findViewById(R.id.ImageRetake);
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-adds the surface callback and restarts the preview, re-enabling capture for
                // another shot.
                cameraLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);

                if (camera != null) {
                    setupSurface();
                    camera.startPreview();
                    readyToCapture = true;
                }
            }
        });

        confirmButton = findViewById(R.id.ImageConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the latest processed image and size with a freshly built stamp.
                finishWithResult(encodedImage, sizeMb, buildStampText());
            }
        });
    }

    /**
     * Callback order: surfaceCreated attaches the preview display, surfaceChanged orients,
     * configures and starts the preview, surfaceDestroyed stops it.
     */
    private void setupSurface() {
        surfaceView = findViewById(R.id.surfaceView);
        final SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                if (camera == null) {
                    readyToCapture = false;
                    return;
                }

                ImageUtils2.setCameraDisplayOrientation(DocUploadCameraActivity.this, 0, camera);
                // Parameters are set before startPreview so the chosen picture size is in place
                // for capture.
                setupCameraParameters();

                try {
                    camera.startPreview();
                    readyToCapture = true;
                } catch (Exception ex) {
                    // On a failed start the camera is released and nulled, so later shutter
                    // presses are ignored.
                    camera.release();
                    camera = null;
                    readyToCapture = false;
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    if (camera != null) {
                        camera.setPreviewDisplay(surfaceHolder);
                    }
                } catch (IOException ex) {
                    // Preview display could not be set; ignored.
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera != null) {
                    camera.stopPreview();
                    readyToCapture = false;
                }
            }
        });
    }

    /**
     * Waits 200 ms on the main looper, then autofocuses; the callback captures whether or not
     * focus succeeded, but only while readyToCapture, and clears it so a repeated callback takes
     * no second picture.
     */
    protected void scheduleAutoFocusCapture() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera focusedCamera) {
                            if (readyToCapture) {
                                // Only the JPEG callback is supplied; shutter and raw callbacks
                                // are null.
                                camera.takePicture(null, null, pictureCallback);
                                camera.cancelAutoFocus();
                                readyToCapture = false;
                            }
                        }
                    });
                } catch (Exception ex) {
                    Logger2.error(StringIndexer._getString("1989") + ex.getMessage());
                }
            }
        }, 200L);
    }

    /**
     * Both sensor callbacks are empty, so the registered listener changes no state.
     */
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        // Bootstrap hook runs before the platform onCreate.
        Bootstrap.onCreated(this, savedInstanceState);

        super.onCreate(savedInstanceState);

        // Extras are read before initViews so the limits are set before any capture.
        maxWidth = getIntent().getDoubleExtra(StringIndexer._getString("2139"), 3000);
        maxHeight = getIntent().getDoubleExtra(StringIndexer._getString("2140"), 3000);

        initViews();
    }

    /**
     * Disposing ends the shutter click subscription.
     */
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @SuppressLint("NewApi")
    public void onResume() {
        // Opens the camera on every resume; if opening throws, the error is logged, camera stays
        // null and the sensor is not registered because both share the try block.
        Bootstrap.onResumed(this);

        super.onResume();
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        } catch (RuntimeException e) {
            Logger2.error(StringIndexer._getString("2141"));
        }
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Bootstrap sees the event first; only when it reports unhandled does normal dispatch run.
        boolean handled = Bootstrap.onDispatchTouch(ev);
        return !handled ? super.dispatchTouchEvent(ev) : handled;
    }

    public void onPause() {
        Bootstrap.onPaused(this);

        // Capture is disabled first, then the camera is released so onResume can open it again.
        readyToCapture = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        sensorManager.unregisterListener(this);

        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same pattern as dispatchTouchEvent: Bootstrap first, then the default handling.
        boolean handled = Bootstrap.onTouch(event);
        return !handled ? super.onTouchEvent(event) : handled;
    }
}
