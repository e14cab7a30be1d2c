/*
 * Carries the text size a dropdown is configured with, as one integer.
 */
package com.renvetro.mobile.framework.ui.cpb.cudropdown

data class DropDownProperties(val textSize: Int)
