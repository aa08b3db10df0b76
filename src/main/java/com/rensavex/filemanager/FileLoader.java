/*
 * Keeps a per-user store of files grouped by daId, with one JSON config describing every group and
 * each file stored under userDir. init lazily creates or loads that config into three shared
 * structures: groupList, the groups map and the configs map of per-group JSON. Every change
 * updates all three and then calls saveConfig, which rewrites the config from configs alone.
 * openFile decrypts a stored file into cacheDir, or copies it when there is no key, and checks its
 * SHA-256 against the recorded hash. init must run before openFile, saveGroup or the other path
 * helpers, since they read userDir and cacheDir.
 */
package com.rensavex.filemanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.rensavex.DataInfo;
import com.rensavex.FileDetail;
import com.rensavex.FileInfo;
import com.rensavex.FileResult;
import com.rensavex.base.LogUtils;
import com.rensavex.utils.AesFileCipher;
import com.rensavex.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileLoader {
    /**
     * Only read by the public methods that call init themselves.
     */
    public Context appContext;
    public String openId;
    /**
     * Base64 of the sha256 digest of encryptCode, or of openId when encryptCode is empty. openFile
     * decodes it back into the key bytes.
     */
    public String encodedOpenId;
    public boolean initialized = false;

    public File userDir;
    public File configFile;
    public File cacheDir;

    public List<FileListInfo> groupList;
    /**
     * Insertion-ordered map of daId to the group's JSON, and the sole source of the "dl" array
     * written by saveConfig.
     */
    public Map<String, JSONObject> configs;
    public Map<String, FileListInfo> groups;

    public FileLoader(Context context, String openId, String encryptCode) {
        checkNotNull(context, "ctx");
        checkNotNull(openId, "openId");
        this.appContext = context.getApplicationContext();
        this.openId = openId;
        this.encodedOpenId = Base64.encodeToString(FileUtils.sha256(
                (TextUtils.isEmpty(encryptCode) ? this.openId : encryptCode).getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    /**
     * A null or empty daIdList means every group. Files from all matching groups are flattened
     * into one list.
     */
    public List<FileInfo> listFiles(List<String> daIdList) {
        init(appContext, openId);
        List<FileInfo> result = new ArrayList<>(groupList.size());
        for (FileListInfo info : groupList) {
            if (daIdList != null && daIdList.size() != 0 && !daIdList.contains(info.getDaId())) {
                continue;
            }
            List<FileInfo> files = new ArrayList<>(info.files.size());
            for (FileEntry entry : info.files) {
                files.add(FileInfo.create(info, entry));
            }
            result.addAll(files);
        }

        // Entries with a null timestamp sort first. The rest sort descending by String.compareTo,
        // so "200" precedes "100", but "9" also precedes "10".
        Collections.sort(result, (o1, o2) -> {
            if (o1.getTs() == null) {
                return o2.getTs() == null ? 0 : -1;
            }
            if (o2.getTs() == null) {
                return 1;
            }
            return -o1.getTs().compareTo(o2.getTs());
        });

        // Callers get a read-only view and cannot change the order or contents.
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns 0 on success, -61212 when the group or file is missing, and 61003 when the config
     * cannot be serialized after the memory and disk changes were already made.
     */
    public int removeFile(String daId, String fileId) {
        init(appContext, openId);
        if (!groups.containsKey(daId)) {
            LogUtils.warn("FileLoader", "target daid not exist");
            return -61212;
        }
        FileEntry entry;
        FileListInfo group = groups.get(daId);

        // This membership test works because FileEntry equality compares fileId only.
        if (!group.files.contains(new FileEntry(fileId))) {
            LogUtils.warn("FileLoader", "target file not exist");
            return -61212;
        }

        // Removing the last file drops the whole group from all three structures and deletes its
        // stored files, so no empty group is ever saved.
        if (group.files.size() == 1) {
            LogUtils.debug("FileLoader", "delete daid");
            DataInfo o = new FileListInfo();
            o.setDaId(daId);
            group = groups.remove(daId);
            groupList.remove(o);
            configs.remove(daId);
            deleteFiles(group.files);
        } else {
            LogUtils.debug("FileLoader", "delete file");
            // The full entry is looked up before removal because deleting from disk needs its
            // storageName, which the bare lookup key lacks.
            entry = group.findFile(fileId);
            group.files.remove(new FileEntry(fileId));
            deleteFile(entry);
            try {
                // The group's JSON must be refreshed here, because saveConfig serializes configs
                // rather than the FileListInfo objects.
                configs.put(daId, group.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            saveConfig();
        } catch (JSONException e) {
            e.printStackTrace();
            return 61003;
        }

        return 0;
    }

    /**
     * Runs only once per instance. If it throws, initialized stays false and the next call retries
     * from scratch.
     */
    public final void init(Context context, String openId) {
        if (initialized) {
            return;
        }
        // Replacing separators in openId keeps each user in a single directory level under
        // files/ssbsdk.
        File root = new File(context.getFilesDir(), "ssbsdk" + File.separator +
                openId.replace(File.separator, "_"));

        if (!root.exists()) {
            root.mkdirs();
        }
        this.userDir = root;
        this.cacheDir = ensureCacheDir(context, openId);
        this.configFile = new File(root, "config.json");
        // A new config starts empty. An existing one must load and match this openId, or the
        // failure surfaces as a RuntimeException.
        if (!this.configFile.exists()) {
            try {
                createConfig(openId, this.configFile);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            try {
                FileResult<Boolean> loadResult = loadConfig(this.configFile);
                if (!loadResult.isOk()) {
                    throw new RuntimeException("load config failed");
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        initialized = true;
    }

    public static File ensureCacheDir(Context context, String openId) {
        File root = new File(context.getCacheDir(), "ssbsdk" + File.separator + openId);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /**
     * Reads the whole file in 20480-byte chunks. An I/O error is only printed and leaves bytes
     * null, so it is handled the same way as a missing file.
     */
    public final FileResult<Boolean> loadConfig(File configFile) throws JSONException {
        byte[] bytes = null;
        if (configFile.exists()) {
            InputStream in = null;
            ByteArrayOutputStream out = null;
            try {
                in = new BufferedInputStream(new FileInputStream(configFile), 20480);
                out = new ByteArrayOutputStream();
                byte[] buffer = new byte[20480];
                int read;
                while ((read = in.read(buffer, 0, 20480)) > 0) {
                    out.write(buffer, 0, read);
                }
                bytes = out.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String config = bytes != null ? new String(bytes) : null;
        FileResult<JSONObject> parseResult;
        JSONObject json;

        if (config == null) {
            parseResult = FileResult.empty();
        } else {
            try {
                json = new JSONObject(config);
                String u = json.getString("u");
                // A config written for another user is rejected rather than loaded.
                if (u.equals(this.openId)) {
                    parseResult = FileResult.ok(json);
                } else {
                    parseResult = FileResult.error(-61100, "invalid config format", "openId mismatch");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                parseResult = FileResult.error(-61002, "invalid config format", e.toString());
            }
        }
        if (!parseResult.isOk()) {
            return FileResult.error(parseResult);
        }
        json = parseResult.getData();
        // A freshly created config has no "dl" key, so an empty array is added to the parsed JSON.
        JSONArray fileList = json.optJSONArray("dl");
        if (fileList == null) {
            fileList = new JSONArray();
            json.put("dl", fileList);
        }
        List<FileListInfo> groupList = new ArrayList<>(fileList.length());
        Map<String, FileListInfo> groupMap = new HashMap<>();
        Map<String, JSONObject> configMap = new LinkedHashMap<>();
        for (int i = 0; i < fileList.length(); i++) {
            JSONObject item = (JSONObject) fileList.get(i);
            FileListInfo info = new FileListInfo(item);
            // A group is kept only if every one of its files resolves to an existing, readable
            // file. Dropped groups are missing from configs, so the next saveConfig removes them
            // from disk too.
            boolean valid = true;
            for (FileEntry file : info.files) {
                if (!isFileReadable(file.storageName)) {
                    valid = false;
                    break;
                }
            }
            if (valid) {
                groupList.add(info);
                configMap.put(info.getDaId(), item);
                groupMap.put(info.getDaId(), info);
            } else {
                LogUtils.warn("FileLoader", info.getDaId() + "'s file is invalid");
            }
        }

        // The three structures are replaced together, only after the whole list has been parsed.
        this.groups = groupMap;
        this.configs = configMap;
        this.groupList = groupList;
        return FileResult.ok(true);
    }

    /**
     * The output goes to cacheDir under the entry's storageName, without separator mapping. Any
     * older copy there is deleted first.
     */
    public final FileResult<FileDetail> openFile(FileListInfo group, FileEntry entry) {
        FileDetail data = new FileDetail();
        data.setDaId(group.getDaId());
        data.setSite(group.getSite());
        data.setSiteDsp(group.getSiteDsp());
        data.setFileId(entry.fileId);
        data.setFileName(entry.fileName);
        data.setTs(entry.timestamp);
        data.setFileExtension(entry.fileExtension);
        File storageFile = resolveFile(entry.storageName);
        File cacheFile = new File(cacheDir, entry.storageName);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        int err;
        if (TextUtils.isEmpty(encodedOpenId)) {
            // no key: the stored file is plain
            err = FileUtils.copyFile(storageFile, cacheFile);
        } else {
            long startTime = System.currentTimeMillis();
            // mode 2 decrypts
            boolean decrypted = AesFileCipher.cryptFile(2, storageFile, cacheFile,
                    Base64.decode(encodedOpenId, Base64.DEFAULT));
            LogUtils.debug("FileUtils", "decrypt useTime:" + (System.currentTimeMillis() - startTime));
            err = decrypted ? 0 : -61201;
        }
        if (err == 0) {
            // The hash is taken over the plain output and compared with fileHash, which
            // toFileEntry computes from the source file. A wrong key or damaged storage therefore
            // yields -61203 instead of a bad file.
            String hash = FileUtils.getFileSha256(cacheFile);
            if (!hash.equals(entry.fileHash)) {
                return FileResult.error(-61203, "file hash changed");
            }
            data.setFile(cacheFile);
            data.setHash(hash);
            return FileResult.ok(data);
        }
        return FileResult.error(err, "decrypt file failed");
    }

    /**
     * Removing before adding moves an existing group to the end of groupList. configs is a
     * LinkedHashMap, so re-putting an existing daId keeps its original position in the saved "dl"
     * array, while a new daId is appended.
     */
    public final FileResult<Void> saveGroup(FileListInfo group) {
        groupList.remove(group);
        groupList.add(group);
        groups.put(group.getDaId(), group);
        try {
            JSONObject json = group.toJson();
            configs.put(group.getDaId(), json);
            saveConfig();

        } catch (JSONException e) {
            e.printStackTrace();
            return FileResult.error(61003, "write config failed", e.toString());
        }
        return null;
    }

    /**
     * Deletion results are only logged, and the method returns true even when a file could not be
     * deleted.
     */
    public final boolean deleteFiles(List<FileEntry> files) {
        File f;
        for (FileEntry file : files) {
            f = resolveFile(file.storageName);
            boolean removeResult = f.delete();
            LogUtils.debug("FileLoader", "delete " + file.fileId + " result:" + removeResult);
        }

        return true;
    }

    public final void deleteFile(FileEntry file) {
        if (file == null) {
            return;
        }
        File f;
        f = resolveFile(file.storageName);
        boolean removeResult = f.delete();
        LogUtils.debug("FileLoader", "delete " + file.fileId + " result:" + removeResult);
    }

    /**
     * Writes a config containing only "u" and starts with empty structures, so a later saveConfig
     * adds "dl".
     */
    public final void createConfig(String openId, File configFile) throws IOException, JSONException {
        configFile.createNewFile();
        JSONObject json = new JSONObject();
        json.put("u", openId);
        FileUtils.writeFile(configFile, json.toString(), false);
        this.groups = new HashMap<>();
        this.groupList = new ArrayList<>();
        this.configs = new LinkedHashMap<>();
    }

    /**
     * Rebuilds the entire document from openId and configs and writes it over configFile.
     */
    public final void saveConfig() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("u", this.openId);
        JSONArray files = new JSONArray();

        for (JSONObject v : this.configs.values()) {
            files.put(v);
        }

        o.put("dl", files);
        FileUtils.writeFile(this.configFile, o.toString(), false);
    }

    /**
     * The argument is a storageName, which is resolved inside userDir.
     */
    public final boolean isFileReadable(String fileId) {
        if (fileId == null) {
            return false;
        }
        File f = resolveFile(fileId);
        return f.exists() && f.canRead();
    }

    public final void checkNotNull(Object obj, String obName) {
        if (obj == null) {
            throw new NullPointerException("FileLoader." + obName + " is null");
        }
    }

    /**
     * Separators are mapped to "_" so every stored name stays directly inside userDir. For
     * example, "a/b" becomes "a_b" when the separator is "/".
     */
    public final File resolveFile(String fileId) {
        return new File(this.userDir, fileId.replace(File.separator, "_"));
    }

    /**
     * Builds the record for a file about to be stored. Empty fields in info fall back to the
     * current time in milliseconds, the extension of the file's name, and the file's own name.
     */
    public final FileEntry toFileEntry(FileInfo info, File file) {
        FileEntry entry = new FileEntry();
        entry.timestamp = info.getTs();
        if (TextUtils.isEmpty(entry.timestamp)) {
            entry.timestamp = String.valueOf(System.currentTimeMillis());
        }
        entry.fileExtension = info.getFileExtension();
        if (TextUtils.isEmpty(entry.fileExtension)) {
            entry.fileExtension = FileUtils.getExtension(file.getName());
        }
        // The storage name and the id both come from info's fileId, so resolveFile and the id
        // lookups refer to the same string.
        entry.storageName = info.getFileId();
        entry.fileId = info.getFileId();
        if (TextUtils.isEmpty(entry.fileId)) {
            entry.fileId = entry.storageName;
        }
        entry.fileName = info.getFileName();
        if (TextUtils.isEmpty(entry.fileName)) {
            entry.fileName = file.getName();
        }
        // Records the hash of the plain source file. openFile later compares its decrypted output
        // against this value.
        entry.fileHash = FileUtils.getFileSha256(file);
        return entry;
    }

}
