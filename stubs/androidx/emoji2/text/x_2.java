// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer (emoji2, obfuscated name).
package androidx.emoji2.text;

/**
 * One emoji found in text; c holds its flags.
 */
public final class x_2 {
    public int c;
}
