/*
 * Holds composable lambdas that draw list items and a button row with fixed sample data, for
 * previews. Each list-item lambda passes ListItem a BannerModel that wraps an AboutListItemModel
 * with sample title and subtitle. The lambdas differ only in the trailing button drawable, an
 * optional gift icon and the _value given.
 */
package app.forminput

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.location.LocationType
import app.ui.listitem.AboutButtonModel
import app.ui.listitem.AboutListItemModel
import app.ui.model.BannerModel
import com.heytaxi.passengerapp.R

object PreviewComposables {
    val listItemClearTwoPreview: @Composable () -> Unit = {
        ListItem(
            liiModel = BannerModel(AboutListItemModel("title", "subtitle",
                buttonModel2 = AboutButtonModel(R.drawable.ic_clear),
            ), _value = 2),
        )
    }
    /**
     * This is the only sample that also sets iconId2, here the gift drawable, next to the clear
     * button.
     */
    val listItemGiftClearPreview: @Composable () -> Unit = {
        ListItem(
            liiModel = BannerModel(AboutListItemModel("title", "subtitle",
                iconId2 = AboutButtonModel(R.drawable.ic_gift),
                buttonModel2 = AboutButtonModel(R.drawable.ic_clear),
            ), _value = 4),
        )
    }
    val listItemClearThreePreview: @Composable () -> Unit = {
        ListItem(
            liiModel = BannerModel(AboutListItemModel("title", "subtitle",
                buttonModel2 = AboutButtonModel(R.drawable.ic_clear),
            ), _value = 3),
        )
    }
    val listItemChevronPreview: @Composable () -> Unit = {
        ListItem(
            liiModel = BannerModel(AboutListItemModel("title", "subtitle",
                buttonModel2 = AboutButtonModel(R.drawable.ic_chevron_right),
            ), _value = 1),
        )
    }

    /**
     * The caller's modifier goes on the enclosing Box, and the row is built for the DESTINATION
     * location type.
     */
    val navigationContent: @Composable (Modifier) -> Unit = {
        Box(it) {
            ButtonRow(LocationType.DESTINATION)
        }
    }
}
