// Stand-in for emoji2's MetadataRepo.Node: a trie of emoji code point sequences.
package emoji;

import java.util.HashMap;

public final class MetadataNode {
    private final HashMap<Integer, MetadataNode> children;
    /** The emoji whose sequence ends at this node, or null. */
    public TypefaceMetadata data;

    public MetadataNode(int defaultChildrenSize) {
        children = new HashMap<>(defaultChildrenSize);
    }

    public MetadataNode get(int codePoint) {
        return children.get(codePoint);
    }

    /** Adds metadata's code points start..end (inclusive) below this node. */
    public void put(TypefaceMetadata metadata, int start, int end) {
        int codePoint = metadata.getCodepointAt(start);
        MetadataNode node = get(codePoint);
        if (node == null) {
            node = new MetadataNode(1);
            children.put(codePoint, node);
        }
        if (end > start) {
            node.put(metadata, start + 1, end);
        } else {
            node.data = metadata;
        }
    }
}
