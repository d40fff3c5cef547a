package com.zaldevex.platform.tesla.config.jmx;

import java.util.Properties;

/**
 * Stand-in for the host's configuration MBean: the operations that harmonia's ConfigResource and
 * ClearConfigResource invoke by JMX name.
 */
public interface TeslaConfigMBean {

    Properties obtainProperties();

    void updateProperty(String key, String value);

    void clearProperty(String key);
}
