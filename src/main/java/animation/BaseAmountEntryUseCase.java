package animation;

import android.view.animation.DecelerateInterpolator;

/**
 * The interpolator the bar chart's scroller runs with, under its renamed name: it slows down towards the end.
 */
public class BaseAmountEntryUseCase extends DecelerateInterpolator {
}
