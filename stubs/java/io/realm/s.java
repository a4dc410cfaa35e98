// Stand-in for Realm's RealmConfiguration (shortened to s) and its Builder (s.a_2).
package io.realm;

public class s {

    final String name;
    final long schemaVersion;
    final boolean deleteIfMigrationNeeded;

    s(String name, long schemaVersion, boolean deleteIfMigrationNeeded) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    public static class a_2 {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteIfMigrationNeeded;

        /** name */
        public a_2 a(String name) {
            this.name = name;
            return this;
        }

        /** schemaVersion */
        public a_2 a(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** deleteRealmIfMigrationNeeded */
        public a_2 a() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        /** build */
        public s b() {
            return new s(name, schemaVersion, deleteIfMigrationNeeded);
        }
    }
}
