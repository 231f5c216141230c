// Stand-in for androidx.emoji2.viewsintegration.EmojiEditTextHelper (emoji2, invented name).
package g1;

import android.widget.EditText;

/**
 * Emoji support of an EditText. Emoji processing is not part of this build.
 */
public final class EditTextWrapper {
    public final EditText editText;

    public EditTextWrapper(EditText editText) {
        this.editText = editText;
    }
}
