/*
 * Works out, at construction, which deployment environment the process runs in and what the
 * application is called. The environment starts at DEV. A recognized value in the env file under
 * the user's home directory replaces it, and a recognized "@environment" system property then
 * replaces that. The final choice is written back as the "tesla.app.environment" system property.
 * The name comes from the app.name key of META-INF/app.properties on the class path, and read
 * failures on either source surface as a RuntimeException from the constructor.
 */
package com.zaldevex.platform.tesla.kernel.context;

import com.zaldevex.platform.tesla.kernel.utils.Files;
import com.zaldevex.platform.tesla.kernel.utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ApplicationContextImpl implements ApplicationContext {

    private static final Logger logger = LoggerFactory.getLogger(ApplicationContextImpl.class);
    private Env env;
    private String appName;

    private static final String ZALDEVEX_ENV_FILE = ".zaldevex/env";


    public ApplicationContextImpl() {
        initApplicationContext();
    }

    /**
     * 1. 初始化环境
     * 2. 初始化appName
     */
    private void initApplicationContext() {
        env = Env.DEV;
        File file = new File(System.getProperty("user.home"), ZALDEVEX_ENV_FILE);
        if (file.exists()) {
            try {
                String result = Files.forIO().readFrom(file, "UTF-8");
                // Trimming lets content such as "prod" followed by a newline still match the
                // lowercase name.
                result = result.trim();
                // Kept at the default if the trimmed content is not exactly one of the lowercase
                // names, e.g. "Prod" or "PROD", as an unknown system property is.
                Env envFromFile = Env.getEnv(result);
                if (null != envFromFile) {
                    env = envFromFile;
                }
                // Logs the resulting env, which is still DEV when the file content was not
                // recognized.
                logger.info("Found zaldevex env config file, and current environment is {} ", env);
            } catch (Exception e) {
                // Any read failure aborts construction, so the factory never stores a
                // half-built context.
                throw new RuntimeException("error env file: ~/" + ZALDEVEX_ENV_FILE, e);
            }
        } else {
            logger.warn("Not found zaldevex env config files,  use default environment Dev");
        }

        String envFromProps = System.getProperty("@environment");
        // The system property wins over the file; an unset or empty value is skipped, and an
        // unrecognized one leaves the file's choice in place.
        if (!StringUtil.isEmpty(envFromProps)) {
            logger.info("found @environment from System properties, try to override 'env'");
            Env envTemp = Env.getEnv(envFromProps);
            if (null != envTemp) {
                env = envTemp;
                logger.info("override the env as {} ", envFromProps);
            }
        }
        // Set only after both overrides, so it holds the final lowercase value, e.g. "staging".
        System.setProperty("tesla.app.environment", env.toString());

        InputStream inputStream = null;
        try {
            // Found in the classpath, in a folder (whatever its path holds) or in a jar.
            inputStream = this
                .getClass()
                .getClassLoader()
                .getResourceAsStream("META-INF/app.properties");
            // The class loader returns null rather than throwing for a missing resource, so this
            // throw turns absence into the wrapped RuntimeException below.
            if (inputStream == null) {
                throw new FileNotFoundException("META-INF/app.properties");
            }
            Properties properties = new Properties();
            properties.load(inputStream);
            // Null when the key is absent from the file.
            appName = properties.getProperty("app.name");
        } catch (IOException e) {
            throw new RuntimeException("read file 'META-INF/app.properties' in classpath error ", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

    }


    /*
     * (non-Javadoc)
     * 
     * @see com.zaldevex.platform.tesla.kernel.context.ApplicationContext#getEnvironment()
     */
    public Env getEnvironment() {
        return env;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zaldevex.platform.tesla.kernel.context.ApplicationContext#getAppName()
     */
    public String getAppName() {
        return appName;
    }


}
