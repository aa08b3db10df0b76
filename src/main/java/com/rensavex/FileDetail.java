/*
 * Adds to FileInfo's fields the decrypted file and its hash, both set through setters after
 * construction.
 */
package com.rensavex;

import java.io.File;

/**
 * 打开的文件：文件信息加上解密后的文件及其SHA-256
 */
public class FileDetail extends FileInfo {
    private File file;
    private String hash;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
