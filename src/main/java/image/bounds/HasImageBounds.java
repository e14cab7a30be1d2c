package image.bounds;

import android.graphics.Rect;

/** Interface for objects that have image bounds. */
public interface HasImageBounds {
  /** Gets the image bounds. @return Rect */
  Rect getImageBounds();
}
