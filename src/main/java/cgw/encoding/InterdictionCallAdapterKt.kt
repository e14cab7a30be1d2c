package cgw.encoding

import com.renvetro.mobile.framework.cgw.util.InterdictionCallAdapter

/**
 * Returns value unchanged, which may be null.
 */
fun InterdictionCallAdapter.extractText(): String? {
    return this.value
}
