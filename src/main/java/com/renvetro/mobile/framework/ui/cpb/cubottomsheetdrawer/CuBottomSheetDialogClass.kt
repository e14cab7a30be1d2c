/*
 * Gives a BottomSheetDialog fixed to the shared BottomSheetDialogTheme style, left open so
 * subclasses can extend it.
 */
package com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer

import android.content.Context

import com.renvetro.mobile.framework.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialog

open class CuBottomSheetDialogClass(context:Context) : BottomSheetDialog(context,R.style.BottomSheetDialogTheme){}
