/*
 * Draws one quick action from a CCQuickActionBtnData: an outer clickable Box carries the button
 * semantics, and inside it a 64dp-wide Column stacks a 44dp icon circle above a label. One
 * remembered interaction source goes both to the outer click modifier and to scaleOnPress on the
 * icon circle, so a press anywhere on the button reaches the icon's press handling. Null colors in
 * the data fall back to CitiAppTheme values.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme

/**
 * CCQuickActionButton composable which is stateless, create a data class,
 * set properties from data class and pass through obj params
 */
@Composable
fun CCQuickActionButton(
  data: CCQuickActionBtnData = CCQuickActionBtnData()
) {
  // remember keeps the same source across recompositions, so the click handler and the icon's
  // press effect share one interaction stream.
  val interactionSource = remember { MutableInteractionSource() }
  // The caller's modifier comes after the wrap-content sizing but before the click and semantics
  // modifiers. The semantics description is data.contentDesc, which defaults to label, and focused
  // is set to true on every composition.
  Box(
    modifier = Modifier
      .wrapContentWidth()
      .wrapContentHeight()
      .then(data.modifier)
      .clickableWithoutIndication(
        onClick = data.btnOnClick,
        interactionSource = interactionSource
      )
      // use if toggle enabled or not
      .semantics(properties = {
        this.contentDescription = data.contentDesc
        this.role = Role.Button
        this.focused = true
      })
  ) {
    // The fixed 64dp width bounds the label, so with maxLines 2 and ellipsis a long label is cut
    // rather than widening the button.
    Column(
      modifier = Modifier
        .width(64.dp)
        .wrapContentHeight()
        // the outer box already announces the button
        .conditionalSemantics { invisibleToUser() },
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.Center
    ) {

      // The background is always drawn as a circle, whatever clipContent chooses for the clip, and
      // it is White only when showBackgroundBg is true.
      Box(
        modifier = Modifier
          .background(
            color = if (data.showBackgroundBg) Color.White else Color.Transparent,
            shape = CircleShape
          )
          .size(44.dp)
          .clip(
            shape =
              if (data.clipContent) CircleShape
              else
                RectangleShape)
          .scaleOnPress(interactionSource = interactionSource),
        contentAlignment = Alignment.Center
      ) {
        // With no imgResId the circle still takes its 44dp but stays empty. The image size is
        // clamped to 32–44dp: 40dp is kept, 50dp becomes 44dp, and 24dp becomes 32dp.
        data.imgResId?.let { resId ->
          Image(
            painter = painterResource(id = resId),
            contentDescription = data.contentDesc,
            contentScale = ContentScale.Fit,
            colorFilter = if (data.useImageTint) {
              // A null imageTintColor falls back to the theme's quickActionBtnColor.
              ColorFilter.tint(data.imageTintColor ?: CitiAppTheme.colors.quickActionBtnColor)
            } else {
              // With tinting off, the drawable keeps its own colors.
              null
            },
            modifier = Modifier
              .size(
                if (data.imgSize in 32.dp..44.dp)
                  data.imgSize
                else
                  if (data.imgSize > 44.dp)
                    44.dp
                  else if (data.imgSize < 32.dp)
                    32.dp
                  else
                    32.dp
              )
          )
        }
      }

      // The label sits 2dp below the circle, centered, in the theme's textColor unless labelColor
      // is set.
      Text(
        data.label,
        modifier = Modifier
          .padding(top = 2.dp)
          .fillMaxWidth()
          .wrapContentHeight(),
        style = CitiAppTheme.typography.quickActionButtonTypo,
        color = data.labelColor ?: CitiAppTheme.colors.textColor,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
      )
    }
  }
}
