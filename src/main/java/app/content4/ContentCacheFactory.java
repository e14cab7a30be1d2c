/*
 * Builds ContentCache instances from a Context provider.
 */
package app.content4;

import android.content.Context;

import app.di8.d_2;

import javax.inject.Provider;

public final class ContentCacheFactory implements d_2<ContentCache> {
    private final Provider<Context> contextProvider;

    public ContentCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContentCacheFactory create(Provider<Context> contextProvider) {
        return new ContentCacheFactory(contextProvider);
    }

    @Override
    public ContentCache get() {
        return new ContentCache(contextProvider.get());
    }
}
