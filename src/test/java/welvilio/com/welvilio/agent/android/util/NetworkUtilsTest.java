/*
 * Checks two NetworkUtils lookups. The DNS server is picked from system properties, which the test
 * feeds by rewriting the file named by the GETPROP_FILE environment variable before each call. The
 * external storage path is checked against the storage state set through ShadowEnvironment.
 */
package welvilio.com.welvilio.agent.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private static String dnsServerWith(String properties) throws IOException {
        // Overwrites the whole file each time, so each call sees only the properties given.
        Files.write(Paths.get(System.getenv("GETPROP_FILE")), properties.getBytes(StandardCharsets.UTF_8));
        return NetworkUtils.getDnsServer();
    }

    @Test
    public void dnsServerFromDns1ElseDns2ElseZeros() throws IOException {
        assertEquals("192.0.2.1", dnsServerWith("net.dns1=192.0.2.1\nnet.dns2=192.0.2.2\n"));
        assertEquals("192.0.2.2", dnsServerWith("net.dns1=0.0.0.0\nnet.dns2=192.0.2.2\n"));
        // With neither key present the result falls back to 0.0.0.0.
        assertEquals("0.0.0.0", dnsServerWith("net.other=192.0.2.3\n"));
    }

    @Test
    public void externalStoragePathOnlyWhenMounted() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // While mounted, the result is the canonical path of the storage directory.
        assertEquals(Environment.getExternalStorageDirectory().getCanonicalPath(), NetworkUtils.getExternalStoragePath());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(NetworkUtils.getExternalStoragePath());
    }
}
