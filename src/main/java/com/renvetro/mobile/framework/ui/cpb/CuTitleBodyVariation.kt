/*
 * Declares a closed set of data-free singleton variants under CuTitleBodyVariation, so callers can
 * match them with an exhaustive when and compare them by identity; adding a variant forces every
 * such when expression to handle it.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class CuTitleBodyVariation {
    object TitleWBg : CuTitleBodyVariation()
    object TitleGBg : CuTitleBodyVariation()
    object L1TitleBodyWBg : CuTitleBodyVariation()
    object L1SectionHeaderBodyWBg : CuTitleBodyVariation()
    object L1TitleBodyGBg : CuTitleBodyVariation()
    object L1SectionHeaderBodyGBg : CuTitleBodyVariation()
    object L2TitleParagraphWBg : CuTitleBodyVariation()
    object L2TitleParagraphNumberWBg : CuTitleBodyVariation()
    object L2TitleParagraphBulletWBg : CuTitleBodyVariation()
    object L2SubHeaderBody : CuTitleBodyVariation()
    object L2TitleParagraphGBg : CuTitleBodyVariation()
    object L2TitleParagraphNumberGBg : CuTitleBodyVariation()
    object L2TitleParagraphBulletGBg : CuTitleBodyVariation()
}
