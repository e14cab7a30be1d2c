/*
 * Holds one log call's priority, tag, editable message and optional throwable.
 */
package com.zennotor.vcc.android.logging

data class TimberLog (val priority: Int,
                          val tag: String?,
                          var message: String?,
                          val throwable: Throwable?)
