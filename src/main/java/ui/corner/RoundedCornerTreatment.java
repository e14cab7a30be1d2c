/*
 * Adds a corner as one straight segment with its ends on the two axes, scaled by the product of
 * the last two addCorner arguments.
 */
package ui.corner;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class RoundedCornerTreatment extends CornerTreatment {
    float angle = -1;

    @Override
    public void addCorner(@NonNull ShapePath shapePath, float interpolation, float cornerSize, float angle) {
        // The path starts at (0, angle·cornerSize). When called through getCornerPath, angle
        // receives the measured size and cornerSize receives endAngle.
        shapePath.reset(0, angle * cornerSize,  180, 180 - interpolation);

        // With interpolation 90 and a product of 8, the line runs from (0, 8) to (8, 0); with
        // interpolation 0 it ends where it starts.
        final double cornerX = Math.sin(Math.toRadians(interpolation)) * angle * cornerSize;
        final double cornerY = Math.sin(Math.toRadians(90 - interpolation)) * angle * cornerSize;

        shapePath.lineTo((float) cornerX, (float) cornerY);
    }
}
