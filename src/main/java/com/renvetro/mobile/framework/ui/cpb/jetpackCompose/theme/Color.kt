/*
 * Declares read-only top-level Compose Color values that act as a shared palette, with no state
 * and no required call order. Color(Long) reads each literal as 0xAARRGGBB, so the byte after 0x
 * is alpha and the rest are red, green and blue. Entries that use copy(alpha = ...) keep the RGB
 * and replace only the alpha, which matches writing that alpha byte directly.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme

import androidx.compose.ui.graphics.Color

val Blue500 = Color(0xFF010C49)
val citiBlueColor = Color(0xFF255BE3)
val colorBlue = Color(0xFF001E63)
val colorBlue1 = Color(0xFF000063)
val colorRed = Color(0XFF5A0000)
val colorGreen = Color(0XFF003A00)
val citiGlobalWhiteColor = Color(0XFFFFFFFF)
/**
 * Alpha 0xE9 is 233/255, about 91% opaque, so this black lets a little background through, unlike
 * cpBlackColor.
 */
val colorBlack = Color(0XE9000000)
val backgroundBlue = Color(0XFF1F40C0)
val yellow1 = Color(0XFFF6A637)
val backgroundYellow = Color(0XFFE4B26D)
val citiWhiteColor = Color(0XFFF7F8FA)

//user mode colors
val consumerBlueColor = Color(0xFF125188)
val citiGoldColor = Color(0xFF0F254A)
val citiCPCColor = Color(0xFF1A0D0D)
val citiPrivateBankColor = Color(0xFF000000)
val citiPlusColor = Color(0xFF014785)
val cpBlackColor = Color(0XFF000000)

val citiActiveBlue = Color(0xFF056DAE)
/**
 * Same RGB as citiGoldCTA, but alpha 0x95 (149/255, about 58%) makes it partly transparent.
 */
val citiGold = Color(0x958E6F32)
val citiGoldCTA = Color(0XFF8E6F32)

/**
 * Alpha 0x26 is 38/255, about 15%. The mode pairs and quick-action pairs repeat these two values
 * as separate vals, so editing one pair leaves the others unchanged.
 */
val citiBlueTransparentGradientOne = Color(0X26767676)
val citiBlueTransparentGradientTwo = Color(0X26000000)

val citiGoldTransparentGradientOne = Color(0X26767676)
val citiGoldTransparentGradientTwo = Color(0X26000000)

val citiPrivateTransparentGradientOne = Color(0X26767676)
val citiPrivateTransparentGradientTwo = Color(0X26000000)

/**
 * Alpha 0x1F is about 12%, the same as zennoViaShadowColor.
 */
val defaultSpotColor = Color(0X1F000000)
val defaultAmbientColor = Color(0X1F000000)

/**
 * Alpha 0x33 is 51/255, 20%, over the same grey that gradientBorder draws fully opaque.
 */
val borderColor = Color(0X33999999)

val gradientBorder = Color(0xFF999999)

val defaultTileBackground = Color(0xFF222222)
val defaultTileBackgroundDark = Color(0xFF000000)
val defaultTileBackgroundOld = Color(0xFF0F1632)

val quickActionBtnStrokeColor = Color(0X33999999)
val quickActionGradientColorOne = Color(0X26767676)
val quickActionGradientColorTwo = Color(0X26000000)
val color = Color(0xFFB7950B)
/**
 * Each mode's tab set below resolves to white content and indicator on a transparent background.
 * Because each is a separate val, one mode can change without affecting the rest.
 */
val citiGoldTabSelectedConteContentColor = Color.White
val citiGoldTabUnSelectedConteContentColor = Color.White
val citiGoldTabBgColor = Color.Transparent
val citiGoldTabBgIndicatorColor = Color.White

val citiCPCTabSelectedConteContentColor = Color.White
val citiCPCTabUnSelectedConteContentColor = Color.White
val citiCPCTabBgColor = Color.Transparent
val citiCPCTabBgIndicatorColor = Color.White

val citiBlueTabSelectedConteContentColor = Color.White
val citiBlueTabUnSelectedConteContentColor = Color.White
val citiBlueTabBgColor = Color.Transparent
val citiBlueTabBgIndicatorColor = Color.White

val citiPrivateTabSelectedConteContentColor = Color.White
val citiPrivateTabUnSelectedConteContentColor = Color.White
val citiPrivateTabBgColor = Color.Transparent
val citiPrivateTabBgIndicatorColor = Color.White

val badgeContentColor = Color(0XFFDA362D)

/**
 * Alpha 0x4D is 77/255, about 30%, shared by both stops and the border.
 */
val citiBlueGradientOne = Color(0X4D000000)
val citiBlueGradientTwo = Color(0X4D333333)
val citiBlueGradientBorder = Color(0X4D999999)

/**
 * The copy keeps black's RGB at alpha 0.15, close to the 0x26 used by the transparent gradients
 * above.
 */
val citiPrivateBankHeaderBg = Color.Black.copy(alpha = 0.15f)

//ZennoViaColorTokens
val citiZennoViaBgColor = Color(0XFF515151)
/**
 * Alpha 0x1A is 26/255, about 10%.
 */
