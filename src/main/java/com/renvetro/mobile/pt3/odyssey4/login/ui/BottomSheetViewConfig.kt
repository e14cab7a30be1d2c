package com.renvetro.mobile.pt3.odyssey4.login.ui

/**
 * What VerticalDualCtaBottomSheetDialog.showConfig shows: each case names its layout and the data
 * its binder reads.
 */
sealed class BottomSheetViewConfig {
    data class ConfirmationDialogBinder(val data: VerticalDualCTABottomSheetViewData) : BottomSheetViewConfig()

    data class CardsConfig(val data: SwitchMultiRelationshipBottomSheetViewData) : BottomSheetViewConfig()
}
