package com.zennotor.vcc.shared.statistics;

/** An aggregator whose summary (toString) is logged. */
public interface IOutputAggregator {
    String toString();
}
