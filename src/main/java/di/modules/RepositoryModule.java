package di.modules;

import android.app.Application;

import app.callbacks.GoToCustomTipRef;
import app.callbacks.OnDismissDefaultTipRef;

import app.tips.menu.DefaultTipMenuViewModel;

import injection.ModuleInstance;

import amounts.AmountConverter;

import tipcallbacks.TipCallbacks;

import tips.TipRepository;

import fu.a_2;

import tipsettings.TipSettings;

import platform.Clock;
import platform.Logger;

import config.ConfigRepository;

import java.util.Objects;

public final class RepositoryModule implements a_2 {
    /**
     * Returns the default tip menu view model. Both navigation references wrap the same tip
     * callbacks, and a null module fails before either is created.
     */
    public static DefaultTipMenuViewModel provideRepository(
            ModuleInstance module,
            Application application,
            TipRepository tipRepository,
            TipSettings tipSettings,
            AmountConverter valueConverter,
            AmountConverter percentConverter,
            Clock timeFormat,
            Logger audioPlayerSource,
            ConfigRepository configRepository,
            TipCallbacks tipCallbacks) {
        Objects.requireNonNull(module);
        GoToCustomTipRef goToCustomTip = new GoToCustomTipRef(tipCallbacks);
        OnDismissDefaultTipRef onDismissDefaultTip = new OnDismissDefaultTipRef(tipCallbacks);
        // valueConverter and percentConverter share a type, so only position tells them apart. A
        // swap would still compile.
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
