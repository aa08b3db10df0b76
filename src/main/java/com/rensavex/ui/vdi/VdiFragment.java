/*
 * Hosts a web page in a DWebView and gives it native actions. onViewCreated sets up the WebView
 * clients and settings, registers a JsBridge that receives this fragment and a DownloadNotifier,
 * then loads the redirect URL from the "vdiParam" argument. The public methods here keep shared
 * state: the config, the login token on the view model, and the flags that the back and reload
 * logic read. Download outcomes travel back through viewModel.statusLiveData into
 * onDownloadFinish, and the notifier reports them to the page. A camera request from the page is
 * parked in permissionState while runtime permission is asked under code 1122, and the permission
 * and activity result callbacks settle it. Both finishing the activity and destroying the view go
 * through destroyWebView, which tears the view down at most once for each view created.
 */
package com.rensavex.ui.vdi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.rensavex.FileInfo;
import com.rensavex.FileManagerParam;
import com.rensavex.FileManagerSdk;
import com.rensavex.R;
import com.rensavex.VDIParam;
import com.rensavex.VDIResult;
import com.rensavex.VdiEnvData;
import com.rensavex.base.BaseFragment;
import com.rensavex.base.ConfirmDialogFragment;
import com.rensavex.base.LogUtils;
import com.rensavex.base.PermissionDialogFragment;
import com.rensavex.base.ServerConfig;
import com.rensavex.databinding.ButtonBarBinding;
import com.rensavex.databinding.WebDialogBinding;
import com.rensavex.report.ReportManager;
import com.rensavex.ui.fm.FileManagerActivity;
import com.rensavex.utils.FileUtils;
import com.rensavex.wendu.dsbridge.DWebView;

import java.util.ArrayList;
import java.util.Map;

public class VdiFragment extends BaseFragment implements VdiHost {
    private static final String TAG = "VDIFragment";

    /**
     * Created by onCreateView and cleared in onDestroy. closeWindow, onReceivedError, reloadPage
     * and destroyWebView check it for null before they use it.
     */
    public WebDialogBinding binding;

    /**
     * Created in onViewCreated around the web view. Download results reach the page only through
     * it, so it must exist before onDownloadFinish or onDownloadFailed runs.
     */
    public DownloadNotifier downloadNotifier;

    /**
     * When true, a back press opens a cancel confirmation that ends the session, instead of moving
     * back through the web history.
     */
    public boolean confirmOnBack;
    /**
     * Read from the "vdiParam" argument in onViewCreated. openFileManager, setActivityResult and
     * onDownloadFinish read its openId without a null check, so they depend on that step.
     */
    public VDIParam vdiParam;

    public FileManagerSdk fileManager;

    /**
     * Scoped to this fragment. It carries the login token, the client for the end request,
     * resultLiveData and statusLiveData.
     */
    public VdiViewModel viewModel;

    /**
     * Starts empty, so site can be filled from the redirect URL before setConfig replaces the
     * whole object.
     */
    public VdiConfig config = new VdiConfig();

    //webView是否已销毁
    public boolean webViewDestroyed = false;
    //主页面加载是否出错
    public boolean mainFrameError = false;

    /**
     * Holds at most one pending WebView camera request, with its resources and Android
     * permissions, from requestPermissions until a result callback resolves it.
     */
    public VdiPermissionHandler permissionState = new VdiPermissionHandler();

    /**
     * Only a non-zero resultCode writes an activity result; with 0 the activity finishes with no
     * result set. The method returns early once onDestroy has cleared binding.
     */
    public void closeWindow(int resultCode, String data) {
        if (null == binding || null == getActivity()) {
            LogUtils.error(TAG, "call close window when page closed");
            return;
        }
        LogUtils.debug(TAG, "callCloseWindow:" + resultCode + "," + data);
        if (0 != resultCode) {
            setActivityResult(resultCode, data);
        }
        finishFragment();
    }

