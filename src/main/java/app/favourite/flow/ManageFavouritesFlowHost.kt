/*
 * Routes the manage-favourites screens in the current FragmentActivity through the NavController
 * of its activity_manage_favourites_flow_nav_host fragment. Each screen change is wrapped in
 * runOnUiThread and does nothing when the activity, the nav host or its controller is absent. The
 * three back methods share navigateUp, closeFlow finishes the activity through dismiss, and
 * goToEditFavouriteAddress reuses showFavouriteAddress. navigate installs the manage-favourites
 * graph before it moves to the requested destination.
 */
package app.favourite.flow

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.activity.ActivityProvider
import navigation.NavigationParams

private fun ActivityProvider.getActivity() = currentActivity() as? FragmentActivity

class ManageFavouritesFlowHost(private val activityProvider: ActivityProvider) : ManageFavouritesNavigator {
    override fun navigateToManageFavourites() {
        activityProvider.getActivity()?.runOnUiThread {
            getNavController()?.navigate(R.id.listFavouritesFragment)
        }
    }

    override fun showFavouriteType(navFavouriteType: DomainFavouriteType) {
        activityProvider.getActivity()?.runOnUiThread {
            getNavController()?.navigate(R.id.listFavouritesFragment)
        }
    }

    override fun showFavouriteAddress(type: DomainFavouriteType, favouriteAddress: DomainAddress?) {
        activityProvider.getActivity()?.runOnUiThread {
            getNavController()?.navigate(
                ManageFavouritesDirections.actionListFavouritesFragmentToFavouriteAddressFragment2(
                    navFavouriteType = type,
                    navAddress = favouriteAddress
                )
            )
        }
    }

    override fun goToRendaTix(type: DomainFavouriteType, address: DomainAddress) {
        // Hands runOnUiThread a FavouriteNavigationTask built from the type, the address and this
        // host, rather than an inline lambda.
        activityProvider.getActivity()?.runOnUiThread(FavouriteNavigationTask(type, address, this))
    }

    /**
     * A null type opens the address screen as CUSTOM, and no existing address is passed. For
     * example, goToEditFavouriteAddress(null) becomes showFavouriteAddress(CUSTOM, null).
     */
    override fun goToEditFavouriteAddress(type: DomainFavouriteType?) =
        showFavouriteAddress(type ?: DomainFavouriteType.CUSTOM, null)

    override fun onBackFromRendaTix() = navigateUp()

    override fun onBackFromEditFavouriteAddress() = navigateUp()

    override fun onBackFromEditFavourite() = navigateUp()

    /**
     * All three back methods use this, so each one goes up a single level through the controller.
     */
    private fun navigateUp() {
        activityProvider.getActivity()?.runOnUiThread {
            getNavController()?.navigateUp()
        }
    }

    override fun closeFlow() = dismiss()

    override fun completeFlow() {
        activityProvider.getActivity()?.runOnUiThread {
            getNavController()?.navigate(R.id.listFavouritesFragment)
        }
    }

    override fun dismiss() {
        activityProvider.getActivity()?.finish()
    }

    override suspend fun navigate(params: NavigationParams) {
        // The graph is inflated from R.xml.nav_graph_manage_favourites on the caller's coroutine
        // thread. If there is no controller yet, nothing is inflated and the whole call is
        // skipped, including the favourite branch.
        getNavController()?.navInflater?.let { navInflater ->
            val navGraph = navInflater.inflate(R.xml.nav_graph_manage_favourites)
            activityProvider.getActivity()?.runOnUiThread {
                getNavController()?.let { navController ->
                    navController.graph = navGraph
                    getSafeNavOptions(params)?.also { createSafeNavOptions ->
                        navController.navigate(params.navigationDirections, createSafeNavOptions)
                    } ?: navController.navigate(params.navigationDirections)
                }
            }

            // This second runnable is queued after the first. For a FavouriteSelected, the options
            // screen for that favourite therefore opens after the destination reached above.
            if (params is NavigationParams.FavouriteSelected) {
                val favourite = params.favourite
                activityProvider.getActivity()?.runOnUiThread {
                    getNavController()?.navigate(
                        ListFavouritesFragmentDirections.actionListFavouritesFragmentToFavouriteOptionsFragment(
                            navFavourite = favourite
                        )
                    )
                }
            }
        }
    }

    fun getNavController(): NavController? =
        activityProvider.getActivity()?.let {
            it.supportFragmentManager
                .findFragmentById(R.id.activity_manage_favourites_flow_nav_host)
                .let { navHostFragment -> (navHostFragment as? NavHostFragment)?.navController }
        }
}
