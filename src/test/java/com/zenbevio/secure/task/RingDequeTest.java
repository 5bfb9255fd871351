/*
 * Checks RingDeque against FIFO order and java.util.ArrayDeque: polling keeps insertion order
 * after the contents wrap and grow, removing through the descending iterator on a wrapped array
 * leaves the same contents as ArrayDeque, and the iterator rejects use after the deque changes,
 * remove before next, and next past the head.
 */
package com.zenbevio.secure.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class RingDequeTest {

    /**
     * Polls until null, so null here can only mean empty.
     */
    private static List<Object> drain(RingDeque deque) {
        List<Object> out = new ArrayList<Object>();
        Object o;
        while ((o = deque.poll()) != null) {
            out.add(o);
        }
        return out;
    }

    @Test
    public void keepsFifoOrderAcrossWrapAndGrowth() {
        RingDeque deque = new RingDeque();
        List<Object> expected = new ArrayList<Object>();
        // Ten offers then eight polls leave 8 and 9 near the end of the storage, so the next 40
        // offers wrap past the end and then force growth.
        for (int i = 0; i < 10; i++) {
            deque.offer(i);
        }
        for (int i = 0; i < 8; i++) {
            assertEquals(i, deque.poll());
        }
        for (int i = 10; i < 50; i++) {
            deque.offer(i);
        }
        for (int i = 8; i < 50; i++) {
            expected.add(i);
        }
        // Expects 8 through 49 in offer order, then an empty deque.
        assertEquals(expected, drain(deque));
        assertNull(deque.poll());
    }

    /** Removing through the descending iterator on both sides of a wrapped array matches ArrayDeque. */
    @Test
    public void descendingRemoveMatchesArrayDeque() {
        RingDeque deque = new RingDeque();
        ArrayDeque<Object> reference = new ArrayDeque<Object>();
        for (int i = 0; i < 10; i++) {
            deque.offer(i);
            reference.offer(i);
        }
        for (int i = 0; i < 8; i++) {
            deque.poll();
            reference.poll();
        }
        // Leaves 14 elements, 8 through 21, with the later ones wrapped around.
        for (int i = 10; i < 22; i++) {
            deque.offer(i);
            reference.offer(i);
        }
        Iterator it = deque.descendingIterator();
        Iterator<Object> ref = reference.descendingIterator();
        List<Object> seen = new ArrayList<Object>();
        while (ref.hasNext()) {
            Object o = it.next();
            assertEquals(ref.next(), o);
            seen.add(o);
            int v = (Integer) o;
            // 20 and 12 lie on the wrapped side, 9 and 8 on the other and are visited last by the
            // descending iterator.
            if (v == 20 || v == 12 || v == 9 || v == 8) {
                it.remove();
                ref.remove();
            }
        }
        // Each element is visited once even after removals.
        assertFalse(it.hasNext());
        assertEquals(14, seen.size());
        // After the removals the remaining order, read head to tail, must match ArrayDeque's.
        assertEquals(new ArrayList<Object>(reference), drain(deque));
    }

    @Test
    public void iteratorFailsWhenTheDequeChanges() {
        RingDeque deque = new RingDeque();
        for (int i = 0; i < 3; i++) {
            deque.offer(i);
        }
        Iterator it = deque.descendingIterator();
        assertEquals(2, it.next());
        // A poll after the iterator was created must make its next call fail.
        deque.poll();
        try {
            it.next();
            fail("no ConcurrentModificationException");
        } catch (ConcurrentModificationException expected) {
        }
        Iterator fresh = deque.descendingIterator();
        try {
            // remove has nothing to remove until next has returned an element.
            fresh.remove();
            fail("remove before next accepted");
        } catch (IllegalStateException expected) {
        }
        // The deque now holds 1 and 2, so two next calls reach the head and a third must throw.
        fresh.next();
        fresh.next();
        try {
            fresh.next();
            fail("next past the head accepted");
        } catch (NoSuchElementException expected) {
        }
    }
}
