package paths

import org.json.JSONArray

/**
 * The URL paths the web layer must treat as sensitive (no screenshots, no caching), as a JSON
 * array text. The app itself names none; the web layer keeps its own list.
 */
object UrlPathProvider {

    fun getPaths(): String = JSONArray(getUrlPaths()).toString()

    fun getUrlPaths(): List<String> = emptyList()
}
