/*
 * Dialog with a title, a message and two buttons, whose texts come from the fragment arguments
 * titleText, contentText, leftText and rightText. onCreate reads the arguments, onCreateDialog
 * makes the dialog untitled and not dismissible by outside taps, onViewCreated fills the layout
 * and wires the buttons, and onStart sizes the window. Each button click reaches both the listener
 * field and the host activity when it implements DialogListener.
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
import androidx.fragment.app.DialogFragment;

import com.rensavex.R;

public class PermissionDialogFragment extends DialogFragment {

    public String titleText;
    public String leftText;
    public String rightText;
    public String contentText;

    /**
     * Optional callback set by the caller; it is a plain field and is not kept in the arguments.
     */
    public DialogListener listener;

    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView contentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as an empty string, and with no arguments at all the fields stay
        // null; in both cases onViewCreated keeps the layout's own text.
        if (getArguments() != null) {
            titleText = getArguments().getString("titleText", "");
            leftText = getArguments().getString("leftText", "");
            rightText = getArguments().getString("rightText", "");
            contentText = getArguments().getString("contentText", "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        //设置点击周边不能取消弹窗
        dialog.setCanceledOnTouchOutside(false);
        //设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ss_permission_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(R.drawable.ss_bg_light_dialog_bg);
        // Zero decor padding lets the background drawable reach the window edges. The window is
        // then 294 dp wide (882 px at density 3.0), wrap-content tall and centred horizontally.
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 294, getContext().getResources().getDisplayMetrics());
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.title);
        leftButton = view.findViewById(R.id.btnLeft);
        rightButton = view.findViewById(R.id.btnRight);
        contentView = view.findViewById(R.id.content);

        // Texts are applied only when non-empty; otherwise the layout's defaults stay.
        if (!TextUtils.isEmpty(titleText))
            titleView.setText(titleText);
        if (!TextUtils.isEmpty(leftText))
            leftButton.setText(leftText);
        if (!TextUtils.isEmpty(rightText))
            rightButton.setText(rightText);
        if (!TextUtils.isEmpty(contentText))
            contentView.setText(contentText);

        leftButton.setOnClickListener(v -> onLeftClick(v));
        rightButton.setOnClickListener(v -> onRightClick(v));
    }

    /**
     * Neither click handler dismisses the dialog. The listener field is called first and the
     * activity second, so both fire when both are present.
     */
    private void onLeftClick(View v) {
        if (listener != null) {
            listener.onLeft();
        }
        if (getActivity() instanceof DialogListener) {
            ((DialogListener) getActivity()).onLeft();
        }
    }

    private void onRightClick(View v) {
        if (listener != null) {
            listener.onRight();
        }
        if (getActivity() instanceof DialogListener) {
            ((DialogListener) getActivity()).onRight();
        }
    }


    /**
     * Button callbacks: onLeft for R.id.btnLeft and onRight for R.id.btnRight.
     */
    public interface DialogListener {
        void onLeft();

        void onRight();
    }
}
