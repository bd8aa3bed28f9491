/*
 * Checks that FirebaseInstanceIDService, created by Robolectric, stores the token given to
 * `onNewToken`; the test reads it back from shared preferences whose file and key names come from
 * `StringCipher.decode`.
 */
package com.solrilia.veltabex;

import static app.text.StringCipher.decode;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseInstanceIDServiceTest {

    @Test
    public void aNewTokenIsStored() {
        Robolectric.setupService(FirebaseInstanceIDService.class).onNewToken("token-42");
        // File and key are hidden: their stand-in texts.
        assertEquals("token-42", RuntimeEnvironment.getApplication()
                .getSharedPreferences(decode(1020218428761168100L), 0).getString(decode(1020218402991364324L), null));
    }
}
