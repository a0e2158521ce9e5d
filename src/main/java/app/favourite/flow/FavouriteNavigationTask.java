/*
 * Runnable that, when run, navigates the flow host's NavController to the manage-favourites
 * confirm destination, carrying the favourite type and address captured at construction. It reads
 * only those three final fields, so it can be posted and run later. If the host has no
 * NavController at that moment, nothing happens.
 */
package app.favourite.flow;

import androidx.navigation.NavController;

import app.di2.ManageFavouritesConfirmArgs;

import com.belronex.core.domain.model.address.DomainAddress;
import com.belronex.core.domain.model.favourites.DomainFavouriteType;

import kotlin.jvm.internal.Intrinsics;

public final class FavouriteNavigationTask implements Runnable {
    public final DomainFavouriteType favouriteType;
    public final DomainAddress address;
    public final ManageFavouritesFlowHost owner;

    public FavouriteNavigationTask(
            DomainFavouriteType domainFavouriteType,
            DomainAddress domainAddress,
            ManageFavouritesFlowHost owner) {
        this.favouriteType = domainFavouriteType;
        this.address = domainAddress;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kotlin's checkNotNullParameter throws NullPointerException carrying the given name, so a
        // null field fails here, before any navigation starts.
        Intrinsics.checkNotNullParameter(favouriteType, "$type");
        Intrinsics.checkNotNullParameter(address, "$address");
        Intrinsics.checkNotNullParameter(owner, "this$0");

        DomainFavouriteType favouriteType = this.favouriteType;
        DomainAddress address = this.address;
        ManageFavouritesConfirmArgs directions = new ManageFavouritesConfirmArgs(favouriteType, address);

        NavController navController = owner.getNavController();
        if (navController != null) {
            navController.navigate(directions);
        }
    }
}
