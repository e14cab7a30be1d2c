package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The renamed {@code ViewModelProviders}: a provider for a fragment ({@code a}) or an activity
 * ({@code b}) with the given factory.
 */
public final class P {

    private P() {
    }

    public static ViewModelProvider a(Fragment fragment, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(fragment, factory != null ? factory : fragment.getDefaultViewModelProviderFactory());
    }

    public static ViewModelProvider b(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity, factory != null ? factory : activity.getDefaultViewModelProviderFactory());
    }
}
