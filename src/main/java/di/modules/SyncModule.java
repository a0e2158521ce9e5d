package di.modules;

import android.app.Application;

import app.callbacks.OnDismissCustomTipRef;

import app.tips.menu.CustomTipMenuViewModel;

import injection.ModuleInstance;

import amounts.AmountConverter;

import tipcallbacks.TipCallbacks;

import tips.TipRepository;

import fu.a_2;

import config.ConfigRepository;

import calculation.TipCalculator;

import amountinput.AmountFilter;

import java.util.Objects;

public final class SyncModule implements a_2 {
    /**
     * Returns the custom tip menu view model. Closing the menu is reported to the tip callbacks
     * through a dismissal reference.
     */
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
            TipCallbacks tipCallbacks) {
        Objects.requireNonNull(module);
        OnDismissCustomTipRef onDismissCustomTip = new OnDismissCustomTipRef(tipCallbacks);
        // The converter pair and the filter pair each share a type. Position alone decides value
        // versus percent, and a swapped pair still compiles.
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
