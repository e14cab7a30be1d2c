/*
 * Static front over NativeBridge preference reads. Byte values are kept as strings and turned back
 * into bytes with NativeBridge.decode.
 */
package kdkj.prefs;

import app.bootstrap.NativeBridge;

public class PrefsReader {
    public static byte[] getBytes(String key , byte[] defaultValue){
        String base64String = getString( key, null );
        // A missing key and a decode that yields null both return defaultValue, so a caller cannot
        // tell which one happened.
        if( base64String == null ) {
            return defaultValue;
        }

        byte[] decodedBytes = NativeBridge.decode( base64String );
        if( decodedBytes == null ) {
            return defaultValue;
        }

        return decodedBytes;
    }

    /**
     * Same decode and fallback as getBytes, but for a string already in hand instead of a stored
     * key.
     */
    public static byte[] decodeBytes(String base64String ,byte[] defaultValue){

        byte[] decodedBytes = NativeBridge.decode( base64String );
        if( decodedBytes == null ) {
            return defaultValue;
        }

        return decodedBytes;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return NativeBridge.getBoolean(key,defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return NativeBridge.getInt(key, defaultValue);
    }

    public static String getString( String key, String defaultValue ){
        return NativeBridge.getString( key, defaultValue );
    }

    /**
     * Returns whatever NativeBridge gives; MixpanelEvents treats a null result as no fields to
     * remove.
     */
    public static String[] getStringArray( String key ){
        return NativeBridge.getStringArray( key );
    }
}
