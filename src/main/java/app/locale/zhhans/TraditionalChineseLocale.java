/*
 * Supplies display text for a Traditional Chinese locale by mapping StringKey constants to strings
 * held in one static HashMap. The constructor fills that map with voice-over prompts and on-screen
 * text for card capture, liveness and dialog flows. The four overridden methods then read or
 * change the map by key. Because the map is static, every instance and any code reaching the
 * public field share the same entries. Constructing an instance puts every listed key again, so
 * text set earlier through updateLocaleContent for one of those keys is replaced by the
 * constructor's value.
 */
package app.locale.zhhans;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.HashMap;

import static com.telletro.locale.StringKey.*;

/**
 * Declared final, so it cannot be subclassed. It meets SupportedLocale through containLocale,
 * getAdaptedDisplay, getName and updateLocaleContent, all of which work on the single map below.
 */
public final class TraditionalChineseLocale implements SupportedLocale {

    /**
     * Raw map from StringKey to String, shared by all instances. getAdaptedDisplay casts each
     * value to String, so a non-String value put directly through this public field throws
     * ClassCastException when that key is read.
     */
    public static final HashMap translations = new HashMap();

    // Every new instance writes the full table into the shared map again
    public TraditionalChineseLocale() {

        // Voice over
        translations.put(VOICE_OVER_FIRST_CAPTURE, "第一張成功");
        // Each put replaces any value already held for its key, so the map keeps one entry per key
        // and the last text written for a key wins.
        translations.put(VOICE_OVER_SECOND_CAPTURE, "第二張成功");
        translations.put(VOICE_OVER_LAST_CAPTURE, "最後一張成功");
        translations.put(VOICE_OVER_LIVENESS_INTO_CIRCLE, "張眼移到圈入面");
        translations.put(VOICE_OVER_LIVENESS_BLINK, "請斬眼");
        translations.put(VOICE_OVER_LIVENESS_BLINK_AGAIN, "再斬眼");
        // The three countdown keys each hold a single numeral, so a caller speaks a count by
        // picking the key for 1, 2 or 3.
        translations.put(VOICE_OVER_LIVENESS_COUNTDOWN_1, "一");
        translations.put(VOICE_OVER_LIVENESS_COUNTDOWN_2, "二");
        translations.put(VOICE_OVER_LIVENESS_COUNTDOWN_3, "三");

        translations.put(VOICE_OVER_EDGE_NOT_FOUND, "Cannot Detect Card");
        translations.put(VOICE_OVER_DETECT_REFLECTION, "照片上有反光");
        translations.put(VOICE_OVER_DETECT_SHADOW, "照片上有陰影");
        translations.put(VOICE_OVER_ENVIRONMENT_TOO_DARK, "環境太暗!");
        translations.put(VOICE_OVER_BACKGROUND_TOO_DARK, "背景太暗!");
        translations.put(VOICE_OVER_FACE_NOT_FOUND, "非目標身份證");


        // Distinct keys may share identical text, as the 2018, MACAUID and CNID groups do here.
        // Each key is still its own entry, so changing one through updateLocaleContent leaves the
        // others as they are.
        translations.put(VOICE_OVER_2018_FRONT_CARD, "依家拍攝身份證既正面");
        translations.put(VOICE_OVER_2018_FRONT_CARD_CAPTURED, "拍攝身份證成功");
        translations.put(VOICE_OVER_2018_FLIP_CARD, "依家翻到身份證既背面進行拍攝");
        translations.put(VOICE_OVER_2018_BACK_CARD, "依家拍攝身份證既背面");
        translations.put(VOICE_OVER_2018_BACK_CARD_CAPTURED, "拍攝身份證成功");

        translations.put(VOICE_OVER_MACAUID_FRONT_CARD, "依家拍攝身份證既正面");
        translations.put(VOICE_OVER_MACAUID_FRONT_CARD_CAPTURED, "拍攝身份證成功");
        translations.put(VOICE_OVER_MACAUID_FLIP_CARD, "依家翻到身份證既背面進行拍攝");
        translations.put(VOICE_OVER_MACAUID_BACK_CARD, "依家拍攝身份證既背面");
        translations.put(VOICE_OVER_MACAUID_BACK_CARD_CAPTURED, "拍攝身份證成功");

        translations.put(VOICE_OVER_2003FV_FRONT_CARD, "");
        translations.put(VOICE_OVER_2003FV_FRONT_CARD_CAPTURED, "拍攝身份證成功");
        translations.put(VOICE_OVER_2003FV_FRONT_FLASH_CARD, "");
        translations.put(VOICE_OVER_2003FV_FRONT_FLASH_CARD_CAPTURED, "拍攝身份證成功");

        translations.put(VOICE_OVER_CNID_FRONT_CARD, "依家拍攝身份證既正面");
        translations.put(VOICE_OVER_CNID_FRONT_CARD_CAPTURED, "拍攝身份證成功");
        translations.put(VOICE_OVER_CNID_FLIP_CARD, "依家翻到身份證既背面進行拍攝");
        translations.put(VOICE_OVER_CNID_BACK_CARD, "依家拍攝身份證既背面");
        translations.put(VOICE_OVER_CNID_BACK_CARD_CAPTURED, "拍攝身份證成功");

        translations.put(VOICE_OVER_EEP_FIRST_CAPTURE, "现在拍摄通行证的正面");
        translations.put(VOICE_OVER_EEP_FIRST_CAPTURE_SUCCESS, "拍摄通行证成功");

        // id card capture
        translations.put(UI_CARD_SINGLE_CAPTURE_PAGER_A, "第 1 / 1 步");    // Page Indicator
        translations.put(UI_CARD_SINGLE_CAPTURE_HEADER_FRONT, "正面");   // Front Page Header
        // The "\r\n" joins two sentences with a carriage return and line feed, so this value shows
        // as two lines wherever it is displayed. The concatenation of constants is folded into one
        // string at compile time.
        translations.put(UI_CARD_INSTR_TURN_GREEN_SINGLE, "把身份證置於邊框内。" + "\r\n" + "調整手機鏡頭角度直至邊框變為綠色。");
        translations.put(UI_SINGLE_CARD_CAPTURE_FRONT_SUCCESS, "正面認證完成!");
        translations.put(UI_CARD_INSTR_HOLD_STILL_SINGLE, "请勿移动，直到边框变成绿色。");


        translations.put(UI_CARD_03_CAPTURE_HEADER, "請確保有充足光線，避免陰影 / 反光。");
        // Each pager text carries fixed step numbers. That is why this three-step group and the
        // two-step 18 and CNID groups use separate keys rather than a shared template.
        translations.put(UI_CARD_03_CAPTURE_PAGER_A, "第 1 / 3 步");
        translations.put(UI_CARD_03_CAPTURE_PAGER_B, "第 2 / 3 步");
        translations.put(UI_CARD_03_CAPTURE_PAGER_C, "第 3 / 3 步");

        translations.put(UI_CARD_18_CAPTURE_PAGER_A, "第 1 / 2 步");
        translations.put(UI_CARD_18_CAPTURE_PAGER_B, "第 2 / 2 步");

        translations.put(UI_CARD_INSTR_HOLD_STILL, "請勿移動，直至邊框變為綠色。"); // Please Hold Still
        translations.put(UI_CARD_INSTR_HOLD_STILL_2018, "請勿移動，直到邊框變成綠色。"); // Please Hold Still
        translations.put(UI_CARD_INSTR_HOLD_STILL_MACAUID, "請勿移動，直到邊框變成綠色。"); // Please Hold Still
        translations.put(UI_CARD_INSTR_HOLD_STILL_03_FV, "請勿移動，直到邊框變成綠色。"); // Please Hold Still

        translations.put(UI_CARD_CAPTURE_DEG0_SUCCESS, "成功拍攝第一個角度。");
        translations.put(UI_CARD_CAPTURE_DEG335_SUCCESS, "成功拍攝第二個角度。");
        translations.put(UI_CARD_CAPTURE_DEG320_SUCCESS, "成功拍攝第三個角度。");

        translations.put(UI_CARD_CAPTURE_FRONT_SUCCESS, "正面認證完成!"); // Front Capture Success
        translations.put(UI_CARD_CAPTURE_BACK_SUCCESS, "背面認證完成!"); // Back Capture Success

        // ID Card Instruction Page
        translations.put(UI_CARD_INSTR_BUBBLE, "移動手提電話，" + "\r\n" + "直至圓點到達中心並變成綠色。");
        translations.put(UI_CARD_INSTR_TURN_GREEN, "把身份證置於邊框内。" + "\r\n" + "調整手機鏡頭角度直至邊框變為綠色。");
        translations.put(UI_CARD_INSTR_TURN_GREEN_2018, "將身份證置於邊框内。" + "\r\n" + "移動手提電話，直到邊框變成綠色。");
        translations.put(UI_CARD_INSTR_TURN_GREEN_MACAUID, "將身份證置於邊框内。" + "\r\n" + "移動手提電話，直到邊框變成綠色。");
        translations.put(UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "閃光燈已自動開啟!");

        // Invalid Page
        translations.put(UI_CARD_INVALID_PAGE_BTN, "重新認證");
        translations.put(UI_CARD_INVALID_PAGE_BTN_MACAUID, "重新認證");
        translations.put(UI_CARD_INVALID_PAGE_INSTR, "閣下正使用一張無效的香港身分證，" + "\r\n" + "請使用有效的香港身分證以繼續。");
        translations.put(UI_CARD_INVALID_PAGE_INSTR_MACAUID, "閣下正使用一張無效的澳門身分證，" + "\r\n" + "請使用有效的澳門身分證以繼續。");

        // 18 ID Card Capture Page
        translations.put(UI_CARD_18_CAPTURE_HEADER_FRONT, "正面");   // Front Page Header
        translations.put(UI_CARD_18_CAPTURE_HEADER_BACK, "背面");    // Back Page Header

        // 18 ID Card Flip Page
        translations.put(UI_CARD_FLIP_PAGE_HEADER, "請把香港身分證反轉");    // Flip Page Header
        translations.put(UI_CARD_FLIP_PAGE_HEADER_MACAUID, "請把澳門身分證反轉");    // Flip Page Header
        translations.put(UI_CARD_FLIP_PAGE_INSTR, "我們將認證背面");   // Flip Page Instruction message
        translations.put(UI_CARD_FLIP_PAGE_INSTR_MACAUID, "我們將認證背面");    // Flip Page Instruction message
        translations.put(UI_CARD_FLIP_PAGE_BTN, "明白並繼續");    // Continue button

        translations.put(UI_CARD_FLIP_DIALOG_INSTR, "我們將認證背面");   // Flip Page Instruction message
        translations.put(UI_CARD_FLIP_DIALOG_INSTR_MACAUID, "我們將認證背面");    // Flip Page Instruction message

        translations.put(UI_CARD_EDGE_NOT_FOUND, "Cannot Detect Card");
        translations.put(UI_CARD_GLARE_DETECTED, "照片上有反光");
        translations.put(UI_CARD_SHADOW_DETECTED, "照片上有陰影");
        translations.put(UI_CARD_FACE_NOT_FOUND, "非目標身份證");
        translations.put(UI_CARD_ENVIRONMENT_TOO_DARK, "環境太暗");
        translations.put(UI_CARD_BACKGROUND_COLOR_TOO_DARK, "背景太暗");
        translations.put(UI_CARD_POOR_LIGHTING_CONDITION, "Poor lighting condition");
        translations.put(UI_CARD_MOVE_SPOTLIGHT_INTO_ROI, "Slightly tilt card to move spotlight into the red rectangle");


        // Liveness Page
        translations.put(UI_LIVENESS_HEADER, "身份認證"); // Page Header
        translations.put(UI_LIVENESS_LIFT_UP_INSTR, "舉起手機到視線水平"); // Lift up phone
        translations.put(UI_LIVENESS_EYES_IN_CIRCLES, "把相機置於視線水平位置，" + "\r\n" + "並將你的眼睛對準圓圈。"); // Please align eyes and blink
        translations.put(UI_LIVENESS_BLINK, "請眨眼。"); // Please blink
        translations.put(UI_LIVENESS_BLINK_NOW, "請再次眨眼。"); // Please blink again
        translations.put(UI_LIVENESS_BLINK_AFTER, "請於"); // Please blink after ... seconds -- Part1
        // This text and UI_LIVENESS_BLINK_AFTER are two halves of one sentence. A caller that
        // inserts a seconds value of 3 between them gets 請於3秒後再眨眼.
        translations.put(UI_LIVENESS_SECOND, "秒後再眨眼"); // Please blink after ... seconds -- Part2
        translations.put(UI_LIVENESS_CAPTURE_SUCCESS, "自拍成功!"); // Liveness Capture Success
        translations.put(UI_LIVENESS_BLINK_EARLIER_HEADER, "Oops!"); // Early Blink - Page Header
        translations.put(UI_LIVENESS_BLINK_EARLIER_INSTR, "你於指示時限前貶眼，請重新嘗試。"); // Early Blink - Instruction
        translations.put(UI_LIVENESS_BLINK_SLOWER_HEADER, "Oops!"); // Blink Slower - Page Header
        translations.put(UI_LIVENESS_BLINK_SLOWER_INSTR, "你於指示時限後貶眼，請重新嘗試。"); // Blink Slower - Instruction

        // Cancel Message
        translations.put(UI_CANCEL_INSTR, "確認取消申請？" + "\r\n" + "您的申請將不會被儲存。");

        // Button
        translations.put(UI_BTN_MSG_OK, "OK");
        translations.put(UI_BTN_MSG_YES, "確認");
        translations.put(UI_BTN_MSG_NO, "返回");

        // 2003FV
        translations.put(UI_CARD_03_FV_HEADER, "拍攝身份證的正面。");
        translations.put(UI_CARD_03_FV_INSTR_TURN_GREEN, " 把身份證置於邊框內。");
        translations.put(UI_CARD_03_FV_FLASHLIGHT, "閃光燈自動開啟!");
        translations.put(UI_CARD_03_FV_CAPTURE_SUCCESS, "正面認證完成!");
        translations.put(UI_CARD_03_FV_INVALID_PAGE_INSTR, "閣下正使用一張無效的香港身分證，" + "\r\n" + "請使用有效的香港身分證以繼續。");
        translations.put(UI_CARD_03_FV_INVALID_PAGE_BTN, "重新認證");


        // EEP
        translations.put(UI_CARD_EEP_PAGER, "第 1 / 1 步");
        translations.put(UI_CARD_EEP_HEADER, "正面");
        translations.put(UI_CARD_EEP_INSTR_TURN_GREEN, "把身份證置於邊框內。");
        translations.put(UI_CARD_EEP_CAPTURE_SUCCESS, "認證完成!");
        translations.put(UI_CARD_EEP_INSTR_HOLD_STILL, "請勿移動，直至邊框變為綠色。");
        translations.put(UI_CARD_EEP_INVALID_PAGE_INSTR, "閣下正使用一張無效的往來港澳通行證，" + "\r\n" + "請使用有效的往來港澳通行證以繼續。");
        translations.put(UI_CARD_EEP_INVALID_PAGE_BTN, "重新認證");

        // CN ID
        translations.put(UI_CARD_CNID_INSTR_HOLD_STILL, "請勿移動，直至邊框變為綠色。");
        translations.put(UI_CARD_CNID_HEADER_FRONT, "正面");   // Front Page Header
        translations.put(UI_CARD_CNID_HEADER_BACK, "背面");    // Back Page Header
        translations.put(UI_CARD_CNID_INSTR_TURN_GREEN, "把身份證置於邊框內。"); // Instr in CNID Card CAPTURE
        translations.put(UI_CARD_CNID_PAGER_A, "第 1 / 2 步");
        translations.put(UI_CARD_CNID_PAGER_B, "第 2 / 2 步");
        translations.put(UI_CARD_CNID_CAPTURE_FRONT_SUCCESS, "正面認證完成!"); // Front Capture Success
        translations.put(UI_CARD_CNID_CAPTURE_BACK_SUCCESS, "背面認證完成!"); // Back Capture Success
        translations.put(UI_CARD_CNID_INVALID_PAGE_INSTR, "閣下正使用一張無效的香港身分證，" + "\r\n" + "請使用有效的香港身分證以繼續。");
        translations.put(UI_CARD_CNID_INVALID_PAGE_BTN, "重新認證");
        translations.put(UI_CARD_CNID_FLIP_PAGE_HEADER, "請把身分證反轉");    // Flip Page Header
        translations.put(UI_CARD_CNID_FLIP_PAGE_INSTR, "我們將認證背面");   // Flip Page Instruction message
        translations.put(UI_CARD_CNID_FLIP_PAGE_BTN, "明白並繼續");    // Continue button
        translations.put(UI_CARD_CNID_FLIP_DIALOG_INSTR, "我們將認證背面");   // Flip Page Instruction message

        // PASSPORT
        translations.put(UI_CARD_PASSPORT_HEADER, "拍攝護照");
        translations.put(UI_CARD_PASSPORT_INSTR_HOLD_STILL, "請勿移動");
        translations.put(UI_CARD_PASSPORT_INSTR_TURN_GREEN, "將護照置於邊框内。移動手提電話，直到邊框變為綠色。");
        translations.put(UI_CARD_PASSPORT_CAPTURE_SUCCESS, "正面認證完成");
    }

