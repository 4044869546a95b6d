/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.api.model;

import org.json.JSONObject;

/**
 * The status code and body that an API operation answers with.
 */
public class ApiResponse {
    private final int responseCode;
    private final Object responseBody;

    public ApiResponse(int responseCode, JSONObject responseBody) {
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public ApiResponse(int responseCode, String responseBody) {
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Object getResponseBody() {
        return responseBody;
    }
}
