// Stand-in for the mobile ads library (not served here): request configuration (test device ids).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public RequestConfiguration(List ids) {
    }
}
