package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.drawable.Drawable}s into byte arrays.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]>
{
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  /**
   * Converts a {@link GifDrawable} resource into a {@code byte[]}
   * resource.
   *
   * @param resource
   *            The {@link GifDrawable} resource to convert.
   */
  @SuppressWarnings("unchecked")
  // Cast is safe thanks to the if statement checking class equality.
  private static Resource<GifDrawable> castGifResource(Resource<Drawable> resource) {
    // Unchecked raw cast. Only call this after an instanceof GifDrawable check.
    return (Resource) resource;
  }

  /**
   * Compress and placed {@link android.graphics.Bitmap}
   * or {@link GifDrawable}
   * into a {@code byte[]} with
   * {@link BitmapBytesTranscoder}
   * or {@link GifDrawableBytesTranscoder}.
   * If neither of those scenarios apply, returns {@code null}.
   *
   * @param toTranscode
   *            The resource to transcode.
   * @return The resulting transcoded resource.
   */
  @Override
  public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap is wrapped in a new resource backed by bitmapPool. toTranscode itself is not
      // recycled here.
      return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    }
    else if (drawable instanceof GifDrawable) {
      // The original resource is passed on as is; the cast is needed because generic types are
      // invariant.
      return gifTranscoder.transcode(castGifResource(toTranscode), options);
    }
    else {
      // Any other drawable type yields null, so callers must handle a null result.
      return null;
    }
  }
}
