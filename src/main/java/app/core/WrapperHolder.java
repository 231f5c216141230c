package app.core;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;

import a2.CursorFactory;

import app.background.AppComponents;

import b4.AdsRuntime;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.R;
import com.google.android.gms.internal.ads.c70;
import com.google.android.gms.internal.ads.en1;
import com.google.android.gms.internal.ads.f71;
import com.google.android.gms.internal.ads.i61;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.lk;
import com.google.android.gms.internal.ads.mj0;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;
import com.google.android.material.internal.h0_2;
import com.jaredrummler.materialspinner.MaterialSpinner;

import d2.ColumnInfo;
import d2.TableInfo;

import app.wrapper.SdkLogger;

import g1.EditTextWrapper;

import h2.SupportDatabase;

import h5.TableLoader;

import j5.ParamUtils;

import j6.ResultListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import l1.CreationExtras;
import l1.Initializer;

import l3.JsonResult;

import l4.SignalState;
import l4.WebViewReady;

import appset.CombinedHelper;

import insets.EdgeInsets;

import app.calendar.model.ReminderParts;

import org.json.JSONObject;

import kotlin.collections.EmptyList;

import app.calendar.ui.CheckedFilterListener;
import app.calendar.ui.EventFields;
import app.calendar.ui.PickerCallback;
import app.calendar.ui.PositionCallback;
import app.calendar.ui.RangeApplyListener;
import app.calendar.ui.SearchEventAdapter;
import app.calendar.ui.SearchTextListener;
import app.calendar.ui.SwipeActionCallback;

import r2.ViewHolderFactory;

import s0.ViewHolderCallback;

import u6.OffsetBase;
import u6.OffsetFrame;
import u6.OffsetListener;
import u6.OffsetNode;
import u6.OffsetProvider;

import v0.ContentHandler;
import v0.InsetsListener;
import v0.WindowInsets;

import v4.DefaultValue;

import x1.ValidationResult;

/**
 * The kind field selects the behaviour. Each method casts value to the type its kind expects, so
 * calling a method meant for another kind throws ClassCastException.
 */
public class WrapperHolder implements h0_2, ResultListener, InsetsListener, s0_2, i61, PickerCallback, PositionCallback, ViewHolderCallback, ViewHolderFactory, OffsetListener, ContentHandler {
   // Selects which of the wrapped behaviours this instance provides.
   public final int kind;
   public Object value;

