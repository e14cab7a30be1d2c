/*
 * Wraps a Bitmap resource as a BitmapDrawable resource through Glide's LazyBitmapDrawableResource,
 * using the Resources given at construction.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into {@link android.graphics.drawable.BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable>
{
  private final Resources resources;

  public BitmapDrawableTranscoder(Resources resources) {
    // A null Resources fails here at construction rather than later during transcoding.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
    // The whole source resource is handed to the lazy wrapper rather than unwrapped here.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
