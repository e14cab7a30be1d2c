/*
 * Supplies the English text for the identity-capture flow's voice-over prompts and on-screen
 * labels, looked up by StringKey. The constructor fills a static map shared by every instance,
 * unless HkidCaptureApi reports that checking is skipped, in which case the map is left as it is.
 * setStrings swaps the whole map, so whether it runs before or after construction decides which
 * entries lookups see. getAdaptedDisplay first consults a static override map keyed by key and
 * context, then falls back to the shared map, and getName tags the source as "en".
 */
package app.ekyc.support;

import com.telletro.ekyc.i18n.StringKey;
import ekyc.hkid.HkidCaptureApi;
import i18n.AdaptedStringSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements AdaptedStringSource for StringKey so it can sit in StringProviders' list beside the
 * other language sources; all state is static, so separate instances read and write the same two
 * maps.
 */
public class EnglishStrings implements AdaptedStringSource<StringKey> {
    /**
     * Shared by all instances and replaced wholesale by setStrings; being a HashMap, get returns
     * null for a key that was never put, and putting the same key twice keeps only the last value.
     */
    private static Map<StringKey, String> strings = new HashMap<StringKey, String>();
	/**
	 * Keyed by the composite string built in getAdaptedDisplay, for example "UI_BTN_YES|review",
	 * with the final display text as the value; entries here win over the plain map for that key
	 * and context only.
	 */
	private static Map<String, String> overrides = new HashMap<String, String>();

    /**
     * Replaces the reference rather than copying entries: the caller keeps sharing the map it
     * passed, entries the constructor put into the earlier map stop being visible, and a later
     * constructor call writes its defaults into the new map, overwriting any values there for the
     * same keys.
     */
    public static void setStrings(Map<StringKey, String> newStrings) {
        strings = newStrings;
    }

