package cgw.encoding

import com.renvetro.mobile.framework.cgw.util.InterdictionCallAdapter

/**
 * Returns the adapter's value unchanged, which may be null.
 */
fun extractText(adapter: InterdictionCallAdapter): String? {
    return adapter.getValue()
}
