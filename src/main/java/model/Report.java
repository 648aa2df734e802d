/*
 * Groups the threads of one crash report; the list is kept as passed.
 */
package model;

import java.util.List;

/**
 * A crash report, written as JSON by AdEventCodec.apply.
 */
public final class Report {
    public final List<ReportThread> threads;

    public Report(List<ReportThread> threads) {
        this.threads = threads;
    }
}
