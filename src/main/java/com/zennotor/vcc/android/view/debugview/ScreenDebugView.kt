package com.zennotor.vcc.android.view.debugview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager
import com.zennotor.vcc.shared.configuration.IStyleProvider
import javax.inject.Inject

/** The on-screen debug line over a consultant video surface; it is tied to one agent direction ("a" or "aII"). */
class ScreenDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var agentDirectionId: String? = null

    @Inject
    lateinit var styleProvider: IStyleProvider

    @Inject
    lateinit var screenDebugManager: ScreenDebugManager
}
