/*
 * Runs a full-screen QR scanner. onCreate builds the whole UI inside a full-screen dialog, sizes
 * its parts as percentages of the screen and fills its texts from intent extras; onResume opens
 * the camera and onPause releases it. Each preview frame is converted to pixels and passed to a
 * ZXing QR reader, and the first accepted decoded text becomes the RESULT_OK extra before the
 * activity finishes half a second later. A timer shows a session popup whose buttons extend or
 * cancel the session through URLs loaded into ScannerPlugin.sharedWebView. The flags helpShown,
 * timedOut, finishing and previewing are shared by all these handlers and decide which events
 * still act.
 */
package com.renvetro.mobile.pt3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adobe.marketing.mobile.MobileCore;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.bootstrap.ActivityHooks;
import kdkj.strings.StringIndexer;

public class ZXingScannerActivity extends Activity implements Camera.PreviewCallback
{
	/**
	 * Screen size in pixels from the default display, read once in onCreate; the frame sizes below
	 * are integer percentages of it.
	 */
	private int screenHeight;
	private int screenWidth;
	/**
	 * Side of the square help, scan-frame and success layouts: 78% of the width, e.g. a 1080 px
	 * wide screen gives 1080*78/100 = 842.
	 */
	private int frameSize;
	/**
	 * Side of the progress layout: 70% of the width, e.g. 756 for 1080.
	 */
	private int frameInnerSize;
	/**
	 * Scan-line layout size: 95% of the width by 78% of the height, e.g. 1026 x 1497 on a 1080 x
	 * 1920 screen.
	 */
	private int frameHeight;
	private int frameWide;
	/**
	 * Width of the status layout: 17% of the screen width, e.g. 183 for 1080.
	 */
	private int smallSize;

	private Typeface headingFont;
	private Typeface bodyFont;

	private RelativeLayout overlayLayout;
	private ImageButton helpButton;
	private ImageButton closeHelpButton;
	private ImageButton backButton;
	private Button cancelTextButton;

	private TextView tapTextView;
	private TextView doneTextView;
	private TextView headingTextView;
	private TextView captionTextView;
	private TextView helpTextView;
	private TextView helpBodyTextView;
	private TextView helpBody2TextView;
	private TextView helpBody3TextView;

	private RelativeLayout.LayoutParams frameParams;
	private RelativeLayout.LayoutParams previewParams;
	private RelativeLayout.LayoutParams messageParams;
	private RelativeLayout.LayoutParams imageParams;
	private RelativeLayout.LayoutParams cameraParams;
	private RelativeLayout.LayoutParams statusParams;

	private RelativeLayout rootLayout;
	private RelativeLayout messageLayout;
	private RelativeLayout helpContainer;
	private RelativeLayout scanFrameLayout;
	private RelativeLayout successLayout;
	private RelativeLayout progressLayout;
	private RelativeLayout scanLineLayout;
	private RelativeLayout statusLayout;

	/**
	 * When this extra matches a fixed string, ignoring case, the help overlay opens at start.
	 */
	private String helpOverlayFlag;

	/**
	 * Seconds from the intent times 1000. sessionTimeoutMs has the popup time taken off, so it is
	 * the delay before the session popup appears.
	 */
	private long popupTimeoutMs;
	private long sessionTimeoutMs;
	/**
	 * Delay between a successful scan and finish(), fixed at 500 ms in onCreate.
	 */
	private long pollDelayMs;

	/**
	 * Created on the main thread, so runnables posted to it run there; it carries both session
	 * timers.
	 */
	private final Handler mainHandler = new Handler();

	private final Activity activity = this;

	private AlertDialog sessionDialog;
	/**
	 * Set when the scanner closes, pauses or succeeds, and cleared on resume; a pending session
	 * warning only shows while it is false.
	 */
	private boolean finishing = false;

	/**
	 * Full-screen dialog that hosts the whole scanner layout; the activity itself never sets a
	 * content view.
	 */
	private Dialog helpDialog;

	/**
	 * Popup texts from intent extras, used when the session warning is built.
	 */
	private String popupTitle;
	private String popupMessageOne;
	private String popupMessageTwo;
	private String popupOkMessage;
	private String popupCancelMessage;

