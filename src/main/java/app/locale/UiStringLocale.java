/*
 * Serves UI and voice-over text for a fixed set of StringKey values, with one text per key and no
 * per-locale variation. The constructor fills a static map from StringIndexer lookups, with many
 * keys pointing at the same looked-up text. The lookup methods read that map and ignore their
 * locale argument. updateLocaleContent lets callers replace a key's text afterwards.
 */
package app.locale;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.HashMap;
import java.util.Map;

import kdkj.strings.StringIndexer;

public class UiStringLocale implements SupportedLocale<StringKey> {

    /**
     * Static, so every instance reads and writes one map; each constructor call puts the same keys
     * again, replacing text set earlier through updateLocaleContent.
     */
    private static Map<StringKey, String> strings = new HashMap<>();

    /**
     * Looks up each distinct text once and stores the same String for every key that uses it, so
     * keys that share a local variable always return identical text.
     */
    public UiStringLocale() {
        // text shared by many keys
        String shared = StringIndexer._getString("6155");

        // camera
        strings.put(StringKey.VOICE_OVER_FIRST_CAPTURE, shared);
        strings.put(StringKey.VOICE_OVER_SECOND_CAPTURE, shared);
        strings.put(StringKey.VOICE_OVER_LAST_CAPTURE, shared);
        // One of the few voice-over keys that gets its own lookup instead of the shared text.
        strings.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, StringIndexer._getString("6156"));
        strings.put(StringKey.VOICE_OVER_LIVENESS_BLINK, shared);
        strings.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, shared);
        strings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1, shared);
        strings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2, shared);
        strings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3, shared);
        strings.put(StringKey.VOICE_OVER_DETECT_REFLECTION, shared);
        strings.put(StringKey.VOICE_OVER_DETECT_SHADOW, shared);
        strings.put(StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK, shared);
        strings.put(StringKey.VOICE_OVER_BACKGROUND_TOO_DARK, shared);

        // The same front-card text serves both card families, so changing this lookup alters both
        // prompts.
        String frontCard = StringIndexer._getString("6157");
        strings.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD, frontCard);
        // Reused for four captured prompts across both card families, including the flash variant.
        String cardCaptured = StringIndexer._getString("6158");
        strings.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD_CAPTURED, cardCaptured);
        strings.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD, shared);
        strings.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD_CAPTURED, cardCaptured);
        strings.put(StringKey.VOICE_OVER_2018_FRONT_CARD, frontCard);
        strings.put(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED, cardCaptured);
        strings.put(StringKey.VOICE_OVER_2018_FLIP_CARD, shared);
        strings.put(StringKey.VOICE_OVER_2018_BACK_CARD, shared);
        strings.put(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED, cardCaptured);

        strings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_A, StringIndexer._getString("6159"));
        strings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_B, StringIndexer._getString("6160"));
        strings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_C, StringIndexer._getString("6161"));
        strings.put(StringKey.UI_CARD_03_CAPTURE_HEADER, StringIndexer._getString("6162"));
        strings.put(StringKey.UI_CARD_18_CAPTURE_PAGER_A, shared);
        strings.put(StringKey.UI_CARD_18_CAPTURE_PAGER_B, shared);

        String holdStill = StringIndexer._getString("6163");
        strings.put(StringKey.UI_CARD_INSTR_HOLD_STILL, holdStill);
        strings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_2018, holdStill);
        // The three DEG keys and the back and front success keys all map to this one text.
        String captureSuccess = StringIndexer._getString("6164");
        strings.put(StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS, captureSuccess);
        strings.put(StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS, captureSuccess);
        strings.put(StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS, captureSuccess);
        strings.put(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS, captureSuccess);
        strings.put(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS, captureSuccess);

        strings.put(StringKey.UI_CARD_INSTR_BUBBLE, StringIndexer._getString("6165"));
        strings.put(StringKey.UI_CARD_INSTR_TURN_GREEN_2018, StringIndexer._getString("6166"));
        strings.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, StringIndexer._getString("6167"));
        strings.put(StringKey.UI_CARD_INVALID_PAGE_BTN, StringIndexer._getString("6168"));
        strings.put(StringKey.UI_CARD_INVALID_PAGE_INSTR,
            StringIndexer._getString("6169"));
        strings.put(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT, StringIndexer._getString("6170"));
        strings.put(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK, StringIndexer._getString("6171"));
        strings.put(StringKey.UI_CARD_FLIP_PAGE_HEADER, shared);
        // Shared by the flip page and the flip dialog, so both show the same instruction.
        String flipInstruction = StringIndexer._getString("6172");
        strings.put(StringKey.UI_CARD_FLIP_PAGE_INSTR, flipInstruction);
        strings.put(StringKey.UI_CARD_FLIP_PAGE_BTN, StringIndexer._getString("6173"));
        strings.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR, flipInstruction);
        strings.put(StringKey.UI_CARD_GLARE_DETECTED, StringIndexer._getString("6174"));
        strings.put(StringKey.UI_CARD_SHADOW_DETECTED, StringIndexer._getString("6175"));
        strings.put(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK, StringIndexer._getString("6176"));
        strings.put(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK, StringIndexer._getString("6177"));


        strings.put(StringKey.UI_LIVENESS_HEADER, shared);
        strings.put(StringKey.UI_LIVENESS_LIFT_UP_INSTR,
              StringIndexer._getString("6178"));
        strings.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES,
                StringIndexer._getString("6179"));

        // Used for both the blink key and the SECOND key, while the blink-now and blink-after keys
        // take the shared text instead.
        String blinkText = StringIndexer._getString("6180");
        strings.put(StringKey.UI_LIVENESS_BLINK, blinkText);
        strings.put(StringKey.UI_LIVENESS_BLINK_NOW, shared);
        strings.put(StringKey.UI_LIVENESS_BLINK_AFTER,
                shared);
        strings.put(StringKey.UI_LIVENESS_SECOND, blinkText);
        strings.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, StringIndexer._getString("6181"));
        strings.put(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER, shared);
        strings.put(StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER, shared);
        strings.put(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR,
                StringIndexer._getString("6182"));

        // common string resources
        strings.put(StringKey.UI_CANCEL_INSTR,
                StringIndexer._getString("6183"));
        // The yes text also serves as the OK button, while no has its own lookup.
        String yes = StringIndexer._getString("6184");
        strings.put(StringKey.UI_BTN_MSG_YES, yes);
        strings.put(StringKey.UI_BTN_MSG_NO, StringIndexer._getString("6185"));
        strings.put(StringKey.UI_BTN_MSG_OK, yes);
    }

    @Override
    public String getName() {
        // Performs a fresh lookup on each call rather than caching the name.
        return StringIndexer._getString("6186");
    }

    @Override
    public boolean containLocale(StringKey key, String locale) {
        // Ignores the locale argument and returns true for any key that the constructor or
        // updateLocaleContent has put in the map, whatever locale is asked for.
        return strings.containsKey(key);
    }

    @Override
    public String getAdaptedDisplay(StringKey key, String locale) {
        // Also ignores locale, and returns null for a key with no entry, as HashMap.get does.
        return strings.get(key);
    }

    @Override
    public void updateLocaleContent(StringKey key, String content) {
        // Removing and then putting leaves exactly one entry for the key, holding the new content.
        // Because the map is static, every instance sees the change until a later constructor call
        // puts that key again.
        strings.remove(key);
        strings.put(key, content);
    }
}