   public WrapperHolder(int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   // Checks that the stored AlarmStateEntity table matches the expected schema.
   public static ValidationResult load(SupportDatabase db) throws Exception {
      // Expected columns for AlarmStateEntity. Any difference found by equals fails the check, and
      // the message carries both descriptions.
      HashMap columns = new HashMap<>(4);
      columns.put("type", new ColumnInfo(0, 1, "type", "INTEGER", null, true));
      columns.put("triggerTime", new ColumnInfo(0, 1, "triggerTime", "INTEGER", null, true));
      columns.put("dataPayload", new ColumnInfo(0, 1, "dataPayload", "TEXT", null, false));
      columns.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
      HashSet foreignKeys = new HashSet<>(0);
      HashSet indices = new HashSet<>(0);
      TableInfo _existingStatesInfo = new TableInfo("AlarmStateEntity", columns, foreignKeys, indices);
      TableInfo _existingStates = TableLoader.readTableInfo(new CursorFactory(db), "AlarmStateEntity");
      boolean result = _existingStatesInfo.equals(_existingStates);
      if (!result)
         return new ValidationResult(false, "AlarmStateEntity(com.carterchen247.alarmscheduler.storage.AlarmStateEntity).\n Expected:\n" + _existingStatesInfo + "\n Found:\n" + _existingStates);
      else
         return new ValidationResult(true, (String)null);
   }

   @Override
   public p0_2 a(Class modelClass) {
      // This path always throws, so callers must go through c() with CreationExtras.
      throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
   }

   @Override
   public ClipData getClip2() {
      return ((ContentInfo)(this.value)).getClip();
   }

   @Override
   public p0_2 c(Class modelClass, CreationExtras extras) {
      // Value must be an Initializer array. No match, or an empty array, throws
      // IllegalArgumentException. Each match runs its initializer and the last model is returned.
      Initializer[] initializers = (Initializer[]) this.value;
      p0_2 model = null;

      for (Initializer initializer : initializers) {
         if (initializer.modelClass.equals(modelClass)) {
            model = initializer.initializer.apply(extras);
         }
      }

      if (model == null) {
         StringBuilder error = new StringBuilder("No initializer set for given class ");
         error.append(modelClass.getName());
         throw new IllegalArgumentException(error.toString());
      } else {
         return model;
      }
   }

   @Override
   public void close() {
      // Value is null when no provider matched the uri in the constructor.
      ContentProviderClient client = (ContentProviderClient)(this.value);
      if (client != null) {
         client.release();
      }
   }

   @Override
   public void d(Object result) {
      // Kind 9 expects a SignalState in value; every other kind expects a c70.
      switch (kind) {
         case 9: {
            WebViewReady webViewReady = (WebViewReady) result;
            SdkLogger.info("Initialized webview successfully for SDKCore.");
            ik flag = lk.Ta;
            // Success is reported and marked only under the same flag. The initialized mark stops
            // any further retry in n().
            if ((Boolean) AdsRuntime.instance.flags.get(flag)) {
               SignalState signal;
               Pair[] params = {new Pair<>("se", "query_g"), new Pair<>("ad_format", "BANNER"),
                     new Pair<>("rtype", Integer.toString(6)), new Pair<>("scar", "true"),
                     new Pair<>("sgi_rn", Integer.toString((signal = (SignalState) this.value).retryCount.get()))};
               ParamUtils.report(signal.reportTarget, "sgs", params);
               signal.initialized.set(true);
            }
            return;
         }
         default:
            ((c70)(this.value)).w1((WebViewReady) result);
            return;
      }
   }

   @Override
   public void onPicked(CombinedHelper picked) {
      // Kinds 15 and 16 and the default cast value to different listener types. Any exception is
      // swallowed, so a failed pick leaves the UI as it was.
      switch (this.kind) {
         case 15:
            try {
               CheckedFilterListener listener = (CheckedFilterListener) this.value;
               listener.activity.showEditEventDialog((Date) picked.secondary, (EventFields) picked.primary);
            } catch (Exception ignored) {
            }
            return;
         case 16:
            try {
               SearchTextListener listener = (SearchTextListener) this.value;
               listener.activity.showEditEventDialog((Date) picked.secondary, (EventFields) picked.primary);
            } catch (Exception ignored) {
            }
            return;
         case 18: {
            RangeApplyListener dateRange = (RangeApplyListener) this.value;
            CalendarActivity activity = dateRange.activity;
            try {
               EventFields event = (EventFields) picked.primary;
               // Entries with unit "S" fill nothing and leave the form as it was.
               if (event.unit.compareToIgnoreCase("S") == 0) {
                  return;
               }
               activity.startDate = dateRange.date;
               activity.endDate = activity.startDate;
               activity.editingEntryId = event.title;
               dateRange.nameInput.setText(event.description);
               activity.getResources().getStringArray(R.array.event_interval);
               dateRange.typeSpinner.setSelectedIndex(0);
               dateRange.statusSpinner.setSelectedIndex(0);
               dateRange.repeatSpinner.setSelectedIndex(General.indexOfEntryType(event.unit));
               MaterialSpinner statusSpinner = dateRange.alarmSpinner;
               statusSpinner.setSelectedIndex(General.indexOfEntryStatus(event.color));
               String reminderText = event.reminder;
               // An empty reminder means no alarm. Any other text is parsed into amount,
               // direction, unit and time.
               boolean hasReminder = true ^ reminderText.isEmpty();
               View view = dateRange.dateLayout;
               MaterialSpinner unitSpinner = dateRange.iconSpinner;
               MaterialSpinner beforeAfterSpinner = dateRange.colorSpinner;
               TextView countInput = dateRange.noteInput;
               CompoundButton reminderCheckBox = dateRange.allDayCheck;
               TextView timeButton = dateRange.statusText;
               if (hasReminder) {
                  ReminderParts reminder = General.parseReminder(reminderText);
                  reminderCheckBox.setChecked(true);
                  countInput.setText(reminder.count);
                  beforeAfterSpinner.setSelectedIndex(General.indexOfBeforeAfter(reminder.beforeAfter));
                  unitSpinner.setSelectedIndex(General.indexOfNotificationUnit(reminder.unit));
                  timeButton.setTag(reminder.time);
                  timeButton.setText(General.formatTimeLabel(reminder.time));
                  view.setVisibility(View.VISIBLE);
               } else {
                  reminderCheckBox.setChecked(false);
                  countInput.setText("1");
                  beforeAfterSpinner.setSelectedIndex(0);
                  unitSpinner.setSelectedIndex(0);
                  // Without an alarm, the time falls back to defaultPath for both the tag and the
                  // label.
                  timeButton.setTag(dateRange.defaultPath);
                  timeButton.setText(General.formatTimeLabel(dateRange.defaultPath));
                  view.setVisibility(View.GONE);
               }
               dateRange.timeLayout.setVisibility(View.GONE);
               dateRange.endLayout.setVisibility(View.GONE);
               dateRange.startLayout.setVisibility(View.GONE);
               dateRange.recurrenceLayout.setVisibility(View.GONE);
               dateRange.reminderCheck.setVisibility(View.GONE);
               dateRange.firstRow.setVisibility(View.INVISIBLE);
               dateRange.secondRow.setVisibility(View.VISIBLE);
               dateRange.thirdRow.setVisibility(View.INVISIBLE);
               dateRange.fourthRow.setVisibility(View.INVISIBLE);
               activity.copyButton.setVisibility(View.GONE);
               activity.pasteButton.setVisibility(View.GONE);
               activity.shareButton.setVisibility(View.GONE);
               // Only unit "T" shows the alarm row and alarmSpinner, which is held in
               // statusSpinner here.
               int result = event.unit.compareToIgnoreCase("T");
               View alarmRow = dateRange.headerText;
               if (result == 0) {
                  alarmRow.setVisibility(View.VISIBLE);
                  statusSpinner.setVisibility(View.VISIBLE);
               } else {
                  alarmRow.setVisibility(View.GONE);
                  statusSpinner.setVisibility(View.GONE);
               }
               int count = event.icon.length();
               ImageView rightIcon = dateRange.rightIcon;
               ImageView leftIcon = dateRange.leftIcon;
               // An empty icon name, or an asset that fails to open, shows the add drawable and
               // clears selectedIcon.
               if (count > 0) {
                  try (InputStream iconStream = General.assetManager.open(event.icon)) {
                     leftIcon.setImageBitmap(BitmapFactory.decodeStream(iconStream));
                     rightIcon.setVisibility(View.VISIBLE);
                     count = 0;
                     // selectedIcon changes only when the name matches an entry of iconNames
                     // ignoring case. Otherwise it keeps its previous value.
                     while (true) {
                        if (count >= General.iconNames.length) {
                           break;
                        }
                        if (event.icon.compareToIgnoreCase(General.iconNames[count]) == 0) {
                           activity.selectedIcon = General.iconNames[count];
                           break;
                        }
                        count++;
                     }
                  } catch (IOException e) {
                     leftIcon.setImageResource(R.drawable.add);
                     leftIcon.invalidate();
                     rightIcon.setVisibility(View.GONE);
                     activity.selectedIcon = "";
                  }
               } else {
                  leftIcon.setImageResource(R.drawable.add);
                  leftIcon.invalidate();
                  rightIcon.setVisibility(View.GONE);
                  activity.selectedIcon = "";
               }
               // A parsed colour of 0 is treated as no colour. A non-zero colour stores the
               // trimmed text.
               int selectedColor = General.parseColorSafe(event.note);
               if (selectedColor != 0) {
                  try {
                     String color = event.note.trim();
                     activity.setColorBackground(activity.listColorIcon, selectedColor);
                     activity.listEraseIcon.setVisibility(View.VISIBLE);
                     activity.selectedColor = color;
                  } catch (Exception e) {
                     activity.setColorBackground(activity.listColorIcon, 0);
                     activity.listColorIcon.invalidate();
                     activity.listEraseIcon.setVisibility(View.GONE);
                     activity.selectedColor = "";
                  }
               } else {
                  activity.setColorBackground(activity.listColorIcon, 0);
                  activity.listColorIcon.invalidate();
                  activity.listEraseIcon.setVisibility(View.GONE);
                  activity.selectedColor = "";
               }
            } catch (Exception e) {
            }
            return;
         }
         default:
            try {
               CheckedFilterListener listener = (CheckedFilterListener) this.value;
               listener.activity.showEditEventDialog((Date) picked.secondary, (EventFields) picked.primary);
            } catch (Exception ignored) {
            }
            return;
      }
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
      ContentProviderClient client = (ContentProviderClient)(this.value);
      if (client == null) {
         return null;
      }
      try {
         return client.query(uri, projection, "query = ?", selectionArgs, null, null);
      } catch (RemoteException e) {
         Log.w("FontsProvider", "Unable to query the content provider", e);
         return null;
      }
   }

   @Override
   public int getFlags2() {
      return ((ContentInfo)(this.value)).getFlags();
   }

   @Override
   public int getHeight() {
      return ((ExtendedFloatingActionButton)(this.value)).s();
   }

   @Override
   public ViewGroup.LayoutParams getLayoutParams() {
      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton)(this.value);
      return new ViewGroup.LayoutParams(fab.s(), fab.s());
   }

