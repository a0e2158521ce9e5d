/*
 * Gives app.repository.VerificationChecker the name ProfileLoader here.
 */
package emailstatus

typealias ProfileLoader = app.repository.VerificationChecker
