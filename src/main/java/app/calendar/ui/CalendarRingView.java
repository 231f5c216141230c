/*
 * Draws an expandable ring of items over the whole window and turns touches on it into menu
 * actions. layoutItems places the item rectangles from the button's bounds. onDraw paints each
 * item through its own matrix and starts the ripple on the main item. onTouchEvent hit-tests on
 * DOWN, tracks on MOVE and acts on UP. The button object holds the shared state: items, their
 * rectangles, the touch point and the ripple record. DOWN has to come first, because it fills
 * selectedIndex and hitBounds, which MOVE, UP and the next draw read.
 */
package app.calendar.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.core.WrapperHolder;

import com.lanbenia.calendar.col.g01.ExpButton;
import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;

import insets.WindowInsetsHelper;

import java.util.HashMap;

public final class CalendarRingView extends View {

    /**
     * Owns the item list, their rectangles in itemBounds, the touch point and the ripple record;
     * every method here reads it, so it must be set before layout, drawing or touch handling.
     */
    public ExpButton button;

    /**
     * Maps each item's style to a TouchPoint whose coordX and negated coordY shift bounds onto
     * that item's hit rectangle on DOWN.
     */
    public HashMap cache;

    public Paint paint;

    public ValueAnimator animator;

    /**
     * Canvas transforms indexed like button.items; onDraw reads one for every item, so it needs at
     * least as many entries as there are items.
     */
    public Matrix[] matrices;

    /**
     * Rectangle of the last non-main item placed by layoutItems; DOWN copies it and offsets the
     * copy for each item to hit-test.
     */
    public RectF bounds;

    /**
     * Rectangle last tested on DOWN: the hit item's, or the last item's when nothing matched. MOVE
     * and UP reuse it, and UP runs an action only when the finger is still inside it.
     */
    public RectF hitBounds;

    /**
     * Index found on DOWN, or -1 when the touch missed every item; 0 is the main item, which
     * triggers no menu action.
     */
    public int selectedIndex;

    public float radius;

    /**
     * 0 lets the next draw start the ripple; onDraw sets it to 1 so that later frames don't
     * restart it.
     */
    public int touchState;

    /**
     * Time-based debounce for DOWN; onTouchEvent both checks it and stamps it.
     */
    public com.google.android.gms.internal.ads.p_2 clickGuard;

