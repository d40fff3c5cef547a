/*
 * Answers a GET with the application name read from META-INF/app.properties. When EnvUtils reports
 * an environment, ":" and that environment are appended. The computed name is cached in appName,
 * so later calls on the same instance skip the lookup.
 */
package com.zaldevex.platform.harmonia.resource;

import com.zaldevex.platform.harmonia.utils.EnvUtils;
import com.zaldevex.platform.harmonia.utils.PropertiesUtil;
import com.zaldevex.platform.harmonia.utils.StringUtils;

import java.io.IOException;

import org.restlet.resource.Get;

public class DomainResource extends AbstractResource {
    String appName = "";

    @Get
    public String getDomain() {

        if (StringUtils.isNotBlank(appName)) {
            return appName;
        }
        try {
            String appNameFromProperties = PropertiesUtil.getProperty("META-INF/app.properties", "app.name", "");

            String env = EnvUtils.getEnv();
            // For example, name "shop" with env "test" gives "shop:test", and a blank env gives
            // just "shop". If reading the properties throws, appName stays blank and is returned
            // as is.
            if (StringUtils.isNotBlank(env)) {
                appName = appNameFromProperties + ":" + env;
            } else {
                appName = appNameFromProperties;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return appName;
    }
}
