/*
 * Holds a cache on/off flag with a duration, both fixed at construction, and gives the pair value
 * equality.
 */
package app.config2

import kdkj.strings.StringIndexer

class CacheStatus {
    val status: Boolean

    val cacheDuration: Long

    constructor(status: Boolean, cacheDuration: Long) {
        this.status = status
        this.cacheDuration = cacheDuration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheStatus) return false
        if (status != other.status) return false
        if (cacheDuration != other.cacheDuration) return false

        return true
    }

    /**
     * Mixes both hashes as equals requires: status true hashes to 1231, so cacheDuration 5 gives
     * 31*1231+5 = 38166.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + cacheDuration.hashCode()
        return result
    }

    override fun toString(): String {
        return StringIndexer._getString("1654") + status + StringIndexer._getString("1655") +
                cacheDuration + ")"
    }
}
