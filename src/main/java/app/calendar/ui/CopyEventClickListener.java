/*
 * Acts on all events of one day when clicked. The day is the captured date written as yyyyMMdd in
 * General.timeZone, so the same instant can map to a different day key than in the device's zone.
 * Mode 0 passes that key to CalendarActivity.shareEvents; any other mode reads the day's entries,
 * packs them into one plain-text clip, puts it on both the activity and the system clipboard,
 * refreshes the action buttons and shows a toast.
 */
package app.calendar.ui;

import android.content.ClipData;
import android.view.View;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class CopyEventClickListener implements View.OnClickListener {
    /**
     * 0 shares the day; any other value copies it.
     */
    public final int mode;
    public final CalendarActivity activity;
    public final Date date;

    public CopyEventClickListener(CalendarActivity activity, Date date, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                try {
                    // Locale.US keeps the digits ASCII, giving a four-digit year then two-digit
                    // month and day, the form used as the day key.
                    DateFormat myFormatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    myFormatter.setTimeZone(General.timeZone);
                    String day = myFormatter.format(date);
                    // Any exception from formatting or sharing is caught and dropped, so a failed
                    // share shows no message.
                    CalendarActivity.shareEvents(activity, day);
                } catch (Exception localException) {
                }
            }
            default -> {
                DateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
                formatter.setTimeZone(General.timeZone);
                String itemdate = formatter.format(date);

                String clipText = "";
                // Entries are read with the arguments SETBG and an empty string for that day key.
                ArrayList<EventFields> savedEntries = General.loadEvents(itemdate, "SETBG", "");
                for (int kk = (savedEntries.size() - 1); kk >= 0; kk--) {
                    String selectedText1 = savedEntries.get(kk).text1;
                    String selectedText2 = savedEntries.get(kk).text2;
                    String selectedText3 = savedEntries.get(kk).text3;
                    String selectedType = savedEntries.get(kk).type;
                    String selectedChildUId = savedEntries.get(kk).childUid;

                    // clipText grows per entry. An entry's fields are joined by icelandicThorn in
                    // the order text1, text2, text3, type, childUid. Entries are joined by
                    // germanSharpS. For example, loaded entries A and B give B's fields, then
                    // germanSharpS, then A's fields.
                    if (clipText.length() == 0) {
                        clipText = new StringBuilder(selectedText1)
                                .append(General.icelandicThorn)
                                .append(selectedText2)
                                .append(General.icelandicThorn)
                                .append(selectedText3)
                                .append(General.icelandicThorn)
                                .append(selectedType)
                                .append(General.icelandicThorn)
                                .append(selectedChildUId).toString();
                    } else {
                        clipText = new StringBuilder(clipText)
                                .append(General.germanSharpS)
                                .append(selectedText1)
                                .append(General.icelandicThorn)
                                .append(selectedText2)
                                .append(General.icelandicThorn)
                                .append(selectedText3)
                                .append(General.icelandicThorn)
                                .append(selectedType)
                                .append(General.icelandicThorn)
                                .append(selectedChildUId).toString();
                    }
                }
                // With no entries clipText stays empty, yet an empty clip is still stored and the
                // toast still appears.
                ClipData clip = ClipData.newPlainText(General.appPackage, clipText);
                // The clip is kept on the activity as well as set on the clipboard, and
                // updateActionButtons runs only after both are set.
                activity.clipData = clip;
                activity.clipboardManager.setPrimaryClip(clip);
                activity.updateActionButtons();
                String messageText = activity.getResources().getString(R.string.item_copied_to_clipboard);
                General.showToast(activity, messageText, 1);
            }
        }

    }
}
