/*
 * Captures Android log output with ShadowLog. It checks that a known response code and an unknown
 * one each produce one line under the logger's tag.
 */
package welvilio.com.welvilio.agent.android.util;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import welvilio.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResponseCodeLoggerTest {
    @Test
    public void logsAKnownCodesTextAndTheDefaultLine() {
        ResponseCodeLogger.logResponseCode(7);
        ResponseCodeLogger.logResponseCode(13);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logger.TAG);
        // A known code is logged at INFO as response code: <code>(<text>).
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("response code: 7(App does not exist)", logs.get(0).msg);
        // Code 13 has no text, so the second entry is the default line.
        assertEquals("no such resposeCode", logs.get(1).msg);
    }
}
