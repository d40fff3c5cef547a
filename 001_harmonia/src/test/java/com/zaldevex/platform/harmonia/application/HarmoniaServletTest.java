package com.zaldevex.platform.harmonia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * HarmoniaServlet mounted in a servlet container, with /dependency reading the web root's WEB-INF/lib.
 */
public class HarmoniaServletTest {

    @Rule
    public TemporaryFolder webRoot = new TemporaryFolder();

    /**
     * Writes a jar with one entry: build.info holding the given text, or, when the text is null,
     * an a.txt entry into which String.valueOf writes the word null.
     */
    private void jar(File lib, String name, String buildInfo) throws Exception {
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(lib, name)))) {
            jar.putNextEntry(new ZipEntry(buildInfo == null ? "a.txt" : "build.info"));
            jar.write(String.valueOf(buildInfo).getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void dependencyListsJarsOfWebInfLibWithTheirBuildInfo() throws Exception {
        File lib = webRoot.newFolder("WEB-INF", "lib");
        // Spaced key = value lines, the form the parser keeps.
        jar(lib, "with-info.jar", "project.artifactId = lib-a\nproject.version = 2.1\n");
        jar(lib, "plain.jar", null);

        // Port 0 lets the system choose; the real port is read from the connector after start.
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        // The servlet finds WEB-INF/lib under this resource base, so it must be the web root.
        context.setResourceBase(webRoot.getRoot().getPath());
        context.addServlet(new ServletHolder(new HarmoniaServlet()), "/harmonia/*");
        server.setHandler(context);
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpResponse<String> response = HttpClient.newHttpClient().send(
                    HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/harmonia/dependency")).build(),
                    HttpResponse.BodyHandlers.ofString());
            assertEquals(200, response.statusCode());
            JsonArray jars = JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonArray("dependencyJarList");
            assertEquals(2, jars.size());
            assertTrue(jars.contains(JsonParser.parseString(
                    "{\"name\":\"with-info.jar\",\"buildInfo\":{\"artifactId\":\"lib-a\",\"version\":\"2.1\"}}")));
            // A jar without build.info appears with its name only and no buildInfo key at all.
            assertTrue(jars.contains(JsonParser.parseString("{\"name\":\"plain.jar\"}")));
        } finally {
            server.stop();
        }
    }
}
