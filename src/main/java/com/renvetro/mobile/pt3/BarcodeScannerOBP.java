/*
 * Runs a full-screen barcode scanner. Camera preview frames are rotated, converted to a bitmap and
 * decoded with ZXing, and each decoded text is checked by BillNumberValidator against the mode and
 * expected format from the launching intent. A passing check shows the success panels and, after a
 * delay, either moves to the next capture step or returns every code through setResult and
 * finishes. A failing check shows error panels and then a retry prompt. A separate timer raises a
 * timeout alert that reports its outcome to the web view as JavaScript.
 */
package com.renvetro.mobile.pt3;

import app.billing.BillNumberValidator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.pt3.starter.common.Constants;

import java.io.ByteArrayOutputStream;

import kdkj.strings.StringIndexer;
import runtime.bootstrap.LifecycleHooks;

import com.google.zxing.Reader;

/**
 * The activity is its own preview callback, so onPreviewFrame receives the frames that
 * CameraPreview produces. The whole visible interface lives in a Dialog rather than in the
 * activity's own content view.
 */
public class BarcodeScannerOBP extends Activity implements Camera.PreviewCallback {

	/**
	 * This field is static and holds the timeout alert built in showTimeoutDialog, so that
	 * notifyAndStop and onDestroy can dismiss the same instance.
	 */
	private static AlertDialog alertDialog;
	private Bundle extras;
	static Context appContext;
	/**
	 * This field is static so that the static getCamera accessor and the nested runnables can
	 * reach it. It is opened in onResume and set back to null in onPause after release, so every
	 * user checks it for null first.
	 */
	private static Camera camera;
	private Handler handler;
	/**
	 * Holds the outcome of the last BillNumberValidator check; it is assigned inside the if
	 * condition in onPreviewFrame.
	 */
	boolean formatMatched;
	/**
	 * These are frame sizes in pixels. sideWidth is 12% of the screen width (1080 gives 129) and
	 * bannerHeight is 30% of the screen height (1920 gives 576). Both must be set before setParams
	 * reads them.
	 */
	int sideWidth,bannerHeight;
	private CameraPreview previewView;
	private Dialog dialog;
	String scanHint;
	String codePrefix;
	/**
	 * Milliseconds that pass before a success advances the step or finishes; onCreate sets it to
	 * 3000.
	 */
	private long successDelay;
	/**
	 * Milliseconds between the failure panels appearing and the retry prompt; onCreate sets it to
	 * 2000.
	 */
	private long errorDelay;
	 /**
	  * There is one slot per capture step, filled when currentMode is 1, 2 or 3. All three start
	  * at the same looked-up placeholder, so every slot holds a value when the array is built.
	  */
	 String firstResult = StringIndexer._getString("4204");
	 String secondResult = firstResult;
	 String thirdResult = firstResult;
	 /**
	  * True while a decoded frame is being handled. onPreviewFrame skips every frame until the
	  * success timer or the left button clears it.
	  */
	 boolean frameBusy = false;
	/**
	 * This Handler is created on the thread that loads the class and uses that thread's looper.
	 * All delayed work is posted to it, including the timeout alert, the auto-close, and the
	 * success and error delays.
	 */
	static final Handler mainHandler = new Handler();
	/**
	 * The current capture step, starting at 1. It is incremented after each accepted code until it
	 * equals modeCount.
	 */
	int currentMode = 1;
	 String codeLabel1 = StringIndexer._getString("4205"), codeLabel2 = StringIndexer._getString("4206"),
			codeLabel3 = StringIndexer._getString("4207");
	 String codeDefault = StringIndexer._getString("4208");
	/**
	 * Cleared by stopScanning, onPause and the final success step. The focus loop and the timeout
	 * alert only act while it is true.
	 */
	private boolean running = true;
	/**
	 * Set while the help panel is open. While it is true, decoded results are ignored and the back
	 * button does nothing.
	 */
	private boolean scanLocked = false;
	/**
	 * Set when the retry prompt appears after a failed check. While it is true, the back and help
	 * buttons do nothing; the left or right button clears it.
	 */
	boolean hintShown=false;
	String expectedFormat;
	 final String resultEvent = StringIndexer._getString("4209");
	String scanMode;
	final Activity activity = this;
	String successTitle;
	 String altTitle1;
	 String altTitle2;
	 String subtitleText;
	String detailText;
	/**
	 * This static flag means the timeout alert is up. Decoded results are ignored while it is set,
	 * and the auto-close only acts if it is still set when it fires.
	 */
	private static boolean dialogShown = false;
	private AlertDialog pauseDialog;
	String retryLabel;
	int autoCloseDelay;
	String leftButtonLabel;
	String rightButtonLabel;
	String dialogTitle;
	String dialogMessage;
	String positiveLabel;
	String negativeLabel;
	int firstPromptDelay;
	/**
	 * The number of capture steps: 3 for the mode string looked up by key 4235, otherwise 1. The
	 * scan ends when currentMode reaches this value.
	 */
	int modeCount;
	String successMessage;
	String altMessage2;
	String altMessage1;
	String footerLabel;
	/**
	 * Copied from the launching intent's extras into the result intent without change.
	 */
	String resultExtra;
	
