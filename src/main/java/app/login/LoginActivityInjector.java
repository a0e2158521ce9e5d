package app.login;

import com.belronex.passengerapp.presentation.login.presentation.LoginActivity;

/**
 * The component returned by generatedComponent is cast to this type to inject.
 */
public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
