package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

import ui.scroll.DefaultScrollBehavior

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.LocalAccessibilityConfig
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.borderColor

import kotlin.math.max


/**
 * Applies the modifier paired with the last condition when that condition holds,
 * otherwise applies [default]
 */
fun Modifier.ifElseConditional(
    vararg conditions: Pair<Boolean, Modifier>,
    default: Modifier = Modifier
): Modifier = composed {
        // Each match replaces the result rather than adding to it, so only the last pair decides:
        // its modifier when its condition is true, otherwise default. With no pairs nothing is
        // added.
        var trueCondition: Modifier = this
        conditions.forEachIndexed { index, (condition, modifier) ->
            if (condition) {
                trueCondition = then(modifier)
            } else {
                if (index == conditions.lastIndex) {
                    trueCondition = then(default)
                }
            }
        }

         then(trueCondition)
}

fun Modifier.scaleOnPress(
    interactionSource: MutableInteractionSource, // Observing interaction state
    pressedScale: Float = 1.05f // Scale factor when pressed (5% larger)
): Modifier = composed {
    // Animate scale based on the pressed state
    val isPressed by interactionSource.collectIsPressedAsState()
    // Returns to 1f on release, so the scale animates both ways.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) pressedScale else 1f
    )

    // Apply the scale animation using graphicsLayer
    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }
}

/**
 * The lambda runs during composition of each modified element, not when the chain is built.
 */
fun Modifier.conditional(function: () -> Modifier): Modifier = composed {
        then(function())
}

/**
 * Makes the composable clickable without showing an indication; a remembered interaction
 * source is used when none is given
 */
fun Modifier.clickableWithoutIndication(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource? = null
): Modifier = composed {
    // Remembered so press state survives recomposition when no source is given.
    clickable(
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClick
    )
}

/**
 * The modifier which allows scaling a composable to from the specified initial scale to final
 * scale set by the user and also calls notify the listener when the animation is done
 */
fun Modifier.performScaleAnimation(
    fromScale: Float = 1f,
    toScale: Float = 1.15f,
    durationMillis: Int = 3000,
    isActive: Boolean = true,
    onFinished: (Float) -> Unit = {}
) = composed {
    var isExpanded by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (isExpanded) toScale else fromScale,
        animationSpec = tween(durationMillis, easing = LinearEasing),
        finishedListener = onFinished
    )
    // Keyed on Unit, so this runs only once; later changes to isActive neither start nor stop the
    // scale.
    LaunchedEffect(Unit) {
        isExpanded = false
        if (isActive) {
            isExpanded = true
        }
    }

    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }
}

/**
 * The modifier which allows animating the height to the size specified by the user
 */
fun Modifier.animateHeight(
    fromValue: Dp,
    toValue: Dp,
    durationMillis: Int = 350,
    delayMillis: Int = 0,
    easing: Easing = FastOutSlowInEasing,
    onFinish: (size: Dp) -> Unit = { }
) = composed {
    var isExpanded by remember { mutableStateOf(false) }
    // Animates the raw Dp floats. From 0.dp to 120.dp it runs 0f to 120f over 350 ms by default,
    // and onFinish gets the end value back as dp.
    val animatedHeight by animateFloatAsState(
        targetValue = if (isExpanded) toValue.value else fromValue.value,
        animationSpec = tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = easing
        )
    ) {
        onFinish(it.dp)
    }

    // Flipped once after first composition, so the change from fromValue to toValue animates
    // instead of jumping.
    LaunchedEffect(Unit) {
        isExpanded = true
    }

    height(animatedHeight.dp)
}

/**
 * The modifier which allows animating the width to the size specified by the user
 */
fun Modifier.animateWidth(
    fromValue: Dp,
    toValue: Dp,
    durationMillis: Int = 350,
    delayMillis: Int = 0,
    easing: Easing = FastOutSlowInEasing,
    onFinish: (size: Dp) -> Unit = { }
) = composed {
    var isExpanded by remember { mutableStateOf(false) }
    val animatedWidth by animateFloatAsState(
        targetValue = if (isExpanded) toValue.value else fromValue.value,
        animationSpec = tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = easing
        )
    ) {
        onFinish(it.dp)
    }

    LaunchedEffect(Unit) {
        isExpanded = true
    }

    width(animatedWidth.dp)
}


fun Modifier.shimmerEffect(
    shape: Shape, enabled: Boolean = true
) = composed {
    // When disabled, neither the background nor size tracking is added.
    if (!enabled) return@composed this
    // Size of the composable, used by the shimmer brush
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Size starts at zero and is filled in after layout, so the first frame builds the brush with
    // width 0.
    background(
        brush = animatedShimmerBrush(size.width.toFloat()),
        shape = shape
    )
        .onGloballyPositioned { coordinates ->
            size = coordinates.size
        }
}


