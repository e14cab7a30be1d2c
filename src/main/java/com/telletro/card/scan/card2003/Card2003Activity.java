/*
 * Drives a three-shot capture of the front of a CardType.HKID2003 card, runs OCR on the result,
 * and hands the extracted data and image files back to the caller. scanFirstCard launches the
 * capture screen with request code 700. Each result arriving in onActivityResult saves that shot
 * and launches the next one, 700 then 800 then 900. After the 900 shot the recognizer runs, and
 * its callback onRecognizeSuccess either returns the data or shows a recapture prompt. The steps
 * share the static CardContentCache.contents map of captured images, the savedInstance record of
 * request code, file paths and invalid count, and the filePath folder. Every exit goes through
 * setResultAndFinish, which empties that shared state.
 */
package com.telletro.card.scan.card2003;

import card.parcel.PersonInfoBase;

import capture.CardContentCache;
import capture.InvalidCardActionListener;
import capture.PositiveButtonListener;
import capture.RecaptureClickListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import camera.CaptureConfig;

import com.telletro.callback.InvalidCardAction;
import com.telletro.card.CardType;
import com.telletro.card.Resources2;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractMainActivity;
import com.telletro.card.utils.AuditLogBroadcastManager;
import com.telletro.card.utils.CardPrelimChecks;
import com.telletro.utils.Logger;
import com.telletro.card.utils.OCRCorrectionRule;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.CapturedDataHelper;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import kdkj.bootstrap.ActivityBootstrap;
import kdkj.strings.StringIndexer;

import ocr.CardRecognizer;

import storage.FileHelper2;

/**
 * Main logic for 2003 card
 *
 */
public class Card2003Activity extends AbstractMainActivity {

	public static final int DEFAULT_MODE = 0;

	/**
	 * Three identical static accessors. Each returns the given activity's auditLogManager field.
	 */
	public static   AuditLogBroadcastManager getAuditLogManager(Card2003Activity card2003Activity) { return card2003Activity.auditLogManager; }
	public static AuditLogBroadcastManager getAuditLogManagerFromActivity(Card2003Activity card2003Activity) { return card2003Activity.auditLogManager;  }
	public static AuditLogBroadcastManager getAuditLogManagerFor(Card2003Activity card2003Activity) { return card2003Activity.auditLogManager; }
	/**
	 * Averages each colour channel over every pixel and formats the three means as percentages of
	 * 255. For example, a bitmap whose pixels are all (255, 0, 128) gives about 100, 0 and 50.2. A
	 * zero-sized bitmap leaves count at 0, so each mean is 0.0/0, which is NaN in double
	 * arithmetic.
	 */
	public static String getAverageRgb(Bitmap bitmap) {
		int R,G,B;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int count = 0;
		int[] pixels = new int[width * height];

		// The row stride equals the width, so the array holds the pixels row by row with no
		// padding, and its length width*height matches the loop bound.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

		double totalR = 0;
		double totalG = 0;
		double totalB = 0;

		for (int i = 0; i < width * height; i++) {
			R = Color.red(pixels[i]); // RED
			G = Color.green(pixels[i]); // GREEN
			B = Color.blue(pixels[i]); // BLUE

			totalR += R;
			totalG += G;
			totalB += B;
			count++;
		}

		double avgR = (totalR / count) ;
		double avgG = (totalG / count) ;
		double avgB = (totalB / count) ;
		// The percentages are computed from the raw 0–255 means, so the formatted string depends
		// on the whole image, not on a sample of it.
		String result = String.format(StringIndexer._getString("7198"), (avgR/255)*100, (avgG/255)*100 , (avgB/255)*100);
        return result;
	}
	/**
	 * Serialises the ten card fields as label, value and separator, in a fixed order. A separator
	 * follows every field, including the last. A null card yields a single fixed string instead.
	 * The result is a char array so the caller can overwrite it after use.
	 */
	public static char[] cardInfoToChars(CardInfo cardInfo){
    	String content = null;
        if(cardInfo != null){
        	String separator = StringIndexer._getString("7187");
        	content = StringIndexer._getString("7186") + cardInfo.getChineseName() + separator
        			+ StringIndexer._getString("7188") + cardInfo.getCardHolderName() + separator
        			+ StringIndexer._getString("7189") + cardInfo.getChineseCommercialCode() + separator
        			+ StringIndexer._getString("7190") + cardInfo.getDateOfBirth() + separator
        			+ StringIndexer._getString("7191") + cardInfo.getHkidCardNumber() + separator
        			+ StringIndexer._getString("7192") + cardInfo.getSex() + separator
        			+ StringIndexer._getString("7193") + cardInfo.getSymbol() + separator
        			+ StringIndexer._getString("7194") + cardInfo.getPermanentResident() + separator
        			+ StringIndexer._getString("7195") + cardInfo.getFirstRegDate() + separator
        			+ StringIndexer._getString("7196") + cardInfo.getRegDate() + separator;
        	
        }else{
        	content = StringIndexer._getString("7197");
        }
        return content.toCharArray();
    }
	
