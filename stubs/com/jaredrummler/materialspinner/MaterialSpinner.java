// Stand-in for com.jaredrummler.materialspinner.MaterialSpinner (material-spinner library), built on
// android.widget.TextView and ListPopupWindow: it shows the selected item's text; a tap drops down
// the items and picking one selects it and tells v. Obfuscated members as the app uses them:
// e/setAdapter set the items, f selects an index, E the selected index, v the pick listener.
package com.jaredrummler.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import picker.OnItemPickedListener;

/** A text view that drops down its items when tapped and shows the picked one. */
public class MaterialSpinner extends TextView {
    /** The selected index. */
    public int E;
    /** Told the index the user picks. */
    public OnItemPickedListener v;
    ArrayAdapter adapter;
    ListPopupWindow popup;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(view -> expand());
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
        f(0);
    }

    /** setAdapter. */
    public void e(ArrayAdapter<String> adapter) {
        setAdapter(adapter);
    }

    /** setSelectedIndex: shows the item's text; v is not told. */
    public void f(int position) {
        E = position;
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            setText(String.valueOf(adapter.getItem(position)));
        }
    }

    void expand() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            f(position);
            popup.dismiss();
            if (v != null) {
                v.onItemSelected(position);
            }
        });
        popup.show();
    }
}
