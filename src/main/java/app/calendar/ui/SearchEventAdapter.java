/*
 * RecyclerView adapter that shows EventFields entries as search_event_item rows.
 * onCreateViewHolder looks up each row's views once and tints the favorite drawables;
 * onBindViewHolder reads one entry, parses its date in General.timeZone, sets which buttons are
 * visible by entry type, task state and the searchResults flag, and attaches click listeners that
 * receive this adapter. In search mode a date header appears only where an entry's date differs
 * from the one before it, so grouping relies on list order. The static showDatePicker opens a
 * full-screen picker limited to six months on each side of a date and hands its result to
 * EventActionClickListener.
 */
package app.calendar.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbenia.calendar.col.g01.DatePickerView;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import appset.CombinedHelper;
import app.calendar.listeners.CalendarActionListener;
import strings.StringUtils;
import util.CalendarUtils;
import dayview.DayViewAdapter;

public final class SearchEventAdapter extends RecyclerView.Adapter {
    /**
     * Built lazily on the first non-search bind and then reused for every later row.
     */
    public LinearLayout.LayoutParams layoutParams;
    public final PickerCallback callback;
    public final Context context;
    /**
     * Each element is cast to EventFields when bound.
     */
    public final ArrayList items;
    /**
     * Empty means the default short weekday format; otherwise a SimpleDateFormat pattern.
     */
    public final String sDate;
    /**
     * True shows share buttons and date headers; false shows the option button and a narrow color
     * bar.
     */
    public final boolean searchResults;
    public final Locale deviceLocale;
    public final ClipboardManager cm;
    public ClipData data;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final SearchEventViewHolder vh = (SearchEventViewHolder) holder;

        // Any non-empty sDate is used as a pattern below.
        boolean customizedDateFormat = !sDate.isEmpty();
        final String eventDate = ((EventFields) items.get(i)).date;
        final String iconName = ((EventFields) items.get(i)).iconName;
        final String eventType = ((EventFields) items.get(i)).type;
        String eventDesc = ((EventFields) items.get(i)).description.trim();
        String iconPath = ((EventFields) items.get(i)).iconPath.trim();
        String hexColorText = ((EventFields) items.get(i)).colorHex.trim();
        final String statusString = ((EventFields) items.get(i)).status;
        final String customTitle = ((EventFields) items.get(i)).customTitle.trim();
        final String favoriteData = ((EventFields) items.get(i)).flags;
        // A non-empty custom title replaces the description in the row; the description is still
        // what goes to the clipboard string.
        if (!customTitle.isEmpty()) {
            eventDesc = customTitle;
        }

        // Type S, compared ignoring case, has no favorite button.
        if (eventType.compareToIgnoreCase("S") == 0) {
            vh.favoriteButton.setVisibility(View.GONE);
        } else {
            vh.favoriteButton.setVisibility(View.VISIBLE);
        }

        final boolean isTask = ((EventFields) items.get(i)).type.compareToIgnoreCase("T") == 0;
        // The clipboard string is iconPath, description, color, type and status, in that order,
        // each pair joined by General.icelandicThorn.
        StringBuilder builder = StringUtils.newBuilder(iconPath);
        String separator = General.icelandicThorn;
        StringUtils.append(builder, separator, eventDesc, separator, hexColorText);
        final String dataForClipboard = StringUtils.appendAll(builder, separator, eventType, separator, statusString);
        String formatDate = "yyyyMMdd";
        // Locale.US gives ASCII digits, so the yyyyMMdd text compares and parses the same on every
        // device.
        SimpleDateFormat sdf = new SimpleDateFormat(formatDate, Locale.US);
        sdf.setTimeZone(General.timeZone);
        final Calendar cal = Calendar.getInstance(General.timeZone);
        // Current year in General.timeZone, used for dates stored without one and passed to the
        // share and option listeners.
        String year = sdf.format(cal.getTime()).substring(0, 4);

