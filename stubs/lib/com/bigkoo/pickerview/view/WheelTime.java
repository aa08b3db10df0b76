// Stand-in for Android-PickerView's WheelTime: year/month/day wheels (android NumberPickers) kept inside the
// [start, end] range; getTime() gives the picked day as text in the static dateFormat. The real library's own wheel
// widget (line spacing, visible item count) is not rebuilt here: NumberPicker shows its own three rows.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Has only year, month and day wheels in this stub, so getTime() always ends in 00:00:00, unlike
 * Android-PickerView's WheelTime, which also has hour, minute and second wheels and puts their
 * values in the text.
 */
public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private final LinearLayout view;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Calendar start;
    private final Calendar end;

    public WheelTime(Context context, Calendar startDate, Calendar endDate, Calendar date, int textSizeSp) {
        start = startDate != null ? startDate : new Calendar.Builder().setDate(1900, 0, 1).build();
        end = endDate != null ? endDate : new Calendar.Builder().setDate(2100, 11, 31).build();
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        year = wheel(context, textSizeSp);
        month = wheel(context, textSizeSp);
        day = wheel(context, textSizeSp);
        range(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), start.get(Calendar.YEAR));
        setPicked(date != null ? date : Calendar.getInstance());
    }

    private NumberPicker wheel(Context context, int textSizeSp) {
        NumberPicker p = new NumberPicker(context);
        p.setWrapSelectorWheel(false);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29, so below that the builder's content
        // text size is ignored here, unlike the library's own wheels, which apply it on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        p.setOnValueChangedListener((picker, oldVal, newVal) -> fit());
        view.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    public LinearLayout getView() { return view; }

    /** Shows the given day (clamped into the range). */
    public void setPicked(Calendar date) {
        Calendar c = date.before(start) ? start : date.after(end) ? end : date;
        year.setValue(c.get(Calendar.YEAR));
        range(month, 1, 12, c.get(Calendar.MONTH) + 1);
        range(day, 1, 31, c.get(Calendar.DAY_OF_MONTH));
        fit();
    }

    /** Narrows the month and day wheels to what the range and the month's length allow. */
    private void fit() {
        int y = year.getValue();
        boolean first = y == start.get(Calendar.YEAR), last = y == end.get(Calendar.YEAR);
        int m = clamp(month.getValue(), first ? start.get(Calendar.MONTH) + 1 : 1, last ? end.get(Calendar.MONTH) + 1 : 12);
        range(month, first ? start.get(Calendar.MONTH) + 1 : 1, last ? end.get(Calendar.MONTH) + 1 : 12, m);
        first &= m == start.get(Calendar.MONTH) + 1;
        last &= m == end.get(Calendar.MONTH) + 1;
        int length = new Calendar.Builder().setDate(y, m - 1, 1).build().getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = first ? start.get(Calendar.DAY_OF_MONTH) : 1, max = last ? end.get(Calendar.DAY_OF_MONTH) : length;
        range(day, min, max, clamp(day.getValue(), min, max));
    }

    private static int clamp(int v, int min, int max) { return Math.max(min, Math.min(v, max)); }

    private static void range(NumberPicker p, int min, int max, int value) {
        if (min > p.getMaxValue()) {
            p.setMaxValue(max);
            p.setMinValue(min);
        } else {
            p.setMinValue(min);
            p.setMaxValue(max);
        }
        p.setValue(clamp(value, min, max));
    }

    public Date getDate() {
        return new Calendar.Builder().setDate(year.getValue(), month.getValue() - 1, day.getValue()).build().getTime();
    }

    /** The picked day as text in dateFormat. */
    public String getTime() { return dateFormat.format(getDate()); }
}
