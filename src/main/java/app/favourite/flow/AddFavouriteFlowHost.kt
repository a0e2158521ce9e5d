/*
 * Drives the add-favourite screens inside the activity the provider reports as current, but only
 * when it is a FragmentActivity. Each navigation method finds the NavController of the fragment
 * registered under activity_add_favourite_flow_nav_host through getNavController and runs the
 * change on the UI thread. When the activity, nav host or controller is missing, the call does
 * nothing. dismiss finishes the activity instead of navigating.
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

/**
 * Returns null when there is no current activity or it is not a FragmentActivity, which turns
 * every caller below into a no-op in that case.
 */
private fun ActivityProvider.getActivity() = currentActivity() as? FragmentActivity

class AddFavouriteFlowHost(private val activityProvider: ActivityProvider) : AddFavouriteFlowNavigator {

    override suspend fun navigate(params: NavigationParams) {
        activityProvider.getActivity()?.runOnUiThread {
            getNavController()?.also { navController ->
                getSafeNavOptions(params)?.also {
                    navController.navigate(params.navigationDirections, it)
                } ?: navController.navigate(params.navigationDirections)
            }
        }
    }

    override fun showFavouriteAddress(type: DomainFavouriteType, favouriteAddress: DomainAddress?) {
        activityProvider.getActivity()?.runOnUiThread {
            val navigationDirections = AddFavouriteGraphDirections.actionAddFavouriteGraphToFavouriteAddressFragment(
                navFavouriteType = type,
                navAddress = favouriteAddress
            )
            getNavController()?.navigate(navigationDirections)
        }
    }

    override fun goToRendaTix(type: DomainFavouriteType, address: DomainAddress) {
        // This step is a separate runnable built from the type, the address, this host and 0, and
        // it runs on the UI thread like the other steps.
        activityProvider.getActivity()?.runOnUiThread(NavigateAction(type, address, this, 0))
    }

    override fun onBackFromRendaTix() {
        activityProvider.getActivity()?.runOnUiThread {
            getNavController()?.navigateUp()
        }
    }

    override fun completeFlow() {
        activityProvider.getActivity()?.runOnUiThread {
            // Goes to the list destination by id, so a finished flow ends on the favourites list
            // whatever step it was on.
            getNavController()?.navigate(R.id.listFavouritesFragment)
        }
    }

    override fun dismiss() {
        activityProvider.getActivity()?.finish()
    }

    fun getNavController(): NavController? =
        activityProvider.getActivity()?.let {
            // findFragmentById may return null or another fragment type, and the safe cast turns
            // both into a null controller.
            it.supportFragmentManager
                .findFragmentById(R.id.activity_add_favourite_flow_nav_host)
                .let { navHostFragment -> (navHostFragment as? NavHostFragment)?.navController }
        }
}
