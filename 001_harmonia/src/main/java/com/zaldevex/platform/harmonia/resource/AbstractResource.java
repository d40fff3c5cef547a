/*
 * Base class for the REST resources in this package. It turns any result object into a JSON string
 * with Gson and marks that response as already expired. It also has two helpers: one URL-decodes a
 * request value as UTF-8, and the other maps escaped characters back to '/' and '#'. Subclasses
 * chain them as unescape(getDecodedAttribute(...)).
 */
package com.zaldevex.platform.harmonia.resource;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

import org.restlet.data.MediaType;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import org.restlet.representation.Variant;
import org.restlet.resource.ResourceException;
import org.restlet.resource.ServerResource;

public abstract class AbstractResource extends ServerResource {


    @Override
    protected void doInit() throws ResourceException {
        super.doInit();

    }


    /**
     * Builds the response body with Gson no matter what the variant argument asks for. The variant
     * is never read.
     */
    public Representation toRepresentation(Object source, Variant variant) {

        Representation representation = new StringRepresentation(new Gson().toJson(source));
        // An expiration date at epoch zero marks the response as stale at once, so a cache should
        // not serve it again.
        representation.setExpirationDate(new Date(0));
        representation.setMediaType(MediaType.APPLICATION_JSON);
        return representation;
    }


    /**
     * 获取用url传递的参数，如果是URLDoceded编码的
     *
     * @param key QueryAsForm.getFirstValue的key
     *
     * @return String
     */
    protected String getDecodedAttribute(String key) {
        try {
            // The argument is the value to decode, not a key to look up. For example, "a%2Fb+c"
            // becomes "a/b c".
            return URLDecoder.decode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String unescape(String s) {
        // replaceAll takes regular expressions, and both patterns here are plain literal text. For
        // example, "a¦b_escaped_fragment_c" becomes "a/b#c".
        return s.replaceAll("¦", "/")
                .replaceAll("_escaped_fragment_", "#");
    }

}
