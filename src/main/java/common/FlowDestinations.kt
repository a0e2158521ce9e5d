package common

import flow.FlowDestination

/**
 * The baggage flows the navigation helper opens: the one over the partner's API and the one at the
 * partner level. The app holds neither, so the navigator reports them unavailable.
 */
object FlowDestinations {
    val BAGGAGE_SMART_API = FlowDestination("com.belronex.passengerapp.presentation.baggage.BaggageSmartApiFlowActivity")
    val BAGGAGE_SMART_PARTNER_LEVEL = FlowDestination("com.belronex.passengerapp.presentation.baggage.BaggageSmartPartnerLevelFlowActivity")
}
