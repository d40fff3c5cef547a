package com.zaldevex.platform.harmonia.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {
    /**
     * Reads one key of a properties file on the classpath; the default is returned when the file
     * or the key is missing.
     */
    public static String getProperty(String resource, String key, String defaultValue) throws IOException {
        // The name is relative to the classpath root. A leading slash makes a ClassLoader lookup
        // miss.
        InputStream is = PropertiesUtil.class.getClassLoader().getResourceAsStream(resource);
        if (is == null) {
            return defaultValue;
        }
        Properties properties = new Properties();
        try {
            properties.load(is);
        } finally {
            // Closing in finally releases the stream even when load throws on malformed input.
            is.close();
        }
        return properties.getProperty(key, defaultValue);
    }
}