    /**
     * Recomputes the item rectangles in place. Item 0 fills buttonBounds, inset by margin on every
     * side. Each other item becomes an itemSize square centred on the button centre minus margin,
     * shifted by that rectangle's current left and top. Example: buttonBounds 0..200, margin 10,
     * itemSize 40 and a current left of 30 give left 30+100-10-20=100 and right 140. bounds and
     * hitBounds are overwritten for each item, so they end as the last item's rectangle.
     */
    public static void layoutItems(CalendarRingView ringView) {
        for (int i = 0; i < ringView.button.items.size(); i++) {
            ViewStyle style = (ViewStyle) ringView.button.items.get(i);
            RectF rectF1 = (RectF) ringView.button.itemBounds.get(style);
            if (i == 0) {
                rectF1.left = ringView.button.buttonBounds.left + ringView.button.margin;
                rectF1.right = ringView.button.buttonBounds.right - ringView.button.margin;
                rectF1.top = ringView.button.buttonBounds.top + ringView.button.margin;
                rectF1.bottom = ringView.button.buttonBounds.bottom - ringView.button.margin;
            } else {
                // Read before the writes below, which overwrite left and top.
                float left = rectF1.left;
                float top = rectF1.top;

                float halfW = ringView.button.itemSize / 2;
                rectF1.left = left + ringView.button.buttonBounds.centerX() - ringView.button.margin - halfW;
                rectF1.right = left + ringView.button.buttonBounds.centerX() - ringView.button.margin + halfW;
                rectF1.top = top + ringView.button.buttonBounds.centerY() - ringView.button.margin - halfW;
                rectF1.bottom = top + ringView.button.buttonBounds.centerY() - ringView.button.margin + halfW;

                ringView.bounds.set(rectF1);
                ringView.hitBounds.set(rectF1);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint1 = this.paint;
        ExpButton button1 = this.button;

        // Draws from the last item to the first, so the main item at index 0 lands on top; save
        // and restore keep each item's matrix from carrying over to the next item.
        for (int i = button1.items.size() - 1; i >= 0; i--) {
            ViewStyle style = (ViewStyle) button1.items.get(i);

            canvas.save();
            canvas.concat(this.matrices[i]);
            button1.drawItem(canvas, paint1, style);

            // The ripple check runs only while drawing the main item, when DOWN selected it and no
            // ripple has started since touchState was last 0.
            if (i == 0 && this.selectedIndex == 0 && this.touchState == 0) {
                PointF pointF = button1.touchPoint;
                float x = pointF.x;
                float y = pointF.y;
                // touchState becomes 1 below even when rippleEnabled is false or the touch lands
                // outside the item, so either way the following frames skip this block.
                if (button1.rippleEnabled) {
                    ViewState viewState = button1.ripple;
                    // The record is reset first: flags stays Integer.MIN_VALUE and radius stays 0
                    // unless the touch lands inside the item.
                    viewState.flags = Integer.MIN_VALUE;
                    viewState.x = 0.0F;
                    viewState.y = 0.0F;
                    viewState.radius = 0.0F;

                    ViewStyle viewStyle1 = (ViewStyle) button1.items.get(0);
                    RectF rectF1 = (RectF) button1.itemBounds.get(viewStyle1);
                    float centerX = rectF1.centerX();
                    float centerY = rectF1.centerY();
                    // Half the item's width, used as the radius of its round hit area.
                    float halfWidth = rectF1.centerX() - rectF1.left;
                    float dx = x - centerX;
                    float dy = y - centerY;
                    float distance = (float) Math.sqrt(dy * dy + dx * dx);
                    // the ripple only starts when the touch lies inside the main item
                    if (!(distance > halfWidth)) {
                        viewState.x = x;
                        viewState.y = y;
                        viewState.flags = 0;
                        // This radius reaches the far side of the item's circle from the touch
                        // point. Example: halfWidth 50 and a touch 20 from the centre give 70, the
                        // distance to the farthest point of the circle.
                        viewState.radius = halfWidth + distance;

                        int tint = button1.rippleColor;
                        if (tint == Integer.MIN_VALUE) {
                            tint = viewStyle1.tint;
                        }
                        // Without a configured ripple color, the record's earlier color is reused;
                        // Integer.MIN_VALUE here means there is none yet, so a color is derived
                        // from the tint.
                        int color = button1.rippleColor == Integer.MIN_VALUE ? viewState.color : tint;
                        if (color == Integer.MIN_VALUE) {
                            float[] hsv = new float[3];
                            Color.colorToHSV(tint, hsv);
                            hsv[2] *= 1.1f;
                            // The brightness value is raised by 10% first; if that gives back the
                            // same color, the tint is darkened by 10% instead, so the ripple
                            // differs from the item.
                            if (tint == Color.HSVToColor(hsv)) {
                                Color.colorToHSV(tint, hsv);
                                hsv[2] *= 0.9f;
                                color = Color.HSVToColor(hsv);
                            } else {
                                Color.colorToHSV(tint, hsv);
                                hsv[2] *= 1.1f;
                                color = Color.HSVToColor(hsv);
                            }
                        }
                        viewState.color = color;

                        // A running animation is cancelled, so the new ripple starts from this
                        // radius at once instead of the old one carrying on.
                        this.radius = this.button.ripple.radius;
                        ValueAnimator animator1 = this.animator;
                        if (animator1.isRunning()) {
                            animator1.cancel();
                        }
                        animator1.start();
                    }
                }

                this.touchState = 1;
            }
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the root view's current size so the ring covers the window; before the root's
        // first layout, both values are 0.
        View rootView = getRootView();
        setMeasuredDimension(rootView.getWidth(), rootView.getHeight());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ExpButton button1 = this.button;
        // Stored before any branch, so the hit test, handleMove and the ripple in onDraw all see
        // this event's position.
        button1.touchPoint.set(event.getX(), event.getY());
        int action = event.getAction();
        RectF rectF = this.hitBounds;
        // MotionEvent actions: 0 is DOWN, 1 is UP, 2 is MOVE, 3 is CANCEL.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    button1.handleMove(this.selectedIndex, rectF);
                } else if (action == 3) {
                    // A cancelled gesture releases the item pressed on DOWN and closes the ring.
                    button1.setItemPressed(this.selectedIndex, false);
                    button1.collapse();
                }
            } else {
                // A release outside the rectangle from DOWN runs no action. The ring collapses
                // only if DOWN hit no item, and the event is consumed either way.
                if (!ExpButton.contains(button1.touchPoint, rectF)) {
                    if (this.selectedIndex < 0) {
                        button1.collapse();
                    }
                    return true;
                }
                button1.setItemPressed(this.selectedIndex, false);
                WrapperHolder wrapperHolder = button1.clickHolder;
                if (wrapperHolder != null) {
                    int i = this.selectedIndex;
                    // Only items after the main one map to actions; the holder's value is cast to
                    // MainCategory without a check.
                    if (i > 0) {
                        boolean show = General.showFilterButton;
                        MainCategory category = (MainCategory) wrapperHolder.value;
                        // Action order without the filter button: 1 settings, 2 theme, 3 share, 4
                        // store page, 5 fb_url. With it, 2 is the filter dialog and the rest move
                        // up by one.
                        if (!show) {
                            switch (i) {
                                case 1:
                                    MainCategory.showSettingsDialog(category);
                                    break;
                                case 2: {
                                    category.showThemeDialog();
                                    break;
                                }
                                case 3:
                                    // Exceptions, such as no app being able to take the share
                                    // intent, are swallowed here and in the other intent cases, so
                                    // a failed action only closes the ring.
                                    try {
                                        String text = General.appName + "\n\nhttps://play.google.com/store/apps/details?id="
                                                + General.appPackage;
                                        Intent intent = new Intent("android.intent.action.SEND");
                                        intent.setType("text/plain");
                                        intent.putExtra("android.intent.extra.SUBJECT", General.appName);
                                        intent.putExtra("android.intent.extra.TEXT", text);
                                        category.startActivity(Intent.createChooser(intent,
                                                category.getResources().getText(R.string.share)));
                                    } catch (Exception e) {
                                    }
                                    break;
                                case 4:
                                    try {
                                        category.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse("market://details?id=" + General.appPackage)));
                                    } catch (Exception e) {
                                    }
                                    break;
                                case 5:
                                    try {
                                        category.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse(category.getString(R.string.fb_url))));
                                    } catch (Exception e) {
                                    }
                                    break;
                            }
                        } else {
                            switch (i) {
                                case 1:
                                    MainCategory.showSettingsDialog(category);
                                    break;
                                case 2: {
                                    try {
                                        // Fills filterList first, because the adapter below is
                                        // built from it.
                                        category.loadFilterList();
                                        Dialog dialog = new Dialog(category,
                                                android.R.style.Theme_DeviceDefault_NoActionBar);
                                        Window window = dialog.getWindow();
                                        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                                        // which the window needs before setStatusBarColor has any
                                        // effect.
                                        window.addFlags(Integer.MIN_VALUE);
                                        window.setStatusBarColor(General.parseColorSafe(General.mainStatusBarColor));
                                        dialog.setContentView(R.layout.filterselector);
                                        LinearLayout rootLayout = (LinearLayout) dialog.findViewById(R.id.llRoot);
                                        WindowInsetsHelper.recordSystemBarInsets(rootLayout);
                                        category.filterListView = (ListView) dialog.findViewById(R.id.listViewFilter);
                                        View okButton = (Button) dialog.findViewById(R.id.btnOK);
                                        View cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
                                        View resetButton = (Button) dialog.findViewById(R.id.btnReset);
                                        // From API 35, apps draw edge to edge, so the root gets
                                        // match-parent params with the stored top and bottom
                                        // insets as margins, which keeps content clear of the
                                        // system bars.
                                        if (Build.VERSION.SDK_INT >= 35) {
                                            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1,
                                                    -1);
                                            params.setMargins(0, General.topInset, 0, General.bottomInset);
                                            rootLayout.setLayoutParams(params);
                                        }
                                        // The adapter is kept on the category as well as set on
                                        // the list, and all three buttons get their listeners
                                        // before the dialog is shown.
                                        CalendarListAdapter adapter = category.listAdapter = new CalendarListAdapter(category,
                                                category.filterList);
                                        category.filterListView.setAdapter(adapter);
                                        okButton.setOnClickListener(new CategoryDialogClickListener(category, dialog, 0));
                                        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 2));
                                        resetButton.setOnClickListener(new MainCategoryClickListener(category, 0));
                                        dialog.show();
                                    } catch (Exception e) {
                                    }
                                    break;
                                }
                                case 3: {
                                    category.showThemeDialog();
                                    break;
                                }
                                case 4:
                                    try {
                                        String text = General.appName + "\n\nhttps://play.google.com/store/apps/details?id="
                                                + General.appPackage;
                                        Intent intent = new Intent("android.intent.action.SEND");
                                        intent.setType("text/plain");
                                        intent.putExtra("android.intent.extra.SUBJECT", General.appName);
                                        intent.putExtra("android.intent.extra.TEXT", text);
                                        category.startActivity(Intent.createChooser(intent,
                                                category.getResources().getText(R.string.share)));
                                    } catch (Exception e) {
                                    }
                                    break;
                                case 5:
                                    try {
                                        category.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse("market://details?id=" + General.appPackage)));
                                    } catch (Exception e) {
                                    }
                                    break;
                                case 6:
                                    try {
                                        category.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse(category.getString(R.string.fb_url))));
                                    } catch (Exception e) {
                                    }
                                    break;
                            }
                        }
                    }
                }
                // With syncMainItem on, the main item takes the chosen item's icon and tint, or is
                // hidden if the chosen item is hidden; this runs even when no click holder is set.
                if (button1.syncMainItem && this.selectedIndex > 0) {
                    ViewStyle viewStyle = (ViewStyle) button1.items.get(this.selectedIndex);
                    ViewStyle viewStyle1 = (ViewStyle) button1.items.get(0);
                    if (viewStyle.visible) {
                        viewStyle1.visible = true;
                        viewStyle1.drawable = viewStyle.drawable;
                    } else {
                        viewStyle1.visible = false;
                    }
                    viewStyle1.tint = viewStyle.tint;
                }
                // Every release on an item closes the ring, including a release on the main item,
                // which runs no action.
                button1.collapse();
            }
        } else {
            com.google.android.gms.internal.ads.p_2 guard = this.clickGuard;
            // ignore touches that follow the previous one too closely
            boolean tooSoon = System.currentTimeMillis() - guard.b <= guard.a;
            // The time is stored even for a rejected touch, so taps keep being refused while each
            // one comes within the interval of the one before.
            guard.b = System.currentTimeMillis();
            if (tooSoon) {
                return false;
            }

            // Hit test in order, first match wins: item 0 is tested against its own rectangle, and
            // each other item against bounds shifted by its cached offset with y negated. rectF is
            // left holding the last rectangle tested, which UP checks later.
            int index = -1;
            for (int i = 0; i < button1.items.size(); i++) {
                ViewStyle style = (ViewStyle) button1.items.get(i);
                TouchPoint touchPoint = (TouchPoint) this.cache.get(style);
                if (i == 0) {
                    rectF.set((RectF) button1.itemBounds.get(style));
                } else {
                    rectF.set(this.bounds);
                    rectF.offset(touchPoint.coordX, -touchPoint.coordY);
                }
                if (ExpButton.contains(button1.touchPoint, rectF)) {
                    index = i;
                    break;
                }
            }
            this.selectedIndex = index;
            // Returning false when touchEnabled is off means the view declines the gesture and
            // gets no MOVE or UP for it, and no item is shown as pressed.
            if (button1.touchEnabled) {
                button1.setItemPressed(index, true);
            }
            button1.touchHandled = true;
            return button1.touchEnabled;
        }
        // MOVE, CANCEL and an UP released on an item reach this line, so the base View's handling
        // still runs for them.
        return super.onTouchEvent(event);
    }

    public CalendarRingView(Context context) {
        super(context);
    }
}
