package unnamed

import androidx.compose.material.ColorsKt
import androidx.compose.material.n_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.i_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.y0_2

public object ScrollViewCarouselDefaults {
  public fun colors(
    thumbColor: Long,
    scrollingThumbColor: Long,
    backgroundColor: Long,
    scrollingBackgroundColor: Long,
    composer: g_2,
    changed: Int,
    defaults: Int,
  ): ScrollViewCarouselColors {
    composer.x(-512741394)
    // Each bit of defaults marks a parameter that takes its default value.
    var thumb = thumbColor
    if ((defaults and 1) != 0) {
      thumb = n_2.a.a(composer, n_2.b).j()
    }
    // Example: defaults = 10 (bits 2 and 8) copies thumb and background into their scrolling
    // variants.
    val scrollingThumb = if ((defaults and 2) != 0) thumb else scrollingThumbColor
    var background = backgroundColor
    if ((defaults and 4) != 0) {
      // Only bits 1 to 3 of changed (mask 0xe) are passed on.
      background = F_2.q(ColorsKt.b(thumb, composer, changed and 0xe), 0.25F, 0.0F, 0.0F, 0.0F, 14,
          null)
    }
    val scrollingBackground = if ((defaults and 8) != 0) background else scrollingBackgroundColor
    if (i_2.I()) {
      i_2.U(-512741394, changed, -1, "ScrollViewCarouselDefaults.colors (ScrollViewCarousel.kt:313)")
    }

    val brushes: ScrollbarBrushes = ScrollbarBrushes(y0_2(thumb, null),
        y0_2(scrollingThumb, null), y0_2(background, null),
        y0_2(scrollingBackground, null))
    if (i_2.I()) {
      i_2.T()
    }

    composer.O()
    return brushes
  }
}
