/*
 * Declares a dagger.android member injector for OtpGeneratorAlertDialog, with an abstract builder
 * seeded with the dialog before building.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.OtpGeneratorAlertDialog;

import dagger.android.AndroidInjector;

public interface OtpGeneratorAlertDialogSubcomponent extends AndroidInjector<OtpGeneratorAlertDialog> {
    abstract class Builder extends AndroidInjector.Builder<OtpGeneratorAlertDialog> {}
}
