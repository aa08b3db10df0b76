/*
 * An edit text that draws a fixed number of rounded-rectangle code slots and paints each typed
 * character centered in its own slot, instead of the normal text rendering. onMeasure splits the
 * width into codeLength cells separated by itemSpacing and stores the cell width in itemWidth,
 * which onDraw then uses to place boxes and characters. The view registers itself as its own
 * TextWatcher, so every edit triggers a redraw, trims input past codeLength and notifies the
 * OnCodeChangedListener. A touch focuses the field, moves the selection to the end and opens the
 * soft keyboard.
 */
package com.quadabex.drift.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class VerificationCodeEditText extends AppCompatEditText implements TextWatcher {

    private Paint paint;
    /**
     * Number of slots drawn; afterTextChanged deletes anything typed beyond it.
     */
    private int codeLength = 4;
    private int itemSpacing;
    private int currentLength = 0;
    /**
     * Set in onMeasure; stays 0 until the first measure pass.
     */
    private int itemWidth = 0;
    private int cornerRadius;
    private OnCodeChangedListener listener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Truncates toward zero, e.g. at density 2.0, 9dp gives 18px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private void forceLtrLayout(AttributeSet attrs) {
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    /**
     * Spacing and radius are converted before drawing, and the background is made transparent so
     * that only the slots drawn in onDraw show.
     */
    public VerificationCodeEditText(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.itemSpacing = dpToPx(9);
        this.cornerRadius = dpToPx(4);
        forceLtrLayout(attrs);
        setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));
        initPaint();
        setFocusableInTouchMode(true);
        super.addTextChangedListener(this);
    }

    /**
     * A new Paint fills by default, so slots are solid until applyBorderStyle switches them to
     * outlines.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xFFF7F6FB);
    }

    /**
     * When the length reaches exactly codeLength, onCodeComplete fires. Longer input has its tail
     * deleted, and that edit runs the watcher again: pasting 6 characters deletes positions 4 to
     * 6, re-enters here with length 4 and then reports completion.
     */
    @Override
    public void afterTextChanged(Editable s) {
        currentLength = getText().length();
        postInvalidate();
        if (getText().length() == codeLength) {
            if (listener != null) {
                listener.onCodeComplete(getText());
            }
        } else if (getText().length() > codeLength) {
            getText().delete(codeLength, getText().length());
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count,
                                  final int after) {
        currentLength = getText().length();
        postInvalidate();
    }

    /**
     * onCodeChanged is called for every change, including the trim done in afterTextChanged.
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        currentLength = getText().length();
        postInvalidate();
        if (listener != null) {
            listener.onCodeChanged(getText(), start, before, count);
        }

    }

    /**
     * Switches every slot to a 1dp light outline; it affects only drawing done after it is called.
     */
    public void applyBorderStyle() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(1));
        paint.setColor(Color.parseColor("#efefef"));
        postInvalidate();
    }

    /**
     * On a press, the selection is forced to the end so new characters always append. Returning
     * false means this view declines the rest of that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            setSelection(getText().length());
            showKeyboard(getContext());
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void showKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Does not call the superclass, so the default text and cursor are never painted. Slot i spans
     * i*(rectWidth+itemSpacing) to that plus rectWidth: with itemWidth 100, no padding and spacing
     * 18, slot 2 runs from 236 to 336 and its character is centered at x 286.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        currentLength = getText().length();
        int rectWidth = itemWidth - getPaddingLeft() - getPaddingRight();
        int rectHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < codeLength; i++) {
            canvas.save();
            int rectStart = i * rectWidth + itemSpacing * i;
            int rectEnd = rectWidth + i * rectWidth + itemSpacing * i;
            canvas.drawRoundRect(rectStart, 0, rectEnd, rectHeight,
                    cornerRadius, cornerRadius, paint);
            canvas.restore();
        }
        final String str = getText().toString();
        for (int i = 0; i < str.length(); i++) {
            canvas.save();
            float dx = (i * rectWidth + itemSpacing * i + rectWidth / 2);

            Paint textPaint = getPaint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getCurrentTextColor());
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Places the baseline so the glyph box from top to bottom sits vertically centered
            // within rectHeight.
            float dy = (rectHeight - fm.bottom + fm.top) / 2 - fm.top;
            canvas.drawText(String.valueOf(str.charAt(i)), dx, dy, textPaint);
            canvas.restore();
        }
    }

    /**
     * Without an exact width the screen width is used. At width 1080 with a spacing of 27,
     * itemWidth is (1080 - 81) / 4 = 249 after integer division, and a non-exact height becomes
     * 249 too, so the slots come out square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = getScreenWidth(getContext());
        }
        itemWidth = (widthSize - itemSpacing * (codeLength - 1)) / codeLength;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = itemWidth;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setOnCodeChangedListener(OnCodeChangedListener l) {
        listener = l;
    }

    /**
     * onCodeComplete receives the text once its length equals codeLength; onCodeChanged receives
     * every onTextChanged event.
     */
    public interface OnCodeChangedListener {
        void onCodeComplete(CharSequence text);

        void onCodeChanged(CharSequence s, int start, int before,
                           int count);
    }

    /**
     * Declared final so subclasses cannot override it; it only delegates.
     */
    @Override
    public final void setCursorVisible(boolean visible) {
        super.setCursorVisible(visible);
    }

}
