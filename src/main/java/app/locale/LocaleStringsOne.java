/*
 * Holds a table of display strings keyed by StringKey and answers SupportedLocale lookups from it.
 * The constructor fills a static HashMap with strings obtained from StringIndexer._getString, and
 * many keys reuse a single fetched string. containLocale and getAdaptedDisplay then read that map,
 * and updateLocaleContent replaces single entries. Both lookups ignore their locale argument, so
 * the answer depends only on the key. Because the map is static, all instances share it, and each
 * new construction writes its entries again.
 */
package app.locale;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.HashMap;
import java.util.Map;

import kdkj.strings.StringIndexer;

public class LocaleStringsOne implements SupportedLocale<StringKey> {

    /**
     * Shared by every instance of this class and never cleared. Each constructor call puts all the
     * listed keys again, so a value set earlier through updateLocaleContent for one of those keys
     * is overwritten. Keys that were added only through updateLocaleContent stay in the map.
     */
    private static Map<StringKey, String> messages = new HashMap<>();

    public LocaleStringsOne(){

        // Fetched once and stored under every voice-over key and under several UI header and pager
        // keys. Each key holds its own reference, so updating one key later leaves the others
        // unchanged.
        final String sharedText = StringIndexer._getString("6312");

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

        messages.put(StringKey.UI_CARD_03_CAPTURE_PAGER_A, StringIndexer._getString("6313"));
        messages.put(StringKey.UI_CARD_03_CAPTURE_PAGER_B, StringIndexer._getString("6314"));
        messages.put(StringKey.UI_CARD_03_CAPTURE_PAGER_C, StringIndexer._getString("6315"));

        // Also stored below under UI_CARD_18_CAPTURE_HEADER_FRONT, so both of those headers start
        // with the same text.
        final String CAPTURE_HEADER = StringIndexer._getString("6316");
        messages.put(StringKey.UI_CARD_03_CAPTURE_HEADER, CAPTURE_HEADER);

        messages.put(StringKey.UI_CARD_18_CAPTURE_PAGER_A, sharedText);
        messages.put(StringKey.UI_CARD_18_CAPTURE_PAGER_B, sharedText);

        messages.put(StringKey.UI_CARD_INSTR_HOLD_STILL, StringIndexer._getString("6317"));
        messages.put(StringKey.UI_CARD_INSTR_HOLD_STILL_2018, StringIndexer._getString("6318"));
        // One fetched string serves all five capture-success keys.
        String CAPTURED = StringIndexer._getString("6319");
        messages.put(StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS, CAPTURED);
        messages.put(StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS, CAPTURED);
        messages.put(StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS, CAPTURED);
        messages.put(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS, CAPTURED);
        messages.put(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS, CAPTURED);

        messages.put(StringKey.UI_CARD_INSTR_BUBBLE, StringIndexer._getString("6320"));
        messages.put(StringKey.UI_CARD_INSTR_TURN_GREEN, StringIndexer._getString("6321"));
        messages.put(StringKey.UI_CARD_INSTR_TURN_GREEN_2018, StringIndexer._getString("6322"));
        messages.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, StringIndexer._getString("6323"));

        messages.put(StringKey.UI_CARD_INVALID_PAGE_BTN, StringIndexer._getString("6324"));
        messages.put(StringKey.UI_CARD_INVALID_PAGE_INSTR, StringIndexer._getString("6325"));

        messages.put(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT, CAPTURE_HEADER);
        messages.put(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK, StringIndexer._getString("6326"));

        messages.put(StringKey.UI_CARD_FLIP_PAGE_HEADER, sharedText);
        // Also stored under UI_CARD_FLIP_DIALOG_INSTR, so the flip page and the flip dialog start
        // with identical instructions.
        String FLIP_INSTR = StringIndexer._getString("6327");
        messages.put(StringKey.UI_CARD_FLIP_PAGE_INSTR, FLIP_INSTR);
        messages.put(StringKey.UI_CARD_FLIP_PAGE_BTN, StringIndexer._getString("6328"));
        messages.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR, FLIP_INSTR);

        messages.put(StringKey.UI_CARD_GLARE_DETECTED, StringIndexer._getString("6329"));
        messages.put(StringKey.UI_CARD_SHADOW_DETECTED, StringIndexer._getString("6330"));
        messages.put(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK, StringIndexer._getString("6331"));
        messages.put(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK, StringIndexer._getString("6332"));

        messages.put(StringKey.UI_LIVENESS_HEADER, sharedText);
        messages.put(StringKey.UI_LIVENESS_LIFT_UP_INSTR, StringIndexer._getString("6333"));
        messages.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES, StringIndexer._getString("6334"));
        // Also stored under UI_LIVENESS_SECOND.
        String BLINK = StringIndexer._getString("6335");
        messages.put(StringKey.UI_LIVENESS_BLINK, BLINK);
        messages.put(StringKey.UI_LIVENESS_BLINK_NOW, sharedText);
        messages.put(StringKey.UI_LIVENESS_BLINK_AFTER, sharedText);
        messages.put(StringKey.UI_LIVENESS_SECOND, BLINK);
        messages.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, StringIndexer._getString("6336"));

        messages.put(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER, sharedText);
        messages.put(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR, StringIndexer._getString("6337"));
        messages.put(StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER, sharedText);
        messages.put(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR, StringIndexer._getString("6338"));

        messages.put(StringKey.UI_CANCEL_INSTR, StringIndexer._getString("6339"));

        // Stored under both UI_BTN_MSG_YES and UI_BTN_MSG_OK; UI_BTN_MSG_NO is the only button key
        // with a separate fetch.
        String  YES = StringIndexer._getString("6340");

        messages.put(StringKey.UI_BTN_MSG_YES, YES);
        messages.put(StringKey.UI_BTN_MSG_NO, StringIndexer._getString("6341"));
        messages.put(StringKey.UI_BTN_MSG_OK, YES);
    }

    /**
     * Returns true whenever the key has an entry, whatever locale is passed. This holds even if
     * updateLocaleContent stored null as the value.
     */
    @Override
    public boolean containLocale(StringKey messageKey, String locale) {
        return messages.containsKey(messageKey);
    }

    /**
     * Returns the stored string, or null when the key has no entry; the locale is never consulted.
     */
    @Override
    public String getAdaptedDisplay(StringKey messageKey, String locale) {
        return messages.get(messageKey);
    }

    /**
     * Removing and then putting leaves the same map state as a single put: the key ends up mapped
     * to newMessage, and a key that was absent gets added. The map is static, so the change shows
     * through every instance until the next construction rewrites the constructor's keys.
     */
    @Override
    public void updateLocaleContent(StringKey messageKey, String newMessage) {
        messages.remove(messageKey);
        messages.put(messageKey, newMessage);
    }

    /**
     * Calls StringIndexer._getString on every call instead of keeping the result.
     */
    @Override
    public String getName() {
        return StringIndexer._getString("6342");
    }
}
