/*
 * Extends ArrayList with capitalized Add, RemoveAt and Remove methods that forward to its own
 * operations.
 */
package CS.System.Collections.Generic;

import java.util.ArrayList;

public class List<T> extends ArrayList<T> {
    public void Add(T item) {
        add(item);
    }
    
    public void RemoveAt(int index) {
    	remove(index);
    }
    
    public void Remove(T item) {
    	remove(item);
    }
}
