/*
 * Counts values from an IValueObservable into histogram slots. Construction checks that the limits
 * strictly increase, allocates one slot more than there are limits and registers a callback that
 * files each occurrence's value. Counts are read as (lower bound, count) pairs, as the raw array,
 * or as a text table with percentages.
 */
package com.zennotor.vcc.shared.statistics

class BucketizingAggregator<TOccurrence : IValueOccurrence>(private val observable: IValueObservable<TOccurrence>,
                                                            buckets: FloatArray,
                                                            private val name: String) :
    IOutputAggregator, IBucketAggregator {
    private val bucketLimits: FloatArray
    private val bucketCounts: IntArray

    init {
        validateBucketsDefinition(buckets)
        bucketCounts = IntArray(buckets.count() + 1)
        bucketLimits = buckets
        observable.register { a -> add(a.value) }
    }

    private fun add(v: Float) {
        var i = bucketLimits.size

        // Walks down from the top slot, so v lands in slot i where bucketLimits[i-1] < v <=
        // bucketLimits[i]. With limits [10, 20], 25 stays in slot 2, 15 lands in slot 1, and both
        // 5 and 10 land in slot 0.
        while (i > 0 && v <= bucketLimits[i - 1]) {
            i--
        }

        bucketCounts[i]++
        ++totalCount
    }

    private fun getPercent(count: Int): Float {
        return if (totalCount > 0L) 100.0f * count / totalCount else 0f
    }

    private var totalCount = 0L

    private fun validateBucketsDefinition(buckets: FloatArray) {
        if (buckets.isEmpty()) throw IllegalArgumentException("At least one bucket limit expected")
        for (i in buckets.indices) {
            if (i > 0 && buckets[i] <= buckets[i - 1]) throw IllegalArgumentException("Bucket limits must raise monotonically")
        }
    }

    val buckets: List<Pair<Float, Int>>
        get() {
            val a : MutableList< Pair<Float, Int>> = mutableListOf()
            // Slot 0 pairs with 0f and slot i+1 pairs with bucketLimits[i], so the list has one
            // entry more than there are limits.
            a.add(Pair(0f, bucketCounts[0]))
            for (i in bucketLimits.indices) {
                a.add(Pair(bucketLimits[i], bucketCounts[i + 1]))
            }

            return a
        }

    override val rawBuckets: IntArray
        get() = bucketCounts

    override fun toString(): String {
        val buf = StringBuilder()
        buf.append(String.format("%s%n", name))

        var prev = 0F
        for (i in bucketLimits.indices) {
            val entry = String.format("%f-%f\t:\t%d (%f %%)%n", prev, bucketLimits[i], bucketCounts[i],  getPercent(bucketCounts[i]))
            buf.append(entry)
            prev = bucketLimits[i]
        }
        val last = String.format(">%f\t:\t%d (%f %%)%n", bucketLimits[bucketLimits.size - 1], bucketCounts[bucketLimits.size], getPercent(bucketCounts[bucketLimits.size]))
        buf.append(last)

        return buf.toString()
    }
}
