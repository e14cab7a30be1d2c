package sharing;

import android.view.View;
import android.widget.TextView;

import io.reactivex.rxjava3.core.Observable;

/**
 * Shares a screen as an image: a view is captured into the app's image file (with the bank logo,
 * a plain fill or a gradient behind it), then handed to the share sheet. app.share.ImageShareHelper
 * implements it.
 */
public interface ContextHolder {

    void shareViewWithLogo(View view, int color, int imageId, TextView textView, int startGradient, int endGradient);

    void shareViewWithoutLogo(View view, int color, int imageId);

    void shareViewWithGradient(View view, int color, int imageId, int gravity, int leftMargin, int width, int linearLayout);

    void shareView(View view, int color);

    Observable<Boolean> downloadAndShare(String url, String transactionId);

    void shareImage();

    String getFilePath();
}
