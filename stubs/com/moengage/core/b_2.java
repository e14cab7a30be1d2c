// Stand-in for the MoEngage SDK's core helper (renamed b_2, companion a, in the app; no registry serves
// the SDK): device id, SDK status, user registration and logout. No SDK runs here, so the device id is
// empty, the SDK reports itself disabled and (un)registration fails.
package com.moengage.core;

import android.content.Context;

import com.moengage.core.exceptions.SdkNotInitializedException;
import com.moengage.core.model.user.registration.RegistrationResult;

public final class b_2 {

    private b_2() {
    }

    /** Receives the MoEngage device id. */
    public interface DeviceIdListener {
        void a(nl.b_2 deviceInfo);
    }

    /** Receives the outcome of a user registration or unregistration. */
    public interface RegistrationListener {
        void a(nl.a_2 registrationData);
    }

    /** Whether the SDK is enabled for this app. */
    public static final class SdkStatus {
        private final boolean enabled;

        public SdkStatus(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean a() {
            return enabled;
        }
    }

    public static final class a {

        private a() {
        }

        /** Hands the device id to the listener. */
        public static void d(Context context, DeviceIdListener listener) {
            listener.a(new nl.b_2(""));
        }

        /** The SDK's status for this app. */
        public static SdkStatus e(Context context) throws SdkNotInitializedException {
            return new SdkStatus(false);
        }

        /** Logs the user out of the SDK; nothing is stored here. */
        public static void g(Context context) {
        }

        /** Registers the user with the given token. */
        public static void j(Context context, String token, RegistrationListener listener) {
            listener.a(new nl.a_2(RegistrationResult.FAILURE));
        }

        /** Unregisters the user with the given token. */
        public static void n(Context context, String token, RegistrationListener listener) {
            listener.a(new nl.a_2(RegistrationResult.FAILURE));
        }
    }
}
