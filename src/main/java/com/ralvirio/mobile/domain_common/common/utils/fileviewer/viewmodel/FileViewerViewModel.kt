/*
 * Holds the file viewer screen's state in a StateFlow that starts as Loading. The state is set
 * either directly from given file data or by collecting the repository's download flow for a URL.
 * Downloaded bytes are wrapped by the factory into URL file data, and an error result switches the
 * state to Error. Sharing picks a file name and hands the bytes to the navigator.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.viewmodel

import androidx.lifecycle.viewModelScope
import com.renvetro.mobile.framework.common.ui.base.BaseViewModel
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.FileDataProperties
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.UrlFileDataProperties
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.UrlFileDataPropertiesFactory
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.UrlFileProperties
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.file.DefaultFileNameResolver
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.service.DocumentRepository
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.util.Resource
import navigation2.MainNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class FileViewerViewModel @Inject constructor(
    private val documentRepository: DocumentRepository,
    private val navigator: MainNavigator,
    private val urlFileDataPropertiesFactory: UrlFileDataPropertiesFactory
) : BaseViewModel() {

    /**
     * Only this view model writes the state; screens observe the read-only view below.
     */
    private val _fileViewerUiState: MutableStateFlow<FileViewUiState> =
        MutableStateFlow(FileViewUiState.Loading)

    val fileViewerUiState: StateFlow<FileViewUiState> = _fileViewerUiState.asStateFlow()

    /**
     * Skips the loading phase: the state becomes Data at once with the given properties.
     */
    fun loadFileData(fileDataProperties: FileDataProperties) {
        _fileViewerUiState.value = FileViewUiState.Data(
            fileDataProperties = fileDataProperties
        )
    }

    fun loadUrlFile(urlFileProperties: UrlFileProperties) {
        // Each call starts its own collection in viewModelScope, which ends when the view model is
        // cleared.
        documentRepository.getFileData(urlFileProperties.url)
            .onStart {
                // Resets to Loading before the first emission, so a screen already showing a file
                // shows loading again during a reload.
                _fileViewerUiState.value = FileViewUiState.Loading
            }
            .map { data ->
                when (data) {
                    is Resource.Success -> {
                        // The URL, title, type and sharing flag come from the request; only the
                        // bytes come from the download.
                        _fileViewerUiState.value = FileViewUiState.Data(
                            urlFileDataPropertiesFactory.createUrlFileDataProperties(
                                url = urlFileProperties.url,
                                title = urlFileProperties.title,
                                bytes = data.success,
                                fileType = urlFileProperties.fileType,
                                enableSharing = urlFileProperties.enableSharing
                            )
                        )
                    }

                    is Resource.Error -> {
                        _fileViewerUiState.value = FileViewUiState.Error
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun shareFile(currentFileDataProps: FileDataProperties) {

        // A non-empty fileName is used as it is. An empty one is derived from the title, the type
        // and, for URL-backed data only, the URL; otherwise the URL passed is null.
        val fileName =
            currentFileDataProps.fileName.ifEmpty {
                DefaultFileNameResolver.getFileNameFromTitleAndUrl(
                    url = (currentFileDataProps as? UrlFileDataProperties)?.url,
                    title = currentFileDataProps.title,
                    fileType = currentFileDataProps.fileType
                )
            }

        navigator.share(
            fileName,
            data = currentFileDataProps.bytes
        )
    }
}
