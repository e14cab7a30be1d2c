/*
 * Renders a button that can swap its label for a progress spinner. It is built from an outer box
 * that handles clicks and accessibility, an inner box that draws the background and ripple and can
 * narrow to hold the spinner, and a label that fades out while progress is on. getBtnColors picks
 * colors per button type, using caller-supplied numeric colors or theme defaults. The outer box
 * writes its measured width into state on every layout, and the inner box reads that width to
 * animate between full size and loader width. One shared interaction source feeds the ripple and
 * the pressed and hovered colors.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ripple
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CCButtonView(
    buttonData: CCButtonViewData,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val btnColors = getBtnColors(buttonData)
    // Holds the outer box's last measured width. It starts at 0.dp and resets when buttonType
    // changes, because remember is keyed on it.
    var buttonState by remember(buttonData.buttonType) { mutableStateOf(0.dp) }
    // Starts as the initial enableProgress and is only ever set to true in this file. It records
    // that the loader has appeared, so the width can animate back out after progress ends instead
    // of jumping to matchParentSize.
    var showLoader by remember { mutableStateOf(buttonData.enableProgress) }
    // The transition is keyed on enableProgress. contentAlpha goes from 1 to 0 when progress turns
    // on and back to 1 when it turns off, over the shared animation duration.
    val alphaTransition = updateTransition(buttonData.enableProgress, label = "alphaTransition")
    val alphaTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
        {
            tween(durationMillis = CitiDimens.getAnimationDuration())
        }
    val contentAlpha by alphaTransition.animateFloat(
            label = "animatedAlpha",
            transitionSpec = alphaTransitionSpec,
            targetValueByState = { if (it) 0f else 1f }
    )
    // The click modifier on the outer box and the indication on the inner box use this same
    // source, so a press anywhere on the button ripples the inner background.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()

    Box(modifier = modifier
        .setButtonHeight(buttonData.buttonType)
        .setButtonWidth(buttonData.buttonType)
        .background(Color.Transparent, CitiDimens.getButtonShape())
        .onGloballyPositioned { buttonState = with(density) { it.size.width.toDp() } }
        .ifElseConditional(
            !buttonData.enableProgress to Modifier.clickableWithoutIndication(
                onClick = { buttonData.btnOnClick() },
                interactionSource = interactionSource
            )
        )
        .semantics(mergeDescendants = true) {
            role = Role.Button
            // While loading, the merged node announces loaderDesc, or buttonText when that is
            // null. Otherwise it registers an accessibility click whose action is null and that
            // carries only the actionToAnnounce label.
            if (buttonData.enableProgress)
                contentDescription = buttonData.loaderDesc ?: buttonData.buttonText
            else onClick(label = buttonData.actionToAnnounce, action = null)
        },
        contentAlignment = Alignment.Center) {
        // Sets the same height as the outer box. The clip keeps the bounded ripple inside the
        // button shape.
        Box(
                modifier = Modifier
                    .setButtonHeight(buttonData.buttonType)
                    .background(
                        when(buttonData.buttonType) {
                            // Only PRIMARY reacts to interaction, and pressed takes priority over
                            // hovered.
                            ButtonType.PRIMARY -> {
                                when {
                                    isPressed -> CitiAppTheme.colors.btnPressedColor
                                    isHovered -> CitiAppTheme.colors.btnHoverColor
                                    else -> btnColors.containerColor
                                }
                            }
                            else ->  btnColors.containerColor
                        },
                        CitiDimens.getButtonShape()
                    )
                    .clip(CitiDimens.getButtonShape())
                    .indication(interactionSource, ripple(bounded = true))
                    .conditional {
                        // Animates between the measured button width and the loader width while progress is shown
                        if (buttonData.showCircularBg) {
                            // Equals the button height for every type, so the inner box becomes as
                            // wide as it is tall.
                            val loaderWidth = getBtnWidthWithLoader(buttonData.buttonType)
                            when {
                                buttonData.enableProgress -> {
                                    // Setting this here lets the showLoader branch below run once
                                    // enableProgress turns false again.
                                    showLoader = true
                                    Modifier.animateWidth(buttonState, loaderWidth, CitiDimens.getAnimationDuration())
                                }
                                showLoader -> {
                                    // Progress is off but the loader was shown, so the box
                                    // animates from loader width back to the measured width.
                                    Modifier.animateWidth(loaderWidth, buttonState, CitiDimens.getAnimationDuration())
                                }
                                else -> Modifier.matchParentSize()
                            }
                        } else Modifier.matchParentSize()
                    },
                contentAlignment = Alignment.Center) {
            if (buttonData.enableProgress) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .setProgressBarSize(buttonData.buttonType)
                        .semantics(mergeDescendants = true) {
                            // Hidden from accessibility because the outer node already announces
                            // loaderDesc.
                            invisibleToUser()
                        },
                    color = buttonData.progressIndicatorTint?.let { Color(it.toLong()) } ?: btnColors.contentColor,
                    strokeWidth = CitiDimens.getLoaderStrokeWidth()
                )
            }
        }
        // The label is a sibling of the inner box and is centered over it. Fading through
        // graphicsLayer alpha keeps the text in layout, so the outer box keeps its width while the
        // label is invisible.
        Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = CitiDimens.getPaddingMedium())
                    .graphicsLayer { alpha = contentAlpha },
                text = buttonData.buttonText,
                color = btnColors.contentColor,
                style = when(buttonData.buttonType) {
                    ButtonType.TERTIARY -> CitiAppTheme.typography.tertiaryBtnStyle
                    else -> CitiAppTheme.typography.primaryButtonTypo
                },
                textAlign = TextAlign.Center
        )
    }
}

/**
 * For each of the three named types, a non-null buttonContainerColor or buttonContentColor
 * overrides the theme default. For example, SECONDARY with a null container color uses
 * secondaryBtnContainerColor. Any other type gets the ButtonDefaults colors.
 */
