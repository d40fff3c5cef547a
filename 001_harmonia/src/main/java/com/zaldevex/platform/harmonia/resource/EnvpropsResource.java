/*
 * Returns only the names, not the values, of every JVM system property followed by every
 * environment variable, in one flat list.
 */
package com.zaldevex.platform.harmonia.resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.restlet.resource.Get;

/**
 * <P>
 * 列出系统属性和环境变量的名称
 * </P>
 */

public class EnvpropsResource extends AbstractResource {

    @Get
    public List<String> getEnvAndProperties() {
        Properties props = System.getProperties();
        int len = props.size();
        Map<String, String> envs = System.getenv();
        // Sized up front for both sets. A name that is both a property and a variable appears
        // twice.
        List<String> result = new ArrayList<String>(len + envs.size());

        for (Object it : props.keySet()) {
            result.add(it.toString() );

        }
        for (String it : envs.keySet()) {
            result.add(it );

        }

        return result;
    }
}
