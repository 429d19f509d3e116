/*
 * Parses response text into a JSONObject for the subclass's onSuccess; text that fails to parse
 * goes to onFailure instead.
 */
package com.selvavio.http;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectResponseHandler extends TextResponseHandler {
	public abstract void onSuccess(JSONObject response);

    @Override
    public void onSuccess(String string) {
        try {
            onSuccess(new JSONObject(string));
        } catch (JSONException e) {
            onFailure(e);
        }
    }

}
