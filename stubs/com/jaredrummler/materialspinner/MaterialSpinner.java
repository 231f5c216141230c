// Stand-in for com.jaredrummler.materialspinner.MaterialSpinner (material-spinner library), built on
// android.widget.TextView and ListPopupWindow: it shows the selected item's text; a tap drops down
// the items and picking one selects it and tells onItemSelectedListener. setAdapter sets the items,
// setSelectedIndex selects an index, selectedIndex is the selected one.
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
    public int selectedIndex;
    /** Told the index the user picks. */
    public OnItemPickedListener onItemSelectedListener;
    ArrayAdapter adapter;
    ListPopupWindow popup;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(view -> expand());
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
        setSelectedIndex(0);
    }

    /** Shows the item's text; onItemSelectedListener is not told. */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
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
            setSelectedIndex(position);
            popup.dismiss();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        });
        popup.show();
    }
}
