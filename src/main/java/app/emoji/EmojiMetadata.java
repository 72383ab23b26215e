/*
 * Gives indexed access to one emoji entry inside a flatbuffer-encoded metadata list without
 * copying it out. getReader positions a per-thread EmojiItem on the entry for index. The code
 * point and id readers then follow that entry's vtable to its fields. Each getReader call reuses
 * and repositions the same EmojiItem for the calling thread, so a reader obtained earlier is moved
 * by the next call on that thread.
 */
package app.emoji;

import emojidata.MetadataStore;
import flatbuffer.EmojiItem;
import flatbuffer.EmojiList;
import flatbuffer.FlatTable;

import java.nio.ByteBuffer;

/**
 * EmojiMetadata stores a single emoji metadata.
 */
public final class EmojiMetadata {
    /**
     * One EmojiItem per thread, shared by all EmojiMetadata instances, so lookups allocate nothing
     * after a thread's first call.
     */
    public static final ThreadLocal<EmojiItem> localReader = new ThreadLocal<>();
    public final int index;
    public final MetadataStore metadataList;
    public volatile int cachedIndex = 0;

    public EmojiMetadata(MetadataStore metadataStore, int index) {
        this.metadataList = metadataStore;
        this.index = index;
    }

    /**
     * Returns this thread's reader, positioned on this emoji's entry of the metadata list.
     */
    public final EmojiItem getReader() {
        ThreadLocal<EmojiItem> threadLocal = localReader;
        EmojiItem item = threadLocal.get();
        if (item == null) {
            item = new EmojiItem();
            threadLocal.set(item);
        }
        FlatTable list = (EmojiList) this.metadataList.rootList;
        int listOffset = list.offset(6);
        // When the list field is absent, the reader is returned without repositioning and keeps
        // whatever entry it last pointed at.
        if (listOffset != 0) {
            // Trace for index 2: vectorStart is the field position plus the stored offset plus 4,
            // skipping the length int; entryField is 2*4 + vectorStart, and the entry sits at
            // entryField plus the int stored there.
            int vectorField = listOffset + list.position;
            int vectorStart = list.buffer.getInt(vectorField) + vectorField + 4;
            int entryField = this.index * 4 + vectorStart;
            int entryPosition = list.buffer.getInt(entryField) + entryField;
            ByteBuffer buffer = list.buffer;
            item.buffer = buffer;
            if (buffer != null) {
                item.position = entryPosition;
                // The entry's first int is subtracted from its position to find its vtable, whose
                // first short is the vtable size.
                int vtableStart = item.vtableStart = entryPosition - buffer.getInt(entryPosition);
                item.vtableSize = item.buffer.getShort(vtableStart);
            } else {
                item.position = 0;
                item.vtableStart = 0;
                item.vtableSize = 0;
            }
        }
        return item;
    }

    /**
     * Returns the codepoint at the given index in this emoji sequence.
     */
    public final int getCodePoint(int i) {
        FlatTable reader = getReader();
        // field 16 holds the code point vector
        int offset = reader.offset(16);
        int codePoint = 0;
        if (offset != 0) {
            ByteBuffer buffer = reader.buffer;
            int vectorField = offset + reader.position;
            // Adds 4 to skip the vector's length int; i must be in 0 to count-1, and nothing here
            // checks it against the length.
            codePoint = buffer.getInt(i * 4 + (buffer.getInt(vectorField) + vectorField + 4));
        }
        return codePoint;
    }

    /**
     * Total number of codepoint present in this emoji.
     */
    public final int getCodePointCount() {
        FlatTable reader = getReader();
        int offset = reader.offset(16);
        int count = 0;
        if (offset != 0) {
            int vectorField = offset + reader.position;
            // Without the +4, vectorStart lands on the vector's length prefix, which is the code
            // point count.
            int vectorStart = reader.buffer.getInt(vectorField) + vectorField;
            count = reader.buffer.getInt(vectorStart);
        }
        return count;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        FlatTable reader = getReader();
        // field 4 holds the emoji id
        int offset = reader.offset(4);
        sb.append(Integer.toHexString(offset != 0 ? reader.buffer.getInt(offset + reader.position) : 0));
        sb.append(", codepoints:");
        int count = getCodePointCount();
        for (int i = 0; i < count; i++) {
            sb.append(Integer.toHexString(getCodePoint(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
