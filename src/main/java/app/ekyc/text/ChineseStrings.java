/*
 * Builds a table of Simplified Chinese display texts keyed by StringKey constants and hands it to
 * ZhHansStrings when an instance is constructed. All the work happens in the constructor, which
 * fills a new HashMap in source order and then passes the finished map in a single call at the
 * end. Because HashMap.put replaces an earlier value, a key that is put twice keeps the text from
 * its last put. The texts cover card-scanning prompts for several identity documents, review-form
 * labels, lighting warnings, invalid-document pages, the blink liveness check and the cancel
 * dialog.
 */
package app.ekyc.text;

import app.ekyc.support.ZhHansStrings;
import com.telletro.ekyc.i18n.StringKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields, so the constructor is the only place the table is built and passed on, and
 * each new instance builds and passes a fresh map.
 */
public class ChineseStrings {
  public ChineseStrings() {
    // The map stays local, so no other code can reach it before setTranslations receives it.
    Map<StringKey, String> translations = new HashMap<>();
    translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_03, "身份证正面");
    translations.put(StringKey.UI_COMMON_SCANCARD_PAGER_1, "第1/2步");
    translations.put(StringKey.UI_CARD_INSTR_TURN_GREEN, "将香港身份证置于边框内。移动手提电话，直到框架变为绿色。");
    // This escaped text is stored first, but a later put for UI_CARD_INSTR_HOLD runs afterwards in
    // the constructor and replaces it.
    translations.put(
        StringKey.UI_CARD_INSTR_HOLD,
        "\u8bf7\u52ff\u79fb\u52a8\uff0c\u76f4\u5230\u8fb9\u6846\u8fb9\u6210\u7eff\u8272\u3002");
    // Like the hold instruction above, this value is replaced by the later put for
    // UI_CARD_FLASH_ALERT.
    translations.put(
        StringKey.UI_CARD_FLASH_ALERT,
        "\u95ea\u5149\u706f\u5df2\u81ea\u52a8\u5f00\u542f\uff01");
    translations.put(StringKey.UI_COMMON_SCANCARD_PAGER_2, "第1/2步");
    translations.put(
        StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT,
        "将香港身份证置于边框内, 并将您的手机闪光灯放置于红色框架内");
    // UI_CARD_CAPTURE_SUCCESS is put again further down with identical text, so the repeat leaves
    // the stored value unchanged.
    translations.put(StringKey.UI_CARD_CAPTURE_SUCCESS, "正面认证完成！");
    translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_18, "身份证正面");
    translations.put(StringKey.UI_EEP_PAGER_1, "第1/2步");
    translations.put(StringKey.UI_EEP_PAGER_2, "第2/2步");
    translations.put(StringKey.UI_CNID_PAGER_1, "第1/2步");
    translations.put(StringKey.UI_CNID_PAGER_2, "第2/2步");
    translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP, "往来港澳通行证正面");
    translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP_BACK, "往来港澳通行证背面");
    translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID, "中华人民共和国居民身份证正面");
    translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID_BACK, "中华人民共和国居民身份证背面");
    // The embedded \n places a line break inside the text between the two sentences, and the CNID
    // variant below does the same.
    translations.put(StringKey.UI_EEP_INSTR_TURN_GREEN, "将往来港澳通行证置于边框内。\n移动手提电话，直到框架变为绿色。");
    translations.put(
        StringKey.UI_CNID_INSTR_TURN_GREEN,
        "将中华人民共和国居民身份证置于边框内。\n移动手提电话，直到框架变为绿色。");
    // As the later put for this key, this line decides the stored value and overwrites the escaped
    // text set near the top.
    translations.put(StringKey.UI_CARD_INSTR_HOLD, "请勿移动，直到边框边成绿色。");
    translations.put(StringKey.UI_EEP_INSTR_HOLD, "请勿移动，直到边框变成绿色。");
    translations.put(StringKey.UI_CNID_INSTR_HOLD, "请勿移动，直到边框变成绿色。");
    // This overwrites the escaped flash-alert text set earlier, and being the last put for the
    // key, it is the value handed over.
    translations.put(StringKey.UI_CARD_FLASH_ALERT, "闪光灯已自动开启！");
    translations.put(StringKey.UI_CARD_CAPTURE_SUCCESS, "正面认证完成！");
    translations.put(StringKey.UI_EEP_CAPTURE_SUCCESS, "正面认证完成！");
    translations.put(StringKey.UI_EEP_CAPTURE_SUCCESS_BACK, "背面认证完成！");
    translations.put(StringKey.UI_CNID_CAPTURE_SUCCESS, "正面认证完成！");
    translations.put(StringKey.UI_CNID_CAPTURE_SUCCESS_BACK, "背面认证完成！");
    translations.put(StringKey.UI_EEP_FLIP_PAGE_TITLE, "往来港澳通行证");
    translations.put(StringKey.UI_EEP_FLIP_PAGE_HEADER, "下一步，拍摄往来港澳通行证的背面");
    translations.put(StringKey.UI_EEP_FLIP_PAGE_INSTR, "请把往来港澳通行证翻到背面，准备拍摄。");
    // The flip-page point key maps to the literal text "1" rather than to a sentence, and the CNID
    // flip page below uses the same value.
    translations.put(StringKey.UI_EEP_FLIP_PAGE_POINT_1, "1");
    translations.put(StringKey.UI_EEP_FLIP_PAGE_CONFIRM, "继续");
    translations.put(StringKey.UI_CNID_FLIP_PAGE_TITLE, "中华人民共和国居民身份证");
    translations.put(StringKey.UI_CNID_FLIP_PAGE_HEADER, "下一步，拍摄中华人民共和国居民身份证背面");
    translations.put(StringKey.UI_CNID_FLIP_PAGE_INSTR, "请把中华人民共和国居民身份证翻到背面，准备拍摄。");
    translations.put(StringKey.UI_CNID_FLIP_PAGE_POINT_1, "1");
    translations.put(StringKey.UI_CNID_FLIP_PAGE_CONFIRM, "继续");
    translations.put(StringKey.UI_REVIEW_EEP_TITLE, "往来港澳通行证资料檢视");
    translations.put(StringKey.UI_REVIEW_EEP_HEADER, "确认您的往来港澳通行证资料");
    translations.put(StringKey.UI_REVIEW_EEP_CARDNUM_LABEL, "往来港澳通行证号码");
    translations.put(StringKey.UI_REVIEW_EEP_NAME_LABEL, "姓名");
    // The DD/MM/YYYY hint is written into the label text itself rather than added by code.
    translations.put(StringKey.UI_REVIEW_EEP_DOB_LABEL, "出生日期 (DD/MM/YYYY)");
    translations.put(StringKey.UI_REVIEW_EEP_GENDER_LABEL, "性别");
    translations.put(StringKey.UI_REVIEW_EEP_TOV_LABEL, "有效期限 (DD/MM/YYYY)");
    translations.put(StringKey.UI_REVIEW_EEP_MRZ_LABEL, "证件机读码");
    // The birth-date and expiry warnings share one text, so both invalid-date cases show the same
    // message.
    translations.put(StringKey.UI_REVIEW_EEP_DOB_WARNING, "请输入有效日期。");
    translations.put(StringKey.UI_REVIEW_EEP_EXP_WARNING, "请输入有效日期。");
    translations.put(StringKey.UI_REVIEW_EEP_RECAP_BTN, "重拍往来港澳通行证");
    translations.put(StringKey.UI_REVIEW_EEP_NEXT_BTN, "下一步");
    translations.put(StringKey.UI_REVIEW_CNID_TITLE, "中华人民共和国居民身份证资料檢视");
    translations.put(StringKey.UI_REVIEW_CNID_HEADER, "确认您的中华人民共和国居民身份证资料");
    translations.put(StringKey.UI_REVIEW_CNID_TOV_LABEL, "有效期限 (DD/MM/YYYY)");
    translations.put(StringKey.UI_REVIEW_CNID_NAME_LABEL, "姓名");
    translations.put(StringKey.UI_REVIEW_CNID_ID_LABEL, "中华人民共和国居民身份证号码");
    translations.put(StringKey.UI_REVIEW_CNID_DOB_LABEL, "出生日期 (DD/MM/YYYY)");
    translations.put(StringKey.UI_REVIEW_CNID_GENDER_LABEL, "性别");
    translations.put(StringKey.UI_REVIEW_CNID_RECAP_BTN, "重拍中华人民共和国居民身份证");
    translations.put(StringKey.UI_REVIEW_CNID_NEXT_BTN, "下一步");
    // Glare and shadow texts appear under both UI_DIALOG_ and UI_EEPCNID_WARNING_ keys, and each
    // key is set separately, so editing one entry leaves its twin as it was.
    translations.put(StringKey.UI_CARD_BACKGROUND_TOO_DARK, "背境太暗");
    translations.put(StringKey.UI_DIALOG_DIRECT_LIGHT, "照片上有反光");
    translations.put(StringKey.UI_DIALOG_DRIGHTER_AREA, "照片上有阴影");
    translations.put(StringKey.UI_DIALOG_DRIGHTER_TOODARK, "环境过于阴暗");
    translations.put(StringKey.UI_DIALOG_POOR_LIGHTING_CONDITION, "不良灯光");
    translations.put(
        StringKey.UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI,
        "稍为调整证件角度使\n闪光灯放置于红色框架内");
    translations.put(StringKey.UI_EEPCNID_WARNING_GLARE, "照片上有反光");
    translations.put(StringKey.UI_EEPCNID_WARNING_SHADOW, "照片上有阴影");
    translations.put(StringKey.UI_EEPCNID_WARNING_ENV_TOO_DARK, "环境太暗");
    translations.put(StringKey.UI_INVALID_PAGE_HEADER, "无效的身份证");
    translations.put(StringKey.UI_INVALID_ID_CONTENT, "阁下正使用一张无效的身份证，请使用有效的香港身份证以继续");
    translations.put(StringKey.UI_CARD_TRYAGAIN_BTN, "重新认证");
    translations.put(StringKey.UI_INVALID_PAGE_EEP_HEADER, "无效的证件");
    translations.put(StringKey.UI_INVALID_PAGE_EEP_INSTR, "阁下正使用一张无效的通行证，请使用有效的往来港澳通行证以继续。");
    translations.put(StringKey.UI_INVALID_PAGE_EEP_BTN, "重新认证");
    translations.put(StringKey.UI_INVALID_PAGE_CNID_HEADER, "无效的证件");
    translations.put(StringKey.UI_INVALID_PAGE_CNID_INSTR, "阁下正使用一张无效的身份证，请使用有效的中华人民共和国居民身份证以继续。");
    translations.put(StringKey.UI_INVALID_PAGE_CNID_BTN, "重新认证");
    translations.put(StringKey.UI_LIVENESS_CAPTURE_HEADER, "身份认证");
    translations.put(StringKey.UI_LIVENESS_CAPTURE_MASK_HEADER, "举起手机到视线水平");
    // This is another value with an embedded line break, splitting the liveness instruction after
    // its first clause.
    translations.put(StringKey.UI_LIVENESS_CAPTURE_INSTR, "把相机置于视线水平位置，\n并将您的脸放置圆圈以内。");
    translations.put(StringKey.UI_LIVENESS_CAPTURE_BLINK, "请眨眼。");
    translations.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_COUNT, "倒数完成后请再眨眼。");
    translations.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_AGAIN, "请再眨眼。");
    translations.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "成功 !");
    translations.put(StringKey.UI_LIVENESS_BLINK_EARLIER, "您在指示时限前眨眼");
    translations.put(StringKey.UI_LIVENESS_BLINK_SLOWER, "您在指示时限后眨眼");
    translations.put(StringKey.UI_LIVENESS_TRY_AGAIN, "请重新尝试");
    translations.put(StringKey.UI_LIVENESS_INVALID_BTN, "确认");
    translations.put(StringKey.UI_CANCEL_PAGE_INSTR, "确认取消申请？您的申请将不会被储存。");
    translations.put(StringKey.UI_BTN_CONFIRM, "确认");
    translations.put(StringKey.UI_BTN_CANCEL, "返回");
    // This call runs after every put, so the map is complete when it is handed over, and what
    // ZhHansStrings then does with it is decided in that class.
    ZhHansStrings.setTranslations(translations);
  }
}
