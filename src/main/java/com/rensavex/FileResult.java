/*
 * Wraps an operation's outcome: a code, where 0 means success, a message, an optional detail and
 * data. The static factories set the fields, and with no setters a result does not change once
 * built. ok sets data; every error factory leaves it null.
 */
package com.rensavex;

/**
 * 文件操作结果，code为0时成功
 */
public class FileResult<T> {
    private int code;
    private String msg;
    private String detail;
    private T data;

    /**
     * No content: not ok, and without data.
     */
    public static <T> FileResult<T> empty() {
        return error(-61000, "empty");
    }

    public static <T> FileResult<T> ok(T data) {
        FileResult<T> result = new FileResult<>();
        result.code = 0;
        result.msg = "ok";
        result.data = data;
        return result;
    }

    public static <T> FileResult<T> error(int code, String msg) {
        // Detail stays null.
        return error(code, msg, null);
    }

    public static <T> FileResult<T> error(int code, String msg, String detail) {
        FileResult<T> result = new FileResult<>();
        result.code = code;
        result.msg = msg;
        result.detail = detail;
        return result;
    }

    /**
     * The same error under another data type.
     */
    public static <T> FileResult<T> error(FileResult<?> other) {
        // The data is dropped, which lets a failure of one type be returned from a method of
        // another, for example a FileResult<File> error as a FileResult<FileDetail>.
        return error(other.code, other.msg, other.detail);
    }

    public boolean isOk() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is left out of the text.
        return "FileResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
