package com.welnotix.twid.mid.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MidResponseTest {

    @Test
    void failBuildsAReplyInEachForm() {
        // The int argument becomes rspSeq as text: 7 gives "7".
        MidResponse full = MidResponse.fail(7, "seq1", CODES.Bad_Request);
        assertEquals("7", full.getRspSeq());
        assertEquals("seq1", full.getReqSeq());
        assertEquals("1000", full.getCode());
        assertEquals("invalid parameter", full.getMessage());

        // A given message replaces the code's own text.
        assertEquals("own", MidResponse.fail(7, "seq1", CODES.Bad_Request, "own").getMessage());
        assertEquals("{\"code\":\"3000\",\"message\":\"forbidden\"}", MidResponse.fail(CODES.Forbidden).toJsonString());
        // A Throwable's message is used as the reply text.
        assertEquals("boom", MidResponse.fail(CODES.Forbidden, new IllegalStateException("boom")).getMessage());
        assertEquals("own", MidResponse.fail(CODES.Forbidden, "own").getMessage());
    }

    @Test
    void lognoDecidesWhetherRspSeqIsWritten() {
        // A first argument of 0 leaves rspSeq out of the JSON entirely; any other number writes it
        // as a string.
        String zero = MidResponse.fail(0, "seq1", CODES.Bad_Request).toJsonString();
        assertFalse(zero.contains("rspSeq"));
        assertTrue(zero.contains("\"reqSeq\":\"seq1\""));
        assertTrue(MidResponse.fail(12, "seq1", CODES.Bad_Request).toJsonString().contains("\"rspSeq\":\"12\""));
    }

    @Test
    void nullMessagesKeepTheCodesText() {
        // A null message, or a Throwable without one, falls back to the code's text instead of
        // writing null.
        assertEquals("forbidden", MidResponse.fail(1, "s", CODES.Forbidden, null).getMessage());
        assertEquals("forbidden", MidResponse.fail(CODES.Forbidden, (String) null).getMessage());
        assertEquals("forbidden", MidResponse.fail(CODES.Forbidden, new IllegalStateException()).getMessage());
        assertEquals("forbidden", MidResponse.fail(CODES.Forbidden, (Throwable) null).getMessage());
    }

    @Test
    void uatNeverReachesJson() {
        // uat can be set but is never serialized.
        MidResponse rsp = MidResponse.fail(CODES.Forbidden);
        rsp.setUat(true);
        assertFalse(rsp.toJsonString().contains("uat"));
    }
}
