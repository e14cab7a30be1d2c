/*
 * Keeps OkHttp cookies in memory only. Each cookie is keyed by its name, domain, path and secure
 * flag, so a new cookie with an existing key replaces the old one. Expired cookies are removed
 * only when loadForRequest walks the map.
 */
package app.cookie

import android.util.Log
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class NonPersistentCookieJar : CookieJar {

    private val cookies = HashMap<String, Cookie>()

    private fun cookieKey(cookie: Cookie): String {
        // Fields are joined with no separator, e.g. name "a", domain "b.c", path "/" and secure
        // true give "ab.c/true".
        return cookie.name + cookie.domain + cookie.path + cookie.secure
    }

    private fun isExpired(cookie: Cookie) : Boolean {
        // expiresAt is in epoch milliseconds; a cookie expiring at exactly the current millisecond
        // still counts as live.
        return cookie.expiresAt < System.currentTimeMillis()
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        saveCookies(cookies);
    }

    /**
     * A later cookie in the list overwrites an earlier one with the same key.
     */
    fun saveCookies(cookies: List<Cookie>) {
        for (cookie in cookies) {
            Log.v("NonPersistentCookieJar:saveFromResponse", "$" + "[" + cookieKey(cookie) + "]")
            this.cookies[cookieKey(cookie)] = cookie
        }
    }

    // Drops expired cookies while collecting the ones that match the url
    @Synchronized
    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        val validCookies = ArrayList<Cookie>()
        val it = cookies.values.iterator()
        while (it.hasNext()) {
            val currentCookie = it.next()
            if (isExpired(currentCookie)) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // map is being iterated.
                it.remove()
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie)
            }
        }
        return validCookies
    }
}
