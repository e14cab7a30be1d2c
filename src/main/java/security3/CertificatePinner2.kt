/*
 * Holds an immutable set of pin entries made by a Builder. DEFAULT is built from a fresh builder,
 * so its set is empty.
 */
package security3

import kotlin.jvm.JvmField

class CertificatePinner2(
    val pins: Set<PinEntry>
) {
    class Builder {
        private val entries: MutableList<PinEntry> = mutableListOf()

        fun build(): CertificatePinner2 =
            CertificatePinner2(entries.toSet())
    }

    companion object {
        @JvmField
        val DEFAULT: CertificatePinner2 = Builder().build()
    }
}
