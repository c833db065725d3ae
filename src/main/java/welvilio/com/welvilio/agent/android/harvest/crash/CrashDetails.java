/*
 * Carries one crash's time, exception name, cause and error dump as plain mutable fields, and
 * renders them for logging through toString. The static saveCrashLog is separate from those
 * fields: it builds a CrashLog proto and writes its serialized bytes to a file named by the crash
 * guid under files/crash. Failures there are logged and swallowed, so a crash path calling it
 * never gets an exception back.
 */
package welvilio.com.welvilio.agent.android.harvest.crash;

import welvilio.log.LoggerFactory;

import com.welvilio.agent.android.Agent;
import com.welvilio.sdk.proto.PBSDKData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The crash time, exception name, cause and error dump of one crash.
 */
public final class CrashDetails {
    private long crashTime;
    private String exceptionName;
    private String causedBy;
    private String errorDump;

    public final long getCrashTime() {
        return this.crashTime;
    }

    public final void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }

    public final String getExceptionName() {
        return this.exceptionName;
    }

    public final void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public final String getCausedBy() {
        return this.causedBy;
    }

    public final void setCausedBy(String causedBy) {
        this.causedBy = causedBy;
    }

    public final String getErrorDump() {
        return this.errorDump;
    }

    public final void setErrorDump(String errorDump) {
        this.errorDump = errorDump;
    }

    /**
     * Writes the built log, serialized, to crash/<crash guid> in the files dir of Agent.context.
     * With no context nothing is saved.
     */
    public static void saveCrashLog(PBSDKData.CrashLog.Builder builder) {
        // Without a context there is no files dir, so the log is dropped with a warning rather
        // than thrown.
        if (Agent.context == null) {
            LoggerFactory.getLogger().warn("No context, crash log not saved");
            return;
        }
        PBSDKData.CrashLog crashLog = builder.build();
        File directory = new File(Agent.context.getFilesDir(), "crash");
        // The boolean result is ignored; if the directory cannot be made, opening the file below
        // fails and lands in the IOException handler.
        directory.mkdirs();
        // A second log with the same guid overwrites the first; try-with-resources closes the
        // stream even when writeTo fails.
        try (FileOutputStream out = new FileOutputStream(new File(directory, crashLog.getCrashGuid()))) {
            crashLog.writeTo(out);
        } catch (IOException e) {
            LoggerFactory.getLogger().error("Crash log not saved", e);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        // Unset fields print as null, so crashTime 5 and exceptionName X alone give CrashDetails {
        // crashTime='5' exceptionName='X' causedBy='null' errorDump='null' }.
        builder.append("CrashDetails { crashTime='").append(this.crashTime).append("' exceptionName='").append(this.exceptionName).append("' causedBy='").append(this.causedBy).append("' errorDump='").append(this.errorDump).append("' }");

        return builder.toString();
    }
}
