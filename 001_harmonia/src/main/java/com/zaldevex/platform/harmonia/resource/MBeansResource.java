/*
 * Lists the object names of every MBean registered in the platform MBean server as strings, in the
 * iteration order of the set the server returns.
 */
package com.zaldevex.platform.harmonia.resource;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.restlet.resource.Get;

/**
 * <P>
 * list 所有的 mbean
 * </P>
 */
public class MBeansResource extends AbstractResource {

    @Get
    public List<String> getMBeanList() {

        MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
        // Null for both the name pattern and the query matches all registered MBeans.
        Set<ObjectName> nameSet = mBeanServer.queryNames(null, null);
        List<String> result = new ArrayList<String>();
        for (ObjectName name : nameSet) {
            result.add(name.toString());
        }

        return result;
    }


}
