package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

/**
 * The renamed {@link NavHostFragment} lookup: {@code a} is {@code findNavController}.
 */
public final class b_2 {

    private b_2() {
    }

    public static NavController a(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
