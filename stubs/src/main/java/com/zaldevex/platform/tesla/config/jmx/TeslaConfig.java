package com.zaldevex.platform.tesla.config.jmx;

import java.util.Properties;

/**
 * Stand-in for the host's configuration: properties kept in memory, starting empty.
 */
public class TeslaConfig implements TeslaConfigMBean {

    /** The JMX name under which harmonia looks the configuration up. */
    public static final String OBJECT_NAME = "Config-com.zaldevex.platform.tesla.config.jmx:class=TeslaConfigMBean";

    private final Properties properties = new Properties();

    public Properties obtainProperties() {
        return properties;
    }

    public void updateProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public void clearProperty(String key) {
        properties.remove(key);
    }
}
