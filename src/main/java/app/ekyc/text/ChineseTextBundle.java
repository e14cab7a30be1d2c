/*
 * Builds the Traditional and Simplified Chinese UI text for the identity-verification screens as a
 * map from StringKey to display string, and hands it to ZhHantStrings when an instance is
 * constructed. Nothing is kept on the instance. Each construction builds a fresh map and calls
 * ZhHantStrings.setStrings once, after every entry has been added.
 */
package app.ekyc.text;

import app.ekyc.support.ZhHantStrings;

import com.telletro.ekyc.i18n.StringKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so creating an instance matters only for the registration its constructor
 * performs.
 */
public class ChineseTextBundle {

	/**
	 * Every call repeats the full registration, and the last call to setStrings decides which map
	 * ZhHantStrings received most recently.
	 */
	public ChineseTextBundle() {
		// A HashMap keeps one value per key, so a key put twice keeps only the later string.
		Map<StringKey, String> content = new HashMap<>();
		// Entries for the Hong Kong identity card flow use Traditional characters, unlike the
		// travel-permit and mainland-ID entries further down.
		content.put(StringKey.UI_COMMON_SCANCARD_HEADER_03,	"身份證正面");
		content.put(StringKey.UI_COMMON_SCANCARD_PAGER_1, 	"第1/2步");
		content.put(StringKey.UI_CARD_INSTR_TURN_GREEN, 	"將香港身份證置於邊框內。移動手提電話，直到框架變為綠色。");
		content.put(StringKey.UI_CARD_INSTR_HOLD,			"請勿移動，直到邊框邊成綠色。");
		content.put(StringKey.UI_CARD_FLASH_ALERT, 			"閃光燈已自動開啟！");
		content.put(StringKey.UI_COMMON_SCANCARD_PAGER_2, 	"第1/2步");			
		content.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "將香港身份證置於邊框內, 並將您的手機閃光燈放置於紅色框架內");
		content.put(StringKey.UI_CARD_CAPTURE_SUCCESS,		"正面認證完成！");
		content.put(StringKey.UI_COMMON_SCANCARD_HEADER_18,	"身份證正面");
		// Pager strings read as step n of 2, matching a two-step scan of the front and then the
		// back of each document.
		content.put(StringKey.UI_EEP_PAGER_1,				"第1/2步");
		content.put(StringKey.UI_EEP_PAGER_2, 				"第2/2步");
		content.put(StringKey.UI_CNID_PAGER_1,				"第1/2步");
		content.put(StringKey.UI_CNID_PAGER_2, 				"第2/2步");
		// The travel-permit and mainland-ID headers come in front and back pairs, and their
		// instruction strings use Simplified characters.
		content.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP,		"往来港澳通行证正面");
		content.put(StringKey.UI_COMMON_SCANCARD_HEADER_EEP_BACK,	"往来港澳通行证背面");
		content.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID,		"中华人民共和国居民身份证正面");
		content.put(StringKey.UI_COMMON_SCANCARD_HEADER_CNID_BACK,	"中华人民共和国居民身份证背面");
		// The embedded newline splits the instruction into two lines of text.
		content.put(StringKey.UI_EEP_INSTR_TURN_GREEN,		"将往来港澳通行证置于边框内。\n移动手提电话，直到框架变为绿色。");
		content.put(StringKey.UI_CNID_INSTR_TURN_GREEN,		"将中华人民共和国居民身份证置于边框内。\n移动手提电话，直到框架变为绿色。");
		content.put(StringKey.UI_CARD_INSTR_HOLD, 			"請勿移動，直到邊框邊成綠色。");
		content.put(StringKey.UI_EEP_INSTR_HOLD, 			"请勿移动，直到边框变成绿色。");
		content.put(StringKey.UI_CNID_INSTR_HOLD, 			"请勿移动，直到边框变成绿色。");
		content.put(StringKey.UI_CARD_FLASH_ALERT, 			"閃光燈已自動開啟！");
		content.put(StringKey.UI_CARD_CAPTURE_SUCCESS,		"正面認證完成！");
		content.put(StringKey.UI_EEP_CAPTURE_SUCCESS, 		"正面认证完成");
		content.put(StringKey.UI_EEP_CAPTURE_SUCCESS_BACK,	"背面认证完成");
		content.put(StringKey.UI_CNID_CAPTURE_SUCCESS, 		"正面认证完成！");
		content.put(StringKey.UI_CNID_CAPTURE_SUCCESS_BACK,	"背面认证完成");
		content.put(StringKey.UI_EEP_FLIP_PAGE_TITLE, 		"往来港澳通行证");
		content.put(StringKey.UI_EEP_FLIP_PAGE_HEADER, 		"下一步，拍摄往来港澳通行证的背面");
		content.put(StringKey.UI_EEP_FLIP_PAGE_INSTR, 		"请把往来港澳通行证翻到背面，准备拍摄。");
		// The bullet label for the single flip-page point is the digit itself rather than a
		// sentence.
		content.put(StringKey.UI_EEP_FLIP_PAGE_POINT_1, 	"1");
		content.put(StringKey.UI_EEP_FLIP_PAGE_CONFIRM, 	"继续");
		content.put(StringKey.UI_CNID_FLIP_PAGE_TITLE, 	"中华人民共和国居民身份证");
		content.put(StringKey.UI_CNID_FLIP_PAGE_HEADER, 	"下一步，拍摄中华人民共和国居民身份证背面");
		content.put(StringKey.UI_CNID_FLIP_PAGE_INSTR, 	"请把中华人民共和国居民身份证翻到背面，准备拍摄。");
		content.put(StringKey.UI_CNID_FLIP_PAGE_POINT_1, 	"1");
		content.put(StringKey.UI_CNID_FLIP_PAGE_CONFIRM, 	"继续");
		content.put(StringKey.UI_REVIEW_EEP_TITLE, 		"往来港澳通行证资料檢视");
		content.put(StringKey.UI_REVIEW_EEP_HEADER, 		"确认您的往来港澳通行证资料");
		content.put(StringKey.UI_REVIEW_EEP_CARDNUM_LABEL, "往来港澳通行证号码");
		content.put(StringKey.UI_REVIEW_EEP_NAME_LABEL, 	"姓名");
		// The date format is shown in the label as DD/MM/YYYY, so users see day-first entry. The
		// same hint appears on the validity label below and on the mainland-ID labels.
		content.put(StringKey.UI_REVIEW_EEP_DOB_LABEL, 	"出生日期 (DD/MM/YYYY)");
		content.put(StringKey.UI_REVIEW_EEP_GENDER_LABEL, "性别");
		content.put(StringKey.UI_REVIEW_EEP_TOV_LABEL, 	"有效期限 (DD/MM/YYYY)");
		content.put(StringKey.UI_REVIEW_EEP_MRZ_LABEL, 	"证件机读码");
		content.put(StringKey.UI_REVIEW_EEP_DOB_WARNING, 	"请输入有效日期。");
		content.put(StringKey.UI_REVIEW_EEP_EXP_WARNING, 	"请输入有效日期。");
		content.put(StringKey.UI_REVIEW_EEP_RECAP_BTN, 	"重拍往来港澳通行证");
		content.put(StringKey.UI_REVIEW_EEP_NEXT_BTN, 		"下一步");
		content.put(StringKey.UI_REVIEW_CNID_TITLE, 		"中华人民共和国居民身份证资料檢视");
		content.put(StringKey.UI_REVIEW_CNID_HEADER, 		"确认您的中华人民共和国居民身份证资料");
		content.put(StringKey.UI_REVIEW_CNID_TOV_LABEL, 	"有效期限 (DD/MM/YYYY)");
		content.put(StringKey.UI_REVIEW_CNID_NAME_LABEL, 	"姓名");
		content.put(StringKey.UI_REVIEW_CNID_ID_LABEL, 	"中华人民共和国居民身份证号码");
		content.put(StringKey.UI_REVIEW_CNID_DOB_LABEL, 	"出生日期 (DD/MM/YYYY)");
		content.put(StringKey.UI_REVIEW_CNID_GENDER_LABEL, "性别");
		content.put(StringKey.UI_REVIEW_CNID_RECAP_BTN, 	"重拍中华人民共和国居民身份证");
		content.put(StringKey.UI_REVIEW_CNID_NEXT_BTN, 	"下一步");
		// Warnings for lighting problems found while scanning the Hong Kong card, followed by the
		// shared glare, shadow and darkness warnings for the other two document types.
		content.put(StringKey.UI_CARD_BACKGROUND_TOO_DARK, "背境太暗");
		content.put(StringKey.UI_DIALOG_DIRECT_LIGHT, 		"照片上有反光");
		content.put(StringKey.UI_DIALOG_DRIGHTER_AREA, 	"照片上有陰影");
		content.put(StringKey.UI_DIALOG_DRIGHTER_TOODARK, 	"環境過於陰暗");
		content.put(StringKey.UI_DIALOG_POOR_LIGHTING_CONDITION, 	"不良燈光");
		content.put(StringKey.UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI, 	"稍為調整證件角度使\n閃光燈放置於紅色框架內");
		content.put(StringKey.UI_EEPCNID_WARNING_GLARE,	 		"照片上有反光");
		content.put(StringKey.UI_EEPCNID_WARNING_SHADOW, 			"照片上有阴影");
		content.put(StringKey.UI_EEPCNID_WARNING_ENV_TOO_DARK,	 	"环境太暗");	
		// Invalid-document page text comes in one set per document type, each with a header, an
		// explanation and a retry button.
		content.put(StringKey.UI_INVALID_PAGE_HEADER, 			"無效的身份證");
		content.put(StringKey.UI_INVALID_ID_CONTENT, 				"閣下正使用一張無效的身份證，請使用有效的香港身份證以繼續");
		content.put(StringKey.UI_CARD_TRYAGAIN_BTN, 				"重新認證");
		content.put(StringKey.UI_INVALID_PAGE_EEP_HEADER, 		 	"无效的证件");
		content.put(StringKey.UI_INVALID_PAGE_EEP_INSTR, 			"阁下正使用一张无效的通行证，请使用有效的往来港澳通行证以继续。");
		content.put(StringKey.UI_INVALID_PAGE_EEP_BTN, 			"重新认证");
		content.put(StringKey.UI_INVALID_PAGE_CNID_HEADER, 		"无效的证件");
		content.put(StringKey.UI_INVALID_PAGE_CNID_INSTR, 			"阁下正使用一张无效的身份证，请使用有效的中华人民共和国居民身份证以继续。");
		content.put(StringKey.UI_INVALID_PAGE_CNID_BTN, 			"重新认证");
		// Face liveness capture text covers positioning the phone, blink prompts, success, and
		// blinks that came too early or too late.
		content.put(StringKey.UI_LIVENESS_CAPTURE_HEADER, 		"身份認證");
		content.put(StringKey.UI_LIVENESS_CAPTURE_MASK_HEADER, 	"舉起手機到視線水平");
		content.put(StringKey.UI_LIVENESS_CAPTURE_INSTR, 			"把相機置於視線水平位置，\n並將您的臉放置圓圈以內。");
		content.put(StringKey.UI_LIVENESS_CAPTURE_BLINK, 			"請眨眼。");
		content.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_COUNT, 	"倒數完成後請再眨眼。");
		content.put(StringKey.UI_LIVENESS_CAPTURE_BLINK_AGAIN, 	"請再眨眼。");
		content.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, 		"成功 !");
		content.put(StringKey.UI_LIVENESS_BLINK_EARLIER, 	 		"您在指示時限前眨眼");
		content.put(StringKey.UI_LIVENESS_BLINK_SLOWER, 	 		"您在指示時限後眨眼");
		content.put(StringKey.UI_LIVENESS_TRY_AGAIN, 				"請重新嘗試");
		content.put(StringKey.UI_LIVENESS_INVALID_BTN, 			"確認");
		// Shared confirm and cancel texts for the page that asks whether to abandon the
		// application.
		content.put(StringKey.UI_CANCEL_PAGE_INSTR, 				"確認取消申請？您的申請將不會被儲存。");
		content.put(StringKey.UI_BTN_CONFIRM, 						"確認");
		content.put(StringKey.UI_BTN_CANCEL, 						"返回");
		// The map is passed only after all puts are done, so setStrings receives it complete.
		ZhHantStrings.setStrings(content);
	}
}