@Composable
private fun getBtnColors(data: CCButtonViewData): ButtonColors =
        when (data.buttonType) {
            ButtonType.PRIMARY -> {
                val containerColor = data.buttonContainerColor?.let { Color(it.toLong()) } ?: CitiAppTheme.colors.primaryButtonContainerColor
                val contentColor = data.buttonContentColor?.let { Color(it.toLong()) } ?: CitiAppTheme.colors.primaryButtonContentColor
                ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor
                )
            }
            ButtonType.SECONDARY -> {
                val containerColor = data.buttonContainerColor?.let { Color(it.toLong()) } ?: CitiAppTheme.colors.secondaryBtnContainerColor
                val contentColor = data.buttonContentColor?.let { Color(it.toLong()) } ?: CitiAppTheme.colors.secondaryBtnContentColor
                ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor
                )
            }
            ButtonType.TERTIARY -> {
                val containerColor = data.buttonContainerColor?.let { Color(it.toLong()) } ?: CitiAppTheme.colors.segmentU1
                val contentColor = data.buttonContentColor?.let { Color(it.toLong()) } ?: CitiAppTheme.colors.tapAction
                ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor
                )
            }
            else -> ButtonDefaults.buttonColors()
        }

/**
 * TERTIARY uses the small item height and every other type uses the standard height.
 */
private fun getBtnHeight(btnType: ButtonType): Dp = when (btnType) {
    ButtonType.TERTIARY -> CitiDimens.getSmallItemHeight()
    else -> CitiDimens.getItemHeight()
}

/**
 * Returns the same values as getBtnHeight, which is what makes the loader container square.
 */
private fun getBtnWidthWithLoader(btnType: ButtonType): Dp = when (btnType) {
    ButtonType.TERTIARY -> CitiDimens.getSmallItemHeight()
    else -> CitiDimens.getItemHeight()
}

/**
 * Applied to both the outer and inner boxes, so the background always matches the button's height.
 */
private fun Modifier.setButtonHeight(type: ButtonType): Modifier = composed {
    then(Modifier.height(getBtnHeight(type)))
}

/**
 * TERTIARY wraps to its content, so its width follows the label. Other types stretch across the
 * available width.
 */
private fun Modifier.setButtonWidth(
    type: ButtonType
) = composed {
    then(conditional {
        when (type) {
            ButtonType.TERTIARY -> Modifier.wrapContentWidth()
            else -> Modifier.fillMaxWidth()
        }
    })
}

/**
 * TERTIARY gets a spinner sized by medium spacing and other types get small spacing.
 */
private fun Modifier.setProgressBarSize(
    type: ButtonType
) = composed {
    then(conditional {
        when (type) {
            ButtonType.TERTIARY -> Modifier.size(CitiDimens.getMediumSpacing())
            else -> Modifier.size(CitiDimens.getSmallSpacing())
        }
    })
}
