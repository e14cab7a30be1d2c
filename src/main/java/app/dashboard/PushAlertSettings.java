package app.dashboard;

import app.bridge.StorageSession;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

/**
 * The view model of the dashboard's "More" screen (MoreFragment): it holds the storage session
 * that the screen's menu reads.
 */
public class PushAlertSettings extends BaseViewModel {

    private final StorageSession sessionManager;

    public PushAlertSettings(StorageSession sessionManager) {
        this.sessionManager = sessionManager;
    }
}
