package app.passport.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.TextUtils;
import android.util.Log;

import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.telletro.card.CardType;
import com.telletro.card.model.PassportInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.passport.PreviewActivity;
import com.telletro.card.utils.CardPrelimChecks;
import com.telletro.utils.Logger;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.CapturedDataHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import app.preview.PreviewOverlayView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

import kdkj.strings.StringIndexer;
import util.FileHelper2;

/**
* This class represents a thread that processes camera frames during the passport scan
*/

public final class PassportFrameThread extends Thread {
	public final PreviewActivity activity;
	/**
	 * Capacity 1 means at most one frame waits at a time. take() below blocks until a frame or the
	 * stop signal arrives.
	 */
	public final ArrayBlockingQueue frameQueue = new ArrayBlockingQueue<byte[]>(1);
	public int width, height;
	/**
	 * These three streak counters are updated only by checkCardDistance.
	 */
	public int holdStillCount = 0;
	public int largeCount = 0;
	public int smallCount = 0;

	public PassportFrameThread(final PreviewActivity callingActivity) {
		activity = callingActivity;
		final ArrayList<RawDataAttribute> rawInfoAttributeList = new ArrayList<RawDataAttribute>();
	}
	
	/**
	 * Saves the captured passport image and extracted data to the file system.
	 *
	 * This method performs the following operations:
	 * 1. Decodes the captured image from the file path with a sample size chosen from its
	 *    bounds (width above 720 or height above 1280 is scaled down).
	 * 2. Saves the scaled front image to the activity's folder in the app's files directory
	 * 3. Parses the recognized text to extract all passport information fields
	 * 4. Creates and saves a metadata file containing all extracted information
	 * 5. Performs data validation and returns appropriate success/failure responses
	 *
	 * The method handles image encoding (Base64 conditional) and file I/O operations with
	 * error handling and resource cleanup. It also manages the saved instance
	 * for tracking file paths and invalid count for capture attempts.
	 *
	 * @param mrzText the final recognized text from OCR processing
	 */
	public final void saveCapture(final String mrzText) {
		final String ERROR_STR = StringIndexer._getString("6448");

		new Intent();

		final String ft = activity.getApplicationContext().getFilesDir().getAbsolutePath(); 
		final String fc = File.separator;
		final String dk = activity.folderName;
		final String SAVE_FULLIMAGE_PATH = activity.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + 
				activity.folderName + File.separator + StringIndexer._getString("6449");

		final String filename = StringIndexer._getString("6450") + SAVE_FULLIMAGE_PATH;
		Log.e(StringIndexer._getString("6451"), filename);
		Logger.debug(StringIndexer._getString("6452"), mrzText);

		final String img3msg = StringIndexer._getString("6453");
		Bitmap fullBitmap = null;
		try
		{
			// Read the image bounds first to pick a sample size
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in, and no pixel
			// memory is allocated.
			BitmapFactory.decodeFile(SAVE_FULLIMAGE_PATH, options);
			
			final int outWidth = options.outWidth;
			final int outHeight = options.outHeight;
			int inSampleSize = 1;
			
			// Prioritize width scaling to max 720, otherwise use height scaling
			if (outWidth > outHeight && outWidth > 720) { 
				inSampleSize = (int)(outWidth / 720.0f); 
			} else if (outWidth < outHeight && outHeight > 1280) {
				inSampleSize = (int)(outHeight / 1280.0f); 
			}
			if (inSampleSize <= 0) { 
				inSampleSize = 1;
			}
			
			Log.d(StringIndexer._getString("6454"), img3msg + outWidth + StringIndexer._getString("6455") + outHeight + StringIndexer._getString("6456") + inSampleSize);
			
			// Decode with scaling factor to create visual bitmap
			final BitmapFactory.Options options2 =  new BitmapFactory.Options();
			options2.inJustDecodeBounds = false;
			// RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory of the decoded
			// bitmap.
			options2.inPreferredConfig = Bitmap.Config.RGB_565;
			// BitmapFactory uses a power of two for the sample size, so a computed 3 decodes like
			// 2.
			options2.inSampleSize = inSampleSize;
			
			fullBitmap = BitmapFactory.decodeFile(SAVE_FULLIMAGE_PATH, options2);
		} 
		catch (Exception e) {
			if(IntegrateHKIDApi.getLoggingMode()) {
				e.printStackTrace();
			}
		} 
		catch (OutOfMemoryError e) {
			if(IntegrateHKIDApi.getLoggingMode()) {
				e.printStackTrace();
			}
		}

		// Save the front image
		final RawDataAttribute imageDataAttribute = RawDataAttribute.CARD_FRONT;
		final String rawDataType = StringIndexer._getString("6457");
		final File path = new File(
				activity.getApplicationContext().getFilesDir().getAbsolutePath(), 
				activity.folderName);
		if(!path.exists()){
			path.mkdirs();
		}

		final String internalStorage = path.getAbsolutePath() + StringIndexer._getString("6458");
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		FileOutputStream imgFos = null;
		// The output is always 1712x1080, whatever the source aspect ratio.
		final Bitmap scaleBitmap = Bitmap.createScaledBitmap(fullBitmap, 1712, 1080, true);
		// The packed front image uses JPEG quality 100. The copy returned in the result intent
		// uses quality 50 to keep the extra small.
		scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
		try {
			try {
				imgFos = new FileOutputStream(internalStorage);
				imgFos.write(CapturedDataHelper.buildCapturedData(activity.getAssets(), byteArrayOutputStream.toByteArray(), 
						FileHelper2.convertBitmap(fullBitmap), imageDataAttribute.toString(), 
						IntegrateHKIDApi.isEnableBase64Encoding(), rawDataType));
				imgFos.close();
			} catch (SystemErrorException e) {
				final Intent data = new Intent();
				data.putExtra(ERROR_STR, e.getError().getCodeAndMessage());
				activity.finishWithResult(8, data);
			} finally {
				if(imgFos != null) {
					// On success the stream was already closed above. Closing a FileOutputStream a
					// second time has no effect.
					imgFos.close();
				}
			}
		} catch (IOException e) {
			final Intent data = new Intent();
			data.putExtra(ERROR_STR, e.getMessage());
			activity.finishWithResult(8, data);
		}

		activity.savedInstance.addFilePath(internalStorage);
		
		// Convert bitmap to byte array for the result intent
		byte[] bitmapData = null;
		if (fullBitmap != null && !fullBitmap.isRecycled()) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			fullBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
			bitmapData = stream.toByteArray();
		}	
		
