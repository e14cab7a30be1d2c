package com.renvetro.mobile.framework.ui.views.bottomsheet

/**
 * Sealed class to represent the configuration for different types of bottom sheets
 */
sealed class BottomSheetConfig {
    /**
     * Inside this sealed class, List names this nested type and hides the Kotlin collection List,
     * so collections here need full names.
     */
    data class List(val viewData: ListBottomSheetViewData): com.renvetro.mobile.framework.ui.views.bottomsheet.BottomSheetConfig()
    data class CheckBox(val viewData: CheckBoxBottomSheetViewData): com.renvetro.mobile.framework.ui.views.bottomsheet.BottomSheetConfig()

    /**
     * Bottom sheet configuration
     * @param viewData Configuration for the bottom sheet UI
     */
    data class Loader(
        val viewData: LoaderBottomSheetViewData // Bottom sheet UI configuration
    ) : com.renvetro.mobile.framework.ui.views.bottomsheet.BottomSheetConfig()
}
