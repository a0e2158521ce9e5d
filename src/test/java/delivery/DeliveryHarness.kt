package delivery

import addresssearch.AddressSearchFragment
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.onboarding.OnboardingPreferencesImpl
import app.security.PreferencesSecureStorage
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.delivery.DeliveryFlow
import com.belronex.booking.presentation.delivery.DeliveryOrderFragment
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.google.gson.JsonParser
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/**
 * The delivery order from the program's start: the back end's offer, places and profile, the
 * booking home and its delivery entry, and the reach into the form, which the booking's navigation
 * shows inside the home's drawer (so its texts are looked up in its own view too).
 */
abstract class DeliveryHarness : StartHarness() {

    /** Opens the form from the home's delivery entry; with [card] the passenger has a saved card. */
    protected fun openForm(card: Boolean = true): BookingActivity {
        backend.features()["isDeliveryEnabled"] = true
        backend.personal()["firstName"] = "Ada"
        backend.personal()["lastName"] = "Lovelace"
        backend.places()["p1"] = mutableMapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45)
        backend.places()["p2"] = mutableMapOf("address" to "5 Market Street, London", "latitude" to 51.51, "longitude" to -0.13)
        backend.addOffer("f1", "City Couriers", "o1", "Courier", 1, 3.0, 1.5)
        if (card) backend.cards().add(JsonParser.parseString("""{"id":"pm-1","hash":"**** 4242","type":"VISA","expirationMonth":12,"expirationYear":2030}""").asJsonObject)
        val application = RuntimeEnvironment.getApplication()
        signIn("rider-1")
        runBlocking { OnboardingPreferencesImpl(PreferencesSecureStorage(application)).setOnboardingComplete() }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toBooking = await { shadowOf(launcher.application).nextStartedActivity }
        val home = Robolectric.buildActivity(BookingActivity::class.java, toBooking).setup().get()
        await { home.findViewById<Button>(R.id.delivery_entry).takeIf { it.visibility == View.VISIBLE } }.performClick()
        await { form(home)?.view }
        await { texts(home).takeIf { "Confirm delivery" in it } }
        return home
    }

    /** The order form, while the booking's navigation shows it. */
    protected fun form(home: BookingActivity) = home.screenOverHome(DeliveryFlow.FORM, DeliveryOrderFragment::class.java)

    /** What the home shows, with the form inside it. */
    protected fun shown(home: BookingActivity): List<SemanticsNode> =
        nodes(home.window.decorView) + (form(home)?.view?.let { nodes(it) } ?: emptyList())

    protected fun texts(home: BookingActivity): List<String> =
        shown(home).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    protected fun click(home: BookingActivity, text: String) {
        val node = await { shown(home).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text } }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Picks [place] through the address search that the form's [field] opens; the form then shows it. */
    protected fun pick(home: BookingActivity, field: String, query: String, place: String) {
        click(home, field)
        await { home.supportFragmentManager.fragments.firstOrNull { it is AddressSearchFragment<*> }?.view }
        type(home, "Search for an address", query)
        click(home, place)
        await { home.supportFragmentManager.fragments.none { it is AddressSearchFragment<*> }.takeIf { it } }
        await { texts(home).takeIf { place in it } }
    }

    /** Schedule on the form: tomorrow at [hour]:[minute] in its date and time pickers. */
    protected fun scheduleTomorrowAt(home: BookingActivity, hour: Int, minute: Int) {
        click(home, "Schedule")
        val tomorrow = java.time.LocalDate.now().plusDays(1)
        val date = await { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        date.updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val time = await { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        time.updateTime(hour, minute)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Types into the form's text field [index] (0 the order id, 1 the recipient's name). */
    protected fun retype(home: BookingActivity, index: Int, value: String) {
        val field = await {
            shown(home).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null && SemanticsActions.SetText in it.config }.getOrNull(index)
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }
}
