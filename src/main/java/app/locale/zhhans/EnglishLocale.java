/*
 * Maps each StringKey to the English text that is shown or spoken during card and liveness
 * capture, and serves that text through the SupportedLocale methods. The constructor fills one
 * static HashMap, so every instance reads and writes the same table. containLocale and
 * getAdaptedDisplay look keys up in that table and ignore their content argument, while
 * updateLocaleContent replaces a key's text at runtime. Each construction rewrites the same
 * default entries, so building another instance after an update puts the default text back for
 * every key the constructor sets.
 */
package app.locale.zhhans;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.HashMap;

public final class EnglishLocale implements SupportedLocale {

    /**
     * Being static, this map is shared by all instances and by any code that reaches the field
     * directly. The reference is final but the entries are not: updateLocaleContent and every
     * constructor call change them. Keys absent from the map read as null through
     * getAdaptedDisplay.
     */
    public static final HashMap<StringKey, String> displayStrings = new HashMap<StringKey, String>();

    /**
     * Each call puts every default pair again. A HashMap put on an existing key replaces its
     * value, so a second instance leaves the size unchanged but undoes earlier updates to these
     * keys. Keys added only through updateLocaleContent survive, because nothing here removes
     * entries.
     */
    public EnglishLocale() {
        // Voice-over keys hold the phrases for spoken prompts and are separate from the UI keys
        // further down, even where the wording matches, so changing one never changes the other.
        displayStrings.put(StringKey.VOICE_OVER_FIRST_CAPTURE, "First capture successful");
        displayStrings.put(StringKey.VOICE_OVER_SECOND_CAPTURE, "Second capture successful");
        displayStrings.put(StringKey.VOICE_OVER_LAST_CAPTURE, "Well done Third one is captured successfully");

        displayStrings.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "Move your eyes into the circles");
        displayStrings.put(StringKey.VOICE_OVER_LIVENESS_BLINK, "Please blink");
        displayStrings.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "Blink again");
        // The countdown keys map to bare digit strings; for example,
        // getAdaptedDisplay(VOICE_OVER_LIVENESS_COUNTDOWN_3, null) returns "3".
        displayStrings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1, "1");
        displayStrings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2, "2");
        displayStrings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3, "3");
        displayStrings.put(StringKey.VOICE_OVER_EDGE_NOT_FOUND, "Cannot Detect Card");
        displayStrings.put(StringKey.VOICE_OVER_DETECT_REFLECTION, "Glare is detected!");
        displayStrings.put(StringKey.VOICE_OVER_DETECT_SHADOW, "Shadow is detected!");
        displayStrings.put(StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK, "Environment too dark!");
        displayStrings.put(StringKey.VOICE_OVER_BACKGROUND_TOO_DARK, "Background color too dark!");
        displayStrings.put(StringKey.VOICE_OVER_FACE_NOT_FOUND, "Non target ID card");

        //2018HKID Voiceover
        displayStrings.put(StringKey.VOICE_OVER_2018_FRONT_CARD, "Now capture the front side of your Hong Kong ID Card");
        // Several capture-success keys share the text "Capture ID success": the HKID front, Macau
        // front, CNID front and CNID back keys. Give a key its own value if one card type needs
        // different wording.
        displayStrings.put(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED, "Capture ID success");
        displayStrings.put(StringKey.VOICE_OVER_2018_FLIP_CARD, "Now turn over your Hong Kong ID card and capture the back side");
        displayStrings.put(StringKey.VOICE_OVER_2018_BACK_CARD, "Now capture the back side of your Hong Kong ID card");
        displayStrings.put(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED, "Successfully captured Hong Kong ID card");

        //Macau ID Voiceover
        displayStrings.put(StringKey.VOICE_OVER_MACAUID_FRONT_CARD, "Now capture the front side of your Macau ID Card");
        displayStrings.put(StringKey.VOICE_OVER_MACAUID_FRONT_CARD_CAPTURED, "Capture ID success");
        displayStrings.put(StringKey.VOICE_OVER_MACAUID_FLIP_CARD, "Now turn over your Macau ID card and capture the back side");
        displayStrings.put(StringKey.VOICE_OVER_MACAUID_BACK_CARD, "Now capture the back side of your Macau ID card");
        displayStrings.put(StringKey.VOICE_OVER_MACAUID_BACK_CARD_CAPTURED, "Successfully captured Macau ID card");

        //2003FV Voiceover
        displayStrings.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD, "");
        displayStrings.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD_CAPTURED, "");
        displayStrings.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD, "");
        displayStrings.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD_CAPTURED, "");

        //China ID Voiceover
        displayStrings.put(StringKey.VOICE_OVER_CNID_FRONT_CARD, "Now capture the front side of your CNID Card");
        displayStrings.put(StringKey.VOICE_OVER_CNID_FRONT_CARD_CAPTURED, "Capture ID success");
        displayStrings.put(StringKey.VOICE_OVER_CNID_FLIP_CARD, "Now turn over your CNID card and capture the back side");
        displayStrings.put(StringKey.VOICE_OVER_CNID_BACK_CARD, "Now capture the back side of your CNID card");
        displayStrings.put(StringKey.VOICE_OVER_CNID_BACK_CARD_CAPTURED, "Capture ID success");

        //EEP Voiceover
        displayStrings.put(StringKey.VOICE_OVER_EEP_FIRST_CAPTURE, "Now capture the front side of your E E P Card");
        displayStrings.put(StringKey.VOICE_OVER_EEP_FIRST_CAPTURE_SUCCESS, "Capture ID success ");

        //单点HKID
        displayStrings.put(StringKey.UI_CARD_SINGLE_CAPTURE_PAGER_A, "1 of 1");
        displayStrings.put(StringKey.UI_CARD_SINGLE_CAPTURE_HEADER_FRONT, "Front Face");
        // "\r\n" puts a carriage return and a line feed in the text, so wherever the text is
        // rendered with line breaks it shows as two lines. The + only joins two constant literals,
        // which Java does at compile time.
        displayStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN_SINGLE, "Place your HKID in the frame and adjust\r\n" +
                "your camera until the frame turns green.");
        displayStrings.put(StringKey.UI_SINGLE_CARD_CAPTURE_FRONT_SUCCESS, "Front face capture success!");
        displayStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_SINGLE, "Hold still until the frame turns green.");

        //03
        displayStrings.put(StringKey.UI_CARD_03_CAPTURE_HEADER, "Ensure good lighting and no shadow or glare on HKID.");
        // Pager labels are fixed strings for each step. The _03_ keys count to three ("1 of 3" to
        // "3 of 3") and the _18_ keys count to two, so a different step count means adding and
        // relabelling keys.
        displayStrings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_A,"1 of 3");
        displayStrings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_B,"2 of 3");
        displayStrings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_C,"3 of 3");

        //18
        displayStrings.put(StringKey.UI_CARD_18_CAPTURE_PAGER_A,"1 of 2");
        displayStrings.put(StringKey.UI_CARD_18_CAPTURE_PAGER_B,"2 of 2");


        // These four hold-still keys map to the same sentence, as do the single-capture, EEP and
        // CNID hold-still keys. Each can still be overridden on its own through
        // updateLocaleContent.
        displayStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL,"Hold still until the frame turns green.");
        displayStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_2018,"Hold still until the frame turns green.");
        displayStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_MACAUID,"Hold still until the frame turns green.");
        displayStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_03_FV,"Hold still until the frame turns green.");
        // The texts for DEG0, DEG335 and DEG320 number these captures first, second and third, in
        // that order.
        displayStrings.put(StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS,"1st Angle Capture Success");
        displayStrings.put(StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS,"2nd Angle Capture Success");
        displayStrings.put(StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS,"3rd Angle Capture Success");
        displayStrings.put(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS,"Front face capture success!");
        displayStrings.put(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS,"Back face capture success!");
        displayStrings.put(StringKey.UI_CARD_INSTR_BUBBLE, "Move your mobile phone until the bubble\r\ngoes to center and turns green.");
        displayStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN, "Place your HKID in the frame and adjust\r\nyour camera until the frame turns green.");
        displayStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN_2018, "Place your HKID in the frame and adjust\r\n" +
                "your camera until the frame turns green.");
        displayStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN_MACAUID, "Place your MCID in the frame and adjust\r\n" +
                "your camera until the frame turns green.");
        displayStrings.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "Flashlight is turned on automatically!");
        // The recapture button and the invalid-page text name HKID. The MacauID keys are separate
        // so the card abbreviation can differ, and here it is MCID.
        displayStrings.put(StringKey.UI_CARD_INVALID_PAGE_BTN, "RECAPTURE HKID");
        //MacauID无效页面
        displayStrings.put(StringKey.UI_CARD_INVALID_PAGE_BTN_MACAUID, "RECAPTURE MCID");
        displayStrings.put(StringKey.UI_CARD_INVALID_PAGE_INSTR, "You have presented an invalid HKID.\r\n" +
                "Please present a valid HKID to proceed.");
        //MacauID无效页面
        displayStrings.put(StringKey.UI_CARD_INVALID_PAGE_INSTR_MACAUID, "You have presented an invalid MCID.\r\n" +
                "Please present a valid MCID to proceed.");

        displayStrings.put(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT, "Front Face");
        displayStrings.put(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK, "Back Face");
        displayStrings.put(StringKey.UI_CARD_FLIP_PAGE_HEADER, "Flip your HKID");
        //MacauID flip页面
        displayStrings.put(StringKey.UI_CARD_FLIP_PAGE_HEADER_MACAUID, "Flip your MCID");
        displayStrings.put(StringKey.UI_CARD_FLIP_PAGE_INSTR, "We will be capturing the back face.");
        //MacauID flip页面
        displayStrings.put(StringKey.UI_CARD_FLIP_PAGE_INSTR_MACAUID, "We will be capturing the back face.");
        displayStrings.put(StringKey.UI_CARD_FLIP_PAGE_BTN, "OK, GOT IT");
        displayStrings.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR, "Please take the back of HKID");
        //MacauID flip弹框
        displayStrings.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR_MACAUID, "Please take the back of MCID");
        // The edge-not-found and face-not-found texts match their voice-over counterparts word for
        // word. Glare, shadow and darkness use different wording and drop the exclamation mark;
        // for example, "Glare is detected!" is spoken while "Glare Detected" is displayed.
        displayStrings.put(StringKey.UI_CARD_EDGE_NOT_FOUND, "Cannot Detect Card");
        displayStrings.put(StringKey.UI_CARD_GLARE_DETECTED, "Glare Detected");
        displayStrings.put(StringKey.UI_CARD_SHADOW_DETECTED, "Shadow Detected");
        displayStrings.put(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK, "Environment too dark");
        displayStrings.put(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK, "Background color too dark");
        displayStrings.put(StringKey.UI_CARD_FACE_NOT_FOUND, "Non target ID card");
        displayStrings.put(StringKey.UI_CARD_POOR_LIGHTING_CONDITION, "Poor lighting condition");
        displayStrings.put(StringKey.UI_CARD_MOVE_SPOTLIGHT_INTO_ROI, "Slightly tilt card to move spotlight into the red rectangle");

        //liveness
        displayStrings.put(StringKey.UI_LIVENESS_HEADER, "Identity Verification");
        displayStrings.put(StringKey.UI_LIVENESS_LIFT_UP_INSTR, "Lift your phone camera to eye level.");
        displayStrings.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES, "Hold the camera at eye level and\r\n" +
                "position your face in the frame");
        displayStrings.put(StringKey.UI_LIVENESS_BLINK, "Please blink.");
        displayStrings.put(StringKey.UI_LIVENESS_BLINK_NOW, "Please blink now.");
        // UI_LIVENESS_BLINK_AFTER and UI_LIVENESS_SECOND are fragments: one ends in "in", and the
        // other starts in lowercase with "seconds.", so neither reads as a full sentence alone.
        displayStrings.put(StringKey.UI_LIVENESS_BLINK_AFTER, "Please blink again in");
        displayStrings.put(StringKey.UI_LIVENESS_SECOND, "seconds.");
        displayStrings.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "Capture Success!");
        displayStrings.put(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER, "Oops!");
        displayStrings.put(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR, "You blinked too early, please try again.");
        displayStrings.put(StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER, "Oops!");
        displayStrings.put(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR, "You blinked too late,please try again.");

        // The cancel question and its warning are split by "\r\n" into two lines. The YES, NO and
        // OK button texts are stored as separate keys rather than inside the prompt.
        displayStrings.put(StringKey.UI_CANCEL_INSTR, "Do you want to cancel the application?\r\n" +
                "Your current progress will be lost.");
        displayStrings.put(StringKey.UI_BTN_MSG_OK, "OK");
        displayStrings.put(StringKey.UI_BTN_MSG_YES, "YES");
        displayStrings.put(StringKey.UI_BTN_MSG_NO, "NO");

        // The 03_FV keys reuse the HKID invalid-page wording and the flashlight sentence from the
        // general card keys, but under their own keys, so either set can change independently.
        displayStrings.put(StringKey.UI_CARD_03_FV_HEADER, "Capture the front side of your card.");
        displayStrings.put(StringKey.UI_CARD_03_FV_INSTR_TURN_GREEN, "Place your HKID in the frame.");
        displayStrings.put(StringKey.UI_CARD_03_FV_FLASHLIGHT, "Flashlight is turned on automatically!");

        displayStrings.put(StringKey.UI_CARD_03_FV_CAPTURE_SUCCESS, "Front side capture success!");
        displayStrings.put(StringKey.UI_CARD_03_FV_INVALID_PAGE_INSTR, "You have presented an invalid HKID.\r\n" +
                "Please present a valid HKID to proceed.");
        displayStrings.put(StringKey.UI_CARD_03_FV_INVALID_PAGE_BTN, "RECAPTURE HKID");

        //EEP
        displayStrings.put(StringKey.UI_CARD_EEP_PAGER,"1 of 1");
        displayStrings.put(StringKey.UI_CARD_EEP_HEADER, "Front Face");
        displayStrings.put(StringKey.UI_CARD_EEP_INSTR_TURN_GREEN, "Place your EEP in the frame.");
        displayStrings.put(StringKey.UI_CARD_EEP_CAPTURE_SUCCESS,"capture success!");
        displayStrings.put(StringKey.UI_CARD_EEP_INSTR_HOLD_STILL,"Hold still until the frame turns green.");
        displayStrings.put(StringKey.UI_CARD_EEP_INVALID_PAGE_INSTR, "You have presented an invalid EEP.\r\n" +
                "Please present a valid EEP to proceed.");
        displayStrings.put(StringKey.UI_CARD_EEP_INVALID_PAGE_BTN, "RECAPTURE EEP");

        displayStrings.put(StringKey.UI_CARD_EEP_FLIP_DIALOG_INSTR, "Please take the back of EEP");

        //CNID
        displayStrings.put(StringKey.UI_CARD_CNID_INSTR_HOLD_STILL,"Hold still until the frame turns green.");
        displayStrings.put(StringKey.UI_CARD_CNID_HEADER_FRONT, "Front Face");
        displayStrings.put(StringKey.UI_CARD_CNID_HEADER_BACK, "Back Face");
        displayStrings.put(StringKey.UI_CARD_CNID_INSTR_TURN_GREEN, "Place your CNID in the frame.");
        displayStrings.put(StringKey.UI_CARD_CNID_PAGER_A, "1 of 2");
        displayStrings.put(StringKey.UI_CARD_CNID_PAGER_B, "2 of 2");
        displayStrings.put(StringKey.UI_CARD_CNID_CAPTURE_FRONT_SUCCESS, "Front face capture success!");
        displayStrings.put(StringKey.UI_CARD_CNID_CAPTURE_BACK_SUCCESS, "Back face capture success!");

        displayStrings.put(StringKey.UI_CARD_CNID_INVALID_PAGE_INSTR, "You have presented an invalid CNID.\r\n" +
                "Please present a valid CNID to proceed.");
        displayStrings.put(StringKey.UI_CARD_CNID_INVALID_PAGE_BTN, "RECAPTURE CNID");

        displayStrings.put(StringKey.UI_CARD_CNID_FLIP_PAGE_HEADER, "Flip your CNID");
        displayStrings.put(StringKey.UI_CARD_CNID_FLIP_PAGE_INSTR, "We will be capturing the back face.");

        displayStrings.put(StringKey.UI_CARD_CNID_FLIP_PAGE_BTN, "OK, GOT IT");
        displayStrings.put(StringKey.UI_CARD_CNID_FLIP_DIALOG_INSTR, "Please take the back of CNID");

        //护照
        displayStrings.put(StringKey.UI_CARD_PASSPORT_HEADER, "Capture Generic Passport");
        displayStrings.put(StringKey.UI_CARD_PASSPORT_INSTR_HOLD_STILL,"Hold still");
        // Unlike the other turn-green texts, this one joins its two literals with a space instead
        // of "\r\n". The result stays on one line: "...frame and adjust your camera until the
        // frame turns green."
        displayStrings.put(StringKey.UI_CARD_PASSPORT_INSTR_TURN_GREEN, "Place your passport in the frame and adjust " + "your camera until the frame turns green.");
        displayStrings.put(StringKey.UI_CARD_PASSPORT_CAPTURE_SUCCESS,"Front Face successfully captured");

    }

    /**
     * Reports only whether the key has an entry, and content is never read. The cast throws
     * ClassCastException when key is an Enum of another type, so callers must pass StringKey
     * values. A null key casts without error and yields false unless a null key has been stored.
     */
    @Override
    public boolean containLocale(Enum key, String content) {
        return displayStrings.containsKey((StringKey) key);
    }

    /**
     * Returns the stored text, or null when the key has no entry. Content is ignored, so it is
     * never used as a fallback. The same cast rule as in containLocale applies.
     */
    @Override
    public String getAdaptedDisplay(Enum key, String content) {
        return displayStrings.get((StringKey) key);
    }

    /**
     * The constant "en" is the name this locale reports, whatever instance is asked.
     */
    @Override
    public String getName() {
        return "en";
    }

    /**
     * Replaces the text for key in the shared static map, so every EnglishLocale instance sees the
     * change until a later update, or a new instance's constructor, resets a default key. For
     * example, after updateLocaleContent(UI_BTN_MSG_OK, "Okay"), getAdaptedDisplay(UI_BTN_MSG_OK,
     * null) returns "Okay". A key that had no entry gains one.
     */
    @Override
    public void updateLocaleContent(Enum key, String content) {
        displayStrings.remove((StringKey) key);
        displayStrings.put((StringKey) key, content);
    }
}
