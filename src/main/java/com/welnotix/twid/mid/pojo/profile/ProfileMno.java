/*
 * Describes one profile entry of a given type with a name, a url and type-specific MnoParam data.
 * create parses a JSON param string into a map and builds the matching MnoParam subclass. For
 * TYPE_TST it also fills options. options is left out of the JSON form when null, so only TST
 * entries show it.
 */
package com.welnotix.twid.mid.pojo.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.welnotix.twid.mid.pojo.ToJsonStringI;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileMno implements ToJsonStringI {
    /**
     * One shared reader turns param JSON objects into maps. Jackson readers are immutable, so
     * every create call can reuse it.
     */
    private static final ObjectReader reader = new ObjectMapper().readerFor(Map.class); // parse mno-param

    private static final String TST_URL = "https://acs.tstartel.com/mno/api/newNumberVerification";
    /**
     * Default public-key string placed in TstOptions when the param JSON has no "tstPub" key.
     */
    private static final String TST_PUB = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAygiVUy4gu8BbzkfLP9TnaEg9ckDfMPbSIECnzc37yVFq3HlQWhcynX5DQ5N8OZS+K14CcKB0k6TZ4g1dSa2iZ759w+t1l3N/g5OWvxHS/C73jD/TP0I/+p82wrT2k5uJUChgRXWoIxJDLxmBQkUuIsmcW5n3/tJSaVRiSoBvAAVQoPbhUvQEgjVszJzxchaf084vxg9Znjbfww1mpLlo6LGFR2EKdzcP27tacSB4O0AXRkWY4DJUGlXf8z0+lDSHNrVQ47T12EQKGDIGpN6zAr+dWNR/8Mb1kYruOZ/et1E7z2Qp7b0Wn0mqscsaZu8lAdGNub+QzHVQ9V9VNN22XQIDAQAB";

    public static final int TYPE_TWID = 0;
    public static final int TYPE_CHT = 1;
    public static final int TYPE_FET = 2;
    public static final int TYPE_TWM = 3;
    public static final int TYPE_APT = 4;
    public static final int TYPE_TST = 5;

    private int type;                            // MNO type
    private String name;                         // MNO name
    private String url;                          // base url
    private MnoParam param;

    /**
     * Stays null for every type except TYPE_TST, and NON_NULL then leaves it out of the serialized
     * output.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private MnoParam options;

    /**
     * Sets type, name and the given url first, then parses param. Because parsing happens before
     * the switch, malformed JSON throws IOException for every type, including TYPE_TWID.
     */
    public static ProfileMno create(String aaaurl, String name, int type, String param) throws IOException {
        ProfileMno mno = new ProfileMno();
        mno.setType(type);
        mno.setName(name);
        mno.setUrl(aaaurl); // default AAA url
        // Keys missing from the JSON come back null from get, so the MnoParam built below simply
        // holds null for them.
        Map<String, String> map = reader.readValue(param);

        switch (type) {
            // Gives null for this type even though the object was already built, so callers must
            // handle a null result.
            case TYPE_TWID:
                return null;

            case TYPE_CHT:
                mno.setParam(new MnoParam.Cht(map.get("serviceId")));
                return mno;

            case TYPE_FET:
                mno.setUrl(aaaurl, map.get("path")); // override with FET AAA url
                mno.setParam(new MnoParam.Fet());
                return mno;

            case TYPE_TWM:
                mno.setParam(new MnoParam.Twm(map.get("callerID"), map.get("callerPwd"), map.get("service_ID")));
                return mno;

            case TYPE_APT:
                mno.setParam(new MnoParam.Apt(map.get("CPID")));
                return mno;

            case TYPE_TST:
                mno.setParam(new MnoParam.Tst(map.get("token")));
                // When the map has no "tstUrl" key, the options url falls back to aaaurl. When it
                // has no "tstPub" key, TST_PUB is used.
                mno.setOptions(new MnoParam.TstOptions(map.getOrDefault("tstUrl", aaaurl), map.getOrDefault("tstPub", TST_PUB)));
                return mno;

            // Any other type code keeps the url and leaves param null.
            default:
                return mno;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MnoParam getParam() {
        return param;
    }

    public void setParam(MnoParam param) {
        this.param = param;
    }

    public MnoParam getOptions() {
        return options;
    }

    public void setOptions(MnoParam options) {
        this.options = options;
    }

    /**
     * Adds a slash only when url lacks one, so "x/" + "p" and "x" + "p" both give "x/p".
     */
    public void setUrl(String url, String path) {
        this.url = StringUtils.appendIfMissing(url, "/") + path;
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
