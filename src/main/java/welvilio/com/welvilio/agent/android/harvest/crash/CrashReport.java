/*
 * Builds an in-memory crash record under a random UUID. For thrown exceptions and ANRs it also has
 * CrashThreadInfo assemble and save the matching crash log. Each constructor fills a different
 * subset of fields, so getters return null for whatever that constructor leaves unset.
 */
package welvilio.com.welvilio.agent.android.harvest.crash;

import com.welvilio.sdk.proto.PBSDKData;

import java.util.Random;
import java.util.UUID;

public final class CrashReport {
    private final Random random = new Random();
    private String message;
    private UUID uuid;
    private byte[] payload;
    private CrashDetails details;
    private String name;

    /**
     * Leaves uuid, name and details null, so getUuid returns null and toString prints "null" for
     * both.
     */
    public CrashReport(String message, byte[] payload) {
        this.message = message;
        this.payload = payload;
    }

    public CrashReport(String name) {
        this.uuid = new UUID(this.random.nextLong(), this.random.nextLong());
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final String getMessage() {
        return this.message;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    /**
     * Only the root cause is passed on, so the recorded exception name and stack are those of the
     * innermost cause; the thread list that captureThreads returns is not kept.
     */
    public CrashReport(Throwable throwable, long crashOccurredAt) {
        Throwable rootCause = findRootCause(throwable);

        this.uuid = new UUID(this.random.nextLong(), this.random.nextLong());

        this.details = new CrashDetails();

        CrashThreadInfo.captureThreads(rootCause, this.details, crashOccurredAt);
    }

    /**
     * details stays null here; the ANR log is built and saved entirely inside reportAnr.
     */
    public CrashReport(PBSDKData.ANRLog.Builder anrInfosBuilder, long crashOccurredAt) {
        this.uuid = new UUID(this.random.nextLong(), this.random.nextLong());

        CrashThreadInfo.reportAnr(anrInfosBuilder, crashOccurredAt);
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    /**
     * Follows getCause until it returns null; an exception with no cause is its own root.
     */
    private static Throwable findRootCause(Throwable throwable) {
        Throwable current = throwable;
        Throwable cause;
        while ((cause = current.getCause()) != null) {
            current = cause;
        }
        return current;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Crash { uuid='").append(this.uuid).append("\n\t").append(this.details).append(" }");
        return builder.toString();
    }
}
