/*
 * Holds one dropdown entry: an integer Id paired with the Name shown for it.
 */
package com.renvetro.mobile.framework.ui.cpb.cudropdown

data class CUDropdownModel(val Id: Int, val Name: String)
