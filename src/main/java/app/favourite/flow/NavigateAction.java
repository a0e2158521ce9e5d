package app.favourite.flow;

import androidx.navigation.NavController;

import app.di2.AddFavouriteConfirmArgs;

import com.belronex.core.domain.model.address.DomainAddress;
import com.belronex.core.domain.model.favourites.DomainFavouriteType;

import j20.d_2;
import j20.g_2$b_2$a;

import tu.Intrinsics;

/**
 * Runnable whose three object slots are cast to different types depending on kind. The constructor
 * arguments must match what that branch expects, or the casts throw.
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

    // The kind selects which of the two actions this runnable performs.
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
            // Every kind other than 0 lands here. The slots must then hold a source, a callback
            // and a throwable.
            default:
                {
                    g_2$b_2$a source = (g_2$b_2$a) this.first;
                    d_2 callback = (d_2) this.second;
                    Throwable throwable = (Throwable) this.third;
                    callback.b(source.this$0, throwable);
                    return;
                }
        }
    }
}
