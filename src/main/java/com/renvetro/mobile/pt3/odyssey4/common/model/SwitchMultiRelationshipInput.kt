/*
 * Parcelable sheet input with two flags: GCB selected defaults to true, and multi-account
 * relationship defaults to false.
 */
package com.renvetro.mobile.pt3.odyssey4.common.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitchMultiRelationshipInput(
    val isGCBSelected: Boolean = true,
    val isMultiAccountRelCustomer: Boolean = false
) : IdentityBottomSheetInput
