/*
 * Declares the dagger.android injector for ScanPayPreloginFragment; its nested Builder must name
 * the same fragment type.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ScanPayPreloginFragment;

import dagger.android.AndroidInjector;

public interface ScanPayPreloginFragmentSubcomponent extends AndroidInjector<ScanPayPreloginFragment> {
    public abstract class Builder extends AndroidInjector.Builder<ScanPayPreloginFragment> {
    }
}
