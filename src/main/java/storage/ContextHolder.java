package storage;

import android.view.View;

/** Saves a view as the image the share screens send, and tells where that image file is. */
public interface ContextHolder {
    void captureView(View view, int backgroundColor);

    String getFilePath();
}
