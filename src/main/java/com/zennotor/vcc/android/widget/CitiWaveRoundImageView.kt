package com.zennotor.vcc.android.widget

import android.content.Context
import android.util.AttributeSet
import com.zennotor.libraries.roundedimageview.RoundedImageView

/** A round consultant avatar with a pulse wave around it; the wave takes the colour set here. */
open class CitiWaveRoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RoundedImageView(context, attrs, defStyleAttr) {

    var waveColor: Int = 0
        private set

    fun setWaveColor(color: Int) {
        waveColor = color
        invalidate()
    }
}
