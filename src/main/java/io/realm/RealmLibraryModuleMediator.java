/*
 * Tells Realm which model classes belong to this module and resolves a simple class name to its
 * model class. MODEL_CLASSES is built once in a static initializer and exposed read-only through
 * getModelClasses(). getClazzImpl() compares the name against each class in turn and throws when
 * none matches.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Maps the nine model classes of this module to Realm; the class set and the name lookup in
 * getClazzImpl() must list the same classes.
 */
@RealmModule
class RealmLibraryModuleMediator extends RealmProxyMediator {

    /**
     * Wrapped as unmodifiable so callers of getModelClasses() cannot add or remove schema classes.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // Initial capacity matches the nine classes added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(9);
        modelClasses.add(com.ralvenex.uniteidentityprovider.models.staffsearch.UserCapabilities.class);
        modelClasses.add(com.ralvenex.uniteidentityprovider.models.staffsearch.StaffSearchOrganization.class);
        modelClasses.add(com.ralvenex.uniteidentityprovider.models.staffsearch.StaffSearchAssignmentRoles.class);
        modelClasses.add(com.ralvenex.uniteidentityprovider.models.staffsearch.ResponseTeamAssignment.class);
        modelClasses.add(com.ralvenex.uniteidentityprovider.models.staffsearch.AssignmentInformation.class);
        modelClasses.add(com.ralvenex.uniteidentityprovider.models.staffsearch.Assignment.class);
        modelClasses.add(com.ralvenex.uniteidentityprovider.models.staffsearch.AssignedOrganization.class);
        modelClasses.add(com.ralvenex.uniteidentityprovider.models.settings.Setting.class);
        modelClasses.add(com.ralvenex.uniteidentityprovider.models.organizationmini.OrganizationMini.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Nothing to set up here; all data lives in the static MODEL_CLASSES.
     */
    public RealmLibraryModuleMediator() {}

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        // Reports to Realm that the bytecode transformer has been applied to the model classes.
        return true;
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Null and empty names are both rejected with NullPointerException before any lookup.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }

        // Names are matched exactly and case-sensitively against the simple class name, not the
        // fully qualified one, so "Setting" resolves but "settings.Setting" does not.
        if (className.equals("UserCapabilities")) {
            return com.ralvenex.uniteidentityprovider.models.staffsearch.UserCapabilities.class;
        }
        if (className.equals("StaffSearchOrganization")) {
            return com.ralvenex.uniteidentityprovider.models.staffsearch.StaffSearchOrganization.class;
        }
        if (className.equals("StaffSearchAssignmentRoles")) {
            return com.ralvenex.uniteidentityprovider.models.staffsearch.StaffSearchAssignmentRoles.class;
        }
        if (className.equals("ResponseTeamAssignment")) {
            return com.ralvenex.uniteidentityprovider.models.staffsearch.ResponseTeamAssignment.class;
        }
        if (className.equals("AssignmentInformation")) {
            return com.ralvenex.uniteidentityprovider.models.staffsearch.AssignmentInformation.class;
        }
        if (className.equals("Assignment")) {
            return com.ralvenex.uniteidentityprovider.models.staffsearch.Assignment.class;
        }
        if (className.equals("AssignedOrganization")) {
            return com.ralvenex.uniteidentityprovider.models.staffsearch.AssignedOrganization.class;
        }
        if (className.equals("Setting")) {
            return com.ralvenex.uniteidentityprovider.models.settings.Setting.class;
        }
        if (className.equals("OrganizationMini")) {
            return com.ralvenex.uniteidentityprovider.models.organizationmini.OrganizationMini.class;
        }
        // Any name not in the list, such as a class from another module, ends here with
        // RealmException.
        throw new RealmException(String.format("'%s' is not part of the schema for this Realm.", className));
    }
}
