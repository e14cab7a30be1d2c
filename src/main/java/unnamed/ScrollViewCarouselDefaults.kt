package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

public object ScrollViewCarouselDefaults {
  /**
   * The scrolling colours default to the idle ones; the track defaults to the thumb's content colour
   * at 25% alpha.
   */
  @Composable
  public fun colors(
    thumbColor: Color = MaterialTheme.colors.secondary,
    scrollingThumbColor: Color = thumbColor,
    trackColor: Color = contentColorFor(thumbColor).copy(alpha = 0.25F),
    scrollingTrackColor: Color = trackColor,
  ): ScrollViewCarouselColors {
    return ScrollbarBrushes(SolidColor(thumbColor), SolidColor(scrollingThumbColor),
        SolidColor(trackColor), SolidColor(scrollingTrackColor))
  }
}
