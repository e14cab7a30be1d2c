/*
 * Stores and clears Vasco/Obneza enrollment data: user id, static and dynamic vectors, unique id,
 * time drift and a registration flag in the SecureStorageManagerImpl singleton, plus two flags in
 * the "citi_store" shared preferences. Each method that changes entries ends by calling
 * saveSecureStorage or writeSecureStorage. These write the storage with the device fingerprint
 * from ObnezaOnboardingImpl and the Context given to the constructor. Each public method catches
 * secure-storage SDK exceptions, so callers get defaults (0 drift, an empty id) or a skipped
 * write, not an exception.
 */
package com.renvetro.mobile.pt3;

import obneza.ObnezaOnboardingImpl;

import android.content.Context;
import android.content.SharedPreferences;

import app.logging2.Logger2;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManagerImpl;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

public class VascoDbHelperHandler {

    /**
     * Used for the shared preferences, the b_2.delete call, the device fingerprint and the storage
     * write.
     */
    private Context context;

    public VascoDbHelperHandler(Context cont) {
        this.context = cont;
    }

    public void deleteVascoDetails() {
        try {
            // If b_2.delete throws, the catch skips the preference removal below, so the
            // enrollment flags stay set.
            deleteAllVascoKeys();
            com.cyvevex.obneza.sdk.utils.securestorage.b_2.delete("vascoSecureStorage", context);
            SharedPreferences prefs = context.getSharedPreferences("citi_store", Context.MODE_PRIVATE);
            // Both flags are removed in one apply(), which stores the change in the background.
            prefs.edit().remove("isObnezaEnrolled").remove("obnezaEnrollmentFp").apply();
        } catch (SecureStorageSDKException e) {
            Logger2.debug("Exception", "********** deleteVascoDetails exception " + e.getMessage());
        }
    }

    // Returns 1 when the secure storage can be read, 0 otherwise
    private int hasStoredUserId() {
        // Only whether getInstance and getString throw decides the result; the value read is not
        // inspected.
        int retVal = 0;
        SecureStorageManagerImpl secureStorageManager;

        try {
            secureStorageManager = SecureStorageManagerImpl.getInstance();
            Logger2.debug("getUserId", secureStorageManager.getString("userid"));
            secureStorageManager.getString("userid");
            retVal = 1;
        } catch (SecureStorageSDKException e) {

        }
        return retVal;
    }

    public long getTimeDrift() {
        long timeDrift = 0L;
        SecureStorageManagerImpl secureStorageManager;
        try {
            secureStorageManager = SecureStorageManagerImpl.getInstance();
            // Long.valueOf throws NumberFormatException on null or non-numeric text, and the catch
            // then returns 0; the stored text "-1500" gives -1500.
            timeDrift = Long.valueOf(secureStorageManager.getString("timeDrift"));

        } catch (Exception e) {
            timeDrift = 0L;
        }
        return timeDrift;
    }

    public void insertStaticDynamic(String userId, byte[] staticByte, byte[] dynamicByte) {
        SecureStorageManagerImpl secureStorageManager;
        // Checked before the try, and it never throws, since hasStoredUserId catches the SDK
        // exception itself.
        int likeSearch = hasStoredUserId();
        try {
            // Both branches end with the same three entries written; the second removes the old
            // ones first.
            if (likeSearch <= 0) {
                secureStorageManager = SecureStorageManagerImpl.getInstance();
                secureStorageManager.putString("userid", userId);
                secureStorageManager.putBytes("staticVector", staticByte);
                secureStorageManager.putBytes("dynamicVector", dynamicByte);

                saveSecureStorage();
            } else {
                secureStorageManager = SecureStorageManagerImpl.getInstance();
                secureStorageManager.remove("userid");
                secureStorageManager.remove("staticVector");
                secureStorageManager.remove("dynamicVector");
                secureStorageManager.putString("userid", userId);
                secureStorageManager.putBytes("staticVector", staticByte);
                secureStorageManager.putBytes("dynamicVector", dynamicByte);

                saveSecureStorage();
            }
        } catch (SecureStorageSDKException e) {

        }
    }

