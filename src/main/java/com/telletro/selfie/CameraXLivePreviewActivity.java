/*
 * Runs a front-camera blink liveness check and returns its outcome to the calling activity as a
 * result code plus extras. onCreate reads the required intent extras and sets up views, sensors
 * and speech, plus either the SDK's custom UI or the built-in layout, then checks camera
 * permission; once a ProcessCameraProvider arrives, a preview and an image analysis use case are
 * bound and each frame is handed to FrameAnalyzer. Accelerometer and magnetometer readings set the
 * device position held by the LivenessController next to the current liveness status, and the
 * activity reacts to both by swapping the tilt mask, instruction texts and voice prompts. Detector
 * statuses are accepted in onStatusUpdated only along fixed transitions: eyes outside, eyes
 * inside, one blink, a random countdown, then a second blink. Result codes are 1 on success, 8 on
 * error, 5 without orientation sensors, RESULT_FIRST_USER + 1 on timeout and RESULT_CANCELED on
 * user cancel.
 */
package com.telletro.selfie;

import sdk.CameraProviderViewModel;
import sdk.FrameProcessor;
import sdk.LivenessSdk;

import listener.LivenessCallback;
import callback.LivenessEventListener;

import analyzer.FrameAnalyzer;

import localization.LocalizedStrings;

import liveness.CapturedData;
import action.LivenessActionHandler;
import liveness.LivenessController;

import util.AppRatingCommentBottomSheet;
import util.CryptoHelper;
import util.FileHelper2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.mlkit.common.MlKitException;
import com.telletro.card.scan.PresentationActivity;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.card.utils.TtsInitCallback;
import com.telletro.selfie.callback.LivenessV2CancelAction;
import com.telletro.selfie.locale.StringKey;
import com.telletro.selfie.model.LivenessV2AlertAction;
import com.telletro.selfie.model.LivenessV2DevicePositionStatus;
import com.telletro.selfie.model.LivenessV2Status;
import com.telletro.selfie.model.RawDataAttribute;
import com.telletro.selfie.utils.Error;
import com.telletro.selfie.utils.SystemErrorException;
import com.telletro.selfie.view.GraphicOverlay;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.Logger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.bootstrap.AppBootstrap;
import app.device2.PreferenceUtils;
import kdkj.strings.StringIndexer;