	//layouts
	RelativeLayout hintBox,topLayout,cameraLayout,bottomLayout,rightLayout,failLayout,timeoutLayout,successLayout,centerLayout,errorLayout,overlayLayout,helpLayout;
	RelativeLayout leftLayout;
	
	//params
	RelativeLayout.LayoutParams topPanelParams,leftPanelParams,bottomPanelParams,leftButtonParams,rightButtonParams,labelParams,overlayParams,iconParams,messageParams,closeParams,rightPanelParams;
	RelativeLayout.LayoutParams cameraParams,bottomCenterParams,belowPreviewParams,failParams,bottomButtonParams,centerParams,titleParams;
	
	//textviews
	TextView subtitleView,titleView,resultView,detailView,scanTitleView,retryView,footerView;
	TextView messageView;
	//buttons
	ImageButton backButton,hideHintButton;
    ImageButton helpButton;
	
	Button leftButton,rightButton;
	
	//images
	ImageView iconView,successIcon;
	/**
	 * Order matters in onCreate. Extras are read first because the timer and the texts depend on
	 * them. The dialog's content view must be set before bindViews can find its views. The banner
	 * sizes must be computed before setParams uses them.
	 */
	@SuppressLint({ "NewApi", "InlinedApi", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LifecycleHooks.onActivityCreate(this, savedInstanceState);
		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();


		extras = this.getIntent().getExtras();
		
		scanHint = getExtra(StringIndexer._getString("4212"));
		successTitle = getExtra(StringIndexer._getString("4213"));
		altTitle1 = getExtra(StringIndexer._getString("4214"));
		altTitle2 = getExtra(StringIndexer._getString("4215"));
		subtitleText = getExtra(StringIndexer._getString("4216"));
		detailText = getExtra(StringIndexer._getString("4217"));
		codePrefix = getExtra(StringIndexer._getString("4218"));
		retryLabel = getExtra(StringIndexer._getString("4219"));
		leftButtonLabel = getExtra(StringIndexer._getString("4220"));
		rightButtonLabel=getExtra(StringIndexer._getString("4221"));
		scanMode = getExtra(StringIndexer._getString("4222"));
		successMessage = getExtra(StringIndexer._getString("4223"));
		altMessage2 = getExtra(StringIndexer._getString("4224"));
		altMessage1 = getExtra(StringIndexer._getString("4225"));
		footerLabel=getExtra(StringIndexer._getString("4226"));
		expectedFormat = getExtra(StringIndexer._getString("4227"));
		
		dialogTitle = getExtra(StringIndexer._getString("4228"));
		dialogMessage = getExtra(StringIndexer._getString("4229"));
		positiveLabel = getExtra(StringIndexer._getString("4230"));
		negativeLabel = getExtra(StringIndexer._getString("4231"));
		// The extras give seconds and a missing key yields 0. For example, 5 becomes 5000 ms,
		// while an absent value posts the timeout with no delay.
		firstPromptDelay = 1000 * this.getIntent().getIntExtra(StringIndexer._getString("4232"), 0);
		autoCloseDelay = 1000 * this.getIntent().getIntExtra(StringIndexer._getString("4233"), 0);
		resultExtra = getExtra(StringIndexer._getString("4234"));
		// This is scheduled before the camera opens. Its runnable only shows the alert if running
		// is still true when it fires.
		scheduleTimeoutDialog();
		// Only the mode string keyed 4235 gets three capture steps; an empty or different mode
		// gets one.
		if (!TextUtils.isEmpty(scanMode) && scanMode.equalsIgnoreCase(StringIndexer._getString("4235"))) {
				modeCount = 3;
		}else {
				modeCount=1;}
		
		// This must come before any content is placed on the activity window. The interface itself
		// goes into the full-screen dialog built below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		successDelay = 3000;
		errorDelay=2000;
		// A themed full-screen Dialog carries the whole scanner UI. Its layout, not the
		// activity's, provides every view bound later.
		dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar);
		dialog.getWindow().getAttributes().windowAnimations = R.style.scanner_dialog_animation;
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		dialog.setCancelable(true);
		dialog.setOnDismissListener((new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(final DialogInterface dialog) {
				try {
					// stopScanning skips the static camera once onPause has set it to null. Any
					// exception is dropped so that dismissing the dialog cannot crash the
					// activity.
					if (getDialog(BarcodeScannerOBP.this) != null) {
						stopScanning();
					}
				} catch (Exception e) {

				}
			}

		}));
		// Setting the content view here is what lets bindViews find the views through
		// dialog.findViewById.
		dialog.setContentView(R.layout.activity_scanner);
		handler = new Handler();
		previewContainer = (RelativeLayout) dialog.findViewById(R.id.layout_camera);
		// The preview receives this activity as frame receiver and also receives
		// autoFocusCallback, which keeps focusing going through focusRunnable.
		previewView = new CameraPreview(this, this,autoFocusCallback);
		previewContainer.addView(previewView);
		// On a 1080 x 1920 screen this gives sideWidth 129 and bannerHeight 576. The preview then
		// fills the gap of 1080 - 2*129 = 822 by 1920 - 2*576 = 768 pixels.
		sideWidth=12*getScreenWidth(getApplicationContext())/100;
		bannerHeight=(getScreenHeight(getApplicationContext())*30)/100;
	    accentFont= Typeface.createFromAsset(getAssets(), StringIndexer._getString("4236"));
	    baseFont= Typeface.createFromAsset(getAssets(), StringIndexer._getString("4237"));
	    
