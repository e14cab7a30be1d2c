/*
 * Glide model loader that serves media store video URIs as thumbnail streams through ThumbFetcher.
 * It produces data only when the request is thumbnail-sized and the requested video frame is the
 * default -1. Otherwise buildLoadData returns null so other loaders can handle it. The Factory
 * builds a new loader with its context on every build call.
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
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import app.signature.ObjectKey;

import java.io.InputStream;

/**
 * Media store video uri'leri icin thumbnail stream loader.
 * Sadece thumbnail boyutunda ve varsayilan kare (-1) istendiginde veri yukler.
 */
public class VideoUriStreamLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public VideoUriStreamLoader(Context uContext) {
        // The application context is stored so the loader does not keep an Activity alive.
        context = uContext.getApplicationContext();
    }

    /**
     * True only when TARGET_FRAME is -1. A specific frame such as 5000000 gives false, as does a
     * null value.
     */
    private boolean isDurationUnset(Options uOption) {
        Long lDuration = uOption.get(VideoDecoder.TARGET_FRAME);
        boolean lBoolean = lDuration != null && lDuration.longValue() == -1L;
        return lBoolean;
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uModel, int uWidth, int uHeight, Options uOptions) {
        // Both checks must pass, so a thumbnail-sized request that asks for a particular frame
        // still returns null.
        if (MediaStoreUtil.isThumbnailSize(uWidth, uHeight) && isDurationUnset(uOptions))
            return new LoadData<>(new ObjectKey(uModel), ThumbFetcher.buildVideoFetcher(context, uModel));
        return null;
    }

    @Override
    public boolean handles(Uri uModel) {
        // Only media store video URIs are claimed, and image URIs are left to UriStreamLoader.
        return MediaStoreUtil.isMediaStoreVideoUri(uModel);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context uContext) {
            context = uContext;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a fresh loader, and teardown has nothing to release.
            return new VideoUriStreamLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
