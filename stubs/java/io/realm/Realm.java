// Stand-in for Realm's Realm class: its native core does not run on the JVM; it only keeps the
// context and the default configuration.
package io.realm;

import android.content.Context;

public class Realm {

    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }
}
