/*
 * Declares the AndroidInjector for AutoFillSmsAlertDialog, with an abstract builder that adds no
 * members to AndroidInjector.Builder.
 */
package weltetec.di;

import com.ralvirio.mobile.domain_common.weltetec.view.AutoFillSmsAlertDialog;

import dagger.android.AndroidInjector;

public interface AutoFillSmsAlertDialogSubcomponent extends AndroidInjector<AutoFillSmsAlertDialog> {

    abstract class AutoFillSmsAlertDialogSubcomponentBuilder extends AndroidInjector.Builder<AutoFillSmsAlertDialog> {

    }
}
