// Stand-in for the mobile ads library (not served here): finds an extension class.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

public interface l_2 {
    Constructor a_6() throws ClassNotFoundException;
}
