/*
 * Holds ints in a package-visible ArrayList of Integer, forwarding add, remove, lookup and
 * iteration to it and adding linear Min and Max scans.
 */
package CS.System.Collections.Generic;

import java.util.ArrayList;
import java.util.Iterator;

public class ListOfInt implements Iterable<Integer> {
    ArrayList<Integer> nativeList = new ArrayList<Integer>();
    
    public ListOfInt() {
    }
    
    public ListOfInt(final int[] ints) {
        for(int element : ints)
            nativeList.add(element);
    }
    
    public int get(final int index) {
        return nativeList.get(index);
    }
    
    public void Add(final int item) {
        nativeList.add(item);
    }
    
    /**
     * An int argument selects ArrayList's remove by position, not by value.
     */
    public void RemoveAt(final int index) {
        nativeList.remove(index);
    }
    
    public void Remove(final int item) {
        // The cast makes remove match the first equal value; passing the bare int would remove by
        // position instead.
        nativeList.remove((Integer)item);
    }
    
    public void AddRange(final Integer[] ints) {
        // Each element is unboxed into int, so a null entry in the array throws
        // NullPointerException.
        for(int element : ints)
            nativeList.add(element);
    }
    
    public void AddRange(final int[] ints) {
        for(int element : ints)
            nativeList.add(element);
    }
    
    public int size() {
        return nativeList.size();
    }
    
    /**
     * Returns 0 for an empty list, so that case looks the same as a minimum of 0; for {3, -1, 5}
     * the scan yields -1.
     */
    public int Min() {
        if(nativeList.size() == 0)
            return 0;
        else {
            int result = nativeList.get(0);
            for(int element : nativeList)
                if(element < result)
                    result = element;
            return result;
        }
    }
    
    public int Max() {
        // Same scan as Min with the comparison reversed, and 0 again when empty.
        if(nativeList.size() == 0)
            return 0;
        else {
            int result = nativeList.get(0);
            for(int element : nativeList)
                if(element > result)
                    result = element;
            return result;
        }
    }

	@Override
	public Iterator<Integer> iterator() {
		return nativeList.iterator();
	}

	public int IndexOf(int value) {
		// The value is boxed for the lookup; the result is -1 when it is absent.
		return nativeList.indexOf(value);
	}

	public void set(int index, int value) {
		nativeList.set(index, value);
	}
}
