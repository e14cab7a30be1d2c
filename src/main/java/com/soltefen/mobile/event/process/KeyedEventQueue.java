/*
 * Stores events in one LinkedBlockingDeque per event id, held in a concurrent map, and hands out
 * batches trimmed by a BatchSizePolicy. offerEvent creates the id's deque on demand. takeBatch
 * drains every deque into one list, while drainBatchInto drains only one. Both go through
 * applySizePolicy, which puts the elements that do not fit back at the head of their own deques
 * via requeueAtFront. Size, byte total and iteration are computed across all deques at the time of
 * each call.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Event queue that keeps a separate deque per event id.
 */
public class KeyedEventQueue<Element extends EnabledProcessor> implements EventQueue<Element> {

    public static final Logger2 LOG = LoggerFactory.getLogger(KeyedEventQueue.class);

    /**
     * Only read here: firstNonEmptyQueue returns it when no keyed deque has elements, so callers
     * get an empty queue instead of null.
     */
    public final BlockingDeque<Element> queue = new LinkedBlockingDeque<>();

    public final Map<String, BlockingDeque<Element>> queuesById = new ConcurrentHashMap<>(16, 0.75f, 4);

    @Override
    public void drain(BatchSizePolicy<Element> policy) {
        // The batch is built and trimmed exactly as in takeBatch and then discarded, so overflow
        // is still requeued.
        takeBatch(policy);
    }

    @Override
    public List<Element> takeBatch(BatchSizePolicy<Element> policy) {
        // All deques feed one list, so the policy sees the running total: elements from earlier
        // deques count against the limit for later ones.
        List<Element> batch = new ArrayList<>(size());
        for (BlockingQueue<Element> q : queuesById.values()) {
            applySizePolicy(q, batch, policy);
        }
        return batch;
    }

    @Override
    public int getTotalBytes() {
        int bytes = 0;
        for (Queue<Element> q : queuesById.values()) {
            for (Element el : q) {
                bytes += el.getSize();
            }
        }
        return bytes;
    }

    public List<Element> sublist(List<Element> source, int from, int to) {
        List<Element> subList = new ArrayList<>();
        for (int i = from; i < to; i++) {
            subList.add(source.get(i));
        }
        return subList;
    }

    @Override
    public boolean offerEvent(Element event) {
        Deque<Element> q = getOrCreateQueue(event.getId());
        return q.offer(event);
    }

    /**
     * Drains every element of primary into the list, asks the policy how many of the whole list
     * fit, and requeues the rest at the front.
     */
    public void applySizePolicy(BlockingQueue<Element> primary, List<Element> overflowed, BatchSizePolicy<Element> policy) {
        if (overflowed == null || policy == null) {
            return;
        }
        primary.drainTo(overflowed);
        if(overflowed.isEmpty()) {
            return;
        }
        int n = policy.countFitting(overflowed);
        // When n is 0 the first element alone exceeds the limit. It is dropped, and the remaining
        // elements, including any from earlier deques, are requeued before the list is emptied.
        if (n == 0) {
            Element event = overflowed.remove(0);
            LOG.log('w', "Dropping event %s as the event alone breaks size policy", event);
            requeueAtFront(overflowed);
            overflowed.clear();
        }
        else if (n < overflowed.size()) {
            final List<Element> overflow = sublist(overflowed, n, overflowed.size());
            LOG.log('w', "sending only %d events out of %s in current batch as total events size breaks size policy", n, overflowed.size());
            overflowed.removeAll(overflow);
            requeueAtFront(overflow);
        }
    }

    public boolean requeueAtFront(List<Element> overFlow) {
        boolean ok = true;
        // Walking backward with offerFirst restores the original order at each deque's head:
        // requeueing [a, b] offers b and then a, which leaves a first.
        ListIterator<Element> iterator = overFlow.listIterator(overFlow.size());
        while (iterator.hasPrevious()) {
            Element event = iterator.previous();
            // once an offer fails, the remaining elements are not queued
            ok = ok && getOrCreateQueue(event.getId()).offerFirst(event);
        }
        return ok;
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Iterator<Element> iterator() {
        List<Iterator<Element>> iterators = new ArrayList<>();
        for (Queue<Element> queue : queuesById.values()) {
            iterators.add(queue.iterator());
        }
        return new ChainedIterator<>(iterators);
    }

    public Deque<Element> getOrCreateQueue(String id) {
        // Double-checked creation under the map lock makes concurrent first offers for the same id
        // share one deque.
        if (!queuesById.containsKey(id)) {
            synchronized (queuesById) {
                if (!queuesById.containsKey(id)) {
                    queuesById.put(id, new LinkedBlockingDeque<Element>());
                }
            }
        }
        return queuesById.get(id);
    }

    public BlockingQueue<Element> firstNonEmptyQueue() {
        BlockingQueue<Element> q = queue;
        // ConcurrentHashMap iteration order is unspecified, so the choice of non-empty deque is
        // not tied to insertion order.
        for (BlockingQueue<Element> que : queuesById.values()) {
            if (!que.isEmpty()) {
                q = que;
                break;
            }
        }
        return q;
    }

    @Override
    public boolean offerAll(Iterable<Element> elements) {
        if (elements == null) {
            return false;
        }
        boolean ok = true;
        Iterator<Element> iterator = elements.iterator();
        while (iterator.hasNext()) {
            EnabledProcessor event = iterator.next();
            // After the first refused offer, later elements are not offered and the method returns
            // false.
            ok = ok && offerEvent((Element) event);
        }
        return ok;
    }

    @Override
    public int size() {
        int size = 0;
        for (Queue<Element> stringElementQueue : queuesById.values()) {
            size += stringElementQueue.size();
        }
        return size;
    }

    @Override
    public void drainBatchInto(List<Element> batch, BatchSizePolicy<Element> policy) {
        // isEmpty sums every deque's size, so this early check costs a full pass over the map.
        if (isEmpty()) {
            return;
        }
        BlockingQueue<Element> q = firstNonEmptyQueue();
        applySizePolicy(q, batch, policy);
    }

    @Override
    public boolean returnToFront(List<Element> failureBatch) {
        if (failureBatch == null) {
            return false;
        }
        return requeueAtFront(failureBatch);
    }

    public static class ChainedIterator<T> implements Iterator<T> {

        public final Deque<Iterator<T>> iterators;

        @SuppressWarnings("unchecked")
        public ChainedIterator(Collection<Iterator<T>> iterators) {
            // Copies the iterators into its own deque so that exhausted ones can be removed as
            // iteration proceeds.
            this.iterators = new LinkedBlockingDeque<>(iterators);
        }

        @Override
        public boolean hasNext() {
            // skip exhausted iterators so that the front one has elements left
            while (!iterators.isEmpty() && !iterators.peekFirst().hasNext()) {
                iterators.removeFirst();
            }
            return !iterators.isEmpty();
        }

        @Override
        public T next() {
            // Relies on hasNext having left a non-exhausted iterator at the front; removing that
            // iterator here once it runs out keeps the same state.
            T element = iterators.peekFirst().next();
            if (!iterators.peekFirst().hasNext()) {
                iterators.removeFirst();
            }
            return element;
        }
    }
}
