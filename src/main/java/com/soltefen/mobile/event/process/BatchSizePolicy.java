package com.soltefen.mobile.event.process;

import java.util.Collection;

/**
 * A policy for determining the size bound of a batch.
 * Due to size limitation in buffers from which batches are read,
 * a batch must not exceed a specific size, limiting the number of events per batch.
 *
 * @see EnabledProcessor
 */
public interface BatchSizePolicy<S> {

    /**
     * Determine the number of elements that can fit in a batch of this size.
     * The maximum number of elements is determined by this policy, the sizes of the elements,
     * and the maximum size allowed for the batch, in length units or in bytes.
     *
     * @param elements elements to count from, according to current policy.
     *
     * @return how many elements from the group, according to current policy, can fit in this batch size.
     */
    int countFitting(Collection<S> elements);

}
