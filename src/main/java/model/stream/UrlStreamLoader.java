/*
 * Adapts java.net.URL models to the registered GlideUrl-to-InputStream loader. It wraps each URL
 * in a GlideUrl and delegates, passing dimensions and options through unchanged. The Factory looks
 * the delegate up from the MultiModelLoaderFactory at build time.
 */
package model.stream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> uUrlLoader) {
        urlLoader = uUrlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL uModel, int uWidth, int uHeight, Options uOptions) {
        return urlLoader.buildLoadData(new GlideUrl(uModel), uWidth, uHeight, uOptions);
    }

    @Override
    public boolean handles(URL uModel) {
        // Accepts every URL and leaves the decision about loading to the delegate.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Resolves whichever GlideUrl-to-InputStream loader is registered when build runs.
            return new UrlStreamLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
