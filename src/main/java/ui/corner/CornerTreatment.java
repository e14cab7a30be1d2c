package ui.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

/**
 * A class responsible for creating the path for each corner. Subclasses override
 * {@link #addCorner} to add the path elements of the corner.
 */
public class CornerTreatment {

  /**
   * Resolves the CornerSize against the bounds, then hands the plain float to addCorner.
   */
  public void getCornerPath(@NonNull ShapePath shapePath, float interpolation, float endAngle, @NonNull RectF bounds, @NonNull CornerSize size) {
    float cornerSize = size.getCornerSize(bounds);
    addCorner(shapePath, interpolation, endAngle, cornerSize);
  }

  public void addCorner(@NonNull ShapePath shapePath, float interpolation, float endAngle, float radius) {
    // Subclasses must override addCorner, because this version throws a NullPointerException via
    // throw null.
    throw null;
  }
}
