/*
 * Checks InAppSecurity.localVerify against a real signature: before each test a fresh RSA key pair
 * signs DATA with SHA1withRSA, and the public key and signature are base64-encoded as the method
 * expects. Each test then varies the data, signature or key and checks the boolean result and the
 * lines that Robolectric's ShadowLog captures under the "Unity" tag.
 */
package com.aldelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InAppSecurityTest {

    /**
     * Fixed purchase JSON to sign; appending a space changes its bytes, so the signature no longer
     * matches.
     */
    private static final String DATA = "{\"orderId\":\"GPA.1\",\"productId\":\"gems_100\"}";

    private String key;
    private String signature;

    /**
     * Runs before every test, so each test gets its own key pair; the key is the public key's
     * X.509 encoding.
     */
    @Before
    public void signData() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(DATA.getBytes());
        key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        signature = Base64.getEncoder().encodeToString(signer.sign());
    }

    @Test
    public void signatureOfTheDataVerifies() {
        assertTrue(InAppSecurity.localVerify(key, DATA, signature, true));
    }

    @Test
    public void changedDataFailsAndLogsOnlyWhenAsked() {
        // With the last argument false a failed check only returns false, while with true it also
        // logs exactly one line.
        assertFalse(InAppSecurity.localVerify(key, DATA + " ", signature, false));
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());

        assertFalse(InAppSecurity.localVerify(key, DATA + " ", signature, true));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        assertEquals(1, logs.size());
        assertEquals("IAP verification failed.", logs.get(0).msg);
    }

    @Test
    public void signatureThatIsNotBase64Fails() {
        // The asterisk is outside the base64 alphabet, so the signature cannot be decoded and the
        // result is false.
        assertFalse(InAppSecurity.localVerify(key, DATA, "not*base64", true));
        assertEquals("Base64 decoding failed.", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void malformedKeyThrows() {
        // A bad key is thrown, not reported: both non-base64 text and base64 of bytes that are no
        // X.509 key raise IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> InAppSecurity.localVerify("not*base64", DATA, signature, false));
        String notAKey = Base64.getEncoder().encodeToString("not an X.509 key".getBytes());
        assertThrows(IllegalArgumentException.class,
                () -> InAppSecurity.localVerify(notAKey, DATA, signature, false));
    }
}
