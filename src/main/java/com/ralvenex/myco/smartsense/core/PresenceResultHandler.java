/*
 * Reports the outcome of the nurse-presence toggle. A success is only logged, a failure with
 * status 409 shows a long toast saying the feature is not available, and any other result is
 * ignored.
 */
package com.ralvenex.myco.smartsense.core;

import android.widget.Toast;

import api.ApiResult;

import com.ralvenex.myco.smartsense.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

public final class PresenceResultHandler extends Lambda implements Function1 {
    public PresenceResultHandler(NursePresenceActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the observed LiveData emits anything other than an
        // ApiResult.
        ApiResult result = (ApiResult) obj;
        if (result instanceof ApiResult.Success) {
            Logger.tag("NursePresenceActivity").debug("Nurse presence setting was sent to the server");
        } else {
            if ((result instanceof ApiResult.Failure) && result.statusCode == 409) {
                Toast.makeText(activity, activity.getString(R.string.feature_not_available), Toast.LENGTH_LONG).show();
            }
        }
        return Unit.INSTANCE;
    }

    public final NursePresenceActivity activity;
}
