/*
 * Declares the dagger.android injector for PushOtpManageFragment, along with the Builder that
 * creates it.
 */
package pushnotification.di;

import com.renvetro.mobile.pt3.starter.pushnotification.view.PushOtpManageFragment;

import dagger.android.AndroidInjector;

public interface PushOtpManageSubcomponent extends AndroidInjector<PushOtpManageFragment> {
    public abstract class Builder extends AndroidInjector.Builder<PushOtpManageFragment> {}
}
