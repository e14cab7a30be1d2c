/*
 * Builds the English text table for an identity-card and liveness capture flow and hands it to
 * EnglishStrings in one call. The constructor fills a map from StringKey to display text, grouped
 * by screen: card scanning for HKID, EEP and PRC ID cards, the flip-to-back-face pages, the review
 * forms, lighting warnings, invalid-card pages, blink liveness checks and the cancel dialog.
 * Nothing is read back here; constructing the object is what publishes the strings.
 */
package app.ekyc.text;

import app.ekyc.support.EnglishStrings;

import com.telletro.ekyc.i18n.StringKey;

import java.util.HashMap;
import java.util.Map;

public class KycStringsLoader {
    /**
     * All work happens in the constructor, so each new KycStringsLoader builds a fresh map and
     * passes that new map to EnglishStrings.setStrings.
     */
    public KycStringsLoader() {
        // This is a raw HashMap, so it keeps no entry order, and a key put twice keeps only the
        // last text given.
        Map<StringKey, String> strings = new HashMap();
        // HKID front-face scan screen: header, step pager, and the framing, hold-still and
        // flashlight prompts.
        strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_03, "Front Face of HKID)");
        strings.put(StringKey.UI_COMMON_SCANCARD_PAGER_1, "Step 1 of 2");
        strings.put(StringKey.UI_CARD_INSTR_TURN_GREEN, "Place your HKID in the frame and adjust\nyour camera until the frame turns green.");
        strings.put(StringKey.UI_CARD_INSTR_HOLD, "Hold still until the frame turns green");
        strings.put(StringKey.UI_CARD_FLASH_ALERT, "Flashlight is turned on automatically!");
        // Step two of the HKID scan asks for the phone flashlight inside a red frame, which pairs
        // with the automatic-flashlight alert above.
        strings.put(StringKey.UI_COMMON_SCANCARD_PAGER_2, "Step 2 of 2");
        strings.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "Place your HKID in the frame and\nplace the flashlight of your mobile inside the red frame");
        strings.put(StringKey.UI_CARD_CAPTURE_SUCCESS, "Front Face successfully captured!");
        strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_18, "Front Face of HKID");
        // EEP and PRC ID scans have two steps each, one per card face, so they get both front and
        // back headers.
        strings.put(StringKey.UI_EEP_PAGER_1, "Step 1 of 2");
        strings.put(StringKey.UI_EEP_PAGER_2, "Step 2 of 2");
        strings.put(StringKey.UI_CNID_PAGER_1, "Step 1 of 2");
        strings.put(StringKey.UI_CNID_PAGER_2, "Step 2 of 2");
        strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP, "Front Face of EEP card");
        strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP_BACK, "Back Face of EEP card");
        strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID, "Front Face of PRC ID card");
        strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID_BACK, "Back Face of PRC ID card");
        // Each of these prompts contains an embedded newline that splits it into two lines of
        // text.
        strings.put(StringKey.UI_EEP_INSTR_TURN_GREEN, "Place your EEP card in the frame and adjust\nyour camera until the frame turns green.");
        strings.put(StringKey.UI_CNID_INSTR_TURN_GREEN, "Place your PRC ID in the frame and adjust\nyour camera until the frame turns green.");
        // These keys were put above with the same text. The HashMap replaces the earlier entry, so
        // the final table holds one identical value for each key.
        strings.put(StringKey.UI_CARD_INSTR_HOLD, "Hold still until the frame turns green");
        strings.put(StringKey.UI_EEP_INSTR_HOLD, "Hold still until the frame turns green");
        strings.put(StringKey.UI_CNID_INSTR_HOLD, "Hold still until the frame turns green");
        strings.put(StringKey.UI_CARD_FLASH_ALERT, "Flashlight is turned on automatically!");
        strings.put(StringKey.UI_CARD_CAPTURE_SUCCESS, "Front Face successfully captured!");
        // Success messages cover both faces of EEP and PRC ID cards, while HKID has only a
        // front-face message here.
        strings.put(StringKey.UI_EEP_CAPTURE_SUCCESS, "Front Face successfully captured!");
        strings.put(StringKey.UI_EEP_CAPTURE_SUCCESS_BACK, "Back Face successfully captured!");
        strings.put(StringKey.UI_CNID_CAPTURE_SUCCESS, "Front Face successfully captured!");
        strings.put(StringKey.UI_CNID_CAPTURE_SUCCESS_BACK, "Back Face successfully captured!");
        // Pages shown between the two captures of EEP and PRC ID cards ask the user to turn the
        // card over before the back face is scanned.
        strings.put(StringKey.UI_EEP_FLIP_PAGE_TITLE, "Exit & Entry Permit (EEP)");
        strings.put(StringKey.UI_EEP_FLIP_PAGE_HEADER, "Next, capture the back face of your EEP card");
        strings.put(StringKey.UI_EEP_FLIP_PAGE_INSTR, "Please turn over your EEP card to capture the back face.");
        strings.put(StringKey.UI_EEP_FLIP_PAGE_POINT_1, "1");
        strings.put(StringKey.UI_EEP_FLIP_PAGE_CONFIRM, "Continue");
        strings.put(StringKey.UI_CNID_FLIP_PAGE_TITLE, "PRC ID");
        strings.put(StringKey.UI_CNID_FLIP_PAGE_HEADER, "Next, capture the back face of your PRC ID card");
        strings.put(StringKey.UI_CNID_FLIP_PAGE_INSTR, "Please turn over your PRC ID card to capture the back face.");
        strings.put(StringKey.UI_CNID_FLIP_PAGE_POINT_1, "1");
        strings.put(StringKey.UI_CNID_FLIP_PAGE_CONFIRM, "Continue");
        // EEP review form labels for the fields read from the card. Date labels state the
        // DD/MM/YYYY format, and two warnings cover invalid birth and expiry dates.
        strings.put(StringKey.UI_REVIEW_EEP_TITLE, "EEP Card information review");
        strings.put(StringKey.UI_REVIEW_EEP_HEADER, "Confirm your EEP Card Details");
        strings.put(StringKey.UI_REVIEW_EEP_CARDNUM_LABEL, "EEP card no.");
        strings.put(StringKey.UI_REVIEW_EEP_NAME_LABEL, "Chinese Name");
        strings.put(StringKey.UI_REVIEW_EEP_DOB_LABEL, "Date of birth (DD/MM/YYYY)");
        strings.put(StringKey.UI_REVIEW_EEP_GENDER_LABEL, "Gender");
        strings.put(StringKey.UI_REVIEW_EEP_TOV_LABEL, "Terms of Validity (DD/MM/YYYY)");
        strings.put(StringKey.UI_REVIEW_EEP_MRZ_LABEL, "Machine-Readable Zone (MRZ)");
        strings.put(StringKey.UI_REVIEW_EEP_DOB_WARNING, "Please input a valid date");
        strings.put(StringKey.UI_REVIEW_EEP_EXP_WARNING, "Please input a valid date.");
        strings.put(StringKey.UI_REVIEW_EEP_RECAP_BTN, "Recapture EEP Card");
        strings.put(StringKey.UI_REVIEW_EEP_NEXT_BTN, "Next");
        // The PRC ID review form mirrors the EEP one, but this table gives it no MRZ label and no
        // date warnings.
        strings.put(StringKey.UI_REVIEW_CNID_TITLE, "PRC ID Card information review");
        strings.put(StringKey.UI_REVIEW_CNID_HEADER, "Please confirm your PRC ID Card information");
        strings.put(StringKey.UI_REVIEW_CNID_TOV_LABEL, "Terms of Validaity (DD/MM/YYYY)");
        strings.put(StringKey.UI_REVIEW_CNID_NAME_LABEL, "Chinese Name");
        strings.put(StringKey.UI_REVIEW_CNID_ID_LABEL, "PRC ID Card No.");
        strings.put(StringKey.UI_REVIEW_CNID_DOB_LABEL, "Date of birth (DD/MM/YYYY)");
        strings.put(StringKey.UI_REVIEW_CNID_GENDER_LABEL, "Gender");
        strings.put(StringKey.UI_REVIEW_CNID_RECAP_BTN, "Recapture PRC ID Card");
        strings.put(StringKey.UI_REVIEW_CNID_NEXT_BTN, "Next");
        // Lighting feedback: the general card-scan dialogs and the separate EEP/PRC ID warnings
        // reuse the same wording under different keys.
        strings.put(StringKey.UI_CARD_BACKGROUND_TOO_DARK, "Background too dark");
        strings.put(StringKey.UI_DIALOG_DIRECT_LIGHT, "Glare detected");
        strings.put(StringKey.UI_DIALOG_DRIGHTER_AREA, "Shadow detected");
        strings.put(StringKey.UI_DIALOG_DRIGHTER_TOODARK, "Environment too dark");
        strings.put(StringKey.UI_DIALOG_POOR_LIGHTING_CONDITION, "Poor lighting condition");
        strings.put(StringKey.UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI, "Slightly tilt card to move spotlight into the red rectangle");
        strings.put(StringKey.UI_EEPCNID_WARNING_GLARE, "Glare detected");
        strings.put(StringKey.UI_EEPCNID_WARNING_SHADOW, "Shadow detected");
        strings.put(StringKey.UI_EEPCNID_WARNING_ENV_TOO_DARK, "Environment too dark");
        // Invalid-card pages come as one set per card type, each with a header, an explanation and
        // a recapture button.
        strings.put(StringKey.UI_INVALID_PAGE_HEADER, "Invalid ID");
        strings.put(StringKey.UI_INVALID_ID_CONTENT, "You have presented an invalid HKID. Please present a valid HKID to proceed.");
        strings.put(StringKey.UI_CARD_TRYAGAIN_BTN, "Recapture Card");
        strings.put(StringKey.UI_INVALID_PAGE_EEP_HEADER, "Invalid Card");
        strings.put(StringKey.UI_INVALID_PAGE_EEP_INSTR, "You have presented an invalid EEP. Please present a valid EEP to proceed.");
        strings.put(StringKey.UI_INVALID_PAGE_EEP_BTN, "Recapture Card");
        strings.put(StringKey.UI_INVALID_PAGE_CNID_HEADER, "Invalid Card");
        strings.put(StringKey.UI_INVALID_PAGE_CNID_INSTR, "You have presented an invalid PRC ID. Please present a valid PRC ID to proceed.");
        strings.put(StringKey.UI_INVALID_PAGE_CNID_BTN, "Recapture Card");
        // Liveness step: face framing, blink prompts with a countdown, blink-timing failures and a
        // retry message.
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
        // Cancel-confirmation text with its confirm and cancel buttons.
        strings.put(StringKey.UI_CANCEL_PAGE_INSTR, "Do you want to cancel the application? Your current progress will be lost.");
        strings.put(StringKey.UI_BTN_CONFIRM, "Confirm");
        strings.put(StringKey.UI_BTN_CANCEL, "Cancel");
        // Hands the finished map to EnglishStrings as the single output of this class.
        EnglishStrings.setStrings(strings);
    }
}
