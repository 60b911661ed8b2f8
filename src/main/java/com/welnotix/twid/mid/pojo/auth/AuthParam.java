/*
 * Holds authentication parameters parsed from JSON: identity number, phone number, birthday,
 * clause acceptance, validation data and client address. Identity values are collected separately
 * in userId through the add methods, which upper-case values and skip blanks. calcUserId then
 * hashes those values into a four-slot, comma-joined string. userId is excluded from JSON, so code
 * must fill it after parsing. preDecodeValidationData tells callers when IP validation data still
 * has to be decoded.
 */
package com.welnotix.twid.mid.pojo.auth;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.welnotix.twid.mid.pojo.ToJsonStringI;
import com.welnotix.twid.mid.util.Tools;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Auth parameters object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthParam implements ToJsonStringI {
  /**
   * These are compared against validationType. This TYPE_AAA is upper case, while AuthReq.TYPE_AAA
   * is lower case, so the two constants do not match each other in an equals check.
   */
  public static final String TYPE_AAA = "AAA";
  public static final String TYPE_IP = "IP";

  /**
   * These are the keys of userId, and each key also fixes a slot in the calcUserId output:
   * passport is slot 0, oldIdno slot 1, newIdno slot 2 and tpfmno slot 3.
   */
  private static final String PASSPORT = "passport";
  private static final String OLDIDNO = "oldIdno";
  private static final String NEWIDNO = "newIdno";
  private static final String TPFMNO = "tpfmno";

  private String rocid;
  /**
   * idnoType, clausetime, validationCost and carrier are dropped from written JSON when null,
   * while the other fields follow the mapper's default handling.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String idnoType;
  private String msisdn;
  private String birthday;
  private String username;
  private String clausever;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String clausetime;
  private String imsi;
  private String operator;
  private String validationType;
  private String validationData;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String validationCost;
  private String error;
  private String cip;
  private String cport;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private String carrier;

  /**
   * 使用者識別值 (護照、舊證號、新證號、tpfmno)。
   */
  @JsonIgnore
  private Map<String, String> userId = new HashMap<>();

  public String getRocid() {
    return rocid;
  }

  public void setRocid(String rocid) {
    this.rocid = rocid;
  }

  public String getIdnoType() {
    return idnoType;
  }

  public void setIdnoType(String idnoType) {
    this.idnoType = idnoType;
  }

  public String getMsisdn() {
    return msisdn;
  }

  public void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getClausetime() {
    return clausetime;
  }

  public void setClausetime(String clausetime) {
    this.clausetime = clausetime;
  }

  public String getClausever() {
    return clausever;
  }

  public void setClausever(String clausever) {
    this.clausever = clausever;
  }

  public String getImsi() {
    return imsi;
  }

  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public String getValidationType() {
    return validationType;
  }

  public void setValidationType(String validationType) {
    this.validationType = validationType;
  }

  public String getValidationData() {
    return validationData;
  }

  public void setValidationData(String validationData) {
    this.validationData = validationData;
  }

  public String getValidationCost() {
    return validationCost;
  }

  public void setValidationCost(String validationCost) {
    this.validationCost = validationCost;
  }

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }

  public String getCip() {
    return cip;
  }

  public void setCip(String cip) {
    this.cip = cip;
  }

  public String getCport() {
    return cport;
  }

  public void setCport(String cport) {
    this.cport = cport;
  }

  public String getCarrier() {
    return this.carrier;
  }

  public void setCarrier(String carrier) {
    this.carrier = carrier;
  }

  public Map<String, String> getUserId() {
    return userId;
  }

  /**
   * This replaces the map reference itself. Passing null makes the later add methods and
   * calcUserId throw NullPointerException.
   */
  public void setUserId(Map<String, String> userId) {
    this.userId = userId;
  }

  @JsonIgnore
  public String getEncryptedRocid() {
    return this.rocid;
  }

  @JsonIgnore
  public Map<String, String> getEncryptedUserId() {
    return this.userId;
  }

  /**
   * validationType 為 IP、有 validationData 但尚無 cip 時，需先解碼 validationData。
   */
  public boolean preDecodeValidationData() {
    // All three conditions must hold: validationType is exactly "IP" (case-sensitive),
    // validationData is non-empty, and cip is null or empty. Once cip has a value this returns
    // false, so the decode step is not repeated.
    return TYPE_IP.equals(validationType) && StringUtils.isNotEmpty(validationData) && StringUtils.isEmpty(cip);
  }

  /** 新增當前 passport no. */
  public void addPassport(String p) {
    // A blank or null value is ignored, leaving any earlier passport in place. A non-blank value
    // overwrites it upper-cased, so "ab123" is stored as "AB123" and case variants hash the same.
    if (StringUtils.isNotBlank(p)) {
      userId.put(PASSPORT, StringUtils.upperCase(p));
    }
  }

  /** 新增當前 old id no. */
  public void addOldIdno(String p) {
    // Follows the same rule as addPassport, applied to the oldIdno slot.
    if (StringUtils.isNotBlank(p)) {
      userId.put(OLDIDNO, StringUtils.upperCase(p));
    }
  }

  /** 新增當前 new id no. */
  public void addNewIdno(String p) {
    // Follows the same rule as addPassport, applied to the newIdno slot.
    if (StringUtils.isNotBlank(p)) {
      userId.put(NEWIDNO, StringUtils.upperCase(p));
    }
  }

  public void addTpfmNo(String value) {
    // Blank values are ignored, and a non-blank value is upper-cased and replaces any earlier
    // tpfmno.
    if (StringUtils.isNotBlank(value)) {
      userId.put(TPFMNO, StringUtils.upperCase(value));
    }
  }

  /** Calculate encodedUserId from userId object. */
  public String calcUserId() {
    // The output always has four slots in fixed order. A missing key leaves its slot null, which
    // StringUtils.join writes as empty. So a map holding only a new id number yields ",,<hash>,",
    // and an empty map yields ",,,".
    String[] p = new String[4];
    if (userId.containsKey(PASSPORT)) {
      p[0] = hash(userId.get(PASSPORT));
    }
    if (userId.containsKey(OLDIDNO)) {
      p[1] = hash(userId.get(OLDIDNO));
    }
    if (userId.containsKey(NEWIDNO)) {
      p[2] = hash(userId.get(NEWIDNO));
    }
    if (userId.containsKey(TPFMNO)) {
      p[3] = hash(userId.get(TPFMNO));
    }
    return StringUtils.join(p, ",");
  }

  private static String hash(String p) {
    // The digest from Tools.sha256 is encoded as URL-safe Base64 without '=' padding. That
    // alphabet has no comma, so a hash can never be confused with the separator used in
    // calcUserId.
    return Base64.getUrlEncoder().withoutPadding().encodeToString(Tools.sha256(p));
  }

  @Override
  public String toString() {
    return toJsonString();
  }
}
