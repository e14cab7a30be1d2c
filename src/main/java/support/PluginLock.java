package support;

/**
 * Lock object a Cordova plugin holds for itself; ChildBrowserTW only creates one and calls no member on it.
 */
public class PluginLock {
}
