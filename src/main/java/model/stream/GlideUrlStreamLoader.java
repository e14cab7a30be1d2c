/*
 * Glide model loader that turns a GlideUrl into a LoadData backed by an HttpUrlFetcher, using the
 * timeout from the TIMEOUT option. Equal URLs are collapsed through a ModelCache so repeated
 * requests reuse one GlideUrl instance. The Factory owns that cache and passes it to every loader
 * it builds.
 */
package model.stream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Url contentleri indirebilmek icin model loader.
 * Istek zaman asimi varsayilan olarak 2500 ms.
 */
public class GlideUrlStreamLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * A memory-only option whose key string matches Glide's HttpGlideUrlLoader timeout key.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public GlideUrlStreamLoader(ModelCache<GlideUrl, GlideUrl> uModelCache) {
        modelCache = uModelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl uModel, int uWidth, int uHeight, Options uOptions) {
        // Ayni url icin cache'teki model nesnesini kullaniyoruz, yoksa cache'e ekliyoruz
        GlideUrl lModel = uModel;
        if (modelCache != null) {
            // Width and height are 0 in both get and put, so entries are keyed by the URL alone.
            lModel = modelCache.get(uModel, 0, 0);
            if (lModel == null) {
                modelCache.put(uModel, 0, 0, uModel);
                lModel = uModel;
            }
        }
        // Options.get falls back to the option's 2500 ms default when the caller set no timeout.
        int lTimeout = uOptions.get(TIMEOUT);
        return new LoadData<InputStream>(lModel, new HttpUrlFetcher(lModel, lTimeout));
    }

    @Override
    public boolean handles(GlideUrl uModel) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Shared by all loaders from this factory and sized for 500 entries.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GlideUrlStreamLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
