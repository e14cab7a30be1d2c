package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.Stable

/**
 * @param id,itemValue ,itemContentDesc,
 * itemContentDesc defaults to itemValue when it is not passed.
 * Sample
 * id = "approved"
 * itemValue = "Approved"
 */

@Stable
data class ItemDataView (
    val id: String,
    val itemValue: String,
    val itemContentDesc: String = itemValue
)
