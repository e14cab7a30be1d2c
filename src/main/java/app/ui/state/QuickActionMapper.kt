/*
 * Maps a ButtonConfigData to a quick action button, reading optional look settings from
 * additionalData and falling back to defaults.
 */
package app.ui.state

import androidx.compose.ui.unit.dp
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCQuickActionBtnData
import com.ralvirio.mobile.domain_common.common.utils.ButtonConfigData

fun ButtonConfigData.toQuickActionData(label: String): CCQuickActionBtnData {
    val imageResId = this.imageResId
    // Without a contentDescription entry, the visible label doubles as the accessibility
    // description.
    val contentDescription = this.additionalData.optString("contentDescription", label)
    val id = this.id
    // Tint, clipping and background all default to true when their keys are absent.
    val useImageTint = this.additionalData.optBoolean("useImageTint", true)
    val clipContent = this.additionalData.optBoolean("clipContent", true)
    val showBackgroundBg = this.additionalData.optBoolean("showBackgroundBg", true)
    // The size defaults to 32 before it is converted to dp.
    val imgSize = this.additionalData.optInt("imgSize", 32).dp
    return CCQuickActionBtnData(
        label = label,
        contentDesc = contentDescription,
        imgSize = imgSize,
        imgResId = imageResId,
        quickActionId = id,
        useImageTint = useImageTint,
        clipContent = clipContent,
        showBackgroundBg =showBackgroundBg,
        btnOnClick = { this.invokeOnClick() }
    )
}

private fun ButtonConfigData.invokeOnClick() {
    this.btnOnClick.invoke()
}
