/*
 * Lists the encrypted files that FileManagerSdk finds for one openId, opens one in a viewer app,
 * and deletes one after the user confirms. Every SDK call runs on one background thread and posts
 * its result back with runOnUiThread, so list, open and delete run one at a time in submission
 * order, and files is only replaced on the UI thread. onCreate must build fileManager and the
 * views before loadFiles runs. Each delete reloads the list when it finishes.
 */
package com.rensavex.ui.fm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.rensavex.FileDetail;
import com.rensavex.FileInfo;
import com.rensavex.FileManagerParam;
import com.rensavex.FileManagerSdk;
import com.rensavex.FileResult;
import com.rensavex.R;
import com.rensavex.base.BaseActivity;
import com.rensavex.base.ConfirmDialogFragment;
import com.rensavex.base.LogUtils;
import com.rensavex.base.ServerConfig;
import com.rensavex.databinding.LinearActionBinding;
import com.rensavex.databinding.ListPanelBinding;
import com.rensavex.ui.vdi.OpenArgs;
import com.rensavex.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件管理：列出、打开和删除已下载的加密文件。
 * The extra "param" is a FileManagerParam (VdiSdk.openFileManager, every file, deletable) or an
 * OpenArgs (opened by the page: its daIds only, and readMode forbids deleting).
 */
