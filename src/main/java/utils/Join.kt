package utils

/** The parts in order, comma-separated, as one line of event details. */
fun join(vararg parts: String): String = parts.joinToString(", ")
