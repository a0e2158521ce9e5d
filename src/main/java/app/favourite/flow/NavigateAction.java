package app.favourite.flow;

import androidx.navigation.NavController;

import app.di2.AddFavouriteConfirmArgs;

import com.belronex.core.domain.model.address.DomainAddress;
import com.belronex.core.domain.model.favourites.DomainFavouriteType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose three object slots are cast to the types its kind expects. The constructor
 * arguments must match, or the casts throw.
 */
public final class NavigateAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public NavigateAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // The kind selects the action this runnable performs; 0 is the only one.
    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 expects a favourite type, an address and the add-favourite flow host. If the
            // host has no nav controller, navigation is skipped silently.
            case 0:
                {
                    DomainFavouriteType favouriteType = (DomainFavouriteType) this.first;
                    DomainAddress address = (DomainAddress) this.second;
                    AddFavouriteFlowHost owner = (AddFavouriteFlowHost) this.third;
                    Intrinsics.checkNotNullParameter(favouriteType, "$type");
                    Intrinsics.checkNotNullParameter(address, "$address");
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    AddFavouriteConfirmArgs directions = new AddFavouriteConfirmArgs(favouriteType, address);
                    NavController navController = owner.getNavController();
                    if (navController != null) {
                        navController.navigate(directions);
                    }
                    return;
                }
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
