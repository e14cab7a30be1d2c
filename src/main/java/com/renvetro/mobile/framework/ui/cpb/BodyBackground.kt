/*
 * Three fixed variants for a white, grey or mixed body background.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class BodyBackground {
    object White : BodyBackground()
    object Grey : BodyBackground()
    object Mixed : BodyBackground()
}
