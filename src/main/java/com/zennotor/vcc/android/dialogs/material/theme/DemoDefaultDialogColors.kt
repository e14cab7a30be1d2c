/*
 * Fixes a demo palette: black text and links, white background and icons, green positive and
 * highlight, red negative.
 */
package com.zennotor.vcc.android.dialogs.material.theme

class DemoDefaultDialogColors : DefaultDialogColors(
        BLACK_COLOR,
        BLACK_COLOR,
        WHITE_COLOR,
        GREEN_COLOR,
        RED_COLOR,
        WHITE_COLOR,
        GREEN_COLOR
)

private const val BLACK_COLOR = "#000000"
private const val  GREEN_COLOR = "#3FAC6C"
private const val RED_COLOR = "#F13F2A"
private const val WHITE_COLOR = "#FFFFFF"