    /**
     * Returns whether an activity was started. A non-empty targetUri is tried alone as an
     * ACTION_VIEW intent, with no fallback to pkgName, so a failed scheme launch returns false
     * even when a package is given. Exceptions on that path are logged and also give false.
     */
    public boolean openApp(String targetUri, String pkgName, String activityPath) {
        Context context = getContext();
        if (null == context) {
            return false;
        }
        boolean opened = false;
        if (!TextUtils.isEmpty(targetUri)) {//先尝试根据scheme拉起App
            try {
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(targetUri));
                opened = ServerConfig.startSafely(context, intent);
            } catch (Exception e) {
                LogUtils.info("AppJump", "open by path:" + e);
            }
        } else {
            // An explicit component intent gets no NEW_TASK flag here, unlike the launch intent. A
            // package with no launch intent gives a null intent and false.
            if (null != pkgName && null != context) {
                Intent intent;
                if (!TextUtils.isEmpty(activityPath)) {//根据Activity打开App
                    intent = new Intent();
                    intent.setComponent(new ComponentName(pkgName, activityPath));
                } else {
                    PackageManager packageManager = context.getPackageManager();
                    intent = packageManager.getLaunchIntentForPackage(pkgName);
                    if (null != intent)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (null != intent) {
                    opened = ServerConfig.startSafely(context, intent);
                }
            }
        }
        return opened;
    }

    /**
     * Hands the session's openId and secret to FileManagerActivity. A null or empty fileList is
     * logged as "all", and isBrowser becomes the readMode flag.
     */
    public void openFileManager(ArrayList<String> fileList, boolean isBrowser) {
        LogUtils.info(TAG, "openFileManager:" + System.currentTimeMillis() + "," + (fileList == null || fileList.size() == 0 ? "all" : fileList.size()) + "," + isBrowser);
        Intent intent = new Intent(getContext(), FileManagerActivity.class);
        OpenArgs args = new OpenArgs();
        FileManagerParam fmParam = new FileManagerParam();
        fmParam.setOpenId(vdiParam.getOpenId());
        fmParam.setSecret(vdiParam.getSecret());
        args.params = fmParam;
        args.readMode = isBrowser;
        args.daIds = fileList;
        intent.putExtra("param", args);
        // The intent above was also built from getContext(), so a null context only skips the
        // start and the report.
        if (null != getContext()) {
            getContext().startActivity(intent);
            ReportManager.tracker.reporter.report(getContext(), "clickFileManagerByH5", config.daId, null);
        } else {
            LogUtils.warn(TAG, "context is null");
        }
    }

    /**
     * Makes daId both the environment value and the reporting openId. The token is kept on the
     * view model, where handleBack's cancel path passes it to requestDecsEndAsync.
     */
    public void setLoginToken(String daId, String token) {
        LogUtils.debug(TAG, "callSetLoginToken:" + daId);
        //设置openId
        VdiEnvData.put("daId", daId);
        ReportManager.tracker.reporter.env.commonInfo.setOpenId(daId);
        viewModel.loginToken = token;
    }

    /**
     * Builds one FileInfo per URL and starts every download at once. fileNames must have at least
     * urls.length entries. Every file takes config.daId; the daId argument is used only for the
     * null-context failure.
     */
    public void startDownload(String[] urls, String daId, String[] fileNames, Map params) {
        LogUtils.debug(TAG, "callStartDownload:" + TextUtils.join(",", urls) + "\n" + TextUtils.join(",", fileNames));
        Context context = getContext();
        if (null == context) {
            LogUtils.warn(TAG, "getContext=null when callStartDownload");
            // A missing context is reported to the page as a failed download under the given daId,
            // and no session is created.
            onDownloadFailed(daId, -61401, "context is null");
            return;
        }
        FileInfo[] fileInfoList = new FileInfo[urls.length];
        for (int i = 0; i < urls.length; i++) {
            String fileName = fileNames[i];
            FileInfo fileInfo = new FileInfo();
            fileInfo.setSite(config.site);
            fileInfo.setSiteDsp(config.siteDsp);
            fileInfo.setTs(String.valueOf(System.currentTimeMillis()));
            fileInfo.setDaId(config.daId);
            fileInfo.setFileId(fileName);
            // The saved name is the description, an underscore, config.daId, then whatever
            // FileUtils.getExtension returns for the remote name. For example, with siteDsp empty,
            // site "S1" and daId "D9", the name starts with "S1_D9".
            String fileDesc = !TextUtils.isEmpty(config.siteDsp) ? config.siteDsp : config.site;
            fileInfo.setFileName(fileDesc + "_" + fileInfo.getDaId() + FileUtils.getExtension(fileName));
            fileInfoList[i] = fileInfo;
        }
        // The session keeps files and urls aligned by index. The forwarder gets the view model,
        // whose statusLiveData is observed in onCreate and feeds onDownloadFinish.
        DownloadSession session = new DownloadSession(context, fileManager, fileInfoList, config.daId, urls, params, new VdiStatusForwarder(viewModel));
        FileInfo fileInfo;
        String url;
        DownloadCallback callback;
        for (int i = 0; i < session.files.length; i++) {
            fileInfo = session.files[i];
            url = session.urls[i];
            // Each callback gets its index and FileInfo, which ties its result to session.files[i]
            // and session.urls[i].
            callback = new DownloadCallback(session, i, fileInfo);
            session.downloader.downloadFileAsync(session.context, session.daId, url, fileInfo.getFileId(), session.params, callback);
        }
    }

