/*
 * Dagger Android injector for CMAppDiagnosticsFragment, whose builder declares no members beyond
 * AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAppDiagnosticsFragment;

import dagger.android.AndroidInjector;

public interface CMAppDiagnosticsFragmentSubcomponent extends AndroidInjector<CMAppDiagnosticsFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CMAppDiagnosticsFragment> {
    }
}
