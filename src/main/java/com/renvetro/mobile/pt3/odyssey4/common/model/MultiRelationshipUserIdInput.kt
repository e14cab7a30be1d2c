/*
 * Parcelable sheet input carrying an existing user ID and a GCB flag that defaults to true.
 */
package com.renvetro.mobile.pt3.odyssey4.common.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiRelationshipUserIdInput(
    val existingUserId: String = "",
    val isGCBSelected: Boolean = true
) : IdentityBottomSheetInput
