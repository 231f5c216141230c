/*
 * Array adapter for the calendar's day-of-week header. Each item string becomes one cell inflated
 * from calendar_dow_cell and coloured from General's title colour settings. Every item reports
 * itself disabled, so the header cells cannot be selected. The activity field must be set before
 * getView runs, because the inflater comes from it.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

import java.util.List;

public final class DayOfWeekAdapter extends ArrayAdapter {
    public FragmentActivity activity;

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int pos) {
        return false;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup group) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused, and only a missing one is inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.calendar_dow_cell, group, false);
        }
        // Padding is saved before the background colour is set and applied again afterwards, so
        // the cell keeps its layout padding.
        int top = view.getPaddingTop();
        int left = view.getPaddingLeft();
        int bottom = view.getPaddingBottom();
        int right = view.getPaddingRight();
        TextView text = (TextView)
                view.findViewById(R.id.tvDOW);
        text.setTextColor(General.parseColorSafe(General.calDowTitleTextColor));
        view.setBackgroundColor(General.parseColorSafe(General.calDowTitleBackColor));
        text.setText((String) getItem(pos));
        view.setPadding(left, top, right, bottom);
        return view;
    }

    public DayOfWeekAdapter(Context context, int rowLayoutId, List dayNames) {
        super(context, rowLayoutId, dayNames);
    }
}
