/*
 * A custom wheel view that draws a vertical list of strings around a highlighted center item and
 * lets the user drag to change the selection. Touch moves shift scrollOffset and step
 * selectedIndex once the drag passes half an item. On release, a Timer task posts a tick every 10
 * ms to scrollHandler, which eases scrollOffset back to zero and then reports the selection
 * through OnSelectListener. setData loads items and reports the first one, setNormalData loads
 * them silently, and setSelected moves to an index or a matching string and reports it. Nothing is
 * drawn until onMeasure has derived the item spacing.
 */
package com.quasaro.user.resume.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DensityUtil;
import unnamed.ResourceIds2;

public class PickerView extends View {
    public static final String TAG = "PickerView";
    public Paint textPaint;
    public Paint dividerPaint;
    public int viewWidth;
    public int viewHeight;
    /**
     * Each item occupies itemSpacing times this value, so neighbouring items are drawn 3 ×
     * itemSpacing apart.
     */
    public static final float ITEM_SPACING_MULTIPLIER = 3f;
    public float textSize = 24.0f;
    public float itemSpacing = 18;
    public float maxAlpha = 255;
    public float maxAngle = 90;
    public int defaultColor = 0x333333;
    /**
     * The number of pixels the settle animation removes per tick, and also the offset below which
     * it snaps to zero.
     */
    public static final float SCROLL_THRESHOLD = 2.0f;
    /**
     * 持有最终的滑动y距离
     */
    public float scrollOffset = 0.0f;
    /**
     * 手指按下时的Y值
     */
    public float lastTouchY;
    public List<String> items = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * Created in initPaints, then cancelled and cleared on detach. It is recreated on attach only
     * if it was cleared.
     */
    public Timer timer;
    /**
     * Non-null while a settle animation is running. The handler clears it when the offset reaches
     * zero.
     */
    public ScrollTask scrollTask;
    public OnSelectListener selectListener;
    /**
     * Set after the first measure, so onDraw skips drawing until itemSpacing has been derived from
     * the view height.
     */
    public boolean ready = false;