		final PassportInfo result = PreviewActivity.parsePassportInfo(activity, mrzText);
		result.setCardType(CardType.CNPASSPORT);
		
		// Extract all passport fields for metadata creation
		final String passportID = result.getPassportID();
		final String chineseName = result.getChineseName();
		final String englishName = result.getEnglishName();
		final String dateOfBirth = result.getDateOfBirth();
		final String sex = result.getSex();
		final String validityDate = result.getValidityDate();
		final String issueDate = result.getIssueDate();
		final String expirationDate = result.getExpirationDate();
		final String placeOfIssue = result.getPlaceOfIssue();
		final String mrz1 = result.getMrz1();
		final String mrz2 = result.getMrz2();
		final String countryCode = result.getCountryCode();
		final String placeOfBirth = result.getPlaceOfBirth();

		// Create the metadata for the passport
		String metaDataPassport = StringIndexer._getString("6459") + passportID + 
	    			   		   StringIndexer._getString("6460") + chineseName + 
	    			   		   StringIndexer._getString("6461") + englishName + 
	    			   		   StringIndexer._getString("6462") + dateOfBirth + 
	    			   		   StringIndexer._getString("6463") + sex +
	    			   		   StringIndexer._getString("6464") + validityDate + 
	    			   		   StringIndexer._getString("6465") + issueDate +
	    			   		   StringIndexer._getString("6466") + expirationDate +
	    			   		   StringIndexer._getString("6467") + placeOfIssue +
	    			   		   StringIndexer._getString("6468") + mrz1 +
	    			   		   StringIndexer._getString("6469") + mrz2 +
	    			   		   StringIndexer._getString("6470") +  countryCode +
    			   	 		   StringIndexer._getString("6471") + placeOfBirth +
    			    		   StringIndexer._getString("6472");
		
		final RawDataAttribute txtDataAttribute = RawDataAttribute.METADATA;
		final String txtDataType = StringIndexer._getString("6473");
		final File filenamePath = new File(
				activity.getApplicationContext().getFilesDir().getAbsolutePath(), 
				activity.folderName);
		if(!filenamePath.exists()){
			filenamePath.mkdirs();
		}
		final String txtFile = filenamePath.getAbsolutePath() + StringIndexer._getString("6474");

