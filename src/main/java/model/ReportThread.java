/*
 * Immutable holder. frames is a raw List kept as passed, and each entry is read as-is.
 */
package model;

import java.util.List;

/**
 * One thread of a crash report: its name, importance and frames.
 */
public final class ReportThread {
    public final String name;
    public final int importance;
    public final List frames;

    public ReportThread(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
