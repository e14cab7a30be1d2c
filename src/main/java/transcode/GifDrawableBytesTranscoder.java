package transcode;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s into
 * byte arrays by obtaining the original bytes of the GIF from the {@link GifDrawable}.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]>
{
  @Override
  public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
    GifDrawable gifData = toTranscode.get();
    ByteBuffer byteBuffer = gifData.getBuffer();
    // Returns the GIF's stored source bytes rather than re-encoding frames. The input resource is
    // not recycled.
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
