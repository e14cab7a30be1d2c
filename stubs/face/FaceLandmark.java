// Stand-in for Google Mobile Vision's face Landmark (renamed face.FaceLandmark; play-services-vision is not served by the registries
// here). Called members only: a landmark's type (e.g. 4 left eye, 10 right eye) and position.
package face;

import android.graphics.PointF;

public class FaceLandmark {

    private final PointF position;
    private final int type;

    public FaceLandmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public PointF getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
