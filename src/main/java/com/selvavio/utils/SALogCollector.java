package com.selvavio.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the SDK's log lines until SALog sends them with an error report.
 */
public class SALogCollector {
    private static SALogCollector instance;
    private final List<String> logs = new ArrayList<>();

    /**
     * Created on the first call; synchronized so two threads get the same instance.
     */
    public static synchronized SALogCollector getInstance() {
        if (instance == null) {
            instance = new SALogCollector();
        }
        return instance;
    }

    /**
     * Every access takes this instance's lock, so adding, joining and clearing never overlap.
     */
    public synchronized void addLog(String log) {
        logs.add(log);
    }

    /** The collected lines, one per line, or "" when there are none. */
    public synchronized String getLogs() {
        return String.join("\n", logs);
    }

    public synchronized void clearLogs() {
        logs.clear();
    }
}
