package com.welnotix.twid.mid.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CODESTest {

    @Test
    void findsTheConstantForAWireCode() {
        assertEquals(CODES.Bad_Request_Invalid_BusinessNo, CODES.findCodes("1052"));
        assertTrue(CODES.isSuccess("0000"));
        assertFalse(CODES.isSuccess("1052"));
    }

    @Test
    void firstDeclaredWinsAndUnknownOrNullGivesNull() {
        // Expects Response_Invalid_Info_Ip for 5007, the constant declared first for that code.
        assertEquals(CODES.Response_Invalid_Info_Ip, CODES.findCodes("5007"));
        // A code with no constant and a null code both give null instead of throwing.
        assertNull(CODES.findCodes("0001"));
        assertNull(CODES.findCodes(null));
        assertFalse(CODES.isSuccess(null));
    }
}
