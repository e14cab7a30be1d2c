/*
 * Supplies Traditional Chinese text for the voice prompts and screen labels of a document-capture
 * and liveness flow, looked up by StringKey through getAdaptedDisplay. The table lives in a static
 * map shared by every instance. Each constructor run fills that map unless
 * HkidCaptureApi.isSkipChecking() returns true, in which case the map is left as it is. setStrings
 * can swap in a different map entirely. On every lookup a separate static override map, keyed by
 * key plus caller text, is consulted before the main table, and getName reports the locale tag
 * this source is identified by.
 */
package app.ekyc.support;

import com.telletro.ekyc.i18n.StringKey;

import ekyc.hkid.HkidCaptureApi;
import i18n.AdaptedStringSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements AdaptedStringSource for StringKey; callers get text via getAdaptedDisplay and the
 * locale identity via getName.
 */
public class ZhHantStrings implements AdaptedStringSource<StringKey> {

    /**
     * Main key-to-text table, static so that all instances and setStrings share one reference; a
     * key with no entry here makes getAdaptedDisplay return null unless an override matches.
     */
    private static Map<StringKey, String> strings = new HashMap<>();
    /**
     * Override table keyed by the string "<key>|<text>" built in getAdaptedDisplay; an entry here
     * wins over the strings table, but only for that exact key and text pair.
     */
    private static Map<String, String> overrides = new HashMap<>();

    /**
     * Each construction writes the same entries into the static map, and put replaces by key, so
     * making several instances still leaves one entry per key, restoring these texts over any
     * other value stored under the same keys. If setStrings ran first, the entries go into the map
     * it installed.
     */
    public ZhHantStrings() {
        // When skip checking is on, nothing is added, so lookups see only what an earlier
        // construction or setStrings left in the map; otherwise they get null.
        if (HkidCaptureApi.isSkipChecking() == false) {
            // The spoken start prompt is split across keys A to D, one phrase per key; adding or
            // removing a phrase means changing the matching StringKey set as well.
            strings.put(StringKey.VOICE_OVER_START_A, "喺申請嘅第一部份");
            strings.put(StringKey.VOICE_OVER_START_B, "要影身分証同自拍");
            strings.put(StringKey.VOICE_OVER_START_C, "而我地可以為您");
            strings.put(StringKey.VOICE_OVER_START_D, "提供聲音導航");

            strings.put(StringKey.VOICE_OVER_CARD_TYPE, "依家選擇你持有既香港的身分證版本");
            // The year is written with spaces between its digits here, while the on-screen
            // card-type labels use unspaced years such as "2003 版本"; keep the two forms apart when
            // editing.
            strings.put(StringKey.VOICE_OVER_INTRO_A, "準備好你既 2 0 0 3 年版身份證");
            strings.put(StringKey.VOICE_OVER_INTRO_B, "黎緊要影3個唔同角度");
            strings.put(StringKey.VOICE_OVER_INTRO_C, "請確保有充足光線");
            strings.put(StringKey.VOICE_OVER_INTRO_D, "同身份證影像上無陰影或者反光");
            // The trailing segment is stored as an empty string rather than left out, so a lookup
            // gets "" instead of null; the same holds for INTRO_2018_F, INTRO_2_C and
            // PROCESS_DONE_D below.
            strings.put(StringKey.VOICE_OVER_INTRO_E, "");
            strings.put(StringKey.VOICE_OVER_INTRO_2018_A, "準備好你既 2 0 1 8 年版身份證");
            strings.put(StringKey.VOICE_OVER_INTRO_2018_B, "黎緊要影身份證既正面同背面");
            strings.put(StringKey.VOICE_OVER_INTRO_2018_C, "將會使用手機的閃光燈");
            strings.put(StringKey.VOICE_OVER_INTRO_2018_D, "請確保有充足光線");
            strings.put(StringKey.VOICE_OVER_INTRO_2018_E, "同身份證影像上無陰影或者反光");
            strings.put(StringKey.VOICE_OVER_INTRO_2018_F, "");

            // There are three capture confirmations (first, second and last), matching the three
            // angles announced in the 2003 intro, while the 2018 intro announces only front and
            // back.
            strings.put(StringKey.VOICE_OVER_FIRST_CAPTURE, "第一張成功");
            strings.put(StringKey.VOICE_OVER_SECOND_CAPTURE, "第二張成功");
            strings.put(StringKey.VOICE_OVER_LAST_CAPTURE, "最後一張成功");

            strings.put(StringKey.VOICE_OVER_INTRO_2_A, "依家會幫您自拍");
            strings.put(StringKey.VOICE_OVER_INTRO_2_B, "需按指示眨两次眼");
            strings.put(StringKey.VOICE_OVER_INTRO_2_C, "");
            strings.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "張眼移到圈入面");
            strings.put(StringKey.VOICE_OVER_LIVENESS_BLINK, "請眨眼");
            strings.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "再眨眼");

