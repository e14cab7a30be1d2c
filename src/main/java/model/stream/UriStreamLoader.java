/*
 * Glide model loader that serves media store image URIs as thumbnail streams. handles accepts only
 * media store image URIs. buildLoadData returns a ThumbFetcher only for thumbnail-sized requests
 * and null otherwise, so other registered loaders can serve the request. The Factory builds a new
 * loader with its context on every build call.
 */
package model.stream;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.signature.ObjectKey;

import java.io.InputStream;

/**
 * Media store goruntu uri'leri icin thumbnail stream loader.
 * Sadece istenen boyut thumbnail boyutundaysa veri yukler.
 */
public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public UriStreamLoader(Context uContext) {
        // The application context is stored so the loader does not keep an Activity alive.
        context = uContext.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uModel, int uWidth, int uHeight, Options uOptions) {
        // Requests that are not thumbnail-sized, including original-size ones, fall through to the
        // null return.
        if (MediaStoreUtil.isThumbnailSize(uWidth, uHeight)) {
            return new LoadData<>(new ObjectKey(uModel), ThumbFetcher.buildImageFetcher(context, uModel));
        }

        return null;
    }

    @Override
    public boolean handles(Uri uModel) {
        return MediaStoreUtil.isMediaStoreImageUri(uModel);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context uContext) {
            context = uContext;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a fresh loader, and teardown has nothing to release.
            return new UriStreamLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
