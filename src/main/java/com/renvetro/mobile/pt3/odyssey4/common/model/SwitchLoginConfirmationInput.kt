/*
 * Parcelable sheet input carrying only the GCB flag, which defaults to true.
 */
package com.renvetro.mobile.pt3.odyssey4.common.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitchLoginConfirmationInput(
    val isGCBSelected: Boolean = true
) : IdentityBottomSheetInput
