/*
 * Exposes a package-visible StorageSession field through a single getter; the view model adds no
 * other state or behaviour.
 */
package com.renvetro.mobile.pt3.starter.rewards.viewmodel;

import app.bridge.StorageSession;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class ContentManagerViewModel extends BaseViewModel {

    StorageSession contentManager;

    public StorageSession getContentManager() {
        return contentManager;
    }
}
