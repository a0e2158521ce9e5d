package nameform

/** The names typed so far in the names form. */
class NameFormState(var firstName: String = "", var lastName: String = "")
