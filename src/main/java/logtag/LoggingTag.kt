package logtag

/** The prefix of a class's log lines: its simple name and a separator. */
fun Any.loggingTag(): String = "${javaClass.simpleName}: "