	/**
	 * Set by onRecognizeSuccess from the recognizer's result. It is read again when a
	 * request-code-600 result arrives, and stays null until OCR succeeds.
	 */
	public CardInfo cardInfo;
	
	/**
	 * Launches the capture screen for one shot and routes its result back to onActivityResult
	 * under the same requestCode.
	 */
	public final void startCardIo(CaptureConfig captureConfig, int requestCode) {

		// The request code is recorded before launch. onCreate treats a stored code other than -1
		// as a scan in progress, so the image folder is not cleared if the activity is recreated
		// while the capture screen is open.
		savedInstance.setCurrentRequestCode(requestCode);

		Logger.debug(getClass(), StringIndexer._getString("7199"));

        Bundle extras = new Bundle();
        String configKey = StringIndexer._getString("7200");
        // The config is parcelled into a Bundle under configKey. That Bundle is then attached to
        // the intent under the same key, so the receiver must read the Bundle first and then the
        // config inside it.
        extras.putParcelable(configKey, captureConfig);

        Intent scanIntent = new Intent(this, Card2003CardIOActivity.class)
            .putExtra(StringIndexer._getString("7201"), false)
            .putExtra(StringIndexer._getString("7202"), false)
            .putExtra(StringIndexer._getString("7203"), true) 
            .putExtra(StringIndexer._getString("7204"), locale) 
            .putExtra(StringIndexer._getString("7205"), false) 
            .putExtra(StringIndexer._getString("7206"),IntegrateHKIDApi.getGuideColor()) 
            .putExtra(StringIndexer._getString("7207"), false)
            .putExtra(StringIndexer._getString("7208"), true)
            .putExtra(configKey, extras);
		
        startActivityForResult(scanIntent, requestCode);
	}
	
