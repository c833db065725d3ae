/*
 * Holds one shared list of CrashTrailBean entries, handed out by reference so callers add to it
 * directly. Clearing empties that same list, which the crash report tests expect after each
 * report.
 */
package com.welvilio.agent.android.harvest.crash;

import java.util.ArrayList;
import java.util.List;

/**
 * The crash trails pending for the next crash or ANR report.
 */
public final class CrashTrail {
    private static final CrashTrail instance = new CrashTrail();
    private final List<CrashTrailBean> crashTrailBeanList = new ArrayList<CrashTrailBean>();

    private CrashTrail() {
    }

    public static CrashTrail getInstance() {
        return instance;
    }

    public final List<CrashTrailBean> getCrashTrailBeanList() {
        return this.crashTrailBeanList;
    }

    public final void clearCrashTrailBeanList() {
        this.crashTrailBeanList.clear();
    }
}