		final ByteArrayOutputStream txtByteArrayOutputStream = new ByteArrayOutputStream();
		FileOutputStream metaDataFos = null;
		try {
			try {
				txtByteArrayOutputStream.write(metaDataPassport.getBytes());
				metaDataFos = new FileOutputStream(txtFile);
				metaDataFos.write(CapturedDataHelper.buildCapturedData(activity.getAssets(), txtByteArrayOutputStream.toByteArray(), 
						null, txtDataAttribute.toString(), 
						IntegrateHKIDApi.isEnableBase64Encoding(), 
						txtDataType));
				metaDataFos.close();
			} catch (SystemErrorException e) {
				final Intent data = new Intent();
				data.putExtra(ERROR_STR, e.getError().getCodeAndMessage());
				activity.finishWithResult(8, data);
			} catch (NullPointerException e) {
				final Intent data = new Intent();
				data.putExtra(ERROR_STR, e.getMessage());
				activity.finishWithResult(8, data);
			} finally {
				if(metaDataFos != null) {
					metaDataFos.close();
				}
			}
		} catch (IOException e) {
			final Intent data = new Intent();
			data.putExtra(ERROR_STR, e.getMessage());
			activity.finishWithResult(8, data);
		}

		activity.savedInstance.addFilePath(txtFile);
		
		String toastMessage = StringIndexer._getString("6475");
		final String emptyValue = StringIndexer._getString("6476");
		toastMessage += TextUtils.isEmpty(result.getPassportID()) ? emptyValue : result.getPassportID();
		toastMessage += StringIndexer._getString("6477");
		toastMessage += TextUtils.isEmpty(result.getChineseName()) ? emptyValue : result.getChineseName();
		toastMessage += StringIndexer._getString("6478");
		toastMessage += TextUtils.isEmpty(result.getEnglishName()) ? emptyValue : result.getEnglishName();
		toastMessage += StringIndexer._getString("6479");
		toastMessage += TextUtils.isEmpty(result.getDateOfBirth()) ? emptyValue : result.getDateOfBirth();
		toastMessage += StringIndexer._getString("6480");
		toastMessage += TextUtils.isEmpty(result.getSex()) ? emptyValue : result.getSex();
		toastMessage += StringIndexer._getString("6481");
		toastMessage += TextUtils.isEmpty(result.getValidityDate()) ? emptyValue : result.getValidityDate();
		toastMessage += StringIndexer._getString("6482");
		toastMessage += TextUtils.isEmpty(result.getIssueDate()) ? emptyValue : result.getIssueDate();
		toastMessage += StringIndexer._getString("6483");
		toastMessage += TextUtils.isEmpty(result.getExpirationDate()) ? emptyValue : result.getExpirationDate();
		toastMessage += StringIndexer._getString("6484");
		toastMessage += TextUtils.isEmpty(result.getPlaceOfIssue()) ? emptyValue : result.getPlaceOfIssue();
		toastMessage += StringIndexer._getString("6485");
		toastMessage += TextUtils.isEmpty(result.getMrz1()) ? emptyValue : result.getMrz1();
		toastMessage += StringIndexer._getString("6486");
		toastMessage += TextUtils.isEmpty(result.getMrz2()) ? emptyValue : result.getMrz2();
		toastMessage += StringIndexer._getString("6487");
		toastMessage += TextUtils.isEmpty(result.getCountryCode()) ? emptyValue : result.getCountryCode();
		toastMessage += StringIndexer._getString("6488");
		toastMessage += TextUtils.isEmpty(result.getPlaceOfBirth()) ? emptyValue : result.getPlaceOfBirth();
	
		// The value is 1 when the checker rejects the passport and 0 otherwise. It is added to the
		// invalid count below.
		int newPassportFound = CardPrelimChecks.isInvalidGenericPassport(result) ? 1 : 0;
		
