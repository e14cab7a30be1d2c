package com.renvetro.mobile.pt3;

import app.billing.CardCodeDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import kdkj.strings.StringIndexer;
import app.bootstrap.ActivityHooks;

import com.google.zxing.Reader;

public class BarcodeScannerEFISC extends Activity implements Camera.PreviewCallback {

    /**
     * Held only between onResume and onPause. onPause releases it and sets it to null, and
     * onResume opens a new one.
     */
    private Camera camera;
    private CameraPreview cameraPreview;
    private Dialog scannerDialog;
    /**
     * Checked by the autofocus runnable. Clearing it stops the refocus loop even when a callback
     * is still pending.
     */
    private boolean running = true;
    /**
     * True while the overlay image is shown. Decoded results are then ignored and no step is
     * recorded.
     */
    private boolean paused = false;
    private boolean stopped = false;
    private RelativeLayout previewContainer;
    private Handler handler;
    String scanResult1 = StringIndexer._getString("1783"), scanResult2 = scanResult1;
    /**
     * Gate for onPreviewFrame. While true, every frame is skipped. It becomes true when a result
     * is accepted and false again on step advance or on the retry button.
     */
    boolean decoding = false;
    /**
     * One-based and never above totalSteps. It only advances in the delayed success runnable when
     * it is still below totalSteps.
     */
    int currentStep = 1;
    final Handler retryHandler = new Handler();
    int overlayWidth, overlayHeight, totalSteps;
    String scanLabel1 = StringIndexer._getString("1784"), scanLabel2 = StringIndexer._getString("1785"), scanLabel3 = StringIndexer._getString("1786"), scanType;
    String scanTitle, scanSubtitle, footerExtra;
    RelativeLayout failureLayout, successLayout, cameraFrameLayout;
    ImageView resultImage, successImage;
    TextView resultText, closeLabel, hintText, prefixText, titleText, headerText, subtitleText, retryText, footerText;
    ImageButton closeButton, hideOverlayButton, showOverlayButton;
    LayoutParams fullScreenParams, leftParams, bottomBarParams, rightParams, centerParams, failureParams, successParams, prefixParams, bottomPanelParams, headerParams, frameParams, successImageParams, labelParams, retryBottomParams, loadUrlParams, closeButtonParams, subtitleParams, aboveSubtitleParams;
    RelativeLayout leftLayout, bottomLayout, rightLayout, centerLayout, retryLayout, scanLayout, notFoundLayer, retryOverlayLayout, controlsLayout, overlayLayout, topBarLayout;
    boolean retryShown = false;
    Button retryButton, loadUrlButton;
    final String barcodeScannerText = StringIndexer._getString("1787");
    final Activity activity = this;
    String titleExtra, messageExtra1, messageExtra2, labelExtra1, labelExtra2, closeLabelExtra, hintExtra, prefixExtra, buttonExtra1, buttonExtra2, buttonExtra3;
    private long successDelay, failureDelay;
    private AlertDialog alertDialog;
    private Typeface bodyTypeface, titleTypeface;

	/**
	 * Runs once per autofocus cycle. It does nothing after onPause or closeScanner, so the loop
	 * ends without being removed from the handler.
	 */
	private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (camera != null && running) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

	/**
	 * Size in pixels of the display area reported by Display.getSize. All layout percentages below
	 * are taken from this and getScreenWidth.
	 */
	@SuppressLint("NewApi")
	public static int getScreenHeight(final Context context) {
		final WindowManager wm = (WindowManager) context.getSystemService(StringIndexer._getString("1788"));
		final Display display = wm.getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		return size.y;
	}