    /**
     * Code 0 becomes an "ok" response. Any other code is passed unchanged to onDownloadFailed, so
     * each result produces one sendDownloadFinished call to the page.
     */
    private void onDownloadFinish(DownloadResult result) {
        if (0 == result.code) {
            String openId = vdiParam.getOpenId();
            String daId = result.daId;
            LogUtils.debug(TAG, "onDownloadFinish:" + openId + "," + daId);
            JsResponse response = new JsResponse();
            response.code = 0;
            response.msg = "ok";
            downloadNotifier.sendDownloadFinished(daId, response);
        } else {
            onDownloadFailed(result.daId, result.code, result.msg);
        }
    }

    /**
     * Sends code and msg to the page under daId through downloadNotifier, so it requires
     * onViewCreated to have run.
     */
    public final void onDownloadFailed(String daId, int code, String msg) {
        LogUtils.debug(TAG, "onDownloadFailed:" + daId + "," + code + "," + msg);
        JsResponse response = new JsResponse();
        response.code = code;
        response.msg = msg;
        downloadNotifier.sendDownloadFinished(daId, response);
    }

    public void setConfig(VdiConfig config) {
        LogUtils.debug(TAG, "callSetConfig:" + config.appId + "," + config.daId + "," + config.site + "," + config.siteDsp + "," + config.waUrl);
        VdiEnvData.put("daId", config.daId);
        ReportManager.tracker.reporter.env.commonInfo.setOpenId(config.daId);
        ServerConfig.init(config.baseUrl);
        String waUrl = config.waUrl;
        if (!TextUtils.isEmpty(waUrl)) {
            if (waUrl.endsWith("/")) {
                waUrl = waUrl.substring(0, waUrl.length() - 1);
            }
            ServerConfig.baseUrl = waUrl;
        }
        this.config = config;
    }

    /**
     * Returns true when the press is consumed: while the confirmation is shown, or after a step
     * back in web history. It returns false only after finishing the activity.
     */
    @Override
    public boolean handleBack(int keyCode) {
        if (confirmOnBack) {
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("确认取消办理？", "确认", "取消");
            dialog.listener = new ConfirmDialogFragment.ActionListener() {
                @Override
                public void onLeft() {
                    // Confirming ends the session. With both a token and a server session, the end
                    // request runs asynchronously into resultLiveData. Otherwise a BaseResult with
                    // errorCode 0 is set directly, so observers still receive a result. The
                    // activity then finishes without waiting for the request.
                    dialog.dismiss();
                    VdiViewModel model = viewModel;
                    VdiConfig currentConfig = config;
                    String site = currentConfig.site;
                    String daId = currentConfig.daId;
                    String token = model.loginToken;
                    if (token != null && ServerConfig.session != null) {
                        model.client.requestDecsEndAsync(site, daId, token, model.resultLiveData);
                    } else {
                        BaseResult result = new BaseResult<>();
                        result.errorCode = 0;
                        model.resultLiveData.setValue(result);
                    }
                    finishFragment();
                    ReportManager.tracker.track(getActivity(), "exitSdk", config.daId, null);
                }

                @Override
                public void onRight() {
                    dialog.dismiss();
                }
            };
            dialog.show(getFragmentManager(), "exitVdi");
            return true;
        } else {
            //处理点击后退按钮时的逻辑
            if (binding.webView.canGoBack()) {
                LogUtils.debug(TAG, "inGuidePage,canGoBack,goBack");
                binding.webView.goBack();
                return true;
            } else {
                finishFragment();
                ReportManager.tracker.track(getActivity(), "exitSdk", config.daId, null);
                return false;
            }
        }
    }

