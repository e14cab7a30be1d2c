/*
 * Implemented by the file descriptions that expose a title.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer

interface Titled {
    val title: String
}
