/*
 * Reads an integer resource flag and an app id once per process and keeps them in a singleton. The
 * app id comes from the manifest, falling back to a string resource. initialize must run first;
 * getPackageName and isFlagSet throw IllegalStateException before it, with the caller's string
 * placed in the message. The stored status is success when a non-empty name was found and code 10
 * otherwise.
 */
package gms.api.internal;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.common.R;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.StringResourceValueReader;

import kdkj.strings.StringIndexer;

@Deprecated
public final class GoogleServicesInfo {
    private final boolean flagDisabled;
    private final Status status;
    private final boolean flagEnabled;
    private final String packageName;
    private static GoogleServicesInfo instance;
    private static final Object lock = new Object();

    GoogleServicesInfo(Context context) {
        Resources resources = context.getResources();
        // The integer resource is looked up by name in the package that owns the common
        // unknown-issue string. An identifier of 0 means it is absent, which leaves flagDisabled
        // false and flagEnabled true.
        int identifier = resources.getIdentifier(StringIndexer._getString("6225"), StringIndexer._getString("6226"), resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue));
        boolean enabled = true;
        if (identifier != 0) {
            // A resource value of 0 sets flagDisabled true and flagEnabled false; any other value,
            // for example 1, keeps flagDisabled false and flagEnabled true.
            int value = resources.getInteger(identifier);
            if (value == 0) {
                enabled = false;
            }
            this.flagDisabled = value == 0;
        } else {
            this.flagDisabled = false;
        }
        this.flagEnabled = enabled;
        String name = com.google.android.gms.common.internal.zzah.zzb(context);
        // The string resource is used only when the manifest gives no app id. An empty or null name
        // gives status code 10 and a null packageName.
        name = name == null ? new StringResourceValueReader(context).getString(StringIndexer._getString("6227")) : name;
        if (TextUtils.isEmpty(name)) {
            this.status = new Status(10, StringIndexer._getString("6228"));
            this.packageName = null;
        } else {
            this.packageName = name;
            this.status = Status.RESULT_SUCCESS;
        }
    }

    public static Status initialize(Context context) {
        Preconditions.checkNotNull(context, StringIndexer._getString("6232"));
        Status status;
        synchronized (lock) {
            // Later calls return the first instance's status, even when they pass a different
            // context.
            if (instance == null) {
                instance = new GoogleServicesInfo(context);
            }
            status = instance.status;
        }
        return status;
    }

    public static String getPackageName() {
        return getInstance(StringIndexer._getString("6231")).packageName;
    }

    /**
     * Returns flagDisabled, which is true only when the resource exists and equals 0.
     */
    public static boolean isFlagSet() {
        return getInstance(StringIndexer._getString("6233")).flagDisabled;
    }

    private static GoogleServicesInfo getInstance(String str) {
        GoogleServicesInfo googleServicesInfo;
        synchronized (lock) {
            googleServicesInfo = instance;
            if (googleServicesInfo == null) {
                throw new IllegalStateException(StringIndexer._getString("6230") + str + StringIndexer._getString("6229"));
            }
        }
        return googleServicesInfo;
    }
}
