/*
 * Supplies Traditional Chinese text for a fixed set of string keys and exposes it through the
 * LocaleContent lookup, update and name calls. The constructor fills one static map, shared by
 * every instance, with voice prompts, card-capture instructions, liveness prompts and dialog
 * buttons. getAdaptedDisplay reads from that map and updateLocaleContent writes to it. Because the
 * map is shared, a change made through one instance shows through all of them. Constructing
 * another instance writes every built-in entry again, so it undoes earlier updates to those keys.
 */
package app.locale.zhhant;

import app.resources.LocaleContent;
import com.telletro.selfie.locale.StringKey;

import java.util.HashMap;
import java.util.Map;

public class TraditionalChineseStrings implements LocaleContent<StringKey> {

    /**
     * Static, so it outlives any instance and is shared by all of them; keys not put here or by
     * updateLocaleContent have no entry.
     */
    private static Map<StringKey, String> translations = new HashMap<>();

    /**
     * Each call rewrites the same keys into the shared map, so the map's contents depend on when
     * the last instance was built relative to any updateLocaleContent calls.
     */
    public TraditionalChineseStrings() {
        // voice over messages
        translations.put(StringKey.VOICE_OVER_FIRST_CAPTURE, "第一張成功");
        translations.put(StringKey.VOICE_OVER_SECOND_CAPTURE, "第二張成功");
        translations.put(StringKey.VOICE_OVER_LAST_CAPTURE, "最後一張成功");
        translations.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "張眼移到圈入面");
        translations.put(StringKey.VOICE_OVER_LIVENESS_BLINK, "請斬眼");
        translations.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "再斬眼");
        translations.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1, "一");
        translations.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2, "二");
        translations.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3, "三");
        translations.put(StringKey.VOICE_OVER_EDGE_NOT_FOUND, "Cannot Detect Card");
        translations.put(StringKey.VOICE_OVER_DETECT_REFLECTION, "照片上有反光");
        translations.put(StringKey.VOICE_OVER_DETECT_SHADOW, "照片上有陰影");
        translations.put(StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK, "環境太暗!");
        translations.put(StringKey.VOICE_OVER_BACKGROUND_TOO_DARK, "背景太暗!");
        translations.put(StringKey.VOICE_OVER_FACE_NOT_FOUND, "非目標身份證");

        // voice over card messages
        translations.put(StringKey.VOICE_OVER_2018_FRONT_CARD, "依家拍攝身份證既正面");
        translations.put(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED, "拍攝身份證成功");
        translations.put(StringKey.VOICE_OVER_2018_FLIP_CARD, "依家翻到身份證既背面進行拍攝");
        translations.put(StringKey.VOICE_OVER_2018_BACK_CARD, "依家拍攝身份證既背面");
        translations.put(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED, "拍攝身份證成功");

        translations.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD, "");
        translations.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD_CAPTURED, "拍攝身份證成功");
        translations.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD, "");
        translations.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD_CAPTURED, "拍攝身份證成功");

        // Pager text gives the step as current over total; a single capture is step 1 of 1.
        translations.put(StringKey.UI_CARD_SINGLE_CAPTURE_PAGER_A, "第 1 / 1 步");
        translations.put(StringKey.UI_CARD_SINGLE_CAPTURE_HEADER_FRONT, "正面");
        // The embedded \r\n splits this instruction into two lines wherever the text is shown with
        // line breaks honoured, as in the other entries that contain it.
        translations.put(StringKey.UI_CARD_INSTR_TURN_GREEN_SINGLE, "把身份證置於邊框\u5185。\r\n調整手機鏡頭角度直至邊框變為綠色。");
        translations.put(StringKey.UI_SINGLE_CARD_CAPTURE_FRONT_SUCCESS, "正面認證完成!");
        translations.put(StringKey.UI_CARD_INSTR_HOLD_STILL_SINGLE, "请勿移动，直到边框变成绿色。");

        // Scenario: 2003
        translations.put(StringKey.UI_CARD_03_CAPTURE_HEADER, "請確保有充足光線，避免陰影 / 反光。");
        // The 2003 flow runs three steps, A to C mapping to 1/3, 2/3 and 3/3, while the 2018 flow
        // below runs two.
        translations.put(StringKey.UI_CARD_03_CAPTURE_PAGER_A, "第 1 / 3 步");
        translations.put(StringKey.UI_CARD_03_CAPTURE_PAGER_B, "第 2 / 3 步");
        translations.put(StringKey.UI_CARD_03_CAPTURE_PAGER_C, "第 3 / 3 步");

        // Scenario: 2018
        translations.put(StringKey.UI_CARD_18_CAPTURE_PAGER_A, "第 1 / 2 步");
        translations.put(StringKey.UI_CARD_18_CAPTURE_PAGER_B, "第 2 / 2 步");

        translations.put(StringKey.UI_CARD_INSTR_HOLD_STILL, "請勿移動，直至邊框變為綠色。");
        translations.put(StringKey.UI_CARD_INSTR_HOLD_STILL_2018, "請勿移動，直到邊框變成綠色。");
        translations.put(StringKey.UI_CARD_INSTR_HOLD_STILL_03_FV, "請勿移動，直到邊框變成綠色。");
        // These three keys share a numbering pattern with the pager keys: their texts announce the
        // first, second and third captured angle, in the order DEG0, DEG335, DEG320.
        translations.put(StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS, "成功拍攝第一個角度。");
        translations.put(StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS, "成功拍攝第二個角度。");
        translations.put(StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS, "成功拍攝第三個角度。");
        translations.put(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS, "正面認證完成!");
        translations.put(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS, "背面認證完成!");
        translations.put(StringKey.UI_CARD_INSTR_BUBBLE, "移動手提電話，\r\n直至圓點到達中心並變成綠色。");
        translations.put(StringKey.UI_CARD_INSTR_TURN_GREEN, "把身份證置於邊框\u5185。\r\n調整手機鏡頭角度直至邊框變為綠色。");
        translations.put(StringKey.UI_CARD_INSTR_TURN_GREEN_2018, "將身份證置於邊框\u5185。\r\n移動手提電話，直到邊框變成綠色。");
        translations.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "閃光燈已自動開啟!");
        translations.put(StringKey.UI_CARD_INVALID_PAGE_BTN, "重新認證");
        translations.put(StringKey.UI_CARD_INVALID_PAGE_INSTR, "閣下正使用一張無效的香港身分證，\r\n請使用有效的香港身分證以繼續。");

        translations.put(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT, "正面");
        translations.put(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK, "背面");

        translations.put(StringKey.UI_CARD_FLIP_PAGE_HEADER, "請把香港身分證反轉");
        translations.put(StringKey.UI_CARD_FLIP_PAGE_INSTR, "我們將認證背面");
        translations.put(StringKey.UI_CARD_FLIP_PAGE_BTN, "明白並繼續");
        translations.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR, "我們將認證背面");

        translations.put(StringKey.UI_CARD_EDGE_NOT_FOUND, "Cannot Detect Card");
        translations.put(StringKey.UI_CARD_GLARE_DETECTED, "照片上有反光");
        translations.put(StringKey.UI_CARD_SHADOW_DETECTED, "照片上有陰影");
        translations.put(StringKey.UI_CARD_FACE_NOT_FOUND, "非目標身份證");
        translations.put(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK, "環境太暗");
        translations.put(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK, "背景太暗");

        // Liveness
        translations.put(StringKey.UI_LIVENESS_HEADER, "身份認證");
        translations.put(StringKey.UI_LIVENESS_LIFT_UP_INSTR, "舉起手機到視線水平");
        translations.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES, "把相機置於視線水平位置，\r\n並將你的眼睛對準圓圈。");
        translations.put(StringKey.UI_LIVENESS_BLINK, "請眨眼。");
        translations.put(StringKey.UI_LIVENESS_BLINK_NOW, "請再次眨眼。");
        // This entry and UI_LIVENESS_SECOND each hold only part of a sentence, with no count of
        // seconds in either, so the prompt reads whole only when a number is placed between them.
        translations.put(StringKey.UI_LIVENESS_BLINK_AFTER, "請於");
        translations.put(StringKey.UI_LIVENESS_SECOND, "秒後再眨眼");
        translations.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "自拍成功!");
        translations.put(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER, "Oops!");
        translations.put(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR, "你於指示時限前貶眼，請重新嘗試。");
        translations.put(StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER, "Oops!");
        translations.put(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR, "你於指示時限後貶眼，請重新嘗試。");

        // Other
        translations.put(StringKey.UI_CANCEL_INSTR, "確認取消申請？\r\n您的申請將不會被儲存。");
        // Unlike its neighbours this button label is not Chinese text, so callers show the same
        // word as other locales that use it.
        translations.put(StringKey.UI_BTN_MSG_OK, "OK");
        translations.put(StringKey.UI_BTN_MSG_YES, "確認");
        translations.put(StringKey.UI_BTN_MSG_NO, "返回");

        // 2003 FV
        translations.put(StringKey.UI_CARD_03_FV_HEADER, "拍攝身份證的正面。");
        // This text starts with a space, which is kept as part of what the key returns.
        translations.put(StringKey.UI_CARD_03_FV_INSTR_TURN_GREEN, " 把身份證置於邊框\u5167。");
        translations.put(StringKey.UI_CARD_03_FV_FLASHLIGHT, "閃光燈自動開啟!");
        translations.put(StringKey.UI_CARD_03_FV_CAPTURE_SUCCESS, "正面認證完成!");
        translations.put(StringKey.UI_CARD_03_FV_INVALID_PAGE_INSTR, "閣下正使用一張無效的香港身分證，\r\n請使用有效的香港身分證以繼續。");
        translations.put(StringKey.UI_CARD_03_FV_INVALID_PAGE_BTN, "重新認證");
    }

    @Override
    public String getAdaptedDisplay(StringKey originalName, String originalDisplay) {
        // The originalDisplay argument is ignored, so there is no fallback text. For a key the map
        // never received, HashMap.get returns null. A key explicitly stored with a null value also
        // returns null, and a caller cannot tell the two cases apart.
        return translations.get(originalName);
    }

    @Override
    public void updateLocaleContent(StringKey name, String content) {
        // Removing first and then putting leaves the key mapped to exactly content. A null content
        // is stored as a null value. The change lands in the static map, so every instance sees it
        // until a constructor call rewrites that key.
        translations.remove(name);
        translations.put(name, content);
    }

    @Override
    public String getName() {
        // The returned tag is the BCP 47 form for Chinese in Traditional script, and it is fixed
        // for all instances.
        return "zh-Hant";
    }
}
