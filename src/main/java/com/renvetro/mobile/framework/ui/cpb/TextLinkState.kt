/*
 * Three singleton states; equality means identity because each object exists only once.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class TextLinkState {
    object DefaultView: TextLinkState()
    object DisableView: TextLinkState()
    object ShimmerView: TextLinkState()
}
