/*
 * Callback for a load outcome: a GlideException on failure, or the resource with its DataSource
 * and first-resource flag; it also exposes a tag.
 */
package app.request2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.engine.Resource;

public interface LoadResultListener {
    void onLoadFailed(GlideException e);

    void onResourceReady(Resource<?> resource, DataSource dataSource, boolean isFirstResource);

    Object getTag();
}
