/*
 * Handles a nurse-presence link delivered by an NDEF tag scan. With a session token and a matching
 * data string, it takes the trailing number from the URI path and asks the ClientViewModel's
 * repository to toggle presence for that location. The returned LiveData is observed with a
 * PresenceResultHandler, and the activity finishes. Without a session it finishes and opens
 * SplashActivity instead.
 */
package com.ralvenex.myco.smartsense.core;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import base.BaseActivity;

import com.ralvenex.myco.smartsense.login.ui.SplashActivity;
import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.util.UiUtils;

import java.net.URI;
import java.util.Collections;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Reflection;
import kotlin.text.RegexOption;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public final class NursePresenceActivity extends BaseActivity {
    public final ViewModelLazy viewModel;

    /**
     * The ViewModel is only built on the first getValue, in onCreate, from this activity's own
     * store, default factory and default creation extras.
     */
    public NursePresenceActivity() {
        ActivityFactoryProvider factory = new ActivityFactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(ClientViewModel.class),
                new ViewModelStoreProvider(this),
                factory, new NonConfigInstanceProvider(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (UiUtils.hasSessionToken()) {
                if (Intrinsics.areEqual(NfcAdapter.ACTION_NDEF_DISCOVERED, this.getIntent().getAction())){
                    final String urlString = getIntent().getDataString();
                    if (urlString != null) {
                        // The option set is folded into a java.util.regex flag mask. With
                        // IGNORE_CASE alone this yields the case-insensitive flag.
                        Iterable options = Collections.singleton(RegexOption.IGNORE_CASE);
                        Intrinsics.checkNotNullExpressionValue(options, "singleton(element)");
                        int flags = 0;
                        for (RegexOption option : (Iterable<RegexOption>) options) {
                            flags |= option.getValue();
                        }
                        // Case-insensitive matching also turns on Unicode case folding
                        Pattern pattern = Pattern.compile("^ascom-uss://smartsense/nursepresence/[0-9]+$",
                                (flags & Pattern.CASE_INSENSITIVE) != 0 ? flags | Pattern.UNICODE_CASE : flags);
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureU…odeCase(options.toInt()))");
                        // matches() needs the whole string to fit, so any text after the digits
                        // rejects the link.
                        if (pattern.matcher(urlString).matches()) {
                            String path = new URI(urlString).getPath();
                            Intrinsics.checkNotNullExpressionValue(path, "path");
                            // The location id is the text after the last slash. For a path ending
                            // in "/nursepresence/42" that is "42".
                            String locationDeviceId = path.substring(
                                    path.lastIndexOf('/') + 1);
                            Intrinsics.checkNotNullExpressionValue(locationDeviceId, "this as java.lang.String).substring(startIndex)");
                            // The pattern allows digits only, but a run too long for an int makes
                            // parseInt throw NumberFormatException, which leaves through the catch
                            // below.
                            int locationId = Integer.parseInt(locationDeviceId);
                            Observer presenceObserver = new CallbackObserver(new PresenceResultHandler(this));
                            LiveData presenceResult = ((ClientViewModel) viewModel.getValue()).repository.toggleNursePresence(locationId);
                            // observeForever is not bound to the lifecycle, so the result still
                            // reaches the handler after the finish below.
                            presenceResult.observeForever(presenceObserver);
                        }
                        // Runs whether or not the link matched the pattern.
                        finish();
                    }
                }
            } else {
                Logger.tag("NursePresenceActivity").debug("Cannot set nurse presence because user is not logged in");
                finish();
                Intent mainIntent = new Intent(this, SplashActivity.class);
                this.startActivity(mainIntent);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as URISyntaxException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
