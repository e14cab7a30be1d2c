/*
 * Joins the elements of a List into a String with a separator, prefix and postfix. It can
 * optionally cap the number of elements shown and marks the cut with a truncation text.
 */
package app.util

private fun <T> Appendable.appendElement(element : T, transform : ((T) -> CharSequence)?) {
    if (transform != null) append(transform(element))
    else {
        // A null element falls into this branch, and Appendable.append(null) writes "null".
        if (element is CharSequence?) append(element)
        else if (element is Char) append(element)
        else append(element.toString())
    }
}

private fun <T, A : Appendable> List<T>.joinToBuffer(buffer : A, separator : CharSequence, prefix : CharSequence, postfix : CharSequence, limit : Int, truncated : CharSequence, transform : ((T) -> CharSequence)?): A {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        if (++count > 1) buffer.append(separator)
        // A limit of -1 means no cap. With limit 2, [1, 2, 3] gives "1, 2, ..." because the
        // separator for the third element is appended before the loop breaks.
        if (limit < 0 || count <= limit) buffer.appendElement(element, transform)
        else break
    }
    // The truncation text appears only when an element past the limit existed. With limit 0, an
    // empty list yields just prefix and postfix, and a non-empty one yields the truncation text
    // between them.
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

fun <T> List<T>.joinToString(separator : CharSequence = ", ", prefix : CharSequence = "", postfix : CharSequence = "", limit : Int = -1, truncated : CharSequence = "...", transform : ((T) -> CharSequence)? = null): String = joinToBuffer(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
