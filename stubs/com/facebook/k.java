/*
 * Stand-in for the Facebook SDK's CallbackManager under the shortened name the code uses
 * (k.a_2.a() is CallbackManager.Factory.create(), a(...) is onActivityResult). Outside library, not
 * served by any registry here. No Facebook login activity ever answers, so no result is handled.
 */
package com.facebook;

import android.content.Intent;

public interface k {
    boolean a(int requestCode, int resultCode, Intent data);

    final class a_2 {
        private a_2() {
        }

        public static k a() {
            return new k() {
                @Override
                public boolean a(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
