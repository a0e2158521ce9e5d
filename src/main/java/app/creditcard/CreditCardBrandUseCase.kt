package app.creditcard

/** Tells a card's brand from its number, under the name the card form's fragment holds. */
typealias CreditCardBrandUseCase = addpaymentmethod.CardBrandResolver
