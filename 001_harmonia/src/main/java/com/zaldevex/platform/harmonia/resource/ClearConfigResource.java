/*
 * Handles a GET that clears one configuration property. It reads the "key" query parameter,
 * URL-decodes and unescapes it, and calls the clearProperty operation with that single String
 * argument. The target is the platform MBean named by ConfigResource.TESLA_CONFIG_BEAN_NAME. Any
 * JMX failure, including the MBean not being registered, sets the response status to 500.
 */
package com.zaldevex.platform.harmonia.resource;

import java.lang.management.ManagementFactory;

import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.restlet.data.Form;
import org.restlet.data.Status;
import org.restlet.resource.Get;

/**
 * <P>
 * 通过JMX清理配置项的资源类
 * </P>
 */

public class ClearConfigResource extends AbstractResource {

    /**
     * Returns no body, so the client learns the outcome only from the status: the default success,
     * or the 500 set in invoke.
     */
    @Get
    public void clear() {
        Form form = getRequest().getResourceRef().getQueryAsForm();
        String key = unescape(getDecodedAttribute(form.getFirstValue("key")));
        this.invoke("clearProperty", new Object[]{key}, new String[]{"java.lang.String"});

    }

    private Object invoke(String operation, Object[] objects, String[] strings) {

        MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
        MBeanInfo mBeanInfo;
        try {
            // The name constant is shared with ConfigResource, so both resources address the same
            // MBean.
            ObjectName objectName = new ObjectName(ConfigResource.TESLA_CONFIG_BEAN_NAME);
            mBeanInfo = mBeanServer.getMBeanInfo(objectName);
            mBeanInfo.getOperations();
            // The signature array must match the argument array in length and order. The server
            // uses these class names to select the operation to run.
            return mBeanServer.invoke(objectName, operation, objects, strings);
        } catch (MalformedObjectNameException e) {
            e.printStackTrace();
        } catch (IntrospectionException e) {
            e.printStackTrace();
        } catch (ReflectionException e) {
            e.printStackTrace();
        } catch (InstanceNotFoundException ignore) {
            //ignore
        } catch (MBeanException e) {
            e.printStackTrace();
        }

        // Only a failed call gets here: the request answers with an error, not a success.
        setStatus(Status.SERVER_ERROR_INTERNAL);
        return null;
    }
}
