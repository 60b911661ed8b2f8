/*
 * Holds the transaction details sent with an auth request and checks them before use. Callers fill
 * the fields through the setters, or Jackson fills them and drops unknown JSON properties, then
 * call validate. validate sends each field through one of two static checks, each with its own
 * length limit and CODES value. The first bad field raises an AuthException carrying that field's
 * code.
 */
package com.welnotix.twid.mid.pojo.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.welnotix.twid.mid.pojo.CODES;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

import org.apache.commons.lang3.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransInfo implements ToJsonStringI {
    /**
     * Upper length limits used by validate. A value longer than its limit is rejected, so a
     * 16-character businessNo fails while 15 characters pass.
     */
    public static final int BUSINESSNO_LENGTH_MAX = 15;
    public static final int USERAGENT_LENGTH_MAX = 500;
    public static final int IDTYPE_LENGTH_MAX = 30;
    public static final int TOKENID_LENGTH_MAX = 40;
    public static final int VERIFYNO_LENGTH_MAX = 50;
    public static final int PLATBUSINESSNO_LENGTH_MAX = 15;

    private String businessNo;                   // 業務單號
    private String userAgent;
    private String idType;                       // 身分證明
    private String tokenId;                      // TOKEN ID
    private String verifyNo;                     // 認證碼
    private String platBusinessNo;               // 平台方業務單號

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getVerifyNo() {
        return verifyNo;
    }

    public void setVerifyNo(String verifyNo) {
        this.verifyNo = verifyNo;
    }

    public String getPlatBusinessNo() {
        return platBusinessNo;
    }

    public void setPlatBusinessNo(String platBusinessNo) {
        this.platBusinessNo = platBusinessNo;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so the exception names
     * only the earliest bad field. Null or blank fields pass every check, so validate does not
     * enforce that any field is present. userAgent gets only the length check, so it may hold any
     * characters.
     */
    public void validate() throws AuthException {
        checkAlphanumeric(businessNo, BUSINESSNO_LENGTH_MAX, CODES.Bad_Request_Invalid_BusinessNo);
        checkLength(userAgent, USERAGENT_LENGTH_MAX, CODES.Bad_Request_Invalid_UserAgent);
        checkAlphanumeric(idType, IDTYPE_LENGTH_MAX, CODES.Bad_Request_Invalid_IdType);
        checkAlphanumeric(tokenId, TOKENID_LENGTH_MAX, CODES.Bad_Request_Invalid_TokenId);
        checkAlphanumeric(verifyNo, VERIFYNO_LENGTH_MAX, CODES.Bad_Request_Invalid_VerifyNo);
        checkAlphanumeric(platBusinessNo, PLATBUSINESSNO_LENGTH_MAX, CODES.Bad_Request_Invalid_PlatBusinessNo);
    }

    /**
     * A null, empty or whitespace-only value skips the check. Any other value must be within
     * maxlen and made only of ASCII letters and digits, so "AB12" passes and both "AB-12" and "
     * AB12" fail.
     */
    private static void checkAlphanumeric(String s, int maxlen, CODES codes) throws AuthException {
        if (StringUtils.isNotBlank(s)) {
            if (s.length() > maxlen || !s.matches("[A-Za-z0-9]+")) {
                throw new AuthException(codes);
            }
        }
    }

    /**
     * Applies the same blank skip as checkAlphanumeric but only limits the length, so spaces and
     * symbols are allowed.
     */
    private static void checkLength(String s, int maxlen, CODES codes) throws AuthException {
        if (StringUtils.isNotBlank(s)) {
            if (s.length() > maxlen) {
                throw new AuthException(codes);
            }
        }
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