	/**
	 * Builds the recognizer with this activity as its callback. If it stays null, step 900
	 * finishes with result code 9 instead of recognising.
	 */
	@Override
	public final void initOcrEngine() {
		
		Logger.debug(Card2003Activity.class, StringIndexer._getString("7209"));
		//initialize OCR engine
		pelrofenOcrTask = new CardRecognizer(this.getApplicationContext(), this, CardType.HKID2003);		
	}
	/**
	 * The state machine of the capture flow. When a result arrives with code 1 (a capture
	 * succeeded), request codes 700, 800 and 900 each save the shot just taken and start the next
	 * one, or run OCR after the last. Code 600 gathers the outputs into data and falls through to
	 * finish. Any other resultCode is passed straight to setResultAndFinish unchanged.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		
		// Only resultCode 1 counts as a successful capture. A success with no data intent finishes
		// at once with code 1 and no payload.
		if(resultCode == 1){
			if(data == null){
				Logger.debug(getClass(), StringIndexer._getString("7235"));
				setResultAndFinish(resultCode, null);
				return;
			}

			CaptureConfig nextScan = new CaptureConfig();
			
			switch(requestCode){
		    	// Result of the flat front shot. Its audit timing is closed and the timing for the
		    	// 335 shot is opened before the next launch, so the audit log sees the steps in
		    	// order.
		    	case 700:
		    		
		    		Logger.debug(getClass(), StringIndexer._getString("7216"));
		    		
		        	auditLogManager.logEndTimeOfCard0(this);
		        	auditLogManager.setCard0ScanCount(this);
		        	
		    		auditLogManager.setCard335StartTime(this);
		        	
		    		String subTypeKey = StringIndexer._getString("7217");
		    		// A matching sub-type extra switches wintoneCardSubType from the 1 set in
		    		// onCreate to 2. A missing or non-matching extra leaves it unchanged.
		    		if(data.hasExtra(subTypeKey)){
		    			if(data.getStringExtra(subTypeKey).equals(StringIndexer._getString("7218"))){
		    				wintoneCardSubType = 2;
		    			}
		        	}
					// The flat shot must already be in CardContentCache under CARD_FRONT. If it is
					// absent, get returns null and getImage throws here.
					String cardFront10 = saveScaledImage(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT).getImage(), filePath, StringIndexer._getString("7219"));
					
					addFilePath(cardFront10);
					
		    		nextScan.portraitMode = false;
					nextScan.fValue = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.degB); 
		        	nextScan.flashOn = false;
		        	nextScan.autoFocusOnly = false;
					nextScan.guideVisible = true; 
					nextScan.tipsVisible = false;
					nextScan.soundOn = false; 
					nextScan.debugOverlay = false;
	
		    		int levelY = 25;
		    		int levelZ = 10;
		    		int highlightBoundByPixel = 5;
		    		int gTransOffset = 1;
		    		
		    		// The bubble-level thresholds (25 and 10), the highlight bound (5), the offset
		    		// (1), the target attribute and request code 800 are set on the object
		    		// returned by withBubbleLevel. Request code 800 sends the next result to the
		    		// following case.
		    		CaptureConfig config335 = nextScan.withBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());
		    		
		    		config335.levelY = levelY;
		    		config335.levelZ = levelZ;
		    		config335.highlightBoundByPixel = highlightBoundByPixel;
					config335.gTransOffset = gTransOffset;
					config335.resultAttribute = RawDataAttribute.CARD_FRONT_DEGREE335;
					config335.captureAttribute = RawDataAttribute.CARD_FRONT_DEGREE335; 
					config335.requestCode = 800;
					
					startCardIo(nextScan, 800);

		    		return;
		         // Result of the 335 shot. It saves that image and launches the 320 shot, closing
		         // and opening the audit timings as the previous step did.
		         case 800:
		        	 
		        	Logger.debug(getClass(), StringIndexer._getString("7214"));
		        	
		        	auditLogManager.logEndTimeOfCard335(this);
		        	auditLogManager.setCard335ScanCount(this);
		        	
		        	auditLogManager.setCard320StartTime(this);
		        	
		        	String cardFront35 = saveScaledImage(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335).getImage(), filePath, StringIndexer._getString("7215"));
		        	
		        	addFilePath(cardFront35);
	
		    		nextScan.portraitMode = false;
					nextScan.fValue = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.degC); 
		        	nextScan.flashOn = false;
		        	nextScan.autoFocusOnly = false;
					nextScan.guideVisible = true; 
					nextScan.tipsVisible = false;
					nextScan.soundOn = false; 
					nextScan.debugOverlay = false;
		    		int levelX = 18;

		    		int highlightBoundByPixelH = 12;
		    		int gTransOffsetH = 2;

					int angleV = 35;
		    		CaptureConfig config320 = nextScan.withBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());

		    		// For this shot levelY gets 35 and levelZ gets 18, with highlight bound 12 and
		    		// offset 2. The second and third shots therefore use different level limits.
		    		config320.levelY = angleV; 
		    		config320.levelZ = levelX;   
		    		config320.highlightBoundByPixel = highlightBoundByPixelH;
					config320.gTransOffset = gTransOffsetH;
					config320.resultAttribute = RawDataAttribute.CARD_FRONT_DEGREE320;
					config320.captureAttribute = RawDataAttribute.CARD_FRONT_DEGREE320; 
					config320.requestCode = 900;
					
					startCardIo(nextScan, 900);
	
					return;
				// Result of the last shot. If the flat front image exists, it is written at full
				// size for OCR, the scaled 320 image is saved, and recognition starts. Its outcome
				// arrives later through onRecognizeSuccess, not here.
				case 900:
					
					Logger.debug(getClass(), StringIndexer._getString("7210"));
					
		    		auditLogManager.logEndTimeOfCard320(this);
		        	auditLogManager.setCard320ScanCount(this);
		        	
		        	String errKey = StringIndexer._getString("7211");
		        	
		        	if(CardContentCache.contents.containsKey(RawDataAttribute.CARD_FRONT)){
		        		auditLogManager.setOcrStartTime(this);
		            	
						// Unlike the scaled copies, this path is not added to savedInstance's file
						// list. It only feeds the recognizer.
						String cardFront = writeImageToFile(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT).getImage(), StringIndexer._getString("7212"));
						
						String cardFront32orientation = saveScaledImage(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320).getImage(), filePath, StringIndexer._getString("7213"));
						
						addFilePath(cardFront32orientation);
						if(pelrofenOcrTask != null){
							pelrofenOcrTask.recognize(cardFront, CardType.HKID2003);		        	
						}else{
							Intent ocrErrIntent = new Intent();
							Logger.debug(getClass(), com.telletro.utils.Error.OCR_INIT_ERROR.getCodeAndMessage());
			        		ocrErrIntent.putExtra(errKey, com.telletro.utils.Error.OCR_INIT_ERROR.getCodeAndMessage());
							// Result code 9 signals that the OCR engine was never created, with
							// the error code and message attached under errKey.
							setResultAndFinish(9, ocrErrIntent);
						}
		        	}else{
		        		data.putExtra(errKey, com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
		        		Logger.debug(getClass(), com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
		        		// Code 8 reuses the incoming data intent and adds the missing-data error
		        		// to it, so any extras the capture screen returned are kept.
		        		setResultAndFinish(8, data);
		        	}
		        	return;
		         // Code 600 assembles the final payload into the returned data: the card info (if
		         // OCR produced one), its saved file, the sorted file paths and preview bytes. It
		         // then breaks out to finish with resultCode 1.
		         case 600:
		        	 
		        	Logger.debug(getClass(), StringIndexer._getString("7220"));
		        	
		   			if(cardInfo != null){
						data.putExtra(StringIndexer._getString("7221"), cardInfo);
						addFilePath(saveCardInfo(cardInfo, filePath, IntegrateHKIDApi.isEnableBase64Encoding()));
					}
					
		   			String filePathsKey = StringIndexer._getString("7222");
		        	if(data.hasExtra(filePathsKey)){
						addFilePath(data.getStringExtra(filePathsKey));
					}
		
		   			// Each stored path is matched by substring against five markers and placed
		   			// under the matching key. When several paths match the same marker, putExtra
		   			// overwrites, so the last one in the list wins. Paths that match no marker are
		   			// dropped.
		   			for(String  filePath : savedInstance.getFilePaths()){
						if(filePath.contains(StringIndexer._getString("7223"))){
							data.putExtra(filePathsKey, filePath);
						}else if(filePath.contains(StringIndexer._getString("7224"))){
							data.putExtra(StringIndexer._getString("7225"), filePath);
						}else if(filePath.contains(StringIndexer._getString("7226"))){
							data.putExtra(StringIndexer._getString("7227"), filePath);
						}else if(filePath.contains(StringIndexer._getString("7228"))){
							data.putExtra(StringIndexer._getString("7229"), filePath);
						}else if(filePath.contains(StringIndexer._getString("7230"))){
							data.putExtra(StringIndexer._getString("7231"), filePath);
						}
				   	}
					
					// The preview for each of the three shots is attached only if that shot is
					// still in the cache, so a partly filled cache gives a partial set of
					// previews.
					if(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT)  != null  ){
						byte[] front = extractPreviewImg(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT).getImage()); 
			   			
			   			data.putExtra(StringIndexer._getString("7232"), front);
					}
					
		   			if(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335)  != null  ){
						byte[] front10 = extractPreviewImg(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335).getImage()); 
			   			
			   			data.putExtra(StringIndexer._getString("7233"), front10);
					}
					
		   			if(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320)  != null  ){
						byte[] front35 = extractPreviewImg(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320).getImage()); 
			   			
			   			data.putExtra(StringIndexer._getString("7234"), front35);
					}
					break;
		    	// An unrecognised request code with result 1 returns without finishing, leaving
		    	// the activity open.
		    	default:
					return;
			}
			
		}else{
			Logger.debug(getClass(), StringIndexer._getString("7236")); 
		}
		
		setResultAndFinish(resultCode, data);
	}
	/**
	 * ActivityBootstrap.initialize runs before super.onCreate. The card main and sub types are set
	 * on each creation, and a fixed sub-folder is appended to filePath.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        ActivityBootstrap.initialize(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		Logger.debug(getClass(), StringIndexer._getString("7237"));
		
		wintoneCardMainType = 1001;
    	wintoneCardSubType = 1;
		
		filePath +=  StringIndexer._getString("7238");
		
		// A stored request code of -1 means no capture is pending, so files left from an earlier
		// session are removed. When the activity is recreated mid-scan, the already saved shots
		// are kept.
		if(savedInstance.getCurrentRequestCode() == -1){
			FileHelper2.clearFolder(this, filePath);
		}
	}
	
	@Override
	public final void onDestroy() {
		Logger.debug(getClass(), StringIndexer._getString("7239"));
		super.onDestroy();
	}
	
	/**
	 * OCR callback. The recognised fields are corrected, then checked against the captured images.
	 * The data is returned if checking is disabled or the card passes. Otherwise the user is
	 * prompted to recapture, up to a limit.
	 */
	@Override
	public final void onRecognizeSuccess(PersonInfoBase personInfoIn) {
		cardInfo = (CardInfo) personInfoIn;
		
		auditLogManager.logEndTimeOfOcr(this);
    	auditLogManager.setOcrCount(this);
    	
		OCRCorrectionRule.correction(getApplicationContext(), cardInfo);
		
		boolean invalidCard = CardPrelimChecks.isInvalid03Card(getApplicationContext(), CardContentCache.contents, cardInfo);
		
		Logger.debug(getClass(), StringIndexer._getString("7240") + invalidCard + StringIndexer._getString("7241") + !IntegrateHKIDApi.isDisableChecking());
		
		// The invalid count lives in savedInstance, so it accumulates across recapture attempts.
		// Only setResultAndFinish resets it.
		savedInstance.setInvalidCount(savedInstance.getInvalidCount() + (invalidCard ? 1 : 0));

		if(IntegrateHKIDApi.isDisableChecking() || !invalidCard){
			Intent intentSuccess = new Intent();
			intentSuccess.putExtra(StringIndexer._getString("7243"), cardInfo);
			
			// The card info file is saved before the path loop below, so its path can be picked up
			// and attached like the image paths.
			addFilePath( saveCardInfo(cardInfo, filePath, IntegrateHKIDApi.isEnableBase64Encoding()));
			
   			for(String  filePath : savedInstance.getFilePaths()){
				if(filePath.contains(StringIndexer._getString("7244"))){
					intentSuccess.putExtra(StringIndexer._getString("7245"), filePath);
				}else if(filePath.contains(StringIndexer._getString("7246"))){
					intentSuccess.putExtra(StringIndexer._getString("7247"), filePath);
				}else if(filePath.contains(StringIndexer._getString("7248"))){
					intentSuccess.putExtra(StringIndexer._getString("7249"), filePath);
				}else if(filePath.contains(StringIndexer._getString("7250"))){
					intentSuccess.putExtra(StringIndexer._getString("7251"), filePath);
				}else if(filePath.contains(StringIndexer._getString("7252"))){
					intentSuccess.putExtra(StringIndexer._getString("7253"), filePath);
				}
		   	}
			
			
			if(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT)  != null  ){
				byte[] front = extractPreviewImg(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT).getImage()); 
	   			
	   			intentSuccess.putExtra(StringIndexer._getString("7254"), front);
			}
			
