package app.emoji;

import android.util.SparseArray;

import flatbuffer.FlatTable;

/**
 * EmojiProcessor allows easy tracking of emoji sequences by walking a trie
 * of {@link EmojiTrieNode}s one code point at a time.
 */
public final class EmojiProcessor {
    public EmojiTrieNode currentNode;
    /**
     * the root of the emoji trie
     */
    public final EmojiTrieNode rootNode;
    public EmojiTrieNode lastEmoji;
    public int lastCodePoint;
    /**
     * 1 means idle at the root and 2 means inside a sequence. variantCount counts matched code
     * points, not U+FE0F.
     */
    public int state = 1;
    public int variantCount;

    /**
     * Constructor for the processor.
     *
     * @param root The root of the emoji trie
     * @param emojis not used
     */
    public EmojiProcessor(EmojiTrieNode root, int[] emojis)
    {
        this.rootNode = root;
        this.currentNode = root;
    }

    /**
     * Advances the walk one node deeper using the {@code codePoint}.
     * 65038 and 65039 are the text and emoji variation selectors (U+FE0E, U+FE0F).
     *
     * @param codePoint to continue the walk with
     *
     * @return 2 while walking, 3 when the walk ended with an emoji, 1 when it stopped
     */
    public final int processCodePoint(int codePoint) {
        SparseArray children = this.currentNode.children;
        EmojiTrieNode nextNode;
        if (children == null) {
            nextNode = null;
        } else {
            nextNode = (EmojiTrieNode) children.get(codePoint);
        }
        int result = 1;
        // From idle, a matching child starts a walk; any other code point resets and returns 1.
        if (this.state != 2) {
            if (nextNode == null) {
                reset();
            } else {
                this.state = 2;
                this.currentNode = nextNode;
                this.variantCount = 1;
                result = 2;
            }
        } else if (nextNode != null) {
            this.currentNode = nextNode;
            this.variantCount++;
            result = 2;
        } else if (codePoint == 65038) {
            reset();
        } else if (codePoint == 65039) {
            result = 2;
        } else {
            EmojiTrieNode node = this.currentNode;
            // A node without metadata is only a prefix, not an emoji.
            if (node.metadata == null) {
                reset();
            } else if (this.variantCount != 1) {
                this.lastEmoji = node;
                reset();
                result = 3;
            } else if (!hasPresentationSelector()) {
                reset();
            } else {
                this.lastEmoji = this.currentNode;
                reset();
                result = 3;
            }
        }
        // Updated on every call, so during the check above it still held the previous code point.
        this.lastCodePoint = codePoint;
        return result;
    }

    /**
     * lastEmoji and lastCodePoint survive a reset.
     */
    public final void reset() {
        this.state = 1;
        this.currentNode = this.rootNode;
        this.variantCount = 0;
    }

    public final boolean hasPresentationSelector() {
        FlatTable reader = this.currentNode.metadata.getReader();
        int offset = reader.offset(6);
        // True when field 6 holds a non-zero byte, or when the code point just before was U+FE0F.
        if (offset != 0 && reader.buffer.get(offset + reader.position) != 0) {
            return true;
        }
        return this.lastCodePoint == 65039;
    }
}
