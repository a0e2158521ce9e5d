/*
 * Builds a delivery notes string from a form: a name section, then an order id section only when
 * one is present.
 */
package deliverynotes

import android.content.Context
import app.booking.DeliveryForm
import com.heytaxi.passengerapp.R

class DeliveryNotesFormatter(private val context: Context) : NotesFormatter {
    override fun format(flow: DeliveryForm): String {
        val builder = StringBuilder()
        builder.append(" ---- ")
                .append(context.getString(R.string.delivery_form_notes_format_name))
                .append(" ")
                .append(flow.name)
                .toString()
        // Example: name X and orderId 42 give " ---- <name label> X ---- <order id label> 42"; a
        // null orderId leaves only the name section.
        flow.orderId?.let { requestId ->
            builder.append(" ---- ")
                    .append(context.getString(R.string.delivery_form_notes_format_orderid))
                    .append(" ")
                    .append(requestId)
                    .toString()
        }
        return builder.toString()
    }
}
