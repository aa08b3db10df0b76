/*
 * Generic callback that receives one value of type T through onData.
 */
package com.rensavex.wendu.dsbridge;

public interface DataCallback<T> {
  void onData(T data);
}