	    // bindViews must run first. setParams only builds parameter objects, and the block that
	    // follows assigns them to the bound views.
	    bindViews();
	    setParams();
	    
	    topLayout.setLayoutParams(topPanelParams);
	    leftLayout.setLayoutParams(leftPanelParams);
	    bottomLayout.setLayoutParams(bottomPanelParams);
	    rightLayout.setLayoutParams(rightPanelParams);
	    previewContainer.setLayoutParams(cameraParams);
	    cameraLayout.setLayoutParams(cameraParams);
	    titleView.setLayoutParams(bottomCenterParams);
	    successLayout.setLayoutParams(belowPreviewParams);
	    failLayout.setLayoutParams(failParams);
	    resultView.setLayoutParams(bottomButtonParams);
	    centerLayout.setLayoutParams(centerParams);
	    retryView.setLayoutParams(titleParams);
	    leftButton.setLayoutParams(leftButtonParams);
	    rightButton.setLayoutParams(rightButtonParams);
	    hintBox.setLayoutParams(overlayParams);
	    iconView.setLayoutParams(iconParams);
	    messageView.setLayoutParams(messageParams);
	    helpButton.setLayoutParams(closeParams);
	    
	    
	    scanTitleView.setTypeface(accentFont);
	    titleView.setTypeface(baseFont);
	    subtitleView.setTypeface(baseFont);
	    detailView.setTypeface(baseFont);
	    resultView.setTypeface(baseFont);
	    retryView.setTypeface(baseFont);
	    leftButton.setTypeface(baseFont);
	    rightButton.setTypeface(baseFont);
	    messageView.setTypeface(accentFont);
	    footerView.setTypeface(baseFont);
		
		
		// Sets the first texts by mode before any frame arrives. Keys 4235 and 4238 share the
		// first title and message; 4235 shows the step-one label and 4238 the default label. Key
		// 4239 and all other modes use the alternate texts.
		if (scanMode.equalsIgnoreCase(StringIndexer._getString("4235")) || scanMode.equalsIgnoreCase(StringIndexer._getString("4238")))
	{			
            
	                titleView.setText(successTitle);
	                messageView.setText(successMessage);
	        
	                if (scanMode.equalsIgnoreCase(StringIndexer._getString("4235")))
	                    resultView.setText(codePrefix + codeLabel1);
	                else
	                    resultView.setText(codePrefix + codeDefault);

		}  else if (scanMode.equalsIgnoreCase(StringIndexer._getString("4239")))
	            {
		               titleView.setText(altTitle1);
		               resultView.setText(codePrefix + codeDefault);
		               messageView.setText(altMessage2);
		                }
		else
	                    {
		            	     titleView.setText(altTitle2);
		            	     resultView.setText(codePrefix + codeDefault);
		            	     messageView.setText(altMessage1);
	                        }
		//title and results
        
        subtitleView.setText(subtitleText);
        detailView.setText(detailText);
        scanTitleView.setText(scanHint);
        retryView.setText(retryLabel);
        leftButton.setText(leftButtonLabel);
        rightButton.setText(rightButtonLabel);
        footerView.setText(footerLabel);
       //dialog 
        dialog.show();
        
