/*
 * Extends BaseWealthViewModel, passing the presenter and rules manager straight to its
 * constructor, and holds a private LiveEvent<Boolean> named loadingState.
 */
package app.viewmodel;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import common.LiveEvent;

import wealth.dashboard.BaseWealthViewModel;

public class ObservableViewModel extends BaseWealthViewModel {

    private LiveEvent<Boolean> loadingState = new LiveEvent<>();

    public ObservableViewModel(MfaPresenter presenter, RulesManager rulesManager) {
        super(presenter, rulesManager);
    }
}
