package com.zaldevex.platform.tesla.config.jmx;

import static org.junit.Assert.assertEquals;

import com.zaldevex.platform.harmonia.application.HarmoniaBootstrap;

import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.management.ObjectName;

import org.junit.Test;

/**
 * /config and /clearconfig of harmonia, through the host's configuration MBean, and without it.
 */
public class ConfigRoutesTest {

    private static String send(HttpRequest.Builder request) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        return response.statusCode() + " " + response.body();
    }

    @Test
    public void postShowsInGetAndClearConfigRemovesIt() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ObjectName name = new ObjectName(TeslaConfig.OBJECT_NAME);
        ManagementFactory.getPlatformMBeanServer().registerMBean(new TeslaConfig(), name);
        HarmoniaBootstrap bootstrap = new HarmoniaBootstrap(port);
        String base = "http://localhost:" + port;
        HttpRequest.Builder post = HttpRequest.newBuilder(URI.create(base + "/config"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("name=a&value=1"));
        try {
            assertEquals("200 {}", send(HttpRequest.newBuilder(URI.create(base + "/config"))));
            assertEquals("200 \"ok\"", send(post));
            assertEquals("200 {\"a\":\"1\"}", send(HttpRequest.newBuilder(URI.create(base + "/config"))));
            send(HttpRequest.newBuilder(URI.create(base + "/clearconfig?key=a")));
            assertEquals("200 {}", send(HttpRequest.newBuilder(URI.create(base + "/config"))));

            // without the configuration MBean nothing is updated or cleared, and the answers say so
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(name);
            assertEquals("500 \"error\"", send(post));
            assertEquals("500", send(HttpRequest.newBuilder(URI.create(base + "/clearconfig?key=a"))).substring(0, 3));
        } finally {
            bootstrap.shutdown();
        }
    }
}
