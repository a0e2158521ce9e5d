/*
 * Renders a business account's department list as a titled column and sends every tap back to the
 * view model. The list and the submit button state come from LiveData through observeAsState. A
 * row calls its own onClick with its item, "More departments" calls fetchDepartments, and Confirm
 * calls onConfirmSelected.
 */
package app.booking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.departments.DepartmentListViewModel
import app.ui.model.SubmitButtonState
import com.heytaxi.passengerapp.R

/**
 * The business account's departments, a page at a time ("More departments" loads the next), the
 * picked one marked; Confirm charges the ride to it.
 */
@Composable
fun DepartmentListScreen(viewModel: DepartmentListViewModel) {
    // Until the LiveData holds a value, the list is empty and no department rows are drawn.
    val items by viewModel.departmentsLiveData.observeAsState(emptyList())
    // Until the view model posts a state, Confirm stays disabled, so nothing can be confirmed
    // before a department is chosen.
    val button by viewModel.submitButtonState.observeAsState(SubmitButtonState(isEnabled = false))
    Surface(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.departments_title), style = MaterialTheme.typography.h6)
            // A selected row gets " ✓" after its title, so "Sales" shows as "Sales ✓".
            items.forEach { item ->
                Text(item.title + if (item.selected) " ✓" else "", Modifier.fillMaxWidth().clickable { item.onClick(item.item) }.padding(vertical = 8.dp))
            }
            // The more button shows only while hasMore is true.
            if (viewModel.hasMore) {
                TextButton(onClick = { viewModel.fetchDepartments() }) { Text(stringResource(R.string.departments_more)) }
            }
            Button(onClick = { viewModel.onConfirmSelected() }, enabled = button.isEnabled) { Text(stringResource(R.string.departments_confirm)) }
        }
    }
}
