package app.bootstrap;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;

/**
 * Content providers are created before Application.onCreate; the app's providers call this first in
 * their onCreate so that the app-protection layer ({@link AppInitializer}) is started that early.
 */
public final class ProviderInitializer {

    private ProviderInitializer() {
    }

    public static void initFromProvider(ContentProvider provider) {
        Context context = provider.getContext();
        if (context != null && context.getApplicationContext() instanceof Application) {
            AppInitializer.initialize((Application) context.getApplicationContext());
        }
    }
}
