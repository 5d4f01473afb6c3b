/*
 * Doubly linked list of Node entries with head, tail and a size count, walked front to back by
 * DirectionalNodeIterator. remove finds a node by key with a linear scan and tells every
 * registered listener before it unlinks the node, so iterators can step past it. It then relinks
 * the neighbours and fixes head or tail. equals, hashCode and toString all walk the list through
 * iterator(), which registers each new iterator.
 */
package app.nodes;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class NodeList<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> head;
    public Node<K, V> tail;
    // Live iterators, told about every removed node.
    public final WeakHashMap<NodeListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * Decremented by remove only when a node with the key is found.
     */
    public int size = 0;

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NodeList)) {
            return false;
        }
        NodeList nodeList = (NodeList) obj;
        // Lists of different sizes are rejected before any walking.
        if (this.size != nodeList.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator = iterator();
        Iterator<Map.Entry<K, V>> otherIterator = nodeList.iterator();
        while (true) {
            DirectionalNodeIterator directionalNodeIterator = (DirectionalNodeIterator) iterator;
            if (directionalNodeIterator.hasNext()) {
                DirectionalNodeIterator otherNodeIterator = (DirectionalNodeIterator) otherIterator;
                if (otherNodeIterator.hasNext()) {
                    Map.Entry<K, V> entry = (Map.Entry) directionalNodeIterator.next();
                    Object other = otherNodeIterator.next();
                    // Entries are compared pairwise in list order with their own equals; a null
                    // entry matches only a null.
                    if (entry == null && other != null || entry != null && !entry.equals(other)) {
                        return false;
                    }
                    continue;
                }
            }
            // Reached when either side runs out; the lists are equal only if both are exhausted
            // together.
            return !directionalNodeIterator.hasNext() && !((DirectionalNodeIterator) otherIterator).hasNext();
        }
    }

    public Node<K, V> findNode(Object obj) {
        Node<K, V> peek;
        // Returns the first node whose key equals obj, or null after passing the tail; a node with
        // a null key here would throw when equals is called on it.
        for (peek = this.head; peek != null; peek = peek.next) {
            if (peek.key.equals(obj)) {
                break;
            }
        }
        return peek;
    }

    public V remove(Object obj) {
        Node<K, V> node = findNode(obj);
        if (node == null) {
            return null;
        }
        this.size--;
        // Listeners run while the node still holds its prev and next links, which
        // DirectionalNodeIterator and ForwardNodeIterator read to move past it.
        if (!this.iterators.isEmpty()) {
            for (NodeListener<K, V> nodeListener : this.iterators.keySet()) {
                nodeListener.onRemoved(node);
            }
        }
        // For A <-> B <-> C, removing B sets A.next = C and C.prev = A; removing the first or last
        // node moves head or tail instead.
        Node<K, V> previous = node.prev;
        if (previous != null) {
            previous.next = node.next;
        } else {
            this.head = node.next;
        }
        Node<K, V> following = node.next;
        if (following != null) {
            following.prev = previous;
        } else {
            this.tail = previous;
        }
        // The removed node keeps no links into the list.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    public final int hashCode() {
        Iterator<Map.Entry<K, V>> iterator = iterator();
        // A sum of entry hashes; lists that are equal in order give the same total.
        int i = 0;
        while (true) {
            DirectionalNodeIterator directionalNodeIterator = (DirectionalNodeIterator) iterator;
            if (!directionalNodeIterator.hasNext()) {
                return i;
            }
            i += ((Map.Entry) directionalNodeIterator.next()).hashCode();
        }
    }

    public final Iterator<Map.Entry<K, V>> iterator() {
        // Direction 0 walks head to tail; the weak map key lets an iterator that is no longer
        // referenced drop out of removal notices.
        DirectionalNodeIterator iterator = new DirectionalNodeIterator(this.head, this.tail, 0);
        this.iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public final String toString() {
        StringBuilder currentPrepend = new StringBuilder("[");
        Iterator iterator = iterator();
        while (true) {
            DirectionalNodeIterator directionalNodeIterator = (DirectionalNodeIterator) iterator;
            if (!directionalNodeIterator.hasNext()) {
                return currentPrepend.append("]").toString();
            }
            currentPrepend.append(((Map.Entry) directionalNodeIterator.next()).toString());
            // The separator goes only between entries, giving for example "[a, b]".
            if (directionalNodeIterator.hasNext()) {
                currentPrepend.append(", ");
            }
        }
    }
}
