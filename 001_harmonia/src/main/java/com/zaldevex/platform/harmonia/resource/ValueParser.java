package com.zaldevex.platform.harmonia.resource;

/**
 * Turns the text of a request into a value of an MBean attribute's type.
 */
public class ValueParser {

    /**
     * @param value the text to turn into a value
     * @param type  the type name that MBeanAttributeInfo.getType() gives
     * @return the value, or null when the type is not one this parser can make
     */
    public Object parse(String value, String type) {
        // A null type makes this switch throw NullPointerException, so callers must pass the
        // declared type.
        switch (type) {
            case "java.lang.String":
                return value;
            case "boolean":
            case "java.lang.Boolean":
                // Boolean.valueOf never fails: any text other than "true", in any case, gives
                // false.
                return Boolean.valueOf(value);
            case "byte":
            case "java.lang.Byte":
                // The numeric types throw NumberFormatException on bad or out-of-range text, such
                // as "128" for byte.
                return Byte.valueOf(value);
            case "short":
            case "java.lang.Short":
                return Short.valueOf(value);
            case "int":
            case "java.lang.Integer":
                return Integer.valueOf(value);
            case "long":
            case "java.lang.Long":
                return Long.valueOf(value);
            case "float":
            case "java.lang.Float":
                return Float.valueOf(value);
            case "double":
            case "java.lang.Double":
                return Double.valueOf(value);
            case "char":
            case "java.lang.Character":
                // Text with no characters throws StringIndexOutOfBoundsException. Longer text
                // keeps only its first character.
                return value.charAt(0);
            default:
                // Types such as java.util.Date land here, and the attribute is then left
                // unchanged.
                return null;
        }
    }
}
