/*
 * Holds a message, its KeyValue list and optional error text, with equality and hashing over all
 * three.
 */
package app.logging3

import kdkj.strings.StringIndexer

class RemoteMessage2(
    val message: String,
    val logData: MutableList<KeyValue>,
    val errorString: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteMessage2) return false
        if (message != other.message) return false
        if (logData != other.logData) return false
        if (errorString != other.errorString) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // logData is mutable, so adding or removing entries changes this hash after the object has
        // been stored in a hashed collection.
        result = 31 * result + logData.hashCode()
        // A null errorString contributes 0.
        result = 31 * result + (errorString?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringIndexer._getString("1600") + message + StringIndexer._getString("1601") + logData + StringIndexer._getString("1602") + errorString + ")"
    }


}
