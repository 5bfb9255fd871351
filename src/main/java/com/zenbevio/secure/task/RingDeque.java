package com.zenbevio.secure.task;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * A growable circular array deque. head is the index of the first element, tail the index after
 * the last one; the array length is always a power of two.
 */
class RingDeque {
	Object[] elements = new Object[16];
	int head;
	int tail;

	public boolean offer(Object e) {
		if (e == null)
			throw new NullPointerException();
		elements[tail] = e;
		tail = (tail + 1) & (elements.length - 1);
		if (tail == head)
			doubleCapacity();
		return true;
	}

	public Object poll() {
		Object result = elements[head];
		if (result == null)
			return null;
		elements[head] = null;
		head = (head + 1) & (elements.length - 1);
		return result;
	}

	/**
	 * Iterates from the last element to the first.
	 */
	public Iterator descendingIterator() {
		return new DequeIterator(this);
	}

	private void doubleCapacity() {
		int n = elements.length;
		int right = n - head;
		Object[] a = new Object[n << 1];
		System.arraycopy(elements, head, a, 0, right);
		System.arraycopy(elements, 0, a, right, head);
		elements = a;
		head = 0;
		tail = n;
	}

	/**
	 * Removes the element at index i, moving the shorter side. Returns false when the elements
	 * before i moved one slot forward (head changed), true when those after i moved back.
	 */
	boolean delete(int i) {
		Object[] a = elements;
		int mask = a.length - 1;
		int h = head;
		int t = tail;
		int front = (i - h) & mask;
		int back = (t - i) & mask;
		if (front >= ((t - h) & mask))
			throw new ConcurrentModificationException();
		if (front < back) {
			if (h <= i) {
				System.arraycopy(a, h, a, h + 1, front);
			} else {
				System.arraycopy(a, 0, a, 1, i);
				a[0] = a[mask];
				System.arraycopy(a, h, a, h + 1, mask - h);
			}
			a[h] = null;
			head = (h + 1) & mask;
			return false;
		} else {
			if (i < t) {
				System.arraycopy(a, i + 1, a, i, back);
				tail = t - 1;
			} else {
				System.arraycopy(a, i + 1, a, i, mask - i);
				a[mask] = a[0];
				System.arraycopy(a, 1, a, 0, t);
				tail = (t - 1) & mask;
			}
			return true;
		}
	}
}
