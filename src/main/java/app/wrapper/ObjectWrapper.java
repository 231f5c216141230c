/*
 * Holds one object of varying type in target and implements many unrelated callback interfaces,
 * with kind recording which role an instance plays. Most methods cast target to the one type their
 * role expects and forward to it, so calling a method on a wrapper built for another role fails
 * with ClassCastException. Constructors fix kind and usually build or acquire target, such as a
 * content provider client, a PendingTask or a TextViewWrapper. Calendar roles handle event menu
 * actions, picked events, swipe deletion and loading the edit form; other roles cover window
 * insets, button sizing, WebView boundary conversion, app set ID retries, ad loading, task
 * completion and Unicode version checks.
 */
package app.wrapper;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import adsconfig.AdsRuntime;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.lk;
import com.google.android.gms.internal.ads.mj0;
import com.google.android.gms.internal.ads.ml;
import com.google.android.gms.internal.ads.us1;
import com.google.android.gms.internal.ads.ws;
import com.google.android.gms.internal.ads.wv;
import com.google.android.gms.internal.ads.x51;
import com.google.android.gms.internal.ads.xv;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.e0_2;
import com.google.android.material.internal.h0_2;
import com.google.android.material.navigationrail.NavigationRailView;

import unicodetables.PropertyTables;

import unicodeset.CodepointPredicate;
import unicodeset.VersionConstants;

import j$.util.Objects;

import unicodedata.NamedEntry;
import unicodedata.UnicodeVersion;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import proxy.AlarmScheduler;

import app.calendar.ui.ActivityHolder;
import app.calendar.ui.CheckedFilterListener;
import app.calendar.ui.EventActionClickListener;
import app.calendar.ui.EventEditDialog;
import app.calendar.ui.EventFields;
import app.calendar.ui.EventForm;
import app.calendar.ui.PickerCallback;
import app.calendar.ui.PositionCallback;
import app.calendar.ui.SearchEventAdapter;
import app.calendar.ui.SearchTextListener;
import app.calendar.ui.SwipeActionCallback;

import app.core.WrapperHolder;

import adload.AdLoadCallback;

import adrequest.AdRequestParams;

import apierror.ApiStatusException;

import appset.AppSetIdSource;
import appset.CombinedHelper;

import coordinator.ChildLayoutParams;

import dialogref.DialogReference;

import fab.ButtonSize;

import futures.PendingResult;

import insets.EdgeInsets;

import menu.MenuCallback;
import menu.PopupMenuModel;

import app.calendar.model.ReminderParts;

import pending.PendingTask;

import recycler.ViewHolderCallback;

import results.ResultListener;

import signals.SignalState;

import tasks.TaskContinuation;
import tasks.TaskState;

import textview.TextViewWrapper;

import viewcompat.ContentBuilder;
import viewcompat.ContentPayload;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewCompatCache;
import viewcompat.WindowInsets;

import webviewfactory.WebViewFactoryAdapter;

/**
 * Only the methods that match the constructor's kind and target type work on a given instance; the
 * others throw ClassCastException at their cast of target, and onPicked is the one method that
 * switches on kind.
 */
