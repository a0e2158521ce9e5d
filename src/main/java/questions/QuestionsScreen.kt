/*
 * Draws one field per question from the view model's LiveData. Each field reads and writes the
 * view model's answers map, which is snapshot state, so typing recomposes the field. Save and
 * Close only call submit and dismiss, which handle validation, saving and leaving.
 */
package questions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.heytaxi.passengerapp.R

/** The questions flow's screen: a field per booking question (required ones say so), Save and Close. */
@Composable
fun QuestionsScreen(viewModel: QuestionsFlowViewModel) {
    // Recomposes whenever load posts the questions; until then the list is empty and only the
    // title and buttons show.
    val questions by viewModel.questions.observeAsState(emptyList())
    AppTheme {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(stringResource(R.string.questions_title), style = MaterialTheme.typography.h6)
            questions.orEmpty().forEach { question ->
                OutlinedTextField(
                    value = viewModel.answers[question.id].orEmpty(),
                    onValueChange = { viewModel.onAnswerChange(question.id, it) },
                    label = { Text(if (question.required) stringResource(R.string.questions_required, question.label) else question.label) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                )
            }
            // Nothing is checked here: submit shows the error dialog if a required answer is
            // blank, and otherwise saves and closes.
            Button(onClick = viewModel::submit, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(stringResource(R.string.questions_save))
            }
            // dismiss leaves through the data source and does not save the typed answers.
            TextButton(onClick = viewModel::dismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.questions_close))
            }
        }
    }
}
