/*
 * Builds the app's font families from bundled font resources and exposes a Material 3 Typography
 * plus standalone TextStyle constants that composables pass in directly. Every style points at one
 * of these families, so the families are declared first: Kotlin initializes a file's top-level
 * vals once, in textual order, and a style declared above a family it uses would read null. The
 * Typography overrides only bodyLarge, titleSmall and bodyMedium, so its other slots keep
 * Material's default styles and fonts. Most standalone styles pair Center alignment with
 * Trim.Both, so single-line text is not padded by its line height.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.renvetro.mobile.framework.ui.R

/**
 * Defines the typography system used across the app.
 * Includes custom font families and text styles for use in Compose UI.
 *
 * - Uses CitiSans and CitiInterstate font families.
 * - Defines styles for body text, grid elements, banners, buttons, and more.
 * - Provides light, regular, bold, and italic variants.
 */

val citiSansText = FontFamily(
    Font(R.font.citisanstextlight, FontWeight.Light),
    Font(R.font.citisanstextregular, FontWeight.Normal),
    Font(R.font.citisanstextbold, FontWeight.Bold),
)
/**
 * Each Font here is declared without a FontStyle, so Compose registers these italic files as
 * upright faces of a separate family. Italic text must therefore set this family as fontFamily;
 * setting FontStyle.Italic on the upright text family will not reach these files and falls back to
 * a synthesized slant.
 */
val citiSansTextItalic = FontFamily(
    Font(R.font.citisanstextlightitalic, FontWeight.Light),
    Font(R.font.citisanstextregularitalic, FontWeight.Normal),
    Font(R.font.citisanstextbolditalic, FontWeight.Bold),
)
/**
 * Only Normal and Bold faces exist here, so a Light request is resolved to the nearest listed
 * face, Normal, and no lighter glyphs are drawn. tabBarTextStyle is the style in this file that
 * uses this family, at Normal weight.
 */
val citiSansDisplay = FontFamily(
    Font(R.font.citisansdisplayregular, FontWeight.Normal),
    Font(R.font.citisansdisplaybold, FontWeight.Bold),
)
/**
 * Mirrors the display family's two weights with italic files, registered as upright faces for the
 * reason given for the text italic family.
 */
val citiSansDisplayItalic = FontFamily(
    Font(R.font.citisansdisplayregularitalic, FontWeight.Normal),
    Font(R.font.citisansdisplaybolditalic, FontWeight.Bold),
)
/**
 * The dropdown styles request FontWeight.Medium (500) from this family, which lists no 500 face,
 * so Compose's weight matching picks the closest listed face, Normal (400). The styles that use
 * this family also set includeFontPadding = true, which keeps Android's extra font padding in the
 * measured text height.
 */
val citiInterstate = FontFamily(
    Font(R.font.citiinterstatelight, FontWeight.Light),
    Font(R.font.citiinterstateregular, FontWeight.Normal),
    Font(R.font.citiinterstatebold, FontWeight.Bold),
)

/**
 * Global setup of letter and line spacing for Material 3 Components.
 */
val CitiAppTypography = Typography(
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp, // Material3 Body Large
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp,
        fontFamily = citiSansText
    ),
    titleSmall = TextStyle(
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontSize = 11.sp,
        lineHeight = 13.2.sp,
        fontFamily = citiSansText,
        textAlign = TextAlign.Center
    ),
    bodyMedium = TextStyle(
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = citiSansText,
        textAlign = TextAlign.Center
    ),
)

/** Text of the labels in the header menu of the grid */
val gridLabelStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 16.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text of the promotion in medium grid */
val gridTitleMedium = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 24.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text of the promotion in small grid */
val gridTitleSmall = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text of the grid description */
val gridDescriptionStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Light,
    lineHeight = 20.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text of the promotion grid title */
val promotionGridTitleStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 24.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)


/** Text of the promotion grid description */
val promotionGridDescriptionStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Light,
    lineHeight = 20.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text of the service banner title (style 1) */
val ZennoViaTitleStyle1 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 22.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text of the service banner title */
val ZennoViaTitleStyle = TextStyle(
    color = Color.White,
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
    fontFamily = citiSansText
)

/** Text of the service banner description (style 1) */
val ZennoViaDescriptionStyle1 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 20.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text of the service banner description */
val ZennoViaDescriptionStyle = TextStyle(
    color = Color.White,
    fontSize = 13.sp,
    fontWeight = FontWeight.Light,
    lineHeight = 20.sp,
    fontFamily = citiSansText
)

/** Text of the service banner close label */
val ZennoViaCloseLabelStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 20.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text style for primary buttons */
val primaryBtnStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text style for tertiary buttons */
val tertiaryBtnStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 20.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text style for quick action buttons */
val quickActionBtnStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 16.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text style for tab bar */
val tabBarTextStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 20.sp,
    fontFamily = citiSansDisplay,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text style for Badge box notification text */
val BadgeBoxNotificationStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/**
 * With no lineHeight set, the font's own metrics decide line spacing, and the LineHeightStyle
 * below has no effect because it only adjusts space added by an explicit lineHeight. No color is
 * set either, so the text takes the color supplied by its surrounding context.
 */
val FooterTextStyle = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text style for Toast Notification Text */
val ToastTextStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 20.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text style for custom sort menu text */
val CustomSortTextStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
    fontFamily = citiInterstate,
    platformStyle = PlatformTextStyle(includeFontPadding = true),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/**
 * Named weight, font size and line height in that order: Light, 11sp, 16sp. The 5sp of extra line
 * height is split by Center alignment into 2.5sp above and 2.5sp below each line; Trim.Both drops
 * the top share on the first line and the bottom share on the last, so one line is about its font
 * height while wrapped lines still sit 16sp apart.
 */
val Light_11_16 = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Light,
    lineHeight = 16.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/**
 * Normal weight, 13sp on a 16sp line leaves 3sp of leading, 1.5sp per side before trimming, which
 * is tighter than the 20sp used by most 13sp styles here.
 */
val Normal_13_16 = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 16.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/**
 * Holds the same values as quickActionBtnStyle and gridLabelStyle, but as a separate declaration,
 * so editing one of these leaves the others unchanged.
 */
val Normal_11_16 = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 16.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/**
 * Holds the same values as primaryBtnStyle and gridTitleSmall. These are separate declarations, so
 * a change to one does not carry over to the others.
 */
val Bold_13_20 = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/**
 * Bold 16sp on an 18sp line leaves only 2sp of leading, 1sp per side, so wrapped lines sit much
 * closer together than the 24sp lines of gridTitleMedium at the same size and weight.
 */
val Bold_16_18 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 18.sp,
    fontFamily = citiSansText,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text style for Bold font-weight */
val DropDownTextBoldStyle: TextStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
    fontFamily = citiInterstate,
    textAlign = TextAlign.Center,
    platformStyle = PlatformTextStyle(includeFontPadding = true),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

/** Text style for Medium font-weight */
val DropDownTextMediumStyle: TextStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Medium,
    lineHeight = 20.sp,
    fontFamily = citiInterstate,
    textAlign = TextAlign.Center,
    platformStyle = PlatformTextStyle(includeFontPadding = true),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)
