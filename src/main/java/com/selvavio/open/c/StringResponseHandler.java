package com.selvavio.open.c;

import com.selvavio.open.http.ResponseHandler;

import java.io.UnsupportedEncodingException;

/**
 * ResponseHandler for simple text content type, should be super class
 * for more specific response handlers
 */
public abstract class StringResponseHandler extends ResponseHandler {

    /**
     * The UTF-8 byte order mark decodes to this single character.
     */
    public static final String UTF8_BOM = "\uFEFF";

    public static String getString(byte[] stringBytes) {
        try {
            String res;
            if (stringBytes == null) {
                res = null;
            } else {
                res = new String(stringBytes, "UTF-8");
            }
            if (res != null && res.startsWith(UTF8_BOM)) {
                res = res.substring(1);
            }
            return res;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Fired when the request is complete with success
     *
     * @param content the text-String of the response
     */
    abstract public void onSuccess(String content);

    @Override
    public void onSuccess(byte[] content) {
        // content may be null, and then onSuccess(String) receives null.
        onSuccess(getString(content));
    }
}
