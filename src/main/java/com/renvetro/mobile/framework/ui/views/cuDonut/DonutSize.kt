/*
 * Six donut sizes, XS to XXL, where size and arc grow with each entry and divide is 2 for both XS
 * and S.
 */
package com.renvetro.mobile.framework.ui.views.cuDonut

enum class DonutSize(var size: Float, var arc: Float, var divide:Float) {
    XS(48f, 12f, 2f),
    S(64f, 16f, 2f),
    M(104f, 24f, 3f),
    L(160f, 32f, 4f),
    XL(240f, 48f, 5f),
    XXL(320f, 64f, 6f)
}
