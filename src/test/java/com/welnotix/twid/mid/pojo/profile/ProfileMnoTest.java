package com.welnotix.twid.mid.pojo.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welnotix.twid.mid.util.Crypto;

import java.util.Base64;

import org.junit.jupiter.api.Test;

class ProfileMnoTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String AAA = "https://aaa.example";

    private static JsonNode tree(String json) throws Exception {
        return MAPPER.readTree(json);
    }

    private static JsonNode param(int type, String paramJson) throws Exception {
        return tree(ProfileMno.create(AAA, "mno", type, paramJson).toJsonString()).get("param");
    }

    @Test
    void createsAnEntryForEachMnoType() throws Exception {
        // The TWID type gets no entry at all: create returns null.
        assertNull(ProfileMno.create(AAA, "TWID", ProfileMno.TYPE_TWID, "{}"));
        JsonNode cht = tree(ProfileMno.create(AAA, "CHT", ProfileMno.TYPE_CHT, "{\"serviceId\":\"s1\"}").toJsonString());
        // Compared as trees, so property order does not matter.
        assertEquals(tree("{\"type\":1,\"name\":\"CHT\",\"url\":\"" + AAA + "\",\"param\":{\"serviceId\":\"s1\"}}"), cht);
        String twm = "{\"callerID\":\"c\",\"callerPwd\":\"p\",\"service_ID\":\"s\"}";
        // The TWM param is passed through with its field names as written.
        assertEquals(tree(twm), param(ProfileMno.TYPE_TWM, twm));
        assertEquals(tree("{\"CPID\":\"cp\"}"), param(ProfileMno.TYPE_APT, "{\"CPID\":\"cp\"}"));
    }

    @Test
    void fetJoinsUrlAndPathWithOneSlash() throws Exception {
        for (String url : new String[] {AAA, AAA + "/"}) {
            ProfileMno fet = ProfileMno.create(url, "FET", ProfileMno.TYPE_FET, "{\"path\":\"fet/auth\"}");
            // With or without a trailing slash on url, exactly one slash joins it to path.
            assertEquals(AAA + "/fet/auth", fet.getUrl());
            // path is moved into the url, leaving an empty param.
            assertEquals(tree("{}"), tree(fet.toJsonString()).get("param"));
        }
    }

    @Test
    void tstOptionsComeFromTheParamOrTheDefaults() throws Exception {
        String given = "{\"token\":\"t\",\"tstUrl\":\"https://tst.example\",\"tstPub\":\"pub\"}";
        JsonNode json = tree(ProfileMno.create(AAA, "TST", ProfileMno.TYPE_TST, given).toJsonString());
        // tstUrl and tstPub are moved out of param into options, and only token remains.
        assertEquals(tree("{\"token\":\"t\"}"), json.get("param"));
        assertEquals(tree("{\"tstUrl\":\"https://tst.example\",\"tstPub\":\"pub\"}"), json.get("options"));

        ProfileMno defaults = ProfileMno.create(AAA, "TST", ProfileMno.TYPE_TST, "{\"token\":\"t\"}");
        MnoParam.TstOptions options = (MnoParam.TstOptions) defaults.getOptions();
        // Without tstUrl the AAA url is used; without tstPub a built-in value is used that parses
        // as an RSA public key.
        assertEquals(AAA, options.getTstUrl());
        assertNotNull(Crypto.getRsaPublicKey(Base64.getDecoder().decode(options.getTstPub())));
    }

    @Test
    void unknownTypeHasNoParam() throws Exception {
        // An unknown type still gets an entry with its url, but param is null and options is
        // absent.
        JsonNode json = tree(ProfileMno.create(AAA, "other", 9, "{\"serviceId\":\"s1\"}").toJsonString());
        assertTrue(json.get("param").isNull());
        assertFalse(json.has("options"));
        assertEquals(AAA, json.get("url").asText());
    }
}
