/*
 * Data-less files model, a singleton that marks the initial state.
 */
package com.zennotor.vcc.android.feature.interactionView.files

internal object FilesInitialModel : FilesModel
