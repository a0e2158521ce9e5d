package app.formatting

/** The formatters and booking source of the booking details under the names it uses. */
typealias AmountFormatter = app.tips.usecase.ValueFormatter
typealias PercentFormatter = app.util.PercentFormatter
typealias HistoryRepository = app.history.list.HistoryRepository

/** Shows a taxed or tax-free amount; the details screen reads nothing from it yet. */
interface Mapper
