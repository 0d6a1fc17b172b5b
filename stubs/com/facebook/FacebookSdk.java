// Stand-in for the Facebook SDK's FacebookSdk (served only as an aar): nothing is sent.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
