/*
 * Runnable that installs a navigation graph on the flow host's NavController. For a
 * create-favourite event, it passes the favourite type as the graph's start arguments. Any other
 * event, a null event or a null type leads to a null argument bundle. If the host has no
 * NavController when the task runs, nothing happens.
 */
package app.favourite.flow;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import com.belronex.core.domain.model.favourites.DomainFavouriteType;

import java.io.Serializable;

import navigation.NavigationParams;

import kotlin.jvm.internal.Intrinsics;

public final class GraphNavigationTask implements Runnable {
    public final ManageFavouritesFlowHost owner;
    public final NavGraph graph;
    public final NavigationParams event;

    public GraphNavigationTask(ManageFavouritesFlowHost owner, NavGraph graph, NavigationParams event) {
        this.owner = owner;
        this.graph = graph;
        this.event = event;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(graph, "$graph");

        NavController navController = owner.getNavController();
        if (navController != null) {
            NavigationParams.CreateFavouriteParams createFavouriteParams = null;
            // instanceof is false for null, so a null event needs no separate check and simply
            // leaves the bundle null.
            if (event instanceof NavigationParams.CreateFavouriteParams) {
                createFavouriteParams = (NavigationParams.CreateFavouriteParams) event;
            }

            Bundle bundle = null;
            if (createFavouriteParams != null) {
                DomainFavouriteType domainFavouriteType = createFavouriteParams.getFavouriteType();
                if (domainFavouriteType != null) {
                    bundle = new Bundle();
                    // The type is stored under "favouriteType" as Parcelable if its class
                    // implements that interface, otherwise as Serializable. If it implements
                    // neither, the bundle is passed on empty rather than null.
                    if (Parcelable.class.isAssignableFrom(DomainFavouriteType.class)) {
                        bundle.putParcelable("favouriteType", (Parcelable) (Object) domainFavouriteType);
                    } else if (Serializable.class.isAssignableFrom(DomainFavouriteType.class)) {
                        bundle.putSerializable("favouriteType", domainFavouriteType);
                    }
                }
            }

            // setGraph replaces any graph already set and navigates to its start destination,
            // using bundle as the arguments.
            navController.setGraph(graph, bundle);
        }
    }
}
