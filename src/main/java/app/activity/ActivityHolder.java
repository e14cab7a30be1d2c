/*
 * Process-wide holder for whatever supplies the current Activity and Context. A single eagerly
 * built instance delegates to an ActivityProvider set through setProvider. While no provider is
 * set, the getters fall back to null or to ORIENTATION_UNDEFINED.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class ActivityHolder {

    private static ActivityHolder INSTANCE = new ActivityHolder();
    private ActivityProvider provider;

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        if (provider == null) {
            return null;
        }
        return provider.getContext();
    }

    public Activity getActivity() {
        if (provider == null) {
            return null;
        }
        return provider.getActivity();
    }

    /**
     * A provider whose getActivity returns null also yields ORIENTATION_UNDEFINED, so callers
     * never reach getResources on a null activity here.
     */
    public int getOrientation() {
        if (provider == null || null == provider.getActivity())
            return Configuration.ORIENTATION_UNDEFINED;

        return provider.getActivity().getResources().getConfiguration().orientation;
    }

    /**
     * Replaces any earlier provider; passing null puts every getter back on its fallback value.
     */
    public void setProvider(ActivityProvider provider) {
        this.provider = provider;
    }

    public interface ActivityProvider {
        Context getContext();

        Activity getActivity();
    }
}
