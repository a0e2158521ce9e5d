/*
 * Declares one entry point per destination flow, a suspending account-switch variant and a support
 * phone call.
 */
package help

interface HelpNavigator {
    fun openPaymentFlow()
    fun openSecureFlow()
    fun openAccountFlow()
    suspend fun openAccountFlowSuspend()
    fun openSettingsFlow()
    fun openHelpFlow()
    fun openInviteFlow()
    fun openPromotionFlow()
    fun openFeedbackFlow()
    fun callSupport()
}
