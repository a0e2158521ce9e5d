package base

/** Where a form's submission stands: a request is under way, or none is. */
enum class SubmitState {
    IDLE,
    SUBMITTING
}
