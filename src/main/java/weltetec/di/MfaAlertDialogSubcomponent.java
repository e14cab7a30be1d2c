/*
 * Declares the AndroidInjector for MFAAlertDialog together with an empty abstract builder.
 */
package weltetec.di;

import com.ralvirio.mobile.domain_common.weltetec.view.MFAAlertDialog;

import dagger.android.AndroidInjector;

public interface MfaAlertDialogSubcomponent extends AndroidInjector<MFAAlertDialog> {

    abstract class MfaAlertDialogSubcomponentBuilder extends AndroidInjector.Builder<MFAAlertDialog> {

    }
}
