package webview;

/**
 * The settings of the web views. The base activity holds one; no screen calls it yet.
 */
public interface WebViewConfig {
}
