/*
 * Contract for two Brushes, each chosen from the scroll-in-progress flag.
 */
package unnamed

import androidx.compose.ui.graphics.Brush

public interface ScrollViewCarouselColors {
  public fun idleColor(isScrollInProgress: Boolean): Brush

  public fun scrollingColor(isScrollInProgress: Boolean): Brush
}
