package app.ui.model

/**
 * Kind of a banner notification; codes 1 to 5 (NotificationUtils.notificationTypeName) in this
 * order.
 */
enum class NotificationType {
  Warning,
  Info,
  Positive,
  Alert,
  ElnoVia
}
