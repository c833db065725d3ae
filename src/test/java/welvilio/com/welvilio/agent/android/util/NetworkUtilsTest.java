package welvilio.com.welvilio.agent.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    @Test
    public void externalStoragePathOnlyWhenMounted() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().getCanonicalPath(), NetworkUtils.getExternalStoragePath());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(NetworkUtils.getExternalStoragePath());
    }
}
