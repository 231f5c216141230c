/*
 * Serves many unrelated callers through one class. Each constructor stores a kind and fills two
 * untyped slots, primary and secondary, and each method casts those slots to the types it expects.
 * A method therefore works only on an instance built by its matching constructor. Uses include app
 * set ID lookups, background requests, emoji spans, picker callbacks, floating button sizing,
 * action mode callbacks, a guarded counter, request store lookups and failing listeners.
 */
package appset;

import android.animation.Animator;
import android.content.Context;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.v_2;
import androidx.appcompat.app.h0_2;
import androidx.appcompat.app.u_2;
import androidx.biometric.n_2;
import androidx.emoji2.text.c0_2;
import androidx.emoji2.text.p_2;
import androidx.emoji2.text.y_2;

import a.CalendarUtils;

import app.background.AppComponents;
import app.background.RefreshTask;

import strings.StringUtils;

import a6.RangeBound;

import b4.SessionHandle;

import c3.RequestKey;

import com.lanbenia.calendar.col.g01.CalendarActivity;
import com.lanbenia.calendar.col.g01.General;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.mj0;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jaredrummler.materialspinner.MaterialSpinner;

import e3.InlineExecutor;

import e4.BackgroundRequest;
import e4.SettingsEntry;
import e4.SettingsStore;

import e7.BinaryInput;

import app.core.WrapperHolder;

import app.wrapper.RequestOutcome;
import app.wrapper.RequestPerformer;
import app.wrapper.m_2;

import j$.util.DesugarCollections;

import j6.ResultListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import l.ActionModeBase;
import l.WrappedActionMode;

import picker.OnItemPickedListener;

import m.PopupMenuModel;
import m.WrappedMenu;

import app.calendar.ui.DateSelectionCallback;

import r4.AppSetIdSource;

import s0.FetchResult;

import s5.ContinuationListener;
import s5.ExecutorHolder;
import s5.ResultTask;
import s5.TaskSource;

import t.KeyedMap;

import u2.RequestStore;

import u6.DayViewAdapter;

import v0.InsetsListener;
import v0.ViewAnimationHandle;
import v0.ViewCompatApi;
import v0.ViewCompatCache;
import v0.n1;

import v2.RequestToken;

import v4.AvailabilityChecker;

import w4.ApiClientKey;
import w4.StatusException;

import o3.StringQuad;

public final class CombinedHelper implements AppSetIdSource, p_2, InsetsListener, RequestPerformer, ResultListener, DateSelectionCallback, OnItemPickedListener {
  /**
   * Set by the constructor; among the shown methods only toString reads it, and only kind 26
   * changes its output.
   */
  public final int kind;
  /**
   * Untyped slots whose meaning depends on which constructor built the instance; methods cast them
   * without checks.
   */
  public Object primary;
  public Object secondary;

  public CombinedHelper(int kind, boolean unused) {
    this.kind = kind;
  }

  @Override
  public ResultTask getAppSetIdInfo() {
    // Needs primary to be the AppSetApiClient set by the Context constructor. The source task gets
    // a listener that runs m_2 on the direct executor. The caller receives the new task that
    // listener completes, not the source task.
    ResultTask task = ((AppSetApiClient) primary).getAppSetIdInfo();
    m_2 continuation = new m_2(11, this);
    task.getClass();
    InlineExecutor executor = ExecutorHolder.DIRECT;
    ResultTask resultTask = new ResultTask();
    ContinuationListener wrapper = new ContinuationListener(executor, continuation, resultTask, 1);
    task.listeners.add(wrapper);
    task.flush();
    return resultTask;
  }

  @Override
  public RequestOutcome performRequest(String apiUrl) {
    SettingsEntry entryType = SettingsStore.DEFAULT_ENTRY;
    SettingsStore preferences = AppComponents.INSTANCE.preferences;
    // Primary holds the Context and secondary the install ID. The request is started and SUCCESS
    // is returned at once, whatever the request later does.
    Context context = (Context) this.primary;
    String installId = (String) this.secondary;
    new BackgroundRequest(context, installId, apiUrl, null).start();
    return RequestOutcome.SUCCESS;
  }

