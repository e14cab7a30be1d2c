/*
 * Supplies the Simplified Chinese text for the identity-capture flow through the
 * AdaptedStringSource interface, keyed by StringKey. Building an instance fills a static HashMap
 * with voice-over lines and on-screen labels, but only when HkidCaptureApi reports that checking
 * is not skipped. Every instance and the static setter share that one map, so the order of calls
 * decides what ends up in it. Lookups check a separate static override map first, using a
 * composite string key, and fall back to the shared translations map.
 */
package app.ekyc.support;

import i18n.AdaptedStringSource;
import com.telletro.ekyc.i18n.StringKey;
import ekyc.hkid.HkidCaptureApi;

import java.util.HashMap;
import java.util.Map;

/**
 * getName gives the locale tag this source reports, and getAdaptedDisplay resolves each key. Both
 * read only static state, so two instances return the same text.
 */
public class ZhHansStrings implements AdaptedStringSource<StringKey> {

	/**
	 * Shared by every instance; the constructor writes into whatever map this field holds at that
	 * moment, and lookups read from it. It starts as an empty mutable HashMap.
	 */
	private static Map<StringKey, String> translations = new HashMap<>();

	/**
	 * Consulted before translations on every lookup. Its keys are strings of the form
	 * "<key>|<category>" rather than StringKey values, so one StringKey can resolve to different
	 * text per category.
	 */
	private static Map<String, String> overrides = new HashMap<>();

	/**
	 * Replaces the shared map reference itself; nothing is copied or merged. Order matters: if an
	 * instance is built afterwards with checking enabled, its put calls overwrite any matching
	 * keys in the supplied map, and that map must accept put or the constructor fails. If this is
	 * called after construction, the built-in strings are gone unless the new map already holds
	 * them.
	 */
	public static void setTranslations(Map<StringKey, String> translations) {
		ZhHansStrings.translations = translations;
	}

	/**
	 * Each construction writes the same values again with put. A second instance therefore changes
	 * nothing unless the map was swapped or edited in between; in that case it restores these
	 * values over any entries with the same keys.
	 */
	public ZhHansStrings() {
		// When skipping is on, the constructor leaves the shared map untouched. Lookups then
		// return only what setTranslations supplied or what an earlier instance wrote, and null
		// for any other key.
		if (!HkidCaptureApi.isSkipChecking()) {
			// The START_A to START_D voice-over entries are separate keys, one phrase each, rather
			// than a single sentence.
			translations
					.put(StringKey.VOICE_OVER_START_A, "在申请的第一部分");
			translations
					.put(StringKey.VOICE_OVER_START_B, "需要拍摄身份证及自拍");
			translations
					.put(StringKey.VOICE_OVER_START_C, "我们可以为你");
			translations
					.put(StringKey.VOICE_OVER_START_D, "提供声音导航");

			translations
					.put(
							StringKey.VOICE_OVER_CARD_TYPE,
							"现在选择你持有的香港的身分证版本");

			// In these voice-over lines the year is stored with spaces between the digits, unlike
			// the UI labels for the same card versions further down. Change these values with
			// care, because they are spoken text rather than displayed text.
			translations.put(StringKey.VOICE_OVER_INTRO_A,
					"准备好你的 2 0 0 3 年版身份证");
			translations.put(StringKey.VOICE_OVER_INTRO_B, "需要拍摄3个不同角度");
			translations.put(StringKey.VOICE_OVER_INTRO_C, "请确保有充足光线");
			translations.put(StringKey.VOICE_OVER_INTRO_D, "以及身份证影像上没有阴影或反光");
			translations.put(StringKey.VOICE_OVER_INTRO_E, "");

			// The 2018 intro set has one more line than the 2003 set (A to F against A to E), so
			// the two card versions cannot share a single key list.
			translations.put(StringKey.VOICE_OVER_INTRO_2018_A,
					"准备好你的 2 0 1 8 年版身份证");
			translations.put(StringKey.VOICE_OVER_INTRO_2018_B,
					"需要拍摄身份证的正面和背面");
			translations.put(StringKey.VOICE_OVER_INTRO_2018_C, "将会使用手机的闪光灯");
			translations.put(StringKey.VOICE_OVER_INTRO_2018_D, "请确保有充足光线");
			translations.put(StringKey.VOICE_OVER_INTRO_2018_E, "以及身份证影像上没有阴影或反光");
			translations.put(StringKey.VOICE_OVER_INTRO_2018_F, "");

			translations.put(StringKey.VOICE_OVER_FIRST_CAPTURE, "第一张成功");

			translations.put(StringKey.VOICE_OVER_SECOND_CAPTURE, "第二张成功");
			translations.put(StringKey.VOICE_OVER_LAST_CAPTURE, "最后一张成功");

			translations.put(StringKey.VOICE_OVER_INTRO_2_A, "现在会帮您自拍");
			translations.put(StringKey.VOICE_OVER_INTRO_2_B, "需按指示眨两次眼");
			translations.put(StringKey.VOICE_OVER_INTRO_2_C, "");

			// The liveness voice-over keys below are stored as three separate prompts:
			// positioning, first blink and repeated blink.
			translations.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE,
					"把眼晴移到圆圈内");
			translations.put(StringKey.VOICE_OVER_LIVENESS_BLINK, "请眨眼");
			translations.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "再眨眼");

