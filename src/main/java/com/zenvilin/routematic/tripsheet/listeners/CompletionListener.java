/*
 * Single-method callback signalling that an operation has completed.
 */
package com.zenvilin.routematic.tripsheet.listeners;

public interface CompletionListener {
    void onComplete();
}
