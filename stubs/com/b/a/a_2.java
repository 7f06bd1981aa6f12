/*
 * Part of the replacement for the outside chat client library com.b.a (not served by any registry
 * here), under the shortened name the code uses: the callback that gets the answer to a request.
 */
package com.b.a;

import org.json.JSONObject;

public interface a_2 {
    void a(JSONObject answer);
}
