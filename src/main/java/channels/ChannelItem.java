/*
 * Holds one element of any type, null included, in a final field.
 */
package channels;

/**
 * An element handed to a channel's receiver.
 */
public final class ChannelItem {
    public final Object element;

    public ChannelItem(Object element) {
        this.element = element;
    }
}
