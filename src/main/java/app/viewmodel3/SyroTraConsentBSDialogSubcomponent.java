package app.viewmodel3;

import com.renvetro.mobile.pt3.odyssey4.syroTra.ui.SyroTraConsentBSDialog;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for SyroTraConsentBSDialog. The Builder lets Dagger create one per
 * injected dialog.
 */
public interface SyroTraConsentBSDialogSubcomponent extends AndroidInjector<SyroTraConsentBSDialog> {
    abstract class Builder extends AndroidInjector.Builder<SyroTraConsentBSDialog> {}
}
