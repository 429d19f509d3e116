/*
 * Keeps one lazily created, shared list of log strings that callers append to directly.
 */
package com.selvavio.open.core;

import java.util.ArrayList;
import java.util.List;

public class LogBuffer {
    public static LogBuffer instance;
    public List<String> logs = new ArrayList<>();

    public static LogBuffer getInstance() {
        if (instance == null) instance = new LogBuffer();
        return instance;
    }
}