        // Back stops the scan only when neither the retry prompt nor the help panel is showing.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(!hintShown){
                       if (!scanLocked) {
                            stopScanning();
                        }
                }
            }
        });
        
        // Retry hides the failure and timeout panels and clears frameBusy and hintShown, which
        // lets onPreviewFrame process frames again.
        leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	errorLayout.setVisibility(Button.INVISIBLE);
            	failLayout.setVisibility(Button.INVISIBLE);
            	timeoutLayout.setVisibility(Button.INVISIBLE);
                frameBusy=false;
                hintShown=false;
            }
        });
        
        // Makes the web view load a URL looked up by key 1857, then stops scanning, which finishes
        // the activity.
        rightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	hintShown=false;
                BarcodeScannerPlugin.cordovaWebView.loadUrl(StringIndexer._getString("1857"));
                stopScanning();
            }
        });
        
        // Opening help sets scanLocked, so decoded codes are ignored until the dismiss button
        // clears it. The button does nothing while the retry prompt is up.
        helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(!hintShown){
            	       helpLayout.setVisibility(RelativeLayout.VISIBLE);
            		   scanLocked=true;
            	}
            }
        });
        
        hideHintButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	helpLayout.setVisibility(RelativeLayout.INVISIBLE);
        	    scanLocked=false;
            }
        });
	}
	/**
	 * Holds the camera preview inside the dialog. It receives cameraParams, so the preview fills
	 * the space between the four panels.
	 */
	private RelativeLayout previewContainer;
	/**
	 * Reads the default display size through the window manager, obtained with a service name
	 * looked up by key 4211, and returns the width in pixels.
	 */
	@SuppressLint("NewApi")
	public static int getScreenWidth(final Context context) {
		final WindowManager wm = (WindowManager) context
				.getSystemService(StringIndexer._getString("4211"));
		final Display disp = wm.getDefaultDisplay();
		final Point size = new Point();
		disp.getSize(size);
	    return size.x;		
	}
	
	/**
	 * Performs the same lookup as getScreenWidth, with its own key, and returns the height. Each
	 * percentage-based size in setParams calls it again.
	 */
	@SuppressLint("NewApi")
	public static int getScreenHeight(final Context context) {
		final WindowManager wm = (WindowManager) context
				.getSystemService(StringIndexer._getString("4210"));
		final Display disp = wm.getDefaultDisplay();
		final Point size = new Point();
		disp.getSize(size);
		return size.y;

	}
	
	

	/**
	 * An auto focuser to use.
	 */
	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(final boolean success, final Camera camera) {
			// Each completed focus pass, successful or not, schedules the next one a second later.
			// This forms a repeating focus loop on the activity handler.
			getHandler(BarcodeScannerOBP.this).postDelayed(getFocusRunnable(BarcodeScannerOBP.this), 1000L);
		}
	};
	
	
	/**
	 * The runnable to call auto focus.
	 */
	private Runnable focusRunnable = new Runnable() {
		@Override
		public void run() {
			// The loop ends once the camera is released or running is cleared, so a post that
			// lands after onPause does nothing.
			if ((getCamera() != null) && isRunning(BarcodeScannerOBP.this)) {
				getCamera().autoFocus(autoFocusCallback);
			}
		}
	};
	
	/**
	 * These static accessors give the nested runnables and callbacks one path to the instance
	 * fields and static state.
	 */
	static Runnable getFocusRunnable(BarcodeScannerOBP activity) {
		return(activity.focusRunnable);				
	}
	static long getErrorDelay(BarcodeScannerOBP activity) {
		return(activity.errorDelay);
	}
	
	static boolean isScanLocked(BarcodeScannerOBP activity) {
		return(activity.scanLocked);
	}
	
	static Handler getHandler(BarcodeScannerOBP activity) {
		return(activity.handler);
	}
	static boolean isRunning(BarcodeScannerOBP activity) {
		return(activity.running);
	}
 
	static Dialog getDialog(BarcodeScannerOBP activity) {
		return(activity.dialog);
	}
	static long getSuccessDelay(BarcodeScannerOBP activity) {
		return(activity.successDelay);
	}
	static void setScanLocked(BarcodeScannerOBP activity,boolean lockStatus) {
		activity.scanLocked=lockStatus;
	}
	static void setRunning(BarcodeScannerOBP activity, boolean runningStatus) {
		activity.running=runningStatus;		
	}
	static Camera getCamera() {
		return camera;
	}
	static AlertDialog getAlertDialog() {
		return alertDialog;
	}
	static boolean isDialogShown() {
		return(dialogShown);
	}
	static void setAlertDialog(AlertDialog dialog) {
		alertDialog = dialog;		
	}
	/**
	 * Returns the string extra, or the fallback empty constant when there are no extras or the key
	 * is absent.
	 */
	private String getExtra(String name) {
		String returnval = Constants.UiStringConstants.empty;

		if (this.extras != null) {
			returnval = this.extras.getString(name,
					Constants.UiStringConstants.empty);
		}

		return returnval;
	}

	

	
	/**
	 * Clears dialogShown first, so an auto-close that fires before another alert appears does
	 * nothing. It then dismisses the alert on the UI thread, sends status to the web view as
	 * JavaScript, and stops only if asked. The positive button passes false, so scanning
	 * continues.
	 */
	public void notifyAndStop(String status,boolean stopScanning) {
		dialogShown = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getAlertDialog().dismiss();
			}
		});
		BarcodeScannerPlugin.cordovaWebView.sendJavascript(status);
		if (stopScanning)
		stopScanning();
	}

	/**
	 * Clears the preview callback before stopping the preview so that no further frames are
	 * delivered. The camera itself is released only in onPause; once it has been, the camera calls
	 * are skipped.
	 */
	public void stopScanning() {
		if (camera != null) {
			camera.cancelAutoFocus();
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}
		// Resets the flag on BarcodeScannerPlugin and finishes. Finishing leads to onPause, which
		// releases the camera.
		running = false;
		BarcodeScannerPlugin.obpStarted = false;
		this.finish();
	}

	@Override
	public void onBackPressed() {
		stopScanning();
		super.onBackPressed();

	}
	@Override
	protected void onDestroy() {
		// Dismisses the timeout alert if it is still showing and clears the static flag along with
		// it.
		if (alertDialog != null && alertDialog.isShowing()) {
			dialogShown = false;
			alertDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		LifecycleHooks.onActivityPause(this);
		super.onPause();

		if (pauseDialog != null) {
			pauseDialog.dismiss();
		}

		// The camera is detached from the preview first, then callbacks and preview are stopped.
		// It is released last and the static field is nulled, so onResume opens a fresh camera.
		if (camera != null) {
			previewView.setCamera(null);
			camera.cancelAutoFocus();
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			previewView.release();
			running = false;
			camera = null;
		}
	}

	/**
	 * Does nothing while frameBusy is set, so the panels from the last result stay visible.
	 * Otherwise it hides those panels, refreshes the texts, rotates the frame and decodes it with
	 * ZXing. When a code is found and neither help nor the timeout alert is up, it validates the
	 * code and starts the success or failure timer. A frame with no code throws and is dropped.
	 */
	@Override
	public void onPreviewFrame(final byte[] imageData, final Camera camera) {
		if (!frameBusy) {
			successLayout.setVisibility(RelativeLayout.INVISIBLE);
			failLayout.setVisibility(RelativeLayout.INVISIBLE);
			overlayLayout.setVisibility(RelativeLayout.INVISIBLE);
			errorLayout.setVisibility(RelativeLayout.INVISIBLE);
			// Only the mode keyed 4240 changes texts by step. The modes keyed 4242, 4241 and all
			// others show fixed texts with the default label.
			if (this.scanMode
					.equalsIgnoreCase(StringIndexer._getString("4240"))) {
				switch (currentMode) {
				case 1:
					titleView.setText(successTitle);
					resultView.setText(codePrefix + codeLabel1);
					messageView.setText(successMessage);
					break;
				case 2:
					titleView.setText(altTitle1);
					resultView.setText(codePrefix + codeLabel2);
					messageView.setText(altMessage2);
					break;
				case 3:
					titleView.setText(altTitle2);
					resultView.setText(codePrefix + codeLabel3);
					messageView.setText(altMessage1);
					break;
				}
			} else {
				if (scanMode.equalsIgnoreCase(StringIndexer._getString("4242"))) {
					titleView.setText(successTitle);
					resultView.setText(codePrefix + codeDefault);
					messageView.setText(successMessage);
				} else if (scanMode.equalsIgnoreCase(StringIndexer._getString("4241"))) {
					titleView.setText(altTitle1);
					resultView.setText(codePrefix + codeDefault);
					messageView.setText(altMessage2);
				} else {
					titleView.setText(altTitle2);
					resultView.setText(codePrefix + codeDefault);
					messageView.setText(altMessage1);
				}

			}
			// Only the luminance bytes are moved. For a 4 x 3 preview, the pixel at x=1, y=0 lands
			// at 1*3 + 3 - 0 - 1 = 5, so source row 0 becomes the last column. The remaining bytes
			// of the new array stay zero.
			final Camera.Size pictureSize = camera.getParameters()
					.getPreviewSize();
			final byte[] rotated = new byte[imageData.length];
			for (int y = 0; y < pictureSize.height; y++) {
				for (int x = 0; x < pictureSize.width; x++) {
					rotated[x * pictureSize.height + pictureSize.height - y
							- 1] = imageData[x + y * pictureSize.width];
				}
			}
			// The rotated buffer is compressed to JPEG at quality 100 and decoded back into a
			// Bitmap, which yields the ARGB pixel array that RGBLuminanceSource reads.
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final YuvImage yuv = new YuvImage(rotated, ImageFormat.NV21,
					pictureSize.width, pictureSize.height, null);
			yuv.compressToJpeg(new Rect(0, 0, pictureSize.width,
					pictureSize.height), 100, out);
			byte[] bytes = out.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
					bytes.length);
			int bwidth = bitmap.getWidth();
			final int bheight = bitmap.getHeight();
			final int[] pixels = new int[bwidth * bheight];
			bitmap.getPixels(pixels, 0, bwidth, 0, 0, bwidth, bheight);
			final com.google.zxing.RGBLuminanceSource source = new com.google.zxing.RGBLuminanceSource(
					bheight, bwidth, pixels);
			// GlobalHistogramBinarizer turns the luminance into the binary image that
			// MultiFormatReader decodes. When no code is found, decode throws and control falls
			// into the empty catch.
			final com.google.zxing.BinaryBitmap bBitmap = new com.google.zxing.BinaryBitmap(
					new com.google.zxing.common.GlobalHistogramBinarizer(source));
			final Reader reader = new com.google.zxing.MultiFormatReader();
			try {
				final com.google.zxing.Result res = reader.decode(bBitmap);
				if ((res != null) && !scanLocked && !dialogShown) {
							frameBusy = true;
							// Maps the mode to the step number given to the validator. Key 4240
							// uses currentMode, 4242 gives 1, 4241 gives 2, and any other mode
							// gives 3.
							int currentScanMode = scanMode.equalsIgnoreCase(StringIndexer._getString("4240"))?currentMode:scanMode.equalsIgnoreCase(StringIndexer._getString("4242"))?1:scanMode.equalsIgnoreCase(StringIndexer._getString("4241"))?2:3;
							final String result = res.getText();
							// The assignment stores the check result in formatMatched before the
							// branch is taken.
							if (formatMatched = BillNumberValidator.validateBillCode(currentScanMode, result,expectedFormat)) {
								    successLayout.setVisibility(RelativeLayout.VISIBLE);
								    overlayLayout.setVisibility(RelativeLayout.VISIBLE);
								    successIcon.setVisibility(ImageView.VISIBLE);
								// Stores the code in the slot of the current step, so three
								// accepted codes fill firstResult, secondResult and thirdResult in
								// order.
								switch(currentMode){
								  case 1: firstResult=result;
									      break;
								  case 2: secondResult=result;
									      break;
								  case 3: thirdResult=result;
									      break;
								}
								// After successDelay (3000 ms), the last step stops the preview
								// and returns the results. An earlier step instead clears
								// frameBusy and advances currentMode. With modeCount 3, the third
								// accepted code ends the scan.
								activity.runOnUiThread(new Runnable() { 
									public void run() {
										mainHandler.postDelayed(
												new Runnable() {
													public void run() {
														if (currentMode == modeCount) {
															if (getCamera() != null) {
																getCamera().cancelAutoFocus();
																getCamera().setPreviewCallback(null);
																getCamera().stopPreview();
															}
															setRunning(BarcodeScannerOBP.this,false);
															final Intent intent = new Intent();
															// A single step returns a one-element array;
															// otherwise all three slots are returned.
															String[] scanResults = modeCount==1?new String[]{firstResult}:new String[]{firstResult,secondResult,thirdResult};
															intent.putExtra(GlobalConstants.fotokasa_scanResult,scanResults);
															intent.putExtra(StringIndexer._getString("1707"), scanMode);
															intent.putExtra(StringIndexer._getString("1708"), StringIndexer._getString("1709"));
                                                            intent.putExtra(StringIndexer._getString("1710"), resultExtra);
                                                           
															// The caller receives RESULT_OK along with the
															// codes, the mode, a fixed value looked up by key,
															// and resultExtra.
															setResult(RESULT_OK, intent);
															BarcodeScannerPlugin.obpStarted = false;
															BarcodeScannerOBP.this.finish();
														} else {
															frameBusy = false;
															currentMode++;
														}
													}
												},
												getSuccessDelay(BarcodeScannerOBP.this));
									}
								});

							} else {
								    // Failure leaves frameBusy set, so no further frame is
								    // processed until the left button resets it. After errorDelay
								    // (2000 ms), the retry prompt appears and hintShown blocks the
								    // back and help buttons.
								    failLayout.setVisibility(RelativeLayout.VISIBLE);
								    errorLayout.setVisibility(RelativeLayout.VISIBLE);
									activity.runOnUiThread(new Runnable() { 
										public void run() {
											mainHandler.postDelayed(
													new Runnable() {
														public void run() {
														timeoutLayout.setVisibility(RelativeLayout.VISIBLE);
														hintShown=true;
														}
													},
													getErrorDelay(BarcodeScannerOBP.this));
										}
									});
						 }
              }
			} catch (final Exception error) {
			}

		}
	}

	/**
	 * Camera.open returns null when the device has no back-facing camera, and the activity then
	 * finishes. Otherwise the preview gets the camera and starts, and running is set so the focus
	 * loop and the timeout alert act again.
	 */
	@Override
	protected void onResume() {
		LifecycleHooks.onActivityResume(this);
		super.onResume();
		camera = Camera.open();
		if (camera == null) {
			finish();
			return;
		}
		previewView.setCamera(camera);
		previewView.startPreview();
		running = true;
		
	}

	// timeout handlers

	public void scheduleTimeoutDialog() {
		// Fires after firstPromptDelay. The alert appears only if scanning is still running, so a
		// finished scan never shows it.
		mainHandler.postDelayed(new Runnable() {
			public void run() {
				if (isRunning(BarcodeScannerOBP.this))
					showTimeoutDialog();
			}
		}, firstPromptDelay);
	}

	public void scheduleAutoClose() {
		// If the alert is still up after autoCloseDelay, this reports a status looked up by key
		// and stops scanning.
		mainHandler.postDelayed(new Runnable() {
			public void run() {
				if (isDialogShown())
					notifyAndStop(StringIndexer._getString("2177"),true);
			}
		}, autoCloseDelay);
	}

	/**
	 * Notifies the web view, arms the auto-close timer and sets dialogShown before the alert is
	 * built on the UI thread. Frames decoded in the meantime are therefore already ignored.
	 */
	public void showTimeoutDialog() {
		BarcodeScannerPlugin.cordovaWebView.sendJavascript(StringIndexer._getString("4243"));
		scheduleAutoClose();
		dialogShown = true;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(dialogTitle);
				builder.setMessage(dialogMessage);
				builder.setCancelable(true);
				// The positive button keeps scanning and re-arms the timeout, so the alert can
				// return after another firstPromptDelay. The negative button and cancel both stop
				// scanning, each reporting its own status.
				builder.setPositiveButton(positiveLabel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dlg, int which) {

								notifyAndStop(StringIndexer._getString("2129"),false);
								scheduleTimeoutDialog();
							}
						});

				builder.setNegativeButton(negativeLabel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dlg, int which) {

								notifyAndStop(StringIndexer._getString("1913"),true);
							}

						});

				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dlg) {

						notifyAndStop(StringIndexer._getString("2153"),true);
					}
				});

				// Create the alert dialog
				AlertDialog alertDialog = builder.create();
				// Stored in the static field so that notifyAndStop and onDestroy reach the same
				// alert that is shown.
				BarcodeScannerOBP.setAlertDialog(alertDialog);
				BarcodeScannerOBP.getAlertDialog().show();

			}
		});
	}

	/**
	 * LifecycleHooks gets the first chance at every touch; only events it does not consume go
	 * through normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		boolean b = LifecycleHooks.handleDispatchTouch(me);
		if (!b) {
			return super.dispatchTouchEvent(me);
		} else {
			return b;
		}
	}

	/**
	 * Applies the same rule as dispatchTouchEvent to touches that reach the activity unhandled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b = LifecycleHooks.handleTouchEvent(event);
		if (!b) {
			return super.onTouchEvent(event);
		} else {
			return b;
		}
	}
	private Typeface accentFont,baseFont; 
	/**
	 * Looks up every view in the dialog's content, so it must run after dialog.setContentView.
	 */
	private void bindViews() {
		//layouts
		topLayout=(RelativeLayout) dialog.findViewById(R.id.layout_top);
		leftLayout=(RelativeLayout) dialog.findViewById(R.id.layout_left);
		bottomLayout=(RelativeLayout) dialog.findViewById(R.id.layout_bottom);
		rightLayout=(RelativeLayout) dialog.findViewById(R.id.layout_right);
		
		titleView = (TextView) dialog.findViewById(R.id.result_text);
	    cameraLayout=(RelativeLayout) dialog.findViewById(R.id.layout_Scanner);
	    overlayLayout=(RelativeLayout) dialog.findViewById(R.id.layout_overlay);
		errorLayout=(RelativeLayout) dialog.findViewById(R.id.layout_error);
		subtitleView=(TextView) dialog.findViewById(R.id.sub_text);
		detailView=(TextView) dialog.findViewById(R.id.detail_text);
		resultView=(TextView) dialog.findViewById(R.id.result_value_text);
		scanTitleView=(TextView) dialog.findViewById(R.id.title_scan_text);
		backButton=(ImageButton) dialog.findViewById(R.id.btn_back);
		retryView=(TextView) dialog.findViewById(R.id.text_try_again);
		centerLayout=(RelativeLayout) dialog.findViewById(R.id.layout_popup);
		leftButton=(Button) dialog.findViewById(R.id.button_negative);
		rightButton=(Button) dialog.findViewById(R.id.button_positive);
		successIcon=(ImageView) dialog.findViewById(R.id.icon_scan_ok);
		successLayout=(RelativeLayout) dialog.findViewById(R.id.message_success_container);
		failLayout=(RelativeLayout) dialog.findViewById(R.id.message_fail_container);
		hintBox=(RelativeLayout) dialog.findViewById(R.id.scanHint);
		iconView=(ImageView) dialog.findViewById(R.id.scanHintIcon);
		messageView=(TextView) dialog.findViewById(R.id.scan_message);
		hideHintButton=(ImageButton) dialog.findViewById(R.id.btn_dismiss);
		helpButton=(ImageButton) dialog.findViewById(R.id.btn_code_help);
		footerView=(TextView) dialog.findViewById(R.id.text_footerlabel);
		helpLayout=(RelativeLayout) dialog.findViewById(R.id.layout_scan_hint);
		timeoutLayout=(RelativeLayout) dialog.findViewById(R.id.layout_timeout);
		
	}
	/**
	 * Builds a frame of panels around the preview. The top and bottom banners are bannerHeight
	 * tall, the side columns are sideWidth wide, and relative rules place the camera area between
	 * them. Other sizes are screen percentages; for example, the popup is 84% by 40%, which is 907
	 * by 768 on a 1080 x 1920 screen.
	 */
	private void setParams() {
		//top
		topPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
	    topPanelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	    
	    //left
	    leftPanelParams = new RelativeLayout.LayoutParams(sideWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
	    leftPanelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	    // The left column starts below the top banner and, with MATCH_PARENT height, runs to the
	    // bottom of the parent. The right column is bounded by both banners, and the bottom banner
	    // starts to the right of the left column.
	    leftPanelParams.addRule(RelativeLayout.BELOW, R.id.layout_top);
	    
	    //bottom
	    bottomPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
	    bottomPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	    bottomPanelParams.addRule(RelativeLayout.RIGHT_OF, R.id.layout_left);
	    
	    //right
	    rightPanelParams = new RelativeLayout.LayoutParams(sideWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
	    rightPanelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
	    rightPanelParams.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
	    rightPanelParams.addRule(RelativeLayout.BELOW, R.id.layout_top);
	    //camera
	    cameraParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    cameraParams.addRule(RelativeLayout.BELOW, R.id.layout_top);
	    cameraParams.addRule(RelativeLayout.RIGHT_OF, R.id.layout_left);
	    cameraParams.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
	    cameraParams.addRule(RelativeLayout.LEFT_OF, R.id.layout_right);
	    cameraParams.addRule(RelativeLayout.CENTER_IN_PARENT);

	    //title above the preview
	    bottomCenterParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    bottomCenterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    bottomCenterParams.addRule(RelativeLayout.ABOVE, R.id.layout_camera);
	    bottomCenterParams.bottomMargin=5*getScreenHeight(getApplicationContext())/100;
	    
	    //success
	    belowPreviewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    belowPreviewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    belowPreviewParams.addRule(RelativeLayout.BELOW, R.id.layout_camera);
	    belowPreviewParams.topMargin=5*getScreenHeight(getApplicationContext())/100;
	    
	    //failure
	    failParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    failParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    failParams.addRule(RelativeLayout.BELOW, R.id.layout_camera);
	    failParams.topMargin=5*getScreenHeight(getApplicationContext())/100;
	    
	    //result
	    bottomButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    bottomButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    bottomButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    bottomButtonParams.bottomMargin=5*getScreenHeight(getApplicationContext())/100;
	    //popup
	    centerParams = new RelativeLayout.LayoutParams(84*getScreenWidth(getApplicationContext())/100, 40*getScreenHeight(getApplicationContext())/100);
	    centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    centerParams.topMargin=10*getScreenHeight(getApplicationContext())/100;
	    //retry text
	    titleParams = new RelativeLayout.LayoutParams(60*getScreenWidth(getApplicationContext())/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    titleParams.topMargin=15*getScreenHeight(getApplicationContext())/100;
	    //btn 
	    leftButtonParams = new RelativeLayout.LayoutParams(42*getScreenWidth(getApplicationContext())/100, 8*getScreenHeight(getApplicationContext())/100);
	    leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    rightButtonParams = new RelativeLayout.LayoutParams(42*getScreenWidth(getApplicationContext())/100, 8*getScreenHeight(getApplicationContext())/100);
	    rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    
	    labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    labelParams.addRule(RelativeLayout.LEFT_OF, R.id.sub_text);
	    labelParams.rightMargin=2*getScreenWidth(getApplicationContext())/100;
	    
	    overlayParams = new RelativeLayout.LayoutParams(85*getScreenWidth(getApplicationContext())/100, 60*getScreenHeight(getApplicationContext())/100);
	    overlayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    // Both dimensions come from the screen width, so the icon keeps an 80:53 aspect ratio on
	    // any screen.
	    iconParams = new RelativeLayout.LayoutParams(80*getScreenWidth(getApplicationContext())/100, 53*getScreenWidth(getApplicationContext())/100);
	    iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    iconParams.bottomMargin=6*getScreenHeight(getApplicationContext())/100;
	    messageParams = new RelativeLayout.LayoutParams(55*getScreenWidth(getApplicationContext())/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    messageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    messageParams.topMargin=7*getScreenHeight(getApplicationContext())/100;
	    
	    closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    closeParams.topMargin=21*getScreenHeight(getApplicationContext())/100;
	    closeParams.rightMargin=12*getScreenWidth(getApplicationContext())/100;
	}

}
