/*
 * Decodes raw response bytes as UTF-8, drops a leading byte order mark, and hands the string to
 * the subclass's onSuccess.
 */
package com.selvavio.http;

import java.io.UnsupportedEncodingException;

public abstract class TextResponseHandler extends ResponseHandler {
	public static final String UTF8_BOM = "\uFEFF";

    public static String getString(byte[] bytes) {
        try {
            // Null bytes give a null string, which onSuccess then receives.
            String string = bytes == null ? null : new String(bytes, "UTF-8");
            if (string != null && string.startsWith(UTF8_BOM)) {
                // Only the single mark character is removed.
                return string.substring(1);
            }
            return string;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

	public abstract void onSuccess(String response);

    @Override
    public void onSuccess(byte[] responseBytes) {
    	onSuccess(getString(responseBytes));
    }

}
