package app.threads

import kdkj.strings.StringIndexer

/**
 * One place where named thread rules are defined.
 */
object ThreadNames {

    /**
     * Format named thread name
     *
     * @param tag thread category
     * @param threadNumber thread instance index among other threads of this category
     * @return thread name as "tag-threadNumber"
     */
    @JvmStatic
    fun threadName(tag: String, threadNumber: Int): String {
        return "$tag-$threadNumber"
    }

    /**
     * Builds a name for instance thread, adding category tag.
     *
     * @param tag name of thread ordering category (optional)
     * @param instanceKey name of the executor instance (optional)
     * @return prefixed name built from instanceKey and tag, joined by "-"
     */
    @JvmStatic
    fun instanceThreadName(tag: String?, instanceKey: String?): String =
        if (instanceKey == null) {
            if (tag != null) {
                StringIndexer._getString("4483") + tag
            }
            else {
                StringIndexer._getString("4484")
            }
        }
        else {
            if (tag != null) {
                StringIndexer._getString("4485") + instanceKey + "-" + tag
            }
            else {
                StringIndexer._getString("4485") + instanceKey
            }
        }

    /**
     * Gets category tag for thread, where it's possible
     *
     * @param threadName thread name to analyze
     * @return thread category tag or null, if thread does not have a tag
     */
    @JvmStatic
    fun tagOf(threadName: String): String? {
        return if (isNamedThread(threadName)) {
            threadName.split(StringIndexer._getString("4481"))[2]
        }
        else {
            null
        }
    }

    /**
     * Checks, whether thread name is well formatted.
     *
     * @param threadName thread name to check
     * @return true, if thread name is valid
     */
    @JvmStatic
    fun isNamedThread(threadName: String): Boolean {
        return threadName.contains(StringIndexer._getString("4487"))
    }

    /**
     * Greedy check for thread name prefix.
     *
     * @param threadName thread name to check
     * @return true, if thread name starts with the thread prefix
     */
    @JvmStatic
    fun hasThreadPrefix(threadName: String): Boolean {
        return threadName.startsWith(StringIndexer._getString("4489"))
    }
}
