/*
 * Declares the Dagger AndroidInjector for ImportantNoticeFragment and the abstract
 * AndroidInjector.Builder subclass that creates it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ImportantNoticeFragment;

import dagger.android.AndroidInjector;

public interface ImportantNoticeFragmentSubcomponent extends AndroidInjector<ImportantNoticeFragment> {
    abstract class Builder extends AndroidInjector.Builder<ImportantNoticeFragment> {
    }
}