		// Exit if no data was extracted
		if(TextUtils.isEmpty(toastMessage))
		{
			final Intent data = new Intent();
			data.putExtra(ERROR_STR, com.telletro.utils.Error.OCR_FAILED.getCodeAndMessage());
			activity.finishWithResult(8, data);
			
		}
		else
		{
			// Clean up the full image file after OCR processing
			final File fCheck = new File(SAVE_FULLIMAGE_PATH);
			// The full image file is deleted only on this path, after its data has been packed
			// into the saved files.
			if (fCheck.exists())
				fCheck.delete();

			final File fPRevImg = new File(activity.getApplicationContext().getFilesDir().getAbsolutePath() 
					+ File.separator + StringIndexer._getString("6489"));
			if (fPRevImg.exists()) {
				fPRevImg.delete();
			}
			
			// Update invalid count if passport was rejected by checker
			activity.savedInstance.setInvalidCount(activity.savedInstance.getInvalidCount() + newPassportFound);
			// With checking disabled, data is returned even for a rejected passport, but the
			// rejection has already been counted above.
			if (IntegrateHKIDApi.isDisableChecking() == true || newPassportFound == 0) {
				// Return the captured data
				PassportInfo pi=result;
				Intent intent = new Intent();
				// File paths are read from savedInstance before clearInstance runs below.
				ArrayList<String> filePath = activity.savedInstance.getFilePaths();
				intent.putExtra(StringIndexer._getString("6490"), filePath);
				intent.putExtra(StringIndexer._getString("6491"), pi);
				intent.putExtra(StringIndexer._getString("6492"), bitmapData);

				Activity finishActivity = activity;
				activity.savedInstance.clearInstance();
				finishActivity.setResult(Activity.RESULT_OK, intent);
				activity.finish();	
			} else {
				// Checks failed - retry while attempts remain
				if (activity.savedInstance.getInvalidCount() < IntegrateHKIDApi.getMaxCardTotalCaptureCount()) {
					activity.runOnUiThread(new ResultFinishRunnable(PassportFrameThread.this));
				} 
				else {
					// Max attempts reached - return invalid card result
					activity.finishWithResult(3, null);
				}
			}
		}
	} // saveCapture()

	/**
	 * Determines if the detected card is properly aligned within the preview area.
	 * Updates the activity's scan state with the result.
	 *
	 * @param x1 x-coordinate of the top-left guide corner
	 * @param y1 y-coordinate of the top-left guide corner
	 * @param x2 x-coordinate of the bottom-right guide corner
	 * @param y2 y-coordinate of the bottom-right guide corner
	 * @param cc array of four corner coordinates from ICCardUtil.detectBorder()
	 * @return true if card alignment is stable and ready for capture
	 */
	public final boolean isCardAligned(final int x1, final int y1, final int x2,
										  final int y2, final int[] cc) {
		int count = 0;

		// cc holds four (x, y) pairs. Pair 3 is matched to the guide's top-left, pair 0 to
		// top-right, pair 1 to bottom-right and pair 2 to bottom-left. Each axis must be strictly
		// within 120 pixels of the guide corner.
		if(Math.abs(x1 - cc[6]) < 120 && 
			Math.abs(y1 - cc[7]) < 120)
			count++;

		if(Math.abs(x2 - cc[0]) < 120 && 
			Math.abs(y1 - cc[1]) < 120)
			count++;

		if(Math.abs(x2 - cc[2]) < 120 && 
			Math.abs(y2 - cc[3]) < 120)
			count++;

		if(Math.abs(x1 - cc[4]) < 120 && 
			Math.abs(y2 - cc[5]) < 120)
			count++;

		// Require at least 3 corners to be aligned
		if (count > 2) {
	    	activity.scanState++;

	    	// Check if alignment has been stable for threshold number of frames
	    	if (activity.scanState >= 1) {
				return true;
	    	} 
	    }else {
	    	// Any frame with fewer than three matching corners resets scanState, so the alignment
	    	// streak starts again.
	    	activity.scanState = 0;
	    }
		return false;
	} // isCardAligned()

	/**
	 * Validates the distance between guide rectangle and detected card border.
	 * Counts frames over distance thresholds before taking action.
	 *
	 * @param x1 x-coordinate of the top-left guide corner
	 * @param y1 y-coordinate of the top-left guide corner
	 * @param x2 x-coordinate of the bottom-right guide corner
	 * @param y2 y-coordinate of the bottom-right guide corner
	 * @param cc array of four corner coordinates from ICCardUtil.detectBorder()
	 * @return true if the card is within acceptable distance range for capture
	 */
	public final boolean checkCardDistance(final int x1, final int y1, final int x2,
											  final int y2, final int[] cc)

	{		
		float lengthA = Math.abs(cc[0] - cc[2]);
		float lengthB = Math.abs(cc[1] - cc[3]);			
		// This is the length of the edge from corner 0 to corner 1, not an area. Multiplying two
		// adjacent edge lengths approximates the size of the detected quadrilateral.
		double areaA = Math.sqrt(((lengthA * lengthA) + (lengthB * lengthB)));
		// The division is in float, so a vertical edge with lengthA 0 gives infinity and atan
		// returns pi/2 instead of throwing.
		double angleA = (Math.atan(lengthB / lengthA));
		
		lengthA = Math.abs(cc[2] - cc[4]);
		lengthB = Math.abs(cc[3] - cc[5]);			
		double areaB = Math.sqrt(((lengthA * lengthA) + (lengthB * lengthB)));
		double angleB = (Math.atan(lengthB / lengthA));
		
		double calculatedAreaFromDetectedCardMRZZone = (areaA * areaB );
		// For a 600x400 guide, the area is 240000. The next checks treat 192000 to 288000 as in
		// range, and both bounds count as in range.
		double calculatedAreaFromExpectedCardMRZZone = (x2 - x1) * (y2 - y1);

		final String TAG = StringIndexer._getString("6493");
		
		// Compare detected card MRZ zone area with expected area from guide rectangle, with 20% tolerance
		if (calculatedAreaFromDetectedCardMRZZone < calculatedAreaFromExpectedCardMRZZone * 0.8)
		{
			// Card too small
			holdStillCount = 0;
			largeCount = 0;
			smallCount++;
			if (smallCount < 1) return false;
			Log.e(TAG, StringIndexer._getString("6494"));
			return false;
		}
		else if (calculatedAreaFromDetectedCardMRZZone > calculatedAreaFromExpectedCardMRZZone * 1.2) 
		{
			// Card too large
			holdStillCount = 0;
			smallCount = 0;
			largeCount++;
			if (largeCount < 1) return false;
			Log.e(TAG, StringIndexer._getString("6495"));
			return false;
		}
		else if (y1 != cc[1] || y2 != cc[3] )
		{    			
			// Size in range but edges not on the guide - hold still
			smallCount = 0;
			largeCount = 0;
			holdStillCount++;
			if (holdStillCount < 1) return false;
			PreviewActivity.hintText = LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_INSTR_HOLD_STILL);			
			Log.e(TAG, StringIndexer._getString("6497"));
		} else
		{   			
			holdStillCount = 0;
			smallCount = 0;
			largeCount = 0;
			PreviewActivity.hintText = LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_INSTR_TURN_GREEN);			
			Log.e(TAG, StringIndexer._getString("6496"));
    		
			return true;
		}
		
		return true;
	} // checkCardDistance()

	// Main frame processing loop - runs continuously to analyze incoming camera frames
	@Override
	public final void run() {
		try {
			// Main processing loop
			while (true) {
				final byte[] frame = (byte[]) frameQueue.take();
				// A one-byte array is the stop signal. A real NV21 frame is width * height * 3 / 2
				// bytes, so it can never be mistaken for it. The thread then ends without
				// requesting another frame.
				if (frame.length == 1) {						
					return; // Stop flag received
				}
				
				// The preview is shown rotated by 90 degrees, so the guide is computed with width
				// and height swapped. A 1280x720 camera frame gives a guide laid out on a 720x1280
				// preview.
				final int previewWidth = height, previewHeight = width;
				
				final HashMap<String, Float> guideRect = activity.computeGuideRect(previewWidth, previewHeight); 
				final float minx = guideRect.get(StringIndexer._getString("6498")),
                			maxx = guideRect.get(StringIndexer._getString("6499")),
                			miny = guideRect.get(StringIndexer._getString("6500")),
                			maxy = guideRect.get(StringIndexer._getString("6501"));
				
				// Border detection works on the unrotated frame with camera width and height. It
				// returns null when no card is found.
				final int[] cardCorners = ICCardUtil.detectBorder(frame, width, height);
				
                if (cardCorners == null)
                {
    				String validationMessage = LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_INSTR_TURN_GREEN);    			

    				final PreviewOverlayView overlay = activity.previewView.overlay;
    				overlay.detected = false;
    				overlay.message = validationMessage;
    				overlay.postInvalidate();
    			    PreviewActivity.hintText = LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_INSTR_TURN_GREEN);     			    
    			    // UI text is changed through runOnUiThread. postInvalidate on the overlay may
    			    // be called from this worker thread.
    			    activity.runOnUiThread(new HintTextUpdater(activity)); // Update message

    				Logger.debug(StringIndexer._getString("6506"), StringIndexer._getString("6507"));
                }
                else
                {
                	// Rotate the detected corners by 90 degrees into the guide's coordinates
                	for (int i=0; i<4; i++) {
						final int xx = (cardCorners[i * 2]);
						// Each corner (x, y) becomes (height - y, x). With height 720, a corner at
						// (100, 50) moves to (670, 100). Later comparisons with the guide
						// rectangle depend on this mapping.
						cardCorners[i * 2] = height - (cardCorners[i * 2 + 1]);
						cardCorners[i * 2 + 1] = xx;
					}
                	
			    	// Extract coordinates from guide rectangle
					final int x1 = (int)minx, y1 = (int)miny, x2 = (int)maxx, y2 = (int)maxy;
					
					final boolean distanceGreen = checkCardDistance(x1, y1, x2, y2, cardCorners);
    	    		// See if the corners match
					final boolean cardGreen = isCardAligned(x1, y1, x2, y2, cardCorners);    				
				    
    			    activity.runOnUiThread(new HintTextUpdater(activity)); // Update message
    			    final PreviewOverlayView overlay = activity.previewView.overlay;
    			    overlay.detected = cardGreen;
    			    overlay.message = PreviewActivity.hintText;
    			    overlay.postInvalidate();
    			    
    			    // Perform scanning and validation if appropriate conditions are met
					final boolean isReadyToScan = cardGreen && activity.isProcessing;
    			    
    			    if (isReadyToScan && distanceGreen) 
    			    {
						final String decodeInfo = ICCardUtil.recognizeCardYUV(frame, width, height, activity.scanMode);
						Logger.debug(StringIndexer._getString("6502"), StringIndexer._getString("6503") + decodeInfo);
						final String TAG = StringIndexer._getString("6504");
						
    			        if (decodeInfo != null && PreviewActivity.isValidRecognition(activity, decodeInfo))
    			        {
		    		    	final String message = LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_CAPTURE_SUCCESS);

    			        	activity.previewView.overlay.message = message;
    			        	PreviewActivity.hintText = LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_CAPTURE_SUCCESS); 
    			        	LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_CAPTURE_SUCCESS);    			        	
    			        	final PreviewOverlayView successOverlay = activity.previewView.overlay;
    			        	successOverlay.captureSucceeded = true;
    			        	successOverlay.postInvalidate();
							activity.runOnUiThread(new HintTextUpdater(activity));
    			            
    			            // The preview is stopped before saving, so no new frames arrive during
    			            // capture. On success the thread returns below. If saving throws, the
    			            // loop falls through to startPreview and keeps scanning.
    			            activity.camera.stopPreview();    			            
    			                			            
							try {
								Logger.debug(TAG, decodeInfo);
	    			        
								// The tone generator is created once and kept on the activity, so
								// later captures reuse it.
								if (activity.toneGenerator == null)
									activity.toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
								activity.toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP); 
	    			        	
								// Preview callback for saving images
								final YuvImage image = new YuvImage(frame, ImageFormat.NV21, width, height, null); 
								final ByteArrayOutputStream out = new ByteArrayOutputStream();
								image.compressToJpeg(new Rect(0, 0, width, height), 100, out);
								final byte[] rawImage = out.toByteArray();
								
								final Bitmap bitmap;
								if (rawImage.length != 0) {
									bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
								} 
								else {
									bitmap = null;
								}					
								
								activity.saveBitmap(bitmap);
							
								// Save the image and extracted information
								saveCapture(decodeInfo); 
								return;
								
							} catch (Exception e) {
								if(IntegrateHKIDApi.getLoggingMode()) {
									e.printStackTrace();
								}
							}

							
    			        } else {
    			        	Log.d(TAG, StringIndexer._getString("6505"));
    			        }
    			        
    					activity.camera.startPreview();
    			    }
                }
				// Request next frame
				if (activity.camera != null) {
					// A one-shot callback delivers only one frame, so it has to be re-armed after
					// every processed frame. Otherwise no further frames reach the queue.
					activity.camera.setOneShotPreviewCallback(activity);
				}
				
			} // while(true)
		} catch (Exception e) {
			if(IntegrateHKIDApi.getLoggingMode()) {
				e.printStackTrace();
			}
		}
	} // run()
} // PassportFrameThread