	/**
	 * helpShown is true while the help overlay is visible, and timedOut from the moment the
	 * warning appears until a popup choice. Either flag makes onPreviewFrame drop a result, and
	 * helpShown also blocks the back and cancel buttons.
	 */
	private boolean helpShown = false;
	private boolean timedOut = false;

	/**
	 * cameraHandler drives the autofocus loop. camera is null before onResume and after onPause,
	 * and previewing gates autofocus.
	 */
	private Handler cameraHandler;
	private Camera camera;
	private boolean previewing = true;
	private CameraPreview cameraPreview;

	ImageView previewImage;
	/**
	 * Copied from ScannerPlugin in onCreate; the pluginKey fields and platformName are sent with
	 * each tracked event.
	 */
	String pluginKeyOne;
	String pluginKeyTwo;
	String platformName;
	String pluginKeyThree;
	String pluginKeyFour;
	String scannerLabel;
	String pluginKeyFive;


	// Closes the scanner if the session popup is still open when the popup time runs out.
	public void onSessionTimeout()
	{
		// Posted each time the warning appears, just before timedOut is set. It runs
		// popupTimeoutMs later, so it sees the flag as the popup buttons left it, and each of
		// those buttons clears it.
		mainHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (timedOut)
				{
					// Cancels the session in the shared web view before closeScanner loads the
					// close URL.
					sessionDialog.dismiss();
					ScannerPlugin.sharedWebView.loadUrl(GlobalConstants.cancelSessionUrl);
					closeScanner();
				}
			}
		}, popupTimeoutMs);
	}
	/**
	 * Builds a map from fixed keys: several values prefixed with the country code, the plugin
	 * fields, hour, day, locale, device model, OS release and app version code. It passes the map
	 * with the event name to MobileCore.o and clears it after the call returns.
	 */
	public void trackEvent(String pluginCodeEvent) {
		Map<String, String> values = new HashMap<String, String>();
		String prefixedValueOne = GlobalPhoneActivity.countryCode + StringIndexer._getString("1865");
		values.put(StringIndexer._getString("1866"), prefixedValueOne);
		String prefixedValueTwo = GlobalPhoneActivity.countryCode + StringIndexer._getString("1867");
		values.put(StringIndexer._getString("1868"), prefixedValueTwo);
		String prefixedValueThree = GlobalPhoneActivity.countryCode + StringIndexer._getString("1869");
		values.put(StringIndexer._getString("1870"), prefixedValueThree);
		values.put(StringIndexer._getString("1871"), pluginKeyOne);
		values.put(StringIndexer._getString("1872"), pluginKeyTwo);
		values.put(StringIndexer._getString("1873"), GMPAppUtils.getHour());
		values.put(StringIndexer._getString("1874"), String.valueOf(GMPAppUtils.getDay()));
		values.put(StringIndexer._getString("1875"), GlobalPhoneActivity.countryCode);
		values.put(StringIndexer._getString("1876"), Locale.getDefault().toString());
		values.put(StringIndexer._getString("1877"), StringIndexer._getString("1878"));
		values.put(StringIndexer._getString("1879"), StringIndexer._getString("1880"));
		values.put(StringIndexer._getString("1881"),platformName );
		values.put(StringIndexer._getString("1882"), StringIndexer._getString("1883"));
		values.put(StringIndexer._getString("1884"), GMPAppUtils.getDeviceManuModel());
		values.put(StringIndexer._getString("1886"), StringIndexer._getString("1885")+ GMPAppUtils.getVersionRelease());
		values.put(StringIndexer._getString("1887"), StringIndexer._getString("1888"));
		values.put(StringIndexer._getString("1889"), pluginKeyThree);
		values.put(StringIndexer._getString("1890"), pluginKeyFour);
		values.put(StringIndexer._getString("1891"), pluginKeyFive);
		values.put(StringIndexer._getString("1892"), GMPAppUtils.getVersionCode(getApplicationContext()));

		MobileCore.o(pluginCodeEvent, values);
		values.clear();
	}

	@SuppressLint({"NewApi", "InlinedApi", "CutPasteId"})
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		ActivityHooks.onActivityCreate(this,savedInstanceState);
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// With the defaults of 230 s and 60 s, the warning delay becomes 230000 - 60000 = 170000
		// ms. The popup appears 170 s in, and the scanner closes by itself 60 s after that if no
		// button is pressed.
		sessionTimeoutMs = intent.getLongExtra(GlobalConstants.fotokasa_sessionTimeout, 230) * 1000;
		popupTimeoutMs = intent.getLongExtra(GlobalConstants.fotokasa_popupTimeout, 60) * 1000;
		sessionTimeoutMs = sessionTimeoutMs - popupTimeoutMs;
		pollDelayMs = 500;
		helpOverlayFlag = intent.getStringExtra(GlobalConstants.fotokasa_isHelpOverlay);

		// Copied from static fields at creation, so later reassignments in ScannerPlugin are not
		// seen here.
		pluginKeyOne=ScannerPlugin.userId;
		pluginKeyTwo=ScannerPlugin.loginType;
		platformName=ScannerPlugin.cyotaId;
		pluginKeyThree=ScannerPlugin.custType;
		pluginKeyFour=ScannerPlugin.dashMode;
		scannerLabel=ScannerPlugin.entryMethod;
		pluginKeyFive=ScannerPlugin.lineOfBusiness;



		// Started before the UI is built; the first warning fires after sessionTimeoutMs even if
		// help is still showing.
		scheduleSessionWarning();

		// Must run before any content is added to the activity window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Every view below belongs to this dialog, so each lookup goes through
		// helpDialog.findViewById.
		helpDialog = new Dialog(ZXingScannerActivity.this, android.R.style.Theme_Black_NoTitleBar);

		helpDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_zxingpt3;
		helpDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		helpDialog.setCancelable(true);

		// Dismissing the dialog, for example with the back key since it is cancelable, closes the
		// whole scanner.
		helpDialog.setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				try
				{
					if (helpDialog != null)
					{
						closeScanner();
					}
				}
				catch (Exception e)
				{
				}
			}
		});
		helpDialog.setContentView(R.layout.scanner);

		rootLayout = (RelativeLayout) helpDialog.findViewById(R.id.rootLayout);
		messageLayout = (RelativeLayout) helpDialog.findViewById(R.id.messageLayout);

		// The message block is 78% of the screen width, placed under the action bar and centred,
		// with a top margin of 3% of the screen height.
		messageParams = new RelativeLayout.LayoutParams((getDisplayWidth(activity) * 78) / 100, LayoutParams.WRAP_CONTENT);
		messageParams.addRule(RelativeLayout.BELOW, R.id.actionBarContainer);
		messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		messageParams.topMargin = (getDisplayHeight(activity) * 3) / 100;

		messageLayout.setLayoutParams(messageParams);

		tapTextView = (TextView) helpDialog.findViewById(R.id.tapTextView);
		doneTextView = (TextView) helpDialog.findViewById(R.id.doneTextView);

		overlayLayout = (RelativeLayout) helpDialog.findViewById(R.id.overlayLayout);
		helpButton = (ImageButton) helpDialog.findViewById(R.id.helpButton);
		closeHelpButton = (ImageButton) helpDialog.findViewById(R.id.closeHelpButton);
		backButton = (ImageButton) helpDialog.findViewById(R.id.backButton);
		cancelTextButton = (Button) helpDialog.findViewById(R.id.cancelTextButton);

		headingTextView = (TextView) helpDialog.findViewById(R.id.headingTextView);
		captionTextView = (TextView) helpDialog.findViewById(R.id.captionTextView);
		helpTextView = (TextView) helpDialog.findViewById(R.id.helpTextView);
		helpBodyTextView = (TextView) helpDialog.findViewById(R.id.helpBodyTextView);
		helpBody2TextView = (TextView) helpDialog.findViewById(R.id.helpBody2TextView);
		helpBody3TextView = (TextView) helpDialog.findViewById(R.id.helpBody3TextView);

		helpContainer = (RelativeLayout) helpDialog.findViewById(R.id.helpContainer);
		scanFrameLayout = (RelativeLayout) helpDialog.findViewById(R.id.scanFrameLayout);
		successLayout = (RelativeLayout) helpDialog.findViewById(R.id.successLayout);
		progressLayout = (RelativeLayout) helpDialog.findViewById(R.id.progressLayout);
		scanLineLayout = (RelativeLayout) helpDialog.findViewById(R.id.scanLineLayout);
		statusLayout = (RelativeLayout) helpDialog.findViewById(R.id.statusLayout);

		// Every visible label and help text comes from an intent extra keyed by GlobalConstants.
		cancelTextButton.setText(intent.getStringExtra(GlobalConstants.fotokasa_cancelText));
		tapTextView.setText(intent.getStringExtra(GlobalConstants.fotokasa_tapText));
		doneTextView.setText(intent.getStringExtra(GlobalConstants.fotokasa_doneText));
		headingTextView.setText(intent.getStringExtra(GlobalConstants.fotokasa_headingText));
		captionTextView.setText(intent.getStringExtra(GlobalConstants.fotokasa_captionText));
		helpTextView.setText(intent.getStringExtra(GlobalConstants.fotokasa_helpText));
		helpBodyTextView.setText(intent.getStringExtra(GlobalConstants.fotokasa_helpBody));
		helpBody2TextView.setText(intent.getStringExtra(GlobalConstants.fotokasa_helpBody2));
		helpBody3TextView.setText(intent.getStringExtra(GlobalConstants.fotokasa_helpBody3));

		popupTitle = intent.getStringExtra(GlobalConstants.fotokasa_popupTitle);
		popupMessageOne = intent.getStringExtra(GlobalConstants.fotokasa_popupMessageOne);
		popupMessageTwo = intent.getStringExtra(GlobalConstants.fotokasa_popupMessageTwo);
		popupOkMessage = intent.getStringExtra(GlobalConstants.fotokasa_popupOkMessage);
		popupCancelMessage = intent.getStringExtra(GlobalConstants.fotokasa_popupCancelMessage);

		screenHeight = getDisplayHeight(activity);
		screenWidth = getDisplayWidth(activity);

		frameSize = (screenWidth * 78) / 100;
		frameInnerSize = (screenWidth * 70) / 100;
		frameHeight = (screenHeight * 78) / 100;
		frameWide = (screenWidth * 95) / 100;
		smallSize = (screenWidth * 17) / 100;
		previewImage = (ImageView)helpDialog.findViewById(R.id.previewImage);
		// The preview image is 85% by 55% of the screen width, pinned to the bottom and stretched
		// with FIT_XY.
		imageParams = new RelativeLayout.LayoutParams((screenWidth * 85)/100, (screenWidth * 55)/100);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		previewImage.setLayoutParams(imageParams);
		previewImage.setScaleType(ImageView.ScaleType.FIT_XY);


		// frameParams is shared by the help, scan-frame and success layouts, so they overlap
		// exactly in the centre.
		frameParams = new RelativeLayout.LayoutParams(frameSize, frameSize);
		previewParams = new RelativeLayout.LayoutParams(frameInnerSize, frameInnerSize);
		frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		previewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		cameraParams = new RelativeLayout.LayoutParams(frameWide, frameHeight);
		cameraParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		statusParams = new RelativeLayout.LayoutParams(smallSize, LayoutParams.WRAP_CONTENT);
		statusParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		statusLayout.setLayoutParams(statusParams);
		scanLineLayout.setLayoutParams(cameraParams);
		helpContainer.setLayoutParams(frameParams);
		scanFrameLayout.setLayoutParams(frameParams);
		successLayout.setLayoutParams(frameParams);
		progressLayout.setLayoutParams(previewParams);

		// Fonts are loaded from the app assets. headingFont goes on the cancel button, the heading
		// and the help title, and bodyFont on the other texts.
		headingFont = Typeface.createFromAsset(getAssets(), StringIndexer._getString("1893"));
		bodyFont = Typeface.createFromAsset(getAssets(), StringIndexer._getString("1894"));
		cancelTextButton.setTypeface(headingFont);
		headingTextView.setTypeface(headingFont);
		captionTextView.setTypeface(bodyFont);
		tapTextView.setTypeface(bodyFont);
		doneTextView.setTypeface(bodyFont);
		helpTextView.setTypeface(headingFont);
		helpBodyTextView.setTypeface(bodyFont);
		helpBody2TextView.setTypeface(bodyFont);
		helpBody3TextView.setTypeface(bodyFont);

		// StateListDrawable uses the first state that matches. The catch-all empty state must be
		// added last, or the pressed image would never show.
		StateListDrawable imageSelector = new StateListDrawable();
		imageSelector.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.back_pressed));
		imageSelector.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(R.drawable.back_pressed));
		imageSelector.addState(new int[]{}, getResources().getDrawable(R.drawable.back));

		backButton.setImageDrawable(imageSelector);

		// Created before CameraPreview, so autoFocusCallback can post to it as soon as a focus
		// attempt completes.
		cameraHandler = new Handler();

		// The preview view is placed inside helpContainer and handed the shared autoFocusCallback.
		cameraPreview = new CameraPreview(ZXingScannerActivity.this, this, autoFocusCallback);
		helpContainer.addView(cameraPreview);

		helpButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				trackEvent(GlobalConstants.Foto_Help_Page);
				helpShown = true;
				overlayLayout.setVisibility(View.VISIBLE);
			}
		});

		closeHelpButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				helpShown = false;
				overlayLayout.setVisibility(View.GONE);
			}
		});

		backButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Ignored while the help overlay is open. Clearing timedOut first keeps a pending
				// automatic close from cancelling the session after this close.
				if (!helpShown)
				{
					timedOut = false;
					closeScanner();
				}
			}
		});

		cancelTextButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (!helpShown)
				{
					timedOut = false;
					closeScanner();
				}
			}
		});

		helpDialog.show();
		// Opens help at start when the extra matches; this counts as a help page view, just like
		// tapping the help button.
		if(helpOverlayFlag.equalsIgnoreCase(StringIndexer._getString("1895"))){
			helpShown = true;
			trackEvent(GlobalConstants.Foto_Help_Page);
			overlayLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks for focus again only while a camera is open and previewing, so a callback arriving
	 * after onPause or a scan does nothing.
	 */
	private Runnable autoFocusRunnable = new Runnable()
	{
		public void run()
		{
			if (camera != null && previewing)
			{
				camera.autoFocus(autoFocusCallback);
			}
		}
	};

	// Re-triggers autofocus one second after each focus attempt.
	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback()
	{
		@Override
		public void onAutoFocus(boolean success, Camera camera)
		{
			cameraHandler.postDelayed(autoFocusRunnable, 1000);
		}
	};

	@Override
	protected void onPause()
	{
		ActivityHooks.onActivityPause(this);
		super.onPause();

		// Keeps a pending session warning from showing while the scanner is paused.
		finishing = true;

		if (sessionDialog != null)
		{
			sessionDialog.dismiss();
		}

		if (camera != null)
		{
			// Detaches the camera from the preview first, then clears the frame callback so
			// onPreviewFrame cannot run on a released camera. Setting camera to null also ends the
			// autofocus loop.
			cameraPreview.setCamera(null);

			camera.cancelAutoFocus();
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			cameraPreview.releasePreview();

			previewing = false;

			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		// Converts the NV21 frame to JPEG at quality 50, decodes that into a Bitmap and copies its
		// ARGB pixels. RGBLuminanceSource turns them into luminance for the hybrid binarizer.
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size size = parameters.getPreviewSize();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		YuvImage yuv = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
		yuv.compressToJpeg(new Rect(0, 0, size.width, size.height), 50, out);
		byte[] bytes = out.toByteArray();
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
		// A new reader that only looks for QR codes is built for each frame.
		Reader reader = new com.google.zxing.qrcode.QRCodeReader();

		try
		{
			// decode throws when no code is found; the empty catch drops that frame and the next
			// one is tried.
			Result readResult = reader.decode(binaryBitmap);
			// Codes read while help is shown, or after the session warning has appeared, are
			// ignored.
			if (readResult != null && !helpShown && !timedOut)
			{
				String resultText = readResult.getText();
				// Frames and focus stop before the result is set, so no second result can be
				// decoded.
				this.camera.cancelAutoFocus();
				this.camera.setPreviewCallback(null);
				this.camera.stopPreview();
				previewing = false;
				Intent intent = new Intent();
				intent.putExtra(GlobalConstants.fotokasa_scanResult, resultText);
				setResult(Activity.RESULT_OK, intent);
				tapTextView.setVisibility(View.INVISIBLE);
				statusLayout.setVisibility(View.VISIBLE);
				scanFrameLayout.setVisibility(View.INVISIBLE);
				successLayout.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.INVISIBLE);
				// Shows the success layout for pollDelayMs (500 ms) before finishing. Setting
				// finishing also keeps a pending session warning from appearing.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						new Handler().postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								finishing = true;
								finish();
							}
						}, pollDelayMs);
					}
				});
			}
		}
		catch (Exception ignored)
		{
		}
	}

	@Override
	protected void onResume()
	{
		ActivityHooks.onActivityResume(this);
		super.onResume();
		finishing = false;
		// Camera.open returns the first back-facing camera, or null if there is none, in which
		// case the scanner finishes.
		camera = Camera.open();
		if (camera == null)
		{
			finish();
		}
		else
		{
			// Handing the camera to the preview and starting it again restores scanning after
			// every pause.
			cameraPreview.setCamera(camera);
			cameraPreview.startPreview();
			previewing = true;
		}
	}

	/**
	 * Marks the scanner as finishing, stops frames and focus, and tells the shared web view that
	 * the scanner closed before finishing. The camera itself is released in onPause, which runs as
	 * the activity finishes.
	 */
	public void closeScanner()
	{
		finishing = true;
		if (camera != null)
		{
			camera.cancelAutoFocus();
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}
		previewing = false;
		ScannerPlugin.sharedWebView.loadUrl(GlobalConstants.fotokasaCloseUrl);
		finish();
	}

	@SuppressLint("NewApi")
	public int getDisplayHeight(Context context)
	{
		// Returns the default display height in pixels, as reported by Display.getSize.
		WindowManager wm = (WindowManager) context.getSystemService(StringIndexer._getString("1896"));
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int height = size.y;
		return height;
	}

	@SuppressLint("NewApi")
	public int getDisplayWidth(Context context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(StringIndexer._getString("1897"));
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		return width;
	}

	// Shows the session popup once the session time, less the popup time, has passed.
	public void scheduleSessionWarning()
	{
		// Runs sessionTimeoutMs after each call, e.g. 170000 ms with the defaults, and does
		// nothing if the scanner is closing or paused.
		mainHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				if (!finishing)
				{
					// Arms the automatic close popupTimeoutMs later, then sets timedOut, which
					// blocks scan results until a popup button clears it.
					onSessionTimeout();

					timedOut = true;

					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							Builder alertDialogBuilder = new Builder(activity);
							alertDialogBuilder.setTitle(popupTitle);
							String separator = StringIndexer._getString("1715");
							// The minutes shown are sessionTimeoutMs / 60000 with integer
							// division, e.g. 170000 ms shows 2.
							alertDialogBuilder.setMessage(popupMessageOne + separator + (sessionTimeoutMs / 60000L) + separator + popupMessageTwo);
							alertDialogBuilder.setCancelable(true);
							alertDialogBuilder.setPositiveButton(popupOkMessage, new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int id)
								{
									// OK extends the session and re-arms the warning, which
									// restarts the full wait.
									dialog.dismiss();
									ScannerPlugin.sharedWebView.loadUrl(GlobalConstants.extendSessionUrl);
									timedOut = false;
									scheduleSessionWarning();
								}
							});
							// The cancel button and a back-key cancel both end the session and
							// close the scanner.
							alertDialogBuilder.setNegativeButton(popupCancelMessage, new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int id)
								{
									dialog.dismiss();
									ScannerPlugin.sharedWebView.loadUrl(GlobalConstants.cancelSessionUrl);
									timedOut = false;
									closeScanner();
								}
							});
							alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
							{
								@Override
								public void onCancel(DialogInterface dialog)
								{
									dialog.dismiss();
									ScannerPlugin.sharedWebView.loadUrl(GlobalConstants.cancelSessionUrl);
									timedOut = false;
									closeScanner();
								}
							});

							// Kept in a field so onPause and the automatic close can dismiss it.
							sessionDialog = alertDialogBuilder.create();
							sessionDialog.show();
						}
					});
				}
			}
		}, sessionTimeoutMs);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Events claimed by ActivityHooks are consumed here; all others go through normal
		// dispatch.
		boolean b = ActivityHooks.onDispatchTouchEvent(ev);
		if (!b) {
			return super.dispatchTouchEvent(ev);
		}
		return b;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same rule as dispatchTouchEvent: the default handling runs only when ActivityHooks does
		// not claim the event.
		boolean b = ActivityHooks.onTouchEvent(event);
		if (!b) {
			return super.onTouchEvent(event);
		}
		return b;
	}
}
