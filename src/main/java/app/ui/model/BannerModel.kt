/*
 * Pairs a banner's list-item content with its notification type.
 */
package app.ui.model

import app.ui.about.AboutListItemModel

data class BannerModel(

  val cellModel: AboutListItemModel,
  val bannerType: NotificationType
)
