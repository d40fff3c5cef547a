package com.zaldevex.platform.harmonia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The standalone server, called over HTTP as a user would.
 */
public class HarmoniaBootstrapTest {

    private static HarmoniaBootstrap bootstrap;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        bootstrap = new HarmoniaBootstrap(port);
        base = "http://localhost:" + port;
    }

    @AfterClass
    public static void stop() {
        bootstrap.shutdown();
    }

    static JsonElement get(String path) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return JsonParser.parseString(response.body());
    }

    @Test
    public void infoGivesSystemAndJvm() throws Exception {
        JsonObject info = get("/info").getAsJsonObject();
        assertEquals(System.getProperty("user.name"), info.getAsJsonObject("systemInfo").get("userName").getAsString());
        assertEquals(System.getProperty("java.version"), info.getAsJsonObject("jvmInfo").get("version").getAsString());
        assertTrue(info.getAsJsonObject("jvmInfo").get("inputArguments").toString().contains("sun.management"));
    }
}
