/*
 * Part of the replacement for the outside chat client library com.b.a (not served by any registry
 * here), under the shortened name the code uses: a listener for an event, handed the event.
 */
package com.b.a;

public interface c_2 {
    void a(b_2 event);
}
