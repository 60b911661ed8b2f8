package com.welnotix.twid.mid.pojo.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class MidMaintainTest {

    private static final long HOUR = 3600_000L;

    /**
     * Offsets are in ms from now, and null leaves that date unset.
     */
    private static MidMaintain window(Long fromNow, Long toNow) {
        long now = System.currentTimeMillis();
        MidMaintain m = new MidMaintain();
        m.setMtntb(fromNow == null ? null : new Date(now + fromNow));
        m.setMtnta(toNow == null ? null : new Date(now + toNow));
        return m;
    }

    private static void assertState(MidMaintain m, boolean valid, boolean notActive) {
        assertEquals(valid, m.isValid(), "isValid");
        assertEquals(notActive, m.isNotActive(), "isNotActive");
    }

    @Test
    void insideTheWindowTheServiceIsNotActive() {
        assertState(window(-HOUR, HOUR), true, true);
    }

    @Test
    void beforeAfterAndWithoutDates() {
        assertState(window(HOUR, 2 * HOUR), true, false);
        // A window that is already over is not valid.
        assertState(window(-2 * HOUR, -HOUR), false, false);
        // Without mtntb the window is valid but never active; without mtnta it is not valid.
        assertState(window(null, HOUR), true, false);
        assertState(window(-HOUR, null), false, false);
    }

    @Test
    void datesAreWrittenAsUtc() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The default zone is set away from UTC to show that the output ignores it, and it is
            // restored in finally for other tests.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"));
            MidMaintain m = new MidMaintain();
            m.setMtntb(Date.from(Instant.parse("2026-01-02T03:04:05Z")));
            String json = m.toJsonString();
            assertTrue(json.contains("\"mtntb\":\"2026-01-02T03:04:05Z\""), json);
            // An unset date is written as null, not left out.
            assertTrue(json.contains("\"mtnta\":null"), json);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
