package com.welvilio.agent.android.harvest.crash;

/**
 * One crash trail; its text joins the activity stream.
 */
public final class CrashTrailBean {
    private final String trail;

    public CrashTrailBean(String trail) {
        this.trail = trail;
    }

    @Override
    public final String toString() {
        return this.trail;
    }
}
