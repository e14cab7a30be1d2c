/*
 * A closed set of six singleton layout kinds, which combine subtitle and icon choices.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class HeaderType {
    object TITLE: HeaderType()
    object TITLE_SUBTITLE: HeaderType()
    object TITLE_DOUBLE_ICON: HeaderType()
    object TITLE_SUBTITLE_DOUBLE_ICON: HeaderType()
    object TITLE_DOUBLE_ICON_NOLEFTICON: HeaderType()
    object TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON: HeaderType()
}
