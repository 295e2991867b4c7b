package io.realm.internal;

import io.realm.RealmModel;

import java.util.Set;

/**
 * Stand-in for Realm's RealmProxyMediator (Realm needs native code that no JVM loads), with the
 * members a module mediator implements here: its model classes and the lookup of a class by name.
 */
public abstract class RealmProxyMediator {
    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    protected abstract Class<? extends RealmModel> getClazzImpl(String className);

    public boolean transformerApplied() {
        return false;
    }
}
