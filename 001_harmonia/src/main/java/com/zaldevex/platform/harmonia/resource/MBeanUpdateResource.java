/*
 * Sets one attribute of a platform MBean from the GET query parameters mbid, name and value. It
 * finds the attribute's declared type in the MBean's metadata, converts the text value to that
 * type with ValueParser, and writes it. It answers "200" when no listed JMX exception occurs and
 * "error" when one does.
 */
package com.zaldevex.platform.harmonia.resource;

import java.lang.management.ManagementFactory;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.RuntimeMBeanException;

import org.restlet.data.Form;
import org.restlet.resource.Get;

public class MBeanUpdateResource extends AbstractResource {

    @Get
    public Object updateAttribute() {
        Form form = getRequest().getResourceRef().getQueryAsForm();
        String id = unescape(getDecodedAttribute(form.getFirstValue("mbid")));
        // Fallback type used when no attribute with that name appears in the metadata.
        String type = "java.lang.String";
        // Unlike mbid, the name and value are only URL-decoded, not unescaped.
        String attributeName = getDecodedAttribute(form.getFirstValue("name"));
        String value = getDecodedAttribute(form.getFirstValue("value"));
        MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
        try {
            MBeanAttributeInfo[] attributeInfos = mBeanServer.getMBeanInfo(new ObjectName(id)).getAttributes();
            for (MBeanAttributeInfo info : attributeInfos) {
                // Names are matched exactly, with letter case counting.
                if (info.getName().equals(attributeName)) {
                    type = info.getType();
                }

            }

            Object attribute = new ValueParser().parse(value, type);
            // A null parse result skips the write, but the method still answers "200".
            if (attribute != null) {
                mBeanServer.setAttribute(new ObjectName(id), new Attribute(attributeName, attribute));
            }

            // This "200" is a string in the response body, not the HTTP status code.
            return "200";

        } catch (InstanceNotFoundException | MBeanException
                | RuntimeMBeanException | IntrospectionException | MalformedObjectNameException | ReflectionException
                | InvalidAttributeValueException | AttributeNotFoundException e) {
            e.printStackTrace();
            return "error";
        }
    }
}
