// Stand-in for androidx.emoji2.text.TypefaceEmojiSpan (emoji2, obfuscated name).
package androidx.emoji2.text;

/**
 * Marks an emoji in text.
 */
public final class y_2 {
    public final x_2 metadata;

    public y_2(x_2 metadata) {
        this.metadata = metadata;
    }
}