			translations.put(StringKey.VOICE_OVER_PROCESS_DONE_A, "第一部份已经完成");
			translations.put(StringKey.VOICE_OVER_PROCESS_DONE_B,
					"现在按指示完成其他资料");
			translations.put(StringKey.VOICE_OVER_PROCESS_DONE_C, "很快就可以完成申请");
			translations.put(StringKey.VOICE_OVER_PROCESS_DONE_D, "");

			translations.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_A,
					"拍摄身分证成功");

			translations.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_B,
					"请确认于3个不同拍摄角度的身份证影像");

			translations.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_2018_A,
					"拍攝身分證成功");

			translations.put(StringKey.VOICE_OVER_PREVIEW_ID_CARD_2018_B,
					"請確認身分證照片");

			translations.put(StringKey.VOICE_OVER_DETECT_REFLECTION, "照片上有反光");
			translations.put(StringKey.VOICE_OVER_DETECT_SHADOW, "照片上有阴影");

			// From here on, the UI_ keys hold on-screen labels rather than voice-over phrases.
			// Several keys share identical text; for example, UI_BTN_PROCEED and UI_BTN_NEXT both
			// map to the same word.
			translations.put(StringKey.UI_MAIN_HEADER, "身分认证");
			translations.put(StringKey.UI_BTN_PROCEED, "继续");
			translations.put(StringKey.UI_BTN_BACK, "返回");
			translations.put(StringKey.UI_BTN_NEXT, "继续");

			translations.put(StringKey.UI_BTN_START_CAPTURING, "开始验证");

			translations.put(StringKey.UI_BTN_OK_GOT_IT, "明白并继续");
			translations.put(StringKey.UI_BTN_YES, "确认");
			translations.put(StringKey.UI_BTN_NO, "返回");
			translations.put(StringKey.UI_BTN_RECAPTURE, "重新认证香港身分证");
			translations.put(StringKey.UI_BTN_REVIEW_OK, "确认，下一步");

			translations.put(StringKey.UI_VO_START_PAGE_INSTR,
					"我们提供声音导航，可助阁下进行身分认证");
			translations.put(StringKey.UI_VO_START_PAGE_GUIDE, "使用声音导航");

			translations.put(StringKey.UI_VO_START_PAGE_VO_OPTION, "声音导航语言");
			translations.put(StringKey.UI_VO_START_PAGE_ENGLISH, "英文");
			translations.put(StringKey.UI_VO_START_PAGE_CANTONESE, "粤语");
			translations.put(StringKey.UI_VO_START_PAGE_MANDARIN, "普通话");

			translations.put(StringKey.UI_CARD_TYPE_HEADER, "验证香港身分证");
			translations.put(StringKey.UI_CARD_TYPE_INSTR,
					"选择阁下将提供香港的身分证版本");

			translations.put(StringKey.UI_CARD_TYPE_2003, "2003 版本");
			translations.put(StringKey.UI_CARD_TYPE_2018, "2018 版本");

			// Line breaks inside values are stored literally. Some entries use \r\n and others,
			// further down, use \n alone, and nothing here normalises them.
			translations.put(StringKey.UI_CARD_2003_HEADER,
					"验证香港身分证\r\n(2003版本)");
			translations
					.put(
							StringKey.UI_CARD_2003_INSTR,
							"请调整手机镜头,直至身分证的四边对齐边框。\r\n我们将以3个不同角度拍摄阁下的身分证。");
			// Values may embed markup such as <i>, <b> and <font color=...>. The map stores them
			// verbatim; whether they render as formatting or appear as raw text depends on how the
			// caller displays the string.
			translations.put(StringKey.UI_CARD_2003_INSTR_2,
					"<i>请确保有充足光线，及身分证影像上没有阴影/反光。</i>");

			translations.put(StringKey.UI_CARD_2018_HEADER,
					"验证香港身分证\r\n(2018版本)");
			translations.put(StringKey.UI_CARD_2018_INSTR,
					"请调整手机镜头,直至身分证的四边对齐边框。\r\n我们将拍摄阁下的身分证的正面与背面。");
			translations.put(StringKey.UI_CARD_2018_INSTR_2,
					"<i>请确保有充足光线，及身分证影像上没有阴影/反光。</i>");

			translations.put(StringKey.UI_FLIP_PAGE_HEADER, "请把香港身分证反转");
			translations.put(StringKey.UI_FLIP_PAGE_INSTR, "我们将认证背面");

			translations.put(StringKey.UI_REVIEW_HEADER, "检视香港身分证");
			translations
					.put(
							StringKey.UI_REVIEW_INSTR,
							"请检视以下照片，确保香港身分证上的内容\r\n清晰，没有被反光/阴影遮盖，<b>以便利阁下的申请。</b>");
			translations.put(StringKey.UI_REVIEW_GUILDLINE,
					"需要帮助? <font color='#0091EA'>阅览照片质素指引</font>");

			translations.put(StringKey.UI_REVIEW_2003_PAGER_1, "照片 1/3");
			translations.put(StringKey.UI_REVIEW_2003_PAGER_2, "照片 2/3");
			translations.put(StringKey.UI_REVIEW_2003_PAGER_3, "照片 3/3");

			translations.put(StringKey.UI_REVIEW_2018_PAGER_1, "正面");
			translations.put(StringKey.UI_REVIEW_2018_PAGER_2, "背面");

			translations.put(StringKey.UI_GUIDELINE_HEADER, "照片质素指引");

			translations.put(StringKey.UI_GUIDELINE_GOOD_EXAMPLE,
					"良好质素照片的例子");
			translations.put(StringKey.UI_GUIDELINE_SHARP_CLEAR, "文字清晰");
			translations.put(StringKey.UI_GUIDELINE_NO_GLARE_SHADOW,
					"没有被反光或阴影遮挡");

			translations.put(StringKey.UI_GUIDELINE_BAD_EXAMPLE,
					"不好质素照片的例子");
			translations.put(StringKey.UI_GUIDELINE_BLUR, "文字模糊");
			translations
					.put(StringKey.UI_GUIDELINE_LIGHT_REFLECTION, "内容被反光遮挡");
			translations.put(StringKey.UI_GUIDELINE_SHADOW, "内容被阴影遮挡");

			translations.put(StringKey.UI_LIVENESS_PAGE_HEADER, "自拍照");
			translations
					.put(StringKey.UI_LIVENESS_PAGE_INSTR,
							"把相机置于视线水平位置，并将阁下的眼睛对准圆圈。\r\n按指示眨眼。");

			translations.put(StringKey.UI_LIVENESS_PAGE_INSTR_1, "");

			translations.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES_HEADER,
					"Liveness");

			translations.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES_HEADER_B,
					"demo");

			// The pager labels for the common scan-card, EEP and CNID flows use identical step
			// text under separate keys. Editing one does not change the others.
			translations.put(StringKey.UI_COMMON_SCANCARD_PAGER_1, "第1/2步");
			translations.put(StringKey.UI_COMMON_SCANCARD_PAGER_2, "第2/2步");

			translations.put(StringKey.UI_EEP_PAGER_1, "第1/2步");
			translations.put(StringKey.UI_EEP_PAGER_2, "第2/2步");

			translations.put(StringKey.UI_CNID_PAGER_1, "第1/2步");
			translations.put(StringKey.UI_CNID_PAGER_2, "第2/2步");

			translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_03, "身份证正面");
			translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_18, "身份证正面");

			translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP,
					"往来港澳通行证正面");
			translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP_BACK,
					"往来港澳通行证背面");

			translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID,
					"中华人民共和国居民身份证正面");
			translations.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID_BACK,
					"中华人民共和国居民身份证背面");

			// The three TURN_GREEN instructions differ only in the document name they mention. The
			// three HOLD entries that follow are identical to each other.
			translations.put(StringKey.UI_CARD_INSTR_TURN_GREEN,
					"将香港身份证置于边框内。\n移动手提电话，直到框架变为绿色。");
			translations.put(StringKey.UI_EEP_INSTR_TURN_GREEN,
					"将往来港澳通行证置于边框内。\n移动手提电话，直到框架变为绿色。");
			translations.put(StringKey.UI_CNID_INSTR_TURN_GREEN,
					"将中华人民共和国居民身份证置于边框内。\n移动手提电话，直到框架变为绿色。");

			// This is the only instruction here that asks the user to place the flash spot inside
			// a red frame. It pairs with UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI below.
			translations.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT,
					"将香港身份证置于边框内,\n并将您的手机闪光灯放置于红色框架内");

			translations.put(StringKey.UI_CARD_INSTR_HOLD,
					"请勿移动，直到边框变成绿色。");
			translations.put(StringKey.UI_EEP_INSTR_HOLD,
					"请勿移动，直到边框变成绿色。");
			translations.put(StringKey.UI_CNID_INSTR_HOLD,
					"请勿移动，直到边框变成绿色。");

			translations.put(StringKey.UI_CARD_FLASH_ALERT, "闪光灯已自动开启！");

			translations.put(StringKey.UI_CARD_CAPTURE_SUCCESS, "正面认证完成！");

			translations.put(StringKey.UI_EEP_CAPTURE_SUCCESS, "正面认证完成！");
			translations.put(StringKey.UI_EEP_CAPTURE_SUCCESS_BACK,
					"背面认证完成！");
			translations.put(StringKey.UI_CNID_CAPTURE_SUCCESS, "正面认证完成！");
			translations.put(StringKey.UI_CNID_CAPTURE_SUCCESS_BACK,
					"背面认证完成！");

			translations.put(StringKey.UI_EEP_FLIP_PAGE_TITLE, "往来港澳通行证");
			translations.put(StringKey.UI_EEP_FLIP_PAGE_HEADER,
					"下一步，拍摄往来港澳通行证的背面");
			translations.put(StringKey.UI_EEP_FLIP_PAGE_INSTR,
					"请把往来港澳通行证翻到背面，准备拍摄。");
			translations.put(StringKey.UI_EEP_FLIP_PAGE_POINT_1, "1");
			translations.put(StringKey.UI_EEP_FLIP_PAGE_CONFIRM, "继续");

			translations.put(StringKey.UI_CNID_FLIP_PAGE_TITLE,
					"中华人民共和国居民身份证");
			translations
					.put(StringKey.UI_CNID_FLIP_PAGE_HEADER,
							"下一步，拍摄中华人民共和国居民身份证背面.请注意背面文字包括持卡人的姓名，性别，民族，出生日期，照片等。");
			translations.put(StringKey.UI_CNID_FLIP_PAGE_INSTR,
					"请把中华人民共和国居民身份证翻到背面，准备拍摄。");
			translations.put(StringKey.UI_CNID_FLIP_PAGE_POINT_1, "1");
			translations.put(StringKey.UI_CNID_FLIP_PAGE_CONFIRM, "继续");

			translations.put(StringKey.UI_NFC_LANDING_TITLE, "往来港澳通行证验证");

			translations.put(StringKey.UI_NFC_LANDING_HEADER,
					"下一步，往来港澳通行证验证");
			translations.put(StringKey.UI_NFC_LANDING_INSTR,
					"请将往来港澳通行证靠近手机的NFC位置进行验证。");
			translations.put(StringKey.UI_NFC_LANDING_POINT_1, "1");
			translations.put(StringKey.UI_NFC_LANDING_BTN_START, "开始");

			translations.put(StringKey.UI_NFC_START_TITLE, "NFC验证");

			translations.put(StringKey.UI_NFC_START_INSTR,
					"请将往来港澳通行证靠近手机的NFC位置进行验证。");

			translations.put(StringKey.UI_NFC_LOADING_TITLE, "NFC验证");

			translations.put(StringKey.UI_NFC_LOADING_INSTR,
					"请稍候，我们正在读取您的往来港澳通行证。");

			translations.put(StringKey.UI_NFC_INVALID_TITLE, "未能完成NFC验证");

			translations.put(StringKey.UI_NFC_INVALID_INSTR, "往来港澳通行证验证未完成。");

			translations.put(StringKey.UI_NFC_INVALID_CONFIRM, "确定");

			translations.put(StringKey.UI_NFC_TIMEOUT_TITLE, "NFC验证超时");

			translations.put(StringKey.UI_NFC_TIMEOUT_INSTR, "NFC验证超时，请再试一次‧");

			translations.put(StringKey.UI_NFC_TIMEOUT_BTN, "重新验证");

			translations.put(StringKey.UI_NFC_ATTACH_MAX_RETRY_TITLE,
					"Something went wrong");

			translations.put(StringKey.UI_NFC_ATTACH_MAX_RETRY_INSTR, "请再试一次");

			translations.put(StringKey.UI_NFC_ATTACH_MAX_RETRY_BTN, "重试");

			translations.put(StringKey.UI_REVIEW_EEP_TITLE, "往来港澳通行证资料检视");

			translations.put(StringKey.UI_REVIEW_EEP_HEADER, "确认您的往来港澳通行证资料");

			translations.put(StringKey.UI_REVIEW_EEP_CARDNUM_LABEL,
					"往来港澳通行证号码");

			translations.put(StringKey.UI_REVIEW_EEP_NAME_LABEL, "姓名");

			translations.put(StringKey.UI_REVIEW_EEP_DOB_LABEL,
					"出生日期 (DD/MM/YYYY)");

			translations.put(StringKey.UI_REVIEW_EEP_DOB_WARNING, "请输入有效日期。");

			translations.put(StringKey.UI_REVIEW_EEP_GENDER_LABEL, "性别");

			translations.put(StringKey.UI_REVIEW_EEP_TOV_LABEL,
					"有效期限 (DD/MM/YYYY)");

			translations.put(StringKey.UI_REVIEW_EEP_MRZ_LABEL, "证件机读码");

			translations.put(StringKey.UI_REVIEW_EEP_EXP_WARNING, "请输入有效日期。");

			translations.put(StringKey.UI_REVIEW_EEP_RECAP_BTN, "重拍往来港澳通行证");

			translations.put(StringKey.UI_REVIEW_EEP_NEXT_BTN, "下一步");

			translations
					.put(StringKey.UI_REVIEW_CNID_TITLE, "中华人民共和国居民身份证资料检视");

			translations.put(StringKey.UI_REVIEW_CNID_HEADER,
					"确认您的中华人民共和国居民身份证资料");

			translations.put(StringKey.UI_REVIEW_CNID_TOV_LABEL,
					"有效期限 (DD/MM/YYYY)");

			translations.put(StringKey.UI_REVIEW_CNID_NAME_LABEL, "姓名");

			translations.put(StringKey.UI_REVIEW_CNID_ID_LABEL,
					"中华人民共和国居民身份证号码");

			translations.put(StringKey.UI_REVIEW_CNID_DOB_LABEL,
					"出生日期 (DD/MM/YYYY)");

			translations.put(StringKey.UI_REVIEW_CNID_GENDER_LABEL, "性别");

			translations.put(StringKey.UI_REVIEW_CNID_RECAP_BTN,
					"重拍中华人民共和国居民身份证");

			translations.put(StringKey.UI_REVIEW_CNID_NEXT_BTN, "下一步");

			// Some warnings exist under several keys with the same text. For example, the glare
			// message is stored for VOICE_OVER_DETECT_REFLECTION, UI_DIALOG_DIRECT_LIGHT and
			// UI_EEPCNID_WARNING_GLARE, so a wording change must be made at each key.
			translations.put(StringKey.UI_CARD_BACKGROUND_TOO_DARK, "背境太暗");

			translations.put(StringKey.UI_DIALOG_DIRECT_LIGHT, "照片上有反光");
			translations.put(StringKey.UI_DIALOG_DRIGHTER_AREA, "照片上有阴影");
			translations.put(StringKey.UI_DIALOG_DRIGHTER_TOODARK, "环境过于阴暗");
			translations.put(StringKey.UI_DIALOG_POOR_LIGHTING_CONDITION,
					"不良灯光");
			translations.put(StringKey.UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI,
					"稍为调整证件角度使\n闪光灯放置于红色框架内");

			translations.put(StringKey.UI_EEPCNID_WARNING_GLARE, "照片上有反光");
			translations.put(StringKey.UI_EEPCNID_WARNING_SHADOW, "照片上有阴影");
			translations.put(StringKey.UI_EEPCNID_WARNING_ENV_TOO_DARK, "环境太暗");

			translations.put(StringKey.UI_INVALID_PAGE_HEADER, "无效的身份证");
			translations
					.put(StringKey.UI_INVALID_ID_CONTENT, "阁下正使用一张无效的身份证，请使用有效的香港身份证以继续");
			translations.put(StringKey.UI_CARD_TRYAGAIN_BTN, "重新认证");

			translations.put(StringKey.UI_INVALID_PAGE_EEP_HEADER, "无效的证件");
			translations.put(StringKey.UI_INVALID_PAGE_EEP_INSTR,
					"阁下正使用一张无效的通行证，请使用有效的往来港澳通行证以继续。");
			translations.put(StringKey.UI_INVALID_PAGE_EEP_BTN, "重新认证");
			translations.put(StringKey.UI_INVALID_PAGE_CNID_HEADER, "无效的证件");
			translations.put(StringKey.UI_INVALID_PAGE_CNID_INSTR,
					"阁下正使用一张无效的身份证，请使用有效的中华人民共和国居民身份证以继续。");
			translations.put(StringKey.UI_INVALID_PAGE_CNID_BTN, "重新认证");

			translations.put(StringKey.UI_LIVENESS_CAPTURE_HEADER, "身份认证");
			translations
					.put(StringKey.UI_LIVENESS_CAPTURE_MASK_HEADER, "举起手机到视线水平");
			translations
					.put(StringKey.UI_LIVENESS_CAPTURE_INSTR,
							"把相机置于视线水平位置，\n并将您的脸放置圆圈以内。");
			translations.put(StringKey.UI_LIVENESS_CAPTURE_BLINK, "请眨眼。");
			translations.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_COUNT,
					"倒数完成后请再眨眼。");
			translations.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_AGAIN,
					"请再眨眼。");
			translations.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "成功 !");
			translations.put(StringKey.UI_LIVENESS_BLINK_EARLIER, "您在指示时限前眨眼");
			translations.put(StringKey.UI_LIVENESS_BLINK_SLOWER, "您在指示时限后眨眼");
			translations.put(StringKey.UI_LIVENESS_TRY_AGAIN, "请重新尝试");
			translations.put(StringKey.UI_LIVENESS_INVALID_BTN, "确认");

			translations.put(StringKey.UI_CANCEL_PAGE_INSTR,
					"确认取消申请？您的申请将不会被储存。");
			translations.put(StringKey.UI_BTN_CONFIRM, "确认");
			translations.put(StringKey.UI_BTN_CANCEL, "返回");
		}
	}

	/**
	 * Resolves the display text in two steps: an exact composite-key match in overrides wins, and
	 * otherwise the plain StringKey entry from translations is returned. A null stringKey throws
	 * NullPointerException at toString(). A null category is concatenated as the text "null", so
	 * the lookup key becomes "<key>|null".
	 */
	@Override
	public String getAdaptedDisplay(StringKey stringKey, String category) {
		// Overrides are keyed by "<key>|<category>"
		String strKey = stringKey.toString() + "|" + category;
		// containsKey is checked rather than testing get for null, so an override stored with a
		// null value is still returned as null instead of falling through to translations.
		if (overrides.containsKey(strKey))
			return overrides.get(strKey);
		// HashMap.get returns null for a missing key. This happens when the constructor skipped
		// filling the map and setTranslations did not supply the key, so callers must handle a
		// null result.
		return translations.get(stringKey);
	}

	@Override
	public String getName() {
		// A BCP 47 language tag for Chinese in Simplified script. It is a fixed literal and does
		// not depend on the map contents.
		return "zh-Hans";
	}

}
