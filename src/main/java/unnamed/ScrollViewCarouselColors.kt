package unnamed

import androidx.compose.ui.graphics.x_2

public interface ScrollViewCarouselColors {
  /**
   * Each color depends on whether a scroll is in progress.
   */
  public fun getIdleColor(isScrollInProgress: Boolean): x_2

  public fun getScrollingColor(isScrollInProgress: Boolean): x_2
}
