/*
 * Runs crash and ANR reporting end to end under Robolectric. Each test seeds the shared activity
 * list and crash trails, and builds a CrashReport whose crash time is 5 ms after the agent's
 * start. It then parses the single file saved under files/crash back into a CrashLog. setUp must
 * run first: it points Agent.context at the test application, without which nothing is saved, and
 * it empties static lists that would otherwise carry entries from one test into the next.
 */
package welvilio.com.welvilio.agent.android.harvest.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.harvest.crash.CrashTrailBean;
import com.welvilio.sdk.proto.PBSDKData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private Context context;
    private long start;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Agent.context = context;
        // Every crash time below is written as start + 5, relative to this uptime reading.
        start = Agent.getInstance().getStartTime();
        ActivityInfo.getActivities().clear();
        CrashTrail.getInstance().clearCrashTrailBeanList();
    }

    private PBSDKData.CrashLog savedLog() throws IOException {
        File[] files = new File(context.getFilesDir(), "crash").listFiles();
        // Each test must leave exactly one saved log; none or several fails here.
        assertEquals(1, files.length);
        try (FileInputStream in = new FileInputStream(files[0])) {
            return PBSDKData.CrashLog.parseFrom(in);
        }
    }

    @Test
    public void crashSavesRootCauseAndActivityStreamWithTrails() throws IOException {
        ActivityInfo.getActivities().add("1000@MainActivity");
        ActivityInfo.getActivities().add("2000@DetailActivity");
        CrashTrail.getInstance().getCrashTrailBeanList().add(new CrashTrailBean("tap"));
        CrashTrail.getInstance().getCrashTrailBeanList().add(new CrashTrailBean("scroll"));

        // The outer exception wraps the root, and the report is expected to name the innermost
        // cause, not the outer one.
        CrashReport report = new CrashReport(new RuntimeException("outer", new IllegalStateException("root")), start + 5);

        assertTrue(report.toString().contains("exceptionName='IllegalStateException'"));
        PBSDKData.CrashLog log = savedLog();
        assertEquals("IllegalStateException", log.getExceptionName());
        assertEquals("Caused by: java.lang.IllegalStateException:root", log.getCausedBy());
        assertTrue(log.getErrordump().startsWith("Caused by: java.lang.IllegalStateException:root\r\nat "));
        assertEquals(context.getPackageName(), log.getAppName());
        // The crash came 5 ms after start; in microseconds that is 5 × 1000 = 5000.
        assertEquals(5000L, log.getStartTimeUs());
        // The last activity entry gives way to one entry per trail, in list order, each with the
        // trail text after a further @. Earlier entries are kept as they were, and all are joined
        // by ;.
        assertEquals("1000@MainActivity;3000@DetailActivity@tap;3000@DetailActivity@scroll", log.getActivityStream());
        // Building the report consumes the pending trails.
        assertTrue(CrashTrail.getInstance().getCrashTrailBeanList().isEmpty());
    }

    @Test
    public void anrSavesAnrInfosInsteadOfExceptionFields() throws IOException {
        ActivityInfo.getActivities().add("1000@MainActivity");

        new CrashReport(PBSDKData.ANRLog.newBuilder(), start + 5);

        PBSDKData.CrashLog log = savedLog();
        assertTrue(log.hasAnrInfos());
        // An ANR log carries ANR infos and none of the three exception fields.
        assertFalse(log.hasExceptionName() || log.hasCausedBy() || log.hasErrordump());
        // Only the suffix is checked, so the entry's time is left free.
        assertTrue(log.getActivityStream().endsWith("@MainActivity"));
    }

    @Test
    public void crashWithNoRecordedActivitySavesAnEmptyStream() throws IOException {
        new CrashReport(new IllegalStateException("root"), start + 5);

        PBSDKData.CrashLog log = savedLog();
        assertEquals("IllegalStateException", log.getExceptionName());
        // No activities and no trails give an empty stream rather than an error.
        assertEquals("", log.getActivityStream());
    }

    @Test
    public void anrReportDescribesItselfWithoutDetails() {
        ActivityInfo.getActivities().add("1000@MainActivity");
        CrashReport report = new CrashReport(PBSDKData.ANRLog.newBuilder(), start + 5);

        // An ANR report has no crash details, so its text ends in null after a newline and tab.
        assertEquals("Crash { uuid='" + report.getUuid() + "\n\tnull }", report.toString());
    }

    @Test
    public void captureThreadsListsTheCrashingThreadFirstAndOnce() {
        ActivityInfo.getActivities().add("1000@MainActivity");
        String current = "threadId='" + Thread.currentThread().getId() + "'";

        // The list is raw, so its elements are checked only through toString.
        ArrayList threads = CrashThreadInfo.captureThreads(new Exception("x"), new CrashDetails(), start + 5);

        assertTrue(threads.size() > 1);
        assertTrue(threads.get(0).toString().contains(current));
        // The crashing thread must not appear again among the other threads.
        for (Object thread : threads.subList(1, threads.size())) {
            assertFalse(thread.toString().contains(current));
        }
    }
}
