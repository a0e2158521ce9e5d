package analytics

object PickupOutOfCoverageEvent : AnalyticsEvent(name = "pickup_out_of_coverage", screenName = "pickup")

object HomeFavouriteSelectedEvent : AnalyticsEvent(name = "favourite_home_selected", screenName = "pickup")

object WorkFavouriteSelectedEvent : AnalyticsEvent(name = "favourite_work_selected", screenName = "pickup")

object CustomFavouriteSelectedEvent : AnalyticsEvent(name = "favourite_custom_selected", screenName = "pickup")

/** The pickup pin's label was clicked: the pickup is confirmed where the pin stands. */
object PickupMarkerClickedEvent : AnalyticsEvent(name = "pickup_marker_clicked", screenName = "pickup")
