/*
 * Checks how ApplicationContextImpl picks its environment and app name: a known @environment
 * system property wins, then the trimmed text of .zaldevex/env under user.home, then dev, and the
 * choice is written back to tesla.app.environment. Each test points user.home at a fresh temporary
 * folder, so no real env file leaks in.
 */
package com.zaldevex.platform.tesla.kernel.context;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.slf4j.LoggerFactory;

public class ApplicationContextImplTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    /**
     * System properties are shared by the whole JVM, so the real user.home is saved here and put
     * back after each test.
     */
    private String userHome;

    @Before
    public void pointUserHomeAtTemporaryFolder() {
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getRoot().getPath());
    }

    @After
    public void restore() {
        System.setProperty("user.home", userHome);
        // Clearing both keeps a value set in one test from steering the next context.
        System.clearProperty("@environment");
        System.clearProperty("tesla.app.environment");
    }

    /**
     * Files.write replaces earlier contents, so a test can rewrite the file between contexts.
     */
    private static void writeEnvFile(File home, String text) throws Exception {
        File file = new File(home, ".zaldevex/env");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void environmentIsDevWithoutEnvFileAndTrimmedFromIt() throws Exception {
        ApplicationContextImpl context = new ApplicationContextImpl();
        assertEquals(Env.DEV, context.getEnvironment());
        assertEquals("dev", System.getProperty("tesla.app.environment"));
        assertEquals("kernel-test", context.getAppName());

        // The leading spaces and trailing newline must be trimmed for preprod to match.
        writeEnvFile(home.getRoot(), "  preprod\n");
        assertEquals(Env.PREPROD, new ApplicationContextImpl().getEnvironment());
        assertEquals("preprod", System.getProperty("tesla.app.environment"));
    }

    @Test
    public void systemPropertyOverridesEnvFileAndUnknownNamesAreIgnored() throws Exception {
        writeEnvFile(home.getRoot(), "PROD");
        // Matching is case-sensitive: PROD is unknown, so dev applies as if there were no file.
        assertEquals(Env.DEV, new ApplicationContextImpl().getEnvironment());
        assertEquals("dev", System.getProperty("tesla.app.environment"));

        writeEnvFile(home.getRoot(), "prod");
        System.setProperty("@environment", "staging");
        assertEquals(Env.STAGING, new ApplicationContextImpl().getEnvironment());
        assertEquals("staging", System.getProperty("tesla.app.environment"));

        // An unknown property value is ignored, so the file's prod applies.
        System.setProperty("@environment", "Staging");
        assertEquals(Env.PROD, new ApplicationContextImpl().getEnvironment());
        assertEquals("prod", System.getProperty("tesla.app.environment"));
    }

    @Test
    public void appNameIsReadFromAClasspathFolderWithASpaceInItsPath() throws Exception {
        File metaInf = home.newFolder("app classes", "META-INF");
        Files.write(new File(metaInf, "app.properties").toPath(), "app.name=spaced".getBytes(StandardCharsets.UTF_8));
        // File.toURI encodes the space as %20.
        URL[] classpath = {metaInf.getParentFile().toURI().toURL(),
                ApplicationContextImpl.class.getProtectionDomain().getCodeSource().getLocation(),
                LoggerFactory.class.getProtectionDomain().getCodeSource().getLocation()};
        // A null parent keeps the test classpath out, so these classes load afresh and are reached
        // by reflection.
        try (URLClassLoader loader = new URLClassLoader(classpath, null)) {
            Object context = loader.loadClass(ZaldevexApplicationContextFactory.class.getName()).getMethod("getInstance").invoke(null);
            assertEquals("spaced", loader.loadClass(ApplicationContext.class.getName()).getMethod("getAppName").invoke(context));
        }
    }
}
