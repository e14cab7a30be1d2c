package app.cookie2

object CookieStoreRegistry {

    private val cookieStores = mutableMapOf<String, CookieSettings>()

    @JvmStatic
    fun getCookieStore(hostUrl: String): CookieSettings? =
        cookieStores[hostUrl.extractHost()]

    @JvmStatic
    fun addCookie(hostUrl: String, cookie: String) {
        val settings = getCookieStore(hostUrl)
            ?: CookieSettings()
        settings.setCookieValue(cookie)
        // Needed when the settings were just created; an existing entry is replaced by itself.
        putCookieStore(hostUrl, settings)
    }

    @JvmStatic
    fun putCookieStore(hostUrl: String, settings: CookieSettings) {
        cookieStores[hostUrl.extractHost()] = settings
    }

}
