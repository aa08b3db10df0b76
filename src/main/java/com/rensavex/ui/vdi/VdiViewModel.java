package com.rensavex.ui.vdi;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.u0_2;

public class VdiViewModel extends u0_2 {
    public e0_2<DownloadResult> statusLiveData = new e0_2<>();
    public g0_2<BaseResult> resultLiveData = new g0_2<>();
    public VdiServerRequest client;

    public String site;
    public VdiViewModel() {
        this.client = new VdiServerRequest();
    }
}
