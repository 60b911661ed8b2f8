package com.welnotix.twid.mid.pojo.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

class AuthParamTest {

  /**
   * Expected form: SHA-256 of the UTF-8 text in Base64url without padding, 43 characters for 32
   * bytes.
   */
  private static String hash(String s) throws Exception {
    byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    return Base64.getUrlEncoder().withoutPadding().encodeToString(d);
  }

  @Test
  void calcUserIdHasEachAddInItsOwnPosition() throws Exception {
    List<BiConsumer<AuthParam, String>> adds = List.of(AuthParam::addPassport, AuthParam::addOldIdno,
        AuthParam::addNewIdno, AuthParam::addTpfmNo);
    for (int i = 0; i < adds.size(); i++) {
      AuthParam p = new AuthParam();
      // The input is lower case but the expected hash is of "A123", so the value is upper-cased
      // before hashing.
      adds.get(i).accept(p, "a123");
      // The limit of -1 keeps trailing empty strings, so ",,," splits into 4 parts instead of 0.
      String[] parts = p.calcUserId().split(",", -1);
      assertEquals(4, parts.length);
      for (int j = 0; j < parts.length; j++) {
        assertEquals(i == j ? hash("A123") : "", parts[j], "add #" + i + " part " + j);
      }
      assertEquals(43, parts[i].length());
    }
  }

  @Test
  void blankIsSkippedAndNothingGivesEmptyParts() {
    AuthParam p = new AuthParam();
    assertEquals(",,,", p.calcUserId());
    // Blank and null values are skipped, leaving all four positions empty.
    p.addPassport(" ");
    p.addTpfmNo(null);
    assertEquals(",,,", p.calcUserId());
  }
}
