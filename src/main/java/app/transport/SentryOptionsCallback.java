package app.transport;

import android.content.Context;

import io.sentry.ILogger;
import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The options callback of SentryAndroid.init (the compiled code calls it as SentryAndroid.b):
 * Android's default and manifest options, then the app's configuration, then the Android
 * integrations. Sentry keeps that callback private, so this hands on to it by reflection
 * (sentry-android-core 7.14.0 names it lambda$init$1).
 */
final class SentryOptionsCallback {
    private SentryOptionsCallback() {
    }

    static void b(Context context, ILogger logger, Sentry.OptionsConfiguration configuration, SentryAndroidOptions options) {
        try {
            Method callback = SentryAndroid.class.getDeclaredMethod("lambda$init$1",
                    ILogger.class, Context.class, Sentry.OptionsConfiguration.class, SentryAndroidOptions.class);
            callback.setAccessible(true);
            callback.invoke(null, logger, context, configuration, options);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SentryAndroid's options callback is not there", e);
        }
    }
}
