// Stand-in for androidx.emoji2.viewsintegration.EmojiTextViewHelper (AndroidX emoji2, invented
// name). Emoji fonts are not part of this build, so the text view keeps its own font. Reached only
// from library code of ObjectWrapper.
package textview;

import android.widget.TextView;

/** Emoji support of a text view. */
public final class TextViewWrapper {
    public final TextView textView;

    public TextViewWrapper(TextView textView) {
        this.textView = textView;
    }
}
