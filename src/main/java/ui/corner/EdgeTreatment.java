package ui.corner;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

/**
 * EdgeTreatment defines the edge path that is inserted between shape corners. By default it
 * draws a straight line to the given position.
 */
public class EdgeTreatment {

    /**
     * False marks the default straight edge.
     */
    boolean isEdgeTreated() {
        return false;
    }

    /**
     * Ignores center and height and draws straight to (length, 0).
     */
    public void getEdgePath(float length, float center, float height, @NonNull ShapePath shapePath) {
        shapePath.lineTo(length, 0);
    }
}