   			if(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335)  != null  ){
				byte[] front10 = extractPreviewImg(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335).getImage()); 
	   			
	   			intentSuccess.putExtra(StringIndexer._getString("7255"), front10);
			}
			
   			if(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320)  != null  ){
				byte[] front35 = extractPreviewImg(CardContentCache.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320).getImage()); 
	   			
	   			intentSuccess.putExtra(StringIndexer._getString("7256"), front35);
			}
			
			// Result code 1 returns the card info, the sorted file paths and any available
			// previews.
			setResultAndFinish(1, intentSuccess);
		}else{
			auditLogManager.setInvalidCardCount(this);
	    	
			// The prompt appears while fewer than 3 invalid results have been counted. The count
			// is incremented before this test, so the first and second invalid reads show a
			// prompt, and the third finishes with result code 3.
			if(savedInstance.getInvalidCount() < 3){
				
				auditLogManager.setInvalidCardPageStartTime(this);
		    	
				// The custom dialog is built in every case, but it is used only by the custom-page
				// callback path. The listener that receives invalidCardAction's events also holds
				// it.
				int theme = IntegrateHKIDApi.isFullScreen() ? 
			    		android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar;

					Dialog customDialog = new Dialog(this, theme);
					customDialog.setCancelable(false);

			    	if (IntegrateHKIDApi.isFullScreen()) {
			    		customDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			    		customDialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
					}
				InvalidCardAction invalidCardAction = new InvalidCardAction();
				invalidCardAction.setOrientation(InvalidCardAction.Orientation.landscape);
				invalidCardAction.setCardType(CardType.HKID2003);
				invalidCardAction.setOnInvalidCardActionListener(new InvalidCardActionListener(this,customDialog));

				// Four prompt paths: the default alert or a custom page, each either delegated to
				// verificationCallback or built here. The default alert's positive button and the
				// custom page's recapture button each get their own listener class.
				if(defaultDialog) {
					if (verificationCallback != null) {
						verificationCallback.onDefaultInvalidDialog(new AlertDialog.Builder(this), invalidCardAction);
					} else {
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
						alertBuilder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
						alertBuilder.setCancelable(false);
						alertBuilder.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN), new PositiveButtonListener(this));
						alertBuilder.create().show();
					}
				}else{
					if (verificationCallback != null) {
						verificationCallback.onCustomInvalidPage(customDialog, invalidCardAction);
					} else {
						Dialog invalidDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
						invalidDialog.setContentView(Resources2.layout.tlk_invalid_card);
						invalidDialog.setCancelable(false);


						TextView instructionTv = (TextView) invalidDialog.findViewById(Resources2.ViewIds.tlk_invalid_instr);

						if (instructionTv != null) {
							instructionTv.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
						}
						ConstraintLayout invalidDialogLayout = (ConstraintLayout)invalidDialog.findViewById(Resources2.ViewIds.tlk_invalid_dialog);
						// The layout is rotated 90 degrees because the prompt is shown over a
						// landscape capture flow while the dialog uses a plain theme.
						invalidDialogLayout.setRotation(90);
						Button recapureBtn2 = (Button)invalidDialog.findViewById(Resources2.ViewIds.tlk_recapture_card);
						recapureBtn2.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN));
						recapureBtn2.setOnClickListener(new RecaptureClickListener(this, invalidDialog));
						invalidDialog.show();
					}
				}
			}else{
				
				Logger.debug(getClass(), StringIndexer._getString("7242"));
				
				// Result code 3 reports that the card failed the checks too many times, with no
				// payload.
				setResultAndFinish(3, null);
			}
		}
	}
	
	/**
	 * Entry to the capture sequence. It opens the audit timing for the first shot and launches it
	 * with request code 700, so its result enters the first case of onActivityResult.
	 */
	@Override
	public final void scanFirstCard() {
		
		Logger.debug(getClass(), StringIndexer._getString("7257"));
		
		auditLogManager.setCard0StartTime(this);
    	
		CaptureConfig config = new CaptureConfig(); 
		
		config.portraitMode = false; 
		config.flashOn = false;
		config.fValue = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.degA);
		config.autoFocusOnly = false; 
		config.guideVisible = true; 
		config.tipsVisible = false; 

		config.soundOn = false; 
		config.debugOverlay = false; 

		CaptureConfig bubbleConfig = config.withBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());
		
		// The flat shot uses zero level limits, highlight bound and offset, unlike the later
		// shots. Its image is stored under CARD_FRONT.
		bubbleConfig.levelY = 0;
		bubbleConfig.levelZ = 0;
		bubbleConfig.highlightBoundByPixel = 0;
		bubbleConfig.gTransOffset = 0;
		bubbleConfig.resultAttribute = RawDataAttribute.CARD_FRONT;
		bubbleConfig.captureAttribute = RawDataAttribute.CARD_FRONT; 
		bubbleConfig.requestCode = 700;
		
		startCardIo(config, 700);
	}
	
	/**
	 * The single exit point. It empties the shared image cache and resets savedInstance before the
	 * parent finishes, so the next launch does not see images, paths or counts from this session.
	 */
	@Override
	public final void setResultAndFinish(int resultCode, Intent data) {

		Logger.debug(getClass(), StringIndexer._getString("7258")+resultCode);		
		
		CardContentCache.contents.clear();
		
		savedInstance.resetInstance();
		
		super.setResultAndFinish(resultCode, data);
	}
	/**
	 * Writes the bitmap as a JPEG at quality 100 under the app's files directory and returns the
	 * path. It returns null if opening the file or compressing throws. A failure when closing is
	 * only logged, and the path is still returned.
	 */
	@Override
    public final String writeImageToFile(Bitmap bitmap, String outputFileName) {
		
			String filePath =  getApplicationContext().getFilesDir().getAbsolutePath();
		
			// The per-session folder in the filePath field is resolved under the app's internal
			// files directory and created with any missing parents.
			File imgFolder = new File(filePath, this.filePath);
		
			if(!imgFolder.exists()){
				imgFolder.mkdirs();
			}
			
			String newImgPath = imgFolder.getAbsolutePath() + outputFileName + StringIndexer._getString("7259");  
			File file = new File(newImgPath);
			
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (Exception e) {
				if(IntegrateHKIDApi.getLoggingMode()){
					e.printStackTrace();
				}
				newImgPath = null;
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					if(IntegrateHKIDApi.getLoggingMode()){
						e.printStackTrace();
					}
				}
			}
			
			return newImgPath;
    }
	 
	 /**
	  * Saves a copy scaled to exactly 1712 by 1080, whatever the source proportions, as a JPEG at
	  * quality 100. The bytes are encrypted before they are written. Errors finish the activity
	  * with code 8 and the message under errKey, but the computed path is returned in every case.
	  */
	 public final String saveScaledImage(Bitmap bitmap, String folderName, String fileName){

			String errKey = StringIndexer._getString("7260");

			String filePath =  getApplicationContext().getFilesDir().getAbsolutePath();

			File imgFolder = new File(filePath, folderName);

			if(!imgFolder.exists()){
				imgFolder.mkdirs();
			}

			String path = imgFolder.getAbsolutePath() + StringIndexer._getString("7261");
			String newImgPath = path + fileName + StringIndexer._getString("7262");

			Bitmap bitmapScaledDown = Bitmap.createScaledBitmap(bitmap, 1712, 1080, true);

			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			bitmapScaledDown.compress(Bitmap.CompressFormat.JPEG, 100, stream);

	        FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(newImgPath);
				byte[] imgData = stream.toByteArray();
				
				// The average-colour string comes from the original bitmap, not the scaled one,
				// and is passed to the encryption along with the Base64 setting.
				imgData = CapturedDataHelper.encryptImage(getAssets(), imgData, getAverageRgb(bitmap), IntegrateHKIDApi.isEnableBase64Encoding());

				fos.write(imgData);
				// The stream is closed here and again in finally. Closing a FileOutputStream a
				// second time has no effect.
				fos.close();

			} catch (SystemErrorException e) {
				Intent intentError = new Intent();
				intentError.putExtra(errKey, e.getError().getCodeAndMessage());
				setResultAndFinish(8, intentError);
			} catch (IOException e) {
				Intent intentError = new Intent();
				intentError.putExtra(errKey, e.getMessage());
				setResultAndFinish(8, intentError);
			}finally{
				try {
					if(fos !=null)
						fos.close();
				} catch (IOException e) {
					Intent intentError2 = new Intent();
					intentError2.putExtra(errKey, e.getMessage());
					setResultAndFinish(8, intentError2);
				}
			}
			return newImgPath;
		 
	 }
	 
	 /**
	  * Serialises the card info, encrypts it with a fixed key and writes it to a fixed file name
	  * in the folder. With isBase64 set, the ciphertext is Base64 encoded without line breaks. Any
	  * failure finishes with code 8, and the file name is returned either way.
	  */
	 public final String saveCardInfo(CardInfo cardInfo, String folderName, boolean isBase64){
		 
		 String errKey = StringIndexer._getString("7263");
		 
		 String filePath =  getApplicationContext().getFilesDir().getAbsolutePath();

		 File imgFolder = new File(filePath, folderName);
		
		 if(!imgFolder.exists()){
	 	 	imgFolder.mkdirs();
		 }
		
		 String path = imgFolder.getAbsolutePath()  ;
		
		 String newFileName = path +  StringIndexer._getString("7264");

    	try {
    		char[] content = cardInfoToChars(cardInfo);
    		
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
    		
    		FileOutputStream fos = null;
    		try {
    			// toBytes is called again for each write, so each call builds a new byte array
    			// from the same chars.
    			byte[] rawByte = toBytes(content);
    			
    			baos.write(Base64.encode(rawByte, Base64.NO_WRAP));
			
				fos = new FileOutputStream(newFileName);
			
				String secretKey = StringIndexer._getString("7265");
			
				if(isBase64){

					fos.write(Base64.encode(CapturedDataHelper.encryptText(getResources().getAssets(), toBytes(content), secretKey), Base64.NO_WRAP));
				
				}else{
								
					fos.write(CapturedDataHelper.encryptText(getResources().getAssets(), toBytes(content), secretKey));
								
				}
			
				fos.close();
    		} catch (SystemErrorException e) {
    			Intent intentError = new Intent();
    			intentError.putExtra(errKey, e.getError().getCodeAndMessage());
    			setResultAndFinish(8, intentError);
    		} finally {
    			// The finally block closes both streams and then blanks the char array with
    			// spaces. The card text is therefore overwritten whether encryption succeeded or
    			// not.
    			baos.close();
    			
    			if (fos != null) {
    				fos.close();
    			}
			
    			// clear sensitive data
    			Arrays.fill(content, ' ');
    		}

		} catch (UnsupportedEncodingException e) {
			
			if(IntegrateHKIDApi.getLoggingMode()){
				e.printStackTrace();
			}
			
			Intent intentError = new Intent();
			intentError.putExtra(errKey, e.getMessage());
			 
			setResultAndFinish(8, intentError);
		} catch (IOException e) {
			
			if(IntegrateHKIDApi.getLoggingMode()){
				e.printStackTrace();
			}
			
			Intent intentError = new Intent();
			intentError.putExtra(errKey, e.getMessage());
			 
			setResultAndFinish(8, intentError);
		}
    	
    	return newFileName;
	 }

	/**
	 * ActivityBootstrap sees each touch first. If it consumes the touch, true is returned and the
	 * normal view dispatch is skipped.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isTouchConsumed = ActivityBootstrap.consumeDispatchTouch(ev);
		if(!isTouchConsumed){
			return super.dispatchTouchEvent(ev);
		}else{
			return isTouchConsumed;
		}
	}

	@Override
	public void onPause(){
		// Each hook runs before the matching super call, in both onPause and onResume.
		ActivityBootstrap.onPauseHook(this);
		super.onPause();
	}
	@Override
	public void onResume(){
		ActivityBootstrap.onResumeHook(this);
		super.onResume();
	}

	/**
	 * Same order as dispatchTouchEvent: the bootstrap may consume the event before the default
	 * handling gets it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isTouchConsumed = ActivityBootstrap.consumeTouch(event);
		if(!isTouchConsumed){
			return super.onTouchEvent(event);
		}else{
			return isTouchConsumed;
		}
	}
}
