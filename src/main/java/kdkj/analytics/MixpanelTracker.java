/*
 * Holds static tracking state set by init and sends events through one MixpanelAPI instance built
 * with a TLS socket factory from TlsContextFactory. trackEventJson parses a JSON string and hands
 * it to trackEvent. trackEvent identifies the user, then adds the Android id, package name,
 * tokens, server name and a foreground flag, runs every registered EventModifier, and tracks and
 * flushes. Nothing is sent until init has set the identity and token, and the API helpers return
 * quietly while the instance is null. loadOrCreateInstallUuid keeps an install UUID and the fused
 * token in preferences and reports a new UUID or a token change through NativeBridge.execute.
 */
package kdkj.analytics;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

import kdkj.strings.StringIndexer;
import kdkj.tls.TlsContextFactory;
import app.util3.AndroidUtils;
import app.util3.AppUtils;
import app.prefs2.DeviceStrings;
import app.prefs2.PreferenceStore;
import app.util3.AppContext;
import app.logging2.Logger2;
import app.bootstrap.NativeBridge;

import mx_com.mixpanel.android.mpmetrics.MPConfig;
import mx_com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelTracker {
    private static final String getInstallUuidKey() {
        return StringIndexer._getString("8060");
    }

    private static final String getFusedTokenKey() {
        return StringIndexer._getString("8059");
    }

    private static final String getIdentityKey() {
        return StringIndexer._getString("8058");
    }

    /**
     * Set by init; trackEvent drops every event while this or trackingToken is null.
     */
    private static String trackingIdentity = null;
    private static String trackingToken = null;
    private static String serverAppToken = null;
    private static String serverName = null;
    private static String serverFusedAppToken = null;
    /**
     * Null until init gets a non-null socket factory; flush, identify and track do nothing while
     * it is null.
     */
    private static MixpanelAPI mixpanelAPIInstance = null;
    /**
     * init sets this after trackingIdentity, and trackEvent returns early while the identity is
     * null, so a trackEvent call made before init never reaches this field.
     */
    private static Context context = null;
    private static String appId = null;
    private static String userId = null;
    private static String installUuid = null;
    /**
     * Every add and every iteration synchronizes on the set itself, so a modifier added from
     * another thread cannot disturb a running loop. HashSet keeps an equal modifier only once.
     */
    private static final Set<EventModifier> eventTrackingModifierSet =
            new HashSet<EventModifier>();

    private static void trackEvent(String eventDescription, JSONObject propsJson) {
        if ( trackingIdentity == null || trackingToken == null ) {
            return;
        }

        try {
            // Identity is reapplied on every event before it is tracked.
            identify( trackingIdentity );
            if ( propsJson == null ) {
                propsJson = new JSONObject();
            }

            // optString gives an empty string for a missing key. So a missing, empty or
            // marker-valued id all lead to the device's Android id being looked up and put under
            // another indexed key.
            String androidId = propsJson.optString( StringIndexer._getString("8064") );
            if ( androidId.isEmpty() || androidId.equals( StringIndexer._getString("8065") ) ) {
                androidId = AndroidUtils.getAndroidId();
                // Caller may not supply any id -
                propsJson.put(StringIndexer._getString("8066"), androidId);
            }

            try {
                propsJson.put(StringIndexer._getString("8067"), context.getApplicationContext().getPackageName());
                propsJson.put(StringIndexer._getString("8068"), trackingIdentity);
                propsJson.put(StringIndexer._getString("8069"), serverAppToken);
                propsJson.put(StringIndexer._getString("8070"), serverName);
                propsJson.put(StringIndexer._getString("8071"), serverFusedAppToken);
                // Stored as the text "true" or "false".
                propsJson.put(StringIndexer._getString("8072"), isAppInForeground().toString());

                // Modifiers change propsJson in place, and their return values are ignored. A
                // JSONException from one skips the rest, but any other exception goes to the outer
                // catch and drops the event.
                synchronized( eventTrackingModifierSet ) {
                    for ( EventModifier mod : eventTrackingModifierSet ) {
                        mod.modifyEvent( propsJson );
                    }
                }
            } catch ( JSONException je ) {
                // ignore
            }

            // Also reached after a JSONException from a put, so the event may lack the properties
            // that come later.
            track( eventDescription, propsJson );
            // A flush is asked for after every tracked event.
            flush();
        } catch ( Exception e ) {
            AppUtils.logException( e, false );

        }
    }

    private static void flush() {
        if ( mixpanelAPIInstance == null ) {
            return;
        }
        mixpanelAPIInstance.flush();
    }

    private static void identify( String identityId ) {
        if ( mixpanelAPIInstance == null ) {
            return;
        }
        mixpanelAPIInstance.identify( identityId );
    }

    private static void track( String eventName, JSONObject props ) {
        if ( mixpanelAPIInstance == null ) {
            return;
        }

        mixpanelAPIInstance.track( eventName, props );
    }


    /**
     * Function to check if the app is running in foreground or not
     *
     * @return the running status of app.
     */
    private static Boolean isAppInForeground(){
        Context context = AppContext.get();

        KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService( StringIndexer._getString("8062") );
        // A locked keyguard returns false before the process list is read.
        boolean isPhoneLocked = keyguardManager.isKeyguardLocked();

        // a locked phone counts as not in foreground
        if( isPhoneLocked ){
            return false;
        }

        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager =
                (ActivityManager) context.getSystemService( StringIndexer._getString("8063") );
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                mActivityManager.getRunningAppProcesses();
        // A null list counts as not in the foreground.
        if( runningAppProcesses == null ) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            // Only this process's entry matters, and only IMPORTANCE_FOREGROUND gives true.
            if ( runningAppProcess.pid == pid ) {
                return runningAppProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }

        return false;
    }

    /**
     * A string that fails to parse drops the event without any log.
     */
    private static void trackEventJson( String eventDescription, String propsJSONString ) {
        try {
            JSONObject propsJson = new JSONObject( propsJSONString );
            trackEvent( eventDescription, propsJson );
        } catch ( JSONException e ) {
            // invalid JSON is ignored
        }
    }

    private static void init(
            String identityString,
            String tokenString,
            String serverAppToken,
            String serverName,
            String serverFusedAppToken ) {
        // Runs first so the removal list and reflected method are ready before any event.
        MixpanelEvents.init();
        trackingIdentity = identityString;
        trackingToken = tokenString;
        MixpanelTracker.serverAppToken = serverAppToken;
        MixpanelTracker.serverName = serverName;
        MixpanelTracker.serverFusedAppToken = serverFusedAppToken;

        context = AppContext.get();
        final SSLSocketFactory socketFactory = TlsContextFactory.createSocketFactory();
        // On a null factory, init logs and returns with the identity and token already set.
        // trackEvent then still builds properties, but identify, track and flush do nothing.
        if ( socketFactory == null ) {
            Logger2.log(StringIndexer._getString("8061"));
            return;
        }
        final MPConfig mpConfig = MPConfig.getInstance(context);
        // The socket factory and geolocation flag are set on the config before the API instance is
        // fetched.
        mpConfig.setSSLSocketFactory(socketFactory);
        mpConfig.setUseIpAddressForGeolocation(true);
        mixpanelAPIInstance = MixpanelAPI.getInstance(context, tokenString, false);
    }


    /**
     * Loads the stored install UUID, or creates and stores a new one together with
     * the current fused app token.
     */
    private static void loadOrCreateInstallUuid() {
        installUuid = PreferenceStore.getStringCompat(
                DeviceStrings.getSettingB(), getInstallUuidKey(), null);
        // With a stored UUID, only the fused token needs checking.
        if (installUuid != null) {
            syncFusedToken();
            return;
        }

        // First-run path: the new UUID and the current server token are stored and saved, then one
        // NativeBridge.execute call reports the UUID.
        installUuid = NativeBridge.generateUuid();
        PreferenceStore.putString(DeviceStrings.getSettingB(), getInstallUuidKey(), installUuid);
        PreferenceStore.putString(DeviceStrings.getSettingB(), getFusedTokenKey(), serverFusedAppToken);
        PreferenceStore.save(DeviceStrings.getSettingB());
        String[] insertValues = new String[]{
                StringIndexer._getString("8073"), installUuid,
                StringIndexer._getString("8074"), StringIndexer._getString("8075")};
        NativeBridge.execute(StringIndexer._getString("8076"), insertValues);
    }

    private static void syncFusedToken() {
        String localFusedAppToken = PreferenceStore.getStringCompat(
                DeviceStrings.getSettingB(), getFusedTokenKey(), null);
        // Equal tokens mean nothing is written. A null server token never matches, so it is stored
        // and reported as a change.
        if (localFusedAppToken != null && localFusedAppToken.equals(serverFusedAppToken)) {
            return;
        }

        // Do an update if tokens don't match..
        if (localFusedAppToken == null) {
            // With no stored token, an indexed string stands in as the old value sent below.
            localFusedAppToken = StringIndexer._getString("8077");
        }

        // Store the server token locally..
        PreferenceStore.putString(DeviceStrings.getSettingB(), getFusedTokenKey(), serverFusedAppToken);
        PreferenceStore.save(DeviceStrings.getSettingB());
        // Example: stored "a" and server "b" store "b", and the update sends installUuid with "a"
        // as the previous token.
        String[] updateValues = new String[]{
                StringIndexer._getString("8078"), installUuid,
                StringIndexer._getString("8079"), localFusedAppToken,
                StringIndexer._getString("8080"), StringIndexer._getString("8081")};
        NativeBridge.execute(StringIndexer._getString("8082"), updateValues);
    }

    /**
     * A null modifier is ignored rather than added.
     */
    public static void addEventModifier( EventModifier modifier ) {
        if ( modifier == null ) {
            return;
        }
        synchronized( eventTrackingModifierSet ) {
            eventTrackingModifierSet.add( modifier );
        }
    }
}
