package webview;

/**
 * A helper for the web views of a screen. The base activity holds one; no screen calls it yet.
 */
public interface WebViewHelper {
}
