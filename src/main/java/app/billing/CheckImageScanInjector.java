/*
 * Declares the Dagger Android injector for CheckImageScanFragment, along with its builder subtype.
 */
package app.billing;

import com.renvetro.mobile.pt3.CheckImageScanFragment;

import dagger.android.AndroidInjector;

public interface CheckImageScanInjector extends AndroidInjector<CheckImageScanFragment> {
	abstract class Builder extends AndroidInjector.Builder<CheckImageScanFragment> {}
}
