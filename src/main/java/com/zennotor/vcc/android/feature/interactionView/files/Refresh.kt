/*
 * Stateless action model that the interactor emits when it stops.
 */
package com.zennotor.vcc.android.feature.interactionView.files

internal object Refresh : FilesActionModel
