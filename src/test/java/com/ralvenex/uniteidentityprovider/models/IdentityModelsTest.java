/*
 * Checks value equality on the identity models. Two default-built instances of each of four model
 * classes must collapse to one set entry per class. A Delegate read by Gson from capitalised JSON
 * names must print its three fields, and after being written out and read again it must come back
 * equal, with an equal hash code.
 */
package com.ralvenex.uniteidentityprovider.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ralvenex.uniteidentityprovider.models.settings.UserSettings;
import com.ralvenex.uniteidentityprovider.models.staffsearch.Delegate;
import com.ralvenex.uniteidentityprovider.models.staffsearch.StaffSearchResult;
import com.ralvenex.uniteidentityprovider.models.staffsearch.StaffSearchUser;
import com.ralvenex.uniteidentityprovider.models.staffsearch.VoiceNumber;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class IdentityModelsTest {
    @Test
    public void equalModelsShareAHashCodeAndDelegateReadsItsJsonNames() {
        Set<Object> models = new HashSet<>(List.of(new StaffSearchUser(), new StaffSearchResult(),
                new UserSettings(), new VoiceNumber()));
        models.addAll(List.of(new StaffSearchUser(), new StaffSearchResult(), new UserSettings(), new VoiceNumber()));
        // Eight adds leave four entries only if each second instance equals the first of its class
        // and hashes alike, while instances of different classes stay apart.
        assertEquals(4, models.size());

        Delegate delegate = new Gson().fromJson("{\"UserId\":7,\"FirstName\":\"Ann\",\"LastName\":\"Lee\"}", Delegate.class);
        assertEquals("Delegate(userId=7, firstName=Ann, lastName=Lee)", delegate.toString());
        // The re-read fills the fields only if toJson writes the same capitalised names that
        // fromJson reads.
        Delegate same = new Gson().fromJson(new Gson().toJson(delegate), Delegate.class);
        assertEquals(delegate, same);
        assertEquals(delegate.hashCode(), same.hashCode());

    }
}
