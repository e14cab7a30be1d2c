/*
 * A single account-number string as a kept data class; @Keep stops code shrinking from renaming or
 * removing it.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.service

import androidx.annotation.Keep

@Keep
data class GetCheckImageBody(
  val strAcctNbr: String
)
