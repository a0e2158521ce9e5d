/*
 * Re-exports flight.FlightInfoModel under the app.flight.model package.
 */
package app.flight.model

typealias FlightInfoModel = flight.FlightInfoModel
