/*
 * Stateless one-argument Kotlin function that ignores its argument, logs "Action sent" at debug
 * level under the ClientDetailsFragment tag and returns Unit; INSTANCE lets callers share one
 * object.
 */
package app.clientdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class ActionSentLambda extends Lambda implements Function1 {
    public static final ActionSentLambda INSTANCE = new ActionSentLambda();

    public ActionSentLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Timber.tag("ClientDetailsFragment").d("Action sent");
        return Unit.INSTANCE;
    }
}
