/*
 * Starts one standalone server on a free port for the whole class and checks each resource through
 * real HTTP GET requests, parsing the JSON bodies with Gson. Every request goes through get, which
 * demands status 200, so failures such as an unknown MBean are checked in the body instead. Tests
 * that change shared JVM state undo it in finally blocks, because the server sees each change at
 * once and the other tests share it. That state covers system properties, a platform MBean
 * attribute and a registered MBean.
 */
package com.zaldevex.platform.harmonia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.management.ObjectName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The standalone server, called over HTTP as a user would.
 */
public class HarmoniaBootstrapTest {

    /**
     * Shared by all tests: started once in start and stopped once in stop.
     */
    private static HarmoniaBootstrap bootstrap;
    private static String base;

    @Rule
    public TemporaryFolder logHome = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed before the server
        // binds that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // No start call follows, so the constructor must leave the server listening.
        bootstrap = new HarmoniaBootstrap(port);
        base = "http://localhost:" + port;
    }

    @AfterClass
    public static void stop() {
        bootstrap.shutdown();
    }

    /**
     * Every response must be 200, even for errors, which the resources report inside the JSON
     * body.
     */
    static JsonElement get(String path) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return JsonParser.parseString(response.body());
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /**
     * Scans the attribute array of /mbean/{mbid} for the named attribute and returns its value as
     * text. The array sits under the key atrributes, as the server writes it. A missing attribute
     * fails the test.
     */
    private static String attributeValue(String mbid, String name) throws Exception {
        for (JsonElement attribute : get("/mbean/" + encode(mbid)).getAsJsonObject().getAsJsonArray("atrributes")) {
            if (attribute.getAsJsonObject().get("name").getAsString().equals(name)) {
                return attribute.getAsJsonObject().get("value").getAsString();
            }
        }
        throw new AssertionError("no attribute " + name);
    }

    @Test
    public void infoGivesSystemAndJvm() throws Exception {
        JsonObject info = get("/info").getAsJsonObject();
        assertEquals(System.getProperty("user.name"), info.getAsJsonObject("systemInfo").get("userName").getAsString());
        assertEquals(System.getProperty("java.version"), info.getAsJsonObject("jvmInfo").get("version").getAsString());
        assertTrue(info.getAsJsonObject("jvmInfo").get("inputArguments").toString().contains("sun.management"));
    }

    @Test
    public void mbeansListsPlatformBeans() throws Exception {
        assertTrue(get("/mbeans").getAsJsonArray().contains(JsonParser.parseString("\"java.lang:type=Memory\"")));
    }

    @Test
    public void mbeanUpdateSetsAttributeThatMBeanShows() throws Exception {
        String memory = "java.lang:type=Memory";
        try {
            // A successful update answers with the JSON string "200"; Verbose is reset in finally
            // because the Memory MBean is shared by the whole JVM.
            assertEquals("\"200\"", get("/mbeanupdate?mbid=" + encode(memory) + "&name=Verbose&value=true").toString());
            assertEquals("true", attributeValue(memory, "Verbose"));
        } finally {
            ManagementFactory.getMemoryMXBean().setVerbose(false);
        }
    }

    /**
     * Standard MBean pattern: the interface name is the class name plus MBean, and its
     * getter/setter pairs define the writable attributes Size (long) and When (Date).
     */
    public interface ProbeMBean {
        long getSize();

        void setSize(long size);

        Date getWhen();

        void setWhen(Date when);
    }

    public static class Probe implements ProbeMBean {
        long size;
        Date when;

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public Date getWhen() {
            return when;
        }

        public void setWhen(Date when) {
            this.when = when;
        }
    }

    @Test
    public void mbeanUpdateParsesByTypeAndNameTravelsWithBrokenBar() throws Exception {
        Probe probe = new Probe();
        ObjectName name = new ObjectName("test:type=Probe,path=/a");
        ManagementFactory.getPlatformMBeanServer().registerMBean(probe, name);
        try {
            // The request writes the name's slash as ¦; the update only reaches the probe if the
            // server turns it back into '/'.
            String mbid = encode("test:type=Probe,path=¦a");
            // The attribute's type is long, so the text 42 is parsed as a long before being set,
            // and reading it back shows "42".
            assertEquals("\"200\"", get("/mbeanupdate?mbid=" + mbid + "&name=Size&value=42").toString());
            assertEquals(42L, probe.getSize());
            assertEquals("42", attributeValue("test:type=Probe,path=¦a", "Size"));
            // a Date is no type the parser can make: nothing is set
            assertEquals("\"200\"", get("/mbeanupdate?mbid=" + mbid + "&name=When&value=today").toString());
            assertNull(probe.getWhen());
        } finally {
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(name);
        }
    }

    @Test
    public void unknownMBeanIsNotFoundAndCannotBeUpdated() throws Exception {
        // Both fail inside a 200 response: the lookup reports Not Found in description, and the
        // update answers the JSON string "error".
        assertEquals("Not Found", get("/mbean/" + encode("test:type=Missing")).getAsJsonObject().get("description").getAsString());
        assertEquals("\"error\"", get("/mbeanupdate?mbid=" + encode("test:type=Missing") + "&name=A&value=1").toString());
    }

    @Test
    public void threadDumpSortsByCpuTimeAndCutsStacks() throws Exception {
        JsonObject dump = get("/threaddump?interval=50&stackTrace=2").getAsJsonObject();
        assertEquals(50, dump.get("intervalSize").getAsInt());
        JsonArray threads = dump.getAsJsonArray("threadsInfo");
        boolean internal = false;
        // Starting at Long.MAX_VALUE lets the first thread pass; each later one must not exceed
        // the previous cpuTime, so the list runs from most to least CPU time.
        long previous = Long.MAX_VALUE;
        for (JsonElement element : threads) {
            JsonObject thread = element.getAsJsonObject();
            assertTrue(thread.get("cpuTime").getAsLong() <= previous);
            previous = thread.get("cpuTime").getAsLong();
            // At least one entry must carry threadId 0.
            internal |= thread.get("threadId").getAsLong() == 0L;
            if (thread.has("stackTrace")) {
                // stackTrace=2 caps each listed trace at two frames.
                assertTrue(thread.getAsJsonArray("stackTrace").size() <= 2);
            }
        }
        assertTrue(internal);
    }

    @Test
    public void heapDumpWritesTheFileItNamesUnderLogHome() throws Exception {
        // The property is set after the server started and is still honoured, so it is read per
        // request; msg must be the dump's path directly under that folder.
        System.setProperty("zaldevex.log.home", logHome.getRoot().getPath());
        try {
            JsonObject status = get("/heapdump?live=true").getAsJsonObject();
            assertEquals(0, status.get("code").getAsInt());
            File dump = new File(status.get("msg").getAsString());
            assertEquals(logHome.getRoot(), dump.getParentFile());
            assertTrue(dump.length() > 0);
        } finally {
            System.clearProperty("zaldevex.log.home");
        }
    }

    @Test
    public void envpropsNamesPropertiesAndVariables() throws Exception {
        JsonArray names = get("/envprops").getAsJsonArray();
        assertTrue(names.contains(JsonParser.parseString("\"java.version\"")));
        // Takes any one environment variable name, so this assumes the environment is not empty.
        assertTrue(names.contains(JsonParser.parseString("\"" + System.getenv().keySet().iterator().next() + "\"")));
    }

    @Test
    public void logPathListsFilesOfLogHomeOrNothingWhenUnset() throws Exception {
        // With zaldevex.log.home unset the list is empty; once it is set, only regular files are
        // named, so the archive folder is left out.
        assertEquals("[]", get("/logpath").toString());
        logHome.newFile("app.log");
        logHome.newFolder("archive");
        System.setProperty("zaldevex.log.home", logHome.getRoot().getPath());
        try {
            assertEquals("[\"app.log\"]", get("/logpath").toString());
        } finally {
            System.clearProperty("zaldevex.log.home");
        }
    }

    @Test
    public void domainIsAppNameWithEnvironmentWhenSet() throws Exception {
        // Without tesla.app.environment the domain is the app name alone; with it, the name and
        // environment are joined by a colon.
        assertEquals("\"harmonia-test\"", get("/domain").toString());
        System.setProperty("tesla.app.environment", "staging");
        try {
            assertEquals("\"harmonia-test:staging\"", get("/domain").toString());
        } finally {
            System.clearProperty("tesla.app.environment");
        }
    }
}
