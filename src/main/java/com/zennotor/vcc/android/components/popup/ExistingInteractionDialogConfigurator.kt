/*
 * Fills in an alert dialog builder for a two-button confirmation whose texts come from the
 * interaction-exists resource keys. Each part is handed to a small configurator: the title, the
 * message, the theme, and the positive and negative buttons. The same emitter goes to both button
 * configurators. The Single it belongs to therefore resolves to true from the positive button or
 * false from the negative one, whichever is clicked first.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.messageCustomization
import com.zennotor.vcc.android.dialogs.material.builder.dialog.titleCustomization
import com.zennotor.vcc.android.dialogs.material.theme.dialogTheme

import io.reactivex.SingleEmitter

internal class ExistingInteractionDialogConfigurator(
    private val component: CitiPopupRenderingComponent,
    private val context: Context,
    private val emitter: SingleEmitter<Boolean>
) : (AlertDialogBuilder) -> Unit {

    override fun invoke(citiAlertDialog: AlertDialogBuilder) {
        with(citiAlertDialog) {

            titleCustomization(
                ExistingInteractionTitleConfigurator(component, context)
            )

            messageCustomization(
                ExistingInteractionMessageConfigurator(component)
            )

            // dialogTheme combines the style provider's fast customization config with the theme
            // configurator, which sets title and message colors; create() yields the finished
            // theme that is assigned here.
            dialogTheme = dialogTheme(
                component.styleProvider.fastCustomizationConfig,
                ExistingInteractionThemeConfigurator(context)
            ).create()

            positiveButton(
                ExistingInteractionPositiveConfigurator(component, emitter)
            )

            negativeButton(
                ExistingInteractionNegativeConfigurator(component, emitter)
            )
        }
    }
}
