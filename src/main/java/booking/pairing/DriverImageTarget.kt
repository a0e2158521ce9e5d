package booking.pairing

import android.graphics.drawable.Drawable
import app.booking.nav.ImageLoadRunnable
import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment
import imageloading.ImageCallback
import imageloading.ImageTarget

/**
 * [ImageTarget] that, once a drawable is shown, posts a runnable for
 * [imageCallback] on the driver image view of [fragment].
 *
 * @property fragment the backing [PairingCodeValidationFragment]
 * @property imageCallback the callback handed to the posted runnable
 */
internal class DriverImageTarget(
    private val fragment: PairingCodeValidationFragment,
    private val imageCallback: ImageCallback
) : ImageTarget() {

    /**
     * The drawable is not used. The runnable is posted even when it is null, and post runs it
     * later on the view's UI thread.
     */
    override fun showDrawable(drawable: Drawable?) {
        with(fragment.binding) {
            driverImage.post(ImageLoadRunnable(imageCallback, 2))
        }
    }
}
