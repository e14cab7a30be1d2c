package transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays using
 * {@link Bitmap#compress(android.graphics.Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]>
{
  private final Bitmap.CompressFormat compressFormat;
  private final int quality;

  /**
   * Constructs a new BitmapBytesTranscoder that uses {@link Bitmap.CompressFormat#JPEG} and a quality of 100.
   */
  public BitmapBytesTranscoder() {
    // JPEG has no alpha channel, so transparency is lost even at quality 100.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  /**
   * Constructs a new BitmapBytesTranscoder that uses the given {@link Bitmap.CompressFormat} and quality passed into
   * {@link Bitmap#compress(android.graphics.Bitmap.CompressFormat, int, java.io.OutputStream)} directly.
   *
   * @param compressFormat
   *            Used to compress the Bitmap with
   * @param quality
   *            between 0 and 100, 0 meaning compress for small size, 100 meaning compress for max
   *            quality
   */
  public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
    this.compressFormat = compressFormat;
    this.quality = quality;
  }

  /**
   * Compresses the {@link Bitmap} into a byte array and recycles the source resource.
   */
  @Override
  public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // The return value of compress is ignored; the stream grows as needed.
    toTranscode.get().compress(compressFormat, quality, os);
    // Recycled only after compression has finished writing. Callers must not use toTranscode after
    // this call.
    toTranscode.recycle();

    return new BytesResource(os.toByteArray());
  }
}
