package com.ralvirio.mobile.domain_common.common.utils

import android.content.Context
import android.net.Uri

/**
 * This interface is used for passing on a uri to a handler. The item that implements this will then determine
 * how that uri should be handled.
 */
interface UriDelegator {

    /**
     * Delegate a [Uri] for this delegator to determine how it will be clicked.
     * @param uri uri to analyze
     * @return true if this passed uri is something this item delegates to a handler, false if not.
     */
    fun delegate(uri: Uri, context: Context): Boolean
}
