// Stand-in for emoji2's TypefaceEmojiRasterizer: emoji index of a metadata repo (StorageHelper kind 16).
package emoji;

import app.secure.StorageHelper;

import flatbuffers.MetadataList;

public final class TypefaceMetadata {
    private final StorageHelper repo;
    private final int index;

    public TypefaceMetadata(StorageHelper repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The MetadataItem table: element index of the list field (vtable 6) of the repo's MetadataList. */
    public MetadataList item() {
        return ((MetadataList) repo.first).table(6, index);
    }

    /** Code point i of the emoji's sequence (item field codepoints, vtable 16). */
    public int getCodepointAt(int i) {
        return item().intAt(16, i);
    }
}
