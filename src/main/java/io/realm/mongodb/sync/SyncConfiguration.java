/*
 * Extends the base Realm configuration without adding fields, so equality and hashing come
 * entirely from the superclass. toString() appends a fixed block of sync settings that always
 * prints null, false or 0.
 */
package io.realm.mongodb.sync;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.realm.RealmConfiguration;

/**
 * Configuration for a synchronized Realm.
 */
public final class SyncConfiguration extends RealmConfiguration {

  @Override
  @SuppressFBWarnings("NP_METHOD_PARAMETER_TIGHTENS_ANNOTATION")
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact same class, so calling equals on a SyncConfiguration with a plain
    // RealmConfiguration argument returns false before the base comparison.
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    // No sync setting is held (toString prints literals), so equal base configurations are equal.
    return true;
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public String toString() {
    return super.toString() + new StringBuilder()
        .append("\nserverUrl: ").append("null")
        .append("\nuser: ").append("null")
        .append("\nerrorHandler: ").append("null")
        .append("\ninitialSubscriptions: ").append("null")
        .append("\ndeleteRealmOnLogout: ").append(false)
        .append("\nwaitForInitialData: ").append(false)
        .append("\ninitialDataTimeoutMillis: ").append(0)
        .append("\nsessionStopPolicy: ").append("null")
        .append("\nsyncUrlPrefix: ").append("null")
        .append("\npartitionValue: ").append("null")
        .toString();
  }

}
