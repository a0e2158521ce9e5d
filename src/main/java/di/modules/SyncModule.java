/*
 * Static provider for the custom tip menu view model. It passes the tip data, two amount
 * converters, two amount filters and the calculator straight through, and exposes tipCallbacks
 * only as a dismissal callback.
 */
package di.modules;

import android.app.Application;

import app.callbacks.OnDismissCustomTipRef;

import app.tips.menu.CustomTipMenuViewModel;

import injection.ModuleInstance;

import app.amount.AmountConverter;

import app.tip.navigation.TipNavigator;

import app.tips.repository.TipRepository;

import app.config.ConfigRepository;

import app.tips.TipCalculator;

import amountinput.AmountFilter;

import java.util.Objects;

public final class SyncModule {
    public static CustomTipMenuViewModel provideSync(
            ModuleInstance module,
            Application application,
            TipRepository tipRepository,
            AmountConverter valueConverter,
            AmountConverter percentConverter,
            AmountFilter valueFilter,
            AmountFilter percentFilter,
            TipCalculator tipCalculator,
            ConfigRepository configRepository,
            TipNavigator tipCallbacks) {
        // A null module throws NullPointerException before the wrapper is built.
        Objects.requireNonNull(module);
        OnDismissCustomTipRef onDismissCustomTip = new OnDismissCustomTipRef(tipCallbacks);
        // The value and percent converters and filters come in same-typed pairs, so their
        // positions here are the only thing telling the view model which is which.
        return new CustomTipMenuViewModel(
                application,
                tipRepository,
                valueConverter,
                percentConverter,
                valueFilter,
                percentFilter,
                tipCalculator,
                configRepository,
                onDismissCustomTip
        );
    }
}
