/*
 * Returns the tesla.app.environment system property, or null when it is unset.
 */
package com.zaldevex.platform.harmonia.utils;

public class EnvUtils {
    public static String getEnv() {
        return System.getProperty("tesla.app.environment");
    }
}
