package com.selvavio.open.c;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JsonResponseHandler processes the HTTP response from server,
 * converting the String response into JSONObject
 * and processes it via onSuccess(JSONObject)
 * See it's super class for details.
 */
public abstract class JsonResponseHandler extends StringResponseHandler {

    @Override
    public void onSuccess(String content) {
        try {
            // JSONException thrown from onSuccess(JSONObject) is also caught here, so subclass
            // parsing errors are reported through onFailure just like malformed content.
            if (content == null) {
                throw new JSONException("Response content is null");
            }
            onSuccess(new JSONObject(content));
        } catch (JSONException e) {
            onFailure(e);
        }
    }

    /**
     * Will be executed, if request was successful and response content
     * was converted into JSONObject
     *
     * @param json converted JSONObject for further processing
     */
    abstract public void onSuccess(JSONObject json);
}
