/*
 * Acts as a common base type whose nested subclasses carry the parameters for each ProfileMno
 * type. ProfileMno.create picks a subclass by type and fills it from the parsed param map. The
 * @JsonProperty names here match the keys that create reads, so the output uses the same spelling.
 * Unknown properties are ignored when reading.
 */
package com.welnotix.twid.mid.pojo.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize
@JsonIgnoreProperties(ignoreUnknown = true)
public class MnoParam {
    /**
     * Holds the serviceId value that create reads for TYPE_CHT.
     */
    public static class Cht extends MnoParam {
        private String serviceId;                // CHT-service-id

        public Cht(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }

    /**
     * Carries no fields. For this type ProfileMno.create puts the needed setting into the url
     * instead.
     */
    public static class Fet extends MnoParam {
    }

    public static class Twm extends MnoParam {
        private String callerID;
        private String callerPwd;
        /**
         * Serialized as "service_ID", the same key create reads from the param map, rather than
         * the Java field name.
         */
        @JsonProperty(value = "service_ID")
        private String serviceId;                // TWM-service-id

        public Twm(String callerID, String callerPwd, String serviceId) {
            this.callerID = callerID;
            this.callerPwd = callerPwd;
            this.serviceId = serviceId;
        }

        public String getCallerID() {
            return callerID;
        }

        public void setCallerID(String callerID) {
            this.callerID = callerID;
        }

        public String getCallerPwd() {
            return callerPwd;
        }

        public void setCallerPwd(String callerPwd) {
            this.callerPwd = callerPwd;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }

    public static class Apt extends MnoParam {
        /**
         * Serialized as "CPID", matching the key create reads for TYPE_APT.
         */
        @JsonProperty(value = "CPID")
        private String cpid;

        public Apt(String cpid) {
            this.cpid = cpid;
        }

        public String getCpid() {
            return cpid;
        }

        public void setCpid(String cpid) {
            this.cpid = cpid;
        }
    }

    public static class Tst extends MnoParam {
        private String token;

        public Tst(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }

    /**
     * Placed in ProfileMno.options, not param, for TYPE_TST. It holds a url and a public-key
     * string, and create supplies defaults for both when the map lacks them.
     */
    public static class TstOptions extends MnoParam {
        private String tstUrl;
        private String tstPub;

        public TstOptions(String tstUrl, String tstPub) {
            this.tstUrl = tstUrl;
            this.tstPub = tstPub;
        }

        public String getTstUrl() {
            return tstUrl;
        }

        public void setTstUrl(String tstUrl) {
            this.tstUrl = tstUrl;
        }

        public String getTstPub() {
            return tstPub;
        }

        public void setTstPub(String tstPub) {
            this.tstPub = tstPub;
        }
    }
}
