/*
 * Defines the catalogue of result codes, each pairing a four-digit code string with a default
 * message. Responses take their code and message from a constant, and callers map a received code
 * back through findCodes or test it with isSuccess. Codes group by leading digit: 0 for success, 1
 * for request validation, 2 for unauthorized APIs, 3 for forbidden, 4 for service availability and
 * upstream failures, 5 for operator responses, and 999x for internal errors.
 */
package com.welnotix.twid.mid.pojo;

/**
 * Declaration order matters because findCodes scans values() in this order, so when two constants
 * share a code the earlier one wins.
 */
public enum CODES {
    Success("0000", "success"),

    /**
     * The codes in this block are not contiguous, so 1009 and 1012 to 1019 have no constant.
     */
    Bad_Request("1000", "invalid parameter"),
    Bad_Request_Invalid_Header_Ver("1001", "invalid parameter: ver"),
    Bad_Request_Invalid_Header_ReqType("1002", "invalid parameter: reqType"),
    Bad_Request_Invalid_Header_ReqId("1003", "invalid parameter: reqId"),
    Bad_Request_Invalid_Header_ReqSeq("1004", "invalid parameter: reqSeq"),

    Bad_Request_Invalid_Header_Payload("1005", "invalid parameter: payload is blank"),
    Bad_Request_Invalid_Header_Mac("1006", "invalid parameter: mac"),
    Bad_Request_Invalid_ReqSeq("1007", "invalid parameter: reqSeq is expired"),
    Bad_Request_Duplicate_ReqSeq("1008", "invalid parameter: reqSeq is duplicate"),
    Bad_Request_Invalid_Acc("1010", "invalid parameter: account not found"),
    Bad_Request_Invalid_Header_NextType("1011", "invalid parameter: nextType"),

    Bad_Request_Invalid_Mac("1020", "invalid parameter: invalid mac"),
    /**
     * Though named as bad requests, 1021 to 1023 carry messages starting with server error, so a
     * client reading only the message sees them as server-side failures.
     */
    Bad_Request_Derive_Mac_SessionKey("1021", "server error: derive sessionKey fail"),
    Bad_Request_Calculate_Mac_Fail("1022", "server error: calculate mac fail"),
    Bad_Request_Validate_Mac_Exception("1023", "server error: validate mac fail"),

    Bad_Request_Invalid_Signature("1024", "invalid parameter: signature"),
    Bad_Request_Invalid_Sign_Kid("1025", "invalid parameter: sign.kid"),
    Bad_Request_Invalid_Sign_Cert("1026", "invalid parameter: sign.x5c"),
    Bad_Request_Invalid_Sign_Verify("1027", "invalid parameter: verify sign fail"),

    Bad_Request_Invalid_Payload("1030", "invalid parameter: payload"),
    Bad_Request_Invalid_Payload_Ciphertext("1031", "invalid parameter: payload.ciphertext"),
    Bad_Request_Invalid_Payload_Plaintext("1032", "invalid parameter: payload.plaintext"),

    /**
     * From 1040 on, the message names the offending field with a param. or tinf. prefix; for
     * example, 1053 reports tinf.idType.
     */
    Bad_Request_Invalid_Param("1040", "invalid parameter: payload.param"),
    Bad_Request_Invalid_ValidationType("1041", "invalid parameter: param.validationType"),
    Bad_Request_Invalid_ValidationData("1042", "invalid parameter: param.validationData"),
    Bad_Request_Invalid_Clause("1043", "invalid parameter: param.clausever"),
    Bad_Request_Invalid_Operator("1044", "invalid parameter: param.operator"),
    Bad_Request_Invalid_Operator_Unknown("1045", "invalid parameter: unknown operator"),
    Bad_Request_Invalid_Birthday("1046", "invalid parameter: param.birthday"),
    Bad_Request_Invalid_Imsi("1047", "invalid parameter: param.imsi"),
    Bad_Request_Invalid_ValidationIp("1048", "invalid parameter: param.validationIp"),