        // These listeners are attached before parsing, so they work even if the date fails to
        // parse.
        vh.deleteImage.setOnClickListener(new EntryActionListener(this, vh, eventDate, i, iconName));
        vh.copyImage.setOnClickListener(new CalendarActionListener(this, 2, dataForClipboard));
        vh.shareImage.setOnClickListener(new AnimationShareClickListener(this, eventDate, year, customTitle));

        vh.optionImage.setOnClickListener(new EventActionClickListener(this, eventType, eventDate, year, i, customTitle, 1));

        String parsedDate = eventDate.trim();
        // Keeps only the first 8 characters, the yyyyMMdd part of a longer value.
        if (parsedDate.length() > 8) {
            parsedDate = parsedDate.substring(0, 8).trim();
        }

        // Dates without a year ("MMdd") are parsed in the current year
        String dateToParse = parsedDate.length() == 4 ? StringUtils.concat(year, parsedDate) : parsedDate;

        // On a ParseException everything up to the catch is skipped, including the row click
        // listener, texts and visibility.
        try {
            Date date = sdf.parse(dateToParse);
            cal.setTime(date);

            // A row tap sends the parsed date and this entry to the callback inside a
            // CombinedHelper.
            vh.itemView.setOnClickListener(new CalendarActionListener(callback, new CombinedHelper(date, 18, (EventFields) items.get(i)), 3, false));

            String formattedDate;
            if (customizedDateFormat) {
                // Uses the device locale captured in the constructor, so month and weekday names
                // follow it.
                SimpleDateFormat dateFormat = new SimpleDateFormat(sDate, deviceLocale);
                dateFormat.setTimeZone(General.timeZone);
                formattedDate = dateFormat.format(date);
            } else {

                formattedDate = android.support.v4.media.session.DateTextHelper.shortWeekdayDate(context, date, General.getLocale());
            }

            if (iconPath.isEmpty()) {
                vh.iconImage.setVisibility(View.GONE);
            } else {
                vh.iconImage.setVisibility(View.VISIBLE);
                vh.iconImage.setImageURI(Uri.parse("asset:///" + iconPath));
            }

            if (!hexColorText.isEmpty()) {
                int parsedColor = General.parseColorSafe(hexColorText);
                // A parse result of 0 gives the same transparent background as an empty color.
                if (parsedColor == 0) {
                    General.setRoundBackground(vh.iconText, Color.TRANSPARENT);
                } else {
                    General.setRoundBackground(vh.iconText, parsedColor);
                }
            } else {
                General.setRoundBackground(vh.iconText, Color.TRANSPARENT);
            }

            // Only type T shows the status badge.
            if (isTask) {
                vh.statusText.setVisibility(View.VISIBLE);

                vh.statusText.setBackground(General.getStatusDrawable(context, statusString));
            } else {
                vh.statusText.setVisibility(View.GONE);
            }

            if (eventType.compareToIgnoreCase("S") == 0) {
                vh.deleteImage.setVisibility(View.GONE);
                vh.copyImage.setVisibility(View.GONE);
            } else {

                vh.deleteImage.setVisibility(View.VISIBLE);
                vh.copyImage.setVisibility(View.VISIBLE);
            }
            // Search results show share and a date header. Other lists show the option
            // button and a narrow color bar instead.
            if (searchResults) {
                vh.shareImage.setVisibility(View.VISIBLE);
                vh.optionImage.setVisibility(View.GONE);
            } else {

                vh.shareImage.setVisibility(View.GONE);
                vh.optionImage.setVisibility(View.VISIBLE);
            }

            if (((EventFields) items.get(i)).notification.isEmpty()) {

                vh.notificationImage.setVisibility(View.GONE);
            } else {

                vh.notificationImage.setVisibility(View.VISIBLE);
            }
            vh.descText.setText(eventDesc);
            // Holders are reused, so a strike-through left by an earlier row is cleared before
            // applyStrike decides whether to set it again.
            vh.descText.setPaintFlags(vh.descText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            vh.descText.getId();
            General.applyStrike(eventType, statusString, vh.descText);

            if (searchResults) {
                vh.headerLayout.setVisibility(View.VISIBLE);

                // Only the first entry of each date shows the date header
                vh.dateText.setVisibility(View.VISIBLE);
                // The first row always shows its header; later rows compare with the entry above.
                if (i > 0) {
                    // The previous date is normalized the same way as the current one: longer
                    // values cut to 8 characters, 4-character MMdd values prefixed with the year.
                    String previousDate = ((EventFields) items.get(i - 1)).date.trim();
                    if (previousDate.length() > 8) {
                        previousDate = previousDate.substring(0, 8).trim();
                    } else if (previousDate.length() == 4)
                        previousDate = year + previousDate;

                    // Equal dates hide this header, so a run of same-day entries shows one
                    // heading.
                    if (dateToParse.compareToIgnoreCase(previousDate) == 0) {
                        vh.dateText.setVisibility(View.GONE);
                    } else {
                        vh.dateText.setVisibility(View.VISIBLE);
                    }
                }

                // The parsed Date is kept as the header's tag.
                vh.dateText.setTag(date);
                vh.dateText.setText(formattedDate);
            } else {
                vh.headerLayout.setVisibility(View.GONE);
                try {
                    if (layoutParams == null) {
                        // The bar is 4 dp wide with 8 dp margins; at density 2.0 that is 8 px wide
                        // with 16 px margins. Density comes from the first row bound.
                        float density = vh.iconText.getResources().getDisplayMetrics().density;
                        int margin = (int) (8f * density);
                        layoutParams = new LinearLayout.LayoutParams((int) (4f * density), LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(margin, margin, margin, margin);
                    }
                    if (layoutParams != null)
                        vh.iconText.setLayoutParams(layoutParams);
                } catch (Exception ignored) {
                }
            }

            // The badge text is looked up by the index that indexOfEntryStatus gives for the
            // status string.
            vh.statusText.setText(General.entryStatusDisplays[General.indexOfEntryStatus(statusString)]);

            // Checked when the flags string contains an F anywhere.
            vh.favoriteButton.setChecked(favoriteData.contains("F"));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Attached after the try, so the favorite toggle is wired even when the date fails to
        // parse.
        vh.favoriteButton.setOnClickListener(new EntryActionListener(this, favoriteData, vh, eventDate, i));
    }

    /**
     * Shows a full-screen dialog with a DatePickerView centered on date; OK passes the picker, the
     * original date, items, position and the dialog to EventActionClickListener in mode 0.
     */
    public static void showDatePicker(final SearchEventAdapter adapter, Date date, final ArrayList items, final int position) {
        Dialog d = new Dialog(adapter.context, android.R.style.Theme_DeviceDefault_NoActionBar);
        Window window = d.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(General.parseColorSafe(General.mainStatusBarColor));

        d.setContentView(R.layout.dialog_date_picker);

        // On API level 35 and above, the root gets top and bottom margins from General.topInset
        // and General.bottomInset so its content clears the system bars.
        if (Build.VERSION.SDK_INT >= 35) {
            LinearLayout root = d.findViewById(R.id.llRoot);
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, General.topInset, 0, General.bottomInset);
            root.setLayoutParams(params);
        }

        RelativeLayout datePickerLayout = d.findViewById(R.id.relDatePicker);
        final DatePickerView dpv = d.findViewById(R.id.datepickerView);
        Button btnCancelDate = d.findViewById(R.id.btnCancelDatePicker);
        Button btnOkDate = d.findViewById(R.id.btnOKDatePicker);

        TextView textSelectedMonth = d.findViewById(R.id.textSelectedMonth);
        TextView textSelectedDay = d.findViewById(R.id.textSelectedDay);
        TextView textSelectedYear = d.findViewById(R.id.textSelectedYear);

        DateFormat sdfMonth = new SimpleDateFormat("MMM", General.getLocale());
        sdfMonth.setTimeZone(General.timeZone);
        textSelectedMonth.setText(sdfMonth.format(date).toUpperCase());

        DateFormat sdfDay = new SimpleDateFormat("dd", General.getLocale());
        sdfDay.setTimeZone(General.timeZone);
        textSelectedDay.setText(sdfDay.format(date));

        SimpleDateFormat sdfYear = new SimpleDateFormat("y", General.getLocale());
        sdfYear.setTimeZone(General.timeZone);

        textSelectedYear.setText(android.support.v4.media.session.DateTextHelper.format(date, sdfYear));

        // Moving six months each way clamps to month ends; for example August 31 gives February 28
        // or 29 before and February 28 or 29 after.
        Calendar sixMonthsBefore = Calendar.getInstance(General.timeZone);
        Calendar sixMonthsAfter = Calendar.getInstance(General.timeZone);
        sixMonthsBefore.setTime(date);
        sixMonthsAfter.setTime(date);
        sixMonthsBefore.add(Calendar.MONTH, -6);
        sixMonthsAfter.add(Calendar.MONTH, +6);
        DatePickerView picker = (DatePickerView) dpv.init(sixMonthsBefore.getTime(), sixMonthsAfter.getTime()).pickerView;
        // selectionMode is set after init and before refresh so the refresh uses it.
        picker.selectionMode = 1;
        picker.refresh();

        dpv.setDayViewAdapter(new DayViewAdapter());
        // Clearing before selecting leaves date as the only selected day, and scrolling brings it
        // into view.
        dpv.clearSelection();
        dpv.selectDate(date);
        dpv.scrollToDate(date);

        // Each new selection rewrites the month, day and year texts at the top of the dialog.
        dpv.onDateSelectedListener = new DateTextUpdater(textSelectedMonth, textSelectedDay, textSelectedYear, 3);

        btnOkDate.setOnClickListener(new EventActionClickListener(adapter, dpv, date, items, position, d, 0));

        btnCancelDate.setOnClickListener(new DialogDismissListener(d, 1));

        d.show();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_event_item, parent, false);
        SearchEventViewHolder vh = new SearchEventViewHolder(itemView);

        vh.dateText = itemView.findViewById(R.id.tvDate);
        vh.descText = itemView.findViewById(R.id.tvDesc);
        vh.iconImage = itemView.findViewById(R.id.ivIcon);
        vh.iconText = itemView.findViewById(R.id.tvIcon);
        vh.statusText = itemView.findViewById(R.id.tvStatus);
        vh.favoriteButton = itemView.findViewById(R.id.tgbFavorite);
        vh.optionImage = itemView.findViewById(R.id.ivOption);
        vh.deleteImage = itemView.findViewById(R.id.ivDelete);
        vh.copyImage = itemView.findViewById(R.id.ivCopy);
        vh.shareImage = itemView.findViewById(R.id.ivShare);
        vh.headerLayout = itemView.findViewById(R.id.relHeader);
        vh.notificationImage = itemView.findViewById(R.id.ivNotification);

        // Both favorite drawables get the same tint, so the on and off states differ only by their
        // shapes.
        Drawable on = CalendarUtils.getDrawable(context, R.drawable.favorite_on);
        on.setTint(context.getColor(R.color.favorite_tint_color));
        Drawable off = CalendarUtils.getDrawable(context, R.drawable.favorite_off);
        off.setTint(context.getColor(R.color.favorite_tint_color));
        // toggle button
        vh.favoriteButton.b(on);
        vh.favoriteButton.a(off);

        return vh;
    }

    /**
     * Passes an empty sDate, which selects the default date format.
     */
    public SearchEventAdapter(Context context, ArrayList items, boolean searchResults, PickerCallback callback) {
        this(context, items, searchResults, "", callback);
    }

    public SearchEventAdapter(Context context, ArrayList items, boolean searchResults, String sDate, PickerCallback callback) {
        this.context = context;
        this.callback = callback;

        LayoutInflater localInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.sDate = sDate;
        this.searchResults = searchResults;
        // The locale is read once, so later locale changes do not affect this adapter.
        this.deviceLocale = General.getLocale();
        this.cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
