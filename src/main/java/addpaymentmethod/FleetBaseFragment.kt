package addpaymentmethod

/** The base fragment that gets its view model from the injected factory, under the name the card form's fragment extends. */
typealias FleetBaseFragment<T> = app.di2.BaseViewModelFragment<T>
