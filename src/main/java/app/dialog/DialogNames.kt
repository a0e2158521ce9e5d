package app.dialog

/** The dialog events under the package that the pairing finalization imports them from. */
typealias DialogEvent = app.di2.DialogEvent

typealias ConfirmDismissDialog = app.di2.ConfirmDismissDialog

/** The loader's end: it hides the loader that [app.di2.PairPayOfferLoader] showed. */
typealias PairPayOfferIdle = app.di2.DismissLoaderInput
