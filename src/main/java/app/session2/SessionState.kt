/*
 * Process-wide session values, static for Java callers; private setters leave them writable only
 * inside this object, starting empty, null or false.
 */
package app.session2

object SessionState {
    @JvmStatic
    var locale: String = ""
        private set

    @JvmStatic
    var region: String = ""
        private set

    @JvmStatic
    var deviceId: String = ""
        private set

    @JvmStatic
    var accessToken: String = ""
        private set

    @JvmStatic
    var refreshToken: String? = null
        private set

    @JvmStatic
    var isLoggedIn: Boolean = false
        private set

    @JvmStatic
    var userName: String = ""
        private set
}
