/*
 * Holds site settings parsed from a JSON object by fromJson. daId and site are required, and
 * getString throws JSONException when either is absent. appId, baseUrl and waUrl fall back to
 * optString's empty default, and siteDsp is explicitly empty when missing.
 */
package com.rensavex.ui.vdi;

import org.json.JSONException;
import org.json.JSONObject;

public class VdiConfig {
    public String daId;
    public String baseUrl;
    public String waUrl;//自定义waUrl
    public String appId;
    public String site;

    public String siteDsp;//站点描述

    public static VdiConfig fromJson(JSONObject json) throws JSONException {
        String daId = json.getString("daId");
        String appId = json.optString("appId");
        String site = json.getString("site");

        String baseUrl = json.optString("baseUrl");
        String siteDsp = json.optString("siteDsp", "");
        String waUrl = json.optString("waUrl");

        VdiConfig param = new VdiConfig();
        param.appId = appId;
        param.daId = daId;
        param.site = site;
        param.baseUrl = baseUrl;
        param.siteDsp = siteDsp;
        param.waUrl = waUrl;
        return param;
    }
}
