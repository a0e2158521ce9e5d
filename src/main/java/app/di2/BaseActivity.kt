/*
 * Base activity that sets up the window theme, builds its view model through an injected factory,
 * and forwards permission results to the top fragment. In onCreate, computeTheme runs first and
 * then injectActivity, both before super.onCreate. Next, observeDialogEvents reads viewModel,
 * which creates the lazy instance. A subclass must therefore assign viewModelFactory in
 * injectActivity. Otherwise the first read of viewModel hits an uninitialised lateinit property
 * and throws.
 */
package app.di2

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.extensions.logTag
import app.logging.Log
import app.ui.util.StatusViewModel
import app.ui.util.isNightMode
import app.ui.util.observeDialogEvents

abstract class BaseActivity<T : StatusViewModel>(
    private val viewModelClass: Class<T>
) : AppCompatActivity() {
    /**
     * Must be set before viewModel is first read; the lazy block reads it once and keeps the
     * resulting instance.
     */
    lateinit var viewModelFactory: ViewModelFactory<T>
    val viewModel: T by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(viewModelClass)
    }

    /**
     * Looks only one level deep: the first fragment in the activity's manager, then the last
     * fragment in that fragment's child manager. The result is null if either list is empty.
     */
    private fun getTopFragment(): Fragment? {
        if (supportFragmentManager.fragments.isEmpty()) { return null }
        val parentFragment = supportFragmentManager.fragments.firstOrNull() as? Fragment
        return parentFragment?.childFragmentManager?.fragments?.lastOrNull() as Fragment?
    }

    /**
     * Clears translucent status, draws the bar background itself and makes it transparent so
     * content lays out behind it.
     */
    open fun computeTheme() {
        window?.let {
            it.clearFlags(FLAG_TRANSLUCENT_STATUS)
            it.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Assigning rather than OR-ing replaces any earlier visibility flags, so the
            // light-status-bar bit below must be added after this line.
            it.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT
            // In day mode the light-status-bar flag is added so status icons contrast with a light
            // background.
            if (!isNightMode()) {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        computeTheme()
        injectActivity()
        super.onCreate(savedInstanceState)
        observeDialogEvents(viewModel, this, this)
    }

    /**
     * Forwards only when both arrays are non-empty. The whole arrays go to the fragment, although
     * only the first permission is logged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            val permission = permissions[0]
            Log.info(logTag, "Granted data $permission by request code $requestCode can be handled.")
            val currentFragment: Fragment? = getTopFragment()

            if (currentFragment != null) {
                currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            } else {
                Log.warn(
                    logTag,
                    "Unable to forward call to fragment for onRequestPermissionsResult. No fragments found in fragment manager."
                )
            }
        }
    }

    /**
     * Hook where subclasses inject dependencies such as viewModelFactory; the default does
     * nothing.
     */
    open fun injectActivity() {}

    open fun injectFragment(fragment: Fragment) {}

    /**
     * Default of null for both banner hooks; subclasses override them to supply views.
     */
    open fun bannerAnchor(): View? {
        return null
    }

    open fun bannerParent(): View? {
        return null
    }
}