    /**
     * Finishes the host activity and tears down the web view straight away, and does nothing once
     * detached. The flag in destroyWebView keeps the later onDestroyView call from destroying it a
     * second time.
     */
    public final void finishFragment() {
        if (getActivity() != null) {
            getActivity().finish();
            destroyWebView();
        }
    }

    /**
     * 设置Activity的返回结果
     */
    public final void setActivityResult(int resultCode, String data) {
        // The Activity result code is always RESULT_OK. The page's own code and message travel
        // inside the VDIResult stored under "vdiResult", with daId and site from config and openId
        // from vdiParam.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        VDIResult vdiResult = new VDIResult();
        vdiResult.setCode(resultCode);
        vdiResult.setMsg(data);
        vdiResult.setDaId(config.daId);
        vdiResult.setSite(config.site);
        vdiResult.setOpenId(vdiParam.getOpenId());
        vdiResult.setTs(String.valueOf(System.currentTimeMillis()));
        bundle.putParcelable("vdiResult", vdiResult);
        intent.putExtras(bundle);
        if (getActivity() != null)
            getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observing with the fragment as lifecycle owner delivers download results to
        // onDownloadFinish only while the fragment is at least started.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(VdiViewModel.class);
        viewModel.statusLiveData.observe(this, result -> onDownloadFinish(result));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the layout by hand. missingId holds the last id looked up, so the thrown message
        // names the required view that was absent. webViewDestroyed is reset for each new view, so
        // destroyWebView can tear that view down.
        View view = inflater.inflate(R.layout.ss_fragment_webview, container, false);
        int missingId = R.id.reloadLayout;
        View reloadView = view.findViewById(missingId);
        if (reloadView != null) {
            int reloadId = R.id.reload;
            Button reloadButton = reloadView.findViewById(reloadId);
            if (reloadButton == null) {
                String resourceName = reloadView.getResources().getResourceName(reloadId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            ButtonBarBinding reloadLayout = new ButtonBarBinding((LinearLayout) reloadView, reloadButton);
            missingId = R.id.webView;
            DWebView webView = view.findViewById(missingId);
            if (webView != null) {
                FrameLayout root = (FrameLayout) view;
                binding = new WebDialogBinding(root, reloadLayout, webView);
                webViewDestroyed = false;
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is cleared only here, after onDestroyView has already destroyed the web view.
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VdiPermissionHandler handler = permissionState;
        // Acts only on request code 1122 while a camera request is still pending. It checks the
        // permissions again rather than reading resultCode.
        if (requestCode == 1122 && handler.request != null) {
            boolean granted = ServerConfig.hasPermissions(this, handler.permissions);
            LogUtils.debug("VdiPermissionRequest", "onActivityResult:" + granted);
            if (granted) {
                handler.grant(handler.request, handler.resources);
            } else {
                String[] permissions = handler.permissions;
                Context context = getContext();
                int[] results;
                // results stays null when the context or the stored permissions are missing, and
                // filterGrantedCamera receives it as is.
                if (context == null || permissions == null) {
                    results = null;
                } else if (permissions.length == 0) {
                    results = new int[0];
                } else {
                    results = new int[permissions.length];
                    for (int i = 0; i < permissions.length; i++) {
                        results[i] = androidx.core.content.ContextCompat.checkSelfPermission(context, permissions[i]);
                    }
                }
                String[] grantedResources = handler.filterGrantedCamera(permissions, results, handler.resources);
                // Any non-empty subset is granted. Null or empty denies the page's request, and
                // this path never shows the settings dialog.
                if (grantedResources != null && grantedResources.length != 0) {
                    handler.grant(handler.request, grantedResources);
                } else {
                    handler.deny(handler.request);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        VdiPermissionHandler handler = permissionState;
        // Resolves the pending camera request. Empty results deny it. All zeros
        // (PERMISSION_GRANTED) grant every stored resource. Otherwise filterGrantedCamera chooses
        // between a deny (null), the settings dialog (empty) and a partial grant.
        if (requestCode == 1122 && handler.request != null) {
            if (grantResults == null || grantResults.length == 0) {
                handler.deny(handler.request);
                return;
            }
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != 0) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                handler.grant(handler.request, handler.resources);
                return;
            }
            String[] grantedResources = handler.filterGrantedCamera(permissions, grantResults, handler.resources);
            if (grantedResources == null) {
                handler.deny(handler.request);
                return;
            }
            if (grantedResources.length == 0) {
                //权限被拒且不再询问，引导用户去设置页开启
                LogUtils.debug("VdiPermissionRequest", "showToSettingDialog");
                PermissionDialogFragment dialog = new PermissionDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog texts are passed as arguments under these keys. The listener receives
                // the handler, the dialog and this fragment, so it can settle the pending request
                // later.
                bundle.putString("titleText", "\u7533\u8bf7\u83b7\u53d6\u76f8\u673a\u6743\u9650");
                bundle.putString("leftText", "\u53d6\u6d88");
                bundle.putString("rightText", "\u53bb\u8bbe\u7f6e");
                bundle.putString("contentText",
                        "\u5f00\u542f\u76f8\u673a\u6743\u9650\u540e\u518d\u8fd4\u56de\uff0c\u53ef\u4f7f\u7528\u4eba\u8138\u8bc6\u522b\u9a8c\u8bc1\u529f\u80fd");
                dialog.setArguments(bundle);
                dialog.listener = new PermissionDialogListener(handler, dialog, this);
                dialog.show(getFragmentManager(), "toSettingsDialog");
                return;
            }
            handler.grant(handler.request, grantedResources);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Focus, clients, bridge and settings are all set before the arguments are read, so they
        // are in place before the first loadUrl.
        super.onViewCreated(view, savedInstanceState);

        DWebView webView = binding.webView;
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.debug(TAG, "onPageFinished:" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.debug(TAG, "onPageStarted:" + url + ",hasIcon:" + favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.debug(TAG, "onReceivedError:" + errorCode + "," + description + "," + failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                String reqMsg = describeRequest(VdiFragment.this, request);
                String respMsg = "code:" + errorResponse.getStatusCode() + ",reason:" + errorResponse.getReasonPhrase() + ",mime:" + errorResponse.getMimeType();
                LogUtils.debug(TAG, "onReceivedHttpError:" + reqMsg + "," + respMsg);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtils.debug(TAG, "onReceivedSslError:" + error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true after loadUrl keeps every navigation inside this same WebView.
                String url = request.getUrl().toString();
                webView.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String reqMsg = "request:" + describeRequest(VdiFragment.this, request);
                String errMsg = ",error:" + "code:" + error.getErrorCode() + ",desp:" + error.getDescription();
                LogUtils.debug(TAG, "onReceivedError:" + reqMsg + errMsg);
                // Only main-frame failures show the reload bar, and only the first one since the
                // last reload; subresource errors are just logged.
                if (request.isForMainFrame()) {
                    if (!mainFrameError) {
                        mainFrameError = true;
                        if (null != binding) {
                            if (null != getActivity()) {
                                binding.buttonBar.rootView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.debug(TAG, "shouldOverrideUrlLoading:" + url);
                webView.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                LogUtils.debug("VDIFragment", "onConsoleMessage:" + message.messageLevel() + "," + message.lineNumber() + "," + message.message() + "," + message.sourceId());
                // Returning true marks the message as handled once it has been logged.
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                VdiPermissionHandler handler = permissionState;
                if (getActivity() == null) {
                    handler.deny(request);
                } else {
                    String[] resources = request.getResources();
                    ArrayList<String> resourceList = new ArrayList<>();
                    ArrayList<String> permissionList = new ArrayList<>();
                    //网页请求摄像头时，需要相机权限
                    for (String resource : resources) {
                        if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
                            resourceList.add(resource);
                            permissionList.add("android.permission.CAMERA");
                        }
                    }
                    if (resourceList.size() == 0) {
                        request.deny();
                    } else {
                        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                        LogUtils.debug("VdiPermissionRequest", "onPermissionRequest:" + String.join(",", permissionList));
                        String[] requestedResources = resourceList.toArray(new String[resourceList.size()]);
                        // If CAMERA is already held, the request is granted immediately. Otherwise
                        // it is parked in permissionState and settled under code 1122. A second
                        // request that arrives before then overwrites the stored one.
                        if (ServerConfig.hasPermissions(VdiFragment.this, permissions)) {
                            handler.grant(request, requestedResources);
                        } else {
                            LogUtils.debug("VdiPermissionRequest", "start requestPermission");
                            VdiFragment.this.requestPermissions(permissions, 1122);
                            handler.request = request;
                            handler.resources = requestedResources;
                            handler.permissions = permissions;
                        }
                    }
                }
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
                LogUtils.debug(TAG, "onPermissionRequestCanceled");
            }
        });
        // The button in the reload bar, which a main-frame error shows, retries the page.
        binding.buttonBar.confirmButton.setOnClickListener(v -> reloadPage(webView, v));

        downloadNotifier = new DownloadNotifier(webView);
        JsBridge jsHandler = new JsBridge(this, downloadNotifier);
        // Registered before any page loads, so scripts have the bridge from the first page. It
        // shares downloadNotifier with this fragment.
        webView.javaScriptNamespaceInterfaces.put("", jsHandler);

        //android webview默认禁止js支持，这里打开js支持
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Password saving and file access are turned off, while DOM storage and the database are
        // turned on for the page's web storage.
        webSetting.setSavePassword(false);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(false);

        // Without arguments, the activity closes before any URL loads.
        if (null == getArguments()) {
            ServerConfig.showToast(getActivity(), "参数为空");
            finishFragment();
            return;
        }

        vdiParam = getArguments().getParcelable("vdiParam");
        if (null != vdiParam) {
            fileManager = new FileManagerSdk(getContext(), vdiParam.getOpenId(), vdiParam.getSecret());
            String url = vdiParam.getRedirectUrl();
            Uri uri = Uri.parse(url);
            // site comes from the redirect URL's query, so the cancel path in handleBack has a
            // site even if setConfig never runs.
            String site = uri.getQueryParameter("site");
            config.site = site;//used in exitVdi
            // Only URLs that start with "http", which includes https, are loaded. Anything else
            // shows a toast and leaves the page empty while the activity stays open.
            if (!url.startsWith("http")) {
                ServerConfig.showToast(getContext(), "invalid url:" + url);
            } else {
                LogUtils.debug(TAG, "load vdi url:" + url);
                webView.loadUrl(url);
            }
            getActivity().setTitle(vdiParam.getTitle());
        } else {
            ServerConfig.showToast(getContext(), "vdiParam is null");
            finishFragment();
        }
    }

    /**
     * Clears mainFrameError and reloads. 500 ms later it hides the reload bar, unless a main-frame
     * error has been recorded by then. An error that arrives later shows the bar again through
     * onReceivedError.
     */
    private void reloadPage(DWebView webView, View v) {
        mainFrameError = false;
        webView.reload();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mainFrameError) {//刷新成功
                    if (null != binding) {
                        if (null != getActivity()) {
                            binding.buttonBar.rootView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, 500);
    }

    //描述request内容
    public static String describeRequest(VdiFragment fragment, WebResourceRequest request) {
        // isRedirect exists only from API 24 (N), so older versions print "unknown" in its place.
        String redirectDesp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean redirect = request.isRedirect();
            redirectDesp = String.valueOf(redirect);
        } else {
            redirectDesp = "unknown";
        }
        return request.getMethod() + " " + request.getUrl() + "\nrequestHeaders:\n" + request.getRequestHeaders() + "\nhasGesture:" + request.hasGesture() + ",isForMainFrame:" + request.isForMainFrame() + ",isRedirect:" + redirectDesp;
    }

    public final void destroyWebView() {
        // The flag is set before the binding check, so even a call with no binding counts as the
        // single teardown until onCreateView resets it. The view is removed from its parent before
        // destroy, and any exception is only printed.
        if (!webViewDestroyed) {
            LogUtils.debug(TAG, "destroy webView");
            webViewDestroyed = true;
            try {
                if (null == binding) {
                    LogUtils.error(TAG, "binding is null");
                    return;
                }
                DWebView webView = binding.webView;
                if (null != webView) {
                    ViewParent parent = webView.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        LogUtils.debug(TAG, "remove webView");
                        ((ViewGroup) parent).removeView(webView);
                    }
                    webView.removeAllViews();
                    webView.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
