package app.cookie2

/**
 * Holds one string that starts empty and, once set, stays non-empty until clear().
 */
class ValueHolder {

    private var held: String = ""

    // Empty values are ignored, so an assignment never overwrites a set value with ""; clear() does
    var value: String
        get() = held
        set(value) {
            if (value.isEmpty()) {
                return
            }
            held = value
        }

    fun clear() {
        held = ""
    }
}
