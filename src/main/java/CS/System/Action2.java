/*
 * A callback that takes two arguments and returns nothing.
 */
package CS.System;

public interface Action2<T1, T2> {
    void Invoke(T1 arg1, T2 arg2);
}
