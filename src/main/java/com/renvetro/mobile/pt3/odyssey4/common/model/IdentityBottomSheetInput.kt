package com.renvetro.mobile.pt3.odyssey4.common.model

import android.os.Parcelable

/**
 * Parcelable input for identity bottom sheets.
 */
interface IdentityBottomSheetInput : Parcelable
