/*
 * Builds the event JSON through a method looked up by reflection, then strips the listed keys from
 * its "properties" object. init must run first. It resolves that method and reads the removal list
 * from preferences, and both are shared static state used by every prepareEventObject call.
 */
package kdkj.analytics;

import java.lang.reflect.Method;

import kdkj.strings.StringIndexer;
import app.util3.AppUtils;
import kdkj.prefs.PrefsReader;

import org.json.JSONObject;

/**
 * Prepares the event object pushed to the Mixpanel server and removes the configured
 * fields from its 'properties' object.
 * Initialized in 'kdkj.analytics.MixpanelTracker.init' method.
 */
public class MixpanelEvents {
    /**
     * Stays null if any class or method lookup in init fails.
     */
    private static Method prepareEventObjectMethod = null;
    /**
     * Null when no list is stored, in which case nothing is removed.
     */
    private static String[] fieldsToRemove = null;

    private static final String getFieldsToRemoveKey() { return StringIndexer._getString("7826"); }

    static void init() {
        try {
            Class mPMetricsMainClass =
                    Class.forName( StringIndexer._getString("7827") );
            Class mPConfigClass = Class.forName( StringIndexer._getString("7828") );
            prepareEventObjectMethod = mPMetricsMainClass.getDeclaredMethod( StringIndexer._getString("7829"), mPConfigClass );
            // setAccessible lets invoke reach the method even when it is not public.
            prepareEventObjectMethod.setAccessible( true );
        } catch ( Exception e ) {
            // ignore: ref is already null
        }

        // Read the list of fields to remove..
        fieldsToRemove = PrefsReader.getStringArray( getFieldsToRemoveKey() );
    }

    public static JSONObject prepareEventObject(
            Object mPMetricsMainClassObj, Object mPConfigObj ) {
        // Returned unchanged if the reflective invoke itself throws.
        JSONObject eventObj = new JSONObject();

        try {
            eventObj =
                    (JSONObject) prepareEventObjectMethod.invoke(
                            mPMetricsMainClassObj, mPConfigObj );

            JSONObject unknownJSONObj = eventObj.getJSONObject( "properties" );
            if( unknownJSONObj == null ) {
                return eventObj;
            }

            // Do the removal..
            if( fieldsToRemove != null ) {
                // Removal edits the nested object in place, so eventObj carries the change without
                // putting it back; a key absent from properties is simply skipped by org.json's
                // remove.
                for( String fieldToRemove : fieldsToRemove ) {
                    unknownJSONObj.remove( fieldToRemove );
                }
            }
            return eventObj;

        } catch ( Exception e ) {
            AppUtils.logException( e, false );
        }
        // Reached only after an exception: if invoke failed this is the empty object, otherwise it
        // is the invoke result with whatever removals ran before the failure.
        return eventObj;

    }
}
