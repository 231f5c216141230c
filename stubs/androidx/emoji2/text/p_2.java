// Stand-in for androidx.emoji2.text.EmojiProcessor.EmojiProcessCallback (emoji2, obfuscated name).
package androidx.emoji2.text;

/**
 * Told of each emoji found in text; getResult returns what was built from them.
 */
public interface p_2 {
    boolean c(CharSequence text, int start, int end, x_2 emoji);

    Object getResult();
}
