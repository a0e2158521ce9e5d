package datasource

/** The questions flow's way out without answers: the dismissal is recorded and handed on to the flow's navigator. */
interface DataSource {
    suspend fun dismiss()
}
