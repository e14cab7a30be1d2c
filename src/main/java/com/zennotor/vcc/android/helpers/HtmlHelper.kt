package com.zennotor.vcc.android.helpers

import android.text.Spanned
import androidx.core.text.HtmlCompat

class HtmlHelper {
    companion object {
        /**
         *  Converts all line break variants to <br> before parsing the HTML.
         */
        @JvmStatic
        fun fromHtml(html: String): Spanned {
            // "\r\n" is replaced first so a CRLF yields one <br>, not two.
            val modifiedHtml = html
                .replace("\r\n", "<br>")
                .replace("\r", "<br>")
                .replace("\n", "<br>")
            return HtmlCompat.fromHtml(modifiedHtml, 63)
        }
    }
}
