/*
 * WebView subclass that reports each touch event to ToolTypeReporter with an indexed string before
 * normal WebView touch handling. Every constructor forwards to the matching WebView constructor.
 */
package kdkj.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import kdkj.strings.StringIndexer;
import kdkj.touch.ToolTypeReporter;

public class TouchWebView extends WebView {

    public TouchWebView( Context context ) {
        super( context );
    }

    public TouchWebView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    public TouchWebView( Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing ) {
        super( context, attrs, defStyleAttr, privateBrowsing );
    }

    public TouchWebView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
    }

    public TouchWebView( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes ) {
        super( context, attrs, defStyleAttr, defStyleRes );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        // Runs before super, so every event reaches the reporter whether or not the WebView
        // consumes it.
        ToolTypeReporter.reportUnknownToolType(getContext(), event, StringIndexer._getString("8213"));

        // The result of super is returned unchanged, so reporting does not alter touch handling.
        return super.onTouchEvent( event );
    }

    // The int argument is ignored.
    public TouchWebView( Context context, int ignored ) {
        // Passes only the context, so this builds the same view as the single-argument
        // constructor.
        super( context );
    }
}
