package result

/** Result of saving the booking draft: saved, failed, or skipped because nothing changed. */
sealed class UpdateOutcome {
    object Saved : UpdateOutcome()
    object Failed : UpdateOutcome()
    object Skipped : UpdateOutcome()
}
