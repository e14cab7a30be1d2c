/*
 * A corner size that stays the same whatever bounds it is measured against, with equality based on
 * that size alone.
 */
package ui.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/** A {@link CornerSize} that returns a fixed size. */
public final class FixedCornerSize implements CornerSize {

  private final float size;

  public FixedCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FixedCornerSize)) {
      return false;
    }
    FixedCornerSize that = (FixedCornerSize) o;
    // Because this uses ==, an instance holding NaN equals only itself, through the identity check
    // above.
    return size == that.size;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {size});
  }
}
