// Stand-in for emoji2's EmojiSpan: marks the text of one emoji, which is edited as a whole.
package app.emoji;

import emoji.TypefaceMetadata;

public class GlyphSpan {
    public final TypefaceMetadata metadata;

    public GlyphSpan(TypefaceMetadata metadata) {
        this.metadata = metadata;
    }
}
