package app.favourite.flow

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * An action or destination id of the favourites graphs with the arguments its screen reads.
 */
data class FavouriteNavDirections(
    override val actionId: Int,
    override val arguments: Bundle = Bundle()
) : NavDirections
