/*
 * Extends HashMap with capitalized Add and ContainsKey; Add overwrites any earlier value stored
 * under the key.
 */
package com.pelvavik.engine;

import java.util.HashMap;

public class Dictionary<T, V> extends HashMap<T, V> {
	public void Add(T key, V value) {
		put(key, value);
	}
	
	public boolean ContainsKey(T key) {
		return containsKey(key);
	}
}