    /**
     * Reports whether the shared map has an entry for the key. It is true for every key put by the
     * constructor or by updateLocaleContent, even when the stored text is null. The app argument
     * does not change the result.
     */
    @Override
    public final boolean containLocale(Enum param, String app) {
        // The cast throws ClassCastException when param is an enum of any type other than
        // StringKey, so only StringKey constants may be passed here and to the other keyed
        // methods.
        StringKey key = (StringKey) param;
        return translations.containsKey(key);
    }

    /**
     * Returns the stored text for the key, or null when the map has no entry for it. Callers that
     * need to tell a missing key from a stored null value should check containLocale first.
     */
    @Override
    public final String getAdaptedDisplay(Enum param, String app) {
        StringKey key = (StringKey) param;
        // The String cast succeeds for every value the constructor puts, since all of them are
        // string literals or concatenations of literals.
        return (String) translations.get(key);
    }

    /**
     * Returns the tag for Chinese written in the Traditional script. It is a constant and does not
     * depend on what the map holds.
     */
    @Override
    public final String getName() {
        return "zh-Hant";
    }

    /**
     * Adds or replaces the text for one key in the shared static map, so the change shows through
     * every instance. It lasts until a later constructor call puts its own value for that key
     * again; keys the constructor never lists keep the new text.
     */
    @Override
    public final void updateLocaleContent(Enum param, String text) {
        StringKey key = (StringKey) param;
        // Removing before putting leaves the same final state as a single put. Afterwards the map
        // holds exactly one entry for the key, carrying text, which may be null because HashMap
        // accepts null values.
        translations.remove(key);
        translations.put(key, text);
    }
}
