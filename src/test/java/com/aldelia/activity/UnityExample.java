package com.aldelia.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: does Unity's part, the host that calls this plug-in, under Robolectric's Android.
 * Run it with mvn -B -q test -Dtest=UnityExample -Dkey=... -Ddata=... -Dsignature=...
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void verifyPurchase() {
        // Sends Robolectric's log, Unity tag included, to stdout so any failure message prints
        // beside the result.
        ShadowLog.stream = System.out;
        // An unset property reaches localVerify as null.
        boolean verified = InAppSecurity.localVerify(System.getProperty("key"),
                System.getProperty("data"), System.getProperty("signature"), true);
        System.out.println("verified: " + verified);
    }
}