fun Bitmap.asScaledImageBitmap(
    reqWidth: Int = 0,
    reqHeight: Int = 0,
    onlyDownScale: Boolean = true,
): ImageBitmap {
    // With both requests zero or negative, the bitmap is returned unscaled.
    if (reqWidth > 0 || reqHeight > 0) {
        // When onlyDownScale is set, scaling happens only if either side exceeds its request.
        if (!onlyDownScale || (this.width > reqWidth || this.height > reqHeight)) {
            // Scales by the shorter side. A 400x800 bitmap with reqWidth 200 gives a factor of 0.5
            // and a 200x400 result; a square uses reqHeight. The request used here must be
            // positive, since a zero factor gives a zero-sized target that createScaledBitmap
            // rejects.
            val scale =
                if (reqWidth <= 0) reqHeight.toFloat() / this.height
                else if (reqHeight <= 0) reqWidth.toFloat() / this.width
                else (if (this.width < this.height) reqWidth else reqHeight).toFloat() / (if (this.width < this.height) this.width else this.height)
            val scaledWidth = (this.width * scale).toInt()
            val scaledHeight = (this.height * scale).toInt()

            return Bitmap.createScaledBitmap(this, scaledWidth, scaledHeight, true).asImageBitmap()
        }
    }
    return this.asImageBitmap()
}

/**
 * Renders the drawable to a bitmap, scaled by its shorter side to the requested size
 */
fun Drawable.toScaledBitmap(
    reqWidth: Int = 0,
    reqHeight: Int = 0,
    onlyDownScale: Boolean = true,
): Bitmap {
    // The skip test compares only intrinsicWidth, against both reqWidth and reqHeight.
    if ((reqWidth <= 0 && reqHeight <= 0) ||
        (onlyDownScale && this.intrinsicWidth <= reqWidth && this.intrinsicWidth <= reqHeight)
    ) {
        return this.toBitmap()
    }
    // Uses the same shorter-side rule as the Bitmap version, but renders directly at the scaled
    // size.
    val scale =
        if (reqWidth <= 0) reqHeight.toFloat() / this.intrinsicHeight
        else if (reqHeight <= 0) reqWidth.toFloat() / this.intrinsicWidth
        else (if (this.intrinsicWidth < this.intrinsicHeight) reqWidth else reqHeight).toFloat() / (if (this.intrinsicWidth < this.intrinsicHeight) this.intrinsicWidth else this.intrinsicHeight)
    return this.toBitmap((this.intrinsicWidth * scale).toInt(), (this.intrinsicHeight * scale).toInt())
}

fun Drawable.asScaledImageBitmap(
    reqWidth: Int = 0,
    reqHeight: Int = 0,
    onlyDownScale: Boolean = true,
): ImageBitmap {
    // The bitmap pass reruns its check on the already scaled result, so with the same requests its
    // factor is about 1.
    return toScaledBitmap(reqWidth, reqHeight, onlyDownScale)
        .asScaledImageBitmap(reqWidth, reqHeight, onlyDownScale)
}

inline fun Context?.getDrawableResourceId(drawableName: String, defaultRes: Int): Int {
    var resID: Int = defaultRes

    // A null context, or a name getIdentifier cannot find (it returns 0), yields defaultRes.
    if (this != null) {
        // Get the resource ID
        resID = resources.getIdentifier(
            drawableName, "drawable", packageName
        )
        // Fall back to the default if the drawable is not found
        if (resID == 0) {
            resID = defaultRes
        }
    }
    return resID
}

inline fun String?.ifNullOrEmpty(default: () -> String): String {
    // Only null or empty strings fall back; blank strings such as " " are kept.
    return if (this.isNullOrEmpty()) {
        default()
    } else {
        this
    }
}

/**
 * Extension function to show blur background
 */
fun Modifier.showBlurBackground(
    shape: Shape = RoundedCornerShape(16.dp),
    backgroundColor: Color? = null
) = composed {
    // An explicit color overrides the theme translucent color. The border is drawn over the
    // background in the same shape.
    val bgColor = backgroundColor ?: CitiAppTheme.colors.translucentBgColor
    this
        .background(bgColor, shape)
        .border(
            BorderStroke(1.dp, borderColor),
            shape
        )
}

/**
 * Extension function to create a transparent background
 */

fun Modifier.showTransparentBackground(
    shape: Shape = RoundedCornerShape(24.dp),
    padding: Int,
) = composed {
    // Padding sits between background and border, so the border is inset by padding dp from the
    // background edge.
    this
        .background(CitiAppTheme.colors.translucentBgColor, shape)
        .padding(padding.dp)
        .border(
        width = 1.dp,
        color = borderColor,
        shape = shape
    )
}

