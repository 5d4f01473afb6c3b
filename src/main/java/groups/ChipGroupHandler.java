/*
 * Chip group listener that only keeps a reference to the object named handler and adds no
 * behaviour of its own.
 */
package groups;

import checkable.ChipGroupListener;

/** A chip group's listener on its chips; handler holds the group's selection state. */
public final class ChipGroupHandler implements ChipGroupListener {
    public final Object handler;

    public ChipGroupHandler(Object handler) {
        this.handler = handler;
    }
}
