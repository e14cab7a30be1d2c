/*
 * Supplies Simplified Chinese display and voice-prompt text for a card and selfie capture flow,
 * keyed by StringKey constants, through the SupportedLocale interface. Every constructor call
 * loads the full table into one static map shared by all instances, so a lookup made through any
 * instance sees the same data. containLocale and getAdaptedDisplay read that map, and
 * updateLocaleContent replaces one entry. The language argument is accepted but never consulted,
 * so results depend only on the key. An entry changed through updateLocaleContent keeps its new
 * value only until the next construction, which puts every key listed in the constructor again.
 */
package app.locale.zhhans;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.HashMap;

/**
 * Because the class is final it cannot be subclassed, and every instance behaves the same since
 * none holds state of its own.
 */
public final class ZhHansLocale implements SupportedLocale {

    /**
     * The map is raw-typed, so the methods below cast ids to StringKey before use and cast values
     * to String on read. Being public and static, it can also be written from outside this class,
     * and it stays empty until the first constructor call.
     */
    public static final HashMap localeStrings = new HashMap<>();

    /**
     * Reports whether the key has an entry; it looks only at the key, not at the stored value.
     */
    @Override
    public final boolean containLocale(Enum id, String language) {
        // An enum constant of any type other than StringKey makes this cast throw
        // ClassCastException rather than return false.
        StringKey nameId = (StringKey) id;
        // Returns true even when the stored value is null, which is the only way to tell a key
        // mapped to null from an absent one, since getAdaptedDisplay returns null for both.
        return localeStrings.containsKey(nameId);
    }

    /**
     * Returns null for a key that the constructor never puts and that updateLocaleContent never
     * set, for example a StringKey constant that is not listed below.
     */
    @Override
    public final String getAdaptedDisplay(Enum id, String language) {
        StringKey nameId = (StringKey) id;
        // The String cast throws ClassCastException only if code outside this class stored a
        // non-String value through the public map.
        return (String) localeStrings.get(nameId);
    }

    /**
     * Returns a fixed tag for this locale that does not depend on the map's contents.
     */
    @Override
    public final String getName() {
        return "zh-Hans";
    }

    @Override
    public final void updateLocaleContent(Enum id, String value) {
        StringKey nameId = (StringKey) id;
        // Removing before putting ends in the same state as a plain put, with one entry for the
        // key holding value. A null value is still stored as a mapping, so containLocale then
        // reports true while getAdaptedDisplay returns null. The change is visible through every
        // instance because the map is static.
        localeStrings.remove(nameId);
        localeStrings.put(nameId, value);
    }

