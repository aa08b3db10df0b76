/*
 * Screen state holder: a status stream of DownloadResult, a result stream of BaseResult, the
 * session's login token, and one VdiServerRequest client created per view model.
 */
package com.rensavex.ui.vdi;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VdiViewModel extends ViewModel {
    public MutableLiveData<DownloadResult> statusLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResult> resultLiveData = new MutableLiveData<>();
    public VdiServerRequest client;

    public String loginToken;
    public VdiViewModel() {
        this.client = new VdiServerRequest();
    }
}
