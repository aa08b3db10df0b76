/*
 * Adapts ResultCallback status reports into DownloadResult values with only code and msg set,
 * posted to the view model's statusLiveData from any thread.
 */
package com.rensavex.ui.vdi;

public class VdiStatusForwarder implements ResultCallback {

    public final VdiViewModel viewModel;

    public VdiStatusForwarder(VdiViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStatus(int errorCode, String errorMessage) {
        DownloadResult result = new DownloadResult();
        result.code = errorCode;
        result.msg = errorMessage;
        this.viewModel.statusLiveData.postValue(result);
    }
}
