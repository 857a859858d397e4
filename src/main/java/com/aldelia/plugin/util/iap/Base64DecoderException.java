package com.aldelia.plugin.util.iap;

/**
 * Thrown when a string to decode is not valid base64.
 */
public class Base64DecoderException extends Exception {

    /**
     * Keeps the decoder's original exception as the cause.
     */
    public Base64DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
