package app.util4

import kdkj.strings.StringIndexer

private val className = StringIndexer._getString("578")

/**
 * Creates a StackTraceElement whose declaring class is [className] followed by [name],
 * taking file name and line number from the first frame of [e].
 */
fun createStackElement(
    e: Throwable, name: String
): StackTraceElement {
    val fullThrowable = e
    return buildStackElement(fullThrowable, name)
}

private fun buildStackElement(throwable: Throwable, name: String): StackTraceElement {
    // An empty stack trace makes index 0 throw ArrayIndexOutOfBoundsException. Only the first
    // frame's file name and line number are reused.
    val element = throwable.stackTrace[0]
    return StackTraceElement(
        /* declaringClass = */ className + "." + name,
        /* methodName = */ StringIndexer._getString("579"),
        /* fileName = */  element.fileName,
        /* lineNumber = */ element.lineNumber
    )
}
