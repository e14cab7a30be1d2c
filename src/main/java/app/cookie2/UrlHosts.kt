package app.cookie2

import java.net.URI

fun String.extractHost(): String =
    URI(this).host.removePrefix("www.")
