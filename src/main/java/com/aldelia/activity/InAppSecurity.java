/*
 * Checks a purchase's signed data against its base64 signature using SHA1withRSA and an RSA public
 * key supplied as base64 X.509 bytes. localVerify builds the key through generatePublicKey, then
 * feeds the data bytes to a Signature verifier. Every diagnostic goes through log, which writes to
 * logcat under tag Unity only when debugLog is true. Key problems throw IllegalArgumentException
 * out of localVerify, while signature-side failures are logged and returned as false.
 */
package com.aldelia.activity;

import android.util.Log;

import com.aldelia.plugin.util.iap.Base64;
import com.aldelia.plugin.util.iap.Base64DecoderException;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies in-app purchase signatures against a base64-encoded RSA public key.
 */
public class InAppSecurity {

    private static final String TAG = "Unity";

    /** The key factory algorithm. */
    private static final String KEY_FACTORY_ALGORITHM = "RSA";

    /** The signature algorithm */
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";


    /**
     * Decodes the base64 text and parses it as an X.509 public key; bad base64 and malformed key
     * bytes both become IllegalArgumentException, logged first when debugLog is set.
     */
    public static PublicKey generatePublicKey(String encodedPublicKey, boolean debugLog) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            log("Invalid key specification.", debugLog);
            throw new IllegalArgumentException(e);
        } catch (Base64DecoderException e) {
            log("Base64 decoding failed.", debugLog);
            throw new IllegalArgumentException(e);
        }
    }

    public static void log(String str, boolean debugLog) {
        if (debugLog) {
            Log.i(TAG, str);
        }
    }

    public static boolean localVerify(String base64PublicKey,
            String signedData, String signature, boolean debugLog) {

        // Every caught failure leaves this false, so only a matching signature returns true.
        boolean verified = false;

        // Called outside the try, so its IllegalArgumentException reaches the caller instead of
        // yielding false.
        PublicKey key = generatePublicKey(base64PublicKey, debugLog);
        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(key);
            // getBytes uses the platform default charset, so the data must arrive exactly as it
            // was signed.
            sig.update(signedData.getBytes());
            if (sig.verify(Base64.decode(signature))) {
                verified = true;
            } else {
                log("IAP verification failed.", debugLog);
            }
        } catch (NoSuchAlgorithmException e) {
            log("NoSuchAlgorithmException.", debugLog);
        } catch (InvalidKeyException e) {
            log("Invalid key specification.", debugLog);
        } catch (SignatureException e) {
            log("Signature exception.", debugLog);
        } catch (Base64DecoderException e) {
            log("Base64 decoding failed.", debugLog);
        }

        return verified;
    }
}
