/*
 * Walks a RingDeque's backing array from the slot before tail back down to head, checking for
 * changes on each step and deleting through the deque.
 */
package com.zenbevio.secure.task;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

class DequeIterator implements Iterator {
	final RingDeque deque;
	private int cursor;
	private int fence;
	private int lastReturned;

	DequeIterator(RingDeque deque) {
		this.deque = deque;
		cursor = deque.tail;
		fence = deque.head;
		lastReturned = -1;
	}

	@Override
	public boolean hasNext() {
		return cursor != fence;
	}

	@Override
	public Object next() {
		if (cursor == fence)
			throw new NoSuchElementException();
		// Masking relies on a power-of-two array length: with 16 slots, cursor 0 wraps to 15.
		cursor = (cursor - 1) & (deque.elements.length - 1);
		Object element = deque.elements[cursor];
		// A moved head or an emptied slot means the deque changed.
		if (deque.head != fence || element == null)
			throw new ConcurrentModificationException();
		lastReturned = cursor;
		return element;
	}

	@Override
	public void remove() {
		// remove needs a preceding next; resetting lastReturned blocks a second remove.
		if (lastReturned < 0)
			throw new IllegalStateException();
		// When delete returns false, the cursor moves forward one slot and fence is resynced with
		// the deque's head.
		if (!deque.delete(lastReturned)) {
			cursor = (cursor + 1) & (deque.elements.length - 1);
			fence = deque.head;
		}
		lastReturned = -1;
	}
}