    // Fills the shared map on every construction, overwriting earlier updates.
    public ZhHansLocale() {
        // Voice-over prompts come first. HashMap.put replaces any value already stored for a key,
        // so a key put twice in this list would keep only the later text.
        localeStrings.put(StringKey.VOICE_OVER_FIRST_CAPTURE,"第一张成功");
        localeStrings.put(StringKey.VOICE_OVER_SECOND_CAPTURE,"第二张成功");
        localeStrings.put(StringKey.VOICE_OVER_LAST_CAPTURE,"最后一张成功");
        localeStrings.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE,"把眼晴移到圆圈内");
        localeStrings.put(StringKey.VOICE_OVER_LIVENESS_BLINK,"请眨眼");
        localeStrings.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN,"再眨眼");
        localeStrings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1,"一");
        localeStrings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2,"二");
        localeStrings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3,"三");

        localeStrings.put(StringKey.VOICE_OVER_EDGE_NOT_FOUND,"Cannot Detect Card");
        localeStrings.put(StringKey.VOICE_OVER_DETECT_REFLECTION,"照片上有反光");
        localeStrings.put(StringKey.VOICE_OVER_DETECT_SHADOW,"照片上有阴影");
        localeStrings.put(StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK,"环境太暗!");
        localeStrings.put(StringKey.VOICE_OVER_BACKGROUND_TOO_DARK,"背景太暗!");
        localeStrings.put(StringKey.VOICE_OVER_FACE_NOT_FOUND,"非目标身份证");

        // This group and the MACAUID and CNID groups share much of their wording, but each key
        // still needs its own entry because lookups match the exact key and an unlisted key yields
        // null.
        localeStrings.put(StringKey.VOICE_OVER_2018_FRONT_CARD,"现在拍摄身份证的正面");
        localeStrings.put(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED,"拍摄身分证成功");
        localeStrings.put(StringKey.VOICE_OVER_2018_FLIP_CARD,"现在翻到身份证的背面进行拍摄");
        localeStrings.put(StringKey.VOICE_OVER_2018_BACK_CARD,"现在拍摄身份证的背面");
        localeStrings.put(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED,"拍摄身分证成功");

        localeStrings.put(StringKey.VOICE_OVER_MACAUID_FRONT_CARD,"现在拍摄身份证的正面");
        localeStrings.put(StringKey.VOICE_OVER_MACAUID_FRONT_CARD_CAPTURED,"拍摄身分证成功");
        localeStrings.put(StringKey.VOICE_OVER_MACAUID_FLIP_CARD,"现在翻到身份证的背面进行拍摄");
        localeStrings.put(StringKey.VOICE_OVER_MACAUID_BACK_CARD,"现在拍摄身份证的背面");
        localeStrings.put(StringKey.VOICE_OVER_MACAUID_BACK_CARD_CAPTURED,"拍摄身分证成功");

        localeStrings.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD,"");
        localeStrings.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD_CAPTURED,"");
        localeStrings.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD,"");
        localeStrings.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD_CAPTURED,"");

        localeStrings.put(StringKey.VOICE_OVER_CNID_FRONT_CARD,"现在拍摄身份证的正面");
        localeStrings.put(StringKey.VOICE_OVER_CNID_FRONT_CARD_CAPTURED,"拍摄身份证成功");
        localeStrings.put(StringKey.VOICE_OVER_CNID_FLIP_CARD,"现在翻到身份证的背面进行拍摄");
        localeStrings.put(StringKey.VOICE_OVER_CNID_BACK_CARD,"现在拍摄身份证的背面");
        localeStrings.put(StringKey.VOICE_OVER_CNID_BACK_CARD_CAPTURED,"拍摄身份证成功");

        localeStrings.put(StringKey.VOICE_OVER_EEP_FIRST_CAPTURE,"现在拍摄通行证的正面");
        localeStrings.put(StringKey.VOICE_OVER_EEP_FIRST_CAPTURE_SUCCESS,"拍摄通行证成功");

        // Pager values follow the pattern 第 n / total 步, with the total matching the number of
        // steps in that flow. The UI_CARD_03 A, B and C keys count 1, 2 and 3 of 3, while
        // UI_CARD_18 and CNID count 1 and 2 of 2.
        localeStrings.put(StringKey.UI_CARD_SINGLE_CAPTURE_PAGER_A, "第 1 / 1 步");
        localeStrings.put(StringKey.UI_CARD_SINGLE_CAPTURE_HEADER_FRONT, "正面");
        // A value containing \r\n carries a carriage-return and line-feed pair inside the string,
        // so text shown as stored breaks onto two lines there; this one breaks after its first
        // sentence.
        localeStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN_SINGLE, "将身份证置于边框内。\r\n移动手提电话，直到边框变成绿色。");
        localeStrings.put(StringKey.UI_SINGLE_CARD_CAPTURE_FRONT_SUCCESS, "正面认证完成!");
        localeStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_SINGLE, "请勿移动，直到边框变成绿色。" );

        localeStrings.put(StringKey.UI_CARD_03_CAPTURE_HEADER, "请确保有充足光线，避免阴影 / 反光。");
        localeStrings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_A, "第 1 / 3 步");
        localeStrings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_B, "第 2 / 3 步");
        localeStrings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_C, "第 3 / 3 步");
        localeStrings.put(StringKey.UI_CARD_18_CAPTURE_PAGER_A, "第 1 / 2 步");
        localeStrings.put(StringKey.UI_CARD_18_CAPTURE_PAGER_B, "第 2 / 2 步");
        localeStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL, "请勿移动，直至边框变为绿色。" );
        localeStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_2018, "请勿移动，直到边框变成绿色。" );
        localeStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_MACAUID, "请勿移动，直到边框变成绿色。" );
        localeStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_03_FV, "请勿移动，直到边框变成绿色。" );

        // The three angle keys map to first, second and third in the order DEG0, DEG335, DEG320,
        // not in numeric order of the key names.
        localeStrings.put(StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS, "成功拍摄第一个角度。");
        localeStrings.put(StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS, "成功拍摄第二个角度。");
        localeStrings.put(StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS, "成功拍摄第三个角度。");
        localeStrings.put(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS, "正面认证完成!");
        localeStrings.put(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS, "背面认证完成!");

        localeStrings.put(StringKey.UI_CARD_INSTR_BUBBLE, "移动手提电话，\r\n直至圆点到达中心并变成绿色。");
        localeStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN, "把身份证置于边框内。\r\n调整手机镜头角度直至边框变为绿色。");
        localeStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN_2018, "将身份证置于边框内。\r\n移动手提电话，直到边框变成绿色。");
        localeStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN_MACAUID, "将身份证置于边框内。\r\n移动手提电话，直到边框变成绿色。");
        localeStrings.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "闪光灯已自动开启!");
        localeStrings.put(StringKey.UI_CARD_INVALID_PAGE_BTN, "重新认证");
        localeStrings.put(StringKey.UI_CARD_INVALID_PAGE_BTN_MACAUID, "重新认证");
        // The HKID and MACAUID versions of this message differ only in the region named, and each
        // one splits into two lines at \r\n.
        localeStrings.put(StringKey.UI_CARD_INVALID_PAGE_INSTR, "阁下正使用一张无效的香港身分证，\r\n请使用有效的香港身分证以继续。");
        localeStrings.put(StringKey.UI_CARD_INVALID_PAGE_INSTR_MACAUID, "阁下正使用一张无效的澳门身分证，\r\n请使用有效的澳门身分证以继续。");
        localeStrings.put(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT, "正面");
        localeStrings.put(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK, "背面");

        localeStrings.put(StringKey.UI_CARD_FLIP_PAGE_HEADER, "请把香港身分证反转");
        localeStrings.put(StringKey.UI_CARD_FLIP_PAGE_HEADER_MACAUID, "请把澳门身分证反转");

        localeStrings.put(StringKey.UI_CARD_FLIP_PAGE_INSTR, "我们将认证背面");
        localeStrings.put(StringKey.UI_CARD_FLIP_PAGE_INSTR_MACAUID, "我们将认证背面");

        localeStrings.put(StringKey.UI_CARD_FLIP_PAGE_BTN, "明白并继续");

        localeStrings.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR, "我们将认证背面。");
        localeStrings.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR_MACAUID, "我们将认证背面。");

        localeStrings.put(StringKey.UI_CARD_EDGE_NOT_FOUND, "Cannot Detect Card");
        localeStrings.put(StringKey.UI_CARD_GLARE_DETECTED, "照片上有反光");
        localeStrings.put(StringKey.UI_CARD_SHADOW_DETECTED, "照片上有阴影");
        localeStrings.put(StringKey.UI_CARD_FACE_NOT_FOUND, "非目标身份证");

        localeStrings.put(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK, "环境太暗");
        localeStrings.put(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK, "背景太暗");

        localeStrings.put(StringKey.UI_CARD_POOR_LIGHTING_CONDITION, "Poor lighting condition");
        localeStrings.put(StringKey.UI_CARD_MOVE_SPOTLIGHT_INTO_ROI, "Slightly tilt card to move spotlight into the red rectangle");

        localeStrings.put(StringKey.UI_LIVENESS_HEADER, "身份认证");

        localeStrings.put(StringKey.UI_LIVENESS_LIFT_UP_INSTR, "举起手机到视线水平");

        localeStrings.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES, "把相机置于视线水平位置，\r\n并将你的眼睛对准圆圈。");
        localeStrings.put(StringKey.UI_LIVENESS_BLINK, "请眨眼。");
        localeStrings.put(StringKey.UI_LIVENESS_BLINK_NOW, "请再次眨眼。");
        // This value and the next hold the words before and after a gap, so neither one is a whole
        // prompt on its own.
        localeStrings.put(StringKey.UI_LIVENESS_BLINK_AFTER, "请于");
        localeStrings.put(StringKey.UI_LIVENESS_SECOND, "秒后再眨眼");
        localeStrings.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "自拍成功!");
        localeStrings.put(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER, "Oops!");
        localeStrings.put(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR, "你於示时限前贬眼，请重新尝试。");
        localeStrings.put(StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER, "Oops!");
        localeStrings.put(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR, "你於示时限贬眼，请重新尝试。");

        // The cancel prompt splits at \r\n into a question and a note that nothing will be stored.
        // The YES and NO labels below are the two answers to it.
        localeStrings.put(StringKey.UI_CANCEL_INSTR, "确认取消申请？\r\n您的申请将不会被储存。");

        localeStrings.put(StringKey.UI_BTN_MSG_OK, "OK");
        localeStrings.put(StringKey.UI_BTN_MSG_YES, "确认");
        localeStrings.put(StringKey.UI_BTN_MSG_NO, "返回");

        localeStrings.put(StringKey.UI_CARD_03_FV_HEADER, "拍摄身份证的正面。");
        localeStrings.put(StringKey.UI_CARD_03_FV_INSTR_TURN_GREEN, " 把身份证置于边框内。");
        localeStrings.put(StringKey.UI_CARD_03_FV_FLASHLIGHT, "闪光灯自动开启!");
        localeStrings.put(StringKey.UI_CARD_03_FV_CAPTURE_SUCCESS, "正面认证完成!");

        // This text differs from UI_CARD_INVALID_PAGE_INSTR only in its second line, which does
        // not name a region.
        localeStrings.put(StringKey.UI_CARD_03_FV_INVALID_PAGE_INSTR, "阁下正使用一张无效的香港身分证，\r\n请使用有效的身分证以继续。");
        localeStrings.put(StringKey.UI_CARD_03_FV_INVALID_PAGE_BTN, "重新认证");

        localeStrings.put(StringKey.UI_CARD_EEP_PAGER, "第 1 / 1 步");
        localeStrings.put(StringKey.UI_CARD_EEP_HEADER, "正面");
        localeStrings.put(StringKey.UI_CARD_EEP_INSTR_TURN_GREEN, "把身份证置于边框内。" );
        localeStrings.put(StringKey.UI_CARD_EEP_CAPTURE_SUCCESS, "认证完成!");
        localeStrings.put(StringKey.UI_CARD_EEP_INSTR_HOLD_STILL, "请勿移动，直至边框变为绿色。" );
        localeStrings.put(StringKey.UI_CARD_EEP_INVALID_PAGE_INSTR, "阁下正使用一张无效的往来港澳通行证，\r\n请使用有效的往来港澳通行证以继续。");
        localeStrings.put(StringKey.UI_CARD_EEP_INVALID_PAGE_BTN, "重新认证");

        // The CNID keys repeat the same texts used for the other two-sided cards, so every CNID
        // key used in the flow has its own entry here.
        localeStrings.put(StringKey.UI_CARD_CNID_INSTR_HOLD_STILL, "请勿移动，直至边框变为绿色。" );
        localeStrings.put(StringKey.UI_CARD_CNID_HEADER_FRONT, "正面");
        localeStrings.put(StringKey.UI_CARD_CNID_HEADER_BACK, "背面");
        localeStrings.put(StringKey.UI_CARD_CNID_INSTR_TURN_GREEN, "把身份证置于边框内。");
        localeStrings.put(StringKey.UI_CARD_CNID_PAGER_A, "第 1 / 2 步");
        localeStrings.put(StringKey.UI_CARD_CNID_PAGER_B, "第 2 / 2 步");
        localeStrings.put(StringKey.UI_CARD_CNID_CAPTURE_FRONT_SUCCESS, "正面认证完成!");
        localeStrings.put(StringKey.UI_CARD_CNID_CAPTURE_BACK_SUCCESS, "背面认证完成!");
        localeStrings.put(StringKey.UI_CARD_CNID_INVALID_PAGE_INSTR, "阁下正使用一张无效的身分证，\r\n请使用有效的身分证以继续。");
        localeStrings.put(StringKey.UI_CARD_CNID_INVALID_PAGE_BTN, "重新认证");
        localeStrings.put(StringKey.UI_CARD_CNID_FLIP_PAGE_HEADER, "请把身分证反转");
        localeStrings.put(StringKey.UI_CARD_CNID_FLIP_PAGE_INSTR, "我们将认证背面");
        localeStrings.put(StringKey.UI_CARD_CNID_FLIP_PAGE_BTN, "明白并继续");
        localeStrings.put(StringKey.UI_CARD_CNID_FLIP_DIALOG_INSTR, "我们将认证背面。");

        // This is the last group. Once it is stored, the map holds every key listed in this
        // constructor, and no other state is set.
        localeStrings.put(StringKey.UI_CARD_PASSPORT_HEADER, "拍摄护照");
        localeStrings.put(StringKey.UI_CARD_PASSPORT_INSTR_HOLD_STILL, "请勿移动");
        localeStrings.put(StringKey.UI_CARD_PASSPORT_INSTR_TURN_GREEN, "將護照置於邊框内。移動手提電話，直到邊框變為綠色。");
        localeStrings.put(StringKey.UI_CARD_PASSPORT_CAPTURE_SUCCESS, "正面认证完成");
    }
}
