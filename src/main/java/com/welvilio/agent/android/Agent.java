package com.welvilio.agent.android;

import android.content.Context;
import android.os.SystemClock;

/**
 * The agent. The app sets context and calls getInstance() at start; uptime values are measured
 * from that moment.
 */
public final class Agent {
    public static Context context;
    private static Agent instance;
    private final long startTime = SystemClock.uptimeMillis();

    private Agent() {
    }

    public static synchronized Agent getInstance() {
        if (instance == null) {
            instance = new Agent();
        }
        return instance;
    }

    /**
     * SystemClock.uptimeMillis() as it was when the agent was made.
     */
    public final long getStartTime() {
        return this.startTime;
    }
}
