/*
 * Iterates a doubly linked run of Node entries and returns each node itself as a Map.Entry. It
 * stays usable while nodes are removed, because NodeList calls onRemoved before unlinking a node.
 * next() works out the following node before it returns, so hasNext only checks for null.
 */
package app.nodes;

import java.util.Iterator;
import java.util.Map;

// Walks from next to end; direction 0 follows next links, any other value follows prev links.
public final class DirectionalNodeIterator<K, V> extends NodeListener<K, V> implements Iterator<Map.Entry<K, V>> {
    public final int direction;
    public Node<K, V> end;
    public Node<K, V> next;

    public DirectionalNodeIterator(Node<K, V> next, Node<K, V> end, int direction) {
        this.direction = direction;
        this.end = end;
        this.next = next;
    }

    public final Node<K, V> step(Node<K, V> node) {
        return this.direction == 0 ? node.next : node.prev;
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Map.Entry<K, V> next() {
        Node<K, V> node = this.next;
        // Iteration ends after returning end, or at once when end was cleared to null; for
        // example, when next == end, next becomes null after this call.
        this.next = node != this.end && this.end != null ? step(node) : null;
        return node;
    }

    @Override
    public void onRemoved(Node<K, V> node) {
        // When the removed node is both the bound and the next node, nothing is left to visit.
        if (this.end == node && node == this.next) {
            this.end = null;
            this.next = null;
        }
        if (this.end == node) {
            // The bound moves one step back toward the start; node.prev and node.next are still
            // linked at this point.
            this.end = this.direction == 0 ? node.prev : node.next;
        }
        if (this.next == node) {
            this.next = (node != this.end && this.end != null) ? step(node) : null;
        }
    }
}
