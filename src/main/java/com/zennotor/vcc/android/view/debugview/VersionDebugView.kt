package com.zennotor.vcc.android.view.debugview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The version line of the initializing screen; it is updated once the client settings are downloaded. */
abstract class VersionDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    abstract fun onSettingsDownloaded()
}
