package com.welnotix.twid.mid.pojo.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welnotix.twid.mid.pojo.CODES;

import java.util.function.BiConsumer;

import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.Test;

class TransInfoTest {

    private static CODES fail(BiConsumer<TransInfo, String> setter, String value) {
        TransInfo t = new TransInfo();
        setter.accept(t, value);
        // Returns the code carried by the AuthException from validate; the test fails if nothing
        // is thrown.
        return assertThrows(AuthException.class, t::validate).getCodes();
    }

    @Test
    void validatePassesGoodValuesAndBlankFields() throws Exception {
        TransInfo t = new TransInfo();
        t.setBusinessNo("B12345");
        t.setUserAgent("Mozilla/5.0 (X11; Linux) ~!@#");
        // Blank values are skipped, so a whitespace idType passes.
        t.setIdType(" ");
        t.validate();
        new TransInfo().validate();
    }

    private static void checkAlphanumeric(BiConsumer<TransInfo, String> setter, int max, CODES codes) throws AuthException {
        // Each field allows letters and digits only, up to max characters; a hyphen or max + 1
        // characters fails.
        assertEquals(codes, fail(setter, "ab-c"));
        assertEquals(codes, fail(setter, StringUtils.repeat('a', max + 1)));
        TransInfo ok = new TransInfo();
        setter.accept(ok, StringUtils.repeat('a', max));
        ok.validate();
    }

    @Test
    void eachAlphanumericFieldFailsWithItsOwnCode() throws Exception {
        checkAlphanumeric(TransInfo::setBusinessNo, 15, CODES.Bad_Request_Invalid_BusinessNo);
        checkAlphanumeric(TransInfo::setIdType, 30, CODES.Bad_Request_Invalid_IdType);
        checkAlphanumeric(TransInfo::setTokenId, 40, CODES.Bad_Request_Invalid_TokenId);
        checkAlphanumeric(TransInfo::setVerifyNo, 50, CODES.Bad_Request_Invalid_VerifyNo);
        checkAlphanumeric(TransInfo::setPlatBusinessNo, 15, CODES.Bad_Request_Invalid_PlatBusinessNo);
    }

    @Test
    void userAgentOnlyHasALength() throws Exception {
        TransInfo t = new TransInfo();
        // userAgent accepts any characters and is checked only for a length of up to 500.
        t.setUserAgent(StringUtils.repeat('-', 500));
        t.validate();
        assertEquals(CODES.Bad_Request_Invalid_UserAgent, fail(TransInfo::setUserAgent, StringUtils.repeat('-', 501)));
    }
}
