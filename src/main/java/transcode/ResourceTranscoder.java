package transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/**
 * Z is the input type and R the output type. Implementations differ in whether the input stays
 * usable afterwards.
 */
public interface ResourceTranscoder<Z, R>
{
  /**
   * Transcodes a Resource<Z> containing a resource of type Z to a Resource<R> containing a resource of type R.
   *
   * @param toTranscode
   *            The resource to transcode.
   * @return The resulting transcoded resource.
   */
  public Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