    Bad_Request_Invalid_Msisdn("1049", "invalid parameter: param.msisdn"),
    Bad_Request_Invalid_Rocid("1050", "invalid parameter: param.rocid"),
    Bad_Request_Invalid_ValidationCost("1051", "invalid parameter: param.validationCost"),
    Bad_Request_Invalid_BusinessNo("1052", "invalid parameter: tinf.businessNo"),
    Bad_Request_Invalid_IdType("1053", "invalid parameter: tinf.idType"),
    Bad_Request_Invalid_UserAgent("1054", "invalid parameter: tinf.userAgent"),
    Bad_Request_Invalid_TokenId("1055", "invalid parameter: tinf.tokenId"),
    Bad_Request_Invalid_VerifyNo("1056", "invalid parameter: tinf.verifyNo"),
    Bad_Request_Duplicate_ValidationData("1057", "invalid parameter: param.validationData is duplicate"),
    Bad_Request_Invalid_PlatBusinessNo("1058", "invalid parameter: tinf.platBusinessNo"),

    Bad_Request_Invalid_Clausetime("1059", "invalid parameter: param.clausetime"),
    Bad_Request_Invalid_Operator_ReqType("1060", "invalid parameter: operator did not provide the designated service"),
    Bad_Request_Invalid_BusinessNo_Operator("1061", "invalid parameter: specified operator is unauthorized"),
    Bad_Request_Invalid_IdnoType("1062", "invalid parameter: param.idnoType"),
    Bad_Request_Invalid_Username("1063", "invalid parameter: param.username"),
    Bad_Request_Duplicate_TokenId_VerifyNo("1064", "invalid parameter: param.tokenId and param.verifyNo is duplicate"),
    Bad_Request_Invalid_Sequence_Tx_Expired("1065", "invalid parameter: sequence tx expired"),
    /**
     * The message for 1066 lists the four fields that must match across a sequence of
     * transactions.
     */
    Bad_Request_Invalid_Sequence_Tx_Param("1066", "invalid parameter: sequence tx is not begin with succes, or param (reqId,operator,msisdn,rocid) not match"),
    
    Bad_Request_Invalid_Cert("1070", "invalid parameter: cert"),
    
    
    
    /**
     * The 2xxx block has one code per API name plus the generic 2000.
     */
    Unauthorized("2000", "unauthorized"),
    Unauthorized_API_Discovery("2001", "unauthorized api: Discovery"),
    Unauthorized_API_KYCMatch4B("2002", "unauthorized api: KYCMatch4B"),
    Unauthorized_API_ValidateMSISDN4B("2003", "unauthorized api: ValidateMSISDN4B"),
    Unauthorized_API_ValidateMSISDN4Name("2004", "unauthorized api: ValidateMSISDN4Name"),
    Unauthorized_API_ValidateMSISDN4Status("2005", "unauthorized api: ValidateMSISDN4Status"),

    Forbidden("3000", "forbidden"),

    /**
     * The 4xxx block mixes system state (4000, 4001), auth record lookups (4002, 4004) and
     * upstream availability, timeout and rate-limit failures.
     */
    Mid_Service_Unavailable_Closed("4000", "service unavailable: system is closed"),
    Mid_Service_Unavailable_Busy("4001", "service unavailable: system is busy"),
    Auth_Record_Not_Completed("4002", "auth record not completed"),
    Auth_Record_Not_Found("4004", "auth record not found"),

    Mno_Service_Unavailable("4010", "service unavailable: mno service is unavailable"),
    Gateway_Timeout("4011", "service unavailable: request mno timeout"),
    Bad_Gateway("4012", "service unavailable: request mno fail"),
    Mno_Service_Suspended("4013", "service unavailable: mno service is suspended"),

    Mno_Discovery_Suspended("4014", "service unavailable: discovery service is suspended"),
    Mno_Discovery_Unavailable("4015", "service unavailable: discovery service is unavailable"),
    Mno_Discovery_Unknown_Msisdn("4016", "service unavailable: discovery unknown msisdn"),
    Mno_Discovery_Unknown_Operator("4017", "service unavailable: discovery unknown operator"),

    Mno_Discovery_ValidateMsisdn("4021", "service unavailable: operator did not provide validateMsisdn service"),
    Mno_ValidateMsisdn_Suspended("4022", "service unavailable: validateMsisdn service is suspended"),
    Mno_ValidateMsisdn_Unavailable("4023", "service unavailable: validateMsisdn service is unavailable"),
    


    Too_Many_Request("4029", "too many request fail"),
    Imm_Service_Unavailable("4030", "imm service is unavailable"),

    Imm_Service_Suspended("4033", "imm service is suspended"),

