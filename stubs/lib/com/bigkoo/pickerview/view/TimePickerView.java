// Stand-in for Android-PickerView's TimePickerView: a top bar (cancel / confirm; its id is the app's R.id.rv_topbar,
// looked up by name, when the app defines one) above a WheelTime. Confirm calls the OnTimeSelectListener with the
// picked day and dismisses.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The top bar in this stub has only cancel and confirm with an empty spacer between them, unlike
 * Android-PickerView's TimePickerView, whose bar also has a title between the two buttons.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private final PickerOptions options;
    private final WheelTime wheelTime;
    private final TextView cancel;

    public TimePickerView(PickerOptions options) {
        super(options.context, options.isDialog);
        this.options = options;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout topBar = new LinearLayout(context);
        int id = context.getResources().getIdentifier("rv_topbar", "id", context.getPackageName());
        topBar.setId(id != 0 ? id : View.generateViewId());
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        cancel = button("取消", options.textColorCancel, density);
        topBar.addView(cancel);
        topBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(button("确定", options.textColorConfirm, density));
        contentContainer.addView(topBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (44 * density)));
        wheelTime = new WheelTime(context, options.startDate, options.endDate, options.date, options.textSizeContent);
        contentContainer.addView(wheelTime.getView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(String text, int color, float density) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(16);
        b.setGravity(Gravity.CENTER);
        b.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        b.setOnClickListener(this);
        return b;
    }

    @Override
    public void onClick(View v) {
        if (v != cancel && options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(wheelTime.getDate(), v);
        }
        dismiss();
    }
}
