/*
 * Carries an error code and message; errorCode starts at -61000 until a caller sets it, and
 * toString prints both fields.
 */
package com.rensavex.ui.vdi;

public class BaseResult<T> {
    /**
     * 错误消息
     */
    public String errorMessage;

    /**
     * 错误码
     */
    public int errorCode = -61000;

    @Override
    public String toString() {
        return "BaseResult{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", data=" + null +
                '}';
    }
}
