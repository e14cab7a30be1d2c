/*
 * Two donut states, each of which carries its own constant name as its string.
 */
package com.renvetro.mobile.framework.ui.views.cuDonut

enum class DonutState(val state:String) {
    Enabled("Enabled"),
    Shimmer("Shimmer")
}
