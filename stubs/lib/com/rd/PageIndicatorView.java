// Stand-in for PageIndicatorView (com.rd; not served by Maven Central): a View that draws one dot per page in a
// row, the selected one in the selected colour, and can follow an androidx ViewPager (page count and selection).
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private final float spacing = 8 * getResources().getDisplayMetrics().density;
    private int count = 3;
    private int selection;
    private final int selectedColor = Color.parseColor("#FFFFFF");
    private final int unselectedColor = Color.parseColor("#66FFFFFF");
    private PagerAdapter observedAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override public void onChanged() { if (observedAdapter != null) setCount(observedAdapter.getCount()); }
    };

    public PageIndicatorView(Context context) { super(context); }

    /**
     * The attributes are ignored in this stub, so count, radius, spacing and colours keep their
     * fixed values, whereas the library's view reads its piv_ attributes from the layout.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
        if (selection >= this.count) selection = Math.max(this.count - 1, 0);
        requestLayout();
        invalidate();
    }

    /** Selects the dot at position (clamped to the count). */
    public void setSelected(int position) {
        // The selected dot changes at once with no animation, unlike the library, which can
        // animate the change between dots.
        selection = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    /** Follows the pager: the count from its adapter (also one set later) and the selection from its page. */
    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { setSelected(position); }
        });
        pager.addOnAdapterChangeListener((vp, oldAdapter, newAdapter) -> observe(newAdapter, vp.getCurrentItem()));
        observe(pager.getAdapter(), pager.getCurrentItem());
    }

    private void observe(PagerAdapter adapter, int current) {
        if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(adapterObserver);
        observedAdapter = adapter;
        if (adapter == null) return;
        adapter.registerDataSetObserver(adapterObserver);
        setCount(adapter.getCount());
        setSelected(current);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(count * 2 * radius + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(count - 1, 0) * spacing;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
