// Library name: androidx.emoji2.text.MetadataRepo (invented name). The real class is final, so this holds one.
package emojidata;

import androidx.emoji2.text.MetadataRepo;

/**
 * Carries one MetadataRepo by reference so it can be passed wherever this type is expected.
 */
public final class MetadataStore {
    public final MetadataRepo repo;

    public MetadataStore(MetadataRepo repo) {
        this.repo = repo;
    }
}