  @Override
  public boolean c(CharSequence charSequence, int start, int end, androidx.emoji2.text.x_2 emojiMetadata) {
    // Metadata with bit 4 of c set is accepted without adding a span.
    if ((emojiMetadata.c & 4) > 0) {
      return true;
    }
    // The text is wrapped once, on the first span: a Spannable input is wrapped directly, and
    // anything else is first copied into a SpannableString. Later calls add spans to that same
    // wrapper, which getResult returns.
    if ((c0_2) this.primary == null) {
      this.primary = new c0_2(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
    }
    ((DayViewAdapter) this.secondary).getClass();
    y_2 emojiSpan = new y_2(emojiMetadata);
    ((c0_2) this.primary).setSpan(emojiSpan, start, end, 33);
    return true;
  }

  @Override
  public void onDateSelected(Date date) {
    // The selected date is ignored. This only hides the keyboard for the EditText in primary,
    // using the CalendarActivity in secondary, as onCancelled does.
    General.hideKeyboard((CalendarActivity)this.secondary, (EditText)this.primary);
  }

  @Override
  public void onItemSelected(int position) {
    MaterialSpinner spinner = (MaterialSpinner) this.primary;
    // The spinner is reset to its first entry on every selection, before its visibility is
    // decided.
    spinner.setSelectedIndex(0);
    // Time controls show only when the chosen entry type equals "T", ignoring case.
    int comparison = General.entryTypeValues[position].compareToIgnoreCase("T");
    TextView timeView = (TextView) this.secondary;
    if (comparison == 0) {
      timeView.setVisibility(View.VISIBLE);
      spinner.setVisibility(View.VISIBLE);
    } else {
      timeView.setVisibility(View.GONE);
      spinner.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCancelled() {
    General.hideKeyboard((CalendarActivity)this.secondary, (EditText)this.primary);
  }

  /**
   * Appends one "key=value" entry to the list in primary, which toString joins. For example,
   * addParam(5, "size") adds "size=5", and a null value becomes "null".
   */
  public void addParam(Object value, String key) {
    int keyLength = key.length();
    String valueText = String.valueOf(value);
    int valueLength = valueText.length();
    String entry = StringUtils.appendAll(new StringBuilder(keyLength + 1 + valueLength), key, "=", valueText);
    ((ArrayList) this.primary).add(entry);
  }

  /**
   * Secondary is the button, and the m_2 in primary holds the view whose measured height is the
   * fallback. A u0 of -1, the MATCH_PARENT value, fills the parent. A parent that wraps its
   * content gives the measured height; otherwise the result is the parent's height less its
   * vertical padding and the button's vertical margins.
   */
  @Override
  public int getHeight() {
    int configuredHeight = ((ExtendedFloatingActionButton) this.secondary).u0;
    View view = ((ExtendedFloatingActionButton) ((m_2) this.primary).w);
    if (configuredHeight == -1) {
      if (((ExtendedFloatingActionButton)this.secondary).getParent() instanceof View) {
        View parent = (View) ((ExtendedFloatingActionButton)this.secondary).getParent();
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        if (parentParams != null) {
          if (parentParams.height == -2) {
            return view.getMeasuredHeight();
          }
        }
        int paddingTop = parent.getPaddingTop();
        int paddingBottom = parent.getPaddingBottom();
        int margins = 0;
        int padding = paddingTop + paddingBottom;
        if (((ExtendedFloatingActionButton)this.secondary).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
          ViewGroup.LayoutParams ownParams = ((ExtendedFloatingActionButton)this.secondary).getLayoutParams();
          ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)ownParams;
          if (marginLayoutParams != null) {
            int topMargin = marginLayoutParams.topMargin;
            int bottomMargin = marginLayoutParams.bottomMargin;
            margins = topMargin + bottomMargin;
          }
        }

        // For example, a 500 px parent with padding 10 and 10 and margins 8 and 8 gives 464.
        return parent.getHeight() - margins - padding;

      } else {
        return view.getMeasuredHeight();
      }
    } else {
      int height;
      // Any other u0 is returned as is, except 0 and -2 (the WRAP_CONTENT value), which both fall
      // back to the measured height.
      if (configuredHeight != 0) {
        height = ((ExtendedFloatingActionButton)this.secondary).u0;
        if (height != -2) {
          return height;
        }
      }

      height = view.getMeasuredHeight();
      return height;
    }
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams() {
    // Width always matches the parent. A u0 of 0 becomes -2, the WRAP_CONTENT value, and other
    // values pass through.
    int height = ((ExtendedFloatingActionButton)this.secondary).u0;
    if (height == 0) {
      height = -2;
    }
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, height);
    return params;
  }

  @Override
  public Object getResult() {
    // Returns the span wrapper built by the emoji callback, or null if no span has been added yet.
    return (c0_2) this.primary;
  }

  @Override
  public int getWidth() {
    // Mirrors getHeight horizontally, without the configured-size branch. The result is the
    // parent's width less horizontal padding and margins, or the m_2 width when the parent wraps
    // its content or is not a View.
    if (((ExtendedFloatingActionButton)this.secondary).getParent() instanceof View) {
      View parent = (View) ((ExtendedFloatingActionButton)this.secondary).getParent();
      ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
      if (parentParams != null) {
        if (parentParams.width == -2) {
          return ((m_2)this.primary).getWidth();
        }
      }

      int paddingLeft = parent.getPaddingLeft();
      int paddingRight = parent.getPaddingRight();
      int margins = 0;
      int padding = paddingLeft + paddingRight;
      if (((ExtendedFloatingActionButton)this.secondary).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.LayoutParams ownParams = ((ExtendedFloatingActionButton)this.secondary).getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)ownParams;
        if (marginLayoutParams != null) {
          int leftMargin = marginLayoutParams.leftMargin;
          int rightMargin = marginLayoutParams.rightMargin;
          margins = leftMargin + rightMargin;
        }
      }

      return (parent.getWidth() - margins - padding);
    } else {
      return ((m_2)this.primary).getWidth();
    }
  }

  @Override
  public int getCollapsedSize() {
    return ((ExtendedFloatingActionButton)this.secondary).o0;
  }

  @Override
  public int getExpandedSize() {
    return ((ExtendedFloatingActionButton)this.secondary).n0;
  }

  /**
   * Uses the kind 25 slots, an AtomicInteger count and an AtomicBoolean flag. While the flag is
   * false, each call adds one to the count and returns true; otherwise nothing changes and false
   * is returned. The lock on this is shared with unblock.
   */
  public boolean tryBlock() {
    Object lock = this;
    synchronized (lock) {
      AtomicBoolean pending = (AtomicBoolean) this.secondary;
      boolean blocked;
      if (!pending.get()) {
        AtomicInteger count = (AtomicInteger) this.primary;
        count.incrementAndGet();
        blocked = true;
      } else {
        blocked = false;
      }
      return blocked;
    }
  }

  public boolean containsRequest(RequestKey request) {
    // The kind 20 constructor puts a private lock Object in secondary. This method, getRequestTask
    // and getPendingTask all hold it, so lookups on the store never overlap.
    Object lock = this.secondary;
    synchronized (lock) {
      RequestStore store = (RequestStore) this.primary;
      return store.entries.containsKey(request);
    }
  }

  public void finishActionMode(ActionModeBase actionModeV7) {
    StringQuad compat = (StringQuad) this.primary;
    // The platform callback hears of the destroy through the wrapped mode before the delegate's
    // state is torn down.
    WrappedActionMode actionMode = compat.wrap(actionModeV7);
    ((ActionMode.Callback) compat.callback).onDestroyActionMode(actionMode);
    h0_2 delegate = (h0_2) this.secondary;
    // The pending S callback is removed from the decor view so it does not run later.
    if (delegate.R_2 != null) {
      delegate.G.getDecorView().removeCallbacks(delegate.S);
    }
    if (delegate.Q != null) {
      // Any running fade stored in T is cancelled before a new fade to alpha 0 replaces it.
      // Storing the new fade lets a later call cancel this one in turn.
      ViewAnimationHandle currentAnimation = delegate.T;
      if (currentAnimation != null) {
        currentAnimation.cancel();
      }
      ViewAnimationHandle fadeOut = ViewCompatCache.animate(delegate.Q);
      fadeOut.alpha(0.0F);
      delegate.T = fadeOut;
      u_2 listener = new u_2(2, this);
      fadeOut.setListener(listener);
    }
    delegate.P = null;
    ViewGroup subDecor = delegate.W;
    WeakHashMap viewMap = ViewCompatCache.viewMap;
    ViewCompatApi.requestApplyInsets(subDecor);
    delegate.J();
  }

  public boolean prepareActionMode(ActionModeBase actionModeV7, PopupMenuModel popupMenuModel) {
    ViewGroup subDecor = ((h0_2) this.secondary).W;
    WeakHashMap viewMap = ViewCompatCache.viewMap;
    ViewCompatApi.requestApplyInsets(subDecor);
    StringQuad compat = (StringQuad) this.primary;
    WrappedActionMode actionMode = compat.wrap(actionModeV7);
    // Menus are cached per popup menu model. The first prepare builds and stores a WrappedMenu,
    // and later prepares reuse it, so the callback sees the same Menu each time.
    KeyedMap menus = (KeyedMap) compat.menuCache;
    Menu menu = (Menu) menus.get(popupMenuModel);
    if (menu == null) {
      WrappedMenu wrappedMenu = new WrappedMenu((Context) compat.context, popupMenuModel);
      menus.put(popupMenuModel, wrappedMenu);
      menu = wrappedMenu;
    }
    return ((ActionMode.Callback) compat.callback).onPrepareActionMode(actionMode, menu);
  }

  public void dispatchResult(FetchResult taskResult) {
    // Status 0 passes the value on in a RefreshTask, and any other status passes the status code
    // in a failure task. Both go to the n_2 executor in secondary.
    int status = taskResult.status;
    n_2 executor = (n_2) this.secondary;
    WrapperHolder onComplete = (WrapperHolder) this.primary;
    if (status == 0) {
      RefreshTask successTask = new RefreshTask(onComplete, 19, taskResult.value);
      executor.execute(successTask);
    } else {
      androidx.biometric.f_2 failureTask = new androidx.biometric.f_2(status, 14, onComplete);
      executor.execute(failureTask);
    }
  }

  public RequestToken getRequestTask(RequestKey id) {
    Object lock = this.secondary;
    synchronized (lock) {
      RequestStore store = (RequestStore) this.primary;
      return store.get(id);
    }
  }

  @Override
  public n1 onApplyInsets(View view, n1 insets) {
    // The callee gets a fresh copy of the four padding values kept in secondary, so the stored
    // object itself is never handed out.
    mj0 padding = new mj0();
    mj0 initialPadding = (mj0) this.secondary;
    padding.a = initialPadding.a;
    padding.b = initialPadding.b;
    padding.c = initialPadding.c;
    padding.d = initialPadding.d;
    com.google.android.material.internal.h0_2 onApplyInsets = (com.google.android.material.internal.h0_2) this.primary;
    n1 result = onApplyInsets.l(view, insets, padding);
    return result;
  }

  public RequestToken getPendingTask(RequestKey id) {
    Object lock = this.secondary;
    synchronized (lock) {
      RequestStore store = (RequestStore) this.primary;
      return store.getPending(id);
    }
  }

  public void unblock() {
    // Takes the same lock as tryBlock. Going below zero means more unblocks than successful
    // tryBlock calls; for example, two tryBlock calls then three unblock calls throw on the third.
    synchronized (this) {
      int count = ((AtomicInteger) this.primary).decrementAndGet();
      if (count < 0) {
        throw new IllegalStateException("Unbalanced call to unblock() detected.");
      }
    }

  }

  public void notifyListeners(boolean pending, Status status) {
    HashMap firstCopy;
    // Each synchronized map is copied while holding its own monitor, and the copies are then
    // iterated without any lock.
    synchronized ((Map) this.primary) {
      firstCopy = new HashMap((Map) this.primary);
    }

    HashMap secondCopy;
    synchronized ((Map) this.secondary) {
      secondCopy = new HashMap((Map) this.secondary);
    }

    for (Map.Entry entry : (Set<Map.Entry>) firstCopy.entrySet()) {
      if (pending || (Boolean) entry.getValue()) {
        entry.getKey().getClass();
        throw new ClassCastException();
      }
    }

    // When pending is true, every key is failed with a StatusException of the given status.
    // Otherwise only keys whose value is true are failed, and the rest are skipped.
    for (Map.Entry entry : (Set<Map.Entry>) secondCopy.entrySet()) {
      if (!pending && !(Boolean) entry.getValue()) {
        continue;
      }
      ((TaskSource) entry.getKey()).failWith(new StatusException(status));
    }
  }

  public void setSessionHandle(SessionHandle sessionId) {
    // Primary serves only as the lock, so it must be non-null; the kind 21 constructor supplies a
    // plain Object for this.
    Object lock = this.primary;
    synchronized (lock) {
      this.secondary = sessionId;
    }
  }

  @Override
  public String toString() {
    // Kind 26 renders the class name of secondary followed by the addParam entries, e.g.
    // "Query{size=5, page=2}", with no separator after the last. Other kinds use Object.toString.
    switch (kind) {
      case 26 -> {
        StringBuilder builder = new StringBuilder(100);
        builder.append(this.secondary.getClass().getSimpleName());
        builder.append('{');
        ArrayList list = (ArrayList) this.primary;
        int size = list.size();

        for (int index = 0; index < size; index++) {
          builder.append((String) list.get(index));
          if (index < size - 1) {
            builder.append(", ");
          }
        }
        return builder.append('}').toString();
      }
      default -> {
        return super.toString();
      }
    }
  }

  public CombinedHelper(Context context) {
    this.kind = 0;
    this.primary = new AppSetApiClient(context, AvailabilityChecker.INSTANCE);
    AppSetIdStore store;
    // Lazily creates the shared store on the application context
    synchronized (AppSetIdStore.class) {
      if (AppSetIdStore.instance == null) {
        AppSetIdStore.instance = new AppSetIdStore(context.getApplicationContext());
      }
      store = AppSetIdStore.instance;
    }
    this.secondary = store;
  }

  /**
   * The first argument lands in secondary and the third in primary.
   */
  public CombinedHelper(Object value, int kind, Object primary) {
    this.kind = kind;
    this.secondary = value;
    this.primary = primary;
  }

  public CombinedHelper(Object primary, Object secondary, int kind, boolean extra) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * Kind 26: secondary supplies the class name shown by toString, and primary starts as an empty
   * list for addParam.
   */
  public CombinedHelper(Object object) {
    this.kind = 26;
    this.secondary = object;
    this.primary = new ArrayList();
  }

  /**
   * Kind 22: the name goes in secondary and the callbacks in primary; the key argument is not
   * stored.
   */
  public CombinedHelper(String name, CalendarUtils callbacks, ApiClientKey options) {
    this.kind = 22;
    this.secondary = name;
    this.primary = callbacks;
  }

  /**
   * Kind 25 starts with count 0 and flag false, the state tryBlock and unblock begin from; owner
   * is not stored.
   */
  public CombinedHelper(v_2 owner) {
    this.kind = 25;
    this.primary = new AtomicInteger(0);
    this.secondary = new AtomicBoolean(false);
  }

  public CombinedHelper(RequestStore store) {
    this.kind = 20;
    this.primary = store;
    this.secondary = new Object();
  }

  /**
   * Each of these two constructors fills one slot and leaves the other null.
   */
  public CombinedHelper(Animation animation) {
    this.kind = 4;
    this.primary = animation;
    this.secondary = null;
  }

  public CombinedHelper(Animator animator) {
    this.kind = 4;
    this.primary = null;
    this.secondary = animator;
  }

  public CombinedHelper(int kind) {
    this.kind = kind;
    // Kind 21 gives setSessionHandle its lock, and kind 24 creates the two synchronized weak maps
    // notifyListeners copies. Any other kind captures the calling thread's Choreographer and
    // Looper, and Choreographer.getInstance throws IllegalStateException on a thread without a
    // Looper.
    switch (kind) {
      case 21 -> this.primary = new Object();
      case 24 -> {
        this.primary = DesugarCollections.synchronizedMap(new WeakHashMap());
        this.secondary = DesugarCollections.synchronizedMap(new WeakHashMap());
      }
      default -> {
        this.primary = Choreographer.getInstance();
        this.secondary = Looper.myLooper();
      }
    }
  }

  public CombinedHelper(BinaryInput in) throws IOException {
    this.kind = 10;
    // The stream must hold a count, then that many ints, then that many shorts. For example, count
    // 2, ints 7 and 9, shorts 1 and 3 give primary [7, 9] and secondary [1, 3]. A negative count
    // throws NegativeArraySizeException.
    int size = in.readInt();
    this.primary = new int[size];
    this.secondary = new short[size];
    int index = 0;
    while (index < size) {
      int entry = in.readInt();
      ((int[]) this.primary)[index++] = entry;
    }
    index = 0;
    while (index < size) {
      short value = in.readShort();
      ((short[]) this.secondary)[index++] = value;
    }
  }

  public CombinedHelper(RangeBound start, RangeBound endInclusive) {
    this.kind = 1;
    // Equal bounds are allowed, so 3 to 3 is accepted. A range from 5 to 2 throws
    // IllegalArgumentException before either slot is set.
    if (!(start.value <= endInclusive.value)) {
      throw new IllegalArgumentException();
    }
    this.primary = start;
    this.secondary = endInclusive;
  }
}
