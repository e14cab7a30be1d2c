package context;

import android.view.View;

/**
 * Shares what a web screen shows: the view to capture, the file the capture is saved to, and the
 * plain share sheet.
 */
public interface ContextHolder {

    void setShareView(View view, int backgroundColor);

    String getFilePath();

    void shareDefault();
}
