package app.login;

import com.belronex.passengerapp.presentation.login.presentation.LoginActivity;

/**
 * The application, which holds the object graph, is cast to this type to inject.
 */
public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
