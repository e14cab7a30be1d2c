// Stand-in for the Glassbox session-recording SDK's entry points (renamed a_2 in the app). Analytics SDK:
// nothing is recorded or sent; there is no session, so no session URL.
package com.soltefen.mobile;

import android.view.View;

import app.session4.EventSink;

import com.soltefen.mobile.exceptions.GlassboxRecordingException;

import java.util.ArrayList;
import java.util.Map;

public final class a_2 {
    private static EventSink listener;

    private a_2() {
    }

    /** Starts recording with the given configuration. */
    public static void n(com.soltefen.mobile.b_2.a_2 config) throws GlassboxRecordingException {
    }

    /** Registers the session listener. */
    public static void k(EventSink sessionListener) {
        listener = sessionListener;
    }

    /** The URL of the recorded session: none. */
    public static String e() {
        return null;
    }

    /** Masks a view in recordings. */
    public static void b(View view) {
    }

    /** Reports a custom event with its data. */
    public static void i(String eventName, Map<String, Object> data) {
    }

    /** Sends captured frames. */
    public static void j(ArrayList<byte[]> frames) {
    }

    /** Tracks a WebView's content. */
    public static void p(View webView) throws GlassboxRecordingException {
    }
}
