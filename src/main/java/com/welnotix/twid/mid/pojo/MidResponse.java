/*
 * Builds the JSON result body returned to callers. Static fail factories fill a code and message
 * from a CODES constant, optionally override the message, and stamp sequence and time when given a
 * log number. toString renders the object through the shared JSON helper.
 */
package com.welnotix.twid.mid.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.welnotix.twid.mid.util.Tools;

/**
 * Properties serialize alphabetically, null fields are left out, and unknown input properties are
 * skipped when reading.
 */
@JsonPropertyOrder(alphabetic=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown=true)
public class MidResponse implements ToJsonStringI {

    private String rspSeq; // logno
    private String rspTime;
    private String reqSeq;
    private String code;
    private String message;

    /**
     * Kept out of the JSON output; it travels only with the object.
     */
    @JsonIgnore
    private boolean uat;

    public static MidResponse fail(long logno, String reqSeq, CODES codes) {
        return fail(logno,reqSeq,codes,null);
    }
    /**
     * A logno of zero or less leaves rspSeq null, so it is omitted from the JSON; a null message
     * falls back to the code's default text.
     */
    public static MidResponse fail(long logno, String reqSeq, CODES codes, String message) {
        final MidResponse rsp = new MidResponse();
        if (logno > 0) {
            rsp.setRspSeq(String.valueOf(logno));
        }
        rsp.setRspTime(Tools.now());
        rsp.setReqSeq(reqSeq);
        rsp.setCode(codes.getCode());
        if (message == null) {
            rsp.setMessage(codes.getMsg());
        } else {
            rsp.setMessage(message);
        }
        return rsp;
    }

    /**
     * Sets only code and message, so rspSeq, rspTime and reqSeq are absent from its JSON.
     */
    public static MidResponse fail(CODES codes) {
        final MidResponse rsp = new MidResponse();
        rsp.setCode(codes.getCode());
        rsp.setMessage(codes.getMsg());
        return rsp;
    }

    /**
     * The exception's message replaces the default only when both the throwable and its message
     * are non-null.
     */
    public static MidResponse fail(CODES codes, Throwable t) {
        final MidResponse rsp = fail(codes);
        if (t != null && t.getMessage() != null) {
            rsp.setMessage(t.getMessage());
        }
        return rsp;
    }

    public static MidResponse fail(CODES codes, String message) {
        final MidResponse rsp = fail(codes);
        if (message != null) {
            rsp.setMessage(message);
        }
        return rsp;
    }

    public String getRspSeq() {
        return this.rspSeq;
    }

    public void setRspSeq(String rspSeq) {
        this.rspSeq = rspSeq;
    }

    public String getRspTime() {
        return this.rspTime;
    }

    public void setRspTime(String rspTime) {
        this.rspTime = rspTime;
    }

    public String getReqSeq() {
        return this.reqSeq;
    }

    public void setReqSeq(String reqSeq) {
        this.reqSeq = reqSeq;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isUat() {
        return this.uat;
    }

    public void setUat(boolean uat) {
        this.uat = uat;
    }

    @Override
    public String toString() {
        return this.toJsonString();
    }

}
