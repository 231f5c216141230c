package app.calendar.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Kind 0 applies the picked "today" animation; kind 1 shares one entry as text. */
public final class AnimationShareClickListener implements View.OnClickListener {
    final int kind;
    final Object owner;
    final Object first;
    final Object second;
    final Object third;

    public AnimationShareClickListener(MainCategory category, EditText timesInput, TextView preview, Dialog dialog) {
        kind = 0;
        owner = category;
        first = timesInput;
        second = preview;
        third = dialog;
    }

    public AnimationShareClickListener(SearchEventAdapter adapter, String eventDate, String year, String customTitle) {
        kind = 1;
        owner = adapter;
        first = eventDate;
        second = year;
        third = customTitle;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            MainCategory category = (MainCategory) owner;
            int times;
            try {
                times = Integer.parseInt(((EditText) first).getText().toString().trim());
            } catch (NumberFormatException e) {
                times = 0;
            }
            // The picked effect and count become the "today" animation, shown one-based as in
            // "1-3", and replayed at once.
            // The preview shows the effect picked in the grid one-based (CityItemClickListener).
            try {
                category.todayAnimationEffect = Integer.parseInt(((TextView) second).getText().toString().trim()) - 1;
            } catch (NumberFormatException e) {
            }
            category.todayAnimationRepeat = times;
            category.animRepeatText.setText((category.todayAnimationEffect + 1) + "-" + times);
            if (category.activeAnimation != null) {
                category.activeAnimation.stop(true);
            }
            if (times > 0) {
                category.activeAnimation = General.playAnimation(category.todayColorText, category.todayAnimationEffect, times);
            }
            ((Dialog) third).dismiss();
            return;
        }
        SearchEventAdapter adapter = (SearchEventAdapter) owner;
        // A yearly "MMdd" date takes the current year; the text is the full date and the title.
        String dateStr = (String) first;
        if (dateStr.length() == 4) {
            dateStr = second + dateStr;
        }
        if (dateStr.length() > 8) {
            dateStr = dateStr.substring(0, 8).trim();
        }
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd", Locale.US);
            parser.setTimeZone(General.timeZone);
            Date date = parser.parse(dateStr);
            DateFormat full = DateFormat.getDateInstance(DateFormat.FULL, General.getLocale());
            full.setTimeZone(General.timeZone);
            dateStr = full.format(date);
        } catch (Exception e) {
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, General.appName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, dateStr + "\n" + third);
        adapter.context.startActivity(Intent.createChooser(sendIntent, adapter.context.getResources().getText(R.string.share)));
    }
}
