package app.cgw.header

/**
 * The CGW request headers' provider type; [Binding] marks the classes bound to it.
 */
interface CgwHeaderProvider {
    interface Binding
}
