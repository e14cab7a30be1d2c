package com.google.common.util.concurrent;

/**
 * The renamed {@link ListenableFuture}.
 */
public interface a_2<V> extends ListenableFuture<V> {
}