val zennoViaBgBorderColor = Color(0X1A999999)
val zennoViaShadowColor = Color(0X1F000000)
val zennoViaScrollBgColor = Color(0XFFD9D9D9)

/**
 * Both stops use alpha 0.45, and the blurBg set below reuses the same RGB at 0.65, so only opacity
 * differs.
 */
val blurBgStartColor = Color(0xFF979494).copy(alpha = 0.45f)
val blueBgEndColor = Color(0xFF2E2C2C).copy(alpha = 0.45f)

//blurBgColors
val blurBgStartColor1 = Color(0xFF979494).copy(alpha = 0.65f)
val blueBgEndColor1 = Color(0xFF2E2C2C).copy(alpha = 0.65f)

/**
 * Each U0 to U8 ramp runs in nine opaque steps from white to black, darkening as the index rises.
 * The modes differ only in the slight tint of the middle steps.
 */
val citiBlueU0 = Color(0XFFFFFFFF)
val citiBlueU1 = Color(0XFFF4F7FA)
val citiBlueU2 = Color(0XFFEBEFF3)
val citiBlueU3 = Color(0XFFD8DEE3)
val citiBlueU4 = Color(0XFFA3ACB4)
val citiBlueU5 = Color(0XFF5C6974)
val citiBlueU6 = Color(0XFF3A4752)
val citiBlueU7 = Color(0XFF09131C)
val citiBlueU8 = Color(0XFF000000)

val citiCPCU0 = Color(0XFFFFFFFF)
val citiCPCU1 = Color(0XFFF7F6F6)
val citiCPCU2 = Color(0XFFEFEEEE)
val citiCPCU3 = Color(0XFFDFDCDC)
val citiCPCU4 = Color(0XFFABA9A9)
val citiCPCU5 = Color(0XFF686564)
val citiCPCU6 = Color(0XFF474343)
val citiCPCU7 = Color(0XFF141010)
val citiCPCU8 = Color(0XFF000000)

val citiPlusU0 = Color(0XFFFFFFFF)
val citiPlusU1 = Color(0XFFF8F8F8)
val citiPlusU2 = Color(0XFFEDEEEF)
val citiPlusU3 = Color(0XFFDBDDDF)
val citiPlusU4 = Color(0XFFA5AAAF)
val citiPlusU5 = Color(0XFF60666C)
val citiPlusU6 = Color(0XFF404448)
val citiPlusU7 = Color(0XFF101112)
val citiPlusU8 = Color(0XFF000000)

val tapActionCitiBlue = Color(0XFF0F6AA2)
val tapActionCitiPriority = Color(0XFF125188)
val tapActionCitiGold = Color(0XFF123969)
val tapActionCitiCPC = Color(0XFF2E1D18)
val tapActionCitiPlus = Color(0XFF014785)
val tapActionCitiPrivate = Color(0XFF005B94)
/**
 * These use the blue of citiBlueColor at alpha 0x99 (60%) and 0xCC (80%). The transparent pair
 * uses grey 0x333333 at 0x99 and 0x80 (128/255, about 50%).
 */
val headerGradientOne = Color(0X99255BE3)
val headerGradientTwo = Color(0XCC255BE3)
val headerTransparentGradientOne = Color(0X99333333)
val headerTransparentGradientTwo = Color(0X80333333)
val toastGlobalStateNews = Color(0XFF464ABC)
val toastGlobalStatePositive = Color(0XFF0F7D42)
val toastGlobalStateError = Color(0XFFAB1912)
val toastGlobalStateNeutral = Color(0XFF4B5863)
val toastGlobalStatePromotion = Color(0XFF147267)
val toastGlobalStateRecommendation = Color(0XFF7E6527)
val toastGlobalStateSensitive = Color(0XFFAC5407)

/**
 * The RGB values match consumerBlueColor, citiGoldColor and citiCPCColor in turn, each at 95%
 * alpha.
 */
val zennoViaBgCitiBlue = Color(0xFF125188).copy(alpha = 0.95f)
val zennoViaBgCitiGold = Color(0xFF0F254A).copy(alpha = 0.95f)
val zennoViaBgCPC = Color(0xFF1A0D0D).copy(alpha = 0.95f)

val zennoViaBgNeutral = Color(0xFF333333).copy(alpha = 0.95f)
val translucentCitiBlue = Color(0xFF3E5E82).copy(alpha = 0.8f)
val translucentCitiGold = Color(0xFF666666).copy(alpha = 0.8f)

/**
 * Reuses the RGB of translucentCitiBlue at 0.2, and translucentLight reuses the grey of
 * translucentCitiGold at 0.3.
 */
val translucentSeasonal = Color(0xFF3E5E82).copy(alpha = 0.2f)
val translucentLight = Color(0xFF666666).copy(alpha = 0.3f)

val citiBlueTint = Color(0xFF255BE3)
val citiGoldTint = Color(0XFF8E6F32)

val cpbTint = Color(0XFF005B94)

//icon button color
val citiBlueHoverStateColor = Color(0XFF1640A9)
val citiGoldHoverStateColor = Color(0XFF6E5627)
val citiBluePressedStateColor = Color(0XFF113284)
val citiGoldPressedStateColor = Color(0XFF4F3D1C)

//finance material state
val stateGain = Color(0xFF00AF68)
val stateLoss = Color(0XFFFF3D29)
