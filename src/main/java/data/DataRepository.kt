package data

/** The data a screen model's base reads (the voucher screen reads nothing from it). */
interface DataRepository
