/*
 * A closed set of six singleton icon slots, including the notification count.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class ICONTYPE {
    object LEFTIMAGE: ICONTYPE()
    object RIGHTIMAGEONE: ICONTYPE()
    object RIGHTIMAGETWO: ICONTYPE()
    object RIGHTIMAGETHREE: ICONTYPE()
    object NOTIFICATIONCOUNT: ICONTYPE()
    object SUBTITILEICON: ICONTYPE()
}