public final class ObjectWrapper implements InsetsListener, CodepointPredicate, ResultListener,
        x51, TaskContinuation, WebViewFactoryAdapter, h0_2, PickerCallback,
        PositionCallback, MenuCallback, ViewHolderCallback,
        ButtonSize, ContentBuilder {
    // Selects which role this wrapper plays; each constructor sets its own value.
    public final int kind;
    /**
     * The runtime type depends on kind. The int-only constructor leaves it null, and mergeTaskList
     * creates its list here when it finds null.
     */
    public Object target;

    /**
     * Kind 29 stores the result of us1.n for the clip and flags; build, setContentExtras,
     * setContentUri and setContentFlags all cast target to ContentInfo.Builder.
     */
    public ObjectWrapper(ClipData clip, int flags) {
        kind = 29;
        target = us1.n(clip, flags);
    }

    public ObjectWrapper(TextView textView) {
        kind = 2;
        target = new TextViewWrapper(textView);
    }

    /**
     * Kind 25 acquires an unstable content provider client for the uri. No client is returned when
     * no provider matches, which is why close and queryProvider both check for null; the client
     * stays held until close releases it.
     */
    public ObjectWrapper(Context context, Uri uri) {
        kind = 25;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Kind 9 keeps the WebView itself as target. lk.a is given the view's context before the
     * runtime flags lk.Pa and lk.Qa are read; each is cast and then getClass is called, so a
     * missing flag throws NullPointerException and a mistyped one throws ClassCastException here.
     */
    public ObjectWrapper(WebView webView) {
        kind = 9;
        wv sdkState = xv.a;
        this.target = webView;
        lk.a(webView.getContext());
        ik ik1 = lk.Pa;
        AdsRuntime runtime = AdsRuntime.instance;
        ((Integer) runtime.flags.get(ik1)).getClass();
        ik ik2 = lk.Qa;
        ((Boolean) runtime.flags.get(ik2)).getClass();
    }

    /**
     * Kind 3 owns a fresh PendingTask that cancelTask, setTaskError and setTaskResult complete;
     * once one of them succeeds, any later call throws.
     */
    public ObjectWrapper() {
        kind = 3;
        this.target = new PendingTask();
    }

    public ObjectWrapper(int kind) {
        this.kind = kind;
    }

    /**
     * Lets callers pair any kind with a target they built. The pair must agree with the cast each
     * method makes, for example 16 with a CheckedFilterListener, or 20 with a DialogReference for
     * onPicked.
     */
    public ObjectWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Looks up GhostView by reflection once per process. ghostViewLoaded is set even when the
     * lookup fails, so a missing class is logged a single time and ghostViewClass stays null
     * afterwards.
     */
    public static void initGhostView() {
        if (!ghostViewLoaded) {
            try {
                ghostViewClass = Class.forName("android.view.GhostView");
            } catch (ClassNotFoundException e) {
                Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
            }
            ghostViewLoaded = true;
        }
    }

    /**
     * When both ml.j and the runtime flag lk.rc are true, loading is handed to the background
     * executor as a c_2 task with tag 7 and the method returns at once. Otherwise a ws built from
     * the context and req.request is started directly with the callback.
     */
    public static void loadInterstitial(final Context context, final AdRequestParams req,
                                        final AdLoadCallback admobCallback) {
        lk.a(context);
        if (((Boolean) ml.j.v()).booleanValue()) {
            ik rc = lk.rc;
            if (((Boolean) AdsRuntime.instance.flags.get(rc)).booleanValue()) {
                BackgroundExecutors.background.execute(new androidx.fragment.app.c_2(context, req, admobCallback, 7));
                return;
            }
        }
        new ws(context, 0, req.request).r(admobCallback);
    }

    @Override
    public PendingResult a_4() {
        // Target is a SignalState. A BANNER request is created from its config with an empty
        // Bundle and every other argument null or zero, and the future of that request's result is
        // returned.
        SignalState state = (SignalState) this.target;
        return (PendingResult) state.createRequest(state.config, null, "BANNER", null, null, 0, null, new Bundle(), null).result.future();
    }

    /**
     * Target is the WebViewProviderFactoryBoundaryInterface; this getter and the boundary getters
     * below forward to it.
     */
    @Override
    public String[] getSupportedFeatures2() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target)
                .getSupportedFeatures();
    }

    @Override
    public ContentPayload build() {
        // Builds the ContentInfo from the builder held in target and wraps it twice: first in a
        // WrapperHolder, then in a ContentPayload.
        return new ContentPayload(new WrapperHolder(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void setContentExtras(Bundle extras) {
        us1.w((ContentInfo.Builder) target, extras);
    }

    @Override
    public void close() {
        // The client is null when no provider was found at construction, and release is skipped in
        // that case.
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        // AlarmScheduler.convert receives the boundary interface class along with the factory's
        // raw result, and its return value is cast to that interface.
        return (WebViewProviderBoundaryInterface) AlarmScheduler.convert(
                WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(view));
    }

    @Override
    public boolean onMenuItemSelected(PopupMenuModel menu, MenuItem item) {
        // id and MOVE are read inside a try, and an exception there returns true at once. Every
        // other path also returns true, so the menu event always counts as handled.
        int id;
        final int MOVE;
        try {
            id = item.getItemId();
            MOVE = R.id.move;
        } catch (Exception ex) {
            return true;
        }
        // Target is the row's EventActionClickListener. position indexes adapter.items, entries is
        // used as the year prefix and dateValue as the event's date key.
        EventActionClickListener helper = (EventActionClickListener) this.target;
        final int pos = helper.position;
        final String yearPrefix = (String) helper.entries;
        final String dateKey = (String) helper.dateValue;
        final SearchEventAdapter searchFragment = helper.adapter;
        String dateStr;
        try {
            if (id == MOVE) {
                dateStr = dateKey;
                // A 4-character date is completed with yearPrefix before parsing as
                // yyyyMMdd. For example, prefix "2024" plus "0315" gives "20240315".
                if (dateStr.length() == 4) {
                    dateStr = yearPrefix + dateStr;
                }
                // Longer keys are cut to their first 8 characters, so "20240315X" becomes
                // "20240315". A parse failure lands in the outer catch and no picker is shown.
                if (dateStr.length() > 8)
                    dateStr = dateStr.substring(0, 8).trim();

                SimpleDateFormat keyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                keyFormat.setTimeZone(General.timeZone);
                Date date = keyFormat.parse(dateStr);
                // The picker receives a one-item list holding the row's event, together with the
                // row position.
                ArrayList<EventFields> ev = new ArrayList<>();
                EventFields record = (EventFields) searchFragment.items.get(pos);
                ev.add(record);
                SearchEventAdapter.showDatePicker(searchFragment, date, ev, pos);
            } else if (id == R.id.share)
            {
                // Uses the same key normalization as the move branch. Here a parse failure is
                // swallowed, and the raw key string is shared instead of a full localized date.
                dateStr = dateKey;
                if (dateStr.length() == 4) {
                    dateStr = yearPrefix + dateStr;
                }
                if (dateStr.length() > 8) {
                    dateStr = dateStr.substring(0, 8).trim();
                }
                SimpleDateFormat keyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                keyFormat.setTimeZone(General.timeZone);
                try {
                    Date date = keyFormat.parse(dateStr);
                    // Uses FULL style in the adapter's deviceLocale and General.timeZone; in an
                    // English locale, 20240315 could read as "Friday, March 15, 2024".
                    DateFormat fullFormat = DateFormat.getDateInstance(DateFormat.FULL, searchFragment.deviceLocale);
                    fullFormat.setTimeZone(General.timeZone);
                    dateStr = fullFormat.format(date);
                } catch (Exception exD) {
                }
                // The shared text is the date line, a newline, then helper.dialog; the subject is
                // General.appName.
                String note = dateStr;
                note += "\n" + (String) helper.dialog;
                final Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, General.appName);
                sendIntent.putExtra(Intent.EXTRA_TEXT, note);
                // A chooser titled with R.string.share is started from the adapter's context; if
                // this throws, the outer catch swallows it.
                Intent chooserIntent = Intent.createChooser(sendIntent, searchFragment.context.getResources().getText(R.string.share));
                searchFragment.context.startActivity(chooserIntent);
            }
        } catch (Exception ex) {
        }
        return true;
    }

    @Override
    public void onPicked(CombinedHelper helper) {
        // Kinds 16, 17 and 21 and any unlisted kind all open the edit dialog for the picked event.
        // Only the target type they cast differs. Kind 20 instead loads the record into the edit
        // form.
        switch (kind) {
            // Each branch swallows its own exceptions, so a wrong target type or a null event does
            // nothing instead of failing.
            case 16: {
                try {
                    final CheckedFilterListener listener = (CheckedFilterListener) target;
                    listener.activity.showEditEventDialog((Date) helper.secondary, (EventFields) helper.primary);
                } catch (Exception exC) {
                }
                break;
            }
            case 17: {
                try {
                    final SearchTextListener listener = (SearchTextListener) target;
                    listener.activity.showEditEventDialog((Date) helper.secondary, (EventFields) helper.primary);
                } catch (Exception exC) {
                }
                break;
            }
            case 20: {
                // Kind 20 reaches the form through DialogReference.dialog, an EventEditDialog
                // whose form field holds the EventForm.
                DialogReference reference = (DialogReference) this.target;
                EventFields record0;
                try {
                    // A null or wrong-type event, or a null unit, makes the catch return before
                    // the form is touched.
                    record0 = (EventFields) helper.primary;
                    // Entries of unit "S" are not loaded into the edit form.
                    if (record0.unit.compareToIgnoreCase("S") == 0) {
                        return;
                    }
                } catch (Exception exDD) {
                    return;
                }
                EventEditDialog dialog = (EventEditDialog) reference.dialog;
                try {
                    EventForm form = (EventForm) dialog.form;
                    CalendarActivity activity = form.activity;
                    // Start and end date both become the form's selected date. The record's title
                    // is stored as the id being edited, and its text fills the title field.
                    activity.endDate = activity.startDate = form.selectedDate;
                    activity.editingEntryId = record0.title;
                    form.titleField.setText(record0.text);
                    form.activity.editingStatus = record0.interval;
                    form.activity.getResources().getStringArray(R.array.event_interval);
                    // The first two pickers reset to index 0, while the unit and time pickers
                    // follow the record through General's index lookups.
                    form.firstPicker.setSelectedIndex(0);
                    form.secondPicker.setSelectedIndex(0);
                    form.unitPicker.setSelectedIndex(General.indexOfEntryType(record0.unit));
                    form.timePicker.setSelectedIndex(General.indexOfEntryStatus(record0.time));
                    String repeatRule = record0.repeatRule;
                    // A null repeatRule throws here, and the outer catch stops filling the form,
                    // so the fields set so far keep their new values and the rest keep their old
                    // ones.
                    if (repeatRule.isEmpty()) {
                        form.repeatCheck.setChecked(false);
                        form.repeatCountField.setText("1");
                        form.repeatTypePicker.setSelectedIndex(0);
                        form.repeatUnitPicker.setSelectedIndex(0);
                        form.repeatEndButton.setTag(form.defaultRepeatEnd);
                        form.repeatEndButton.setText(General.formatTimeLabel(form.defaultRepeatEnd));
                        form.repeatPanel.setVisibility(View.GONE);
                    } else {
                        // The rule is a reminder: it supplies the count, the unit, before or
                        // after, and the time (also stored as the button tag).
                        ReminderParts reminder = General.parseReminder(repeatRule);
                        form.repeatCheck.setChecked(true);
                        form.repeatCountField.setText(reminder.count);
                        form.repeatTypePicker.setSelectedIndex(General.indexOfBeforeAfter(reminder.beforeAfter));
                        form.repeatUnitPicker.setSelectedIndex(General.indexOfNotificationUnit(reminder.unit));
                        form.repeatEndButton.setTag(reminder.time);
                        form.repeatEndButton.setText(General.formatTimeLabel(reminder.time));
                        form.repeatPanel.setVisibility(View.VISIBLE);
                    }
                    // Editing shows a reduced form: all five optional rows are hidden, only the
                    // second of the four buttons stays visible, and the activity's copy, paste and
                    // share buttons are hidden.
                    form.firstOptionalRow.setVisibility(View.GONE);
                    form.secondOptionalRow.setVisibility(View.GONE);
                    form.thirdOptionalRow.setVisibility(View.GONE);
                    form.fourthOptionalRow.setVisibility(View.GONE);
                    form.fifthOptionalRow.setVisibility(View.GONE);
                    form.firstButton.setVisibility(View.INVISIBLE);
                    form.secondButton.setVisibility(View.VISIBLE);
                    form.thirdButton.setVisibility(View.INVISIBLE);
                    form.fourthButton.setVisibility(View.INVISIBLE);
                    form.activity.copyButton.setVisibility(View.GONE);
                    form.activity.pasteButton.setVisibility(View.GONE);
                    form.activity.shareButton.setVisibility(View.GONE);
                    // Only unit "T", ignoring case, shows the time label and picker; every other
                    // unit hides both.
                    if (record0.unit.compareToIgnoreCase("T") == 0) {
                        form.timeLabel.setVisibility(View.VISIBLE);
                        form.timePicker.setVisibility(View.VISIBLE);
                    } else {
                        form.timeLabel.setVisibility(View.GONE);
                        form.timePicker.setVisibility(View.GONE);
                    }
                    // A non-empty image name is opened from the assets. If it cannot be opened,
                    // the add drawable is shown and selectedIcon is cleared, the same as when no
                    // image is set.
                    if (record0.image.length() > 0) {
                        try (InputStream imageStream = General.assetManager.open(record0.image)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                            form.imageView.setImageBitmap(bitmap);
                            form.imageRemoveButton.setVisibility(View.VISIBLE);
                            // selectedIcon changes only if the name matches an entry of
                            // General.iconNames, ignoring case. Otherwise it keeps its earlier
                            // value.
                            for (int i = 0; i < General.iconNames.length; i++) {
                                if (record0.image.compareToIgnoreCase(General.iconNames[i]) == 0) {
                                    form.activity.selectedIcon = General.iconNames[i];
                                    break;
                                }
                            }
                        } catch (IOException exIO) {
                            form.imageView.setImageResource(R.drawable.add);
                            form.imageView.invalidate();
                            form.imageRemoveButton.setVisibility(View.GONE);
                            form.activity.selectedIcon = "";
                        }
                    } else {
                        form.imageView.setImageResource(R.drawable.add);
                        form.imageView.invalidate();
                        form.imageRemoveButton.setVisibility(View.GONE);
                        form.activity.selectedIcon = "";
                    }
                    // A result of 0 is treated as no color, which resets the color icon and clears
                    // selectedColor. Otherwise the trimmed code is stored, so " #FF0000 " is kept
                    // as "#FF0000".
                    int color = General.parseColorSafe(record0.colorCode);
                    if (color != 0) {
                        try {
                            String colorCode = record0.colorCode.trim();
                            CalendarActivity colorActivity = form.activity;
                            colorActivity.setColorBackground(colorActivity.listColorIcon, color);
                            form.activity.listEraseIcon.setVisibility(View.VISIBLE);
                            form.activity.selectedColor = colorCode;
                        } catch (Exception exCol) {
                            CalendarActivity colorActivity = form.activity;
                            colorActivity.setColorBackground(colorActivity.listColorIcon, 0);
                            form.activity.listColorIcon.invalidate();
                            form.activity.listEraseIcon.setVisibility(View.GONE);
                            form.activity.selectedColor = "";
                        }
                    } else {
                        CalendarActivity colorActivity = form.activity;
                        colorActivity.setColorBackground(colorActivity.listColorIcon, 0);
                        form.activity.listColorIcon.invalidate();
                        form.activity.listEraseIcon.setVisibility(View.GONE);
                        form.activity.selectedColor = "";
                    }
                } catch (Exception exE) {
                }
                break;
            }
            case 21: {
                try {
                    ((CalendarActivity) ((ActivityHolder) target).activity).showEditEventDialog((Date) helper.secondary, (EventFields) helper.primary);
                } catch (Exception exCC) {
                }
                break;
            }
            default: {
                try {
                    final CheckedFilterListener listener = (CheckedFilterListener) target;
                    listener.activity.showEditEventDialog((Date) helper.secondary, (EventFields) helper.primary);
                } catch (Exception exCC) {
                }
            }
        }
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] array, String[] array2) {
        // A null client means no provider was found at construction, so null is returned without
        // querying.
        ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so array2 supplies its single argument and
            // array is the projection. No sort order or cancellation signal is passed, and a
            // RemoteException is logged and yields null.
            return contentProviderClient.query(uri, array, "query = ?", array2, null, null);
        } catch (RemoteException ex) {
            Log.w("FontsProvider", "Unable to query the content provider", ex);
            return null;
        }
    }

    @Override
    public Object resolveAppSetId(TaskState appSetIdTask) {
        // A task that succeeded or was canceled is returned unchanged; only failures are
        // inspected.
        CombinedHelper helper = (CombinedHelper) this.target;
        if (appSetIdTask.isSuccessful() || appSetIdTask.canceled) {
            return appSetIdTask;
        }

        Exception exception = appSetIdTask.getException();
        if (exception instanceof ApiStatusException) {
            int statusCode = ((ApiStatusException) exception).status.statusCode;
            // These four status codes retry by asking the AppSetIdSource in helper.secondary for a
            // new task, which is returned in place of the failed one.
            if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                return ((AppSetIdSource) helper.secondary).requestTask();
            }

            // Codes 43000 and 15 become a new failed TaskState carrying a readable message:
            // internal error for 43000, timed out for 15.
            if (statusCode == 43000 || statusCode == 15) {
                Exception customException;
                if (statusCode == 43000) {
                    customException = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                } else {
                    customException = new Exception("The operation to get app set ID timed out. Please try again later.");
                }
                TaskState task = new TaskState();
                task.setException(customException);
                return task;
            }
        }

        // Any other status code, or any failure that is not an ApiStatusException, passes the
        // original task through.
        return appSetIdTask;
    }

    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        return (DropDataContentProviderBoundaryInterface) AlarmScheduler.convert(
                DropDataContentProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getDropDataProvider());
    }

    @Override
    public int getPaddingEndExtra() {
        return ((ExtendedFloatingActionButton) target).o0;
    }

    @Override
    public int getPaddingStartExtra() {
        return ((ExtendedFloatingActionButton) target).n0;
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
    }

    @Override
    public android.view.ViewGroup.LayoutParams getLayoutParams() {
        // -2 for both dimensions is ViewGroup.LayoutParams.WRAP_CONTENT; these params do not read
        // target at all.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) AlarmScheduler.convert(
                ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) AlarmScheduler.convert(
                StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton s = (ExtendedFloatingActionButton) this.target;
        // The measured width has its real start and end padding replaced by n0 and o0. With a
        // measured width of 200, padding of 16 and 16, n0 of 12 and o0 of 20, the result is 200 -
        // 16 - 16 + 12 + 20 = 200.
        return s.getMeasuredWidth() - s.getPaddingStart() - s.getPaddingEnd() + s.n0 + s.o0;
    }

    /**
     * No-op; this wrapper keeps no menu state that needs updating.
     */
    @Override
    public void onMenuChanged(PopupMenuModel menuBuilder) {
    }

    /**
     * No-op; removing a child needs no response from this wrapper.
     */
    @Override
    public void onChildViewRemoved(ViewGroup viewGroup, View view) {
    }

    @Override
    public WindowInsets l(View view, WindowInsets windowInsets, mj0 gVar) {
        // Two inset sets are read from impl by type mask. For the leading side, the larger of the
        // two is applied.
        InsetsImpl impl = windowInsets.impl;
        EdgeInsets insets = impl.getInsets(519);
        EdgeInsets cutout = impl.getInsets(128);
        NavigationRailView navigationRailView = (NavigationRailView) this.target;
        Boolean bool = navigationRailView.G;
        if (bool != null) {
            if (bool.booleanValue()) {
                gVar.b += insets.top;
            }
        } else if (navigationRailView.getFitsSystemWindows()) {
            gVar.b += insets.top;
        }
        Boolean bool2 = navigationRailView.H;
        if (bool2 != null) {
            if (bool2.booleanValue()) {
                gVar.d += insets.bottom;
            }
        } else if (navigationRailView.getFitsSystemWindows()) {
            gVar.d += insets.bottom;
        }
        Boolean bool3 = navigationRailView.I;
        if (bool3 != null) {
            if (bool3.booleanValue()) {
                // e0_2.l(view) selects the right side instead of the left. For example, with
                // insets.right 0 and cutout.right 48, the value added to gVar.a is 48.
                if (e0_2.l(view)) {
                    gVar.a = Math.max(insets.right, cutout.right) + gVar.a;
                } else {
                    gVar.a = Math.max(insets.left, cutout.left) + gVar.a;
                }
            }
        } else if (navigationRailView.getFitsSystemWindows()) {
            if (e0_2.l(view)) {
                gVar.a = Math.max(insets.right, cutout.right) + gVar.a;
            } else {
                gVar.a = Math.max(insets.left, cutout.left) + gVar.a;
            }
        }
        // gVar's a, b, c and d are applied as start, top, end and bottom padding; c is never
        // adjusted here. The insets are returned as received.
        view.setPaddingRelative(gVar.a, gVar.b, gVar.c, gVar.d);
        return windowInsets;
    }

    @Override
    public void setContentUri(Uri uri) {
        // Forwards to us1.v with the builder held in target; setContentFlags and setContentExtras
        // do the same through us1.u and us1.w.
        us1.v((ContentInfo.Builder) target, uri);
    }

    @Override
    public boolean isCodepointInPrimaryRange(int codePoint) {
        // Values outside 0 to 0x10FFFF, the Unicode code point range, are rejected with
        // IllegalArgumentException.
        if (codePoint < 0 || codePoint > 0x10ffff) {
            throw new IllegalArgumentException("Codepoint out of bounds");
        }
        int propVal = PropertyTables.trie.get(codePoint, 0);
        // The top two nibbles of the property value hold the major and minor version.
        UnicodeVersion generalCategory = UnicodeVersion.of(propVal >> 28 & 0xf, propVal >> 24 & 0xf, 0, 0);
        // A code point whose version is UNASSIGNED never counts. Otherwise it counts when its
        // packed version is not greater than the packed limit held in target, since a difference
        // of zero or below returns true.
        if (generalCategory != VersionConstants.UNASSIGNED) {
            UnicodeVersion limit = (UnicodeVersion) this.target;
            if (generalCategory.packed - limit.packed <= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPosition(int position) {
        // Target is a SwipeActionCallback, and position is the swiped row's index into the
        // adapter's items.
        SearchEventAdapter searchFragment = ((SwipeActionCallback) this.target).listener;
        ArrayList array = searchFragment.items;
        Context ctx = searchFragment.context;
        EventFields record = (EventFields) array.get(position);
        // The stored event is deleted by its title before the row leaves the list and the adapter
        // refreshes, so position must still index the same event when this runs.
        General.deleteEvent(record.title, "");
        array.remove(position);
        searchFragment.notifyDataSetChanged();
        try {
            // Month views refresh only when the adapter's context is a CalendarActivity, and
            // failures there are ignored; widgets are updated in every case.
            if (ctx instanceof CalendarActivity) {
                ((CalendarActivity) ctx).calendarFragment.refreshMonthViews(true);
            }
        } catch (Exception ex) {
        }
        General.updateAllWidgets(ctx);
    }

    @Override
    public WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        CoordinatorLayout s = (CoordinatorLayout) this.target;
        // Insets equal to the stored ones are skipped, so dispatching the same insets again causes
        // no layout request.
        if (!Objects.equals(s.I, windowInsets)) {
            s.I = windowInsets;
            boolean hasInsets = windowInsets.topInset() > 0;
            s.J = hasInsets;
            // willNotDraw stays false while there is a top inset or a background.
            s.setWillNotDraw(!hasInsets && s.getBackground() == null);
            InsetsImpl impl = windowInsets.impl;
            // Children are walked only while the insets are unconsumed. The walk stops early at a
            // fitsSystemWindows child with a behavior once impl reports consumed.
            if (!impl.isConsumed()) {
                int childCount = s.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = s.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompatCache.cache;
                    if (childAt.getFitsSystemWindows()) {
                        ChildLayoutParams fVar = (ChildLayoutParams) childAt.getLayoutParams();
                        if (fVar.behavior != null && impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            // Runs on every change of insets, whether or not they were consumed.
            s.requestLayout();
        }
        return windowInsets;
    }

    @Override
    public void setContentFlags(int flags) {
        us1.u((ContentInfo.Builder) target, flags);
    }

    @Override
    public void setVisibility(int visibility) {
        ((View) target).setVisibility(visibility);
    }

    /**
     * Merges NamedEntry items from the iterator into the list in target, creating the list if it
     * is null. A null element ends the merge, leaving later elements unread.
     */
    public void mergeTaskList(int length, Iterator iterator) {
        ArrayList<NamedEntry> targetList = (ArrayList) this.target;
        if (targetList == null) {
            targetList = new ArrayList<NamedEntry>();
            this.target = targetList;
        }
        while (iterator.hasNext()) {
            NamedEntry next = (NamedEntry) iterator.next();
            if (next == null) {
                return;
            }
            int index = 0;
            while (index < ((ArrayList) this.target).size()) {
                NamedEntry item = ((NamedEntry) ((ArrayList) this.target).get(index));
                // Entries are matched by reference to their name.
                if (next.name == item.name) {
                    // length is the same for every item. With length 5, an existing value "abc" is
                    // replaced by the new entry; with length 3, "abc" is kept and the new entry is
                    // dropped.
                    if (length > item.value.length()) {
                        ((ArrayList) this.target).set(index, next);
                        break;
                    } else {
                        break;
                    }
                } else {
                    index++;
                }
            }
            // index reaches size only when no entry matched, because both match branches break
            // before index is incremented.
            if (index == ((ArrayList) this.target).size()) {
                ((ArrayList) this.target).add(next);
            }
        }
    }

    /**
     * trySetCancelled fails once the task is complete, so cancelling twice or after a result or
     * error throws.
     */
    public void cancelTask() {
        PendingTask task = (PendingTask) this.target;
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void setTaskError(Exception exception) {
        PendingTask task = (PendingTask) this.target;
        // Completion is checked and set under task.lock, so only one completer wins. Waiters on
        // the lock are woken and continuations run before the lock is released.
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.error = exception;
                task.lock.notifyAll();
                task.runContinuations();
                return;
            }
        }
        // Reached only when the task was already complete.
        throw new IllegalStateException("Cannot set the error on a completed task.");
    }

    public void setTaskResult(Object obj) {
        PendingTask task = (PendingTask) this.target;
        // As with cancelTask, a second completion throws instead of overwriting the first outcome.
        if (!task.trySetResult(obj)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    /**
     * Set by initGhostView; it stays null if the class was not found.
     */
    public static Class ghostViewClass;

    public static Method ghostViewHideMethod;

    public static Method ghostViewShowMethod;

    /**
     * Set after the first lookup attempt, whether or not it succeeded, so initGhostView never
     * retries.
     */
    public static boolean ghostViewLoaded;

    public static boolean drawableFlagA;

    public static boolean drawableFlagC;

}