    public PickerView(Context context) {
        super(context);
        initPaints();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * textPaint's colour and size are overwritten for each item drawn. dividerPaint draws the two
     * 1 dp lines that frame the center item.
     */
    public final void initPaints() {
        timer = new Timer();
        items = new ArrayList<>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(defaultColor);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(getResources().getColor(ResourceIds2.color.base_division_line_color));
        dividerPaint.setStrokeWidth(DensityUtil.dp2px(1.0f));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new timer is made only if the old one was cleared on detach, and a settle task is
        // rescheduled only if one was still set at detach.
        if (timer == null) {
            timer = new Timer();
            if (scrollTask != null) {
                scrollTask = new ScrollTask(scrollHandler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready) {
            return;
        }
        // draw items
        drawItems(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // For example, a view 300 px tall gets textSize 30 and itemSpacing 20. Items then sit 60
        // px apart, and a drag of more than 30 px moves the selection.
        textSize = viewHeight / 10.0f;
        itemSpacing = textSize / 1.5f;
        ready = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }

        // Returning true for every event keeps the MOVE and UP events of the same gesture coming
        // to this view.
        return true;
    }

    public final void onTouchDown(MotionEvent event) {
        // Touching the wheel stops any running settle, so the finger takes over from the current
        // offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    public final void onTouchMove(MotionEvent event) {
        // Only the motion since the previous event is added, because lastTouchY is updated after
        // each move.
        scrollOffset += (event.getY() - lastTouchY);

        // Past half an item, the selection steps and the offset shifts by a whole item, so the
        // drawing stays continuous. For example, with 60 px per item, an offset of 35 downward
        // selects the previous item and leaves an offset of -25. At either end of the list, the
        // offset is reset to 0 instead, so the wheel cannot be dragged past the first or last
        // item.
        if (scrollOffset > itemSpacing * ITEM_SPACING_MULTIPLIER / 2) {
            if (selectedIndex < 1) {
                scrollOffset = 0.0f;
            } else {
                selectedIndex--;
                scrollOffset -= itemSpacing * ITEM_SPACING_MULTIPLIER;
            }
        } else if (scrollOffset < -itemSpacing * ITEM_SPACING_MULTIPLIER / 2) {
            if (selectedIndex < items.size() - 1) {
                selectedIndex++;
                scrollOffset += itemSpacing * ITEM_SPACING_MULTIPLIER;
            } else {
                scrollOffset = 0.0f;
            }
        }

        lastTouchY = event.getY();
        invalidate();
    }

    public final void onTouchUp(MotionEvent event) {
        // A nonzero offset within 0.0001 of zero is zeroed without scheduling a settle, so no
        // selection is reported. Any other offset, including exactly 0 after a plain tap,
        // schedules a settle task, which reports the selection on its first tick.
        if (scrollOffset != 0.0f && Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0.0f;
            return;
        }

        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        scrollTask = new ScrollTask(scrollHandler);
        timer.schedule(scrollTask, 0, 10);
    }

    @SuppressLint("HandlerLeak")
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the offset 2 px toward zero. Once it is under 2 px it snaps to 0,
            // the task stops and the selection is reported. For example, from -25 it takes 12
            // ticks to reach -1 and a 13th tick to finish, which is about 130 ms.
            if (Math.abs(scrollOffset) < SCROLL_THRESHOLD) {
                scrollOffset = 0.0f;
                // Reporting happens only while the task is still set, so ticks that were already
                // queued when the task was cancelled do not report again.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * SCROLL_THRESHOLD;
            }

            invalidate();
        }

    };

    /**
     * Runs on the Timer's background thread and only posts a message. All changes to scrollOffset,
     * and the invalidate call, happen in the handler on the thread that created it.
     */
    public class ScrollTask extends TimerTask {
        public Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public final void drawItems(Canvas canvas) {
        // draw center item
        computeAlpha(viewHeight / 7.0f, scrollOffset);
        textPaint.setTextSize(DensityUtil.dp2px(15.0f));
        textPaint.setColor(getResources().getColor(ResourceIds2.color.base_article_title_text_color));
        textPaint.setAlpha(255);
        float x = (float) (viewWidth / 2.0);
        // The center item moves with the drag offset. Subtracting the average of the font's top
        // and bottom centers the glyphs on y, instead of putting the baseline at y.
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        if (items.size() > 0) {
            String drawText = items.get(selectedIndex);
            // Labels longer than 10 characters are cut to their first 10 characters followed by
            // "...".
            if (drawText.length() > 10) {
                drawText = drawText.substring(0, 10) + "...";
            }
            canvas.drawText(drawText, x, baseline, textPaint);
        }
        // The dividers frame the center slot. One is drawn itemSpacing below the text center line,
        // and the other itemSpacing plus 15 dp above it.
        float height = (float) ((float) (viewHeight / 2.0) - (fmi.bottom / 2.0 + fmi.top / 2.0));
        //画线
        canvas.drawLine(0, height + itemSpacing, viewWidth, height + itemSpacing, dividerPaint);
        canvas.drawLine(0, height - itemSpacing - DensityUtil.dp2px(15.0f), viewWidth, height - itemSpacing - DensityUtil.dp2px(15.0f), dividerPaint);
        // draw above center items
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        // draw below center items
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    // direction: -1 画在选中项上方，1 画在下方
    public final void drawItem(Canvas canvas, int index, int direction) {
        // The resulting y equals center + direction × step × index + scrollOffset, so every
        // neighbour moves with the drag. For example, with 60 px per item and an offset of 10, the
        // item above is drawn at center - 50 and the item below at center + 70.
        float itemOffset = itemSpacing * ITEM_SPACING_MULTIPLIER * index + scrollOffset * direction;
        computeAlpha(viewHeight / 7.0f, itemOffset);
        textPaint.setTextSize(DensityUtil.dp2px(15.0f));
        textPaint.setColor(getResources().getColor(ResourceIds2.color.base_minor_body_text_color));
        textPaint.setAlpha(255);
        // def item text location
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + direction * itemOffset);

        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        if (items.size() > 0) {
            String drawText = items.get(selectedIndex + direction * index);
            if (drawText.length() > 10) {
                drawText = drawText.substring(0, 10) + "...";
            }
            canvas.drawText(drawText, x, baseline, textPaint);
        }
    }

    /**
     * Rotates the list by one so that the first item becomes the last. selectedIndex is left
     * unchanged.
     */
    public final void moveHeadToTail() {
        if (items.size() > 0) {
            String head = items.get(0);
            items.remove(0);
            items.add(head);
        }
    }

    public final void moveTailToHead() {
        if (items.size() > 0) {
            String tail = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, tail);
        }
    }

    /**
     * Returns 1 - (x/range)², floored at 0. For example, range 40 and x 20 give 0.75, and any |x|
     * ≥ range gives 0.
     */
    public final float computeAlpha(float range, float x) {
        float alpha = (float) (1.0 - Math.pow(x / range, 2));
        return alpha < 0 ? 0 : alpha;
    }

    /**
     * A null list is ignored, and the old items are kept. Otherwise the items are copied into the
     * view's own list, and index 0 is selected and reported, which is what lets a parent wheel's
     * listener cascade into a child wheel. An empty list is reported as an empty string.
     */
    public void setData(List<String> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);

        // init index
        selectedIndex = 0;
        notifySelected();
        invalidate();
    }

    /**
     * Works like setData but without reporting. It is used to preload a list before setSelected
     * picks the item that gets reported.
     */
    public void setNormalData(List<String> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);

        // init index
        selectedIndex = 0;
        invalidate();
    }

    /**
     * notifySelected reports an empty string for an index at or past the end of the list.
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        notifySelected();
        invalidate();
    }

    /**
     * Selects the first exact match. If nothing matches, both the selection and the listener are
     * left untouched.
     */
    public void setSelected(String selectedItem) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(selectedItem)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void notifySelected() {
        /** 没有可选项时回调空字符串 */
        if (selectListener != null && items.size() != 0 && selectedIndex < items.size()) {
            selectListener.onItemSelected(items.get(selectedIndex));
        } else if (selectListener != null) {
            selectListener.onItemSelected("");
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public interface OnSelectListener {
        void onItemSelected(String item);
    }
}
