/*
 * Holds one compile-time log tag constant.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.const_

object ConstValue {
    const val LOG_TAG_OPEN_FILE = "logTagOpenFile"
}
