/*
 * Draws the payment preview from PaymentComposables on a Surface filling all available space,
 * wrapped in AppTheme.
 */
package app.booking.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

@Composable
fun Preview(){
    AppTheme {
        Surface(Modifier.fillMaxSize()) {
            PaymentComposables.paymentPreview()
        }
    }
}