    /**
     * Each construction re-puts every default below, so building another instance resets any of
     * these keys that a caller changed in the current map back to this English text.
     */
    public EnglishStrings() {
        // When skip-checking is on, nothing is added, and lookups return only what the current map
        // already holds, or null for a key that is absent.
        if (HkidCaptureApi.isSkipChecking()) return;

        // Voice-over prompts are split across lettered keys A, B, C and so on, each holding one
        // spoken fragment of a longer message, so rewording a prompt may mean moving text between
        // letters.
        strings.put(StringKey.VOICE_OVER_START_A, "Voice over guide is available in first part of the application");
        strings.put(StringKey.VOICE_OVER_START_B, "please get ready for Hong Kong ID Card ");
        strings.put(StringKey.VOICE_OVER_START_C, "and selfie capturing");
        strings.put(StringKey.VOICE_OVER_START_D, "Now capture the front side of your Hong Kong ID Card");
        strings.put(StringKey.VOICE_OVER_CARD_TYPE, "Now select the Hong Kong ID card type that you will provide");
        // The 2003-card intro announces three shootings, matching the three 2003 review pager
        // labels and the third capture named by VOICE_OVER_LAST_CAPTURE; changing the count means
        // changing all of these together.
        strings.put(StringKey.VOICE_OVER_INTRO_A, "Get your 2003 version Hong Kong ID card ready for 3 shootings");
        strings.put(StringKey.VOICE_OVER_INTRO_B, "Ensure that adequate lighting is available");
        strings.put(StringKey.VOICE_OVER_INTRO_C, "and no shadow or glare is cast over the HKID");
        strings.put(StringKey.VOICE_OVER_INTRO_D, "");
        strings.put(StringKey.VOICE_OVER_INTRO_E, "");

		// The 2018-card set covers front and back faces and mentions the flash, which lines up
		// with UI_CARD_FLASH_ALERT and the flashlight instruction further down.
		strings.put(StringKey.VOICE_OVER_INTRO_2018_A, "Get your 2018 version Hong Kong ID card ready for shootings");
		strings.put(StringKey.VOICE_OVER_INTRO_2018_B, "Both front and back face of the ID card will be captured");
		strings.put(StringKey.VOICE_OVER_INTRO_2018_C, "Your flash light will be used");
		strings.put(StringKey.VOICE_OVER_INTRO_2018_D, "Ensure that adequate lighting is available and no shadow or glare is cast over the HKID");
		strings.put(StringKey.VOICE_OVER_INTRO_2018_E, "");
		strings.put(StringKey.VOICE_OVER_INTRO_2018_F, "");

		strings.put(StringKey.VOICE_OVER_FIRST_CAPTURE, "First capture successful");
        strings.put(StringKey.VOICE_OVER_SECOND_CAPTURE, "Second capture successful");
        strings.put(StringKey.VOICE_OVER_LAST_CAPTURE, "Well done Third one is captured successfully");
        strings.put(StringKey.VOICE_OVER_INTRO_2_A, "We will help you take Selfies now");
        strings.put(StringKey.VOICE_OVER_INTRO_2_B, "Do follow instruction to blink your eyes twice");
        strings.put(StringKey.VOICE_OVER_INTRO_2_C, "");
        strings.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "Move your eyes into the circles");
        strings.put(StringKey.VOICE_OVER_LIVENESS_BLINK, "Please blink");
        strings.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "Blink again");
        strings.put(StringKey.VOICE_OVER_PROCESS_DONE_A, "It\u2019s the end of Part 1");
        strings.put(StringKey.VOICE_OVER_PROCESS_DONE_B, "Please fill in the remaining fields");
        strings.put(StringKey.VOICE_OVER_PROCESS_DONE_C, "just takes few more minutes to complete the application.");
        strings.put(StringKey.VOICE_OVER_PROCESS_DONE_D, "");
        strings.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_A, "Capture successful");
        strings.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_B, "Please review and confirm the ID card snapped in 3 angles");

		strings.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_2018_A, "Capture successful");
        strings.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_2018_B, "Please review captured selfie image");


		strings.put(StringKey.VOICE_OVER_DETECT_REFLECTION, "Glare is detected!");
		strings.put(StringKey.VOICE_OVER_DETECT_SHADOW, "Shadow is detected!");
				
        strings.put(StringKey.UI_MAIN_HEADER, "Identity Verification");
        strings.put(StringKey.UI_BTN_PROCEED, "PROCEED");
		strings.put(StringKey.UI_BTN_BACK, "Cancel");
        strings.put(StringKey.UI_BTN_NEXT, "NEXT");
        strings.put(StringKey.UI_BTN_START_CAPTURING, "START CAPTURING");
        strings.put(StringKey.UI_BTN_OK_GOT_IT, "OK, GOT IT");
        strings.put(StringKey.UI_BTN_YES, "YES");
        strings.put(StringKey.UI_BTN_NO, "NO");
        strings.put(StringKey.UI_BTN_RECAPTURE, "Recapture HKID");
        strings.put(StringKey.UI_BTN_REVIEW_OK, "OK, NEXT");
        
        // Embedded \r\n sequences set where the on-screen text breaks, so rewording a label
        // usually means moving these breaks as well.
        strings.put(StringKey.UI_VO_START_PAGE_INSTR, "Voice Over Guide is available to assist you\r\n with the Identity Verification process");
        strings.put(StringKey.UI_VO_START_PAGE_GUIDE, "Use Voice Over Guide"); 
        strings.put(StringKey.UI_VO_START_PAGE_VO_OPTION, "Voice Over Language"); 
        strings.put(StringKey.UI_VO_START_PAGE_ENGLISH, "English");
        strings.put(StringKey.UI_VO_START_PAGE_CANTONESE, "Cantonese");
        strings.put(StringKey.UI_VO_START_PAGE_MANDARIN, "Mandarin");
        
        strings.put(StringKey.UI_CARD_TYPE_HEADER, "Capture HKID"); 
        strings.put(StringKey.UI_CARD_TYPE_INSTR, "Select the HKID version you are providing"); 
        strings.put(StringKey.UI_CARD_TYPE_2003, "2003 version");
        strings.put(StringKey.UI_CARD_TYPE_2018, "2018 version");
        
        strings.put(StringKey.UI_CARD_2003_HEADER, "Capture HKID\r\n(2003 version)"); 
        strings.put(StringKey.UI_CARD_2003_INSTR, "Adjust your camera until all the edges of your\r\nHKID touch the frame. We will capture your\r\nHKID in 3 different angles."); 
        // Unlike most entries, this text carries HTML tags (<i>, <br>), so it displays as intended
        // only where the text is parsed as HTML; the same holds for the review instruction and
        // guideline link below.
        strings.put(StringKey.UI_CARD_2003_INSTR_2, "<i>Ensure that adequate lighting is available and<br>no shadow/glare is cast over the HKID.</i>"); 

		strings.put(StringKey.UI_CARD_2018_HEADER, "Capture HKID\r\n(2018 version)"); 
        strings.put(StringKey.UI_CARD_2018_INSTR, "Adjust your camera until all the edges of your\r\n HKID touch the frame. We will capture both\r\nthe front and back faces."); 
        strings.put(StringKey.UI_CARD_2018_INSTR_2, "<i>Ensure that adequate lighting is available and<br>no shadow/glare is cast over the HKID.</i>");
        	
        strings.put(StringKey.UI_FLIP_PAGE_HEADER, "Flip your HKID"); 
        strings.put(StringKey.UI_FLIP_PAGE_INSTR, "We will be capturing the back face."); 
        
        strings.put(StringKey.UI_REVIEW_HEADER, "Review captured HKID"); 
        strings.put(StringKey.UI_REVIEW_INSTR, "<b>To facilitate your application process,</b> please\r\nreview captured images below to ensure the\r\ndetails on your HKID are not out of focus or \r\nblocked by glare / shadow.");
        // The font tag colours only the link phrase; because the markup lives inside the string,
        // each language source needs the same tag to keep the look consistent.
        strings.put(StringKey.UI_REVIEW_GUILDLINE, "Need help? <font color='#0091EA'>View Image Quality Guideline</font>"); 
        // Pager labels for the 2003 card count three images, while those for the 2018 card name
        // its two faces, mirroring how many captures each card version takes.
        strings.put(StringKey.UI_REVIEW_2003_PAGER_1, "Image 1 of 3"); 
        strings.put(StringKey.UI_REVIEW_2003_PAGER_2, "Image 2 of 3"); 
        strings.put(StringKey.UI_REVIEW_2003_PAGER_3, "Image 3 of 3"); 
        strings.put(StringKey.UI_REVIEW_2018_PAGER_1, "Front Face"); 
        strings.put(StringKey.UI_REVIEW_2018_PAGER_2, "Back Face"); 
        
        strings.put(StringKey.UI_GUIDELINE_HEADER, "Image Quality Guidelines");
        strings.put(StringKey.UI_GUIDELINE_GOOD_EXAMPLE, "Example of a good quality HKID image"); 
        strings.put(StringKey.UI_GUIDELINE_SHARP_CLEAR, "Text is sharp and clear"); 
        strings.put(StringKey.UI_GUIDELINE_NO_GLARE_SHADOW, "No glare or shadow blocking"); 
        strings.put(StringKey.UI_GUIDELINE_BAD_EXAMPLE, "Example of images requiring a recapture"); 
        strings.put(StringKey.UI_GUIDELINE_BLUR, "Text is blur"); 
        strings.put(StringKey.UI_GUIDELINE_LIGHT_REFLECTION, "Light reflection blocking details");
        strings.put(StringKey.UI_GUIDELINE_SHADOW, "Shadow blocking details"); 
        
        strings.put(StringKey.UI_LIVENESS_PAGE_HEADER, "Live Selfie");
        strings.put(StringKey.UI_LIVENESS_PAGE_INSTR, "Hold the camera at eye level and position\r\nyour face in the frame.");
		strings.put(StringKey.UI_LIVENESS_PAGE_INSTR_1, "Align your eyes with the white circle shown\r\non the screen. Blink when instruction occurs.");
		strings.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES_HEADER, "Liveness");
		strings.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES_HEADER_B, "demo");



        strings.put(StringKey.UI_LIVENESS_START_PAGE_TITLE, "Next, Selfie capture.");
        strings.put(StringKey.UI_LIVENESS_START_PAGE_TOOLDAR, "HKID capture successful.");
        strings.put(StringKey.UI_LIVENESS_START_PAGE_CONTANT, "Use your smartphone camera to capture a selfie. Adjust until your eyes are within the green circles. Follow the instructions.");
        strings.put(StringKey.UI_LIVENESS_REVIEW_CONTENT, "Selfie capture successful. Are you happy with it?");


		// Each card type gets its own pager, header, hold and success keys even where the English
		// text is identical, so one type's wording can change without touching the others.
		strings.put(StringKey.UI_COMMON_SCANCARD_PAGER_1, "Step 1 of 2");
		strings.put(StringKey.UI_COMMON_SCANCARD_PAGER_2, "Step 2 of 2");
		strings.put(StringKey.UI_EEP_PAGER_1, "Step 1 of 2");
		strings.put(StringKey.UI_EEP_PAGER_2, "Step 2 of 2");
		strings.put(StringKey.UI_CNID_PAGER_1, "Step 1 of 2");
		strings.put(StringKey.UI_CNID_PAGER_2, "Step 2 of 2");
		strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_03, "Front Face of HKID");
		strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_18, "Front Face of HKID");
		strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP, "Front Face of EEP card");
		strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP_BACK, "Back Face of EEP card");
		strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID, "Front Face of PRC ID card");
		strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID_BACK, "Back Face of PRC ID card");
		// These capture instructions break lines with a bare \n rather than the \r\n used by the
		// earlier headers and instructions.
		strings.put(StringKey.UI_CARD_INSTR_TURN_GREEN, "Place your HKID in the frame and adjust\nyour camera until the frame turns green.");
		strings.put(StringKey.UI_EEP_INSTR_TURN_GREEN, "Place your EEP card in the frame and adjust\nyour camera until the frame turns green.");
		strings.put(StringKey.UI_CNID_INSTR_TURN_GREEN, "Place your PRC ID in the frame and adjust\nyour camera until the frame turns green.");
		strings.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "Place your HKID in the frame and place the\nflashlight of your mobile inside the red frame");
		strings.put(StringKey.UI_CARD_INSTR_HOLD, "Hold still until the frame turns green");
		strings.put(StringKey.UI_EEP_INSTR_HOLD, "Hold still until the frame turns green");
		strings.put(StringKey.UI_CNID_INSTR_HOLD, "Hold still until the frame turns green");
		strings.put(StringKey.UI_CARD_FLASH_ALERT, "Flashlight is turned on automatically!");
		strings.put(StringKey.UI_CARD_CAPTURE_SUCCESS, "Front Face successfully captured!");
		strings.put(StringKey.UI_EEP_CAPTURE_SUCCESS, "Front Face successfully captured!");
		strings.put(StringKey.UI_EEP_CAPTURE_SUCCESS_BACK, "Back Face successfully captured!");
		strings.put(StringKey.UI_CNID_CAPTURE_SUCCESS, "Front Face successfully captured!");
		strings.put(StringKey.UI_CNID_CAPTURE_SUCCESS_BACK, "Back Face successfully captured!");
		strings.put(StringKey.UI_EEP_FLIP_PAGE_TITLE, "Exit & Entry Permit (EEP)");
		strings.put(StringKey.UI_EEP_FLIP_PAGE_HEADER, "Next, capture the back face of your EEP card");
		strings.put(StringKey.UI_EEP_FLIP_PAGE_INSTR, "Please turn over your EEP card to capture the back face.");
		strings.put(StringKey.UI_EEP_FLIP_PAGE_POINT_1, "1");
		strings.put(StringKey.UI_EEP_FLIP_PAGE_CONFIRM, "Continue");
		strings.put(StringKey.UI_CNID_FLIP_PAGE_TITLE, "PRC ID");
		strings.put(StringKey.UI_CNID_FLIP_PAGE_HEADER, "Next, capture the back face of your PRC ID card. Please note that the back side text includes the cardholder's name, gender, ethnic group, date of birth, the photo e.t.c..");
		strings.put(StringKey.UI_CNID_FLIP_PAGE_INSTR, "Please turn over your PRC ID card to capture the back face.");
		strings.put(StringKey.UI_CNID_FLIP_PAGE_POINT_1, "1");
		strings.put(StringKey.UI_CNID_FLIP_PAGE_CONFIRM, "Continue");
		strings.put(StringKey.UI_NFC_LANDING_TITLE, "EEP Card Validation");
		strings.put(StringKey.UI_NFC_LANDING_HEADER, "Next, EEP Card validation");
		strings.put(StringKey.UI_NFC_LANDING_INSTR, "Please place your EEP card close to the NFC area on your device for validation.");
		strings.put(StringKey.UI_NFC_LANDING_POINT_1, "1");
		strings.put(StringKey.UI_NFC_LANDING_BTN_START, "Start");
		strings.put(StringKey.UI_NFC_START_TITLE, "NFC Validation");
		strings.put(StringKey.UI_NFC_START_INSTR, "Please place your EEP card close to the NFC area on your device for validation.");
		strings.put(StringKey.UI_NFC_LOADING_TITLE, "NFC Validation");
		strings.put(StringKey.UI_NFC_LOADING_INSTR, "Please wait while we are reading your EEP Card.");
		strings.put(StringKey.UI_NFC_INVALID_TITLE, "NFC Validation has not completed");
		strings.put(StringKey.UI_NFC_INVALID_INSTR, "EEP Card Validation has not completed.");
		strings.put(StringKey.UI_NFC_INVALID_CONFIRM, "OK");
		strings.put(StringKey.UI_NFC_TIMEOUT_TITLE, "NFC validation timeout");
		strings.put(StringKey.UI_NFC_TIMEOUT_INSTR, "There is a session timeout error during NFC validation. Please try again.");
		strings.put(StringKey.UI_NFC_TIMEOUT_BTN, "Validate again");
		strings.put(StringKey.UI_NFC_ATTACH_MAX_RETRY_TITLE, "Something went wrong");
		strings.put(StringKey.UI_NFC_ATTACH_MAX_RETRY_INSTR, "Please try again");
		strings.put(StringKey.UI_NFC_ATTACH_MAX_RETRY_BTN, "Recapture");
		strings.put(StringKey.UI_REVIEW_EEP_TITLE, "EEP Card information review");
		strings.put(StringKey.UI_REVIEW_EEP_HEADER, "Confirm your EEP Card Details");
		strings.put(StringKey.UI_REVIEW_EEP_CARDNUM_LABEL, "EEP Card no.");
		strings.put(StringKey.UI_REVIEW_EEP_NAME_LABEL, "Chinese Name");
		// Date labels state the DD/MM/YYYY order inside the text itself, so a change to the
		// expected date format also means changing these labels in every language source.
		strings.put(StringKey.UI_REVIEW_EEP_DOB_LABEL, "Date of birth (DD/MM/YYYY)");
		strings.put(StringKey.UI_REVIEW_EEP_DOB_WARNING, "Please input a valid date");
		strings.put(StringKey.UI_REVIEW_EEP_GENDER_LABEL, "Gender");
		strings.put(StringKey.UI_REVIEW_EEP_TOV_LABEL, "Terms of Validity (DD/MM/YYYY)");
		strings.put(StringKey.UI_REVIEW_EEP_MRZ_LABEL, "Machine-Readable Zone (MRZ)");
		strings.put(StringKey.UI_REVIEW_EEP_EXP_WARNING, "Please input a valid date.");
		strings.put(StringKey.UI_REVIEW_EEP_RECAP_BTN, "Recapture EEP Card");
		strings.put(StringKey.UI_REVIEW_EEP_NEXT_BTN, "Next");
		strings.put(StringKey.UI_REVIEW_CNID_TITLE, "PRC ID Card information review");
		strings.put(StringKey.UI_REVIEW_CNID_HEADER, "Please confirm your PRC ID Card information");
		strings.put(StringKey.UI_REVIEW_CNID_TOV_LABEL, "Terms of Validaity (DD/MM/YYYY)");
		strings.put(StringKey.UI_REVIEW_CNID_NAME_LABEL, "Chinese Name");
		strings.put(StringKey.UI_REVIEW_CNID_ID_LABEL, "PRC ID Card No.");
		strings.put(StringKey.UI_REVIEW_CNID_DOB_LABEL, "Date of birth (DD/MM/YYYY)");
		strings.put(StringKey.UI_REVIEW_CNID_GENDER_LABEL, "Gender");
		strings.put(StringKey.UI_REVIEW_CNID_RECAP_BTN, "Recapture PRC ID Card");
		strings.put(StringKey.UI_REVIEW_CNID_NEXT_BTN, "Next");
		strings.put(StringKey.UI_CARD_BACKGROUND_TOO_DARK, "Background too dark");
		strings.put(StringKey.UI_DIALOG_DIRECT_LIGHT, "Glare detected");
		strings.put(StringKey.UI_DIALOG_DRIGHTER_AREA, "Shadow detected");
		strings.put(StringKey.UI_DIALOG_DRIGHTER_TOODARK, "Environment too dark");
		strings.put(StringKey.UI_DIALOG_POOR_LIGHTING_CONDITION, "Poor lighting condition");
		strings.put(StringKey.UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI, "Slightly tilt card to move\nspotlight into the red rectangle");
		strings.put(StringKey.UI_EEPCNID_WARNING_GLARE, "Glare detected");
		strings.put(StringKey.UI_EEPCNID_WARNING_SHADOW, "Shadow detected");
		strings.put(StringKey.UI_EEPCNID_WARNING_ENV_TOO_DARK, "Environment too dark");
		strings.put(StringKey.UI_INVALID_PAGE_HEADER, "Invalid ID");
		strings.put(StringKey.UI_INVALID_ID_CONTENT, "You have presented an invalid HKID. Please present a valid HKID to proceed.");
		strings.put(StringKey.UI_CARD_TRYAGAIN_BTN, "Recapture Card");

		strings.put(StringKey.UI_INVALID_PAGE_EEP_HEADER, "Invalid Card");
		strings.put(StringKey.UI_INVALID_PAGE_EEP_INSTR, "You have presented an invalid EEP. Please present a valid EEP to proceed.");
		strings.put(StringKey.UI_INVALID_PAGE_EEP_BTN, "Recapture Card");
		strings.put(StringKey.UI_INVALID_PAGE_CNID_HEADER, "Invalid Card");
		strings.put(StringKey.UI_INVALID_PAGE_CNID_INSTR, "You have presented an invalid PRC ID. Please present a valid PRC ID to proceed.");
		strings.put(StringKey.UI_INVALID_PAGE_CNID_BTN, "Recapture Card");

		strings.put(StringKey.UI_LIVENESS_CAPTURE_HEADER, "Identity Verification");
		strings.put(StringKey.UI_LIVENESS_CAPTURE_MASK_HEADER, "Lift your phone camera to eye level.");
		strings.put(StringKey.UI_LIVENESS_CAPTURE_INSTR, "Hold the camera at eye level and\nposition your face in the frame");
		strings.put(StringKey.UI_LIVENESS_CAPTURE_BLINK, "Please blink.");
		strings.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_COUNT, "Please blink again after the countdown");
		strings.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_AGAIN, "Please blink again.");
		strings.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "Success !");
		strings.put(StringKey.UI_LIVENESS_BLINK_EARLIER, "You blinked too early");
		strings.put(StringKey.UI_LIVENESS_BLINK_SLOWER, "You blinked too late");
		strings.put(StringKey.UI_LIVENESS_TRY_AGAIN, "Please try again");
		strings.put(StringKey.UI_LIVENESS_INVALID_BTN, "OK");
		// Cancel-confirmation texts close the table; UI_BTN_CANCEL and UI_BTN_BACK both read
		// "Cancel" but stay distinct keys and can diverge.
		strings.put(StringKey.UI_CANCEL_PAGE_INSTR, "Do you want to cancel the application? Your current progress will be lost.");
		strings.put(StringKey.UI_BTN_CONFIRM, "Confirm");
		strings.put(StringKey.UI_BTN_CANCEL, "Cancel");
	}

    // An override registered under "key|context" takes precedence over the plain string.
    @Override
    public String getAdaptedDisplay(StringKey key, String context) {
		// The composite key joins the key's toString() and the context with a pipe, for example
		// UI_BTN_NEXT with context "eep" gives "UI_BTN_NEXT|eep"; a null context becomes the text
		// "null" through string concatenation.
		String compositeKey = key.toString() + "|" + context;
		// Checking containsKey before get lets an override whose stored value is null still win
		// over the plain string, while a context with no override falls through.
		if (overrides.containsKey(compositeKey)) {
			return overrides.get(compositeKey);
		} else {
			// Falls back to the shared map whatever the context was, returning null when the key
			// was never put, for example after a skipped constructor or after setStrings installed
			// a map lacking it.
			return strings.get(key);
		}
    }

    @Override
    public String getName() {
        // Fixed language tag naming this source; it is the same for every instance and does not
        // depend on the map contents.
        return "en";
    }
}
