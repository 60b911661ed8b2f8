package com.welnotix.twid.mid.example;

import com.welnotix.twid.mid.config.MidConfig;
import com.welnotix.twid.mid.pojo.CODES;
import com.welnotix.twid.mid.pojo.auth.AuthException;
import com.welnotix.twid.mid.pojo.auth.AuthPayload;
import com.welnotix.twid.mid.pojo.auth.AuthReq;
import com.welnotix.twid.mid.pojo.auth.AuthResponse;
import com.welnotix.twid.mid.pojo.auth.AuthResult;
import com.welnotix.twid.mid.pojo.auth.AuthRsp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/**
 * Example: takes in the auth request JSON file named by the first argument and prints the reply.
 */
public class MidExample {

    public static void main(String[] args) throws Exception {
        // as a container does once it has built the bean
        new MidConfig().init();

        AuthReq req = AuthReq.parse(Files.readString(Path.of(args[0])));
        AuthPayload payload = AuthPayload.parse(Base64.getDecoder().decode(req.getPayload()));
        try {
            if (payload.getTinf() != null) {
                payload.getTinf().validate();
            }
            AuthResponse rsp = AuthResponse.ok(0, req, payload.getParam().getMsisdn(), AuthResult.of(CODES.Success), false);
            // The msisdn property is masked in the printed reply.
            System.out.println(rsp.toJsonString("msisdn"));
        } catch (AuthException e) {
            System.out.println(AuthRsp.fail(req, e.getCodes()).toJsonString());
        }
    }
}
