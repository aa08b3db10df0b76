/*
 * Pairs a plain file with the FileInfo it will be stored under; create is the only way to set both
 * fields, since there are no setters.
 */
package com.rensavex;

import java.io.File;

/**
 * 待保存的文件及其信息
 */
public class DataFile {
    private File file;
    private FileInfo info;

    public static DataFile create(File file, FileInfo info) {
        DataFile dataFile = new DataFile();
        dataFile.file = file;
        dataFile.info = info;
        return dataFile;
    }

    public File getFile() {
        return file;
    }

    public FileInfo getInfo() {
        return info;
    }
}
