/*
 * A callback with no arguments and no result, used for clicks and timer ticks.
 */
package CS.System;

public interface ActionVoid {
    void Invoke();
}