            strings.put(StringKey.VOICE_OVER_PROCESS_DONE_A, "第一部份已經完成");
            strings.put(StringKey.VOICE_OVER_PROCESS_DONE_B, "依家跟住指示填埋其他資料");
            strings.put(StringKey.VOICE_OVER_PROCESS_DONE_C, "好快就可以完成申請");
            strings.put(StringKey.VOICE_OVER_PROCESS_DONE_D, "");
            // Preview texts come in two variants per card version: the 2003 one mentions three
            // capture angles and the 2018 one a single card photo.
            strings.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_A, "拍攝身分証成功");
            strings.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_B, "請確認於3個不同拍攝角度的身分証影像");
            strings.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_2018_A, "拍攝身分証成功");
            strings.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_2018_B, "請確認身分証照片");
            // These reflection and shadow prompts have the same text as UI_DIALOG_DIRECT_LIGHT and
            // UI_DIALOG_DRIGHTER_AREA further down, but each key is stored on its own, so
            // rewording one leaves the other unchanged.
            strings.put(StringKey.VOICE_OVER_DETECT_REFLECTION, "照片上有反光");
            strings.put(StringKey.VOICE_OVER_DETECT_SHADOW, "照片上有陰影");

            strings.put(StringKey.UI_MAIN_HEADER, "身分認證");
            strings.put(StringKey.UI_BTN_PROCEED, "繼續");
            strings.put(StringKey.UI_BTN_BACK, "返回");

            // UI_BTN_NEXT has the same text as UI_BTN_PROCEED, and UI_BTN_NO the same as
            // UI_BTN_BACK; the keys stay distinct so each button can be reworded alone.
            strings.put(StringKey.UI_BTN_NEXT, "繼續");
            strings.put(StringKey.UI_BTN_START_CAPTURING, "開始驗證");
            strings.put(StringKey.UI_BTN_OK_GOT_IT, "明白並繼續");
            strings.put(StringKey.UI_BTN_YES, "確認");
            strings.put(StringKey.UI_BTN_NO, "返回");
            strings.put(StringKey.UI_BTN_RECAPTURE, "重新認證香港身分證");
            strings.put(StringKey.UI_BTN_REVIEW_OK, "確認，下一步");

            // A1. Start Page
            strings.put(StringKey.UI_VO_START_PAGE_INSTR, "我們提供聲音導航，可助閣下進行身分認證");
            // The three language options name English, Cantonese and Mandarin as the choices for
            // the voice guide.
            strings.put(StringKey.UI_VO_START_PAGE_GUIDE, "使用聲音導航");
            strings.put(StringKey.UI_VO_START_PAGE_VO_OPTION, "聲音導航語言");
            strings.put(StringKey.UI_VO_START_PAGE_ENGLISH, "英文");
            strings.put(StringKey.UI_VO_START_PAGE_CANTONESE, "粵語");
            strings.put(StringKey.UI_VO_START_PAGE_MANDARIN, "普通話");

            // A2. Card Type Page
            strings.put(StringKey.UI_CARD_TYPE_HEADER, "驗證香港身分證");
            strings.put(StringKey.UI_CARD_TYPE_INSTR, "選擇閣下將提供香港的身分證版本");
            strings.put(StringKey.UI_CARD_TYPE_2003, "2003 版本");
            strings.put(StringKey.UI_CARD_TYPE_2018, "2018 版本");

            // A3. 2003 Page
            strings.put(StringKey.UI_CARD_2003_HEADER, "驗證香港身分證\r\n(2003版本)");
            // Multi-line values in this group use CRLF (\r\n) breaks, while the scan-card
            // instructions further down use a bare \n; the characters are stored exactly as
            // written.
            strings.put(StringKey.UI_CARD_2003_INSTR, "請調整手機鏡頭,直至身分證的四邊對齊邊框。\r\n我們將以3個不同角度拍攝閣下的身分證。");
            // This value carries inline italic markup tags, as UI_REVIEW_INSTR carries bold tags
            // and UI_REVIEW_GUILDLINE a font colour tag; the tags are part of the stored string,
            // so edits must keep them balanced.
            strings.put(StringKey.UI_CARD_2003_INSTR_2, "<i>請確保有充足光線，及身分證影像上沒有陰影/反光。</i>");

            // A3. 2018 Page
            strings.put(StringKey.UI_CARD_2018_HEADER, "驗證香港身分證\r\n(2018版本)");
            strings.put(StringKey.UI_CARD_2018_INSTR, "請調整手機鏡頭,直至身分證的四邊對齊邊框。\r\n我們將拍攝閣下的身分證的正面與背面。");
            strings.put(StringKey.UI_CARD_2018_INSTR_2, "<i>請確保有充足光線，及身分證影像上沒有陰影/反光。</i>");

            // B1. Flip Page
            strings.put(StringKey.UI_FLIP_PAGE_HEADER, "請把香港身分證反轉");
            strings.put(StringKey.UI_FLIP_PAGE_INSTR, "我們將認證背面");

            // C1. Review Page
            strings.put(StringKey.UI_REVIEW_HEADER, "檢視香港身分證");
            strings.put(StringKey.UI_REVIEW_INSTR, "請檢視以下照片，確保香港身分證上的內容\r\n清晰，沒有被反光/陰影遮蓋，<b>以便利閣下的申請。</b>");
            strings.put(StringKey.UI_REVIEW_GUILDLINE, "需要幫助?  <font color='#0091EA'>閱覽照片質素指引</font>");
            // Pager labels give position over total: 1/3 to 3/3 for the three 2003 photos, and
            // front and back for the two 2018 photos.
            strings.put(StringKey.UI_REVIEW_2003_PAGER_1, "照片 1/3");
            strings.put(StringKey.UI_REVIEW_2003_PAGER_2, "照片 2/3");
            strings.put(StringKey.UI_REVIEW_2003_PAGER_3, "照片 3/3");
            strings.put(StringKey.UI_REVIEW_2018_PAGER_1, "正面");
            strings.put(StringKey.UI_REVIEW_2018_PAGER_2, "背面");

            // D1. Guideline Page
            strings.put(StringKey.UI_GUIDELINE_HEADER, "照片質素指引");
            strings.put(StringKey.UI_GUIDELINE_GOOD_EXAMPLE, "良好質素照片的例子");
            strings.put(StringKey.UI_GUIDELINE_SHARP_CLEAR, "文字清晰");
            strings.put(StringKey.UI_GUIDELINE_NO_GLARE_SHADOW, "沒有被反光或陰影遮擋");
            strings.put(StringKey.UI_GUIDELINE_BAD_EXAMPLE, "不好質素照片的例子");
            strings.put(StringKey.UI_GUIDELINE_BLUR, "文字模糊");
            strings.put(StringKey.UI_GUIDELINE_LIGHT_REFLECTION, "內容被反光遮擋");
            strings.put(StringKey.UI_GUIDELINE_SHADOW, "內容被陰影遮擋");

            // E1. Liveness check page
            strings.put(StringKey.UI_LIVENESS_PAGE_HEADER, "自拍照");
            strings.put(StringKey.UI_LIVENESS_PAGE_INSTR, "把相機置於視線水平位置，並將閣下的眼睛對準圓圈。\r\n按指示眨眼。");
            strings.put(StringKey.UI_LIVENESS_PAGE_INSTR_1, "");
            strings.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES_HEADER, "Liveness");
            strings.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES_HEADER_B, "demo");

            // Liveness Start
            strings.put(StringKey.UI_LIVENESS_START_PAGE_TITLE, "下一步，拍攝閣下的個人照片");
            strings.put(StringKey.UI_LIVENESS_START_PAGE_TOOLDAR, "成功拍攝香港身份證");
            strings.put(StringKey.UI_LIVENESS_START_PAGE_CONTANT, "使用流動裝置拍攝一張個人照片，調較手機位置，將眼晴對準白色圓圈直至轉為綠色，並眨眼兩次作認證。");

            // Liveness Review
            strings.put(StringKey.UI_LIVENESS_REVIEW_CONTENT, "已經成功拍攝您的個人照片，您對此滿意嗎？");

            // Scan Card Loading Screen
            strings.put(StringKey.UI_COMMON_SCANCARD_PAGER_1, "第1/2步");
            strings.put(StringKey.UI_COMMON_SCANCARD_PAGER_2, "第2/2步");

            // Pager texts for the EEP and CNID flows repeat the two-step numbering of the common
            // scan-card pager under their own keys, so each can change without affecting the
            // others.
            strings.put(StringKey.UI_EEP_PAGER_1, "第1/2步");
            strings.put(StringKey.UI_EEP_PAGER_2, "第2/2步");

            strings.put(StringKey.UI_CNID_PAGER_1, "第1/2步");
            strings.put(StringKey.UI_CNID_PAGER_2, "第2/2步");

            strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_03, "身份證正面");
            strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_18, "身份證正面");
            // The EEP and CNID entries from here on are written in Simplified characters, unlike
            // the Hong Kong card texts around them.
            strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP, "往来港澳通行证正面");
            strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP_BACK, "往来港澳通行证背面");
            strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID, "中华人民共和国居民身份证正面");
            strings.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID_BACK, "中华人民共和国居民身份证背面");

            strings.put(StringKey.UI_CARD_INSTR_TURN_GREEN, "將香港身份證置於邊框內。\n移動手提電話，直到框架變為綠色。");
            strings.put(StringKey.UI_EEP_INSTR_TURN_GREEN, "将往来港澳通行证置于边框内。\n移动手提电话，直到框架变为绿色。");
            strings.put(StringKey.UI_CNID_INSTR_TURN_GREEN, "将中华人民共和国居民身份证置于边框内。\n移动手提电话，直到框架变为绿色。");

            strings.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "將香港身份證置於邊框內,\n並將您的手機閃光燈放置於紅色框架內");

            // The Hong Kong card hold message is stored separately from the EEP and CNID hold
            // messages, which share one text between them.
            strings.put(StringKey.UI_CARD_INSTR_HOLD, "請勿移動，直至邊框邊成綠色。");
            strings.put(StringKey.UI_EEP_INSTR_HOLD, "请勿移动，直到边框变成绿色。");
            strings.put(StringKey.UI_CNID_INSTR_HOLD, "请勿移动，直到边框变成绿色。");

            strings.put(StringKey.UI_CARD_FLASH_ALERT, "閃光燈已自動開啟！");
            strings.put(StringKey.UI_CARD_CAPTURE_SUCCESS, "正面認證完成！");
            strings.put(StringKey.UI_EEP_CAPTURE_SUCCESS, "正面认证完成！");
            strings.put(StringKey.UI_EEP_CAPTURE_SUCCESS_BACK, "背面认证完成！");
            strings.put(StringKey.UI_CNID_CAPTURE_SUCCESS, "正面认证完成！");
            strings.put(StringKey.UI_CNID_CAPTURE_SUCCESS_BACK, "背面认证完成！");

            // EEP flip page
            strings.put(StringKey.UI_EEP_FLIP_PAGE_TITLE, "往来港澳通行证");
            strings.put(StringKey.UI_EEP_FLIP_PAGE_HEADER, "下一步，拍摄往来港澳通行证的背面");
            strings.put(StringKey.UI_EEP_FLIP_PAGE_INSTR, "请把往来港澳通行证翻到背面，准备拍摄。");
            // The point label "1" is stored as text, like the NFC landing's POINT_1, so a numbered
            // point comes from a string lookup rather than a formatted number.
            strings.put(StringKey.UI_EEP_FLIP_PAGE_POINT_1, "1");
            strings.put(StringKey.UI_EEP_FLIP_PAGE_CONFIRM, "继续");

            strings.put(StringKey.UI_CNID_FLIP_PAGE_TITLE, "中华人民共和国居民身份证");
            strings.put(StringKey.UI_CNID_FLIP_PAGE_HEADER, "下一步，拍摄中华人民共和国居民身份证背面.请注意背面文字包括持卡人的姓名，性别，民族，出生日期，照片等。");
            strings.put(StringKey.UI_CNID_FLIP_PAGE_INSTR, "请把中华人民共和国居民身份证翻到背面，准备拍摄。");
            strings.put(StringKey.UI_CNID_FLIP_PAGE_POINT_1, "1");
            strings.put(StringKey.UI_CNID_FLIP_PAGE_CONFIRM, "继续");

            // EEP NFC LANDING
            strings.put(StringKey.UI_NFC_LANDING_TITLE, "往来港澳通行证验证");
            strings.put(StringKey.UI_NFC_LANDING_HEADER, "下一步，往来港澳通行证验证");
            strings.put(StringKey.UI_NFC_LANDING_INSTR, "请将往来港澳通行证靠近手机的NFC位置进行验证。");
            strings.put(StringKey.UI_NFC_LANDING_POINT_1, "1");
            strings.put(StringKey.UI_NFC_LANDING_BTN_START, "开始");

            // EEP START
            strings.put(StringKey.UI_NFC_START_TITLE, "NFC验证");
            strings.put(StringKey.UI_NFC_START_INSTR, "请将往来港澳通行证靠近手机的NFC位置进行验证。");

            // EEP LOADING
            strings.put(StringKey.UI_NFC_LOADING_TITLE, "NFC验证");
            strings.put(StringKey.UI_NFC_LOADING_INSTR, "请稍候，我们正在读取您的往来港澳通行证。");

            // EEP INVALID
            strings.put(StringKey.UI_NFC_INVALID_TITLE, "未能完成NFC验证");
            strings.put(StringKey.UI_NFC_INVALID_INSTR, "往来港澳通行证验证未完成。");
            strings.put(StringKey.UI_NFC_INVALID_CONFIRM, "确定");

            // EEP TIMEOUT
            strings.put(StringKey.UI_NFC_TIMEOUT_TITLE, "NFC验证超时");
            strings.put(StringKey.UI_NFC_TIMEOUT_INSTR, "NFC验证超时，请再试一次‧");
            strings.put(StringKey.UI_NFC_TIMEOUT_BTN, "重新验证");

            // EEP ATTACH MAX RETRY
            strings.put(StringKey.UI_NFC_ATTACH_MAX_RETRY_TITLE, "Something went wrong");
            strings.put(StringKey.UI_NFC_ATTACH_MAX_RETRY_INSTR, "请再试一次");
            strings.put(StringKey.UI_NFC_ATTACH_MAX_RETRY_BTN, "重试");

            // EEP review page
            strings.put(StringKey.UI_REVIEW_EEP_TITLE, "往来港澳通行证资料检视");
            strings.put(StringKey.UI_REVIEW_EEP_HEADER, "确认您的往来港澳通行证资料");
            strings.put(StringKey.UI_REVIEW_EEP_CARDNUM_LABEL, "往来港澳通行证号码");
            strings.put(StringKey.UI_REVIEW_EEP_NAME_LABEL, "姓名");
            // Date labels state the DD/MM/YYYY pattern in the text itself; it is only a label
            // here, and no date parsing happens in this class.
            strings.put(StringKey.UI_REVIEW_EEP_DOB_LABEL, "出生日期 (DD/MM/YYYY)");
            strings.put(StringKey.UI_REVIEW_EEP_DOB_WARNING, "请输入有效日期。");
            strings.put(StringKey.UI_REVIEW_EEP_GENDER_LABEL, "性别");
            strings.put(StringKey.UI_REVIEW_EEP_TOV_LABEL, "有效期限 (DD/MM/YYYY)");
            strings.put(StringKey.UI_REVIEW_EEP_MRZ_LABEL, "证件机读码");
            strings.put(StringKey.UI_REVIEW_EEP_EXP_WARNING, "请输入有效日期。");
            strings.put(StringKey.UI_REVIEW_EEP_RECAP_BTN, "重拍往来港澳通行证");
            strings.put(StringKey.UI_REVIEW_EEP_NEXT_BTN, "下一步");


            // CNID REVIEW page
            strings.put(StringKey.UI_REVIEW_CNID_TITLE, "中华人民共和国居民身份证资料检视");
            strings.put(StringKey.UI_REVIEW_CNID_HEADER, "确认您的中华人民共和国居民身份证资料");
            strings.put(StringKey.UI_REVIEW_CNID_TOV_LABEL, "有效期限 (DD/MM/YYYY)");
            strings.put(StringKey.UI_REVIEW_CNID_NAME_LABEL, "姓名");
            strings.put(StringKey.UI_REVIEW_CNID_ID_LABEL, "中华人民共和国居民身份证号码");
            strings.put(StringKey.UI_REVIEW_CNID_DOB_LABEL, "出生日期 (DD/MM/YYYY)");
            strings.put(StringKey.UI_REVIEW_CNID_GENDER_LABEL, "性别");
            strings.put(StringKey.UI_REVIEW_CNID_RECAP_BTN, "重拍中华人民共和国居民身份证");
            strings.put(StringKey.UI_REVIEW_CNID_NEXT_BTN, "下一步");


            strings.put(StringKey.UI_CARD_BACKGROUND_TOO_DARK, "背境太暗");

            // The dialog warnings and the EEP/CNID warnings below reuse the same reflection
            // wording under different keys, with the latter in Simplified characters.
            strings.put(StringKey.UI_DIALOG_DIRECT_LIGHT, "照片上有反光");
            strings.put(StringKey.UI_DIALOG_DRIGHTER_AREA, "照片上有陰影");
            strings.put(StringKey.UI_DIALOG_DRIGHTER_TOODARK, "環境過於陰暗");

            strings.put(StringKey.UI_DIALOG_POOR_LIGHTING_CONDITION, "不良燈光");
            strings.put(StringKey.UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI, "稍為調整證件角度使\n閃光燈放置於紅色框架內");

            strings.put(StringKey.UI_EEPCNID_WARNING_GLARE, "照片上有反光");
            strings.put(StringKey.UI_EEPCNID_WARNING_SHADOW, "照片上有阴影");
            strings.put(StringKey.UI_EEPCNID_WARNING_ENV_TOO_DARK, "环境太暗");

            // Invalid ID Card Pages
            strings.put(StringKey.UI_INVALID_PAGE_HEADER, "無效的身份證");

            strings.put(StringKey.UI_INVALID_ID_CONTENT, "閣下正使用一張無效的身份證，請使用有效的香港身份證以繼續");

            strings.put(StringKey.UI_CARD_TRYAGAIN_BTN, "重新認證");

            strings.put(StringKey.UI_INVALID_PAGE_EEP_HEADER, "无效的证件");

            strings.put(StringKey.UI_INVALID_PAGE_EEP_INSTR, "阁下正使用一张无效的通行证，请使用有效的往来港澳通行证以继续。");

            strings.put(StringKey.UI_INVALID_PAGE_EEP_BTN, "重新认证");

            strings.put(StringKey.UI_INVALID_PAGE_CNID_HEADER, "无效的证件");

            strings.put(StringKey.UI_INVALID_PAGE_CNID_INSTR, "阁下正使用一张无效的身份证，请使用有效的中华人民共和国居民身份证以继续。");
            strings.put(StringKey.UI_INVALID_PAGE_CNID_BTN, "重新认证");

            // Liveness Capture
            strings.put(StringKey.UI_LIVENESS_CAPTURE_HEADER, "身份認證");
            strings.put(StringKey.UI_LIVENESS_CAPTURE_MASK_HEADER, "舉起手機到視線水平");
            strings.put(StringKey.UI_LIVENESS_CAPTURE_INSTR, "把相機置於視線水平位置，\n並將您的臉放置圓圈以內。");

            strings.put(StringKey.UI_LIVENESS_CAPTURE_BLINK, "請眨眼。");
            strings.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_COUNT, "倒數完成後請再眨眼。");
            strings.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_AGAIN, "請再眨眼。");

            strings.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "成功 !");

            // Liveness Capture Invalid
            strings.put(StringKey.UI_LIVENESS_BLINK_EARLIER, "您在指示時限前眨眼");

            strings.put(StringKey.UI_LIVENESS_BLINK_SLOWER, "您在指示時限後眨眼");

            strings.put(StringKey.UI_LIVENESS_TRY_AGAIN, "請重新嘗試");

            strings.put(StringKey.UI_LIVENESS_INVALID_BTN, "確認");

            // Cancel Page
            strings.put(StringKey.UI_CANCEL_PAGE_INSTR, "確認取消申請？您的申請將不會被儲存。");
            strings.put(StringKey.UI_BTN_CONFIRM, "確認");
            strings.put(StringKey.UI_BTN_CANCEL, "返回");
        }
    }

    /**
     * Replaces the shared table reference for every instance at once. The given map is used
     * directly, not copied, so the caller's later changes to it show up in lookups, and a later
     * constructor run with skip checking off writes its entries into it. Passing null makes the
     * next fallback lookup throw NullPointerException.
     */
    public static void setStrings(Map<StringKey, String> strings) {
        ZhHantStrings.strings = strings;
    }

    @Override
    public String getAdaptedDisplay(StringKey key, String text) {
        // Builds the override key from the key's toString and the caller's text; for a key whose
        // toString is "UI_BTN_YES" and the text "abc", the result is "UI_BTN_YES|abc". A null text
        // becomes the literal "null" through string concatenation, while a null key throws
        // NullPointerException here.
        String overrideKey = key.toString() + "|" + text;
        // containsKey is checked rather than testing the result of get for null, so an override
        // stored with a null value returns null instead of falling back to the strings table.
        if (overrides.containsKey(overrideKey)) {
            return overrides.get(overrideKey);
        } else {
            // The fallback ignores text entirely, so without a matching override every text for
            // the same key yields the same stored value, or null when the key is absent.
            return strings.get(key);
        }
    }

    @Override
    public String getName() {
        // Returns a constant language tag, the same for every instance and independent of what
        // either map holds.
        return "zh-Hant";
    }

}
