/*
 * Part of the replacement for the outside chat client library com.b.a (not served by any registry
 * here), under the shortened name the code uses: an event that reached the client; a() is the
 * message it carries.
 */
package com.b.a;

import org.json.JSONObject;

public class b_2 {
    private final JSONObject message;

    b_2(JSONObject message) {
        this.message = message;
    }

    public JSONObject a() {
        return message;
    }
}
