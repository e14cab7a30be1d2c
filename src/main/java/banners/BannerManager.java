package banners;

/**
 * The banners a screen shows. The base activity holds one; no screen calls it yet.
 */
public interface BannerManager {
}
