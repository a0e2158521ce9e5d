/*
 * Listener that, once a context is available, injects the dependencies of its login activity
 * through the activity's component. The component must implement LoginActivityInjector and the
 * activity must be a LoginActivity, or the casts throw ClassCastException.
 */
package app.login;

import android.content.Context;

import com.belronex.passengerapp.presentation.login.presentation.LoginActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class LoginActivityContextListener implements OnContextAvailableListener {
    public final HiltLoginActivity activity;

    public LoginActivityContextListener(HiltLoginActivity hiltLoginActivity) {
        this.activity = hiltLoginActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltLoginActivity hiltLoginActivity = this.activity;
        // Inject only once per activity instance
        if (!hiltLoginActivity.injected) {
            // The flag is set before the injection call, so a repeated or re-entrant call returns
            // without injecting again.
            hiltLoginActivity.injected = true;
            ((LoginActivityInjector) hiltLoginActivity.generatedComponent()).injectLoginActivity((LoginActivity) hiltLoginActivity);
        }
    }
}
