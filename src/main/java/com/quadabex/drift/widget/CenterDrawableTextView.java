/*
 * Draws a text view whose single compound drawable and text are centered together as one block. On
 * each draw, onDraw calls centerCompoundDrawable, which takes the first non-null drawable in the
 * order left, top, right, bottom. It sets a gravity that pins the content to that side, then
 * alignDrawable shifts the canvas by half the leftover space before the superclass paints. With no
 * drawable the gravity is just CENTER.
 */
package com.quadabex.drift.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class CenterDrawableTextView extends AppCompatTextView {


    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the drawable plus the text plus all paddings along one axis and moves the canvas by
     * half the unused space, e.g. a 300px-wide view with 200px of content moves 50px right for
     * LEFT and 50px left for RIGHT. The text is measured as one unbroken line, and vertical cases
     * use ascent-to-descent as a single line's height.
     */
    private void alignDrawable(Canvas canvas, Drawable drawable, int gravity) {
        int drawablePadding = getCompoundDrawablePadding();
        float width;
        switch (gravity) {
            case Gravity.LEFT:
                width = getPaint().measureText(getText().toString()) + drawable.getIntrinsicWidth()
                        + drawablePadding + getPaddingLeft() + getPaddingRight();
                canvas.translate((getWidth() - width) / 2f, 0);
                break;
            case Gravity.RIGHT:
                width = getPaint().measureText(getText().toString()) + drawable.getIntrinsicWidth()
                        + drawablePadding + getPaddingLeft() + getPaddingRight();
                canvas.translate(-(getWidth() - width) / 2f, 0);
                break;
            case Gravity.TOP:
                Paint.FontMetrics fm = getPaint().getFontMetrics();
                float textHeight = fm.descent - fm.ascent;
                float textTotalHeight = drawable.getIntrinsicHeight() + textHeight + drawablePadding + getPaddingTop() + getPaddingBottom();
                canvas.translate(0, (getHeight() - textTotalHeight) / 2f);
                break;
            case Gravity.BOTTOM:
                Paint.FontMetrics _fm = getPaint().getFontMetrics();
                float _textHeight = _fm.descent - _fm.ascent;
                float _textTotalHeight = drawable.getIntrinsicHeight() + _textHeight + drawablePadding  + getPaddingTop() + getPaddingBottom();
                canvas.translate(0, -(getHeight() - _textTotalHeight) / 2f);
                break;
        }
    }

    /**
     * Only one drawable is honored; the early returns make left win over top, top over right, and
     * right over bottom.
     */
    private void centerCompoundDrawable(Canvas canvas) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null) {
            Drawable drawableLeft = compoundDrawables[0];
            if (drawableLeft != null) {
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                alignDrawable(canvas, drawableLeft, Gravity.LEFT);
                return;
            }
            Drawable drawableTop = compoundDrawables[1];
            if (drawableTop != null) {
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                alignDrawable(canvas, drawableTop, Gravity.TOP);
                return;
            }
            Drawable drawableRight = compoundDrawables[2];
            if (drawableRight != null) {
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                alignDrawable(canvas, drawableRight, Gravity.RIGHT);
                return;
            }
            Drawable drawableBottom = compoundDrawables[3];
            if (drawableBottom != null) {
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                alignDrawable(canvas, drawableBottom, Gravity.BOTTOM);
            } else {
                setGravity(Gravity.CENTER);
            }
        } else {
            setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The translation must be applied before the superclass draws so the text and the drawable
        // move together.
        centerCompoundDrawable(canvas);
        super.onDraw(canvas);
    }

}
