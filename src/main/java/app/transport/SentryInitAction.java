/*
 * Carries three untyped values and casts them when used. As a guarded block it saves an event and
 * schedules its upload; as an options callback it forwards the context, logger, nested
 * configuration and options to SentryOptionsCallback.b.
 */
package app.transport;

import android.content.Context;

import io.sentry.ILogger;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import sync.SyncGuard;

import transportcore.TransportEvent;
import transportcore.TransportTarget;

// Serves both as the scheduler's guarded block and as a Sentry options callback; the meaning of the three values depends on the use.
public final class SentryInitAction implements SyncGuard.GuardedBlock, Sentry.OptionsConfiguration {
    public final Object context;
    public final Object logger;
    public final Object optionsConfiguration;

    public SentryInitAction(Object context, Object logger, Object optionsConfiguration) {
        this.context = context;
        this.logger = logger;
        this.optionsConfiguration = optionsConfiguration;
    }

    @Override
    public Object execute() {
        // The casts throw ClassCastException if the object was built for the other use;
        // EventSendTask passes the scheduler, the target and the transformed event in that order.
        DefaultScheduler scheduler = (DefaultScheduler) context;
        TransportTarget transportContext = (TransportTarget) logger;
        TransportEvent event = (TransportEvent) optionsConfiguration;
        // The event is saved through the repository before the upload scheduler is called with the
        // same target and 1, and both steps run inside one guarded block.
        scheduler.guard.save(transportContext, event);
        scheduler.eventStore.schedule(transportContext, 1);
        return null;
    }

    @Override public void configure(SentryOptions options) {
        SentryOptionsCallback.b(
                (Context) context, (ILogger) logger, (Sentry.OptionsConfiguration) optionsConfiguration, (SentryAndroidOptions) options);
    }
}
