/*
 * Gson-parsed prelogin menu config holding the primary and quick-action button lists, both empty
 * by default.
 */
package com.ralvirio.mobile.domain_common.common.utils

import com.google.gson.annotations.SerializedName

data class NGPreloginMenuData(
    @SerializedName("primaryBtnData") val primaryBtnData: List<ButtonConfigData> = emptyList(),
    @SerializedName("quickActionBtnData") val quickActionBtnData: List<ButtonConfigData> = emptyList()
)
