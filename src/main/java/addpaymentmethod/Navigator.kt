package addpaymentmethod

/** Moves between the screens of the add-card flow. */
interface Navigator
