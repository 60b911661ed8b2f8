package com.welnotix.twid.mid.pojo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnotix.twid.mid.pojo.auth.AuthPayload;
import com.welnotix.twid.mid.util.Tools;

import org.junit.jupiter.api.Test;

class SensitiveJsonSerializerTest {

    private static AuthPayload payload(String msisdn) throws Exception {
        // msisdn is spliced in raw, so a test can pass a quoted string or the literal null.
        return AuthPayload.parse(Tools.utf8("{\"param\":{\"msisdn\":" + msisdn + ",\"rocid\":\"A123456789\"}}"));
    }

    @Test
    void masksTheNamedPropertyAtAnyDepth() throws Exception {
        String json = payload("\"0912345678\"").toJsonString("msisdn");
        // Masking keeps the first 4 and last 3 characters: 0912345678 becomes 0912***678. rocid is
        // not named, so it stays as is.
        assertTrue(json.contains("\"msisdn\":\"0912***678\""), json);
        assertTrue(json.contains("\"rocid\":\"A123456789\""), json);
    }

    @Test
    void shortAndNullValuesAndThePrettyForm() throws Exception {
        // A 3-character value is kept whole and only gets *** appended; null stays null.
        assertTrue(payload("\"091\"").toJsonString("msisdn").contains("\"msisdn\":\"091***\""));
        assertTrue(payload("null").toJsonString("msisdn").contains("\"msisdn\":null"));
        String pretty = payload("\"0912345678\"").toJsonString(true, "msisdn");
        assertTrue(pretty.contains("\"msisdn\" : \"0912***678\"") && pretty.contains("\n"), pretty);
    }
}
