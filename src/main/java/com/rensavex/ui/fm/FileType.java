/*
 * Kinds of files, told apart by extension; the file list picks each row's icon from it.
 */
package com.rensavex.ui.fm;

/**
 * 文件类型，由扩展名得出（FileUtils.getFileType）
 */
public enum FileType {
    NONE,
    OTHER,
    DOC,
    XLS,
    CSV,
    PDF,
    IMG,
    ZIP
}
