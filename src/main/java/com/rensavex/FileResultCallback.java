/*
 * Takes the FileResult of an operation, whether ok or an error.
 */
package com.rensavex;

/**
 * 文件操作结果回调
 */
public interface FileResultCallback<T> {
    void callback(FileResult<T> result);
}
