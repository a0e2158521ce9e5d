/*
 * Static provider for the default tip menu view model. It splits the tip navigator into two
 * callbacks, one that opens the custom tip screen and one for dismissal, and passes every other
 * dependency straight through.
 */
package di.modules;

import android.app.Application;

import app.callbacks.GoToCustomTipRef;
import app.callbacks.OnDismissDefaultTipRef;

import app.tips.menu.DefaultTipMenuViewModel;

import injection.ModuleInstance;

import app.amount.AmountConverter;

import app.tip.navigation.TipNavigator;

import app.tips.repository.TipRepository;

import app.tips.usecase.TipValuesUseCase;

import app.tips.usecase.IntFormatter;
import app.tips.usecase.ValueFormatter;

import app.config.ConfigRepository;

import java.util.Objects;

public final class RepositoryModule {
    public static DefaultTipMenuViewModel provideRepository(
            ModuleInstance module,
            Application application,
            TipRepository tipRepository,
            TipValuesUseCase tipSettings,
            AmountConverter valueConverter,
            AmountConverter percentConverter,
            ValueFormatter timeFormat,
            IntFormatter audioPlayerSource,
            ConfigRepository configRepository,
            TipNavigator tipCallbacks) {
        // A null module throws NullPointerException before either callback wrapper is built.
        Objects.requireNonNull(module);
        // Both wrappers hold the same tipCallbacks instance.
        GoToCustomTipRef goToCustomTip = new GoToCustomTipRef(tipCallbacks);
        OnDismissDefaultTipRef onDismissDefaultTip = new OnDismissDefaultTipRef(tipCallbacks);
        // The arguments are reordered relative to the parameter list, with timeFormat and
        // audioPlayerSource placed before the two converters. valueConverter and percentConverter
        // share a type, so swapping them compiles but exchanges their roles.
        return new DefaultTipMenuViewModel(
                application,
                tipRepository,
                tipSettings,
                timeFormat,
                audioPlayerSource,
                valueConverter,
                percentConverter,
                configRepository,
                goToCustomTip,
                onDismissDefaultTip
        );
    }
}
