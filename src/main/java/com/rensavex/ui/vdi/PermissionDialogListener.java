/*
 * Handles the two buttons of a permission dialog shown for a pending web permission request. The
 * left button dismisses the dialog and denies the request kept in the shared VdiPermissionHandler.
 * The right button dismisses it and opens this app's system settings page from the owning
 * fragment.
 */
package com.rensavex.ui.vdi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.rensavex.base.LogUtils;
import com.rensavex.base.PermissionDialogFragment;

public class PermissionDialogListener implements PermissionDialogFragment.DialogListener {
    public final PermissionDialogFragment dialog;
    public final Fragment fragment;
    public final VdiPermissionHandler handler;

    public PermissionDialogListener(VdiPermissionHandler handler, PermissionDialogFragment dialog, Fragment fragment) {
        this.handler = handler;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public void onLeft() {
        LogUtils.debug("VdiPermissionRequest", "user deny to settings");
        dialog.dismiss();
        // Denies the handler's own request field, so that field must be set before the dialog is
        // shown; a null request throws inside deny.
        handler.deny(handler.request);
    }

    @Override
    public void onRight() {
        LogUtils.debug("VdiPermissionRequest", "user to settings");
        dialog.dismiss();
        // open the app's system settings page
        Context context = fragment.getContext();
        // A detached fragment has no context; then nothing is opened and the request is left
        // unanswered here.
        if (context != null) {
            Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            try {
                // Launched for a result, so the return from settings reaches the fragment's
                // onActivityResult with code 1122; a failed launch is only printed.
                fragment.startActivityForResult(intent, 1122);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
