/*
 * Contract for an on/off state that is queried by isEnabled, set by enable and given a
 * FragmentManager.
 */
package guard;

import androidx.fragment.app.FragmentManager;

public interface FragmentStateGuard {
    void attachManager(FragmentManager fragmentManager);

    void enable();

    boolean isEnabled();
}
