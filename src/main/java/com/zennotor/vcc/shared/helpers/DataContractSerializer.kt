package com.zennotor.vcc.shared.helpers

/**
 * Turns data contracts (DTOs) into their wire text and back.
 */
interface DataContractSerializer {
    fun <T> serialize(obj: T): String

    fun <T> deserialize(json: String, clazz: Class<T>): T
}
