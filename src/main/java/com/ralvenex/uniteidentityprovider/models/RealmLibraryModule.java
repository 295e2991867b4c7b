package com.ralvenex.uniteidentityprovider.models;

import com.ralvenex.uniteidentityprovider.models.organizationmini.OrganizationMini;
import com.ralvenex.uniteidentityprovider.models.settings.Setting;
import com.ralvenex.uniteidentityprovider.models.staffsearch.AssignedOrganization;
import com.ralvenex.uniteidentityprovider.models.staffsearch.Assignment;
import com.ralvenex.uniteidentityprovider.models.staffsearch.AssignmentInformation;
import com.ralvenex.uniteidentityprovider.models.staffsearch.ResponseTeamAssignment;
import com.ralvenex.uniteidentityprovider.models.staffsearch.StaffSearchAssignmentRoles;
import com.ralvenex.uniteidentityprovider.models.staffsearch.StaffSearchOrganization;
import com.ralvenex.uniteidentityprovider.models.staffsearch.UserCapabilities;

import io.realm.annotations.RealmModule;

/**
 * The library's Realm module: the identity-provider models it caches. Realm pairs it with
 * io.realm.RealmLibraryModuleMediator by name.
 */
@RealmModule(library = true, classes = {
        UserCapabilities.class, StaffSearchOrganization.class, StaffSearchAssignmentRoles.class,
        ResponseTeamAssignment.class, AssignmentInformation.class, Assignment.class,
        AssignedOrganization.class, Setting.class, OrganizationMini.class})
public class RealmLibraryModule {
}
