/*
 * Runs network work on a shared background pool: a GET that saves a file into the app cache and
 * reports to a DownloadListener, and a POST that ends a session and posts a BaseResult to
 * LiveData. Both report the same way: 0 or the server's errorCode on HTTP 200, the HTTP status and
 * message otherwise, and -61001 when an exception is caught. The POST body is built by
 * writeJsonRequest inside a ts, v and arg envelope, and JSON replies are parsed by
 * readJsonResponse.
 */
package com.rensavex.ui.vdi;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.rensavex.base.LogUtils;
import com.rensavex.base.ServerConfig;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class VdiServerRequest {

    /**
     * Static, so every instance shares one pool; a cached pool creates threads on demand and
     * reuses idle ones, each named SSBSDownload.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool(r -> new Thread(r, "SSBSDownload"));

    /**
     * Returns at once; the listener is called later on a pool thread, not the main thread.
     */
    public void downloadFileAsync(Context context, String daId, String url, String fileName, Map headers, DownloadListener listener) {
        executor.submit(() -> {
            downloadFile(context, daId, url, fileName, headers, listener);
        });
    }
    /**
     * Returns at once; the result reaches liveData through postValue from a pool thread, so
     * observers receive it on the main thread.
     */
    public void requestDecsEndAsync(String site, String daId, String loginToken, MutableLiveData<BaseResult> liveData) {
        executor.submit(() -> {
            requestDecsEnd(site, daId, loginToken, liveData);
        });
    }

    private void downloadFile(Context context, String daId, String url, String fileName, Map headers, DownloadListener listener) {
        LogUtils.debug("VdiServerRequest", "download:" + fileName);
        try {
            URL objUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) objUrl.openConnection();
            try {
                connection.setRequestMethod("GET");
            } catch (ProtocolException e) {
                throw new RuntimeException(e);
            }
            // Both timeouts are 10 seconds; a timeout surfaces as an IOException and ends in the
            // -61001 result below.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);

            // fileName goes in first so that a download-fileName entry in the caller's headers
            // replaces it. A null map, or a non-String key or value, throws and is reported as
            // -61001.
            HashMap headersOut = new HashMap();
            headersOut.put("download-fileName", fileName);
            headersOut.putAll(headers);
            if (headersOut.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) headersOut.entrySet()) {
                    connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            handleDownloadResponse(context, daId, fileName, listener, connection);
        } catch (Exception e) {
            e.printStackTrace();
            DownloadResult result = new DownloadResult();
            result.code = -61001;
            result.msg = "下载文件失败";
            result.daId = daId;
            listener.onFileDownloaded(result);
        }
    }

    public final void handleDownloadResponse(Context context, String daId, String fileName, DownloadListener listener, HttpURLConnection connection) throws IOException, JSONException {
        DownloadResult downloadResult = null;
        connection.connect();
        int resCode = connection.getResponseCode();
        // Only 200 counts as success; any other status, 206 included, reports the HTTP status code
        // and message.
        if (resCode == 200) {
            String contentType = connection.getHeaderField("Content-Type");
            // A 200 reply typed as JSON carries a server error instead of file bytes: its
            // errorCode, or -61000 when absent, is reported and nothing is written to disk. The
            // return keeps the listener from being called a second time at the end.
            if (contentType != null && contentType.contains("application/json")) {
                JSONObject jsonObject = this.readJsonResponse(connection);
                int errorCode = jsonObject.optInt("errorCode", -61000);
                String errorMessage = jsonObject.optString("errorMessage", "unknown error");
                downloadResult = new DownloadResult();
                downloadResult.code = errorCode;
                downloadResult.msg = errorMessage;
                downloadResult.daId = daId;
                listener.onFileDownloaded(downloadResult);
                return;
            }
            // Files are stored in the app cache under ssbsdk/download, named by fileName; an
            // existing file of that name is deleted so the copy starts empty.
            File cacheFileParent = new File(context.getCacheDir(),
                    "ssbsdk/download/");//设置路径
            if (!cacheFileParent.exists()) {
                cacheFileParent.mkdirs();
            }
            File tempFile = new File(cacheFileParent, fileName);//目标文件
            if (tempFile.exists()) {
                tempFile.delete();
            }
            // try-with-resources closes the file and both input streams even when a read or write
            // throws; that exception then reaches downloadFile and becomes -61001.
            try (FileOutputStream tempOutputStream = new FileOutputStream(tempFile);//文件名为输入的文件名
                 InputStream input = connection.getInputStream();
                 BufferedInputStream bi = new BufferedInputStream(input)) {
                // Copied in 3 KB chunks; only len bytes of each chunk are written because a read
                // may fill the buffer only partly.
                byte[] bytes = new byte[3*1024];
                int len = 0;
                //循环将输入流读入缓冲区
                while ((len = bi.read(bytes)) > 0) {
                    //再从缓冲区写入输出流
                    tempOutputStream.write(bytes, 0, len);
                }
                tempOutputStream.flush();
            }

            // Success is code 0 with the saved File, so callers read the content from result.file.
            downloadResult = new DownloadResult();
            downloadResult.code = 0;
            downloadResult.msg = "ok";
            downloadResult.daId = daId;
            downloadResult.file = tempFile;
        } else {
            downloadResult = new DownloadResult();
            downloadResult.code = connection.getResponseCode();
            downloadResult.msg = connection.getResponseMessage();
            downloadResult.daId = daId;
        }
        listener.onFileDownloaded(downloadResult);
    }

    /**
     * Reads the whole body as lines joined without separators, which JSON parsing ignores as
     * whitespace, decoding with the platform default charset. An empty or non-JSON body throws
     * JSONException to the caller.
     */
    public final JSONObject readJsonResponse(HttpURLConnection connection) throws IOException, JSONException {
        InputStream inputStream = connection.getInputStream();
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            sb.append(line);
        }
        in.close();
        String resp = sb.toString();
        LogUtils.debug("VdiServerRequest", "resp:" + resp);
        return new JSONObject(resp);
    }

    private void requestDecsEnd(String site, String daId, String loginToken, MutableLiveData<BaseResult> liveData) {
        try {
            // The endpoint is fixed relative to ServerConfig.baseUrl; site, daId and loginToken
            // become the arg of the request envelope.
            URL objUrl = new URL(ServerConfig.baseUrl + "/decs/end");
            HttpURLConnection connection = (HttpURLConnection) objUrl.openConnection();
            try {
                connection.setRequestMethod("POST");
            } catch (ProtocolException e) {
                throw new RuntimeException(e);
            }
            connection.setDoOutput(true);
            connection.setDoInput(true);

            JSONObject object = new JSONObject();
            object.put("site", site);
            object.put("daId", daId);
            object.put("loginToken", loginToken);
            // Must come before connect: writeJsonRequest sets headers and opens the output stream,
            // which itself connects, so the later connect call has no further effect.
            writeJsonRequest(connection, object);

            BaseResult result = null;
            connection.connect();
            int resCode = connection.getResponseCode();
            if (resCode == 200) {
                JSONObject jsonObject = this.readJsonResponse(connection);
                // -61000 and a generic message are used when the reply lacks those fields.
                int errorCode = jsonObject.optInt("errorCode", -61000);
                String errorMessage = jsonObject.optString("errorMessage", "服务器错误");
                result = new BaseResult();
                result.errorCode = errorCode;
                result.errorMessage = errorMessage;
            } else {
                result = new BaseResult();
                result.errorCode = connection.getResponseCode();
                result.errorMessage = connection.getResponseMessage();
            }

            liveData.postValue(result);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            BaseResult result = new BaseResult();
            result.errorCode = -61001;
            result.errorMessage = e.getMessage();
            liveData.postValue(result);
        }
    }

    /**
     * Sends {ts: current epoch millis, v, arg} as UTF-8. Content-Length counts encoded bytes, not
     * characters: a three-byte UTF-8 character such as 中 adds 3 to writeBytes but 1 to the logged
     * requestContent length.
     */
    public final void writeJsonRequest(HttpURLConnection connection, JSONObject argJsonObj) throws IOException {
        //设置请求头
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("ts", System.currentTimeMillis());
            requestObj.put("v", "1.0.0");
            requestObj.put("arg", argJsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //写入请求内容
        String requestContent = requestObj.toString();
        // only the length is logged, the body may carry a login token
        LogUtils.debug("VdiServerRequest", "req:" + requestContent.length());
        byte[] writeBytes = requestContent.getBytes(StandardCharsets.UTF_8);
        connection.setRequestProperty("Content-Length", "" + writeBytes.length);
        OutputStream outputStream = connection.getOutputStream();
        outputStream.write(writeBytes);
    }
}
