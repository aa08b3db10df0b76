// Stand-in for the DSBridge library's CompletionHandler (wendu.dsbridge, repackaged under com.rensavex; not served): the
// JS bridge between the web page and the Java objects registered under a namespace.
package com.rensavex.wendu.dsbridge;

/**
 * Hands the result of an asynchronous JavaScript call back to the page.
 */
public interface CompletionHandler<T> {
    /**
     * Completes the call with value; the page's callback gets it and is then released.
     */
    void complete(T value);
}