public class FileManagerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FileManager";

    public ListPanelBinding binding;
    public FileManagerSdk fileManager;
    public ArrayList<String> daIds;
    public boolean readMode;
    public List<FileInfo> files = new ArrayList<>();
    public FileAdapter adapter = new FileAdapter();
    /**
     * The single worker keeps SDK calls serial. After onDestroy shuts it down, execute throws
     * RejectedExecutionException.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "SSBSFileManager"));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Either kind of extra yields the param, but only OpenArgs sets daIds and readMode. A
        // FileManagerParam leaves daIds null and readMode false.
        Parcelable extra = getIntent().getParcelableExtra("param");
        FileManagerParam param = null;
        if (extra instanceof OpenArgs) {
            OpenArgs args = (OpenArgs) extra;
            param = args.params;
            daIds = args.daIds;
            readMode = args.readMode;
        } else if (extra instanceof FileManagerParam) {
            param = (FileManagerParam) extra;
        }
        // The SDK cannot be built without an openId, so the screen closes at once; the return
        // stops the rest of onCreate from running after finish.
        if (param == null || TextUtils.isEmpty(param.getOpenId())) {
            ServerConfig.showToast(this, "参数为空");
            finish();
            return;
        }
        fileManager = new FileManagerSdk(this, param.getOpenId(), param.getSecret());

        View root = getLayoutInflater().inflate(R.layout.ss_file_manager, null, false);
        // id tracks the view being looked up, so when a lookup returns null the exception below
        // names the missing view. center and toolbar are not checked and may be null.
        int id = R.id.title;
        TextView title = root.findViewById(id);
        if (title != null) {
            id = R.id.backButton;
            ImageButton backButton = root.findViewById(id);
            if (backButton != null) {
                id = R.id.listView;
                ListView listView = root.findViewById(id);
                if (listView != null) {
                    id = R.id.contentFrame;
                    FrameLayout contentFrame = root.findViewById(id);
                    if (contentFrame != null) {
                        TextView center = root.findViewById(R.id.center);
                        Toolbar toolbar = root.findViewById(R.id.toolbar);
                        binding = new ListPanelBinding((FrameLayout) root, null, title, backButton,
                                listView, contentFrame, center, toolbar);
                        setContentView(binding.rootView);
                        backButton.setOnClickListener(this);
                        // contentFrame is shown in place of the list while the adapter is empty.
                        listView.setEmptyView(contentFrame);
                        listView.setAdapter(adapter);
                        // position indexes files as the adapter last drew it. That list is only
                        // swapped on the UI thread, the same thread as this click.
                        listView.setOnItemClickListener((parent, view, position, rowId) -> openFile(files.get(position)));
                        loadFiles();
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    @Override
    public void onClick(View v) {
        if (binding != null && v == binding.backButton) {
            handleBack(1);
        }
    }

    public void loadFiles() {
        executor.execute(() -> {
            List<FileInfo> list = fileManager.listFiles(daIds);
            LogUtils.debug(TAG, "listFiles:" + list.size());
            // files is replaced and the change is announced in the same UI step, so getCount and
            // getView never see a new list before notifyDataSetChanged.
            runOnUiThread(() -> {
                files = new ArrayList<>(list);
                adapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Decrypts the file into the cache and hands it to a viewer app.
     */
    public void openFile(FileInfo info) {
        executor.execute(() -> {
            FileResult<FileDetail> result = fileManager.openFile(info);
            runOnUiThread(() -> {
                if (!result.isOk()) {
                    LogUtils.warn(TAG, "openFile failed:" + result);
                    ServerConfig.showToast(this, "打开文件失败：" + result.getMsg());
                    return;
                }
                FileDetail detail = result.getData();
                File file = detail.getFile();
                String extension = detail.getFileExtension();
                if (TextUtils.isEmpty(extension)) {
                    extension = FileUtils.getExtension(file.getName());
                }
                String mimeType = FileUtils.mimeTypes.get(extension);
                if (mimeType == null) {
                    mimeType = "*/*";
                }
                // The authority must match a FileProvider declared under the package name plus
                // ".ssbsdk.fileprovider", and the file must lie under one of that provider's
                // paths, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".ssbsdk.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // startSafely returns false when no app handles ACTION_VIEW for this type, and the
                // failure shows as a toast.
                if (!ServerConfig.startSafely(this, intent)) {
                    ServerConfig.showToast(this, "没有可以打开此文件的应用");
                }
            });
        });
    }

    public void confirmRemove(FileInfo info) {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("确认删除文件“" + info.getFileName() + "”？", "删除", "取消");
        // The left button is delete and the right is cancel, in the order the labels were given to
        // newInstance.
        dialog.listener = new ConfirmDialogFragment.ActionListener() {
            @Override
            public void onLeft() {
                dialog.dismiss();
                removeFile(info);
            }

            @Override
            public void onRight() {
                dialog.dismiss();
            }
        };
        dialog.show(getSupportFragmentManager(), "removeFile");
    }

    public void removeFile(FileInfo info) {
        executor.execute(() -> {
            int code = fileManager.removeFile(info.getDaId(), info.getFileId());
            LogUtils.debug(TAG, "removeFile:" + info.getFileId() + "," + code);
            runOnUiThread(() -> {
                // A non-zero code is reported, but the list reloads either way so it shows what
                // remains.
                if (code != 0) {
                    ServerConfig.showToast(this, "删除失败：" + code);
                }
                // Skips the reload once onDestroy has shut the executor down, since execute would
                // then throw.
                if (!executor.isShutdown()) {
                    loadFiles();
                }
            });
        });
    }

    /**
     * ts is epoch milliseconds as text, formatted in the device's time zone. A null or non-numeric
     * ts makes parseLong throw, which gives "".
     */
    public static String formatTime(String ts) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(ts)));
        } catch (Exception e) {
            return "";
        }
    }

    public class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public FileInfo getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearActionBinding item;
            // The binding is stored in the row's tag when the row is inflated and read back on
            // reuse, so findViewById runs once per row view.
            if (convertView == null) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ss_item_file, parent, false);
                item = new LinearActionBinding((LinearLayout) view, view.findViewById(R.id.icon),
                        (Button) view.findViewById(R.id.actionButton), (TextView) view.findViewById(R.id.titleText));
                view.setTag(item);
            } else {
                item = (LinearActionBinding) convertView.getTag();
            }
            FileInfo info = getItem(position);
            // A non-empty siteDsp takes the place of site. When both are null, the second line
            // shows only the time.
            String site = !TextUtils.isEmpty(info.getSiteDsp()) ? info.getSiteDsp() : info.getSite();
            item.titleText.setText(info.getFileName() + "\n" + (site == null ? "" : site + "  ") + formatTime(info.getTs()));
            item.icon.setImageResource(iconOf(FileUtils.getFileType(info.getFileName())));
            // Visibility and listener are set on every bind because a reused row keeps the old
            // ones. readMode hides the delete button.
            item.actionButton.setVisibility(readMode ? View.GONE : View.VISIBLE);
            item.actionButton.setOnClickListener(v -> confirmRemove(info));
            return item.rootView;
        }
    }

    /**
     * IMG and PDF have their own icons; every other type, NONE included, gets the generic one.
     */
    public static int iconOf(FileType type) {
        switch (type) {
            case IMG:
                return R.drawable.ss_ic_file_img;
            case PDF:
                return R.drawable.ss_ic_file_pdf;
            default:
                return R.drawable.ss_ic_file;
        }
    }
}
