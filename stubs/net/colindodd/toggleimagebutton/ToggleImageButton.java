// Stand-in for net.colindodd.toggleimagebutton.ToggleImageButton (ToggleImageButton library), built
// on android.widget.ImageButton: a click toggles the checked state; b() sets the checked image,
// a() the unchecked one; the change listener hears every change of state.
package net.colindodd.toggleimagebutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageButton;

/** An image button with a checked state and one image per state. */
public class ToggleImageButton extends ImageButton implements Checkable {
    boolean checked;
    Drawable checkedDrawable;
    Drawable uncheckedDrawable;
    CompoundButton.OnCheckedChangeListener listener;

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The image while unchecked. */
    public void a(Drawable drawable) {
        uncheckedDrawable = drawable;
        showState();
    }

    /** The image while checked. */
    public void b(Drawable drawable) {
        checkedDrawable = drawable;
        showState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        showState();
        if (listener != null) {
            // The listener is a CompoundButton one; this button is not a CompoundButton.
            listener.onCheckedChanged(null, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    void showState() {
        setImageDrawable(checked ? checkedDrawable : uncheckedDrawable);
    }
}
