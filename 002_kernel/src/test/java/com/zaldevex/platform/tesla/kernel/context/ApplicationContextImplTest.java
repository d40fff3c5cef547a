package com.zaldevex.platform.tesla.kernel.context;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationContextImplTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private String userHome;

    @Before
    public void pointUserHomeAtTemporaryFolder() {
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getRoot().getPath());
    }

    @After
    public void restore() {
        System.setProperty("user.home", userHome);
        System.clearProperty("@environment");
        System.clearProperty("tesla.app.environment");
    }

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

        writeEnvFile(home.getRoot(), "  preprod\n");
        assertEquals(Env.PREPROD, new ApplicationContextImpl().getEnvironment());
        assertEquals("preprod", System.getProperty("tesla.app.environment"));
    }

    @Test
    public void systemPropertyOverridesEnvFileUnlessUnknown() throws Exception {
        writeEnvFile(home.getRoot(), "prod");
        System.setProperty("@environment", "staging");
        assertEquals(Env.STAGING, new ApplicationContextImpl().getEnvironment());
        assertEquals("staging", System.getProperty("tesla.app.environment"));

        System.setProperty("@environment", "Staging");
        assertEquals(Env.PROD, new ApplicationContextImpl().getEnvironment());
        assertEquals("prod", System.getProperty("tesla.app.environment"));
    }
}
