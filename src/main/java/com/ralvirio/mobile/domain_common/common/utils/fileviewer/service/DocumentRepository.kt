/*
 * Declares how document bytes are loaded, either as a check image described by
 * CheckImageProperties or as a file at a URL, each streamed as a Flow of Resource results.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.service

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.bean.CheckImageProperties
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.util.ErrorEntity
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.util.Resource
import kotlinx.coroutines.flow.Flow

interface DocumentRepository {
    fun getCheckImage(props: CheckImageProperties): Flow<Resource<ErrorEntity, ByteArray>>
    fun getFileData(url: String): Flow<Resource<ErrorEntity, ByteArray>>
}
