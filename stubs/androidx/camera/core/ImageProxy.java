// Stand-in for CameraX (androidx.camera:camera-core; no registry here serves CameraX): no camera
// is opened, so no frame ever reaches an analyzer.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    int getWidth();

    int getHeight();

    @Override
    void close();
}
