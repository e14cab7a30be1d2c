// Stand-in for Google Mobile Vision's Detector (renamed vision.FaceDetector; play-services-vision is not served by the registries
// here). Called members only: a detector finds items of type T in a frame.
package vision;

import android.util.SparseArray;

import camera.Frame2;

public abstract class FaceDetector<T> {

    private Processor<T> processor;

    /** Receives the detections of the frames a camera source feeds to the detector. */
    public interface Processor<T> {
    }

    public abstract SparseArray<T> detect(Frame2 frame);

    public boolean isOperational() {
        return true;
    }

    public boolean setFocus(int id) {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void release() {
        processor = null;
    }
}
