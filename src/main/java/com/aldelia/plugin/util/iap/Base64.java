package com.aldelia.plugin.util.iap;

/**
 * Decodes the standard base64 in which the store gives keys and signatures.
 */
public class Base64 {

    /**
     * Decodes the base64 string. Input that is not base64 throws Base64DecoderException.
     */
    public static byte[] decode(String source) throws Base64DecoderException {
        try {
            // DEFAULT accepts standard base64, including line breaks and padding.
            return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Bad input surfaces as IllegalArgumentException; this turns it into the checked
            // exception callers must handle.
            throw new Base64DecoderException("Bad base64 input.", e);
        }
    }
}
