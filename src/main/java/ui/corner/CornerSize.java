package ui.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * An interface used to measure the size of a corner.
 */
public interface CornerSize {

  /** Returns the size represented in float. */
  float getCornerSize(@NonNull RectF bounds);
}
