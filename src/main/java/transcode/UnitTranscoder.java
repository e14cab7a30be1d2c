package transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/**
 * A no-op transcode.
 *
 * @param <Z>
 *            The type of resource on input and output.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z>
{
  /**
   * One shared instance serves every type, because transcode keeps no state.
   */
  private static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

  /**
   * Returns a type specific transcoder that does nothing.
   *
   * @param <Z>
   *            The type of resource received and returned.
   */
  public static <Z> ResourceTranscoder<Z, Z> get() {
    // This unchecked cast is harmless because transcode returns its argument unchanged.
    return (ResourceTranscoder<Z, Z>) INSTANCE;
  }

  @Override
  public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
    // Returns the same object, so ownership stays with the caller.
    return toTranscode;
  }
}
