// Stand-in for Google Mobile Vision's Frame (renamed camera.Frame2, also imported as vision.Frame2 / frame.Frame2; play-services-vision
// is not served by the registries here). Called members only: a camera frame's NV21 data and size, or a bitmap.
package camera;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame2 {

    private final Metadata metadata = new Metadata();
    private ByteBuffer data;
    private Bitmap bitmap;

    public ByteBuffer getData() {
        return data;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /** The frame's size. */
    public static class Metadata {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Builder {
        private final Frame2 frame = new Frame2();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            frame.metadata.width = bitmap.getWidth();
            frame.metadata.height = bitmap.getHeight();
            return this;
        }

        public Builder setImageData(ByteBuffer data, int width, int height) {
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            return this;
        }

        public Frame2 build() {
            return frame;
        }
    }
}
