/*
 * Draws a vertically centred column of letters and turns touches into letter selections. onMeasure
 * and setLetters compute letterOffset, the space above the column. onDraw and dispatchTouchEvent
 * both use it with letterHeight to map between a row index and a y position. On touch, the row
 * under the finger becomes selectedIndex and the listener gets that letter with its drawn y, while
 * the tip is shown on down and hidden on up or cancel.
 */
package com.ellavik.jwcommon.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import unnamed.AppResources;
import unnamed.DensityUtil;
import unnamed.OnQuickSideBarTouchListener;

public class QuickSideBarView extends View {

    private int viewWidth;
    private int viewHeight;
    private Paint paint = new Paint();
    private List<String> letters;
    /**
     * Text size and row height are converted to pixels once, when the view is created.
     */
    private float letterSize = DensityUtil.sp2px(11);
    private float letterHeight = DensityUtil.dp2px(20);
    /**
     * Index of the highlighted letter, or -1 when no finger is on the bar.
     */
    private int selectedIndex;
    private OnQuickSideBarTouchListener listener;
    /**
     * Gap above the first row that centres the column; it is negative when the letters are taller
     * than the view.
     */
    private float letterOffset;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedIndex = -1;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        String[] stringArray = context.getResources().getStringArray(AppResources.SideBarRes.quickSideBarLetters);
        letters = Arrays.asList(stringArray);
        paint.setTextSize(letterSize);
        paint.setAntiAlias(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        // Row under the finger: with letterOffset 100, letterHeight 60 and y 250, (250 - 100) / 60
        // = 2.5, which truncates to 2, the third letter.
        final int i = (int) ((y - letterOffset) / letterHeight);
        switch (action) {
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                if(listener!=null){
                    listener.setTipsVisible(false);
                }
                invalidate();
                break;
            default:
                // The listener fires only when the finger enters a different row that exists, so
                // moving within one row sends nothing more.
                if (oldSelectedIndex != i) {
                    if ((i >= 0 && i < letters.size())) {
                        selectedIndex = i;
                        //set listener is not null
                        if(listener!=null){
                            Rect bounds = new Rect();
                            paint.getTextBounds(letters.get(selectedIndex), 0, letters.get(selectedIndex).length(), bounds);
                            // Uses the same baseline formula as onDraw, so the tip lines up with
                            // the drawn letter.
                            float tipHeight=letterHeight*selectedIndex+ ((int) ((letterHeight- bounds.height()) * 0.5))+letterOffset;
                            listener.onLetterTouch(letters.get(i),selectedIndex,tipHeight);
                        }
                    }
                    invalidate();
                }
                // Cancel is handled after the row update above, so a last selection can be made
                // and then cleared at once.
                if(event.getAction()==MotionEvent.ACTION_CANCEL){
                    selectedIndex = -1;
                    invalidate();
                    if(listener!=null){
                        listener.setTipsVisible(false);
                    }
                }else if(event.getAction()==MotionEvent.ACTION_DOWN){
                    if(listener!=null){
                        listener.setTipsVisible(true);
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture, including moves and up, coming to
        // this view.
        return true;
    }

    public List<String> getLetters() {
        return letters;
    }

    public OnQuickSideBarTouchListener getListener() {
        return listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < letters.size(); i++) {
            Rect bounds = new Rect();
            paint.getTextBounds(letters.get(i), 0, letters.get(i).length(), bounds);
            // Centres each letter horizontally; posY is the text baseline, placed so the glyph's
            // bounds sit in the middle of its row.
            float posX = (int) ((viewWidth- bounds.width()) * 0.5);
            float posY = letterHeight * i + ((int) ((letterHeight - bounds.height()) * 0.5)) + letterOffset;
            // selected
            if (i == selectedIndex) {
                //draw circle
                Paint circlePaint = new Paint();
                circlePaint.setColor(getResources().getColor(AppResources.ColorRes.color_0077FF));
                // The circle is centred half a glyph height above the baseline, near the glyph's
                // middle, and its diameter equals the row height.
                canvas.drawCircle(viewWidth / 2, posY - bounds.height() / 2, letterHeight / 2, circlePaint);
                //draw letter
                paint.setColor(getResources().getColor(AppResources.ColorRes.white_color));
            } else {
                paint.setColor(getResources().getColor(AppResources.ColorRes.jobs_search_letter_color));
            }
            canvas.drawText(letters.get(i), posX, posY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Example: a 700px view with 20 letters 30px high gives (700 - 600) / 2 = 50px above and
        // below the column.
        letterOffset=(viewHeight-letters.size()*letterHeight)/2;
    }

    /**
     * invalidate does not trigger a new measure, so letterOffset is recomputed here for the new
     * list.
     */
    public void setLetters(List<String> letters) {
        this.letters = letters;
        letterOffset=(viewHeight-letters.size()*letterHeight)/2;
        invalidate();
    }

    /**
     * Set the listener for touches on the side bar
     *
     * @param listener listener
     */
    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

}
