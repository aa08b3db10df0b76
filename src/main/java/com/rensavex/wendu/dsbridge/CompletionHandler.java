package com.rensavex.wendu.dsbridge;

/**
 * Hands the result of an asynchronous JavaScript call back to the page.
 */
public interface CompletionHandler<T> {
    /**
     * Completes the call with value; the page's callback gets it and is then released.
     */
    void a(T value);
}
