package com.welnotix.twid.mid.pojo.profile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welnotix.twid.mid.util.Tools;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProfilePayloadTest {

    private static ProfilePayload payload() throws Exception {
        ProfilePayload p = new ProfilePayload();
        p.setAp(ProfileAp.of(1, 2, List.of("AAA", "IP")));
        // The blank and null certificates in this list are dropped.
        p.setMid(ProfileMid.of("https://mid.example", "cert1", " ", null, "cert2"));
        p.getMno().put("tst", ProfileMno.create("https://aaa.example", "TST", ProfileMno.TYPE_TST, "{\"token\":\"t\"}"));
        p.getMno().put("cht", ProfileMno.create("https://aaa.example", "CHT", ProfileMno.TYPE_CHT, "{\"serviceId\":\"s\"}"));
        return p;
    }

    @Test
    void encryptsDigestsAndWritesAProfile() throws Exception {
        ProfilePayload p = payload();
        String json = p.toJsonString();
        byte[] encrypted = p.toEncrypt();
        // toEncrypt and then decrypt give back the exact JSON; decrypt takes no key argument.
        assertEquals(json, Tools.utf8(ProfilePayload.decrypt(encrypted)));
        // calcDigest is SHA-256 over the UTF-8 JSON, the same bytes that are encrypted.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(Tools.utf8(json)), p.calcDigest());

        ProfileHeader header = ProfileHeader.of("ap1", "2026-12-01 00:00:00", p.calcDigest());
        // The header signs its own JSON: calcTbs is its UTF-8 form.
        assertEquals(header.toJsonString(), Tools.utf8(header.calcTbs()));
        assertTrue(header.toJsonString().contains("\"digest\":\"" + Base64.getEncoder().encodeToString(p.calcDigest()) + "\""));

        ProfileSignature signature = new ProfileSignature();
        signature.setKid("k1");
        signature.setX5c(new byte[] {1, 2});
        signature.setSig(new byte[] {3, 4});
        JsonNode profile = new ObjectMapper().readTree(MidProfile.of(header, encrypted, signature).toJsonString());
        assertEquals(header.toJsonString(), profile.get("header").toString());
        assertEquals(Base64.getEncoder().encodeToString(encrypted), profile.get("payload").asText());
        // Signature fields are written in the order kid, sig, x5c, with the arrays as Base64.
        assertEquals("{\"kid\":\"k1\",\"sig\":\"AwQ=\",\"x5c\":\"AQI=\"}", profile.get("signature").toString());
    }

    @Test
    void mnoEntriesAreSortedAndBlankCertificatesDropped() throws Exception {
        ProfilePayload p = payload();
        String json = p.toJsonString();
        // mno entries come out sorted by key, so "cht" is written before "tst" even though it was
        // added after.
        assertTrue(json.indexOf("\"cht\"") < json.indexOf("\"tst\""), json);
        assertEquals(List.of("cert1", "cert2"), List.copyOf(p.getMid().getX5c()));
    }
}
