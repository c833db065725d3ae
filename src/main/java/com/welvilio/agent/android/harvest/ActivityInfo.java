package com.welvilio.agent.android.harvest;

import java.util.ArrayList;

/**
 * The app's activity stream: entries "<time>@<activity>", time in microseconds since the agent's
 * start.
 */
public final class ActivityInfo {
    private static final ArrayList<String> activities = new ArrayList<String>();

    private ActivityInfo() {
    }

    /**
     * The list itself, not a copy: the app adds its entries to it, and the crash path rewrites the
     * last one.
     */
    public static ArrayList<String> getActivities() {
        return activities;
    }
}
