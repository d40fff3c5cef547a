/*
 * Exposes the configuration MBean named by TESLA_CONFIG_BEAN_NAME over HTTP. GET returns whatever
 * its obtainProperties operation yields, and a POST form with name and value calls updateProperty
 * with both. Both handlers go through invoke, which finds the MBean in the platform MBean server
 * and sets status 500 when any JMX step fails. Callers therefore learn about failure from the
 * response status, not from an exception.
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
import org.restlet.representation.Representation;
import org.restlet.resource.Get;
import org.restlet.resource.Post;

/**
 * <P>
 * 获取Config的资源
 * </P>
 */
public class ConfigResource extends AbstractResource {

    /**
     * Package-visible so that ClearConfigResource reaches the same MBean. It must equal the object
     * name under which that MBean is registered.
     */
    final static String TESLA_CONFIG_BEAN_NAME = "Config-com.zaldevex.platform.tesla.config.jmx:class=TeslaConfigMBean";

    @Get
    public Object getConfig() {

        // Null arguments and a null signature mean the operation is called with no parameters. On
        // failure the body is null and the status is 500.
        return this.invoke("obtainProperties", null, null);
    }

    @Post("*:json")
    public Object execute(Representation rep) {
        // The request body is parsed as form fields, and the fields named name and value are read
        // from it.
        Form form = new Form(rep);
        String key = unescape(getDecodedAttribute(form.getFirstValue("name")));
        String value = unescape(getDecodedAttribute(form.getFirstValue("value")));
        this.invoke("updateProperty", new String[]{key, value}, new String[]{"java.lang.String", "java.lang.String"});
        // invoke sets status 500 on failure and leaves the status unchanged otherwise, so this
        // check turns the outcome into "ok" or "error" for the client.
        return getStatus().isSuccess() ? "ok" : "error";
    }

    private Object invoke(String operation, Object[] objects, String[] strings) {

        MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
        MBeanInfo mBeanInfo;
        try {
            ObjectName objectName = new ObjectName(TESLA_CONFIG_BEAN_NAME);
            mBeanInfo = mBeanServer.getMBeanInfo(objectName);
            mBeanInfo.getOperations();

            return mBeanServer.invoke(objectName, operation, objects, strings);

        } catch (MalformedObjectNameException e) {
            e.printStackTrace();
        } catch (IntrospectionException e) {
            e.printStackTrace();
        } catch (ReflectionException e) {
            e.printStackTrace();
        } catch (InstanceNotFoundException ignore) {
            // do noting
        } catch (MBeanException e) {
            e.printStackTrace();
        }

        // Only a failed call gets here: the request answers with an error, not a success.
        setStatus(Status.SERVER_ERROR_INTERNAL);
        return null;
    }

}
