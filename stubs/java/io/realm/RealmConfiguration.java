// Stand-in for Realm's RealmConfiguration and its Builder.
package io.realm;

/**
 * Carries builder-set name, schema version and delete flag.
 */
public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    final boolean deleteIfMigrationNeeded;

    RealmConfiguration(String name, long schemaVersion, boolean deleteIfMigrationNeeded) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteIfMigrationNeeded;

        /**
         * Null or empty names pass here; Realm throws instead.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion, deleteIfMigrationNeeded);
        }
    }
}
