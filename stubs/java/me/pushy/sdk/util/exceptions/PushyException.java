/*
 * Stand-in for the Pushy SDK's registration failure (the SDK is not served by the registries
 * reached here).
 */
package me.pushy.sdk.util.exceptions;

public class PushyException extends Exception {
    public PushyException(String message) {
        super(message);
    }
}
