package ui.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/** A {@link CornerSize} which wraps a delegate {@link CornerSize} and applies an offset. */
public final class OffsetCornerSize implements CornerSize {

  @NonNull private final CornerSize wrapped;
  private final float offset;

  /**
   * Creates an {@link OffsetCornerSize} wrapping another {@link CornerSize}.
   *
   * @param offset Positive or negative offset to apply to this {@link OffsetCornerSize} instance's
   *     wrapped {@link CornerSize}'s cornerSize function. Will be added to the result of the
   *     wrapped function, but the computed result will be limited so that it can be no less than 0.
   * @param wrapped The {@link CornerSize} to wrap, and apply the specified offset to.
   */
  public OffsetCornerSize(float offset, @NonNull CornerSize wrapped) {
    // Flatten nested offsets into a single wrapper.
    while (wrapped instanceof OffsetCornerSize) {
      // Example: Offset(2, Offset(3, s)) becomes offset 5 wrapping s. Equality and hashing see
      // only this flattened form.
      offset += ((OffsetCornerSize) wrapped).offset;
      wrapped = ((OffsetCornerSize) wrapped).wrapped;
    }
    this.wrapped = wrapped;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // The clamp is applied once, after summing. With s = 4, Offset(3, Offset(-6, s)) gives max(0,
    // 4 - 3) = 1, not 3 as with a clamp at each level.
    return Math.max(0, wrapped.getCornerSize(bounds) + offset);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OffsetCornerSize)) {
      return false;
    }
    OffsetCornerSize that = (OffsetCornerSize) o;
    // Compares the innermost wrapped size and the summed offset.
    return wrapped.equals(that.wrapped) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {wrapped, offset});
  }
}
