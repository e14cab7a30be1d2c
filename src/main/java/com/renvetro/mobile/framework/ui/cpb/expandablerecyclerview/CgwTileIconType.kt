/*
 * Four icon kinds a CGW tile can show, used by name elsewhere.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

enum class CgwTileIconType {
    Information,
    StaleAccount,
    CgwOpenTime,
    CgwClosingPrice
}
