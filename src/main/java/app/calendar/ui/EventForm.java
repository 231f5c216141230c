package app.calendar.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lanbenia.calendar.col.g01.CalendarActivity;

import java.util.Date;

/**
 * The views of an entry form that ObjectWrapper kind 20 fills from a picked record, with the date
 * the form was opened on and the default repeat end.
 */
public final class EventForm {
    public CalendarActivity activity;
    public Date selectedDate;
    public String defaultRepeatEnd;
    public TextView titleField;
    public MaterialSpinner firstPicker;
    public MaterialSpinner secondPicker;
    public MaterialSpinner unitPicker;
    public MaterialSpinner timePicker;
    public CheckBox repeatCheck;
    public TextView repeatCountField;
    public MaterialSpinner repeatTypePicker;
    public MaterialSpinner repeatUnitPicker;
    public TextView repeatEndButton;
    public View repeatPanel;
    public View firstOptionalRow;
    public View secondOptionalRow;
    public View thirdOptionalRow;
    public View fourthOptionalRow;
    public View fifthOptionalRow;
    public View firstButton;
    public View secondButton;
    public View thirdButton;
    public View fourthButton;
    public View timeLabel;
    public ImageView imageView;
    public View imageRemoveButton;
}
