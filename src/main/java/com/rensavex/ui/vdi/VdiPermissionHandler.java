/*
 * Holds a pending WebView permission request with its web resources and Android permissions,
 * answers it through grant or deny, and maps Android permission results back to web resources.
 */
package com.rensavex.ui.vdi;

import android.content.pm.PackageManager;
import android.webkit.PermissionRequest;

import com.rensavex.base.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VdiPermissionHandler {
    public PermissionRequest request;
    public String[] resources;
    public String[] permissions;

    public VdiPermissionHandler() {
    }


    public final void deny(PermissionRequest request) {
        LogUtils.debug("VdiPermissionRequest", "onDeny:");
        request.deny();
    }

    public final void grant(PermissionRequest request, String[] grantResources) {
        LogUtils.debug("VdiPermissionRequest", "onGrant:" + String.join(",", grantResources));
        request.grant(grantResources);
    }

    /**
     * Walks the arrays in parallel by index and keeps a resource only when its permission is the
     * camera one and was granted. Example: permissions [CAMERA, RECORD_AUDIO], results [GRANTED,
     * GRANTED], resources [video, audio] gives [video]. Returns null for null results or a length
     * mismatch; permissions must be at least as long as results.
     */
    public final String[] filterGrantedCamera(String[] permissions, int[] grantResults, String[] resources) {
        if (grantResults == null) {
            return null;
        }

        if (grantResults.length != resources.length) {
            return null;
        }
        List<String> resourceList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if ("android.permission.CAMERA".equals(permissions[i])) {
                    resourceList.add(resources[i]);
                }
            }
        }
        if (resourceList.size() == 0) {
            return new String[0];
        } else {
            return resourceList.toArray(new String[resourceList.size()]);
        }
    }
}
