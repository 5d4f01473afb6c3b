package app.nodes;

import java.util.HashMap;

// NodeList that also keeps a key index, so lookups skip the linear scan.
public final class IndexedNodeList<K, V> extends NodeList<K, V> {
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    public Node<K, V> findNode(Object obj) {
        // Looks up by index, not by scanning, and returns null for any key not in index.
        return this.index.get(obj);
    }

    public final V remove(Object obj) {
        // Runs first because the base remove finds the node through findNode, which reads index.
        V removed = (V) super.remove(obj);
        this.index.remove(obj);
        return removed;
    }
}
