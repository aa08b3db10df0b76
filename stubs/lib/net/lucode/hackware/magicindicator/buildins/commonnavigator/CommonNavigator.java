// Stand-in for MagicIndicator's CommonNavigator: lays out the adapter's title views in a row (equal widths in adjust
// mode, otherwise scrollable), puts the adapter's indicator behind them, feeds the indicator the titles' PositionData
// after each layout, and passes page events on to the titles (enter/leave/select) and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scrollView;
    private final FrameLayout indicatorContainer;
    private final LinearLayout titleContainer;
    private final List<PositionData> positions = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected;
    private int lastPosition;
    private float lastOffset;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() { return adapter; }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Unlike the library, this stub has no check for the same adapter and registers no
        // data-set observer. Setting any adapter rebuilds at once, and later adapter changes reach
        // the navigator only through notifyDataSetChanged.
        this.adapter = adapter;
        rebuild();
    }

    public boolean isAdjustMode() { return adjustMode; }

    /** Adjust mode: the titles share the width equally and nothing scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        // In the library this setter only stores the flag until the titles are next built; this
        // stub rebuilds the titles and indicator at once.
        this.adjustMode = adjustMode;
        rebuild();
    }

    private int count() { return adapter == null ? 0 : adapter.getCount(); }

    private IPagerTitleView title(int i) { return (IPagerTitleView) titleContainer.getChildAt(i); }

    private void rebuild() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        positions.clear();
        indicator = null;
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View v = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(v, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selected = Math.min(selected, Math.max(count - 1, 0));
        for (int i = 0; i < count; i++) {
            if (i == selected) title(i).onSelected(i, count); else title(i).onDeselected(i, count);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData p = new PositionData();
            p.mLeft = v.getLeft();
            p.mTop = v.getTop();
            p.mRight = v.getRight();
            p.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                // This stub adds the title's own left and top to the content bounds. Library title
                // views report these bounds already in the container's coordinates.
                p.mContentLeft = v.getLeft() + m.getContentLeft();
                p.mContentTop = v.getTop() + m.getContentTop();
                p.mContentRight = v.getLeft() + m.getContentRight();
                p.mContentBottom = v.getTop() + m.getContentBottom();
            } else {
                p.mContentLeft = p.mLeft;
                p.mContentTop = p.mTop;
                p.mContentRight = p.mRight;
                p.mContentBottom = p.mBottom;
            }
            positions.add(p);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(lastPosition, lastOffset, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = count();
        boolean leftToRight = position + positionOffset >= lastPosition + lastOffset;
        lastPosition = position;
        lastOffset = positionOffset;
        for (int i = 0; i < count && i < titleContainer.getChildCount(); i++) {
            if (i == position) title(i).onLeave(i, count, positionOffset, leftToRight);
            else if (i == position + 1) title(i).onEnter(i, count, positionOffset, leftToRight);
            else title(i).onLeave(i, count, 1f, leftToRight);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        int count = Math.min(count(), titleContainer.getChildCount());
        if (position != selected && selected < count) title(selected).onDeselected(selected, count);
        selected = position;
        if (position < count) title(position).onSelected(position, count);
        if (!adjustMode && position < positions.size()) {
            PositionData p = positions.get(position);
            // This stub scrolls the strip only on selection, centring the chosen title. The
            // library by default also follows the finger in onPageScrolled.
            scrollView.smoothScrollTo(p.mLeft + p.width() / 2 - getWidth() / 2, 0);
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    @Override public void onAttachToMagicIndicator() { rebuild(); }

    @Override public void onDetachFromMagicIndicator() { }

    @Override public void notifyDataSetChanged() { rebuild(); }
}