	@SuppressLint("NewApi")
	public static int getScreenWidth(final Context context) {
		final WindowManager wm = (WindowManager) context.getSystemService(StringIndexer._getString("1789"));
		final Display display = wm.getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	/**
	 * Stops callbacks before stopping the preview so no frame arrives after shutdown. It does not
	 * release the camera, which is left to onPause. It expects camera to be non-null.
	 */
	public void closeScanner() {
		camera.cancelAutoFocus();
		camera.setPreviewCallback(null);
		camera.stopPreview();
		running = false;
		finish();
	}

	@Override
    public void onBackPressed() {
        camera.cancelAutoFocus();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        running = false;
        finish();
        super.onBackPressed();
    }

    /**
     * Each focus result, successful or not, schedules the next attempt 5000 ms later. This gives a
     * continuous refocus loop while the scanner runs.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            handler.postDelayed(autoFocusRunnable, 5000);
        }
    };

	@SuppressLint({
			"NewApi", "InlinedApi"
	})
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The hook is called before super.onCreate, and the pause and resume hooks keep the same
		// order.
		ActivityHooks.onActivityCreate(this, savedInstanceState);

		super.onCreate(savedInstanceState);
		titleExtra = getIntent().getStringExtra(StringIndexer._getString("1790"));
        messageExtra1 = getIntent().getStringExtra(StringIndexer._getString("1791"));
        labelExtra1 = getIntent().getStringExtra(StringIndexer._getString("1792"));
        messageExtra2 = getIntent().getStringExtra(StringIndexer._getString("1793"));
        labelExtra2 = getIntent().getStringExtra(StringIndexer._getString("1794"));
        closeLabelExtra = getIntent().getStringExtra(StringIndexer._getString("1795"));
        hintExtra = getIntent().getStringExtra(StringIndexer._getString("1796"));
        prefixExtra = getIntent().getStringExtra(StringIndexer._getString("1797"));
        buttonExtra1 = getIntent().getStringExtra(StringIndexer._getString("1798"));
        buttonExtra2 = getIntent().getStringExtra(StringIndexer._getString("1799"));
        buttonExtra3 = getIntent().getStringExtra(StringIndexer._getString("1800"));
        // TextUtils.isEmpty treats a missing extra and an empty one alike, so scanType is never
        // null and the equalsIgnoreCase calls below need no null check.
        scanType = TextUtils.isEmpty(getIntent().getStringExtra(StringIndexer._getString("1801"))) ? StringIndexer._getString("1802") : getIntent().getStringExtra(StringIndexer._getString("1801"));
        scanTitle = getIntent().getStringExtra(StringIndexer._getString("1803"));
        scanSubtitle = getIntent().getStringExtra(StringIndexer._getString("1804"));
        footerExtra = getIntent().getStringExtra(StringIndexer._getString("1805"));
        // totalSteps sets both how many scans are collected and the length of the result array
        // returned in the intent: 2 for this type, otherwise 1.
        if (scanType.equalsIgnoreCase(StringIndexer._getString("1806"))) {
        	totalSteps = 2;
        } else {
        	totalSteps = 1;
        }
        // This must run before any content is attached to the activity window. The activity itself
        // never sets a content view, and the dialog below carries the whole UI.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        successDelay = 3000;
        failureDelay = 2000;
        scannerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        scannerDialog.getWindow().getAttributes().windowAnimations = R.style.BarcodeScannerAnimation;
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        scannerDialog.getWindow().setLayout(-1, -1);
        scannerDialog.setCancelable(true);
        // Cancelling the dialog with back also dismisses it, which shuts the camera down. The
        // catch absorbs failures such as a camera already released and nulled by onPause.
        scannerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(final DialogInterface dialog) {
				try {
					if (scannerDialog != null) {
						closeScanner();
					}
				} catch (final Exception ex) {
				}
			}
		});
        scannerDialog.setContentView(R.layout.barcode_scanner_overlay);
        handler = new Handler();
        previewContainer = (RelativeLayout) scannerDialog.findViewById(R.id.barcodeContainer); // --> as preview container
        // The preview receives the autofocus callback and this activity as the frame callback, so
        // frames arrive in onPreviewFrame.
        cameraPreview = new CameraPreview(this, this, autoFocusCallback);
        previewContainer.addView(cameraPreview);
        // Integer percentages multiply before dividing to keep precision. With a 1080x1920 screen:
        // 1080*12/100 = 129 (truncated from 129.6) and 1920*30/100 = 576.
        overlayWidth = getScreenWidth(getApplicationContext()) * 12 / 100;
        overlayHeight = getScreenHeight(getApplicationContext()) * 30 / 100;
        titleTypeface = Typeface.createFromAsset(getAssets(), StringIndexer._getString("1807"));
        bodyTypeface = Typeface.createFromAsset(getAssets(), StringIndexer._getString("1808"));
        topBarLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_top_bar);
        leftLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_left_layer);
        bottomLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_bottom_layer);
        rightLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_right_layer);
        headerText = (TextView) scannerDialog.findViewById(R.id.scanner_header_text);
        subtitleText = (TextView) scannerDialog.findViewById(R.id.scanner_subtitle_text);
        centerLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_center_layer); // --> preview layer
        scanLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_preview_container);
        notFoundLayer = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_mismatch_layout);
        closeLabel = (TextView) scannerDialog.findViewById(R.id.scanner_close_text); // --> for close button
        hintText = (TextView) scannerDialog.findViewById(R.id.scanner_header);
        prefixText = (TextView) scannerDialog.findViewById(R.id.scanner_header_prefix);
        titleText = (TextView) scannerDialog.findViewById(R.id.scanner_header_subtext);
        closeButton = (ImageButton) scannerDialog.findViewById(R.id.scanner_close_button);
        retryText = (TextView) scannerDialog.findViewById(R.id.retry_text);
        retryLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_invalid_layer);
        retryButton = (Button) scannerDialog.findViewById(R.id.scanner_retry_button);
        loadUrlButton = (Button) scannerDialog.findViewById(R.id.scanner_load_url_button);
        successImage = (ImageView) scannerDialog.findViewById(R.id.scanner_overlay_dni_frontal);
        successLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_barcode_detect_layout);
        failureLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_barcode_not_detect_layout);
        cameraFrameLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_overlay_layer);
        resultImage = (ImageView) scannerDialog.findViewById(R.id.scanner_result_image);
        resultText = (TextView) scannerDialog.findViewById(R.id.scanner_result_text);
        hideOverlayButton = (ImageButton) scannerDialog.findViewById(R.id.scanner_hide_overlay);
        showOverlayButton = (ImageButton) scannerDialog.findViewById(R.id.scanner_show_overlay);
        footerText = (TextView) scannerDialog.findViewById(R.id.scanner_footer_text);
        overlayLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_overlay_image);
        retryOverlayLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_retry_overlay);
        controlsLayout = (RelativeLayout) scannerDialog.findViewById(R.id.scanner_top_controls_layout);
        // The four side bands (top 30%, left and right 12%, bottom 30%) frame the center preview
        // area. The BELOW, ABOVE and RIGHT_OF ids must be siblings inside the same RelativeLayout.
        fullScreenParams = new LayoutParams(LayoutParams.MATCH_PARENT, overlayHeight);
        fullScreenParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        leftParams = new LayoutParams(overlayWidth, LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.BELOW, R.id.scanner_top_bar);
        bottomBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, overlayHeight);
        bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBarParams.addRule(RelativeLayout.RIGHT_OF, R.id.scanner_left_layer);
        rightParams = new LayoutParams(overlayWidth, LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.ABOVE, R.id.scanner_bottom_layer);
        rightParams.addRule(RelativeLayout.BELOW, R.id.scanner_top_bar);
        centerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centerParams.addRule(RelativeLayout.BELOW, R.id.scanner_top_bar);
        centerParams.addRule(RelativeLayout.RIGHT_OF, R.id.scanner_left_layer);
        centerParams.addRule(RelativeLayout.ABOVE, R.id.scanner_bottom_layer);
        centerParams.addRule(RelativeLayout.LEFT_OF, R.id.scanner_right_layer);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        subtitleParams = new LayoutParams(getScreenWidth(getApplicationContext()) * 65 / 100, LayoutParams.WRAP_CONTENT);
        subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        subtitleParams.addRule(RelativeLayout.ABOVE, R.id.barcodeContainer);
        subtitleParams.bottomMargin = getScreenHeight(getApplicationContext()) * 2/100;
        aboveSubtitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        aboveSubtitleParams.addRule(RelativeLayout.ABOVE, R.id.scanner_subtitle_text);
        aboveSubtitleParams.bottomMargin = getScreenHeight(getApplicationContext()) * 2/100;
        controlsLayout.setPadding(0, 0, getScreenWidth(getApplicationContext()) * 12/100, 0);
        successParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        successParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        successParams.addRule(RelativeLayout.BELOW, R.id.barcodeContainer);
        successParams.topMargin = getScreenHeight(getApplicationContext()) * 5/100;
        failureParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        failureParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        failureParams.addRule(RelativeLayout.BELOW, R.id.barcodeContainer);
        failureParams.topMargin = getScreenHeight(getApplicationContext()) * 5/100;
        prefixParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        prefixParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        prefixParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        prefixParams.bottomMargin = getScreenHeight(getApplicationContext()) * 5/100;
        bottomPanelParams = new LayoutParams(getScreenWidth(getApplicationContext()) * 84/100, getScreenHeight(getApplicationContext()) * 40/100);
        bottomPanelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bottomPanelParams.topMargin = getScreenHeight(getApplicationContext()) * 10/100;
        headerParams = new LayoutParams(getScreenWidth(getApplicationContext()) * 60/100, LayoutParams.WRAP_CONTENT);
        headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerParams.topMargin = getScreenHeight(getApplicationContext()) * 15/100;
        retryBottomParams = new LayoutParams(getScreenWidth(getApplicationContext()) * 42/100, getScreenHeight(getApplicationContext()) * 8/100);
        retryBottomParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        retryBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loadUrlParams = new LayoutParams(getScreenWidth(getApplicationContext()) * 42/100, getScreenHeight(getApplicationContext()) * 8/100);
        loadUrlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loadUrlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeButtonParams.addRule(RelativeLayout.LEFT_OF, R.id.scanner_close_text);
        closeButtonParams.rightMargin = getScreenWidth(getApplicationContext()) * 2/100;
        frameParams = new LayoutParams(getScreenWidth(getApplicationContext()) * 85/100, getScreenHeight(getApplicationContext()) * 60/100);
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Height is taken from screen width, not height, so the image keeps roughly an 80:53 ratio
        // on every screen. At 1080 wide it is 864x572.
        successImageParams = new LayoutParams(getScreenWidth(getApplicationContext()) * 80/100, getScreenWidth(getApplicationContext()) * 53/100);
        successImageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        successImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        successImageParams.bottomMargin = getScreenHeight(getApplicationContext()) * 4/100;
        labelParams = new LayoutParams(getScreenWidth(getApplicationContext()) * 70/100, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        labelParams.topMargin = getScreenHeight(getApplicationContext()) * 6/100;
        topBarLayout.setLayoutParams(fullScreenParams);
        leftLayout.setLayoutParams(leftParams);
        bottomLayout.setLayoutParams(bottomBarParams);
        rightLayout.setLayoutParams(rightParams);
        // The preview container and the center layer share one LayoutParams object, so any change
        // to centerParams moves both.
        previewContainer.setLayoutParams(centerParams);
        centerLayout.setLayoutParams(centerParams);
        subtitleText.setLayoutParams(subtitleParams);
        successLayout.setLayoutParams(successParams);
        failureLayout.setLayoutParams(failureParams);
        prefixText.setLayoutParams(prefixParams);
        retryLayout.setLayoutParams(bottomPanelParams);
        retryText.setLayoutParams(headerParams);
        retryButton.setLayoutParams(retryBottomParams);
        loadUrlButton.setLayoutParams(loadUrlParams);
        cameraFrameLayout.setLayoutParams(frameParams);
        resultImage.setLayoutParams(successImageParams);
        resultText.setLayoutParams(labelParams);
        titleText.setTypeface(titleTypeface);
        headerText.setTypeface(bodyTypeface);
        subtitleText.setTypeface(bodyTypeface);
        closeLabel.setTypeface(bodyTypeface);
        hintText.setTypeface(bodyTypeface);
        prefixText.setTypeface(bodyTypeface);
        retryText.setTypeface(bodyTypeface);
        retryButton.setTypeface(bodyTypeface);
        loadUrlButton.setTypeface(bodyTypeface);
        resultText.setTypeface(titleTypeface);
        footerText.setTypeface(bodyTypeface);
        if (scanType.equalsIgnoreCase(StringIndexer._getString("1806")) || scanType.equalsIgnoreCase(StringIndexer._getString("1809"))) {
        	headerText.setText(messageExtra1);
            subtitleText.setText(labelExtra1);
            // A missing prefix extra is concatenated as the text "null".
            prefixText.setText(prefixExtra + scanLabel1);
            resultText.setText(scanTitle);
            if (scanType.equalsIgnoreCase(StringIndexer._getString("1806"))) {
            	prefixText.setText(prefixExtra + scanLabel1);
            } else {
            	prefixText.setText(prefixExtra + scanLabel3);
            }
        } else {
        	headerText.setText(messageExtra2);
            subtitleText.setText(labelExtra2);
            prefixText.setText(prefixExtra + scanLabel3);
            resultText.setText(scanSubtitle);
        }
        closeLabel.setText(closeLabelExtra);
        hintText.setText(hintExtra);
        titleText.setText(titleExtra);
        retryText.setText(buttonExtra1);
        retryButton.setText(buttonExtra2);
        loadUrlButton.setText(buttonExtra3);
        footerText.setText(footerExtra);
        scannerDialog.show();
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
            	// The JavaScript call is skipped while the retry overlay or the paused overlay is
            	// showing, and for other scan types. closeScanner runs in every case.
            	if(!retryShown && !paused && scanType.equalsIgnoreCase(StringIndexer._getString("2202"))) {
            		BarcodeScannerPlugin.cordovaWebView.sendJavascript(StringIndexer._getString("2203"));
            	}
        		closeScanner();
            }
        });
        // Hides the failure layers and reopens the gate so the next preview frame is decoded
        // again. It is the only way out of a failed read.
        retryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
            	notFoundLayer.setVisibility(View.INVISIBLE);
            	failureLayout.setVisibility(View.INVISIBLE);
            	retryOverlayLayout.setVisibility(View.INVISIBLE);
                decoding = false;
                retryShown = false;
            }
        });
        loadUrlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                retryShown = false;
                BarcodeScannerPlugin.cordovaWebView.loadUrl(StringIndexer._getString("2126"));
                closeScanner();
            }
        });
        // Ignored while the retry overlay is up, so paused cannot be set on top of a failure.
        showOverlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!retryShown) {
                    overlayLayout.setVisibility(View.VISIBLE);
                    paused = true;
                }
            }
        });
        hideOverlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayLayout.setVisibility(View.INVISIBLE);
                paused = false;
            }
        });
	}

	@Override
    protected void onPause() {
		ActivityHooks.onActivityPause(this);

		super.onPause();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // The camera is detached from the preview before release so the preview stops using it.
        // The callback is cleared before stopPreview and release so no frame reaches
        // onPreviewFrame afterwards. Setting camera to null makes a second onPause a no-op.
        if (camera != null) {
            cameraPreview.setCamera(null);
            camera.cancelAutoFocus();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            cameraPreview.reset();
            running = false;
            camera = null;
        }
    }

	/**
	 * Preview callbacks arrive on the thread that called Camera.open, here the main thread through
	 * onResume. That is why views are changed directly in this method.
	 */
	@Override
	public void onPreviewFrame(final byte[] data, final Camera camera) {
		// The header texts are refreshed on every frame while scanning, so they follow currentStep
		// as soon as a step advances.
		if (!decoding) {
			successLayout.setVisibility(View.INVISIBLE);
			failureLayout.setVisibility(View.INVISIBLE);
			scanLayout.setVisibility(View.INVISIBLE);
			notFoundLayer.setVisibility(View.INVISIBLE);
			if (scanType.equalsIgnoreCase(StringIndexer._getString("1810"))) {
				if (currentStep == 1) {
					headerText.setText(messageExtra1);
		            subtitleText.setText(labelExtra1);
		            prefixText.setText(prefixExtra + scanLabel1);
		            resultText.setText(scanTitle);
				} else if (currentStep == 2) {
					headerText.setText(messageExtra2);
		            subtitleText.setText(labelExtra2);
		            prefixText.setText(prefixExtra + scanLabel2);
		            resultText.setText(scanSubtitle);
				}
			} else {
				if (scanType.equalsIgnoreCase(StringIndexer._getString("1811"))) {
					headerText.setText(messageExtra1);
					subtitleText.setText(labelExtra1);
					prefixText.setText(prefixExtra + scanLabel3);
					resultText.setText(scanTitle);
				} else {
					headerText.setText(messageExtra2);
		            subtitleText.setText(labelExtra2);
		            prefixText.setText(prefixExtra + scanLabel3);
		            resultText.setText(scanSubtitle);
				}
			}
			final Camera.Size size = camera.getParameters().getPreviewSize();
			// rotate the luminance plane by 90 degrees clockwise; the chroma bytes stay zero
			final byte[] rotatedData = new byte[data.length];
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.width; x++) {
					// Writes pixel (x, y) to row x, column height-1-y of a height-wide output.
					// With 640x480, (0,0) goes to 479 and (1,0) to 959.
					rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
				}
			}
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 17 is ImageFormat.NV21. JPEG quality 100 keeps compression loss out of what the
			// decoder sees.
			final YuvImage yuvImage = new YuvImage(rotatedData,  17, size.width, size.height, null);
			yuvImage.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, baos);
			final byte[] jpegData = baos.toByteArray();
			final Bitmap bmp = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
			final int W = bmp.getWidth();
			final int H = bmp.getHeight();
			final int[] image = new int[W * H];
			bmp.getPixels(image, 0, W, 0, 0, W, H);
			// Width and height are passed as H then W.
			final com.google.zxing.RGBLuminanceSource source = new com.google.zxing.RGBLuminanceSource(H, W, image);
			final com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.GlobalHistogramBinarizer(source));
			final Reader reader = new com.google.zxing.MultiFormatReader();
			// Any exception drops this frame. If it comes before a result is accepted, decoding is
			// still false and the next frame is tried.
			try {
				final com.google.zxing.Result theResult = reader.decode(bitmap);
				// A result found while paused is discarded without closing the gate, so scanning
				// simply continues.
				if (theResult != null && !paused && !stopped) {
					decoding = true;
		            // For the per-step type the decoder mode follows the step (1, then 2).
		            // Otherwise it is fixed at 1 or 2 by scan type.
		            int barcodeType = 1;
		            if (scanType.equalsIgnoreCase(StringIndexer._getString("1810"))) {
		            	barcodeType = currentStep;
		            } else if (scanType.equalsIgnoreCase(StringIndexer._getString("1811"))) {
		            	barcodeType = 1;
		            } else {
		            	barcodeType = 2;
		            }
		            String scannedResultText = CardCodeDecoder.decodeByType(barcodeType, theResult.getText());
		            // A null decode leaves decoding true and takes the failure path. Frames stay
		            // blocked until the retry button is pressed.
		            if (scannedResultText != null) {
		            	successLayout.setVisibility(View.VISIBLE);
		            	scanLayout.setVisibility(View.VISIBLE);
		            	// The text is stored now, but the step only changes after successDelay, so
		            	// the success layers stay visible that long.
		            	if (currentStep == 1) {
		            		scanResult1 = scannedResultText;
		            	} else if (currentStep == 2) {
		            		scanResult2 = scannedResultText;
		            	}
		            	runOnUiThread(new Runnable() {
							@Override
						    public void run() {
						        retryHandler.postDelayed(new Runnable() {
									@Override
									public void run(){
								        // On the last step the camera is stopped and the activity
								        // returns its result. On an earlier step the gate reopens
								        // and the next frame is read as the following step.
								        if (currentStep == totalSteps) {
											if (BarcodeScannerEFISC.this.camera != null) {
												BarcodeScannerEFISC.this.camera.cancelAutoFocus();
												BarcodeScannerEFISC.this.camera.setPreviewCallback(null);
												BarcodeScannerEFISC.this.camera.stopPreview();
											}
											running = false;
											final Intent intent = new Intent();
											String scanResultString[];
											// The array holds exactly totalSteps entries in scan
											// order.
											if(totalSteps == 1) {
												scanResultString = new String[]{scanResult1};
											} else {
												scanResultString = new String[]{scanResult1, scanResult2};
											}
								            intent.putExtra(GlobalConstants.fotokasa_scanResult, scanResultString);
								            intent.putExtra(StringIndexer._getString("1898"), scanType);
								            intent.putExtra(StringIndexer._getString("1899"), StringIndexer._getString("1900"));
								            intent.putExtra(StringIndexer._getString("1901"), CardCodeDecoder.bankName);
											// -1 is Activity.RESULT_OK.
											setResult(-1, intent);
											finish();
										} else {
											decoding = false;
											currentStep = currentStep + 1;
									    }
							        }
						        }, successDelay);
						    }
						});
					} else {
						// The retry overlay appears only after failureDelay (2000 ms). Until then
						// the failure layers show and frames stay blocked.
						failureLayout.setVisibility(View.VISIBLE);
						notFoundLayer.setVisibility(View.VISIBLE);
						runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                            retryHandler.postDelayed(new Runnable() {
									@Override
									public void run(){
										retryOverlayLayout.setVisibility(View.VISIBLE);
										retryShown = true;
						            }
						        }, failureDelay);
						    }
						});
		            }
				}
			} catch (final Exception exception) {
			}
		}
	}

	/**
	 * Camera.open returns null when no back-facing camera exists. The activity then finishes and
	 * does not start the preview.
	 */
	@Override
    protected void onResume() {
		ActivityHooks.onActivityResume(this);

		super.onResume();
        camera = Camera.open();
        if (camera == null) {
            finish();
            return;
        }
        cameraPreview.setCamera(camera);
        cameraPreview.startPreview();
        // Set after the preview starts so the autofocus runnable resumes only with a live camera.
        running = true;
    }

	/**
	 * The hooks get the event first. The normal dispatch runs only when they do not handle it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = ActivityHooks.onDispatchTouchEvent(ev);
		if (!handled) {
			handled = super.dispatchTouchEvent(ev);
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = ActivityHooks.onTouchEvent(event);
		if (!handled) {
			handled = super.onTouchEvent(event);
		}
		return handled;
	}
}
