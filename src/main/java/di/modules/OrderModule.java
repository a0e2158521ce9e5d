/*
 * Static provider that builds the communication-language view model from config, language and
 * locale dependencies. It gives the view model only one callback, a GoBackToUserProfileRef that
 * wraps languageCallbacks.
 */
package di.modules;

import android.app.Application;

import app.callbacks.GoBackToUserProfileRef;

import app.fenvolia.CommunicationLanguageViewModel;

import injection.ModuleInstance;

import localization.LocaleProvider;

import fu.a_2;

import language.LanguageSource;

import languageupdate.LanguageUpdater;

import config.ConfigRepository;

import languagecallbacks.LanguageCallbacks;

import java.util.Objects;

public final class OrderModule implements a_2 {
    public static CommunicationLanguageViewModel provideOrder(
            ModuleInstance module,
            Application application,
            ConfigRepository configRepository,
            LanguageSource languageSource,
            LanguageUpdater languageUpdater,
            LocaleProvider localeProvider,
            LanguageCallbacks languageCallbacks) {
        // A null module throws NullPointerException before anything is built.
        Objects.requireNonNull(module);
        GoBackToUserProfileRef goBackToUserProfile = new GoBackToUserProfileRef(languageCallbacks);
        return new CommunicationLanguageViewModel(
                application,
                configRepository,
                languageSource,
                languageUpdater,
                localeProvider,
                goBackToUserProfile
        );
    }
}
