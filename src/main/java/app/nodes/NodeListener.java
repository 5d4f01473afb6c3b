/*
 * Abstract callback whose only hook, onRemoved, receives the removed Node.
 */
package app.nodes;

/**
 * Told by a NodeList about each node it removes, before the node is unlinked.
 */
public abstract class NodeListener<K, V> {
    public abstract void onRemoved(Node<K, V> node);
}
