/*
 * Names five images for the review-and-confirm screen; each constant carries its image resource
 * name as a plain string.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

enum class AngbaoImageUiModel(val imageName: String) {
    RNC_BACKGROUND_IMAGE("ic_eangbao_rnc_bg"),
    CENTER_HIGHLIGHT_IMAGE("ic_eangbao_rnc_center"),
    COIN_IMAGE("ic_angbao_coin"),
    MESSAGE_EDIT_IMAGE("ic_angbao_message_edit"),
    SUMMARY_BACKGROUND_IMAGE("ic_redpacket_summary_card_bg")
}
