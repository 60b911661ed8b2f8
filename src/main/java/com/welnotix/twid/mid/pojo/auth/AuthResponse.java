/*
 * Holds the response body for a request, extending MidResponse with msisdn, the echoed Base64
 * payload, the request type and an optional AuthResult. Static factories fill in the sequence
 * numbers, code and message, response time and UAT flag for success and failure. reqType is kept
 * on the object but excluded from JSON.
 */
package com.welnotix.twid.mid.pojo.auth;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.welnotix.twid.mid.pojo.CODES;
import com.welnotix.twid.mid.pojo.MidResponse;
import com.welnotix.twid.mid.util.Tools;

public class AuthResponse extends MidResponse {

  private String msisdn;

  /**
   * Base64格式的 AuthPayload 密文。
   */
  private String payload;

  /**
   * 請求的類型，不序列化。
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonIgnore
  private String reqType;

  private AuthResult result;

  /**
   * With a null result, code and message default to Success. Otherwise they are copied from the
   * result, so a failing AuthResult still produces a failure code through ok. The request's
   * payload and reqType are echoed back.
   */
  public static AuthResponse ok(long logno, AuthReq req, String msisdn, AuthResult result, boolean uat) {
    AuthResponse rsp = new AuthResponse();

    rsp.setReqSeq(req.getReqSeq());

    if (result == null) {
      rsp.setCode(CODES.Success.getCode());
      rsp.setMessage(CODES.Success.getMsg());
    } else {
      rsp.setCode(result.getCode());
      rsp.setMessage(result.getMessage());
      rsp.setResult(result);
    }

    rsp.setMsisdn(msisdn);
    rsp.setPayload(req.getPayload());
    rsp.setReqType(req.getReqType());

    // rspSeq is set only for a positive log number. So logno 0, which AuthRsp.fail passes, leaves
    // it unset.
    if (logno > 0) {
      rsp.setRspSeq(String.valueOf(logno));
    }
    rsp.setRspTime(Tools.now());
    rsp.setUat(uat);

    return rsp;
  }

  /**
   * Unlike the overload that takes the request, result must be non-null here, and reqType is not
   * set.
   */
  public static AuthResponse ok(long logno, String reqSeq, String msisdn, String payload, AuthResult result, boolean uat) {
    AuthResponse rsp = new AuthResponse();
    rsp.setReqSeq(reqSeq);
    rsp.setCode(result.getCode());
    rsp.setMessage(result.getMessage());
    rsp.setResult(result);
    rsp.setMsisdn(msisdn);
    rsp.setPayload(payload); // Base64-encoded string.

    if (logno > 0) {
      rsp.setRspSeq(String.valueOf(logno));
    }
    rsp.setRspTime(Tools.now());
    rsp.setUat(uat);

    return rsp;
  }

  /**
   * Minimal success response: msisdn, payload, result and the UAT flag are all left unset.
   */
  public static AuthResponse ok(long logno, String reqSeq) {
    AuthResponse rsp = new AuthResponse();
    rsp.setReqSeq(reqSeq);
    rsp.setCode(CODES.Success.getCode());
    rsp.setMessage(CODES.Success.getMsg());

    if (logno > 0) {
      rsp.setRspSeq(String.valueOf(logno));
    }
    rsp.setRspTime(Tools.now());

    return rsp;
  }

  public static AuthResponse fail(long logno, AuthReq req, CODES codes) {
    return fail(logno, req, codes, null);
  }

  /**
   * A null message falls back to the text from codes. The request's payload is echoed back, but
   * result, msisdn and the UAT flag are not set.
   */
  public static AuthResponse fail(long logno, AuthReq req, CODES codes, String message) {
    AuthResponse rsp = new AuthResponse();

    if (logno > 0) {
      rsp.setRspSeq(String.valueOf(logno));
    }
    rsp.setRspTime(Tools.now());
    rsp.setReqSeq(req.getReqSeq());
    rsp.setCode(codes.getCode());

    if (message == null) {
      rsp.setMessage(codes.getMsg());
    } else {
      rsp.setMessage(message);
    }
    rsp.setPayload(req.getPayload());

    return rsp;
  }

  public String getMsisdn() {
    return this.msisdn;
  }

  public void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }

  public String getPayload() {
    return this.payload;
  }

  public void setPayload(String payload) {
    this.payload = payload;
  }

  public String getReqType() {
    return reqType;
  }

  public void setReqType(String reqType) {
    this.reqType = reqType;
  }

  public AuthResult getResult() {
    return result;
  }

  public void setResult(AuthResult result) {
    this.result = result;
  }
}
