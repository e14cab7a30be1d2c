/*
 * Puts an image into a given ImageView and reports a placeholder name.
 */
package app.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadInto(ImageView imageView, Context context);
    String getPlaceholderName();
}