    public void updateDynamic(String userId, byte[] dynamicByte) {
        SecureStorageManagerImpl secureStorageManager;

        try {
            secureStorageManager = SecureStorageManagerImpl.getInstance();
            // Only the dynamic vector is replaced; the user id and static vector stay as they
            // were.
            secureStorageManager.putBytes("dynamicVector", dynamicByte);

            saveSecureStorage();
        } catch (SecureStorageSDKException e) {

        }
    }

    public void updateUniqueId(String uniqueId) {
        SecureStorageManagerImpl secureStorageManager;
        try {
            secureStorageManager = SecureStorageManagerImpl.getInstance();
            secureStorageManager.putString("uniqueId", uniqueId);
            // Called directly, not through saveSecureStorage, so a failed write jumps to the catch
            // and the enrolled flag below is not set.
            writeSecureStorage();

            SharedPreferences prefs = context.getSharedPreferences("citi_store", Context.MODE_PRIVATE);
            // Stored as the string "true", not a boolean.
            prefs.edit().putString("isObnezaEnrolled", "true").apply();
        } catch (Exception e) {

        }
    }

    public String getUniqueId() {
        String uniqueIdValue = "";
        SecureStorageManagerImpl secureStorageManager;
        try {
            secureStorageManager = SecureStorageManagerImpl.getInstance();
            // Any failure, including a missing instance, gives an empty string.
            uniqueIdValue = secureStorageManager.getString("uniqueId");
        } catch (Exception e) {
            uniqueIdValue = "";
        }
        return uniqueIdValue;
    }

    public void updateTimeDrift(long timeDrift) {
        SecureStorageManagerImpl secureStorageManager;
        try {
            secureStorageManager = SecureStorageManagerImpl.getInstance();
            // Stored as decimal text that getTimeDrift reads back with Long.valueOf, so 42 is
            // stored as "42".
            secureStorageManager.putString("timeDrift",
                    String.valueOf(timeDrift));
            saveSecureStorage();
        } catch (Exception e) {

        }
    }

    public void updateRegistrationFlag() {
        SecureStorageManagerImpl secureStorageManager;
        try {
            secureStorageManager = SecureStorageManagerImpl.getInstance();
            secureStorageManager.putString("registration", "SUCCESS");
            saveSecureStorage();
        } catch (Exception e) {

        }
    }

    public void deleteAllVascoKeys() {
        SecureStorageManagerImpl secureStorageManager;
        try {
            secureStorageManager = SecureStorageManagerImpl.getInstance();
            // Removes all six secure-storage keys this class writes, then saves once.
            secureStorageManager.remove("uniqueId");
            secureStorageManager.remove("registration");
            secureStorageManager.remove("timeDrift");
            secureStorageManager.remove("dynamicVector");
            secureStorageManager.remove("staticVector");
            secureStorageManager.remove("userid");

            saveSecureStorage();
        } catch (Exception e) {

        }
    }

    // Storing Obneza Details in SecureStorageManagerImpl
    private void saveSecureStorage() {
        // Write errors are logged and swallowed, so callers carry on as if the write had worked.
        try {
            writeSecureStorage();

        } catch (SecureStorageSDKException e) {
            Logger2.error("Error while writing into SecureStorageSDK " + e.getMessage());
        }
    }

    private void writeSecureStorage() throws SecureStorageSDKException {
        // The fingerprint is passed, with 15000 and the context, to write; SDK exceptions go up to
        // the caller.
        String deviceFp = ObnezaOnboardingImpl.getDeviceFingerprint(context);
        SecureStorageManagerImpl secureStorageManagerImpl = SecureStorageManagerImpl.getInstance();
        secureStorageManagerImpl.write(deviceFp, 15000, context);
    }
}
