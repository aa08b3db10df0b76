/*
 * Generic callback that hands one result of type T to onResult.
 */
package com.rensavex.wendu.dsbridge;

public interface ResultCallback<T> {
    void onResult(T value);
}
