/*
 * Callback paired with the code 18 dialog from ResolveErrorRunnable: when invoked, it marks the
 * owning ResolutionFragment as succeeded and then dismisses the dialog if still showing.
 */
package gms.api.internal;

import android.app.Dialog;

final class DialogDismissCallback extends com.google.android.gms.common.api.internal.zabw {
    final ResolveErrorRunnable owner;
    final Dialog dialog;

    DialogDismissCallback(ResolveErrorRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void zaa() {
        ResolutionFragment.succeedWith(owner.owner);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
