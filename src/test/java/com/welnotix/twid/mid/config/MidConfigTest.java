package com.welnotix.twid.mid.config;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class MidConfigTest {

    @Test
    void initLogsTheVersions() {
        // init() logs to System.err, so stderr goes to a buffer and is put back in finally even if
        // init throws.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            new MidConfig().init();
        } finally {
            System.setErr(err);
        }
        String log = out.toString(StandardCharsets.UTF_8);
        assertTrue(log.contains("MID_VERSION = 6.1.0.0, API_VERSION = v1"), log);
    }
}
