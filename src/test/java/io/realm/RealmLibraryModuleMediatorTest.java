/*
 * Checks the Realm mediator built for RealmLibraryModule and some sync value types. The mediator's
 * model classes must be exactly the nine classes listed in the module's @RealmModule annotation.
 * getClazzImpl must map each simple name back to its class and reject any other name with
 * RealmException. The second test checks ConnectionState lookup by code, Progress equality, hash
 * code and text, and the closing part of a bare SyncConfiguration's text.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import com.ralvenex.uniteidentityprovider.models.RealmLibraryModule;
import com.ralvenex.uniteidentityprovider.models.organizationmini.OrganizationMini;
import com.ralvenex.uniteidentityprovider.models.settings.Setting;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.mongodb.sync.ConnectionState;
import io.realm.mongodb.sync.Progress;
import io.realm.mongodb.sync.SyncConfiguration;

import java.util.Set;

import org.junit.Test;

public class RealmLibraryModuleMediatorTest {
    @Test
    public void listsTheModuleClassesAndFindsAClassBySimpleName() {
        RealmLibraryModuleMediator mediator = new RealmLibraryModuleMediator();
        assertEquals(9, mediator.getModelClasses().size());
        // Set.of throws IllegalArgumentException on a duplicate element, so this also requires the
        // annotation to list each class only once.
        assertEquals(Set.of(RealmLibraryModule.class.getAnnotation(RealmModule.class).classes()),
                mediator.getModelClasses());
        for (Class<? extends RealmModel> model : mediator.getModelClasses()) {
            // If two of the nine shared a simple name, that name would map to only one of them,
            // and the check would fail for the other.
            assertEquals(model, mediator.getClazzImpl(model.getSimpleName()));
        }
        assertEquals(Setting.class, mediator.getClazzImpl("Setting"));
        assertEquals(OrganizationMini.class, mediator.getClazzImpl("OrganizationMini"));

        RealmException unknown = assertThrows(RealmException.class, () -> mediator.getClazzImpl("Client"));
        // The message quotes the name that was asked for.
        assertEquals("'Client' is not part of the schema for this Realm.", unknown.getMessage());
        assertThrows(NullPointerException.class, () -> mediator.getClazzImpl(""));
    }

    @Test
    public void syncValuesAnswerForTheirCodes() {
        assertEquals(ConnectionState.CONNECTED, ConnectionState.fromCode(2));
        assertEquals(ConnectionState.DISCONNECTED, ConnectionState.fromCode(0));
        // Codes 2 and 0 map to CONNECTED and DISCONNECTED, while code 3 maps to no state and is
        // refused.
        assertThrows(IllegalArgumentException.class, () -> ConnectionState.fromCode(3));

        // As the text below shows, the first argument is the bytes transferred and the second the
        // bytes transferable.
        Progress progress = new Progress(512, 2048);
        assertEquals(new Progress(512, 2048), progress);
        assertEquals(new Progress(512, 2048).hashCode(), progress.hashCode());
        assertEquals("Progress{transferredBytes=512, transferableBytes=2048}", progress.toString());

        // the base's description (and so its hash code), then the sync settings
        SyncConfiguration sync = new SyncConfiguration();
        // A configuration built with no arguments has neither a sync URL prefix nor a partition
        // value.
        assertTrue(sync.toString().endsWith("\nsyncUrlPrefix: null\npartitionValue: null"));
        assertNotEquals(new SyncConfiguration(), sync);
    }
}
