/*
 * Holds a single enabled flag that starts true. Attaching a non-null FragmentManager clears it,
 * and only enable() sets it again.
 */
package guard;

import androidx.fragment.app.FragmentManager;

public class DefaultFragmentStateGuard implements FragmentStateGuard {
    private boolean enabled = true;

    @Override // guard.FragmentStateGuard
    public void enable() {
        this.enabled = true;
    }

    @Override // guard.FragmentStateGuard
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override // guard.FragmentStateGuard
    public void attachManager(FragmentManager manager) {
        // A null manager leaves the flag as it was.
        if (manager != null) {
            this.enabled = false;
        }
    }
}
