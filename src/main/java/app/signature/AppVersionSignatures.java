package app.signature;

import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Creates signatures that will change whenever the app version code changes.
 *
 * <p>Uses a random UUID as a fallback when the package info cannot be retrieved for any reason.
 */
public final class AppVersionSignatures {
    private static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), /*flags=*/ 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged, not thrown. The caller then falls back to a random
            // version string.
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return packageInfo;
    }

    private static String getVersionString(PackageInfo packageInfo) {
        String versionCode = null;
        if (packageInfo != null) {
            versionCode = String.valueOf(packageInfo.versionCode);
        }

        // This runs only when package info was null. The random UUID is then cached, so the
        // signature stays stable for this process but differs on every run.
        if (versionCode == null) {
            versionCode = UUID.randomUUID().toString();
        }
        return versionCode;
    }

    /**
     * Returns the signature for the current application version, cached per package name.
     */
    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        Key result = signatureCache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // If two threads race, the first stored signature wins and both return it, so each
            // package name maps to one instance.
            Key alreadySet = signatureCache.putIfAbsent(packageName, result);
            if (alreadySet != null) {
                result = alreadySet;
            }
        }
        return result;
    }

    private static Key createSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);

        String versionCode = getVersionString(packageInfo);
        return new ObjectKey(versionCode);
    }
}
