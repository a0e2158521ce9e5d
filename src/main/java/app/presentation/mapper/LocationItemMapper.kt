/*
 * Turns address-search autocomplete entries into list rows for the address screen. toListItem
 * switches on the entry's concrete type, picks a localized label, an icon and the click handlers,
 * and hands ordinary address rows to buildItem. Header entries become AddressItemHeaderModel rows.
 * Suggestion, favourite and recent entries become AddressItemSuggestionModel rows with view type
 * 1, while add-favourite placeholders become rows with view type 2 or 3. Any entry type not
 * matched yields null.
 */
package app.presentation.mapper

import android.content.Context
import androidx.annotation.DrawableRes
import app.addresssearch.AddressAutoCompleteAddFavourite
import app.addresssearch.AddressAutoCompleteFavourite
import app.addresssearch.AddressAutoCompleteHeader
import app.addresssearch.AddressAutoCompleteHeaderType
import app.addresssearch.AddressAutoCompleteItem
import app.addresssearch.AddressAutoCompleteRecent
import app.addresssearch.AddressAutoCompleteSuggestion
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import app.ui.about.AboutTextModel
import app.ui.address.AddressItem
import app.ui.address.AddressItemHeaderModel
import app.ui.address.AddressItemSuggestionModel
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.util.UUID

/**
 * The callbacks are not invoked here. They are captured in the rows' click lambdas, which pass the
 * entry's id, or the favourite type for add-favourite rows. onMenuClick is forwarded only for
 * favourites, so only favourite rows can get a menu button, and only when it is non-null.
 */
fun toListItem(
    context: Context,
    model: AddressAutoCompleteItem,
    onItemClick: (String) -> Unit,
    onFavouriteTypeClick: (DomainFavouriteType) -> Unit,
    onMenuClick: ((String) -> Unit)?
): AddressItem? {
    return when (model) {
        is AddressAutoCompleteHeader -> {
            AddressItemHeaderModel(
                cell = AboutTextModel(
                    text = when (model.type) {

                        // This when is used as an expression, so it must cover every header type;
                        // adding a header type requires a label here.
                        AddressAutoCompleteHeaderType.LOCATION_ITEM_HEADER -> {
                            context.getString(R.string.addresses_screen_label_suggestions)
                        }

                        AddressAutoCompleteHeaderType.LOCATION_ITEM_FAVOUR_HEADER -> {
                            context.getString(R.string.favourites_label)
                        }

                        AddressAutoCompleteHeaderType.LOCATION_ITEM_RECENT_HEADER -> {
                            context.getString(R.string.recents_label)
                        }
                    }
                ),
            )
        }

        is AddressAutoCompleteSuggestion -> {
            // Suggestions get a pin icon and no subtitle or menu; the address description is the
            // title.
            buildItem(
                id = model.id,
                icon = R.drawable.ic_map_pin,
                title = model.address.description,
                onItemClick = onItemClick
            )
        }

        is AddressAutoCompleteFavourite -> {
            val favourite = model.favourite
            buildItem(
                id = model.id,
                icon = R.drawable.ic_bookmark,
                title = when (favourite.type) {
                    DomainFavouriteType.HOME -> context.getString(R.string.favourite_display_name_home)
                    DomainFavouriteType.WORK -> context.getString(R.string.favourite_display_name_work)
                    DomainFavouriteType.CUSTOM -> favourite.name
                },
                subtitle = favourite.address.description,
                onItemClick = onItemClick,
                onMenuClick = onMenuClick
            )
        }

        is AddressAutoCompleteRecent -> {
            // Recents look like suggestions: pin icon, address as title, no subtitle or menu.
            buildItem(
                id = model.id,
                icon = R.drawable.ic_map_pin,
                title = model.recent.address.description,
                onItemClick = onItemClick
            )
        }

        is AddressAutoCompleteAddFavourite -> {
            val type = model.type
            // Each favourite type gets its own prompt text; custom uses a generic pick-destination
            // label.
            val emptyStateTitle = when (type) {
                DomainFavouriteType.HOME -> context.getString(R.string.favourite_empty_state_title_home)
                DomainFavouriteType.WORK -> context.getString(R.string.favourite_empty_state_title_work)
                DomainFavouriteType.CUSTOM -> context.getString(R.string.add_favourite_pick_destination_label)
            }
            val emptyStateSubTitle = when (type) {
                DomainFavouriteType.HOME -> context.getString(R.string.favourite_empty_state_subtitle_home)
                DomainFavouriteType.WORK -> context.getString(R.string.favourite_empty_state_subtitle_work)
                // Custom placeholders have no subtitle line.
                DomainFavouriteType.CUSTOM -> null
            }
            // list item view type
            val viewType = when (type) {
                // Home and work share view type 2 and custom uses 3, which keeps these rows apart
                // from the type 1 rows built by buildItem.
                DomainFavouriteType.HOME -> 2
                DomainFavouriteType.WORK -> 2
                DomainFavouriteType.CUSTOM -> 3
            }

            // The id is a new random UUID on every call, so the same placeholder gets a different
            // id each time the list is mapped. Its click reports the favourite type, not this id.
            AddressItemSuggestionModel(
                id = UUID.randomUUID().toString(),
                cell = AboutListItemModel(
                    title = emptyStateTitle,
                    subtitle = emptyStateSubTitle,
                    leftButton = AboutButtonModel(R.drawable.ic_plus_circle),
                    onClick = { onFavouriteTypeClick(type) }
                ),
                type = viewType
            )
        }

        else -> null
    }
}

/**
 * Builds a standard address row with view type 1. The same id is passed to onItemClick and to
 * onMenuClick, so a click can be matched back to its source entry. A null title becomes an empty
 * string. The default arguments leave out the subtitle and the menu button, which appears only
 * when onMenuClick is non-null.
 */
internal fun buildItem(
    id: String,
    @DrawableRes icon: Int,
    title: String?,
    subtitle: String? = null,
    onItemClick: (String) -> Unit,
    onMenuClick: ((String) -> Unit)? = null
): AddressItemSuggestionModel {
    return AddressItemSuggestionModel(
        id = id,
        cell = AboutListItemModel(
            title = title.orEmpty(),
            subtitle = subtitle,
            leftButton = AboutButtonModel(icon),
            rightButton = onMenuClick?.let {
                AboutButtonModel(
                    icon = R.drawable.ic_more_vertical,
                    onClick = {
                        onMenuClick(id)
                    }
                )
            },
            onClick = { onItemClick(id) }
        ),
        type = 1
    )
}
