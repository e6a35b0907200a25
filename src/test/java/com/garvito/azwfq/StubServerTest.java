package com.garvito.azwfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.BeforeClass;
import org.junit.Test;

/** The stand-in backend through the JVM proxy settings: plain http, CONNECT + TLS, login gate, upload round trip. */
public class StubServerTest {
    @BeforeClass
    public static void start() {
        TestServer.start();
    }

    static String call(String method, String url, String token, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("access_token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return c.getResponseCode() + " " + new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    static JsonObject json(String response) {
        assertTrue(response, response.startsWith("200 "));
        return JsonParser.parseString(response.substring(4)).getAsJsonObject();
    }

    @Test
    public void loginThenProtectedCallsOverHttpAndHttps() throws Exception {
        JsonObject login = json(call("POST", "http://api.server.example/user/open/login", null,
                "application/x-www-form-urlencoded", "mobile=13800000001&password=123456&product=volume".getBytes(StandardCharsets.UTF_8)));
        assertEquals(200, login.get("code").getAsInt());
        String token = login.getAsJsonObject("result").get("access_token").getAsString();

        assertEquals(403, json(call("GET", "https://api.service.example/user/open/get", null, null, null)).get("code").getAsInt());
        JsonObject me = json(call("GET", "https://api.service.example/user/open/get", token, null, null));
        assertEquals("13800000001", me.getAsJsonObject("result").get("mobile").getAsString());

        String upToken = json(call("GET", "http://api.service.example/message/image/uploadtoken?product=volume", token, null, null))
                .get("result").getAsString();
        byte[] bytes = "not really a picture".getBytes(StandardCharsets.UTF_8);
        assertTrue(call("POST", "http://upload.qiniu.example/k1_2x2.jpg?token=bad", null, "application/octet-stream", bytes).startsWith("401"));
        assertTrue(call("POST", "http://upload.qiniu.example/k1_2x2.jpg?token=" + upToken, null, "application/octet-stream", bytes).startsWith("200"));
        assertEquals("200 not really a picture", call("GET", "http://img1.hairshop.example/k1_2x2.jpg?imageMogr2/auto-orient", null, null, null));
    }
}
