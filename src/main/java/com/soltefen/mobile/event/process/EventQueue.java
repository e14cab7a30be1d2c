package com.soltefen.mobile.event.process;

import java.util.List;

/**
 * Aggregates events of type {@link EnabledProcessor}.
 *
 * @param <Element> the specific {@link EnabledProcessor} type this queue aggregates.
 */
public interface EventQueue<Element extends EnabledProcessor> extends Iterable<Element> {

    /**
     * Removes a batch's worth of elements like {@link #takeBatch(BatchSizePolicy)} does,
     * and then discards that batch.
     *
     * @param policy a policy for limiting the batch size.
     * @see #takeBatch(BatchSizePolicy)
     */
    void drain(BatchSizePolicy<Element> policy);

    /**
     * Remove a batch of elements from the queue, and return it.
     * The size of the batch is subject to the policy provided to this method.
     *
     * @param policy a policy for limiting the batch size.
     * @return a new list containing a batch of elements.
     */
    List<Element> takeBatch(BatchSizePolicy<Element> policy);

    /**
     * Sum of the elements' estimated sizes across the queue.
     */
    int getTotalBytes();

    /**
     * Enqueue an event into the queue
     *
     * @param event to be added to queue
     * @return true if element was queued
     */
    boolean offerEvent(Element event);

    /**
     * Enqueues each element in turn. Returns false if any element was not queued.
     */
    boolean offerAll(Iterable<Element> elements);

    /**
     * @return size of queues in total
     */
    int size();

    /**
     * Drain a slice of events from this queue into a given list.
     * The size of the batch is subject to the policy provided to this method.
     *
     * @param batch where to place the drained elements.
     * @param policy a policy for limiting the batch size.
     */
    void drainBatchInto(List<Element> batch, BatchSizePolicy<Element> policy);

    /**
     * Return a group of events to the head of the queue.
     *
     * @param failureBatch a group of elements that need to be put back in the queue.
     * @return true if all elements were put back.
     */
    boolean returnToFront(List<Element> failureBatch);
}
