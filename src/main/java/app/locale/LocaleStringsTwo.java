/*
 * Keeps a second table of display strings keyed by StringKey and serves SupportedLocale lookups
 * from it. The constructor loads a static HashMap from StringIndexer._getString, storing several
 * fetched strings under more than one key. The two lookup methods read the map by key alone and
 * ignore the locale argument, and updateLocaleContent swaps single entries. The map belongs to
 * this class, not to each instance, so every construction repeats all the puts on the same map.
 */
package app.locale;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.HashMap;
import java.util.Map;

import kdkj.strings.StringIndexer;

public class LocaleStringsTwo implements SupportedLocale<StringKey> {

    /**
     * A single map for all instances, separate from any other class's map. A constructor call
     * restores every key it lists, replacing values changed through updateLocaleContent, but it
     * never removes keys that were added later.
     */
    private static Map<StringKey, String> messages = new HashMap<>();

    public LocaleStringsTwo(){

        // Put under every voice-over key and under several UI headers and pagers. An update to one
        // of these keys replaces only that key's reference, so the rest keep this text.
        final String sharedText = StringIndexer._getString("6520");

        messages.put(StringKey.VOICE_OVER_FIRST_CAPTURE, sharedText);
        messages.put(StringKey.VOICE_OVER_SECOND_CAPTURE, sharedText);
        messages.put(StringKey.VOICE_OVER_LAST_CAPTURE, sharedText);

        messages.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, sharedText);
        messages.put(StringKey.VOICE_OVER_LIVENESS_BLINK, sharedText);
        messages.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, sharedText);
        messages.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1, sharedText);
        messages.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2, sharedText);
        messages.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3, sharedText);

        messages.put(StringKey.VOICE_OVER_DETECT_REFLECTION, sharedText);
        messages.put(StringKey.VOICE_OVER_DETECT_SHADOW, sharedText);
        messages.put(StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK, sharedText);
        messages.put(StringKey.VOICE_OVER_BACKGROUND_TOO_DARK, sharedText);

        messages.put(StringKey.VOICE_OVER_2018_FRONT_CARD, sharedText);
        messages.put(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED, sharedText);
        messages.put(StringKey.VOICE_OVER_2018_FLIP_CARD, sharedText);
        messages.put(StringKey.VOICE_OVER_2018_BACK_CARD, sharedText);
        messages.put(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED, sharedText);

        messages.put(StringKey.UI_CARD_03_CAPTURE_PAGER_A, StringIndexer._getString("6521"));
        messages.put(StringKey.UI_CARD_03_CAPTURE_PAGER_B, StringIndexer._getString("6522"));
        messages.put(StringKey.UI_CARD_03_CAPTURE_PAGER_C, StringIndexer._getString("6523"));

        // Reused later under UI_CARD_18_CAPTURE_HEADER_FRONT, which gives both capture headers the
        // same starting text.
        final String CAPTURE_HEADER = StringIndexer._getString("6524");
        messages.put(StringKey.UI_CARD_03_CAPTURE_HEADER, CAPTURE_HEADER);

        messages.put(StringKey.UI_CARD_18_CAPTURE_PAGER_A, sharedText);
        messages.put(StringKey.UI_CARD_18_CAPTURE_PAGER_B, sharedText);

        messages.put(StringKey.UI_CARD_INSTR_HOLD_STILL, StringIndexer._getString("6525"));
        messages.put(StringKey.UI_CARD_INSTR_HOLD_STILL_2018, StringIndexer._getString("6526"));
        // Shared by all five capture-success keys.
        String CAPTURED = StringIndexer._getString("6527");
        messages.put(StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS, CAPTURED);
        messages.put(StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS, CAPTURED);
        messages.put(StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS, CAPTURED);
        messages.put(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS, CAPTURED);
        messages.put(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS, CAPTURED);

        messages.put(StringKey.UI_CARD_INSTR_BUBBLE, StringIndexer._getString("6528"));
        messages.put(StringKey.UI_CARD_INSTR_TURN_GREEN, StringIndexer._getString("6529"));
        messages.put(StringKey.UI_CARD_INSTR_TURN_GREEN_2018, StringIndexer._getString("6530"));
        messages.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, StringIndexer._getString("6531"));

        messages.put(StringKey.UI_CARD_INVALID_PAGE_BTN, StringIndexer._getString("6532"));
        messages.put(StringKey.UI_CARD_INVALID_PAGE_INSTR, StringIndexer._getString("6533"));

        messages.put(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT, CAPTURE_HEADER);
        messages.put(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK, StringIndexer._getString("6534"));

        messages.put(StringKey.UI_CARD_FLIP_PAGE_HEADER, sharedText);
        // Put under both UI_CARD_FLIP_PAGE_INSTR and UI_CARD_FLIP_DIALOG_INSTR.
        String FLIP_INSTR = StringIndexer._getString("6535");
        messages.put(StringKey.UI_CARD_FLIP_PAGE_INSTR, FLIP_INSTR);
        messages.put(StringKey.UI_CARD_FLIP_PAGE_BTN, StringIndexer._getString("6536"));
        messages.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR, FLIP_INSTR);

        messages.put(StringKey.UI_CARD_GLARE_DETECTED, StringIndexer._getString("6537"));
        messages.put(StringKey.UI_CARD_SHADOW_DETECTED, StringIndexer._getString("6538"));
        messages.put(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK, StringIndexer._getString("6539"));
        messages.put(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK, StringIndexer._getString("6540"));

        messages.put(StringKey.UI_LIVENESS_HEADER, sharedText);
        messages.put(StringKey.UI_LIVENESS_LIFT_UP_INSTR, StringIndexer._getString("6541"));
        messages.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES, StringIndexer._getString("6542"));
        // Reused for UI_LIVENESS_SECOND as well.
        String BLINK = StringIndexer._getString("6543");
        messages.put(StringKey.UI_LIVENESS_BLINK, BLINK);
        messages.put(StringKey.UI_LIVENESS_BLINK_NOW, sharedText);
        messages.put(StringKey.UI_LIVENESS_BLINK_AFTER, sharedText);
        messages.put(StringKey.UI_LIVENESS_SECOND, BLINK);
        messages.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, StringIndexer._getString("6544"));

        messages.put(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER, sharedText);
        messages.put(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR, StringIndexer._getString("6545"));
        messages.put(StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER, sharedText);
        messages.put(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR, StringIndexer._getString("6546"));

        messages.put(StringKey.UI_CANCEL_INSTR, StringIndexer._getString("6547"));

        // Used for UI_BTN_MSG_YES and UI_BTN_MSG_OK alike; UI_BTN_MSG_NO has its own fetch.
        String  YES = StringIndexer._getString("6548");

        messages.put(StringKey.UI_BTN_MSG_YES, YES);
        messages.put(StringKey.UI_BTN_MSG_NO, StringIndexer._getString("6549"));
        messages.put(StringKey.UI_BTN_MSG_OK, YES);
    }

    /**
     * Checks the key only; the locale plays no part. An entry whose value was set to null still
     * counts as present.
     */
    @Override
    public boolean containLocale(StringKey messageKey, String locale) {
        return messages.containsKey(messageKey);
    }

    /**
     * Returns null both for a key with no entry and for a key whose stored value is null.
     */
    @Override
    public String getAdaptedDisplay(StringKey messageKey, String locale) {
        return messages.get(messageKey);
    }

    /**
     * The remove before the put does not change the outcome: afterwards the key maps to newMessage
     * whether or not it was present. All instances see the new value, since they share the static
     * map.
     */
    @Override
    public void updateLocaleContent(StringKey messageKey, String newMessage) {
        messages.remove(messageKey);
        messages.put(messageKey, newMessage);
    }

    /**
     * Fetches the name from StringIndexer._getString each time it is asked, with no caching.
     */
    @Override
    public String getName() {
        return StringIndexer._getString("6550");
    }
}