/**
 * Extension function to create a custom shimmer background
 */
fun Modifier.shimmerBackground(
    shape: Shape = RoundedCornerShape(4.dp)
) = composed {
    background(
        brush = Brush.linearGradient(
            listOf(
                CitiAppTheme.colors.segmentU4.copy(alpha = 0.5f),
                CitiAppTheme.colors.segmentU3.copy(alpha = 0.5f),
            ),
        ),
        shape = shape
    )
}

/**
 * Draws a vertical scrollbar in a LazyColumn to indicate scrolling progress.
 *
 * @param width The width of the scrollbar.
 * @param state DefaultScrollBehavior where items are arranged vertically.
 */
@Composable
fun Modifier.simpleVerticalScrollbar(
    state: DefaultScrollBehavior,
    width: Dp = 8.dp
): Modifier {
    // The target is zero when idle, so the thumb fades out after scrolling stops.
    val targetAlpha =
        if (state.isScrollInProgress.not()) 0f else 1f

    val alpha by animateFloatAsState(
        targetValue = targetAlpha
    )

    // Content is drawn first so the thumb lies on top.
    return drawWithContent {
        drawContent()
        val elementHeight = state.derivedHeight
        // Avoids dividing by zero and drawing a thumb with no height.
        if (elementHeight == 0f || state.maxScrollHeight == 0) return@drawWithContent
        // Thumb position as a fraction of the drawn height. Example: index 3, elementHeight 40,
        // maxScrollHeight 600 and progress 0.5 give 0.2 + 0.033, so the top sits about 23% down.
        val firstItemProgress = (state.firstVisibleItemIndex *
                elementHeight) / state.maxScrollHeight.toFloat()
        val progressFromElementHeight = (elementHeight * state.progress)
            .div(state.maxScrollHeight)
        val offset = firstItemProgress + progressFromElementHeight

        // No thumb is drawn when the content cannot scroll in either direction.
        if (state.canScrollForward || state.canScrollBackward)
            drawRect(
                color = borderColor,
                topLeft = Offset(
                    size.width - width.toPx(),
                    offset * size.height
                ),
                size = Size(
                    width = width.toPx(),
                    height = elementHeight
                ),
                alpha = alpha
            )
    }
}

fun Modifier.conditionalSemantics(
    mergeDescendants: Boolean = false,
    properties: SemanticsPropertyReceiver.() -> Unit,
) = composed {
    // Semantics are attached only when accessibility is enabled; otherwise the empty default from
    // ifElseConditional applies.
    val accessibilityConfig = LocalAccessibilityConfig.current
    then(
        ifElseConditional(
            accessibilityConfig.isAccessibilityEnabled to Modifier.semantics(
                mergeDescendants,
                properties
            )
        )
    )
}

/**
 * Extension function to update the current list to match the reference list.
 * Items at the same index are replaced by the reference item when [isEqual] returns true,
 * missing items are appended and excess items are removed.
 */
fun <T> MutableList<T>.compareAndUpdate(
    referenceList: List<T>, isEqual: (item1: T, item2: T) -> Boolean
) {
    // The range is fixed from the starting sizes. Example: this [a, b, c, d] and reference [a2,
    // x], with isEqual(a, a2) true and isEqual(b, x) false, gives [a2, b].
    for (comparableListIndex in 0 until max(referenceList.size, this.size)) {
        if (comparableListIndex < referenceList.size && comparableListIndex < this.size) {
            if (isEqual(this[comparableListIndex], referenceList[comparableListIndex])) {
                // Items that isEqual rejects are kept as they are, not replaced.
                this[comparableListIndex] = referenceList[comparableListIndex]
            }
        } else if (comparableListIndex < referenceList.size) {
            //add remaining items
            this.add(referenceList[comparableListIndex])
        } else if (comparableListIndex < this.size) {
            //remove excess items
            val excess = this.size - comparableListIndex
            // All excess items are removed at the first index past the reference size. Later
            // iterations then find the index out of range and do nothing.
            for (i in 0 until excess) {
                this.removeAt(this.lastIndex)
            }
        }
    }
}

/**
 * Swaps the elements at the specified indices in the list.
 *
 * @param index1 The index of the first element to swap.
 * @param index2 The index of the second element to swap.
 * @return `true` if the swap was successful; `false` otherwise.
 */
fun MutableList<ItemDataView>.swapItems(index1: Int, index2: Int): Boolean {
    // Out-of-range indices leave the list untouched; equal indices change nothing but still return
    // true.
    if (index1 !in indices || index2 !in indices) return false  // Invalid index check

    val temp = this[index2]
    this[index2] = this[index1]  // Move element at index1 to index2
    this[index1] = temp        // Move the temporary stored value (element at index2) to index1

    return true  // Swap was successful
}
