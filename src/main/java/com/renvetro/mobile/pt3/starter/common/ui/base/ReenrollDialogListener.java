/*
 * Answers continue or cancel for a BaseActivity, working through its key-value store, view model,
 * auth manager and enrollment helper. Continue starts re-enrollment, and cancel reports the result
 * through BaseActivity.notifyReenrollResult.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import app.callbacks2.ContinueCancelListener;
import app.selection2.AuthResponse;

class ReenrollDialogListener implements ContinueCancelListener {
    final BaseActivity baseActivity;

    ReenrollDialogListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onContinue() {
        // The flag is stored before the auth observation starts, so it is saved before that flow
        // begins.
        baseActivity.keyValueStore.storeItem("REENROLL_REQUIRED", "Y");
        baseActivity.viewModel.observeAuth(baseActivity.authManager, baseActivity.enrollmentHelper, false, "TRANSMIT_TXN_SESSION_ENROLL");
    }

    @Override
    public void onCancel() {
        // A session that is not authenticated or not enrolled skips the sync and reports the
        // result at once.
        if (!baseActivity.authManager.isAuthenticated() || !baseActivity.authManager.isEnrolled()) {
            BaseActivity.notifyReenrollResult(baseActivity, BaseActivity.getMigrationCallback(baseActivity));
            return;
        }
        // Sync first; the result is reported whether the sync succeeds or fails
        baseActivity.enrollmentHelper.loadSessionState().subscribe(authResponse -> onSyncSuccess(authResponse),
                throwable -> onSyncError(throwable));
    }

    private void onSyncSuccess(AuthResponse authResponse) throws Throwable {
        BaseActivity.notifyReenrollResult(baseActivity, BaseActivity.getMigrationCallback(baseActivity));
    }

    private void onSyncError(Throwable throwable) throws Throwable {
        BaseActivity.notifyReenrollResult(baseActivity, BaseActivity.getMigrationCallback(baseActivity));
    }
}
