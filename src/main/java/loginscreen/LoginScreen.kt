package loginscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.login.LoginViewModel
import app.ui.model.SubmitButtonState

/**
 * The welcome screen: title, subtitle, the get-started (personal) and business sign-in buttons,
 * and the copyright line.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel) {
    val title by observe(viewModel.titleText)
    val subtitle by observe(viewModel.subtitleText)
    val copyright by observe(viewModel.copyrightText)
    val getStarted by observe(viewModel.getStartedState)
    val business by observe(viewModel.businessState)

    Surface(modifier = Modifier.fillMaxSize()) {
        // spacedBy with CenterVertically keeps 16 dp gaps between the children and centres the
        // whole group in the available height.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
        ) {
            Text(text = title.orEmpty(), style = MaterialTheme.typography.h4)
            Text(text = subtitle.orEmpty(), style = MaterialTheme.typography.body1)
            getStarted?.let { LoginButton(it) }
            business?.let { LoginButton(it) }
            Text(text = copyright.orEmpty(), style = MaterialTheme.typography.caption)
        }
    }
}

/**
 * remember, keyed on the LiveData, keeps one flow per LiveData across recompositions. The
 * LiveData's current value is the initial state, so a value that is already set shows on the first
 * frame instead of null.
 */
@Composable
private fun <T> observe(liveData: LiveData<T>) = remember(liveData) { liveData.asFlow() }.collectAsState(liveData.value)

@Composable
private fun LoginButton(state: SubmitButtonState) {
    // A loading button is disabled even when isEnabled is true, so a second tap cannot start
    // another submit while one is running.
    Button(
        onClick = state.onClick,
        enabled = state.isEnabled && !state.isLoading,
        modifier = Modifier.fillMaxWidth()
    ) {
        // While loading, a small spinner takes the title's place inside the button.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Text(text = state.title)
        }
    }
}
