/*
 * Shows a colour picker as a dialog fragment with a preview strip above a seven-column grid of the
 * PRESETS swatches. R adds the fragment, then onCreateView builds the views, wraps them in an
 * AlertDialog and shows it. Tapping a swatch updates both the adapter's selectedPosition and
 * pickedColor through updateColorPreview, and OK hands pickedColor to the hosting context.
 */
package listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The colour picker dialog. R(manager, tag) adds it to the activity's fragment manager, which then
 * shows a dialog with a preview of the picked colour over a palette of preset colours. Tapping a
 * preset picks it; OK hands the picked colour to the activity's onColorSelected.
 */
public final class ColorPickerDialog extends DialogFragment {
    /** Material preset colours, as the picker's palette offers them. */
    public static final int[] PRESETS = {
        0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4,
        0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107,
        0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B, 0xFF000000, 0xFFFFFFFF
    };

    public final int titleRes;
    public final int themeRes;
    public final int okTextRes;
    public final int cancelTextRes;
    /**
     * Starts as the colour given to the constructor and changes with each preset tap; OK reports
     * its value at that moment.
     */
    public int pickedColor;
    public PresetAdapter presetAdapter;
    public LinearLayout presetContainer;
    public View preview;
    public AlertDialog dialog;

    public ColorPickerDialog(int color, int titleRes, int themeRes, int okTextRes, int cancelTextRes) {
        this.pickedColor = color;
        this.titleRes = titleRes;
        this.themeRes = themeRes;
        this.okTextRes = okTextRes;
        this.cancelTextRes = cancelTextRes;
    }

    public static ColorPickerBuilder newBuilder() {
        return new ColorPickerBuilder();
    }

    /** Shows the dialog: adds this fragment, without a container, under tag. */
    public final void R(FragmentManager manager, String tag) {
        // Container id 0 places no view in a layout, so the only thing shown is the AlertDialog
        // built in onCreateView.
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.doAddOp(0, this, tag, 1);
        transaction.commitInternal(false);
    }

    /** Shows the picked colour in the preview and remembers it. */
    public static void updateColorPreview(ColorPickerDialog picker, int color) {
        // Precondition: preview exists only after onCreateView has run, so calling this any
        // earlier fails on a null preview.
        picker.pickedColor = color;
        picker.preview.setBackgroundColor(color);
    }

    /** Hiding the panel closes the dialog. */
    public final void setPanelVisible(boolean visible, boolean animate) {
        // Only hiding acts, and animate is ignored; before onCreateView, dialog is null and
        // nothing happens.
        if (!visible && dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 16 dp to pixels; at density 2 this gives 32 px, and the grid spacing gives 16
        // px.
        int padding = (int) (16 * density);
        presetContainer = new LinearLayout(context);
        presetContainer.setOrientation(LinearLayout.VERTICAL);
        presetContainer.setPadding(padding, padding, padding, 0);
        preview = new View(context);
        presetContainer.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        GridView grid = new GridView(context);
        // With 21 presets and 7 columns, the grid has exactly 3 rows.
        grid.setNumColumns(7);
        grid.setVerticalSpacing(padding / 2);
        grid.setHorizontalSpacing(padding / 2);
        grid.setPadding(0, padding, 0, 0);
        presetAdapter = new PresetAdapter((int) (36 * density));
        grid.setAdapter(presetAdapter);
        // The order matters: selectedPosition must be set before notifyDataSetChanged so the
        // redraw moves the outline, and then the preview takes the tapped preset's colour.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            presetAdapter.selectedPosition = position;
            presetAdapter.notifyDataSetChanged();
            updateColorPreview(this, PRESETS[position]);
        });
        presetContainer.addView(grid);
        // A starting colour that matches no preset leaves selectedPosition at -1, so no swatch is
        // outlined while the preview still shows that colour.
        updateColorPreview(this, pickedColor);
        for (int i = 0; i < PRESETS.length; i++) {
            if (PRESETS[i] == pickedColor) {
                presetAdapter.selectedPosition = i;
            }
        }
        // A themeRes or titleRes of 0 means unset: the default theme is used, or no title is
        // shown.
        AlertDialog.Builder builder = themeRes != 0 ? new AlertDialog.Builder(context, themeRes) : new AlertDialog.Builder(context);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        // The OK listener casts the activity to ColorSelectedListener, so a host that does not
        // implement it throws on tap; Cancel has no listener and only closes the dialog.
        dialog = builder.setView(presetContainer)
                .setPositiveButton(okTextRes, (d, which) -> ((ColorSelectedListener) context).onColorSelected(pickedColor))
                .setNegativeButton(cancelTextRes, null)
                .create();
        mDialog = dialog;
        dialog.show();
        // The fragment adds no view of its own because all its content lives in the AlertDialog.
        return null;
    }

    /** The palette cells: one swatch per preset colour, the selected one outlined. */
    public static final class PresetAdapter extends BaseAdapter {
        public final int cellSize;
        /**
         * -1 means no swatch is selected.
         */
        public int selectedPosition = -1;

        public PresetAdapter(int cellSize) {
            this.cellSize = cellSize;
        }

        @Override
        public int getCount() {
            return PRESETS.length;
        }

        @Override
        public Object getItem(int position) {
            return PRESETS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View swatch = convertView != null ? convertView : new View(parent.getContext());
            // The size is set again even on a reused view, so each cell stays cellSize square.
            swatch.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(PRESETS[position]);
            // The selected swatch gets a stroke of an eighth of the cell, for example 9 px for a
            // 72 px cell; every other swatch gets 1 px.
            shape.setStroke(position == selectedPosition ? cellSize / 8 : 1, Color.GRAY);
            swatch.setBackground(shape);
            return swatch;
        }
    }
}
