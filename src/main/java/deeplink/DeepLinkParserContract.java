package deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Recognises the app's deep link intents and hands their links on (see app.deeplink2
 * .DeepLinkParser). The default methods are the names the screens use for the same steps.
 */
public interface DeepLinkParserContract {

    String getCurrentPage();

    boolean isDeepLinkIntent(Intent intent, Context context);

    boolean isPushOrActionIntent(Intent intent, Context context);

    void handleDeepLink(Uri data);

    default String getDeepLinkAction() {
        return getCurrentPage();
    }

    default void handleUri(Uri data) {
        handleDeepLink(data);
    }

    /** Handles the intent's link when it is a deep link; says whether it was. */
    default boolean handleIntent(Intent intent, Context context) {
        if (!isDeepLinkIntent(intent, context)) return false;
        handleDeepLink(intent.getData());
        return true;
    }

    default boolean handleDeepLink(Intent intent, Context context) {
        return handleIntent(intent, context);
    }
}
