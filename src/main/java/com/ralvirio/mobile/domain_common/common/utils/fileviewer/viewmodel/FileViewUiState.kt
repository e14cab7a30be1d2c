/*
 * Models the three states of the file viewer screen: loading, failed, or showing one file's data
 * properties.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.viewmodel

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.FileDataProperties

sealed interface FileViewUiState {
    object Loading : FileViewUiState
    object Error : FileViewUiState
    data class Data(
        val fileDataProperties: FileDataProperties
    ) : FileViewUiState
}
