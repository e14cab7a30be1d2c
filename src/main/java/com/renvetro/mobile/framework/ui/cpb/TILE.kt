/*
 * A closed set of four singleton variants, so a when over TILE needs no else.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class TILE {
    object ACCORDIANTILE_WIMAGE: TILE()
    object ACCORDIANTILE_WOIMAGE: TILE()
    object TILELINK: TILE()
    object TILEWITHCTA: TILE()
}
