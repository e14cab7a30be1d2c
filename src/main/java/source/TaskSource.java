package source;

/**
 * What a BoundServiceManager is built with to reach its service; no member of it is called yet.
 */
public interface TaskSource {
}
