/*
 * Turns one FilesModel into the next FilesViewState by copying the current state and changing only
 * what that model carries. The initial model resets both the upload flag and the file list, an
 * upload-availability model sets the flag, and a files update replaces the list.
 */
package com.zennotor.vcc.android.feature.interactionView.files.mapper

import com.zennotor.vcc.android.feature.interactionView.files.FilesInitialModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesUpdated
import com.zennotor.vcc.android.feature.interactionView.files.FilesUploadAvailable
import com.zennotor.vcc.android.feature.interactionView.files.FilesViewState

internal object BaseFilesModelToViewStateMapper {

    fun map(
        currentViewState: FilesViewState,
        model: FilesModel
    ): FilesViewState {
        // Any other model type, an action model included, throws IllegalArgumentException, so
        // callers must route such models elsewhere before calling map.
        return when (model) {
            is FilesInitialModel -> currentViewState.copy(
                isFilesUploadAvailable = false,
                filesList = emptyList(),
            )

            is FilesUploadAvailable -> currentViewState.copy(
                isFilesUploadAvailable = model.available
            )

            is FilesUpdated -> currentViewState.copy(
                filesList = model.list
            )
            else -> throw IllegalArgumentException("FilesModel unknown to model->VS mapper: $model")
        }
    }

}