    Imm_Response_NotFound("4036", "imm response: not found"),

    Imm_Response_Fail("4038", "imm response: fail"),

    /**
     * 4041 and 4042 share one message text, so only the code tells them apart.
     */
    TWN_AAA_QueryValidationByIP_Fail("4041", "twn queryValidationByIP fail"),
    TWN_AAA_QueryValidationByIP_Invalid_Resp("4042", "twn queryValidationByIP fail"),



    /**
     * The 5xxx block reports operator responses; several pairs share a message, such as 5002 and
     * 5003 or 5007 and 5017, and only the code tells them apart.
     */
    Response_Fail("5000", "mno response fail: invalid response"),
    Response_Invalid_Argument("5001", "mno response: invalid argument"),
    Response_Invalid_Msisdn("5002", "mno response: invalid msisdn"),
    Response_Invalid_Info_Msisdn("5003", "mno response: invalid msisdn"),
    Response_Invalid_Info_Ip("5007", "mno response: invalid ip"),
    /**
     * This constant repeats code 5007, so findCodes("5007") returns Response_Invalid_Info_Ip above
     * it and never this one; only its message differs, reading mid instead of mno.
     */
    Response_Invalid_Info_Ip2("5007", "mid response: invalid ip"),
    Response_Invalid_Rocid("5011", "mno response: invalid rocid"),
    Response_Invalid_Sechashcode("5012", "mno response: invalid sechashcode"),
    Response_Validation_Data_Expire("5013", "mno response: validation_data expire"),
    Response_Invalid_Validation_Data("5014", "mno response: invalid validation_data"),
    Response_Invalid_Imsi("5015", "mno response: invalid imsi"),
    Response_Invalid_Birthday("5016", "mno response: Valid ID but invalid birthday"),
    Response_Invalid_Ip("5017", "mno response: invalid ip"),
    Response_Invalid_Ip_Msisdn("5018", "mno response: invalid msisdn"),
    Response_User_Data_Question("5019", "mno response: user data question"),
    Response_Invalid_Username("5020", "mno response: invalid username"),
    Response_Status_Bad("5021", "mno response: status bad"),
    Response_Status_Unknown("5022", "mno response: status unknown"),
    Response_Status_NotNetwork("5023", "mno response: msisdn not network"),
    Response_Status_NotAccept("5024", "mno response: msisdn not accept"),
    Response_Status_NotAccept_Birthday("5025", "mno response: msisdn not accept"),

    Response_Invalid_Platform_Id("5031", "mno response: invalid platform_id"),
    Response_Invalid_Platform_Auth("5032", "mno response: invalid platform_auth"),
    Response_Invalid_Platform_SpId("5033", "mno response: invalid sp_id"),
    Response_Invalid_Platform_ProductId("5034", "mno response: invalid product_id"),

    Response_Mno_Unknown("5097", "mno response fail: unknown mno response"),

    Response_Exception_Query("5098", "mno response: server exception"),

    Response_Exception("5099", "mno response: other exception"),

    /**
     * The 999x codes are the general internal failures: 9997 for JCA errors, 9998 for database
     * errors and 9999 for anything else.
     */
    Response_Server_Error_Jca("9997", "server error: jca exception"),
    Internal_Server_Error_Db("9998", "server error: db exception"),
    Internal_Server_Error("9999", "server error: exception"),
    /**
     * The lone semicolon ends the constant list so that fields and methods can follow.
     */
    ;

    /**
     * Code and message are not final, so each constant holds mutable state shared by the whole
     * JVM.
     */
    private String code;
    private String msg;

    private CODES(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Changing a constant's code alters it for every caller in the JVM, and also changes what
     * findCodes and isSuccess match, since both read getCode at call time.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Compares against the current code of Success, normally 0000; a null argument returns false
     * because equals on a non-null string never matches null.
     */
    public static boolean isSuccess(String code){
        return Success.getCode().equals(code);
    }

    /**
     * A linear scan over every constant on each call; an unknown code or null returns null, so
     * callers must check the result before calling getCode or getMsg.
     */
    public static CODES findCodes(String code) {
        for(CODES e : CODES.values()) {
            // Returns on the first match in declaration order; for example, 1008 yields
            // Bad_Request_Duplicate_ReqSeq.
            if(e.getCode().equals(code)) return e;
        }
        return null;
    }

}
