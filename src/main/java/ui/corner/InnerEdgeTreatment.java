/*
 * Draws an edge as a two-segment pointed marker centred on center, in place of EdgeTreatment's
 * straight line.
 */
package ui.corner;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

/** An edge treatment that draws a pointed marker around the center position. */
public final class InnerEdgeTreatment extends EdgeTreatment {

  private final float depth;

  public InnerEdgeTreatment(float depth) {
    // The stored depth is 0.001 below the given value; for example, 10 becomes 9.999.
    this.depth = depth - 0.001f;
  }

  @Override
  boolean isEdgeTreated() {
    return true;
  }

  @Override
  public void getEdgePath(float length, float center, float height, @NonNull ShapePath shapePath) {
    // start is depth/√2, and right works out to the same value, so both sides run at 45 degrees.
    // With depth 9.999, start ≈ right ≈ 7.070, the tip sits at y ≈ −4.142 and both ends at y ≈
    // 2.929.
    float start = (float) ((depth * Math.sqrt(2)) / 2);
    float right = (float) Math.sqrt(Math.pow(depth, 2) - Math.pow(start, 2));
    // reset begins a new path at the left end; length and height are not used.
    shapePath.reset(center - start, (float) (-(Math.sqrt(2) * depth - depth)) + right);
    shapePath.lineTo(center, (float) (-(Math.sqrt(2) * depth - depth)));
    shapePath.lineTo(center + start, (float) (-(Math.sqrt(2) * depth - depth)) + right);
  }
}
