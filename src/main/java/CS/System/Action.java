/*
 * A callback that takes one argument and returns nothing.
 */
package CS.System;

public interface Action<T> {
    void Invoke(T arg);
}
