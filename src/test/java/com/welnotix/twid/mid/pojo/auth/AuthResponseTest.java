package com.welnotix.twid.mid.pojo.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnotix.twid.mid.pojo.CODES;

import org.junit.jupiter.api.Test;

class AuthResponseTest {

  private static AuthReq req() throws Exception {
    // The payload text is copied into replies as it stands.
    return AuthReq.parse("{\"reqSeq\":\"s1\",\"reqType\":\"auth\",\"payload\":\"cGF5\"}");
  }

  @Test
  void buildsRepliesInEachForm() throws Exception {
    AuthResult result = AuthResult.of("5002", "mno response: invalid msisdn");
    // ok keeps the result's code even when it is not success: 5002 here.
    AuthResponse ok = AuthResponse.ok(3, req(), "0912345678", result, true);
    assertEquals("5002", ok.getCode());
    assertEquals("3", ok.getRspSeq());
    assertEquals("auth", ok.getReqType());

    AuthResponse ok2 = AuthResponse.ok(3, "s2", "0912345678", "cGF5", AuthResult.of(CODES.Success), false);
    assertTrue(ok2.toJsonString().contains("\"result\":{\"code\":\"0000\",\"message\":\"success\"}"));
    assertEquals("0000", AuthResponse.ok(0, "s3").getCode());
    // fail also echoes the request payload.
    assertEquals("cGF5", AuthResponse.fail(0, req(), CODES.Bad_Request).getPayload());

    assertEquals("own", AuthRsp.fail(req(), CODES.Bad_Request, "own").getResponse().getMessage());
    assertEquals("9", AuthRsp.fail(9, req(), CODES.Bad_Request).getResponse().getRspSeq());
  }

  @Test
  void okWithoutResultIsSuccessAndHidesInternalFields() throws Exception {
    AuthResult result = AuthResult.of(CODES.Success);
    result.setCost(5);
    result.setMnoApi("api");
    String withResult = AuthResponse.ok(1, req(), "m", result, true).toJsonString();
    assertTrue(withResult.contains("\"payload\":\"cGF5\""));
    // These properties exist on the response or result but must stay out of the JSON.
    for (String hidden : new String[] {"reqType", "uat", "cost", "mnoApi", "ok", "blank"}) {
      assertFalse(withResult.contains("\"" + hidden + "\""), hidden);
    }
    // A null result means success with the success text, and no result object is written.
    AuthResponse plain = AuthResponse.ok(1, req(), "m", null, false);
    assertEquals("0000", plain.getCode());
    assertEquals("success", plain.getMessage());
    assertFalse(plain.toJsonString().contains("result"));
  }

  @Test
  void authRspFailWritesVerResponseMacInOrder() throws Exception {
    String json = AuthRsp.fail(req(), CODES.Bad_Request_Invalid_BusinessNo).toJsonString();
    // Field order is fixed as ver, response, mac, and mac is written as an empty string.
    assertTrue(json.startsWith("{\"ver\":\"1.0\",\"response\":{"), json);
    assertTrue(json.endsWith("},\"mac\":\"\"}"), json);
    assertTrue(json.contains("\"code\":\"1052\""), json);
    // This form of fail writes no rspSeq, the same as a first argument of 0.
    assertFalse(json.contains("rspSeq"), json);
  }

  @Test
  void authResultStates() {
    AuthResult r = AuthResult.of("1000", "bad");
    assertFalse(r.isOk());
    // A result with only a code and message counts as blank.
    assertTrue(r.isBlank());
    // setCodes also replaces the message with the code's text.
    r.setCodes(CODES.Success);
    assertTrue(r.isOk());
    assertEquals("success", r.getMessage());
    r.setHoldingPeriod("6");
    assertFalse(r.isBlank());
    // A blank holdingPeriod does not count, but inPerson alone is enough.
    r.setHoldingPeriod(" ");
    r.setInPerson("Y");
    assertFalse(r.isBlank());
  }
}
