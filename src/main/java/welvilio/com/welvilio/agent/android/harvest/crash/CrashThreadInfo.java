/*
 * Turns a crash or ANR into a CrashLog protobuf builder, hands it to CrashDetails.saveCrashLog,
 * and snapshots every live thread. Both paths first store the event time in the shared static
 * startTime, taken relative to the agent's start time and multiplied by 1000. buildActivityStream
 * relies on that value when called with 0, so the store must come first. The activity stream joins
 * "time@rest" entries from ActivityInfo with pending CrashTrail entries, and normalizeStream
 * reshapes it so each trail gets its own entry.
 */
package welvilio.com.welvilio.agent.android.harvest.crash;

import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.harvest.DeviceStateHarvester;
import welvilio.log.LoggerFactory;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.harvest.crash.CrashTrailBean;
import com.welvilio.sdk.proto.PBSDKData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CrashThreadInfo {
    private long threadId;
    private String threadName;
    private int priority;
    private StackTraceElement[] stackTrace;
    private String state;
    private static Lock lock2 = new ReentrantLock();
    /**
     * Shared by every crash and ANR path; the latest event overwrites it, and buildActivityStream
     * reads it when given a crash time of 0.
     */
    private static long startTime = 0L;

    static {
        LoggerFactory.getLogger();
    }

    public CrashThreadInfo() {
    }

    /**
     * Thread id, name, priority and state come from the calling thread, while the stack comes from
     * the throwable, so they can describe different threads. With a null or empty stack nothing is
     * written to details and no log is saved.
     */
    private CrashThreadInfo(Throwable throwable, CrashDetails details, long crashTime) {
        this.threadId = Thread.currentThread().getId();
        this.threadName = Thread.currentThread().getName();
        this.priority = Thread.currentThread().getPriority();

        this.stackTrace = throwable.getStackTrace();

        this.state = Thread.currentThread().getState().toString();

        if ((this.stackTrace != null) && (this.stackTrace.length > 0)) {
            int i = 0;

            StringBuilder stackBuilder = new StringBuilder();

            while (i < this.stackTrace.length) {
                // Each frame becomes one "at <frame>" line ending in CR LF, in the shape of a Java
                // stack dump.
                String line = "at " + this.stackTrace[i] + "\r\n";
                stackBuilder.append(line);
                i++;
            }

            String reason = "Caused by: " + throwable.getClass().getName();

            // Splitting on dots keeps the simple class name: "Caused by:
            // java.lang.IllegalStateException" yields "IllegalStateException". A class with no
            // package yields the whole string, e.g. "Caused by: Foo".
            String[] nameParts = reason.split("\\.");
            String exceptionName = nameParts[(nameParts.length - 1)];

            String message = "";

            String rawMessage = throwable.getMessage();

            if ((rawMessage != null) && (rawMessage.length() > 0)) {
                message = rawMessage;
            }

            // A null or empty message leaves a trailing colon, e.g. "Caused by:
            // java.lang.IllegalStateException:".
            reason = reason + ":" + message;

            String errorDump = reason + "\r\n" + stackBuilder.toString();

            details.setCrashTime(crashTime);
            details.setExceptionName(exceptionName);
            details.setCausedBy(reason);
            details.setErrorDump(errorDump);

            if (errorDump.length() != 0) {
                PBSDKData.CrashLog.Builder builder = PBSDKData.CrashLog.newBuilder();

                startTime = (toRelativeTime(details.getCrashTime()) * 1000L);
                builder.setStartTimeUs(startTime);

                builder.setCausedBy(details.getCausedBy());

                builder.setExceptionName(details.getExceptionName());

                builder.setErrordump(details.getErrorDump());

                // Passing 0 makes a multi-activity stream measure against startTime, which was set
                // just above.
                String stream = buildActivityStream(0L);

                builder.setActivityStream(normalizeStream(stream));

                // A fresh random GUID for this log, independent of the CrashReport's UUID.
                builder.setCrashGuid(UUID.randomUUID().toString());

                builder.setDevState(DeviceStateHarvester.getInstance().getDeviceState());

                if (Agent.context != null) {
                    builder.setAppName(Agent.context.getPackageName());
                }

                CrashDetails.saveCrashLog(builder);
            }
        }
    }

    /**
     * Same assembly as the exception path, but the ANR builder takes the place of cause, exception
     * name and error dump.
     */
    public static void reportAnr(PBSDKData.ANRLog.Builder anrBuilder, long anrTime) {
        PBSDKData.CrashLog.Builder builder = PBSDKData.CrashLog.newBuilder();

        startTime = (toRelativeTime(anrTime) * 1000L);
        builder.setStartTimeUs(startTime);

        String stream = buildActivityStream(0L);

        builder.setActivityStream(normalizeStream(stream));

        builder.setAnrInfos(anrBuilder);

        builder.setCrashGuid(UUID.randomUUID().toString());

        builder.setDevState(DeviceStateHarvester.getInstance().getDeviceState());

        if (Agent.context != null) {
            builder.setAppName(Agent.context.getPackageName());
        }

        CrashDetails.saveCrashLog(builder);
    }

    // Entries with more than two "@" fields carry "####"-separated trails; each trail becomes its own entry.
    private static String normalizeStream(String stream) {
        // A null or empty stream stays as it is. Every other entry must contain at least one "@".
        if ((stream == null) || (stream.length() == 0)) {
            return stream;
        }

        StringBuffer buffer = new StringBuffer();

        String fieldSeparator = "@";

        String source = stream;

        String[] entries = source.split(";");
        for (int j = 0; j < entries.length; j++) {
            String[] parts = entries[j].split(fieldSeparator);

            if (parts.length == 2) {
                buffer.append(parts[0]).append(fieldSeparator).append(parts[1]).append(";");
            } else {
                // Reached with three or more "@"-separated parts; with a single part, parts[1]
                // throws. The offset skips the first two fields plus both "@" signs, so for
                // "3000@Main@t1####t2" the tail is "t1####t2" and the buffer gains
                // "3000@Main@t1;3000@Main@t2;". Taking a substring keeps any "@" inside a trail
                // intact.
                int prefixLength = (parts[0] + parts[1]).length();

                int offset = prefixLength + 2;

                String tail = entries[j].substring(offset);

                String[] trails = tail.split("####");
                for (int n = 0; n < trails.length; n++) {
                    buffer.append(parts[0]).append(fieldSeparator).append(parts[1]).append(fieldSeparator).append(trails[n]).append(";");
                }
            }
        }

        String result = buffer.toString();

        String entrySeparator = ";";

        // Drops the final ";" added by the loop; a result that doesn't end in ";", such as an
        // empty buffer, becomes "".
        result = result.endsWith(entrySeparator) ? result.substring(0, result.length() - entrySeparator.length()) : "";

        return result;
    }

    /**
     * Each activity string must hold a start time before its first "@", or substring or parseLong
     * throws. Trails go after the last entry: the first is joined by "@" and later ones by "####".
     * The CrashTrail list is cleared once read, so a second call sees no trails.
     */
    public static String buildActivityStream(long crashTime) {
        ArrayList<String> activities = ActivityInfo.getActivities();
        if (activities.size() <= 0) {
            LoggerFactory.getLogger().warn("No activities!");
            return "";
        }

        String entrySeparator = ";";

        String fieldSeparator = "@";

        String trailSeparator = "####";

        String stream = "";

        int last = activities.size() - 1;
        // With one activity, elapsed time is measured from the current uptime in the same scale as
        // startTime, and crashTime is ignored. E.g. "5000@Main" with now at 8000 gives
        // "3000@Main".
        if (last == 0) {
            String activity = activities.get(last);

            int index = activity.indexOf(fieldSeparator);

            long now = (SystemClock.uptimeMillis() - Agent.getInstance().getStartTime()) * 1000L;
            long elapsed = now - Long.parseLong(activity.substring(0, index));

            String singleEntry = elapsed + fieldSeparator + activity.substring(index + 1, activity.length());

            int trailCount = CrashTrail.getInstance().getCrashTrailBeanList().size();

            if (trailCount != 0) {
                for (int t = 0; t < trailCount; t++) {
                    if (t == 0) {
                        singleEntry = singleEntry + fieldSeparator + ((CrashTrailBean) CrashTrail.getInstance().getCrashTrailBeanList().get(t)).toString();
                    } else {
                        singleEntry = singleEntry + trailSeparator + ((CrashTrailBean) CrashTrail.getInstance().getCrashTrailBeanList().get(t)).toString();
                    }
                }
                CrashTrail.getInstance().clearCrashTrailBeanList();
            }

            return singleEntry;
        }

        String lastActivity = activities.get(last);

        int index = lastActivity.indexOf(fieldSeparator);
        // A zero crashTime means "use startTime", the relative time stored by the caller.
        if (crashTime == 0L) {
            crashTime = startTime;
        }
        // Only the last activity is rewritten from "start@rest" to "elapsed@rest"; earlier entries
        // keep their raw start times.
        String lastEntry = crashTime - Long.parseLong(lastActivity.substring(0, index)) + fieldSeparator + lastActivity.substring(index + 1, lastActivity.length());

        // Removes and re-appends the last element of the list returned by getActivities, so the
        // rebuilt entry stays in last position.
        activities.remove(last);

        activities.add(lastEntry);

        Iterator<String> iterator = activities.iterator();
        String activity;
        while (iterator.hasNext()) {
            activity = iterator.next();
            // The first entry is added without a leading ";".
            if (stream.length() <= 0) {
                stream = stream + activity;
            } else {
                stream = stream + entrySeparator + activity;
            }
        }

        int trailCount = CrashTrail.getInstance().getCrashTrailBeanList().size();
        if (trailCount != 0) {
            for (int t = 0; t < trailCount; t++) {
                if (t == 0) {
                    stream = stream + fieldSeparator + ((CrashTrailBean) CrashTrail.getInstance().getCrashTrailBeanList().get(t)).toString();
                } else {
                    stream = stream + trailSeparator + ((CrashTrailBean) CrashTrail.getInstance().getCrashTrailBeanList().get(t)).toString();
                }
            }
            CrashTrail.getInstance().clearCrashTrailBeanList();
        }

        return stream;
    }

    /**
     * Serialised by lock2. Any exception while reading the agent start time yields -1, which
     * callers turn into -1000.
     */
    private static long toRelativeTime(long time) {
        lock2.lock();
        try {
            return time - Agent.getInstance().getStartTime();
        } catch (Exception e) {
            return -1L;
        } finally {
            lock2.unlock();
        }
    }

    /**
     * Describes another live thread from its own stack snapshot; no crash log is written here.
     */
    private CrashThreadInfo(Thread thread, StackTraceElement[] stackTrace) {
        this.threadId = thread.getId();
        this.threadName = thread.getName();
        this.priority = thread.getPriority();

        this.stackTrace = stackTrace;

        this.state = thread.getState().toString();
    }

    /**
     * The first element is the crash entry, whose constructor also records and saves the crash
     * log. Every other thread from Thread.getAllStackTraces follows in map order, except the one
     * whose id matches the calling thread.
     */
    public static ArrayList captureThreads(Throwable throwable, CrashDetails details, long crashTime) {
        ArrayList<CrashThreadInfo> resultList = new ArrayList<CrashThreadInfo>();

        CrashThreadInfo crashThreadInfo = new CrashThreadInfo(throwable, details, crashTime);
        resultList.add(crashThreadInfo);

        long currentThreadId = crashThreadInfo.threadId;

        Iterator iterator = Thread.getAllStackTraces().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            Thread thread = (Thread) entry.getKey();

            StackTraceElement[] threadStackTrace = (StackTraceElement[]) entry.getValue();

            if (thread.getId() != currentThreadId) {
                CrashThreadInfo threadInfo = new CrashThreadInfo(thread, threadStackTrace);

                resultList.add(threadInfo);
            }
        }

        return resultList;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("ThreadInfo { threadId='").append(this.threadId).append("' threadName='").append(this.threadName).append("' threadPriority='").append(this.priority).append("' state='").append(this.state).append("' }");

        return builder.toString();
    }
}
