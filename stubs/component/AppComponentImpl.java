// Stand-in for the eKYC liveness SDK's eye-circle geometry (renamed component.AppComponentImpl; the vendor's liveness SDK is not
// served by the registries here). Called members only: the two circle centres, their horizontal offset and radius, as the
// liveness overlay last drew them.
package component;

import android.graphics.PointF;

public class AppComponentImpl {

    private final PointF firstCenter = new PointF();
    private final PointF secondCenter = new PointF();
    private float offset;
    private float radius;

    public void update(PointF firstCenter, PointF secondCenter, float offset, float radius) {
        this.firstCenter.set(firstCenter);
        this.secondCenter.set(secondCenter);
        this.offset = offset;
        this.radius = radius;
    }

    public PointF getFirstCenter() {
        return firstCenter;
    }

    public PointF getSecondCenter() {
        return secondCenter;
    }

    public float getOffset() {
        return offset;
    }

    public float getRadius() {
        return radius;
    }
}
