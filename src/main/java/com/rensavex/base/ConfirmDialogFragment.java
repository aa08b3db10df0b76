/*
 * Shows a confirmation dialog with a message and two buttons, whose texts come from the arguments
 * bundle that newInstance builds. onCreate reads the arguments into fields, onCreateDialog drops
 * the title bar, onCreateView inflates the layout, onViewCreated binds the views and wires the
 * clicks, and onStart sizes the window. A click on either button goes to the listener field when
 * it is set, and also to the hosting activity when that activity implements ActionListener, so
 * both can receive the same event.
 */
package com.rensavex.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensavex.R;

public class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment {
    public TextView leftButton, rightButton;
    public TextView contentView;
    /**
     * These stay null when no arguments were set, and an empty value leaves the text defined in
     * the layout.
     */
    public String leftText, rightText, contentText;
    /**
     * Assigned directly by the caller and not saved in the arguments bundle, so a recreated
     * instance starts with it null.
     */
    public ActionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            leftText = getArguments().getString("leftText", "");
            rightText = getArguments().getString("rightText", "");
            contentText = getArguments().getString("contentText", "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before the dialog gets its content, which is why
        // it is done here and not once the view exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ss_bg_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // By onStart the dialog and its window have been created, so getDialog() and getWindow()
        // can be used here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(R.drawable.ss_bg_light_dialog_bg);
        // Clears the decor view's default padding so the custom background reaches the edges of
        // the window.
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Converts 294 dp to pixels for the screen density, e.g. 294 × 2.0 = 588 px at density
        // 2.0, and the cast drops any fraction.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 294, getContext().getResources().getDisplayMetrics());
        params.width = pixel;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        leftButton = view.findViewById(R.id.btnLeft);
        rightButton = view.findViewById(R.id.btnRight);
        contentView = view.findViewById(R.id.content);

        // A missing or empty text keeps the button or message text defined in the layout.
        if(!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if(!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        if(!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }

        leftButton.setOnClickListener(this::onLeftClick);
        rightButton.setOnClickListener(this::onRightClick);
    }

    /**
     * Texts go into the arguments bundle rather than into fields so that the values survive
     * recreation; the parameter order is content, left, right.
     */
    public static ConfirmDialogFragment newInstance(String content, String leftText, String rightText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();

        // Pass the content and button texts as arguments
        Bundle args = new Bundle();
        args.putString("leftText", leftText);
        args.putString("rightText", rightText);
        args.putString("contentText", content);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog is not dismissed here, and if both targets exist the listener is notified before
     * the activity.
     */
    private void onRightClick(View v) {
        if(listener != null)
            listener.onRight();
        if(getActivity() instanceof ActionListener)
            ((ActionListener) getActivity()).onRight();
    }

    /**
     * Same dispatch as the right button: listener first, then the activity if it implements
     * ActionListener, with no dismissal.
     */
    private void onLeftClick(View v) {
        if(listener != null)
            listener.onLeft();
        if(getActivity() instanceof ActionListener)
            ((ActionListener) getActivity()).onLeft();

    }

    public interface ActionListener {
        void onLeft();
        void onRight();
    }
}
