/*
 * Holds optional primary and quick-action button lists plus two display flags, each true by
 * default.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

data class LoginWidgetData(
    val primaryBtnList: List<CCButtonViewData>? = null,
    val quickActionBtnList: List<CCQuickActionBtnData>? = null,
    val showTranslucentBackground: Boolean = true,
    val addLastItemPadding: Boolean = true
)
