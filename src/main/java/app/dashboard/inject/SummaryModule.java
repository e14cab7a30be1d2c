/*
 * Builds a PushAlertSettings from the storage session alone and wraps a built instance in a
 * factory tagged @Named("FRAGMENT"). The instance must exist before it is wrapped.
 */
package app.dashboard.inject;

import app.dashboard.PushAlertSettings;
import app.bridge.StorageSession;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class SummaryModule {

    PushAlertSettings provideSummary(StorageSession sessionManager){
        return new PushAlertSettings(sessionManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSummaryFragmentFactory(PushAlertSettings model){
        return new SingleInstanceViewModelFactory<>(model);
    }
}
