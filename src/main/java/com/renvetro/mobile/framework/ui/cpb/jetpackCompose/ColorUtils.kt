/*
 * Builds Compose colors whose red, green and blue channels are each picked at random.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.graphics.Color
import kotlin.random.Random

object ColorUtils {

    fun generateRandomColor(start: Int, end: Int, alpha: Int = 255): Color {

        // Each channel is drawn from start inclusive to end exclusive, so end must exceed start;
        // for example, 100 and 200 give channels from 100 to 199.
        val startColor = Random.nextInt(start, end)
        val midColor = Random.nextInt(start, end)
        val endColor = Random.nextInt(start, end)

        return Color(startColor, midColor, endColor, alpha)
    }

    fun generateRandomColor(): Color {

        val startColor = Random.nextInt(0, 255)
        val midColor = Random.nextInt(0, 255)
        val endColor = Random.nextInt(0, 255)

        return Color(startColor, midColor, endColor, 255)
    }
}
