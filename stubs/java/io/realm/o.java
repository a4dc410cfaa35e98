// Stand-in for Realm's Realm class (shortened to o): its native core does not run on the JVM; it
// only keeps the context and the default configuration.
package io.realm;

import android.content.Context;

public class o {

    private static Context context;
    private static s defaultConfiguration;

    /** init */
    public static void a(Context context) {
        o.context = context.getApplicationContext();
    }

    /** setDefaultConfiguration */
    public static void c(s configuration) {
        defaultConfiguration = configuration;
    }
}
