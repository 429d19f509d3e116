package com.draralio.sdk.ylad.report;

import java.util.ArrayList;
import java.util.List;

/** The video progress reports of an ad, one per video second to report at. */
public class BufferData {
    /**
     * Empty, not null, until buffers are added; Buffer adds nothing to ReportData.
     */
    private final List<Buffer> buffers = new ArrayList<>();

    public List<Buffer> getBuffers() {
        return buffers;
    }

    public static class Buffer extends ReportData {
    }
}
