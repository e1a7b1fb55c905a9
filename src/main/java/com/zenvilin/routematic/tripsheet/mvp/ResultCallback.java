/*
 * Async call outcome: a typed result on success, text on failure.
 */
package com.zenvilin.routematic.tripsheet.mvp;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(String error);
}
