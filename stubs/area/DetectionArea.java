// Stand-in for the eKYC liveness screen's eye-circle area (renamed area.DetectionArea, also imported as capture.DetectionArea; the
// vendor's liveness code is not served by the registries here). Called members only: the two circle centres, the horizontal offset
// and the radius the eyes must be inside. Built from the box around both circles (GUESS: circles of the box's height, at its two
// ends), the horizontal offset of the preview and the width margin, which the area keeps.
package area;

import android.graphics.Point;
import android.graphics.PointF;

public class DetectionArea {

    public final PointF leftCenter = new PointF();
    public final PointF rightCenter = new PointF();
    public float offsetX;
    public float radius;
    public int widthMargin;

    public DetectionArea() {
    }

    public DetectionArea(Point topLeft, Point bottomRight, float offsetX, int widthMargin) {
        this.radius = (bottomRight.y - topLeft.y) / 2f;
        this.leftCenter.set(topLeft.x + radius, topLeft.y + radius);
        this.rightCenter.set(bottomRight.x - radius, topLeft.y + radius);
        this.offsetX = offsetX;
        this.widthMargin = widthMargin;
    }
}
