/*
 * Holds one record's di, s and sd values plus a list of file entries. It can be built empty, from
 * a single FileInfo, or from JSON that uses short keys. The JSON comes in two shapes: a list with
 * a "files" array, or one object with the file keys at the top level. toJson always writes the
 * list shape, so single-file input comes back out as a one-entry array. upsertFile and findFile
 * both match entries by fileId.
 */
package com.rensavex.filemanager;

import android.text.TextUtils;

import com.rensavex.DataInfo;
import com.rensavex.FileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileListInfo extends DataInfo {
    public List<FileEntry> files = new ArrayList<>();
    public FileListInfo(){

    }
    /**
     * Replaces the first entry with an equal fileId and returns the old one; otherwise it appends
     * the entry and returns null, so null means added. Every stored entry needs a non-null fileId
     * for equals to work.
     */
    public FileEntry upsertFile(FileEntry file){
        for (int i = 0; i < files.size(); i++) {
            FileEntry it = files.get(i);
            if(it.fileId.equals(file.fileId)){
               return files.set(i, file);
            }
        }
        files.add(file);
        return null;
    }
    public FileListInfo(FileInfo file){
        super(file.getDaId(), file.getSite(), file.getSiteDsp());
        files = new ArrayList<>(1);
        FileEntry entry = new FileEntry();
        entry.setFileId(file.getFileId());
        entry.setFileName(file.getFileName());
        entry.setTimestamp(file.getTs());
        entry.setFileExtension(file.getFileExtension());
        files.add(entry);
    }

    /**
     * "di" and "s" are required, and getString throws JSONException if either is missing, while
     * "sd" is optional.
     */
    public FileListInfo(JSONObject data) throws JSONException {
        setDaId(data.getString("di"));
        setSite(data.getString("s"));
        setSiteDsp(data.optString("sd"));

        JSONArray fileArray = data.optJSONArray("files");
        if(fileArray != null){
            files = new ArrayList<>(fileArray.length());
            for (int i = 0; i < fileArray.length(); i++) {
                JSONObject fileJson = fileArray.getJSONObject(i);
                FileEntry entry = parseFile(fileJson);
                files.add(entry);
            }
        }else{
            // Without a "files" array, the file keys are read from the same top-level object as
            // the record keys.
            files = new ArrayList<>(1);
            FileEntry entry = parseFile(data);
            files.add(entry);
        }
    }

    public final FileEntry parseFile(JSONObject data) throws JSONException {
        FileEntry entry = new FileEntry();
        entry.fileName = data.optString("fn");
        entry.storageName = data.optString("f");
        entry.fileId = data.optString("fid");
        // Without an explicit id the storage name identifies the file
        if(TextUtils.isEmpty(entry.fileId)){
            entry.fileId = entry.storageName;
        }
        // "ts" is required, so a file without it throws and fails the whole constructor.
        entry.timestamp = data.getString("ts");
        entry.fileHash = data.optString("h");
        entry.fileExtension = data.optString("ext");
        return entry;
    }

    /**
     * Scans the list in order and returns the first entry with a matching fileId, or null if none
     * matches.
     */
    public FileEntry findFile(String fileId) {
        return files.stream().filter(it -> it.fileId.equals(fileId)).findFirst().orElse(null);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("di", getDaId());
        data.put("s", getSite());
        // putOpt skips a null value, so "sd" is left out when it is null.
        data.putOpt("sd", getSiteDsp());
        JSONArray fileArray = new JSONArray();

        for(FileEntry it : files){
            // org.json's put with a null value removes the key, so any null field of an entry is
            // left out of its object.
            JSONObject fileJson = new JSONObject();
            fileJson.put("ts", it.timestamp);
            fileJson.put("fid", it.fileId);
            fileJson.put("fn", it.fileName);
            fileJson.put("f", it.storageName);
            fileJson.put("h", it.fileHash);
            fileJson.put("ext", it.fileExtension);
            fileArray.put(fileJson);
        }

        data.put("files", fileArray);
        return data;
    }
}
