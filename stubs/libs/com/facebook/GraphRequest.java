/*
 * Stand-in for a Facebook Graph request: only the "me" request, answered on the spot from the
 * signed-in token with the fields asked for (no Facebook server is reached).
 */
package com.facebook;

import android.os.Bundle;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Runs the callback before returning, with no server reached; the Facebook SDK sends the
     * request in the background and returns a task.
     */
    public void executeAsync() {
        JSONObject me = new JSONObject();
        String fields = parameters.getString("fields", "id");
        try {
            for (String field : fields.split(",")) {
                if (field.trim().equals("id")) me.put("id", accessToken.getUserId());
                if (field.trim().equals("email") && accessToken.email != null) me.put("email", accessToken.email);
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        callback.onCompleted(me, new GraphResponse(me));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject obj, GraphResponse response);
    }
}