@KeepName
public final class CameraXLivePreviewActivity extends AppCompatActivity
    implements LivenessCallback, SensorEventListener, TtsInitCallback, LivenessController.StatusListener {

  private final String TAG = StringIndexer._getString("7356");

  private ProcessCameraProvider cameraProvider;
  private Preview preview;
  private ImageAnalysis imageAnalysis;
  private PreviewView previewView;
  private GraphicOverlay graphicOverlay;
  private CameraSelector cameraSelector;
  protected final int defaultMode = 0;
  /**
   * Set by the first call to noGravitySensorAndQuit, so that a second missing-sensor check in
   * onCreate does not finish the activity twice.
   */
  private boolean quitRequested = false;
  /**
   * Becomes true on BLINKED_TWICE; from then on status changes, device position changes and mask
   * updates are all ignored, which freezes the success screen.
   */
  private boolean captureDone = false;
  /**
   * True while the cancel dialog is open; isBlinkPaused reports a pause whenever this is set.
   */
  private boolean cancelDialogShown = false;
  private RelativeLayout cancelButtonLayout;

  private FrameProcessor frameAnalyzer;
  private String sessionId;
  /**
   * CameraX defines LENS_FACING_FRONT as 0, so this selects the front camera; analyzeImage also
   * uses the value 0 to mark the overlay as mirrored.
   */
  private int lensFacing = 0;
  /**
   * Session timeout built in setupConfiguration from the intent; when it finishes the activity
   * ends with RESULT_FIRST_USER + 1.
   */
  private CountDownTimer timeoutTimer;
  /**
   * Countdown started after the first blink by recreateBlinkTimer; null when no countdown is
   * running, and cancelled whenever the eyes leave the circles, the device leaves the upright
   * position, or the activity pauses.
   */
  private CountDownTimer blinkTimer;
  private int timeoutSeconds;
  /**
   * True while the averaged pitch is inside the tilt-mask range and false once it is in the
   * upright range; isBlinkPaused returns true while this is true.
   */
  private boolean devicePositionValid = true;
  private TextView instructionText;
  private TextView instructionSecondText;
  private ImageView clockImage;
  private LinearLayout customCountdown;
  private ImageView countdownImage;
  private LivenessController livenessController;
  private LanguageTTSHelper voiceOverSpeaker;
  private LivenessEventListener customLivenessUi;

  private DisplayManager displayManager;
  private DisplayManager.DisplayListener displayListener;
  private ConstraintLayout maskLayout;
  private ConstraintLayout instructionBackground;
  private View maskView;
  private ImageView maskImage;
  /**
   * Non-null only while a delayed mask hide is pending, so repeated upright readings schedule at
   * most one hide at a time.
   */
  private Handler maskHandler;
  private SensorManager sensorManager;
  private Sensor accelerometer;
  private Sensor magnetometer;
  /**
   * Set on every rebinding of the analysis use case so the first frame afterwards recomputes the
   * overlay's source size and mirroring.
   */
  private boolean sourceInfoPending;
  private String savedState = StringIndexer._getString("7354");

  /**
   * Latest sensor readings fed to getRotationMatrix; each stays all zero until its sensor delivers
   * a first event.
   */
  private float[] accelerometerValues = new float[3];
  private float[] magneticValues = new float[3];

  private String livenessToken;
  private String language = StringIndexer._getString("7355");
  /**
   * Sliding windows of the last GRAVITY_AVERAGE_SIZE pitch and roll angles in degrees; both lists
   * grow and shrink together, so they always have the same length.
   */
  private List<Float> pitchHistory;
  private List<Float> rollHistory;

  /**
   * Last status seen by onStatusUpdated, kept only so a status is logged once per change rather
   * than on every frame.
   */
  private LivenessV2Status lastStatus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // AppBootstrap sees the creation before the framework does, and the error extra key is read
    // before super.onCreate so it is ready for any early exit below.
    AppBootstrap.onActivityCreate(this, savedInstanceState);

    String error_key = StringIndexer._getString("7382");
    super.onCreate(savedInstanceState);

    String message = StringIndexer._getString("7383");
    String logTag = StringIndexer._getString("7384");
    Log.d(logTag, message);
    // Split install failures are only logged.
    try {
      // SplitCompat gives this activity access to code and resources of installed split modules; a
      // failure, including a missing class, is only logged and startup continues.
      SplitCompat.install(this);
    } catch (Exception e) {
      Logger.debug(logTag, StringIndexer._getString("7386"));
    } catch (NoClassDefFoundError e) {
      Logger.debug(logTag, StringIndexer._getString("7385"));
    }
    setContentView(AppResources.layout.activity_vision_camerax_live_preview);

    // The intent must carry a session id, a language and a timeout; if any is missing the activity
    // ends at once with result 8 and the error description, before any speech, sensor or camera
    // setup.
    try {
      final Intent startupIntent = getIntent();
      setupConfiguration(startupIntent);
    } catch (SystemErrorException error) {

      Intent returnIntent = new Intent();
      returnIntent.putExtra(error_key, error.getError().describe());
      setResultAndFinish(8, returnIntent);

      return;
    }

    // Passing this as the callback means onTtsInitSuccess or onTtsInitFailed follows once the
    // speech engine has started.
    voiceOverSpeaker =
        new LanguageTTSHelper(getApplicationContext(), LivenessSdk.getSpeechSettings(), this);
    // FLAG_SECURE keeps the camera preview out of screenshots, screen recordings and non-secure
    // displays.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

    displayManager = (DisplayManager) getSystemService(StringIndexer._getString("7387"));
    // Only onDisplayAdded reacts: it covers every extra display through disableSecondaryDisplay.
    displayListener =
        new DisplayManager.DisplayListener() {
          @Override
          public void onDisplayAdded(int displayId) {
            disableSecondaryDisplay();
          }

          @Override
          public void onDisplayRemoved(int displayId) {
            // Do nothing.
          }

          @Override
          public void onDisplayChanged(int displayId) {
            // Do nothing.
          }
        };

    sensorManager =
        (SensorManager) getApplicationContext().getSystemService(StringIndexer._getString("7388"));

    // Without a SensorManager or either orientation sensor the check cannot judge device tilt, so
    // the activity ends with result 5.
    if (sensorManager == null)
      noGravitySensorAndQuit();

    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

    if (accelerometer == null || magnetometer == null)
      noGravitySensorAndQuit();

    // Created before any sensor registration so onSensorChanged can always append to them.
    pitchHistory = new ArrayList<>();
    rollHistory = new ArrayList<>();

    instructionText =
        (TextView) findViewById(AppResources.ViewIds.tlk_liveness_instr);
    instructionSecondText =
        (TextView) findViewById(AppResources.ViewIds.tlk_liveness_instr_second);
    clockImage =
        (ImageView) findViewById(AppResources.ViewIds.tlk_liveness_clock);
    customCountdown =
        (LinearLayout)
            findViewById(AppResources.ViewIds.tlk_liveness_custom_countdown);
    countdownImage =
        (ImageView)
            findViewById(AppResources.ViewIds.tlk_liveness_countdown);

    instructionBackground =
        (ConstraintLayout)
            findViewById(AppResources.ViewIds.tlk_liveness_instr_bg);

    maskLayout =
        (ConstraintLayout)
            findViewById(
                AppResources.ViewIds.tlk_liveness_mask_layout);
    maskView =
        findViewById(AppResources.ViewIds.tlk_liveness_mask);
    maskImage =
        (ImageView)
            findViewById(AppResources.ViewIds.tlk_liveness_mask_img);

    TextView headerMaskTextView =
        (TextView)
            findViewById(
                AppResources.ViewIds.tlk_liveness_mask_header);
    headerMaskTextView.setText(LocalizedStrings.getText(StringKey.UI_LIVENESS_LIFT_UP_INSTR));

    TextView headerTextView =
        (TextView) findViewById(AppResources.ViewIds.tlk_liveness_header);
    headerTextView.setText(LocalizedStrings.getText(StringKey.UI_LIVENESS_HEADER));

    cancelButtonLayout = findViewById(AppResources.ViewIds.tlk_header_cancel_btn);
    cancelButtonLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            CameraXLivePreviewActivity.this.showCancelDialog();
          }
        });

    // On re-creation the saved value replaces the field's initial value; onSaveInstanceState
    // writes it back.
    if (savedInstanceState != null) {
      savedState = savedInstanceState.getString(StringIndexer._getString("7389"), StringIndexer._getString("7390"));
    }

    // The selector is built once here and reused for every later bind of preview and analysis.
    cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

    if (LivenessSdk.getCustomUi() != null) {
      customLivenessUi = LivenessSdk.getCustomUi();
    }

    // Fullscreen mode also lets the window extend into the display cutout on the short edges.
    if (LivenessSdk.isFullscreenMode()) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().getAttributes().layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    // With a custom UI the SDK adds its own views to the window root and gets an action handler
    // whose cancel callback opens the same cancel dialog; otherwise the built-in sub-layout is
    // made visible.
    if (customLivenessUi != null) {
      LivenessActionHandler actionHandler = new LivenessActionHandler();
      actionHandler.setCancelListener(
          new LivenessActionHandler.CancelListener() {
            @Override
            public void onCancel() {
              Log.i(StringIndexer._getString("7269"), StringIndexer._getString("7270"));
              CameraXLivePreviewActivity.this.showCancelDialog();
            }
          });
      customLivenessUi.addCustomView(
          CameraXLivePreviewActivity.this,
          (ViewGroup) getWindow().getDecorView().getRootView(),
          actionHandler);
    } else {
      ConstraintLayout mainLayout =
          (ConstraintLayout)
              CameraXLivePreviewActivity.this.findViewById(
                  AppResources.ViewIds.tlk_liveness_v2_subview);
      mainLayout.setVisibility(View.VISIBLE);
    }

    // Both lookups are only logged when they fail; later code uses previewView and graphicOverlay
    // without further checks.
    previewView = findViewById(AppResources.ViewIds.preview_view);
    if (previewView == null) {
      Log.d(logTag, StringIndexer._getString("7391"));
    }
    graphicOverlay = findViewById(AppResources.ViewIds.graphic_overlay);
    if (graphicOverlay == null) {
      Log.d(logTag, StringIndexer._getString("7392"));
    }
    String camera = StringIndexer._getString("7393");
    // If permission is missing and a stored flag is already set, the activity ends with result 8
    // instead of asking again; otherwise the system dialog is shown and onRequestPermissionsResult
    // continues.
    if (checkSelfPermission(camera) == PackageManager.PERMISSION_DENIED) {

      SharedPreferences sharedPreferences =
          getSharedPreferences(StringIndexer._getString("7394"), Context.MODE_PRIVATE);

      boolean hasAskedForCamera =
              sharedPreferences.getBoolean(StringIndexer._getString("7395"), false);

      if (hasAskedForCamera) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra(error_key, StringIndexer._getString("7396"));
        setResultAndFinish(8, returnIntent);
      } else {

        requestPermissions(new String[] {camera}, CAMERA_PERMISSION_REQUEST);
      }
    } else {
      startCamera();
    }
  }

  /**
   * Request code used both when asking for the camera permission and when matching the answer.
   */
  private static final int CAMERA_PERMISSION_REQUEST = 0;

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Permission counts as granted only for this request code with no denied entry; on denial
    // nothing is bound and the screen stays without camera.
    boolean permissionGranted = requestCode == CAMERA_PERMISSION_REQUEST;

    for (int result : grantResults) {
      if (result == PackageManager.PERMISSION_DENIED) {
        permissionGranted = false;
      }
    }

    if (permissionGranted) {
      startCamera();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Saves the current state string under its key so onCreate can restore it after re-creation.
    savedInstanceState.putString(StringIndexer._getString("7399"), savedState);
  }

  @Override
  public void onResume() {
    AppBootstrap.onActivityResume(this);
    super.onResume();

    // The first onResume usually runs before the camera provider is delivered, so rebindCameras
    // does nothing then; onCameraProviderReady binds later.
    rebindCameras();

    // SENSOR_DELAY_GAME gives frequent updates so the pitch average reacts quickly; onPause
    // unregisters both listeners again.
    if (sensorManager != null) {
      if (accelerometer != null && magnetometer != null) {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
      }

    }
  }

  /**
   * Unbinds all use cases and binds preview and analysis afresh, which also replaces the frame
   * analyzer; does nothing until a provider exists.
   */
  private void rebindCameras() {
    if (cameraProvider != null) {
      cameraProvider.unbindAll();
      bindPreview();
      bindImageAnalysis();
    }
  }

  /**
   * Replaces any previous analysis use case and analyzer; the old analyzer is stopped first so two
   * analyzers never process frames at once.
   */
  private void bindImageAnalysis() {
    if (cameraProvider == null) {
      return;
    }
    if (imageAnalysis != null) {
      cameraProvider.unbind(imageAnalysis);
    }
    if (frameAnalyzer != null) {
      frameAnalyzer.stop();
    }

    // The activity is passed twice, once as context and once as the callback that receives
    // detection events.
    frameAnalyzer = new FrameAnalyzer(this, this);
    imageAnalysis =
        new ImageAnalysis.Builder()
                .build();
    // The new use case may deliver frames of a different size or rotation, so the overlay source
    // info must be taken from the next frame.
    sourceInfoPending = true;
    // Frames are analyzed on the main thread, through the main executor.
    imageAnalysis.setAnalyzer(
        ContextCompat.getMainExecutor(this), CameraXLivePreviewActivity.this::analyzeImage);

    cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis);
  }

  /**
   * Unbinds any earlier Preview before creating a new one attached to previewView's surface.
   */
  private void bindPreview() {
    if (cameraProvider == null) {
      return;
    }
    if (preview != null) {
      cameraProvider.unbind(preview);
    }

    preview =
        new Preview.Builder().build();
    preview.setSurfaceProvider(previewView.getSurfaceProvider());
    cameraProvider.bindToLifecycle(this, cameraSelector, preview);
  }

  /**
   * Forwards each camera frame to the analyzer, first telling the overlay the upright frame size
   * once per binding.
   */
  private void analyzeImage(ImageProxy image) {
    if (sourceInfoPending) {

      // Front camera frames are mirrored, so the overlay flips its drawing to match the preview.
      boolean isImageFlipped = lensFacing == 0;

      int analyzerRotation = image.getImageInfo().getRotationDegrees();

      // For 90 or 270 degrees width and height are swapped; a 640x480 buffer at 270 degrees is
      // drawn as a 480x640 image.
      if (analyzerRotation == 0 || analyzerRotation == 180) {
        graphicOverlay.setImageSourceInfo(image.getWidth(), image.getHeight(), isImageFlipped);
      } else {
        graphicOverlay.setImageSourceInfo(image.getHeight(), image.getWidth(), isImageFlipped);
      }

      sourceInfoPending = false;
    }

    // A detector failure only logs and shows a toast; the frame is skipped and later frames are
    // still analyzed.
    try {
      frameAnalyzer.analyze(image, graphicOverlay);
    } catch (MlKitException e) {
      String errorMessage = StringIndexer._getString("7357") + e.getLocalizedMessage();
      Log.e(StringIndexer._getString("7358"), errorMessage);
      Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
  }
  /**
   * Number of recent orientation readings averaged before judging the device position.
   */
  private static final int GRAVITY_AVERAGE_SIZE = 20;

  @Override
  public void onSensorChanged(SensorEvent event) {
    float[] orientation = new float[3];
    float[] rotationMatrix = new float[9];

    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
      magneticValues = event.values;
    }

    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      accelerometerValues = event.values;
    }

    // Either sensor's event recomputes orientation using the newest stored values of both;
    // orientation[1] is pitch and orientation[2] is roll, in radians.
    SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues);
    SensorManager.getOrientation(rotationMatrix, orientation);
    // The pitch is averaged over the latest readings.
    if (pitchHistory.size() >= GRAVITY_AVERAGE_SIZE) {
      pitchHistory.remove(0);
    }

    if (rollHistory.size() >= GRAVITY_AVERAGE_SIZE) {
      rollHistory.remove(0);
    }

    pitchHistory.add((float) Math.toDegrees(orientation[1]));
    rollHistory.add((float) Math.toDegrees(orientation[2]));

    float pitchOrientation = 0f;
    float rollOrientation = 0f;

    // Both windows are summed in one loop, which relies on their equal length.
    for (int i = 0; i < pitchHistory.size(); i++) {
      pitchOrientation = pitchOrientation + pitchHistory.get(i);
      rollOrientation = rollOrientation + rollHistory.get(i);
    }

    pitchOrientation = pitchOrientation / pitchHistory.size();
    rollOrientation = rollOrientation / rollHistory.size();

    // An averaged pitch in (-80, 0] means the phone is tilted away from upright: the mask is shown
    // and a level from 1 to 3 is picked from the pitch, 3 being furthest from upright.
    if(pitchOrientation  <= 0 && pitchOrientation > -80) {

        updateMask(true);

        devicePositionValid = true;

        // The direction comes from the current raw roll, not the average: under 120 degrees in
        // magnitude gives DOWN, otherwise UP; for example an averaged pitch of -30 with roll 10
        // gives INVALID_POSITION_DOWN_2.
        if (Math.abs(Math.toDegrees(orientation[2])) < 120 ) {
          if (Math.abs(pitchOrientation) >= 0 && Math.abs(pitchOrientation) < 26) {
            livenessController.setDevicePosition(LivenessV2DevicePositionStatus.INVALID_POSITION_DOWN_3);
          } else if (Math.abs(pitchOrientation) >= 26 && Math.abs(pitchOrientation) < 52) {
            livenessController.setDevicePosition(LivenessV2DevicePositionStatus.INVALID_POSITION_DOWN_2);
          } else if (Math.abs(pitchOrientation) >= 52 && Math.abs(pitchOrientation) < 80) {
            livenessController.setDevicePosition(LivenessV2DevicePositionStatus.INVALID_POSITION_DOWN_1);
          }
        } else {
          if (Math.abs(pitchOrientation) >= 0 && Math.abs(pitchOrientation) < 26) {
            livenessController.setDevicePosition(LivenessV2DevicePositionStatus.INVALID_POSITION_UP_3);
          } else if (Math.abs(pitchOrientation) >= 26 && Math.abs(pitchOrientation) < 52) {
            livenessController.setDevicePosition(LivenessV2DevicePositionStatus.INVALID_POSITION_UP_2);
          } else if (Math.abs(pitchOrientation) >= 52 && Math.abs(pitchOrientation) < 80) {
            livenessController.setDevicePosition(LivenessV2DevicePositionStatus.INVALID_POSITION_UP_1);
          }
        }
    }
    else if (pitchOrientation  <= -80 && pitchOrientation > -90) {
      devicePositionValid = false;
      livenessController.setDevicePosition(LivenessV2DevicePositionStatus.VALID_POSITION_HORIZONTAL);
    }
  }


  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {}

  /**
   * Shows the tilt mask and hides the instruction background and eye circle, or the reverse; does
   * nothing after capture has finished so the final screen stays as it is.
   */
  public void updateMask(boolean visible) {
    if (!captureDone) {
      if (visible) {
        maskView.setVisibility(View.VISIBLE);

        maskLayout.setVisibility(View.VISIBLE);

        instructionBackground.setVisibility(View.GONE);

        graphicOverlay.setEyeCircleVisibility(false);
      } else {
        maskView.setVisibility(View.INVISIBLE);

        maskLayout.setVisibility(View.GONE);

        instructionBackground.setVisibility(View.VISIBLE);

        graphicOverlay.setEyeCircleVisibility(true);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // AppBootstrap gets each touch event first; the framework handles it only when AppBootstrap
    // does not report it handled.
    boolean handled = AppBootstrap.onTouchEvent(event);
    if (!handled) {
      return super.onTouchEvent(event);
    } else {
      return handled;
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean handled = AppBootstrap.onDispatchTouchEvent(ev);
    if (!handled) {
      return super.dispatchTouchEvent(ev);
    } else {
      return handled;
    }
  }

  /**
   * Stops frame analysis, sensor updates and any running blink countdown while the activity is not
   * in the foreground; onResume rebinds the camera and sensors.
   */
  @Override
  protected void onPause() {
    AppBootstrap.onActivityPause(this);
    super.onPause();
    if (frameAnalyzer != null) {
      frameAnalyzer.stop();
    }
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
    }
    if (blinkTimer != null) {
      blinkTimer.cancel();
      blinkTimer = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Resets a stored boolean flag to false when the activity is destroyed.
    SharedPreferences sharedPreferences =
        getApplicationContext()
            .getSharedPreferences(StringIndexer._getString("7397"), Context.MODE_PRIVATE);

    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean(StringIndexer._getString("7398"), false);
    editor.apply();

    if (frameAnalyzer != null) {
      frameAnalyzer.stop();
    }
    if (graphicOverlay != null) {
      sensorManager.unregisterListener(this);
    }
    // Cancelling the session timeout keeps its onFinish from reaching a destroyed activity; speech
    // is shut down only if the engine was activated.
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
    }
    if (voiceOverSpeaker != null && voiceOverSpeaker.isTTSActivated()) {
      voiceOverSpeaker.shutdown();
    }
  }

  /**
   * Back is ignored; leaving is only possible through the cancel button and its dialog, a timeout,
   * an error or completion.
   */
  @Override
  public void onBackPressed() {}

  /**
   * Stops speech and marks the dialog as open, which makes isBlinkPaused return true, then shows
   * either the custom UI's cancel page or the built-in one.
   */
  private void showCancelDialog() {
    if (voiceOverSpeaker != null) voiceOverSpeaker.stop();
    if (livenessController != null) livenessController.setBlinkPaused(false);
    cancelDialogShown = true;
    int themeId = android.R.style.Theme_Black_NoTitleBar;

    if (LivenessSdk.isFullscreenMode()) {
      themeId = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }
    // The dialog covers the whole screen and cannot be dismissed by touch or back, so the user
    // must answer it.
    Dialog dialog = new Dialog(this, themeId);
    dialog.setCancelable(false);



    LivenessV2CancelAction action = new LivenessV2CancelAction();
    action.setOrientation(LivenessV2CancelAction.Orientation.portrait);
    action.setListener(
        new LivenessV2CancelAction.CancelListener() {});
    // A custom UI receives the dialog and a portrait cancel action and is left to fill and show
    // the dialog itself.
    if (customLivenessUi != null) {
      customLivenessUi.onLivenessCancel(dialog, action);
    } else {
      dialog.setContentView(AppResources.layout.tlk_cancel_page);
      dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      dialog.getWindow().getAttributes().layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

      TextView cancelInstructionText =
          (TextView) dialog.findViewById(AppResources.ViewIds.tlk_cancel_instr);
      if (cancelInstructionText != null)
        cancelInstructionText.setText(LocalizedStrings.getText(StringKey.UI_CANCEL_INSTR));

      // The cancel page gets FLAG_SECURE like the activity window so its content stays out of
      // screenshots.
      if (dialog.getWindow() != null) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
      }
      final Button yesButton =
          (Button) dialog.findViewById(AppResources.ViewIds.tlk_cancel_confirm);
      yesButton.setText(LocalizedStrings.getText(StringKey.UI_BTN_MSG_YES));
      yesButton.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(View v) {
              // Disabling the button first ignores further taps while the activity finishes with
              // RESULT_CANCELED.
              yesButton.setClickable(false);
              setResultAndFinish(Activity.RESULT_CANCELED, null);
              dialog.dismiss();
            }
          });
      final Button noButton =
          (Button) dialog.findViewById(AppResources.ViewIds.tlk_cancel_denied);
      noButton.setText(LocalizedStrings.getText(StringKey.UI_BTN_MSG_NO));
      noButton.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(View v) {
              // Declining closes the dialog and clears cancelDialogShown so blink checks can
              // resume.
              noButton.setClickable(false);
              if (livenessController != null) livenessController.setBlinkPaused(true);
              cancelDialogShown = false;
              dialog.dismiss();
              if (timeoutTimer != null) timeoutTimer.cancel();
            }
          });

      dialog.setOnCancelListener(
          new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
              dialog.dismiss();
            }
          });

      dialog.show();
    }
  }

  /**
   * Sets a stored boolean flag to true and then waits for the camera provider through a ViewModel,
   * whose LiveData delivers it only while this activity is at least started.
   */
  private void startCamera() {

    SharedPreferences sharedPreferences =
        getApplicationContext().getSharedPreferences(StringIndexer._getString("7360"), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean(StringIndexer._getString("7361"), true);

    editor.apply();

    ViewModelProvider.AndroidViewModelFactory viewModelFactory =
        ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());

    CameraProviderViewModel cameraProviderViewModel =
        new ViewModelProvider(this, viewModelFactory).get(CameraProviderViewModel.class);

    cameraProviderViewModel
        .getCameraProvider()
        .observe(
            this,
            provider -> {
              CameraXLivePreviewActivity.this.onCameraProviderReady(provider);
            });
  }

  /**
   * Stores the provider and binds preview and analysis; each later delivery rebinds again.
   */
  private void onCameraProviderReady(ProcessCameraProvider provider) {
    cameraProvider = provider;
    rebindCameras();
  }

  /**
   * Tells the user the blink came too early or too late and, once acknowledged, sets
   * EYES_OUTSIDE_THE_CIRCLES so the sequence starts over.
   */
  private void showBlinkAlert(LivenessV2AlertAction.AlertType alertType) {
    livenessController.setBlinkPaused(false);
    int themeId = android.R.style.Theme_Black_NoTitleBar;

    if (LivenessSdk.isFullscreenMode()) {
      themeId = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
    }
    final Dialog dialog = new Dialog(this, themeId);
    dialog.setCancelable(false);
    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    dialog.getWindow().getAttributes().layoutInDisplayCutoutMode =
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    // Three presentations are possible: a system AlertDialog when the SDK asks for one, the custom
    // UI's own alert, or the built-in alert layout; each confirm path resets the status the same
    // way.
    if (LivenessSdk.useSystemDialogs()) {
      AlertDialog.Builder builder1 = new AlertDialog.Builder(CameraXLivePreviewActivity.this);
      // Only the earlier type gets the earlier message; every other alert type shows the slower
      // message.
      if (alertType == LivenessV2AlertAction.AlertType.earlier) {
        builder1.setMessage(LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR));
      } else {
        builder1.setMessage(LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR));
      }

      builder1.setCancelable(false);
      DialogInterface.OnClickListener onClickListener =
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              livenessController.setStatus(LivenessV2Status.EYES_OUTSIDE_THE_CIRCLES);
              dialog.dismiss();
            }
          };

      builder1.setPositiveButton(StringIndexer._getString("7359"), onClickListener);

      AlertDialog alert11 = builder1.create();
      alert11.setCancelable(false);
      alert11.show();
    } else if (customLivenessUi != null) {
      LivenessV2AlertAction action = new LivenessV2AlertAction();
      action.setAlertType(alertType);
      action.setListener(
          new LivenessV2AlertAction.ProceedListener() {
            @Override
            public void onProceedConfirm() {
              livenessController.setStatus(LivenessV2Status.EYES_OUTSIDE_THE_CIRCLES);
              dialog.dismiss();
            }
          });
      customLivenessUi.showAlert(dialog, action);
    } else {
      dialog.setContentView(AppResources.layout.tlk_liveness_alert);
      dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

      TextView alertHeaderText =
          (TextView) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_header);
      if (alertHeaderText != null)
        alertHeaderText.setText(LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER));

      TextView alertInstructionText =
          (TextView) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_instr);
      if (alertInstructionText != null) {
        if (alertType == LivenessV2AlertAction.AlertType.earlier) {
          alertInstructionText.setText(
              LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR));
        } else {
          alertInstructionText.setText(LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR));
        }
      }

      Button alertConfirmButton =
          (Button) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_confirm);
      alertConfirmButton.setText(LocalizedStrings.getText(StringKey.UI_BTN_MSG_OK));
      alertConfirmButton.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(View v) {
              livenessController.setStatus(LivenessV2Status.EYES_OUTSIDE_THE_CIRCLES);
              dialog.dismiss();
            }
          });

      // Dismissing the built-in alert any other way also resets the status, so the sequence cannot
      // stay stuck on an alert status.
      dialog.setOnCancelListener(
          new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
              livenessController.setStatus(LivenessV2Status.EYES_OUTSIDE_THE_CIRCLES);
              dialog.dismiss();
            }
          });

      dialog.show();
    }
  }

  /**
   * Reads the three required extras in order, throwing missingInputConfigError for the first one
   * that is missing, then starts the session timeout and creates the controller.
   */
  private void setupConfiguration(Intent configuration) throws SystemErrorException {
    if (!configuration.hasExtra(StringIndexer._getString("7362"))) {
      throw new SystemErrorException(Error.missingInputConfigError);
    }
    sessionId = configuration.getStringExtra(StringIndexer._getString("7362"));
    // A fixed suffix is appended to the caller's id, and the resulting id names the directory
    // prepared for this session.
    sessionId = sessionId + StringIndexer._getString("7363");
    FileHelper2.prepareDirectory(this.getApplicationContext(), sessionId);

    if (!configuration.hasExtra(StringIndexer._getString("7364"))) {
      throw new SystemErrorException(Error.missingInputConfigError);
    }

    language = configuration.getStringExtra(StringIndexer._getString("7364"));

    // The language is applied to the activity's resources and locale before any text is set on
    // views.
    LocaleUtils.updateResources(this, language);
    LocaleUtils.updateLocale(this, language);


    if (!configuration.hasExtra(StringIndexer._getString("7365"))) {
      throw new SystemErrorException(Error.missingInputConfigError);
    }
    // The default 600 is used only when the extra exists but is not an int; zero or a negative
    // value disables the timeout.
    timeoutSeconds = configuration.getIntExtra(StringIndexer._getString("7365"), 600);

    if (timeoutSeconds > 0) {
      timeoutTimer =
          new CountDownTimer(timeoutSeconds * 1000, 250) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
              setResultAndFinish(Activity.RESULT_FIRST_USER + 1, null);
            }
          };

      timeoutTimer.start();
    }

    // The controller is attached to this activity so it can report status and device position
    // changes back.
    livenessController = new LivenessController();
    livenessController.attach(this);
  }

  /**
   * Ends with result 5 when orientation sensors are missing; quitRequested lets this run only
   * once.
   */
  public void noGravitySensorAndQuit() {
    if (!quitRequested) {
      quitRequested = true;

      setResultAndFinish(5, null);
    }
  }

  /**
   * Builds the liveness token from the captured face and second image, throwing
   * missingCapturedDataError if either is invalid.
   */
  public String buildLivenessToken(CapturedData face, CapturedData doc)
      throws SystemErrorException {
    if (!face.isValid() || !doc.isValid()) {
      throw new SystemErrorException(Error.missingCapturedDataError);
    }

    byte[] faceBytes = FileHelper2.getImageData(face.getBytes());
    byte[] docBytes = FileHelper2.getImageData(doc.getBytes());

    // ByteBuffer writes big-endian, so the fixed constant becomes a 4-byte trailer at the very end
    // of the data.
    ByteBuffer magicBuffer = ByteBuffer.allocate(4);
    magicBuffer.putInt(-1430532899);
    byte[] nonceBytes = magicBuffer.array();

    // Each image gets its attribute bytes appended (SELFIE1 for face, SELFIE2 for the second
    // image) and the combined bytes are encrypted with the key named by the asset string.
    byte[] meta = CryptoHelper.buildAttribute(RawDataAttribute.SELFIE1.toString(), null).getBytes();

    AssetManager manager = getResources().getAssets();
    ByteBuffer raw = ByteBuffer.wrap(new byte[faceBytes.length + meta.length]);
    raw.put(faceBytes).put(meta);
    faceBytes = CryptoHelper.encrypt(manager, raw.array(), StringIndexer._getString("7366"));

    meta = CryptoHelper.buildAttribute(RawDataAttribute.SELFIE2.toString(), null).getBytes();

    manager = getResources().getAssets();
    raw = ByteBuffer.wrap(new byte[docBytes.length + meta.length]);
    raw.put(docBytes).put(meta);
    docBytes = CryptoHelper.encrypt(manager, raw.array(), StringIndexer._getString("7366"));

    // The encrypted length of the second image is stored as a 4-byte big-endian int so the reader
    // can split the two payloads.
    int docLength = docBytes.length;

    magicBuffer = ByteBuffer.allocate(4);
    magicBuffer.putInt(docLength);
    byte[] errorCodeBytes = magicBuffer.array();

    // Layout is second image, face, length, constant; for 1000 second-image bytes and 1200 face
    // bytes the array holds 2208 bytes with the length field at offset 2200 holding 1000.
    byte[] data =
        ByteBuffer.wrap(
                new byte[nonceBytes.length + errorCodeBytes.length + docBytes.length + faceBytes.length])
            .put(docBytes)
            .put(faceBytes)
            .put(errorCodeBytes)
            .put(nonceBytes)
            .array();

    // The assembled bytes are handed over with the session id and the SELFIE_ALL attribute, and
    // the returned string is used as the token.
    String token =
        AppRatingCommentBottomSheet.submit(
            getApplicationContext(), data, sessionId, RawDataAttribute.SELFIE_ALL, StringIndexer._getString("7367"));

    return token;
  }

  @Override
  public void onLivenessFinished(CapturedData face, CapturedData doc) {
    try {
      livenessToken = buildLivenessToken(face, doc);

      Intent returnIntent = new Intent();
      returnIntent.putExtra(StringIndexer._getString("7368"), FileHelper2.getImageData(face.getBytes()));

      returnIntent.putExtra("tlk.card.liveness", livenessToken);
      setResultAndFinish(1, returnIntent);
    } catch (SystemErrorException e) {
      e.printStackTrace();

      Intent intent = new Intent();
      String cause = e.getError().describe();
      intent.putExtra(StringIndexer._getString("7369"), cause);

      setResultAndFinish(8, intent);
    }
  }

  /**
   * Every outcome other than result 1 with an intent also calls prepareDirectory for the session
   * before setting the result and finishing.
   */
  private void setResultAndFinish(int result, Intent intent) {
    if (result != 1 || intent == null) {
      FileHelper2.prepareDirectory(this.getApplication(), sessionId);
    }
    setResult(result, intent);
    finish();
  }

  @Override
  public boolean allowToBlink() {
    if (livenessController == null) return false;
    return livenessController.canBlink();
  }

  /**
   * Posts text updates to the UI thread; a null or empty second text keeps whatever the second
   * line already shows.
   */
  private void updateUiOnDetectionThread(String text, String secondText) {
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            instructionText.setText(text);
            if (!TextUtils.isEmpty(secondText)) {
              instructionSecondText.setText(secondText);
            }
          }
        });
  }

  @Override
  public boolean isBlinkPaused() {
    return cancelDialogShown || devicePositionValid;
  }

  @Override
  public void onDevicePositionChanged(LivenessV2DevicePositionStatus devicePosition) {
    if (captureDone) {
      return;
    }
    switch (devicePosition) {
      case VALID_POSITION_HORIZONTAL:
        this.maskImage.setImageResource(AppResources.drawable.tlk_liveness_mask_3);
        this.livenessController.setStatus(LivenessV2Status.EYES_OUTSIDE_THE_CIRCLES);
        // The delayed hide resets the status a second time after the mask disappears; maskHandler
        // is cleared in the runnable so the next upright reading can schedule again.
        if (maskHandler == null) {
          maskHandler = new Handler();
          maskHandler.postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  updateMask(false);
                  maskHandler = null;
                  CameraXLivePreviewActivity.this.livenessController.setStatus(
                      LivenessV2Status.EYES_OUTSIDE_THE_CIRCLES);
                }
              },
              500);
        }

        break;
      case INVALID_POSITION_UP_1:
        this.maskImage.setImageResource(AppResources.drawable.tlk_liveness_mask_4);
        this.livenessController.setStatus(LivenessV2Status.AWAIT);
        break;
      case INVALID_POSITION_UP_2:
        this.maskImage.setImageResource(AppResources.drawable.tlk_liveness_mask_5);
        this.livenessController.setStatus(LivenessV2Status.AWAIT);
        break;
      case INVALID_POSITION_UP_3:
        this.maskImage.setImageResource(AppResources.drawable.tlk_liveness_mask_6);
        this.livenessController.setStatus(LivenessV2Status.AWAIT);
        break;
      case INVALID_POSITION_DOWN_1:
        this.maskImage.setImageResource(AppResources.drawable.tlk_liveness_mask_2);
        this.livenessController.setStatus(LivenessV2Status.AWAIT);
        break;
      case INVALID_POSITION_DOWN_2:
        this.maskImage.setImageResource(AppResources.drawable.tlk_liveness_mask_1);
        this.livenessController.setStatus(LivenessV2Status.AWAIT);
        break;
      case INVALID_POSITION_DOWN_3:
        this.maskImage.setImageResource(AppResources.drawable.tlk_liveness_mask_0);
        this.livenessController.setStatus(LivenessV2Status.AWAIT);
        break;
      default:
        break;
    }
    // A custom UI is told of every position change together with the controller's current status.
    if (customLivenessUi != null) {
      customLivenessUi.onStatusChanged(
          (ViewGroup) getWindow().getDecorView().getRootView(), livenessController.getStatus(), devicePosition);
    }
  }

  @Override
  public void onLivenessStatusChanged(LivenessV2Status status) {
    if (captureDone) {
      Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7370"));
      return;
    }
    switch (status) {
      case AWAIT:
        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7371"));
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                CameraXLivePreviewActivity.this.instructionSecondText.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.clockImage.setVisibility(View.GONE);
              }
            });
        break;
      case BLINKED_SLOWER:
        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7372"));
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                showBlinkAlert(LivenessV2AlertAction.AlertType.slower);
              }
            });
        break;
      case BLINKED_EARLIER:
        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7373"));
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                showBlinkAlert(LivenessV2AlertAction.AlertType.earlier);
              }
            });
        break;
      // The second blink marks capture as done before the UI is updated, so later status and
      // position callbacks stop at their captureDone checks.
      case BLINKED_TWICE:
        captureDone = true;
        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7374"));
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                CameraXLivePreviewActivity.this.instructionSecondText.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.clockImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.countdownImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.customCountdown.setVisibility(View.VISIBLE);
              }
            });
        updateUiOnDetectionThread(LocalizedStrings.getText(StringKey.UI_LIVENESS_CAPTURE_SUCCESS), null);
        break;
      case WAITING_FOR_BLINK_AGAIN:
        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7375"));
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                CameraXLivePreviewActivity.this.instructionSecondText.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.clockImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.countdownImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.customCountdown.setVisibility(View.VISIBLE);
              }
            });

        // Each spoken prompt first stops the current one so prompts never queue up behind each
        // other.
        voiceOverSpeaker.stop();
        voiceOverSpeaker.speak(
            LocalizedStrings.getVoiceText(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN));
        updateUiOnDetectionThread(LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK_NOW), null);
        break;

      // The three countdown cases differ only in the clock image and spoken number; each shows the
      // second instruction line and the clock.
      case BLINKED_ONCE_AND_COUNTDOWN_3_SECS:
        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7376"));

        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                CameraXLivePreviewActivity.this.instructionSecondText.setVisibility(View.VISIBLE);
                CameraXLivePreviewActivity.this.clockImage.setVisibility(View.VISIBLE);
                CameraXLivePreviewActivity.this.countdownImage.setVisibility(View.GONE);
                updateUiOnDetectionThread(
                    LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK_AFTER),
                    LocalizedStrings.getText(StringKey.UI_LIVENESS_SECOND));
                CameraXLivePreviewActivity.this.clockImage.setImageResource(
                    AppResources.drawable.tlk_second_three);
                CameraXLivePreviewActivity.this.customCountdown.setVisibility(View.VISIBLE);
              }
            });

        voiceOverSpeaker.stop();
        voiceOverSpeaker.speak(
            LocalizedStrings.getVoiceText(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3));
        break;
      case BLINKED_ONCE_AND_COUNTDOWN_2_SECS:

        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7377"));

        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                CameraXLivePreviewActivity.this.instructionSecondText.setVisibility(View.VISIBLE);
                CameraXLivePreviewActivity.this.clockImage.setVisibility(View.VISIBLE);
                CameraXLivePreviewActivity.this.countdownImage.setVisibility(View.GONE);
                updateUiOnDetectionThread(
                        LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK_AFTER),
                        LocalizedStrings.getText(StringKey.UI_LIVENESS_SECOND));
                CameraXLivePreviewActivity.this.clockImage.setImageResource(
                    AppResources.drawable.tlk_second_two);
                CameraXLivePreviewActivity.this.customCountdown.setVisibility(View.VISIBLE);
              }
            });

        voiceOverSpeaker.stop();
        voiceOverSpeaker.speak(
            LocalizedStrings.getVoiceText(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2));
        break;
      case BLINKED_ONCE_AND_COUNTDOWN_1_SEC:

        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7378"));

        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                CameraXLivePreviewActivity.this.instructionSecondText.setVisibility(View.VISIBLE);
                CameraXLivePreviewActivity.this.clockImage.setVisibility(View.VISIBLE);
                CameraXLivePreviewActivity.this.countdownImage.setVisibility(View.GONE);
                updateUiOnDetectionThread(
                    LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK_AFTER),
                    LocalizedStrings.getText(StringKey.UI_LIVENESS_SECOND));
                CameraXLivePreviewActivity.this.clockImage.setImageResource(
                    AppResources.drawable.tlk_second_one);
                CameraXLivePreviewActivity.this.customCountdown.setVisibility(View.VISIBLE);
              }
            });

        voiceOverSpeaker.stop();
        voiceOverSpeaker.speak(
            LocalizedStrings.getVoiceText(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1));
        break;

      // The first blink shows no prompt of its own; it starts the random countdown, which sets the
      // next status.
      case BLINKED_ONCE:
        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7379"));
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                CameraXLivePreviewActivity.this.instructionSecondText.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.clockImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.countdownImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.customCountdown.setVisibility(View.VISIBLE);
              }
            });
        recreateBlinkTimer();
        break;

      case EYES_INSIDE_THE_CIRCLES:
        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7380"));
        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                CameraXLivePreviewActivity.this.instructionSecondText.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.clockImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.countdownImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.customCountdown.setVisibility(View.VISIBLE);
              }
            });

        voiceOverSpeaker.stop();
        voiceOverSpeaker.speak(LocalizedStrings.getVoiceText(StringKey.VOICE_OVER_LIVENESS_BLINK));

        updateUiOnDetectionThread(LocalizedStrings.getText(StringKey.UI_LIVENESS_BLINK), null);
        break;
      // Losing the eyes cancels any countdown so a later first blink starts a fresh one.
      case EYES_OUTSIDE_THE_CIRCLES:
        Logger.debug(CameraXLivePreviewActivity.class, StringIndexer._getString("7381"));
        if (blinkTimer != null) {
          blinkTimer.cancel();
          blinkTimer = null;
        }

        runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                CameraXLivePreviewActivity.this.instructionSecondText.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.clockImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.countdownImage.setVisibility(View.GONE);
                CameraXLivePreviewActivity.this.customCountdown.setVisibility(View.VISIBLE);
              }
            });
        updateUiOnDetectionThread(LocalizedStrings.getText(StringKey.UI_LIVENESS_EYES_IN_CIRCLES), null);
        break;
      default:
        break;
    }
    // A custom UI is told of every status change together with the controller's current device
    // position.
    if (customLivenessUi != null) {
      customLivenessUi.onStatusChanged(
          (ViewGroup) getWindow().getDecorView().getRootView(), status, livenessController.getDevicePosition());
    }
  }

  @Override
  public void onStatusUpdated(LivenessV2Status status) {
    if(lastStatus == null)
      lastStatus = status;

    if(!lastStatus.equals(status)) {
      lastStatus = status;
      Logger.debug(
              CameraXLivePreviewActivity.class,
              status.name()
      );
    }

    // With the device upright and an active status, the accepted moves are: any status to eyes
    // outside, eyes outside to eyes inside, eyes inside to blinked once, waiting to blinked twice,
    // and a countdown to blinked earlier when the user blinks during the countdown.
    if (livenessController.getDevicePosition() == LivenessV2DevicePositionStatus.VALID_POSITION_HORIZONTAL
            && livenessController.getStatus() != LivenessV2Status.AWAIT) {

      if (livenessController.getStatus() != LivenessV2Status.EYES_OUTSIDE_THE_CIRCLES
              && status == LivenessV2Status.EYES_OUTSIDE_THE_CIRCLES) {
        livenessController.setBlinkPaused(false);
        livenessController.setStatus(status);
      } else if (livenessController.getStatus() == LivenessV2Status.EYES_OUTSIDE_THE_CIRCLES
              && status == LivenessV2Status.EYES_INSIDE_THE_CIRCLES) {
        livenessController.setBlinkPaused(true);
        livenessController.setStatus(status);
      } else if (livenessController.getStatus() == LivenessV2Status.EYES_INSIDE_THE_CIRCLES
              && status == LivenessV2Status.BLINKED_ONCE) {
        livenessController.setBlinkPaused(false);
        livenessController.setStatus(status);
      } else if (livenessController.getStatus() == LivenessV2Status.WAITING_FOR_BLINK_AGAIN
              && status == LivenessV2Status.BLINKED_TWICE) {
        livenessController.setBlinkPaused(false);
        livenessController.setStatus(status);
      } else if (livenessController.getStatus() == LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_1_SEC
              || livenessController.getStatus() == LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_2_SECS
              || livenessController.getStatus() == LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_3_SECS) {
        if (status == LivenessV2Status.BLINKED_EARLIER) {
          livenessController.setBlinkPaused(false);
          livenessController.setStatus(status);
        }
      }
    } else {
      if (blinkTimer != null) {
        blinkTimer.cancel();
        blinkTimer = null;
      }
    }
  }

  /**
   * Starts a countdown of 6 to 8 seconds after the first blink, stepping the status down once per
   * second and then waiting for the second blink; runs on the main looper because the timer is
   * created there.
   */
  private void recreateBlinkTimer() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (blinkTimer != null) {
          blinkTimer.cancel();
        }

        Random rand = new Random();

        // k is 1, 2 or 3 with equal chance; it sets both the starting countdown status and the
        // total time of 5 + k seconds.
        int k = rand.nextInt(3);

        k++;

        int blinkTime = 5 + k;

        if (k == 1) {
          livenessController.setStatus(LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_1_SEC);
        } else if (k == 2) {
          livenessController.setStatus(LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_2_SECS);
        } else if (k == 3) {
          livenessController.setStatus(LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_3_SECS);
        }

        blinkTimer =
                new CountDownTimer(blinkTime * 1000, 50) {
                  @Override
                  public void onTick(long millisUntilFinished) {
                    // Steps use whole seconds left: COUNTDOWN_3 moves on at 6, COUNTDOWN_2 at 5,
                    // COUNTDOWN_1 at 4. For k = 3 (8000 ms) the status is 3 until about 7000 ms
                    // remain, 2 until 6000, 1 until 5000, then waiting with about 5 s left for the
                    // second blink.
                    if (livenessController.getStatus() ==
                            LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_3_SECS
                            && millisUntilFinished / 1000 == 6) {
                      livenessController.setStatus(LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_2_SECS);
                    } else if (livenessController.getStatus() ==
                            LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_2_SECS
                            && millisUntilFinished / 1000 == 5) {
                      livenessController.setStatus(LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_1_SEC);
                    } else if (livenessController.getStatus() ==
                            LivenessV2Status.BLINKED_ONCE_AND_COUNTDOWN_1_SEC
                            && millisUntilFinished / 1000 == 4) {
                      livenessController.setBlinkPaused(true);
                      livenessController.setStatus(LivenessV2Status.WAITING_FOR_BLINK_AGAIN);
                    }
                  }

                  @Override
                  public void onFinish() {
                    livenessController.setBlinkPaused(false);
                    livenessController.setStatus(LivenessV2Status.BLINKED_SLOWER);
                  }
                };

        blinkTimer.start();
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onTtsInitSuccess() {
    if (isFinishing()) {
      return;
    }

    SharedPreferences preferences = getSharedPreferences(StringIndexer._getString("7400"), 0);
    String preferenceKey = StringIndexer._getString("7401");

    String saved = PreferenceUtils.getString(preferences, preferenceKey, language);

    voiceOverSpeaker.setLanguage(saved);

    if (!LivenessSdk.isSilentMode()) {
      voiceOverSpeaker.speak(
          LocalizedStrings.getVoiceText(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE));
    }
  }

  @Override
  public void onTtsInitFailed() {
    voiceOverSpeaker.shutdown();
  }

  @TargetApi(17)
  private void disableSecondaryDisplay() {
    Display[] presentationDisplays = displayManager.getDisplays();
    if (presentationDisplays.length > 1) {
      // The first display is left alone; every further display gets a covering dialog.
      int displaysDisabled = 0;
      for (Display display : presentationDisplays) {
        if (displaysDisabled == 0) {
          displaysDisabled++;
        } else {
          new PresentationActivity(this, display).show();
        }
      }
    }
  }
}
