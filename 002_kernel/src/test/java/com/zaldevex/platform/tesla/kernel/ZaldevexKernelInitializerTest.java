/*
 * Runs ZaldevexKernelInitializer.init twice against a temporary user.home. The first run finds the
 * env path unreadable and must raise InitException. The second finds an env file and must load a
 * context with that environment and the app name, publishing the environment as a system property.
 */
package com.zaldevex.platform.tesla.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zaldevex.platform.tesla.kernel.context.ApplicationContext;
import com.zaldevex.platform.tesla.kernel.context.Env;
import com.zaldevex.platform.tesla.kernel.context.ZaldevexApplicationContextFactory;
import com.zaldevex.platform.tesla.kernel.exception.InitException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZaldevexKernelInitializerTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void initWrapsFailureThenLoadsTheContext() throws Exception {
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getRoot().getPath());
        File envFile = new File(home.getRoot(), ".zaldevex/env");
        // mkdirs makes env itself a directory, which is what makes the first init fail to read it.
        envFile.mkdirs();
        try {
            // an env file that cannot be read fails the context
            try {
                new ZaldevexKernelInitializer().init();
                fail("expected InitException");
            } catch (InitException expected) {
                // the failed context is not kept
            }

            // The empty directory is removed so a file of that name can be written.
            envFile.delete();
            Files.write(envFile.toPath(), "feature".getBytes(StandardCharsets.UTF_8));
            new ZaldevexKernelInitializer().init();
            ApplicationContext context = ZaldevexApplicationContextFactory.getInstance();
            assertEquals(Env.FEATURE, context.getEnvironment());
            assertEquals("kernel-test", context.getAppName());
            assertEquals("feature", System.getProperty("tesla.app.environment"));
        } finally {
            // Restoring user.home and clearing the environment property keeps other tests
            // unaffected.
            System.setProperty("user.home", userHome);
            System.clearProperty("tesla.app.environment");
        }
    }
}
