package questions

import app.questions.navigation.QuestionsNavigator
import app.result.Result
import retrofit2.Response
import retrofit2.http.GET

/**
 * The booking questions (custom fields) the account's configuration asks before a ride is booked,
 * and where their flow goes once it is dismissed.
 */
interface QuestionsSource : QuestionsNavigator {
    suspend fun load(): Result<List<Question>>
}

/** One booking question: its id (the key of its answer in the booking request), its label, and whether it must be answered. */
data class Question(val id: String, val label: String, val required: Boolean = false)

/** The back end's booking questions of the account. */
interface QuestionsApi {
    @GET("v1/custom-fields")
    suspend fun getCustomFields(): Response<CustomFieldsResponse>
}

data class CustomFieldsResponse(val fields: List<Question>? = null)
