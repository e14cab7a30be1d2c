package useragent

import android.os.Build

/**
 * The prefix the app puts before the web view's own user agent: the app's name, the kind of
 * client (native or hybrid) and the Android release, so the server can tell the app's requests.
 */
class UserAgentHelper {
    companion object {
        fun buildUserAgent(appName: String, clientType: String): String =
            "$appName/$clientType/Android ${Build.VERSION.RELEASE}"
    }
}
