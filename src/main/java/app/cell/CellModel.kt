package app.cell

/** An information cell: a small title over its text. */
data class CellModel(val title: String, val subtitle: String?)
