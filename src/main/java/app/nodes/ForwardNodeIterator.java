/*
 * Walks a NodeList front to back, reading head only at the first next() call; atHead marks that no
 * node has been returned yet. When the current node is removed, onRemoved moves current to its
 * predecessor, which is still linked then, so the following next() reaches the removed node's
 * successor. With no predecessor, it falls back to starting from head.
 */
package app.nodes;

import java.util.Iterator;
import java.util.Map;

public final class ForwardNodeIterator<K, V> extends NodeListener<K, V> implements Iterator<Map.Entry<K, V>> {
    public final NodeList<K, V> list;
    public Node<K, V> current;
    public boolean atHead = true;

    public ForwardNodeIterator(NodeList<K, V> nodeList) {
        this.list = nodeList;
    }

    @Override
    public final void onRemoved(Node<K, V> node) {
        if (node == this.current) {
            this.current = this.current.prev;
            this.atHead = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (!this.atHead) {
            Node<K, V> node = this.current;
            // Once past the head, a null current or a missing successor ends iteration.
            return (node == null || node.next == null) ? false : true;
        }
        return this.list.head != null;
    }

    @Override
    public final Map.Entry<K, V> next() {
        if (this.atHead) {
            this.atHead = false;
            this.current = this.list.head;
        } else {
            Node<K, V> node = this.current;
            this.current = node != null ? node.next : null;
        }
        return this.current;
    }
}
