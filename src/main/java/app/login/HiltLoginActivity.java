package app.login;

import app.di2.BaseActivity;

import app.ui.util.StatusViewModel;

import com.belronex.passengerapp.PassengerAppApplication;

public abstract class HiltLoginActivity<T extends StatusViewModel> extends BaseActivity<T> {
    public boolean injected = false;

    public HiltLoginActivity(Class<T> cls) {
        super(cls);
    }

    /** The activity's component, from the application's object graph. */
    public Object generatedComponent() {
        return ((PassengerAppApplication) getApplication()).component.activityComponent(this);
    }

    @Override
    public void injectActivity() {
        // Runs from onCreate before super.onCreate, so the view model factory is set before the
        // view model is first read.
        new LoginActivityContextListener(this).onContextAvailable(this);
    }
}
