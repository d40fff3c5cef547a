/*
 * Describes one MBean of the platform MBean server for a GET. The object name comes from the mbid
 * path attribute. The result lists each attribute with its name, type and readable and writable
 * flags, and readable ones also get their current value as a string. An unknown or malformed name
 * gives a result whose description is "Not Found".
 */
package com.zaldevex.platform.harmonia.resource;

import com.zaldevex.platform.harmonia.entity.MBeanAttributeData;
import com.zaldevex.platform.harmonia.entity.MBeanData;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.restlet.resource.Get;

public class MBeanResource extends AbstractResource {

    @Get
    public MBeanData getMBean() {

        MBeanData result = new MBeanData();

        // The mbid value is URL-decoded and then unescaped, so a '¦' in it becomes '/'.
        String id = unescape(getDecodedAttribute(getRequest().getAttributes().get("mbid").toString()));

        MBeanInfo mBeanInfo = null;

        MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
        ObjectName objectName = null;
        try {
            objectName = new ObjectName(id);
            mBeanInfo = mBeanServer.getMBeanInfo(objectName);

        } catch (InstanceNotFoundException
                | IntrospectionException | MalformedObjectNameException | ReflectionException e) {
            e.printStackTrace();
        }

        // mBeanInfo stays null whenever a lookup step threw. That covers both a malformed name and
        // an MBean that is not registered.
        if (mBeanInfo == null) {
            result.setDescription("Not Found");
            return result;
        }

        MBeanAttributeInfo[] attributeInfos = mBeanInfo.getAttributes();
        List<MBeanAttributeData> attributes = new ArrayList<MBeanAttributeData>(attributeInfos.length);

        for (MBeanAttributeInfo attribute : attributeInfos) {

            MBeanAttributeData data = new MBeanAttributeData();
            data.setName(attribute.getName());                // name
            data.setReadable(attribute.isReadable());    // readable
            // Only readable attributes are fetched; the others keep a null value.
            if (attribute.isReadable()) {
                data.setValue(getMbeanValue(objectName, attribute.getName()));        // value
            }
            data.setType(attribute.getType());            // type
            data.setWritable(attribute.isWritable());
            attributes.add(data);
        }

        result.setAtrributes(attributes);
        result.setDescription(mBeanInfo.getDescription());

        return result;
    }

    /**
     * Reads one attribute and renders it as text. A null value stays null, arrays are printed
     * element by element, and anything else uses toString.
     */
    private String getMbeanValue(ObjectName objectName, String attributeName) {

        Object value = null;
        String attributeValue = null;
        try {
            MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
            value = mBeanServer.getAttribute(objectName, attributeName);
            if (value != null) {
                if (value.getClass().isArray()) {

                    Object[] valueArray;

                    // A primitive array cannot be cast to Object[], so each element is boxed
                    // through reflection first. For example, int[]{1, 2} prints as "[1, 2]".
                    if (value.getClass().getComponentType().isPrimitive()) {
                        int arrlength = Array.getLength(value);
                        valueArray = new Object[arrlength];
                        for (int i = 0; i < arrlength; ++i) {
                            valueArray[i] = Array.get(value, i);
                        }

                    } else {
                        valueArray = (Object[]) value;
                    }
                    attributeValue = Arrays.toString(valueArray);
                } else {
                    attributeValue = value.toString();
                }
            }
        } catch (Exception e) {

            // If the server-wrapped cause is UnsupportedOperationException, the value is reported
            // as null. Any other failure aborts the whole request with a RuntimeException that
            // names the MBean.
            Throwable cause = e.getCause();
            if (!(cause instanceof UnsupportedOperationException)) {
                throw new RuntimeException("Cannot get attributes for MBean " + objectName.toString() + "\n. " + e.toString(), e);
            } else {
                value = null;
            }

        }
        return attributeValue;

    }
}
