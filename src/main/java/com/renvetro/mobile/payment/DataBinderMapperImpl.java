/*
 * Maps each of 134 layout resource ids to the ViewDataBinding class that binds it, so the Android
 * data binding library can build a binding object for an inflated view. getDataBinder turns a
 * resource id into a dense internal id through layoutIndexes. It then checks the root view's tag
 * against the exact tag string expected for that layout and hands off to one of three createGroup
 * methods, chosen by (internalId - 1) / 50. getLayoutId works in reverse, from a tag string to a
 * resource id, through the lazily built LayoutIdHolder map, and convertBrIdToString names binding
 * variable ids through BrNameHolder. All tables are filled in static initializers and only read
 * afterwards; collectDependencies returns three further mappers that the library also consults.
 */
package com.renvetro.mobile.payment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.databinding.ColorPaletteBottomsheetBindingImpl;
import com.renvetro.mobile.payment.databinding.ColorPaletteItemBindingImpl;
import com.renvetro.mobile.payment.databinding.CurrencyConversionLayoutBindingImpl;
import com.renvetro.mobile.payment.databinding.FileUploadBottomsheetBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentAccountListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentAddBillPayeeAdhocBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentChooseBillPayeeBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentCrbAdditionalInfoBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentCrbAdhocBankListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentCrbAdhocCountryListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentCrbUpdateAddressBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentCrbUpdateAddressRefreshBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentCrbadhocCurrencyListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentCrossBorderEneterAmountBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentFeesPaidByBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentFpsPayBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentSylaVoBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentMerchantCertValidationBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentMyQrBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentMyQrPreloginBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentP2PadhocBankListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentP2PadhocCountryListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentP2pCrbAdhocBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentP2pPayeeListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseEnterAmountBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPayBillsBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentDradeLinAdhocBankListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentDradeLinAdhocBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPayNowUenpaymentDetailsBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPaybaseSummeryBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentDradelinBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPayidContactListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPayloansBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPaymentTypeBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPaymentsAndTransfersBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPaymentsPayeesBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPaynowContactListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPaywithQrBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPaywithQrPreloginBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentPreloginScanpayBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentLorviLinAdhocBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentLorvilinPayeeListBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentQrLoginSuccessBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentQrTaldaVanBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentRecurringBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentRefreshRecurringBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentSavePayeeConfirmationBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentSavePayeeNameBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentScanPayBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentScanQrBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentMiveDexSliderBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentMiveDexTemplateBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentTboaBaseBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentTboaBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentTemplateEditBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentTransferModeBindingImpl;
import com.renvetro.mobile.payment.databinding.FragmentTransferTypeSelectionBindingImpl;
import com.renvetro.mobile.payment.databinding.KitBaseFragmentConfirmReviewAngbaoBindingImpl;
import com.renvetro.mobile.payment.databinding.KitBaseFragmentConfirmReviewBindingImpl;
import com.renvetro.mobile.payment.databinding.KitBaseFragmentSummaryBindingImpl;
import com.renvetro.mobile.payment.databinding.KitBaseFragmentsSipConfirmReviewBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentAccountSelectionBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentBillerInfoBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentFrequentPaynowBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentFullscreenErrorBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentMyQrBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentPayNowAccountSelectionBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentPayeeListAngbaoBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentPayeeListBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentPaynowAmountEntryAngbaoBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentPaynowAmountEntryBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentPotSelectionBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentRopSelectionBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentElvaVelAmountEntryBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentScanPayBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentScanQrCodeBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentSipPayeeListBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFragmentStandInPayAmountEntryBindingImpl;
import com.renvetro.mobile.payment.databinding.KitFullscreenDialogBindingImpl;
import com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewAngbaoBindingImpl;
import com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewBindingImpl;
import com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryAngbaoBindingImpl;
import com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryBindingImpl;
import com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentSummaryDynamicBindingImpl;
import com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBindingImpl;
import com.renvetro.mobile.payment.databinding.KitRefreshFragmentSummaryBindingImpl;
import com.renvetro.mobile.payment.databinding.KitUtilCurrencyHolderViewBindingImpl;
import com.renvetro.mobile.payment.databinding.KitUtilNonRefreshAccountHolderBindingImpl;
import com.renvetro.mobile.payment.databinding.KitUtilScanOverlayLayerBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetDisclaimerBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetManageLimitBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshAmountEntryLcyBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshAmountentryHeaderBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshButtonBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshClickableDistributedFieldBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshEditableDistributedFieldBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshEnterAmountBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshFxAmountEntryBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshFxRateConversionBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshNonEditableCenteredFieldBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshNonEditableDistributedFieldBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshNonEditableLeftAlignedFieldBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshSelectableDistributedFieldBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshSwitchDistributedFieldBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshTapToRetryBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetNonRefreshTwoActionButtonBindingImpl;
import com.renvetro.mobile.payment.databinding.KitWidgetTermsConditionBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutAmountEntryDisclaimerBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutConfirmReviewSelectionBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionIdBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutEangbaoViewBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutEnterAmountHeaderBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutItemSelectionBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutMismatchCurrencyCountrySheetBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutNatureOfFxLevelsBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutPayallBottomsheetBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutPayallFaqBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutPaycardBottomsheetBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutQrisSummaryBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutReasonOfPaymentConfirmationBindingImpl;
import com.renvetro.mobile.payment.databinding.LayoutReviewConfirmQrisItemDateBindingImpl;
import com.renvetro.mobile.payment.databinding.PaymentDrawerSummeryBindingImpl;
import com.renvetro.mobile.payment.databinding.PaymentFragmentEntryBindingImpl;
import com.renvetro.mobile.payment.databinding.PaymentOptionsDashboardBindingImpl;
import com.renvetro.mobile.payment.databinding.PermissionRequestDialogBindingImpl;
import com.renvetro.mobile.payment.databinding.SgLayoutExchangeRateRefreshSheetBindingImpl;
import com.renvetro.mobile.payment.databinding.WidgetBottomPayButtonBindingImpl;
import com.renvetro.mobile.payment.databinding.WidgetReviewConfirmDashboardAngbaoBindingImpl;
import com.renvetro.mobile.payment.databinding.WidgetReviewConfirmDashboardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, whose lookups the library calls when it
 * inflates or binds a layout. Three tables must stay in step here: layoutIndexes gives each
 * resource id a dense internal id, the createGroup switches turn that id plus a tag into a binding
 * object, and LayoutIdHolder maps the same tags back to resource ids. A layout missing from any
 * one of them fails in a different way: no binding at all, an IllegalArgumentException, or a 0
 * from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are internal ids 1 to 134, so the arbitrary resource
   * ids can be switched on as a small contiguous range. SparseIntArray keeps its keys sorted and
   * finds them by binary search, and get returns 0 for a key that is absent, which is why no
   * layout is ever given the value 0. The initial capacity of 134 equals the number of entries, so
   * filling it does not grow the backing arrays.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(134);

  static {
    // Internal ids run from 1 with no gaps. The group each id lands in depends only on its value:
    // ids 1 to 50 go to createGroupOneBinding, 51 to 100 to createGroupTwoBinding and 101 to 134
    // to createGroupThreeBinding. Renumbering an entry therefore means moving its case into the
    // method that matches the new number.
    layoutIndexes.put(R.layout.color_palette_bottomsheet, 1);
    layoutIndexes.put(R.layout.color_palette_item, 2);
    layoutIndexes.put(R.layout.currency_conversion_layout, 3);
    layoutIndexes.put(R.layout.file_upload_bottomsheet, 4);
    layoutIndexes.put(R.layout.fragment_account_list, 5);
    layoutIndexes.put(R.layout.fragment_add_bill_payee_adhoc, 6);
    layoutIndexes.put(R.layout.fragment_choose_bill_payee, 7);
    layoutIndexes.put(R.layout.fragment_crb_additional_info, 8);
    layoutIndexes.put(R.layout.fragment_crb_adhoc_bank_list, 9);
    layoutIndexes.put(R.layout.fragment_crb_adhoc_country_list, 10);
    layoutIndexes.put(R.layout.fragment_crb_update_address, 11);
    layoutIndexes.put(R.layout.fragment_crb_update_address_refresh, 12);
    layoutIndexes.put(R.layout.fragment_crbadhoc_currency_list, 13);
    layoutIndexes.put(R.layout.fragment_cross_border_eneter_amount, 14);
    layoutIndexes.put(R.layout.fragment_fees_paid_by, 15);
    layoutIndexes.put(R.layout.fragment_fps_pay, 16);
    // Id 17 belongs to fragment_frequent_payment. Its case in createGroupOneBinding constructs
    // FragmentSylaVoBindingImpl, so the binding class for this layout cannot be found by searching
    // for the layout name.
    layoutIndexes.put(R.layout.fragment_frequent_payment, 17);
    layoutIndexes.put(R.layout.fragment_merchant_cert_validation, 18);
    layoutIndexes.put(R.layout.fragment_my_qr, 19);
    layoutIndexes.put(R.layout.fragment_my_qr_prelogin, 20);
    // Ids 21 and 22 cover the p2_padhoc layouts. Their binding classes are spelled
    // FragmentP2Padhoc..., with a capital P after the 2, which matters when searching for them.
    layoutIndexes.put(R.layout.fragment_p2_padhoc_bank_list, 21);
    layoutIndexes.put(R.layout.fragment_p2_padhoc_country_list, 22);
    layoutIndexes.put(R.layout.fragment_p2p_crb_adhoc, 23);
    layoutIndexes.put(R.layout.fragment_p2p_payee_list, 24);
    layoutIndexes.put(R.layout.fragment_pay_base, 25);
    layoutIndexes.put(R.layout.fragment_pay_base_enter_amount, 26);
    layoutIndexes.put(R.layout.fragment_pay_base_review_confirm, 27);
    layoutIndexes.put(R.layout.fragment_pay_bills, 28);
    // Ids 29 and 30 map the pay_cards_adhoc layouts to FragmentDradeLinAdhocBindingImpl and
    // FragmentDradeLinAdhocBankListBindingImpl, not to classes named after pay cards.
    layoutIndexes.put(R.layout.fragment_pay_cards_adhoc, 29);
    layoutIndexes.put(R.layout.fragment_pay_cards_adhoc_bank_list, 30);
    layoutIndexes.put(R.layout.fragment_pay_now_uenpayment_details, 31);
    layoutIndexes.put(R.layout.fragment_paybase_summery, 32);
    // Id 33 is fragment_dradelin, bound by FragmentDradelinBindingImpl with a lowercase l. This is
    // a different class from the DradeLin ones used for ids 29 and 30.
    layoutIndexes.put(R.layout.fragment_dradelin, 33);
    layoutIndexes.put(R.layout.fragment_payid_contact_list, 34);
    layoutIndexes.put(R.layout.fragment_payloans, 35);
    layoutIndexes.put(R.layout.fragment_payment_type, 36);
    layoutIndexes.put(R.layout.fragment_payments_and_transfers, 37);
    layoutIndexes.put(R.layout.fragment_payments_payees, 38);
    layoutIndexes.put(R.layout.fragment_paynow_contact_list, 39);
    layoutIndexes.put(R.layout.fragment_paywith_qr, 40);
    layoutIndexes.put(R.layout.fragment_paywith_qr_prelogin, 41);
    layoutIndexes.put(R.layout.fragment_prelogin_scanpay, 42);
    // Id 43, fragment_prompt_pay_adhoc, is bound by FragmentLorviLinAdhocBindingImpl. Id 44,
    // fragment_lorvilin_payee_list, uses FragmentLorvilinPayeeListBindingImpl, spelled with a
    // lowercase l.
    layoutIndexes.put(R.layout.fragment_prompt_pay_adhoc, 43);
    layoutIndexes.put(R.layout.fragment_lorvilin_payee_list, 44);
    layoutIndexes.put(R.layout.fragment_qr_login_success, 45);
    // Id 46, fragment_qr_pre_confirm, is bound by FragmentQrTaldaVanBindingImpl.
    layoutIndexes.put(R.layout.fragment_qr_pre_confirm, 46);
    layoutIndexes.put(R.layout.fragment_recurring, 47);
    layoutIndexes.put(R.layout.fragment_refresh_recurring, 48);
    layoutIndexes.put(R.layout.fragment_save_payee_confirmation, 49);
    layoutIndexes.put(R.layout.fragment_save_payee_name, 50);
    layoutIndexes.put(R.layout.fragment_scan_pay, 51);
    layoutIndexes.put(R.layout.fragment_scan_qr, 52);
    // Ids 53 and 54, the share_trans layouts, are bound by FragmentMiveDexSliderBindingImpl and
    // FragmentMiveDexTemplateBindingImpl. Both fall in group two because (53 - 1) / 50 = 1 and (54
    // - 1) / 50 = 1.
    layoutIndexes.put(R.layout.fragment_share_trans_slider, 53);
    layoutIndexes.put(R.layout.fragment_share_trans_template, 54);
    layoutIndexes.put(R.layout.fragment_tboa, 55);
    layoutIndexes.put(R.layout.fragment_tboa_base, 56);
    layoutIndexes.put(R.layout.fragment_template_edit, 57);
    layoutIndexes.put(R.layout.fragment_transfer_mode, 58);
    layoutIndexes.put(R.layout.fragment_transfer_type_selection, 59);
    layoutIndexes.put(R.layout.kit_base_fragment_confirm_review, 60);
    layoutIndexes.put(R.layout.kit_base_fragment_confirm_review_angbao, 61);
    layoutIndexes.put(R.layout.kit_base_fragment_summary, 62);
    layoutIndexes.put(R.layout.kit_base_fragments_sip_confirm_review, 63);
    layoutIndexes.put(R.layout.kit_fragment_account_selection, 64);
    layoutIndexes.put(R.layout.kit_fragment_biller_info, 65);
    layoutIndexes.put(R.layout.kit_fragment_frequent_paynow, 66);
    layoutIndexes.put(R.layout.kit_fragment_fullscreen_error, 67);
    layoutIndexes.put(R.layout.kit_fragment_my_qr, 68);
    layoutIndexes.put(R.layout.kit_fragment_pay_now_account_selection, 69);
    layoutIndexes.put(R.layout.kit_fragment_payee_list, 70);
    layoutIndexes.put(R.layout.kit_fragment_payee_list_angbao, 71);
    layoutIndexes.put(R.layout.kit_fragment_paynow_amount_entry, 72);
    layoutIndexes.put(R.layout.kit_fragment_paynow_amount_entry_angbao, 73);
    layoutIndexes.put(R.layout.kit_fragment_pot_selection, 74);
    layoutIndexes.put(R.layout.kit_fragment_rop_selection, 75);
    // Id 76, kit_fragment_scan_and_pay_amount_entry, is bound by
    // KitFragmentElvaVelAmountEntryBindingImpl.
    layoutIndexes.put(R.layout.kit_fragment_scan_and_pay_amount_entry, 76);
    layoutIndexes.put(R.layout.kit_fragment_scan_pay, 77);
    layoutIndexes.put(R.layout.kit_fragment_scan_qr_code, 78);
    layoutIndexes.put(R.layout.kit_fragment_sip_payee_list, 79);
    layoutIndexes.put(R.layout.kit_fragment_stand_in_pay_amount_entry, 80);
    layoutIndexes.put(R.layout.kit_fullscreen_dialog, 81);
    layoutIndexes.put(R.layout.kit_non_refresh_fragment_confirm_review, 82);
    layoutIndexes.put(R.layout.kit_non_refresh_fragment_confirm_review_angbao, 83);
    layoutIndexes.put(R.layout.kit_non_refresh_fragment_summary, 84);
    layoutIndexes.put(R.layout.kit_non_refresh_fragment_summary_angbao, 85);
    layoutIndexes.put(R.layout.kit_non_refresh_fragment_summary_dynamic, 86);
    layoutIndexes.put(R.layout.kit_refresh_fragment_confirm_review, 87);
    layoutIndexes.put(R.layout.kit_refresh_fragment_summary, 88);
    layoutIndexes.put(R.layout.kit_util_currency_holder_view, 89);
    layoutIndexes.put(R.layout.kit_util_non_refresh_account_holder, 90);
    layoutIndexes.put(R.layout.kit_util_scan_overlay_layer, 91);
    layoutIndexes.put(R.layout.kit_widget_disclaimer, 92);
    layoutIndexes.put(R.layout.kit_widget_manage_limit, 93);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_amount_entry_lcy, 94);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_amountentry_header, 95);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_button, 96);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_clickable_distributed_field, 97);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_editable_distributed_field, 98);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_enter_amount, 99);
    // Ids 100 and 101 are the only layouts whose binding classes are built from an array of root
    // views. They are the only ids with cases in the View[] overload of getDataBinder. They also
    // sit on either side of a group boundary: (100 - 1) / 50 = 1 puts 100 in group two, and (101 -
    // 1) / 50 = 2 puts 101 in group three.
    layoutIndexes.put(R.layout.kit_widget_non_refresh_fx_amount_entry, 100);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_fx_rate_conversion, 101);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_non_editable_centered_field, 102);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_non_editable_distributed_field, 103);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_non_editable_left_aligned_field, 104);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_non_editable_left_aligned_from_field, 105);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_selectable_distributed_field, 106);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_switch_distributed_field, 107);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_tap_to_retry, 108);
    layoutIndexes.put(R.layout.kit_widget_non_refresh_two_action_button, 109);
    layoutIndexes.put(R.layout.kit_widget_terms_condition, 110);
    layoutIndexes.put(R.layout.layout_amount_entry_disclaimer, 111);
    layoutIndexes.put(R.layout.layout_bottom_proceed_save_payee_btn, 112);
    layoutIndexes.put(R.layout.layout_confirm_review_selection, 113);
    layoutIndexes.put(R.layout.layout_currency_selection, 114);
    layoutIndexes.put(R.layout.layout_currency_selection_id, 115);
    layoutIndexes.put(R.layout.layout_eangbao_view, 116);
    layoutIndexes.put(R.layout.layout_enter_amount_header, 117);
    layoutIndexes.put(R.layout.layout_item_selection, 118);
    layoutIndexes.put(R.layout.layout_mismatch_currency_country_sheet, 119);
    layoutIndexes.put(R.layout.layout_nature_of_fx_levels, 120);
    layoutIndexes.put(R.layout.layout_payall_bottomsheet, 121);
    layoutIndexes.put(R.layout.layout_payall_faq, 122);
    layoutIndexes.put(R.layout.layout_paycard_bottomsheet, 123);
    layoutIndexes.put(R.layout.layout_qris_summary, 124);
    layoutIndexes.put(R.layout.layout_reason_of_payment_confirmation, 125);
    layoutIndexes.put(R.layout.layout_review_confirm_qris_item_date, 126);
    layoutIndexes.put(R.layout.payment_drawer_summery, 127);
    layoutIndexes.put(R.layout.payment_fragment_entry, 128);
    layoutIndexes.put(R.layout.payment_options_dashboard, 129);
    layoutIndexes.put(R.layout.permission_request_dialog, 130);
    layoutIndexes.put(R.layout.sg_layout_exchange_rate_refresh_sheet, 131);
    layoutIndexes.put(R.layout.widget_bottom_pay_button, 132);
    layoutIndexes.put(R.layout.widget_review_confirm_dashboard, 133);
    // 134 is the highest internal id and equals the capacity passed above. Adding a layout as id
    // 135 would still route to group three, since (135 - 1) / 50 = 2. An id of 151 or more would
    // give 3, which no case in getDataBinder handles, so getDataBinder would return null.
    layoutIndexes.put(R.layout.widget_review_confirm_dashboard_angbao, 134);
  }

  /**
   * Handles internal ids 1 to 50. getDataBinder calls it only after reading a non-null tag from
   * the root view. Each case accepts exactly one tag string and builds the matching binding class
   * from the component and the view. Any other tag, including a tag for a different layout that is
   * still in this mapper, throws IllegalArgumentException instead of falling through, so a view
   * inflated from one layout is never bound with another layout's class.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the dense value from layoutIndexes, not the R.layout id, so these case labels
    // must match the numbers in the static block exactly.
    switch(internalId) {
      case  1:{
        // The literal is the receiver of equals, so this comparison is true only for a String tag
        // with exactly these characters. A tag of another type, or with different case, fails and
        // reaches the throw below.
        if ("layout/color_palette_bottomsheet_0".equals(tag)) {
          return new ColorPaletteBottomsheetBindingImpl(component, view);
        }
        // The message names the expected layout and repeats the tag actually found on the view, so
        // a mismatch between the view and the requested layout id shows up in the exception text.
        throw new IllegalArgumentException("The tag for color_palette_bottomsheet is invalid. Received: " + tag);
      }
      case  2:{
        if ("layout/color_palette_item_0".equals(tag)) {
          return new ColorPaletteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for color_palette_item is invalid. Received: " + tag);
      }
      case  3:{
        if ("layout/currency_conversion_layout_0".equals(tag)) {
          return new CurrencyConversionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for currency_conversion_layout is invalid. Received: " + tag);
      }
      case  4:{
        if ("layout/file_upload_bottomsheet_0".equals(tag)) {
          return new FileUploadBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for file_upload_bottomsheet is invalid. Received: " + tag);
      }
      case  5:{
        // Every case in the three groups follows this shape: tag check, constructor call with
        // (component, view), otherwise throw. The only exceptions are ids 100 and 101, which pass
        // a View array.
        if ("layout/fragment_account_list_0".equals(tag)) {
          return new FragmentAccountListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_list is invalid. Received: " + tag);
      }
      case  6:{
        if ("layout/fragment_add_bill_payee_adhoc_0".equals(tag)) {
          return new FragmentAddBillPayeeAdhocBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_bill_payee_adhoc is invalid. Received: " + tag);
      }
      case  7:{
        if ("layout/fragment_choose_bill_payee_0".equals(tag)) {
          return new FragmentChooseBillPayeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_bill_payee is invalid. Received: " + tag);
      }
      case  8:{
        if ("layout/fragment_crb_additional_info_0".equals(tag)) {
          return new FragmentCrbAdditionalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crb_additional_info is invalid. Received: " + tag);
      }
      case  9:{
        if ("layout/fragment_crb_adhoc_bank_list_0".equals(tag)) {
          return new FragmentCrbAdhocBankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crb_adhoc_bank_list is invalid. Received: " + tag);
      }
      case  10:{
        if ("layout/fragment_crb_adhoc_country_list_0".equals(tag)) {
          return new FragmentCrbAdhocCountryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crb_adhoc_country_list is invalid. Received: " + tag);
      }
      case  11:{
        if ("layout/fragment_crb_update_address_0".equals(tag)) {
          return new FragmentCrbUpdateAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crb_update_address is invalid. Received: " + tag);
      }
      case  12:{
        if ("layout/fragment_crb_update_address_refresh_0".equals(tag)) {
          return new FragmentCrbUpdateAddressRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crb_update_address_refresh is invalid. Received: " + tag);
      }
      case  13:{
        // The layout name fragment_crbadhoc_currency_list has no underscore between crb and adhoc,
        // unlike ids 9 and 10. The tag must be matched with that exact spelling.
        if ("layout/fragment_crbadhoc_currency_list_0".equals(tag)) {
          return new FragmentCrbadhocCurrencyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crbadhoc_currency_list is invalid. Received: " + tag);
      }
      case  14:{
        // The tag keeps the spelling eneter from the layout name. A tag spelled enter would not
        // match and would throw.
        if ("layout/fragment_cross_border_eneter_amount_0".equals(tag)) {
          return new FragmentCrossBorderEneterAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cross_border_eneter_amount is invalid. Received: " + tag);
      }
      case  15:{
        if ("layout/fragment_fees_paid_by_0".equals(tag)) {
          return new FragmentFeesPaidByBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fees_paid_by is invalid. Received: " + tag);
      }
      case  16:{
        if ("layout/fragment_fps_pay_0".equals(tag)) {
          return new FragmentFpsPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fps_pay is invalid. Received: " + tag);
      }
      // Id 17: the tag fragment_frequent_payment_0 builds FragmentSylaVoBindingImpl. Its
      // constructor takes the same (component, view) pair as the other cases.
      case  17:{
        if ("layout/fragment_frequent_payment_0".equals(tag)) {
          return new FragmentSylaVoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_frequent_payment is invalid. Received: " + tag);
      }
      case  18:{
        if ("layout/fragment_merchant_cert_validation_0".equals(tag)) {
          return new FragmentMerchantCertValidationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchant_cert_validation is invalid. Received: " + tag);
      }
      case  19:{
        if ("layout/fragment_my_qr_0".equals(tag)) {
          return new FragmentMyQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_qr is invalid. Received: " + tag);
      }
      case  20:{
        if ("layout/fragment_my_qr_prelogin_0".equals(tag)) {
          return new FragmentMyQrPreloginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_qr_prelogin is invalid. Received: " + tag);
      }
      case  21:{
        // The tag is layout/fragment_p2_padhoc_bank_list_0, with an underscore after p2. This
        // matches the resource name in layoutIndexes and LayoutIdHolder, not the class name
        // FragmentP2PadhocBankListBindingImpl.
        if ("layout/fragment_p2_padhoc_bank_list_0".equals(tag)) {
          return new FragmentP2PadhocBankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2_padhoc_bank_list is invalid. Received: " + tag);
      }
      case  22:{
        if ("layout/fragment_p2_padhoc_country_list_0".equals(tag)) {
          return new FragmentP2PadhocCountryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2_padhoc_country_list is invalid. Received: " + tag);
      }
      case  23:{
        if ("layout/fragment_p2p_crb_adhoc_0".equals(tag)) {
          return new FragmentP2pCrbAdhocBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2p_crb_adhoc is invalid. Received: " + tag);
      }
      case  24:{
        if ("layout/fragment_p2p_payee_list_0".equals(tag)) {
          return new FragmentP2pPayeeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2p_payee_list is invalid. Received: " + tag);
      }
      case  25:{
        if ("layout/fragment_pay_base_0".equals(tag)) {
          return new FragmentPayBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_base is invalid. Received: " + tag);
      }
      case  26:{
        if ("layout/fragment_pay_base_enter_amount_0".equals(tag)) {
          return new FragmentPayBaseEnterAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_base_enter_amount is invalid. Received: " + tag);
      }
      case  27:{
        if ("layout/fragment_pay_base_review_confirm_0".equals(tag)) {
          return new FragmentPayBaseReviewConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_base_review_confirm is invalid. Received: " + tag);
      }
      case  28:{
        if ("layout/fragment_pay_bills_0".equals(tag)) {
          return new FragmentPayBillsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_bills is invalid. Received: " + tag);
      }
      case  29:{
        if ("layout/fragment_pay_cards_adhoc_0".equals(tag)) {
          // Id 29: the tag for fragment_pay_cards_adhoc creates FragmentDradeLinAdhocBindingImpl.
          // The error message below still reports the layout name fragment_pay_cards_adhoc.
          return new FragmentDradeLinAdhocBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_cards_adhoc is invalid. Received: " + tag);
      }
      case  30:{
        if ("layout/fragment_pay_cards_adhoc_bank_list_0".equals(tag)) {
          // Id 30: the tag for fragment_pay_cards_adhoc_bank_list creates
          // FragmentDradeLinAdhocBankListBindingImpl.
          return new FragmentDradeLinAdhocBankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_cards_adhoc_bank_list is invalid. Received: " + tag);
      }
      case  31:{
        if ("layout/fragment_pay_now_uenpayment_details_0".equals(tag)) {
          return new FragmentPayNowUenpaymentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_now_uenpayment_details is invalid. Received: " + tag);
      }
      case  32:{
        // summery is the spelling used in both the layout name and the tag, and it must stay that
        // way for the tag comparison to succeed.
        if ("layout/fragment_paybase_summery_0".equals(tag)) {
          return new FragmentPaybaseSummeryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paybase_summery is invalid. Received: " + tag);
      }
      case  33:{
        if ("layout/fragment_dradelin_0".equals(tag)) {
          return new FragmentDradelinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dradelin is invalid. Received: " + tag);
      }
      case  34:{
        if ("layout/fragment_payid_contact_list_0".equals(tag)) {
          return new FragmentPayidContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payid_contact_list is invalid. Received: " + tag);
      }
      case  35:{
        if ("layout/fragment_payloans_0".equals(tag)) {
          return new FragmentPayloansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payloans is invalid. Received: " + tag);
      }
      case  36:{
        if ("layout/fragment_payment_type_0".equals(tag)) {
          return new FragmentPaymentTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_type is invalid. Received: " + tag);
      }
      case  37:{
        if ("layout/fragment_payments_and_transfers_0".equals(tag)) {
          return new FragmentPaymentsAndTransfersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payments_and_transfers is invalid. Received: " + tag);
      }
      case  38:{
        if ("layout/fragment_payments_payees_0".equals(tag)) {
          return new FragmentPaymentsPayeesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payments_payees is invalid. Received: " + tag);
      }
      case  39:{
        if ("layout/fragment_paynow_contact_list_0".equals(tag)) {
          return new FragmentPaynowContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paynow_contact_list is invalid. Received: " + tag);
      }
      case  40:{
        if ("layout/fragment_paywith_qr_0".equals(tag)) {
          return new FragmentPaywithQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paywith_qr is invalid. Received: " + tag);
      }
      case  41:{
        if ("layout/fragment_paywith_qr_prelogin_0".equals(tag)) {
          return new FragmentPaywithQrPreloginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paywith_qr_prelogin is invalid. Received: " + tag);
      }
      case  42:{
        if ("layout/fragment_prelogin_scanpay_0".equals(tag)) {
          return new FragmentPreloginScanpayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_prelogin_scanpay is invalid. Received: " + tag);
      }
      case  43:{
        if ("layout/fragment_prompt_pay_adhoc_0".equals(tag)) {
          // Id 43: the tag for fragment_prompt_pay_adhoc creates FragmentLorviLinAdhocBindingImpl.
          return new FragmentLorviLinAdhocBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_prompt_pay_adhoc is invalid. Received: " + tag);
      }
      case  44:{
        if ("layout/fragment_lorvilin_payee_list_0".equals(tag)) {
          return new FragmentLorvilinPayeeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lorvilin_payee_list is invalid. Received: " + tag);
      }
      case  45:{
        if ("layout/fragment_qr_login_success_0".equals(tag)) {
          return new FragmentQrLoginSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_login_success is invalid. Received: " + tag);
      }
      case  46:{
        if ("layout/fragment_qr_pre_confirm_0".equals(tag)) {
          // Id 46: the tag for fragment_qr_pre_confirm creates FragmentQrTaldaVanBindingImpl.
          return new FragmentQrTaldaVanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_pre_confirm is invalid. Received: " + tag);
      }
      case  47:{
        if ("layout/fragment_recurring_0".equals(tag)) {
          return new FragmentRecurringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recurring is invalid. Received: " + tag);
      }
      case  48:{
        if ("layout/fragment_refresh_recurring_0".equals(tag)) {
          return new FragmentRefreshRecurringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refresh_recurring is invalid. Received: " + tag);
      }
      case  49:{
        if ("layout/fragment_save_payee_confirmation_0".equals(tag)) {
          return new FragmentSavePayeeConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_save_payee_confirmation is invalid. Received: " + tag);
      }
      case  50:{
        // Id 50 is the last id in this group, because (50 - 1) / 50 = 0 while (51 - 1) / 50 = 1.
        if ("layout/fragment_save_payee_name_0".equals(tag)) {
          return new FragmentSavePayeeNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_save_payee_name is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, and getDataBinder routes only those ids here. A null
    // result therefore comes only from a caller passing an id outside this range.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, the ids for which (internalId - 1) / 50 equals 1. The rules
   * are the same as in createGroupOneBinding: the tag is checked, the binding is constructed or
   * IllegalArgumentException is thrown. Case 100 differs only in the argument it passes to its
   * constructor.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first id here: (51 - 1) / 50 = 1. For example,
      // layoutIndexes.get(R.layout.fragment_scan_pay) gives 51, so a scan pay view reaches this
      // case.
      case  51:{
        if ("layout/fragment_scan_pay_0".equals(tag)) {
          return new FragmentScanPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_pay is invalid. Received: " + tag);
      }
      case  52:{
        if ("layout/fragment_scan_qr_0".equals(tag)) {
          return new FragmentScanQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_qr is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/fragment_share_trans_slider_0".equals(tag)) {
          // Id 53: the tag for fragment_share_trans_slider creates
          // FragmentMiveDexSliderBindingImpl.
          return new FragmentMiveDexSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_trans_slider is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/fragment_share_trans_template_0".equals(tag)) {
          // Id 54: the tag for fragment_share_trans_template creates
          // FragmentMiveDexTemplateBindingImpl.
          return new FragmentMiveDexTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_trans_template is invalid. Received: " + tag);
      }
      // Id 55 is fragment_tboa and id 56 is fragment_tboa_base. Their tags differ only by the
      // _base part, and equals compares whole strings, so neither tag can match the other case.
      case  55:{
        if ("layout/fragment_tboa_0".equals(tag)) {
          return new FragmentTboaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tboa is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/fragment_tboa_base_0".equals(tag)) {
          return new FragmentTboaBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tboa_base is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/fragment_template_edit_0".equals(tag)) {
          return new FragmentTemplateEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_edit is invalid. Received: " + tag);
      }
      case  58:{
        if ("layout/fragment_transfer_mode_0".equals(tag)) {
          return new FragmentTransferModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_mode is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/fragment_transfer_type_selection_0".equals(tag)) {
          return new FragmentTransferTypeSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_type_selection is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/kit_base_fragment_confirm_review_0".equals(tag)) {
          return new KitBaseFragmentConfirmReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_base_fragment_confirm_review is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/kit_base_fragment_confirm_review_angbao_0".equals(tag)) {
          return new KitBaseFragmentConfirmReviewAngbaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_base_fragment_confirm_review_angbao is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/kit_base_fragment_summary_0".equals(tag)) {
          return new KitBaseFragmentSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_base_fragment_summary is invalid. Received: " + tag);
      }
      case  63:{
        // The layout name and tag use fragments, plural, in kit_base_fragments_sip_confirm_review.
        // A tag written as kit_base_fragment_sip... would throw.
        if ("layout/kit_base_fragments_sip_confirm_review_0".equals(tag)) {
          return new KitBaseFragmentsSipConfirmReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_base_fragments_sip_confirm_review is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/kit_fragment_account_selection_0".equals(tag)) {
          return new KitFragmentAccountSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_account_selection is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/kit_fragment_biller_info_0".equals(tag)) {
          return new KitFragmentBillerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_biller_info is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/kit_fragment_frequent_paynow_0".equals(tag)) {
          return new KitFragmentFrequentPaynowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_frequent_paynow is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/kit_fragment_fullscreen_error_0".equals(tag)) {
          return new KitFragmentFullscreenErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_fullscreen_error is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/kit_fragment_my_qr_0".equals(tag)) {
          return new KitFragmentMyQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_my_qr is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/kit_fragment_pay_now_account_selection_0".equals(tag)) {
          return new KitFragmentPayNowAccountSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_pay_now_account_selection is invalid. Received: " + tag);
      }
      case  70:{
        if ("layout/kit_fragment_payee_list_0".equals(tag)) {
          return new KitFragmentPayeeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_payee_list is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/kit_fragment_payee_list_angbao_0".equals(tag)) {
          return new KitFragmentPayeeListAngbaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_payee_list_angbao is invalid. Received: " + tag);
      }
      case  72:{
        if ("layout/kit_fragment_paynow_amount_entry_0".equals(tag)) {
          return new KitFragmentPaynowAmountEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_paynow_amount_entry is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/kit_fragment_paynow_amount_entry_angbao_0".equals(tag)) {
          return new KitFragmentPaynowAmountEntryAngbaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_paynow_amount_entry_angbao is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/kit_fragment_pot_selection_0".equals(tag)) {
          return new KitFragmentPotSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_pot_selection is invalid. Received: " + tag);
      }
      case  75:{
        if ("layout/kit_fragment_rop_selection_0".equals(tag)) {
          return new KitFragmentRopSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_rop_selection is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/kit_fragment_scan_and_pay_amount_entry_0".equals(tag)) {
          // Id 76: the tag for kit_fragment_scan_and_pay_amount_entry creates
          // KitFragmentElvaVelAmountEntryBindingImpl.
          return new KitFragmentElvaVelAmountEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_scan_and_pay_amount_entry is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/kit_fragment_scan_pay_0".equals(tag)) {
          return new KitFragmentScanPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_scan_pay is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/kit_fragment_scan_qr_code_0".equals(tag)) {
          return new KitFragmentScanQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_scan_qr_code is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/kit_fragment_sip_payee_list_0".equals(tag)) {
          return new KitFragmentSipPayeeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_sip_payee_list is invalid. Received: " + tag);
      }
      case  80:{
        if ("layout/kit_fragment_stand_in_pay_amount_entry_0".equals(tag)) {
          return new KitFragmentStandInPayAmountEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fragment_stand_in_pay_amount_entry is invalid. Received: " + tag);
      }
      case  81:{
        if ("layout/kit_fullscreen_dialog_0".equals(tag)) {
          return new KitFullscreenDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_fullscreen_dialog is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/kit_non_refresh_fragment_confirm_review_0".equals(tag)) {
          return new KitNonRefreshFragmentConfirmReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_non_refresh_fragment_confirm_review is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/kit_non_refresh_fragment_confirm_review_angbao_0".equals(tag)) {
          return new KitNonRefreshFragmentConfirmReviewAngbaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_non_refresh_fragment_confirm_review_angbao is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/kit_non_refresh_fragment_summary_0".equals(tag)) {
          return new KitNonRefreshFragmentSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_non_refresh_fragment_summary is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/kit_non_refresh_fragment_summary_angbao_0".equals(tag)) {
          return new KitNonRefreshFragmentSummaryAngbaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_non_refresh_fragment_summary_angbao is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/kit_non_refresh_fragment_summary_dynamic_0".equals(tag)) {
          return new KitNonRefreshFragmentSummaryDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_non_refresh_fragment_summary_dynamic is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/kit_refresh_fragment_confirm_review_0".equals(tag)) {
          return new KitRefreshFragmentConfirmReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_refresh_fragment_confirm_review is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/kit_refresh_fragment_summary_0".equals(tag)) {
          return new KitRefreshFragmentSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_refresh_fragment_summary is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/kit_util_currency_holder_view_0".equals(tag)) {
          return new KitUtilCurrencyHolderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_util_currency_holder_view is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/kit_util_non_refresh_account_holder_0".equals(tag)) {
          return new KitUtilNonRefreshAccountHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_util_non_refresh_account_holder is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/kit_util_scan_overlay_layer_0".equals(tag)) {
          return new KitUtilScanOverlayLayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_util_scan_overlay_layer is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/kit_widget_disclaimer_0".equals(tag)) {
          return new KitWidgetDisclaimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_disclaimer is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/kit_widget_manage_limit_0".equals(tag)) {
          return new KitWidgetManageLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_manage_limit is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/kit_widget_non_refresh_amount_entry_lcy_0".equals(tag)) {
          return new KitWidgetNonRefreshAmountEntryLcyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_amount_entry_lcy is invalid. Received: " + tag);
      }
      case  95:{
        // amountentry is written as one word in this layout and tag, while id 94 uses
        // amount_entry. Each tag must be matched with its own spelling.
        if ("layout/kit_widget_non_refresh_amountentry_header_0".equals(tag)) {
          return new KitWidgetNonRefreshAmountentryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_amountentry_header is invalid. Received: " + tag);
      }
      case  96:{
        if ("layout/kit_widget_non_refresh_button_0".equals(tag)) {
          return new KitWidgetNonRefreshButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_button is invalid. Received: " + tag);
      }
      case  97:{
        if ("layout/kit_widget_non_refresh_clickable_distributed_field_0".equals(tag)) {
          return new KitWidgetNonRefreshClickableDistributedFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_clickable_distributed_field is invalid. Received: " + tag);
      }
      case  98:{
        if ("layout/kit_widget_non_refresh_editable_distributed_field_0".equals(tag)) {
          return new KitWidgetNonRefreshEditableDistributedFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_editable_distributed_field is invalid. Received: " + tag);
      }
      case  99:{
        if ("layout/kit_widget_non_refresh_enter_amount_0".equals(tag)) {
          return new KitWidgetNonRefreshEnterAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_enter_amount is invalid. Received: " + tag);
      }
      // Id 100, the last id in group two: (100 - 1) / 50 = 1.
      case  100:{
        if ("layout/kit_widget_non_refresh_fx_amount_entry_0".equals(tag)) {
          // This class is constructed from a View array in both getDataBinder overloads. The
          // single-view path wraps its one root view in a one-element array so that the same
          // constructor serves both paths.
          return new KitWidgetNonRefreshFxAmountEntryBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_fx_amount_entry is invalid. Received: " + tag);
      }
    }
    // Ids 51 to 100 all have cases, so this return is reached only with an id that getDataBinder
    // does not route to this group.
    return null;
  }

  /**
   * Handles internal ids 101 to 134, the ids for which (internalId - 1) / 50 equals 2. This group
   * has 34 cases, compared with 50 in each of the other two. Ids added above 134 land here only up
   * to 150; from 151 onward getDataBinder gives 3, a value it has no case for.
   */
  private final ViewDataBinding createGroupThreeBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  101:{
        if ("layout/kit_widget_non_refresh_fx_rate_conversion_0".equals(tag)) {
          // Id 101 needs the same one-element array wrapping as id 100, because its binding is
          // also built from a View array. The multi-view getDataBinder has a matching case 101.
          return new KitWidgetNonRefreshFxRateConversionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_fx_rate_conversion is invalid. Received: " + tag);
      }
      case  102:{
        if ("layout/kit_widget_non_refresh_non_editable_centered_field_0".equals(tag)) {
          return new KitWidgetNonRefreshNonEditableCenteredFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_non_editable_centered_field is invalid. Received: " + tag);
      }
      case  103:{
        if ("layout/kit_widget_non_refresh_non_editable_distributed_field_0".equals(tag)) {
          return new KitWidgetNonRefreshNonEditableDistributedFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_non_editable_distributed_field is invalid. Received: " + tag);
      }
      case  104:{
        if ("layout/kit_widget_non_refresh_non_editable_left_aligned_field_0".equals(tag)) {
          return new KitWidgetNonRefreshNonEditableLeftAlignedFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_non_editable_left_aligned_field is invalid. Received: " + tag);
      }
      case  105:{
        if ("layout/kit_widget_non_refresh_non_editable_left_aligned_from_field_0".equals(tag)) {
          return new KitWidgetNonRefreshNonEditableLeftAlignedFromFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_non_editable_left_aligned_from_field is invalid. Received: " + tag);
      }
      case  106:{
        if ("layout/kit_widget_non_refresh_selectable_distributed_field_0".equals(tag)) {
          return new KitWidgetNonRefreshSelectableDistributedFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_selectable_distributed_field is invalid. Received: " + tag);
      }
      case  107:{
        if ("layout/kit_widget_non_refresh_switch_distributed_field_0".equals(tag)) {
          return new KitWidgetNonRefreshSwitchDistributedFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_switch_distributed_field is invalid. Received: " + tag);
      }
      case  108:{
        if ("layout/kit_widget_non_refresh_tap_to_retry_0".equals(tag)) {
          return new KitWidgetNonRefreshTapToRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_tap_to_retry is invalid. Received: " + tag);
      }
      case  109:{
        if ("layout/kit_widget_non_refresh_two_action_button_0".equals(tag)) {
          return new KitWidgetNonRefreshTwoActionButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_non_refresh_two_action_button is invalid. Received: " + tag);
      }
      case  110:{
        if ("layout/kit_widget_terms_condition_0".equals(tag)) {
          return new KitWidgetTermsConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kit_widget_terms_condition is invalid. Received: " + tag);
      }
      case  111:{
        if ("layout/layout_amount_entry_disclaimer_0".equals(tag)) {
          return new LayoutAmountEntryDisclaimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_amount_entry_disclaimer is invalid. Received: " + tag);
      }
      case  112:{
        if ("layout/layout_bottom_proceed_save_payee_btn_0".equals(tag)) {
          return new LayoutBottomProceedSavePayeeBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_proceed_save_payee_btn is invalid. Received: " + tag);
      }
      case  113:{
        if ("layout/layout_confirm_review_selection_0".equals(tag)) {
          return new LayoutConfirmReviewSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_confirm_review_selection is invalid. Received: " + tag);
      }
      case  114:{
        if ("layout/layout_currency_selection_0".equals(tag)) {
          return new LayoutCurrencySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_currency_selection is invalid. Received: " + tag);
      }
      case  115:{
        if ("layout/layout_currency_selection_id_0".equals(tag)) {
          return new LayoutCurrencySelectionIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_currency_selection_id is invalid. Received: " + tag);
      }
      case  116:{
        if ("layout/layout_eangbao_view_0".equals(tag)) {
          // The layout is layout_eangbao_view, with a leading e. The other angbao layouts have no
          // e, so the tags are not interchangeable.
          return new LayoutEangbaoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_eangbao_view is invalid. Received: " + tag);
      }
      case  117:{
        if ("layout/layout_enter_amount_header_0".equals(tag)) {
          return new LayoutEnterAmountHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_enter_amount_header is invalid. Received: " + tag);
      }
      case  118:{
        if ("layout/layout_item_selection_0".equals(tag)) {
          return new LayoutItemSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_selection is invalid. Received: " + tag);
      }
      case  119:{
        if ("layout/layout_mismatch_currency_country_sheet_0".equals(tag)) {
          return new LayoutMismatchCurrencyCountrySheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mismatch_currency_country_sheet is invalid. Received: " + tag);
      }
      case  120:{
        if ("layout/layout_nature_of_fx_levels_0".equals(tag)) {
          return new LayoutNatureOfFxLevelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nature_of_fx_levels is invalid. Received: " + tag);
      }
      case  121:{
        if ("layout/layout_payall_bottomsheet_0".equals(tag)) {
          return new LayoutPayallBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payall_bottomsheet is invalid. Received: " + tag);
      }
      case  122:{
        if ("layout/layout_payall_faq_0".equals(tag)) {
          return new LayoutPayallFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payall_faq is invalid. Received: " + tag);
      }
      case  123:{
        if ("layout/layout_paycard_bottomsheet_0".equals(tag)) {
          return new LayoutPaycardBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_paycard_bottomsheet is invalid. Received: " + tag);
      }
      case  124:{
        if ("layout/layout_qris_summary_0".equals(tag)) {
          return new LayoutQrisSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qris_summary is invalid. Received: " + tag);
      }
      case  125:{
        if ("layout/layout_reason_of_payment_confirmation_0".equals(tag)) {
          return new LayoutReasonOfPaymentConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reason_of_payment_confirmation is invalid. Received: " + tag);
      }
      case  126:{
        if ("layout/layout_review_confirm_qris_item_date_0".equals(tag)) {
          return new LayoutReviewConfirmQrisItemDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_review_confirm_qris_item_date is invalid. Received: " + tag);
      }
      case  127:{
        // summery is spelled the same way here as in fragment_paybase_summery. Both the tag and
        // the layout name depend on that spelling.
        if ("layout/payment_drawer_summery_0".equals(tag)) {
          return new PaymentDrawerSummeryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_drawer_summery is invalid. Received: " + tag);
      }
      case  128:{
        if ("layout/payment_fragment_entry_0".equals(tag)) {
          return new PaymentFragmentEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_fragment_entry is invalid. Received: " + tag);
      }
      case  129:{
        if ("layout/payment_options_dashboard_0".equals(tag)) {
          return new PaymentOptionsDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_options_dashboard is invalid. Received: " + tag);
      }
      case  130:{
        if ("layout/permission_request_dialog_0".equals(tag)) {
          return new PermissionRequestDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_request_dialog is invalid. Received: " + tag);
      }
      case  131:{
        if ("layout/sg_layout_exchange_rate_refresh_sheet_0".equals(tag)) {
          // The sg_ prefix is part of both the resource name and the tag, so the tag must include
          // it to match.
          return new SgLayoutExchangeRateRefreshSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sg_layout_exchange_rate_refresh_sheet is invalid. Received: " + tag);
      }
      case  132:{
        if ("layout/widget_bottom_pay_button_0".equals(tag)) {
          return new WidgetBottomPayButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_bottom_pay_button is invalid. Received: " + tag);
      }
      case  133:{
        if ("layout/widget_review_confirm_dashboard_0".equals(tag)) {
          return new WidgetReviewConfirmDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_review_confirm_dashboard is invalid. Received: " + tag);
      }
      // Id 134, the highest id, is the last case of this group.
      case  134:{
        if ("layout/widget_review_confirm_dashboard_angbao_0".equals(tag)) {
          return new WidgetReviewConfirmDashboardAngbaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_review_confirm_dashboard_angbao is invalid. Received: " + tag);
      }
    }
    // Reached only by an id above 134 and below 151. No such id exists in layoutIndexes.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, the default value of SparseIntArray.get.
    int internalId = layoutIndexes.get(layoutId);
    // Zero means the layout is not in this mapper. Every valid internal id is 1 or more, so 0 can
    // never be confused with a real entry.
    if(internalId > 0) {
      // The view's tag, not layoutId alone, decides whether construction goes ahead. It must be
      // the exact layout/<name>_0 string that the case for this id expects.
      Object tag = view.getTag();
      // The tag is checked before dispatch, so an untagged view fails here with one message
      // instead of reaching the per-layout message in the group methods.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are dispatched in groups of 50
      switch((internalId - 1) / 50) {
        // Ids 1 to 50 give 0 here. For example, fragment_fps_pay has id 16, and (16 - 1) / 50 = 0
        // in integer division.
        case 0:  {
          return createGroupOneBinding(component, view, internalId, tag);
        }
        // Ids 51 to 100 give 1. For example, kit_fragment_payee_list has id 70, and (70 - 1) / 50
        // = 1.
        case 1:  {
          return createGroupTwoBinding(component, view, internalId, tag);
        }
        // Ids 101 to 134 give 2. For example, layout_qris_summary has id 124, and (124 - 1) / 50 =
        // 2.
        case 2:  {
          return createGroupThreeBinding(component, view, internalId, tag);
        }
      }
    }
    // Reached when the layout id is unknown, or when the quotient is 3 or more, which would happen
    // if the table were extended past id 150.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, so a null tag does not cause LayoutIdHolder to be
    // initialized.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes LayoutIdHolder and runs its static block. The JVM runs
    // that block once, before any thread can read the map, so the 134 entries are built only when
    // a tag lookup is first needed.
    Integer tmpVal = LayoutIdHolder.layoutIdsByTag.get(tag);
    // HashMap.get returns null for a missing key. That null is turned into 0 before the Integer is
    // unboxed, which avoids a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array is rejected before any table lookup, because view[0] is read below.
    if(view == null || view.length == 0) {
      return null;
    }
    // Uses the same resource-to-internal-id table as the single-view overload, so a known layout
    // cannot have different ids in the two paths.
    int internalId = layoutIndexes.get(layoutId);
    if(internalId > 0) {
      // Only the first root view's tag is read. The tags of the other views in the array are not
      // checked here.
      Object tag = view[0].getTag();
      if(tag == null) {
        // A missing tag on view[0] throws, even for a layout that this overload would otherwise
        // answer with null.
        throw new RuntimeException("view must have a tag");
      }
      // This switch uses the internal id directly, without the group division, because only two
      // cases exist.
      switch(internalId) {
        // Id 100 gets the caller's array as it is. The single-view path wraps its root view in a
        // new one-element array to reach the same constructor.
        case  100: {
          if ("layout/kit_widget_non_refresh_fx_amount_entry_0".equals(tag)) {
            return new KitWidgetNonRefreshFxAmountEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kit_widget_non_refresh_fx_amount_entry is invalid. Received: " + tag);
        }
        // Id 101 is handled the same way as id 100, with its own tag string.
        case  101: {
          if ("layout/kit_widget_non_refresh_fx_rate_conversion_0".equals(tag)) {
            return new KitWidgetNonRefreshFxRateConversionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kit_widget_non_refresh_fx_rate_conversion is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for every known layout other than ids 100 and 101.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNameHolder.brIdNames.get(localId);
    // The value is returned without checking for null. Callers receive null for ids outside 0 to
    // 12.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper comes from the androidx data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.renvetro.mobile.framework package.
    result.add(new com.renvetro.mobile.framework.DataBinderMapperImpl());
    // The mapper from the com.ralvirio.mobile.domain_common package.
    result.add(new com.ralvirio.mobile.domain_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-name table in a nested class. The JVM builds the table only when
   * convertBrIdToString first reads brIdNames, and it does so once, safely across threads.
   */
  private static class BrNameHolder {
    /**
     * 13 entries, ids 0 to 12 with no gaps. The capacity is the same 13.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(13);

    static {
      // Id 0 is stored as _all, so 0 still maps to a name.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "accessibilityModel");
      brIdNames.put(2, "errorContent");
      brIdNames.put(3, "fragment");
      brIdNames.put(4, "handler");
      brIdNames.put(5, "imageUiModel");
      brIdNames.put(6, "receiverAccount");
      brIdNames.put(7, "ruleUiModel");
      brIdNames.put(8, "senderAccount");
      brIdNames.put(9, "transferFromClickEnable");
      brIdNames.put(10, "uiModel");
      // viewModel (11) and viewmodel (12) are separate entries with separate ids, because the
      // names differ in case. The two spellings do not share an id.
      brIdNames.put(11, "viewModel");
      brIdNames.put(12, "viewmodel");
    }
  }

  /**
   * Holds the tag-to-layout map in a nested class. It is initialized only when getLayoutId first
   * looks up a non-null tag, not when DataBinderMapperImpl loads.
   */
  private static class LayoutIdHolder {
    /**
     * With a requested capacity of 134, HashMap uses a table of 256 slots and resizes only after
     * 192 entries (256 × 0.75). The 134 puts below therefore never trigger a resize.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(134);

    static {
      // Each key is the same string that the matching createGroup case compares the view tag
      // against. Changing a tag in one place but not the other makes getLayoutId and getDataBinder
      // disagree about that layout.
      layoutIdsByTag.put("layout/color_palette_bottomsheet_0", R.layout.color_palette_bottomsheet);
      layoutIdsByTag.put("layout/color_palette_item_0", R.layout.color_palette_item);
      layoutIdsByTag.put("layout/currency_conversion_layout_0", R.layout.currency_conversion_layout);
      layoutIdsByTag.put("layout/file_upload_bottomsheet_0", R.layout.file_upload_bottomsheet);
      layoutIdsByTag.put("layout/fragment_account_list_0", R.layout.fragment_account_list);
      layoutIdsByTag.put("layout/fragment_add_bill_payee_adhoc_0", R.layout.fragment_add_bill_payee_adhoc);
      layoutIdsByTag.put("layout/fragment_choose_bill_payee_0", R.layout.fragment_choose_bill_payee);
      layoutIdsByTag.put("layout/fragment_crb_additional_info_0", R.layout.fragment_crb_additional_info);
      layoutIdsByTag.put("layout/fragment_crb_adhoc_bank_list_0", R.layout.fragment_crb_adhoc_bank_list);
      layoutIdsByTag.put("layout/fragment_crb_adhoc_country_list_0", R.layout.fragment_crb_adhoc_country_list);
      layoutIdsByTag.put("layout/fragment_crb_update_address_0", R.layout.fragment_crb_update_address);
      layoutIdsByTag.put("layout/fragment_crb_update_address_refresh_0", R.layout.fragment_crb_update_address_refresh);
      layoutIdsByTag.put("layout/fragment_crbadhoc_currency_list_0", R.layout.fragment_crbadhoc_currency_list);
      layoutIdsByTag.put("layout/fragment_cross_border_eneter_amount_0", R.layout.fragment_cross_border_eneter_amount);
      layoutIdsByTag.put("layout/fragment_fees_paid_by_0", R.layout.fragment_fees_paid_by);
      layoutIdsByTag.put("layout/fragment_fps_pay_0", R.layout.fragment_fps_pay);
      // Keyed by the layout name fragment_frequent_payment. The binding class that getDataBinder
      // builds for this tag is FragmentSylaVoBindingImpl.
      layoutIdsByTag.put("layout/fragment_frequent_payment_0", R.layout.fragment_frequent_payment);
      layoutIdsByTag.put("layout/fragment_merchant_cert_validation_0", R.layout.fragment_merchant_cert_validation);
      layoutIdsByTag.put("layout/fragment_my_qr_0", R.layout.fragment_my_qr);
      layoutIdsByTag.put("layout/fragment_my_qr_prelogin_0", R.layout.fragment_my_qr_prelogin);
      layoutIdsByTag.put("layout/fragment_p2_padhoc_bank_list_0", R.layout.fragment_p2_padhoc_bank_list);
      layoutIdsByTag.put("layout/fragment_p2_padhoc_country_list_0", R.layout.fragment_p2_padhoc_country_list);
      layoutIdsByTag.put("layout/fragment_p2p_crb_adhoc_0", R.layout.fragment_p2p_crb_adhoc);
      layoutIdsByTag.put("layout/fragment_p2p_payee_list_0", R.layout.fragment_p2p_payee_list);
      layoutIdsByTag.put("layout/fragment_pay_base_0", R.layout.fragment_pay_base);
      layoutIdsByTag.put("layout/fragment_pay_base_enter_amount_0", R.layout.fragment_pay_base_enter_amount);
      layoutIdsByTag.put("layout/fragment_pay_base_review_confirm_0", R.layout.fragment_pay_base_review_confirm);
      layoutIdsByTag.put("layout/fragment_pay_bills_0", R.layout.fragment_pay_bills);
      // Keyed by the pay_cards layout names, like their cases in createGroupOneBinding, even
      // though the binding classes are the DradeLin ones.
      layoutIdsByTag.put("layout/fragment_pay_cards_adhoc_0", R.layout.fragment_pay_cards_adhoc);
      layoutIdsByTag.put("layout/fragment_pay_cards_adhoc_bank_list_0", R.layout.fragment_pay_cards_adhoc_bank_list);
      layoutIdsByTag.put("layout/fragment_pay_now_uenpayment_details_0", R.layout.fragment_pay_now_uenpayment_details);
      layoutIdsByTag.put("layout/fragment_paybase_summery_0", R.layout.fragment_paybase_summery);
      layoutIdsByTag.put("layout/fragment_dradelin_0", R.layout.fragment_dradelin);
      layoutIdsByTag.put("layout/fragment_payid_contact_list_0", R.layout.fragment_payid_contact_list);
      layoutIdsByTag.put("layout/fragment_payloans_0", R.layout.fragment_payloans);
      layoutIdsByTag.put("layout/fragment_payment_type_0", R.layout.fragment_payment_type);
      layoutIdsByTag.put("layout/fragment_payments_and_transfers_0", R.layout.fragment_payments_and_transfers);
      layoutIdsByTag.put("layout/fragment_payments_payees_0", R.layout.fragment_payments_payees);
      layoutIdsByTag.put("layout/fragment_paynow_contact_list_0", R.layout.fragment_paynow_contact_list);
      layoutIdsByTag.put("layout/fragment_paywith_qr_0", R.layout.fragment_paywith_qr);
      layoutIdsByTag.put("layout/fragment_paywith_qr_prelogin_0", R.layout.fragment_paywith_qr_prelogin);
      layoutIdsByTag.put("layout/fragment_prelogin_scanpay_0", R.layout.fragment_prelogin_scanpay);
      layoutIdsByTag.put("layout/fragment_prompt_pay_adhoc_0", R.layout.fragment_prompt_pay_adhoc);
      layoutIdsByTag.put("layout/fragment_lorvilin_payee_list_0", R.layout.fragment_lorvilin_payee_list);
      layoutIdsByTag.put("layout/fragment_qr_login_success_0", R.layout.fragment_qr_login_success);
      layoutIdsByTag.put("layout/fragment_qr_pre_confirm_0", R.layout.fragment_qr_pre_confirm);
      layoutIdsByTag.put("layout/fragment_recurring_0", R.layout.fragment_recurring);
      layoutIdsByTag.put("layout/fragment_refresh_recurring_0", R.layout.fragment_refresh_recurring);
      layoutIdsByTag.put("layout/fragment_save_payee_confirmation_0", R.layout.fragment_save_payee_confirmation);
      layoutIdsByTag.put("layout/fragment_save_payee_name_0", R.layout.fragment_save_payee_name);
      layoutIdsByTag.put("layout/fragment_scan_pay_0", R.layout.fragment_scan_pay);
      layoutIdsByTag.put("layout/fragment_scan_qr_0", R.layout.fragment_scan_qr);
      layoutIdsByTag.put("layout/fragment_share_trans_slider_0", R.layout.fragment_share_trans_slider);
      layoutIdsByTag.put("layout/fragment_share_trans_template_0", R.layout.fragment_share_trans_template);
      layoutIdsByTag.put("layout/fragment_tboa_0", R.layout.fragment_tboa);
      layoutIdsByTag.put("layout/fragment_tboa_base_0", R.layout.fragment_tboa_base);
      layoutIdsByTag.put("layout/fragment_template_edit_0", R.layout.fragment_template_edit);
      layoutIdsByTag.put("layout/fragment_transfer_mode_0", R.layout.fragment_transfer_mode);
      layoutIdsByTag.put("layout/fragment_transfer_type_selection_0", R.layout.fragment_transfer_type_selection);
      layoutIdsByTag.put("layout/kit_base_fragment_confirm_review_0", R.layout.kit_base_fragment_confirm_review);
      layoutIdsByTag.put("layout/kit_base_fragment_confirm_review_angbao_0", R.layout.kit_base_fragment_confirm_review_angbao);
      layoutIdsByTag.put("layout/kit_base_fragment_summary_0", R.layout.kit_base_fragment_summary);
      layoutIdsByTag.put("layout/kit_base_fragments_sip_confirm_review_0", R.layout.kit_base_fragments_sip_confirm_review);
      layoutIdsByTag.put("layout/kit_fragment_account_selection_0", R.layout.kit_fragment_account_selection);
      layoutIdsByTag.put("layout/kit_fragment_biller_info_0", R.layout.kit_fragment_biller_info);
      layoutIdsByTag.put("layout/kit_fragment_frequent_paynow_0", R.layout.kit_fragment_frequent_paynow);
      layoutIdsByTag.put("layout/kit_fragment_fullscreen_error_0", R.layout.kit_fragment_fullscreen_error);
      layoutIdsByTag.put("layout/kit_fragment_my_qr_0", R.layout.kit_fragment_my_qr);
      layoutIdsByTag.put("layout/kit_fragment_pay_now_account_selection_0", R.layout.kit_fragment_pay_now_account_selection);
      layoutIdsByTag.put("layout/kit_fragment_payee_list_0", R.layout.kit_fragment_payee_list);
      layoutIdsByTag.put("layout/kit_fragment_payee_list_angbao_0", R.layout.kit_fragment_payee_list_angbao);
      layoutIdsByTag.put("layout/kit_fragment_paynow_amount_entry_0", R.layout.kit_fragment_paynow_amount_entry);
      layoutIdsByTag.put("layout/kit_fragment_paynow_amount_entry_angbao_0", R.layout.kit_fragment_paynow_amount_entry_angbao);
      layoutIdsByTag.put("layout/kit_fragment_pot_selection_0", R.layout.kit_fragment_pot_selection);
      layoutIdsByTag.put("layout/kit_fragment_rop_selection_0", R.layout.kit_fragment_rop_selection);
      layoutIdsByTag.put("layout/kit_fragment_scan_and_pay_amount_entry_0", R.layout.kit_fragment_scan_and_pay_amount_entry);
      layoutIdsByTag.put("layout/kit_fragment_scan_pay_0", R.layout.kit_fragment_scan_pay);
      layoutIdsByTag.put("layout/kit_fragment_scan_qr_code_0", R.layout.kit_fragment_scan_qr_code);
      layoutIdsByTag.put("layout/kit_fragment_sip_payee_list_0", R.layout.kit_fragment_sip_payee_list);
      layoutIdsByTag.put("layout/kit_fragment_stand_in_pay_amount_entry_0", R.layout.kit_fragment_stand_in_pay_amount_entry);
      layoutIdsByTag.put("layout/kit_fullscreen_dialog_0", R.layout.kit_fullscreen_dialog);
      layoutIdsByTag.put("layout/kit_non_refresh_fragment_confirm_review_0", R.layout.kit_non_refresh_fragment_confirm_review);
      layoutIdsByTag.put("layout/kit_non_refresh_fragment_confirm_review_angbao_0", R.layout.kit_non_refresh_fragment_confirm_review_angbao);
      layoutIdsByTag.put("layout/kit_non_refresh_fragment_summary_0", R.layout.kit_non_refresh_fragment_summary);
      layoutIdsByTag.put("layout/kit_non_refresh_fragment_summary_angbao_0", R.layout.kit_non_refresh_fragment_summary_angbao);
      layoutIdsByTag.put("layout/kit_non_refresh_fragment_summary_dynamic_0", R.layout.kit_non_refresh_fragment_summary_dynamic);
      layoutIdsByTag.put("layout/kit_refresh_fragment_confirm_review_0", R.layout.kit_refresh_fragment_confirm_review);
      layoutIdsByTag.put("layout/kit_refresh_fragment_summary_0", R.layout.kit_refresh_fragment_summary);
      layoutIdsByTag.put("layout/kit_util_currency_holder_view_0", R.layout.kit_util_currency_holder_view);
      layoutIdsByTag.put("layout/kit_util_non_refresh_account_holder_0", R.layout.kit_util_non_refresh_account_holder);
      layoutIdsByTag.put("layout/kit_util_scan_overlay_layer_0", R.layout.kit_util_scan_overlay_layer);
      layoutIdsByTag.put("layout/kit_widget_disclaimer_0", R.layout.kit_widget_disclaimer);
      layoutIdsByTag.put("layout/kit_widget_manage_limit_0", R.layout.kit_widget_manage_limit);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_amount_entry_lcy_0", R.layout.kit_widget_non_refresh_amount_entry_lcy);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_amountentry_header_0", R.layout.kit_widget_non_refresh_amountentry_header);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_button_0", R.layout.kit_widget_non_refresh_button);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_clickable_distributed_field_0", R.layout.kit_widget_non_refresh_clickable_distributed_field);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_editable_distributed_field_0", R.layout.kit_widget_non_refresh_editable_distributed_field);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_enter_amount_0", R.layout.kit_widget_non_refresh_enter_amount);
      // The tags for ids 100 and 101 appear once here. getLayoutId answers the same for them as
      // for any other layout, whichever getDataBinder overload later builds the binding.
      layoutIdsByTag.put("layout/kit_widget_non_refresh_fx_amount_entry_0", R.layout.kit_widget_non_refresh_fx_amount_entry);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_fx_rate_conversion_0", R.layout.kit_widget_non_refresh_fx_rate_conversion);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_non_editable_centered_field_0", R.layout.kit_widget_non_refresh_non_editable_centered_field);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_non_editable_distributed_field_0", R.layout.kit_widget_non_refresh_non_editable_distributed_field);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_non_editable_left_aligned_field_0", R.layout.kit_widget_non_refresh_non_editable_left_aligned_field);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_non_editable_left_aligned_from_field_0", R.layout.kit_widget_non_refresh_non_editable_left_aligned_from_field);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_selectable_distributed_field_0", R.layout.kit_widget_non_refresh_selectable_distributed_field);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_switch_distributed_field_0", R.layout.kit_widget_non_refresh_switch_distributed_field);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_tap_to_retry_0", R.layout.kit_widget_non_refresh_tap_to_retry);
      layoutIdsByTag.put("layout/kit_widget_non_refresh_two_action_button_0", R.layout.kit_widget_non_refresh_two_action_button);
      layoutIdsByTag.put("layout/kit_widget_terms_condition_0", R.layout.kit_widget_terms_condition);
      layoutIdsByTag.put("layout/layout_amount_entry_disclaimer_0", R.layout.layout_amount_entry_disclaimer);
      layoutIdsByTag.put("layout/layout_bottom_proceed_save_payee_btn_0", R.layout.layout_bottom_proceed_save_payee_btn);
      layoutIdsByTag.put("layout/layout_confirm_review_selection_0", R.layout.layout_confirm_review_selection);
      layoutIdsByTag.put("layout/layout_currency_selection_0", R.layout.layout_currency_selection);
      layoutIdsByTag.put("layout/layout_currency_selection_id_0", R.layout.layout_currency_selection_id);
      layoutIdsByTag.put("layout/layout_eangbao_view_0", R.layout.layout_eangbao_view);
      layoutIdsByTag.put("layout/layout_enter_amount_header_0", R.layout.layout_enter_amount_header);
      layoutIdsByTag.put("layout/layout_item_selection_0", R.layout.layout_item_selection);
      layoutIdsByTag.put("layout/layout_mismatch_currency_country_sheet_0", R.layout.layout_mismatch_currency_country_sheet);
      layoutIdsByTag.put("layout/layout_nature_of_fx_levels_0", R.layout.layout_nature_of_fx_levels);
      layoutIdsByTag.put("layout/layout_payall_bottomsheet_0", R.layout.layout_payall_bottomsheet);
      layoutIdsByTag.put("layout/layout_payall_faq_0", R.layout.layout_payall_faq);
      layoutIdsByTag.put("layout/layout_paycard_bottomsheet_0", R.layout.layout_paycard_bottomsheet);
      layoutIdsByTag.put("layout/layout_qris_summary_0", R.layout.layout_qris_summary);
      layoutIdsByTag.put("layout/layout_reason_of_payment_confirmation_0", R.layout.layout_reason_of_payment_confirmation);
      layoutIdsByTag.put("layout/layout_review_confirm_qris_item_date_0", R.layout.layout_review_confirm_qris_item_date);
      layoutIdsByTag.put("layout/payment_drawer_summery_0", R.layout.payment_drawer_summery);
      layoutIdsByTag.put("layout/payment_fragment_entry_0", R.layout.payment_fragment_entry);
      layoutIdsByTag.put("layout/payment_options_dashboard_0", R.layout.payment_options_dashboard);
      layoutIdsByTag.put("layout/permission_request_dialog_0", R.layout.permission_request_dialog);
      layoutIdsByTag.put("layout/sg_layout_exchange_rate_refresh_sheet_0", R.layout.sg_layout_exchange_rate_refresh_sheet);
      layoutIdsByTag.put("layout/widget_bottom_pay_button_0", R.layout.widget_bottom_pay_button);
      layoutIdsByTag.put("layout/widget_review_confirm_dashboard_0", R.layout.widget_review_confirm_dashboard);
      // The last of the 134 tags. There is one for each internal id in layoutIndexes, so every
      // layout this mapper can bind also has a reverse entry.
      layoutIdsByTag.put("layout/widget_review_confirm_dashboard_angbao_0", R.layout.widget_review_confirm_dashboard_angbao);
    }
  }
}