   @Override
   public int getWidth() {
      return ((ExtendedFloatingActionButton)(this.value)).s();
   }

   @Override
   public int h() {
      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton)(this.value);
      // Half the difference, truncated. For example, s() = 56 and F = 40 give 8, and a difference
      // of 17 also gives 8.
      return (fab.s() - fab.F) / 2;
   }

   @Override
   public int i() {
      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton)(this.value);
      return (fab.s() - fab.F) / 2;
   }

   @Override
   public ContentInfo getContentInfo() {
      return (ContentInfo)(this.value);
   }

   @Override
   public int getSource2() {
      return ((ContentInfo)(this.value)).getSource();
   }

   @Override
   public WindowInsets l(View v, WindowInsets insets, mj0 initialPadding) {
      DockedToolbarLayout _this = (DockedToolbarLayout)(this.value);
      Boolean forceTop = _this.v;
      // When both forced flags are set and false, the insets pass through and the padding is left
      // untouched.
      if (forceTop != null && _this.w != null && !forceTop && !_this.w) {
         return insets;
      }
      EdgeInsets systemBarInsets = insets.impl.getInsets(655);
      int bottomInset = systemBarInsets.bottom;
      ViewGroup.LayoutParams params = v.getLayoutParams();
      boolean shouldApplyTopInsetIfPaddingNotForced = DockedToolbarLayout.a(_this, params, 48);
      int topInset = systemBarInsets.top;
      // A forced flag overrides the check. When it is null, the inset applies only for gravity TOP
      // (48) or BOTTOM (80) with fitsSystemWindows on.
      int unforcedSystemInsetTop = shouldApplyTopInsetIfPaddingNotForced && _this.v == null && _this.getFitsSystemWindows() ? topInset : 0;
      int unforcedSystemInsetBottom = DockedToolbarLayout.a(_this, params, 80) && _this.w == null && _this.getFitsSystemWindows() ? bottomInset : 0;
      Boolean forceBottom = _this.w;
      int forcedSystemInsetBottom = forceBottom != null ? (forceBottom ? bottomInset : 0) : unforcedSystemInsetBottom;
      Boolean forceTopPadding = _this.v;
      int forcedSystemInsetTop = forceTopPadding != null ? (forceTopPadding ? topInset : 0) : unforcedSystemInsetTop;
      // The sums are written back into initialPadding, so each call adds the inset to the values
      // already held there.
      int paddingTop = initialPadding.b += forcedSystemInsetTop;
      int paddingBottom = initialPadding.d += forcedSystemInsetBottom;
      v.setPaddingRelative(initialPadding.a, paddingTop, initialPadding.c, paddingBottom);
      return insets;
   }

   @Override
   public OffsetBase applyOffset(OffsetBase offset) {
      // Frames pass through unchanged. Any other offset is wrapped with the provider's offset
      // negated, so 12 becomes -12.
      return (OffsetBase)(offset instanceof OffsetFrame ? offset : new OffsetNode(-(((OffsetProvider)(this.value)).getOffset()), offset));
   }

   @Override
   public void n(Throwable t) {
      // Kind 9 reports the failure with its reason before deciding on a retry.
      switch (this.kind) {
         case 9: {
            AppComponents.INSTANCE.eventCache.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", t);
            SignalState signal;
            Pair[] params = {new Pair<>("sgf_reason", t.getMessage()), new Pair<>("se", "query_g"),
                  new Pair<>("ad_format", "BANNER"), new Pair<>("rtype", Integer.toString(6)),
                  new Pair<>("scar", "true"),
                  new Pair<>("sgi_rn", Integer.toString((signal = (SignalState) this.value).retryCount.get()))};
            ParamUtils.report(signal.reportTarget, "sgf", params);
            SdkLogger.error("Failed to initialize webview for loading SDKCore. ", t);
            ik flag = lk.Ta;
            AdsRuntime ads = AdsRuntime.instance;
            // Retry the initialization while attempts remain.
            if ((Boolean) ads.flags.get(flag) && !signal.initialized.get()) {
               // getAndIncrement returns the count before the increment. With a limit of 3,
               // failures at counts 0, 1 and 2 retry and the fourth failure stops.
               int attempt = signal.retryCount.getAndIncrement();
               ik maxAttempts = lk.Ua;
               if (attempt < ((Integer) ads.flags.get(maxAttempts)).intValue()) {
                  signal.initializeWebView();
               }
            }
            return;
         }
         default: {
            en1 emitter = (c70) this.value;
            String message = t.getMessage();
            synchronized (emitter) {
               emitter.v1(new f71(message, 6));
            }
            return;
         }
      }
   }

   @Override
   public void onPosition(int position) {
      SearchEventAdapter adapter = ((SwipeActionCallback)(this.value)).listener;
      ArrayList<EventFields> list = adapter.items;
      Context context = adapter.context;
      // Deletes the stored event first. With an empty label only the swiped row is removed;
      // otherwise every row whose label matches ignoring case is removed.
      EventFields deletedElement = list.get(position);
      General.deleteEvent(deletedElement.title, deletedElement.label);
      String eventLabel = deletedElement.label;
      if (eventLabel.isEmpty()) {
         list.remove(position);
      } else {
         // Walks from the end so each removal does not shift indices still to be visited.
         int i = list.size() - 1;

         while(i >= 0) {
            if (list.get(i).label.compareToIgnoreCase(eventLabel) == 0) {
               list.remove(i);
            }

            --i;
         }
      }

      adapter.d();

      // Failures here are swallowed so that the widgets below are still updated.
      try {
         if (context instanceof CalendarActivity) {
            CalendarActivity _main = (CalendarActivity)context;
            _main.updateActionButtons();
         }
      } catch (Exception e) {
      }

      General.updateAllWidgets(context);
   }

   @Override
   public WindowInsets applyToolbarInsets(View v, WindowInsets insets) {
      FloatingToolbarLayout _this = (FloatingToolbarLayout)(this.value);
      // Insets are stored only when one of the four flags is set. They are always returned
      // unconsumed.
      if (_this.v || _this.x || (_this.w || _this.y)) {
         EdgeInsets cutoutInsetHorizontal = insets.impl.getInsets(655);
         _this.A = cutoutInsetHorizontal.bottom;
         _this.B = cutoutInsetHorizontal.top;
         _this.D = cutoutInsetHorizontal.right;
         _this.C = cutoutInsetHorizontal.left;
         _this.a();
      }

      return insets;
   }

   public JsonResult parseJsonMap(String string) {
      try {
         // An empty string gives an EmptyList rather than a map. A null string or malformed JSON
         // throws, and the exception is rethrown unchecked.
         if (string.length() == 0) {
            return new JsonResult(EmptyList.INSTANCE);
         }
         HashMap map = new HashMap<>();
         JSONObject jsonObject = new JSONObject(string);
         Iterator<String> keys = jsonObject.keys();
         while (keys.hasNext()) {
            String key = keys.next();
            // Values are stored as JSONObject.get returns them, so nested objects and arrays are
            // not converted.
            Object item = jsonObject.get(key);
            map.put(key, item);
         }
         return new JsonResult(map);
      } catch (Throwable t) {
         // The throw ends the method, so the declared RuntimeException return is never used.
         throw sneakyThrow(t);
      }
   }

   @Override
   public String toString() {
      String text;
      // Kind 4 prints its StringBuffer and kind 27 wraps the ContentInfo. Any other kind uses
      // Object.toString.
      switch(this.kind) {
         case 4:
            text = ((StringBuffer)(this.value)).toString();
            break;
         case 27:
            StringBuilder builder = new StringBuilder("ContentInfoCompat{");
            builder.append((ContentInfo)(this.value));
            builder.append("}");
            text = builder.toString();
            break;
         default:
            text = super.toString();
      }

      return text;
   }

   /**
    * The boolean is not stored and value stays null.
    */
   public WrapperHolder(int kind, boolean flag) {
      this.kind = kind;
   }

   public WrapperHolder(SignalState signal) {
      this.kind = 9;
      Objects.requireNonNull(signal);
      this.value = signal;
   }

   public WrapperHolder(Initializer[] initializers) {
      this.kind = 8;
      this.value = initializers;
   }

   public WrapperHolder(EditText text) {
      this.kind = 2;
      this.value = new EditTextWrapper(text);
   }

   /**
    * Only kind 14 starts with a DefaultValue; every other kind starts with null.
    */
   public WrapperHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 14:
            this.value = new DefaultValue();
            return;
         default:
            this.value = null;
            return;
      }
   }

   public WrapperHolder(Context context, Uri uri) {
      // acquireUnstableContentProviderClient returns null when no provider matches. close() and
      // query() both accept that null.
      this.kind = 22;
      this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
   }

   public WrapperHolder(ContentInfo info) {
      this.kind = 27;
      Objects.requireNonNull(info);
      this.value = info;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
