/*
 * Singleton loader that shows the pair-pay offer string resource.
 */
package app.di2

import com.heytaxi.passengerapp.R

object PairPayOfferLoader :
    BaseLoader(textRes = R.string.pair_pay_offer_loader_input)
