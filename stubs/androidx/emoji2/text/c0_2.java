// Stand-in for androidx.emoji2.text.UnprecomputeTextOnModificationSpannable (emoji2, obfuscated name).
package androidx.emoji2.text;

import android.text.Spannable;

/**
 * The text emoji spans are added to.
 */
public final class c0_2 {
    public final Spannable text;

    public c0_2(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        this.text.setSpan(span, start, end, flags);
    }
}
