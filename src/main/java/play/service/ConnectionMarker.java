package play.service;

/**
 * Marker type of ServiceConnectionImpl's constructor (always passed as null); it carries nothing.
 */
final class ConnectionMarker {
    private ConnectionMarker() {
    }
}
