// Stand-in of the Paper API, not the real one.
package com.destroystokyo.paper;

// Only there to be found: its presence tells the plug-in it runs on Paper.
public final class VersionHistoryManager {
    public static final class VersionData {}
}
