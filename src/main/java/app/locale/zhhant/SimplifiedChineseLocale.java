/*
 * Supplies Simplified Chinese text for StringKey values used as voice-over prompts and on-screen
 * labels in the card-capture and liveness steps. The constructor fills a static HashMap.
 * getAdaptedDisplay reads entries from that map, and updateLocaleContent replaces one entry at
 * runtime. getName reports the fixed tag "zh-Hans". Because the map is static, every instance
 * shares it, so a later construction restores the default text for every key the constructor sets.
 */
package app.locale.zhhant;

import com.telletro.selfie.locale.StringKey;
import app.resources.LocaleContent;

import java.util.HashMap;
import java.util.Map;

public class SimplifiedChineseLocale implements LocaleContent<StringKey> {

    /**
     * One map backs every instance because it is static, so a value set through
     * updateLocaleContent on one object is returned by all of them; HashMap permits a null value,
     * which get then returns just as it does for a missing key.
     */
    private static Map<StringKey, String> messages = new HashMap<>();

    /**
     * Each put overwrites any existing entry, so building another instance resets every key listed
     * here to the text below and discards earlier runtime updates to those keys, while keys not
     * listed keep whatever they last held.
     */
    public SimplifiedChineseLocale() {
        messages.put(StringKey.VOICE_OVER_FIRST_CAPTURE, "第一张成功");
        messages.put(StringKey.VOICE_OVER_SECOND_CAPTURE, "第二张成功");
        messages.put(StringKey.VOICE_OVER_LAST_CAPTURE, "最后一张成功");
        messages.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "把眼晴移到圆圈内");
        messages.put(StringKey.VOICE_OVER_LIVENESS_BLINK, "请眨眼");
        messages.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "再眨眼");
        messages.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1, "一");
        messages.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2, "二");
        messages.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3, "三");
        messages.put(StringKey.VOICE_OVER_EDGE_NOT_FOUND, "Cannot Detect Card");
        messages.put(StringKey.VOICE_OVER_DETECT_REFLECTION, "照片上有反光");
        messages.put(StringKey.VOICE_OVER_DETECT_SHADOW, "照片上有阴影");
        messages.put(StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK, "环境太暗!");
        messages.put(StringKey.VOICE_OVER_BACKGROUND_TOO_DARK, "背景太暗!");
        messages.put(StringKey.VOICE_OVER_FACE_NOT_FOUND, "非目标身份证");
        messages.put(StringKey.VOICE_OVER_2018_FRONT_CARD, "现在拍摄身份证的正面");
        messages.put(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED, "拍摄身分证成功");
        messages.put(StringKey.VOICE_OVER_2018_FLIP_CARD, "现在翻到身份证的背面进行拍摄");
        messages.put(StringKey.VOICE_OVER_2018_BACK_CARD, "现在拍摄身份证的背面");
        messages.put(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED, "拍摄身分证成功");

        messages.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD, "");
        messages.put(StringKey.VOICE_OVER_2003FV_FRONT_CARD_CAPTURED, "拍摄身分证成功");
        messages.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD, "");
        messages.put(StringKey.VOICE_OVER_2003FV_FRONT_FLASH_CARD_CAPTURED, "拍摄身分证成功");

        // The single-capture flow has one step, so its pager reads step 1 of 1.
        messages.put(StringKey.UI_CARD_SINGLE_CAPTURE_PAGER_A, "第 1 / 1 步");
        messages.put(StringKey.UI_CARD_SINGLE_CAPTURE_HEADER_FRONT, "正面");

        // The CRLF pair splits the instruction into two lines when shown; the other entries
        // containing it follow the same convention.
        messages.put(StringKey.UI_CARD_INSTR_TURN_GREEN_SINGLE, "将身份证置于边框内。\r\n移动手提电话，直到边框变成绿色。");

        messages.put(StringKey.UI_SINGLE_CARD_CAPTURE_FRONT_SUCCESS, "正面认证完成!");
        messages.put(StringKey.UI_CARD_INSTR_HOLD_STILL_SINGLE, "请勿移动，直到边框变成绿色。");

        messages.put(StringKey.UI_CARD_03_CAPTURE_HEADER, "请确保有充足光线，避免阴影 / 反光。");
        // Pagers A, B and C give steps 1, 2 and 3 of 3 for the 03 card flow, while the 18 flow
        // below has only A and B for its two steps.
        messages.put(StringKey.UI_CARD_03_CAPTURE_PAGER_A, "第 1 / 3 步");
        messages.put(StringKey.UI_CARD_03_CAPTURE_PAGER_B, "第 2 / 3 步");
        messages.put(StringKey.UI_CARD_03_CAPTURE_PAGER_C, "第 3 / 3 步");

        messages.put(StringKey.UI_CARD_18_CAPTURE_PAGER_A, "第 1 / 2 步");
        messages.put(StringKey.UI_CARD_18_CAPTURE_PAGER_B, "第 2 / 2 步");

        // The generic, 2018 and 03 FV flows each have their own hold-still key; callers pick the
        // key, and the map keeps the keys separate even where their texts match.
        messages.put(StringKey.UI_CARD_INSTR_HOLD_STILL, "请勿移动，直至边框变为绿色。");
        messages.put(StringKey.UI_CARD_INSTR_HOLD_STILL_2018, "请勿移动，直到边框变成绿色。");
        messages.put(StringKey.UI_CARD_INSTR_HOLD_STILL_03_FV, "请勿移动，直到边框变成绿色。");
        messages.put(StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS, "成功拍摄第一个角度。");
        messages.put(StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS, "成功拍摄第二个角度。");
        messages.put(StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS, "成功拍摄第三个角度。");
        messages.put(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS, "正面认证完成!");
        messages.put(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS, "背面认证完成!");
        messages.put(StringKey.UI_CARD_INSTR_BUBBLE, "移动手提电话，\r\n直至圆点到达中心并变成绿色。");

        messages.put(StringKey.UI_CARD_INSTR_TURN_GREEN, "把身份证置于边框内。\r\n调整手机镜头角度直至边框变为绿色。");
        messages.put(StringKey.UI_CARD_INSTR_TURN_GREEN_2018, "将身份证置于边框内。\r\n移动手提电话，直到边框变成绿色。");
        messages.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "闪光灯已自动开启!");
        messages.put(StringKey.UI_CARD_INVALID_PAGE_BTN, "重新认证");
        messages.put(StringKey.UI_CARD_INVALID_PAGE_INSTR, "阁下正使用一张无效的香港身分证，\r\n请使用有效的香港身分证以继续。");

        messages.put(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT, "正面");
        messages.put(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK, "背面");

        messages.put(StringKey.UI_CARD_FLIP_PAGE_HEADER, "请把香港身分证反转");
        messages.put(StringKey.UI_CARD_FLIP_PAGE_INSTR, "我们将认证背面");
        messages.put(StringKey.UI_CARD_FLIP_PAGE_BTN, "明白并继续");

        messages.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR, "我们将认证背面。");
        messages.put(StringKey.UI_CARD_EDGE_NOT_FOUND, "Cannot Detect Card");
        messages.put(StringKey.UI_CARD_GLARE_DETECTED, "照片上有反光");
        messages.put(StringKey.UI_CARD_SHADOW_DETECTED, "照片上有阴影");

        messages.put(StringKey.UI_CARD_FACE_NOT_FOUND, "非目标身份证");
        messages.put(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK, "环境太暗");
        messages.put(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK, "背景太暗");

        messages.put(StringKey.UI_LIVENESS_HEADER, "身份认证");
        messages.put(StringKey.UI_LIVENESS_LIFT_UP_INSTR, "举起手机到视线水平");
        messages.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES, "把相机置于视线水平位置，\r\n并将你的眼睛对准圆圈。");
        messages.put(StringKey.UI_LIVENESS_BLINK, "请眨眼。");
        messages.put(StringKey.UI_LIVENESS_BLINK_NOW, "请再次眨眼。");
        messages.put(StringKey.UI_LIVENESS_BLINK_AFTER, "请于");
        messages.put(StringKey.UI_LIVENESS_SECOND, "秒后再眨眼");
        messages.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "自拍成功!");

        messages.put(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER, "Oops!");
        messages.put(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR, "你於示时限前贬眼，请重新尝试。");

        messages.put(StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER, "Oops!");
        messages.put(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR, "你於示时限贬眼，请重新尝试。");

        messages.put(StringKey.UI_CANCEL_INSTR, "确认取消申请？\r\n您的申请将不会被储存。");
        messages.put(StringKey.UI_BTN_MSG_OK, "OK");
        messages.put(StringKey.UI_BTN_MSG_YES, "确认");
        messages.put(StringKey.UI_BTN_MSG_NO, "返回");

        messages.put(StringKey.UI_CARD_03_FV_HEADER, "拍摄身份证的正面。");
        messages.put(StringKey.UI_CARD_03_FV_INSTR_TURN_GREEN, " 把身份证置于边框内。");
        messages.put(StringKey.UI_CARD_03_FV_FLASHLIGHT, "闪光灯自动开启!");
        messages.put(StringKey.UI_CARD_03_FV_CAPTURE_SUCCESS, "正面认证完成!");
        messages.put(StringKey.UI_CARD_03_FV_INVALID_PAGE_INSTR, "阁下正使用一张无效的香港身分证，\r\n请使用有效的身分证以继续。");
        messages.put(StringKey.UI_CARD_03_FV_INVALID_PAGE_BTN, "重新认证");
    }

    /**
     * The username argument is not used; the result is the map entry for key, or null when key was
     * never put.
     */
    @Override
    public String getAdaptedDisplay(StringKey key, String username) {
        return messages.get(key);
    }

    /**
     * After the remove and the put, id maps to messageContent whether or not it was present
     * before; the change goes into the static map, so every instance sees it until the constructor
     * runs again.
     */
    @Override
    public void updateLocaleContent(StringKey id, String messageContent) {
        this.messages.remove(id);
        this.messages.put(id, messageContent);
    }

    /**
     * The returned tag is fixed and does not depend on the map's contents.
     */
    @Override
    public String getName() {
        return "zh-Hans";
    }
}
