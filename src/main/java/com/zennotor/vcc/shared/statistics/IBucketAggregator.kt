package com.zennotor.vcc.shared.statistics

/** An aggregator that counts values into buckets. */
interface IBucketAggregator {
    val rawBuckets: IntArray
}
