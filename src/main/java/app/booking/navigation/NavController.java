package app.booking.navigation;

import android.os.Bundle;

/**
 * The booking home's navigation as the coordinator's runnables call it: the compiled names of
 * NavController's members (f navigate, j navigateUp, k popBackStack) and their plain names, each
 * handed on to the real androidx NavController. Without one (no booking home in front) each call
 * does nothing, as the runnables' null checks meant.
 */
public final class NavController {
    private final androidx.navigation.NavController navController;

    public NavController(androidx.navigation.NavController navController) {
        this.navController = navController;
    }

    public void f(int resId, Bundle args) {
        navigate(resId, args);
    }

    public boolean j() {
        return navController != null && navController.navigateUp();
    }

    public boolean k(int destinationId, boolean inclusive) {
        return navController != null && navController.popBackStack(destinationId, inclusive);
    }

    public void navigate(int resId, Bundle args) {
        if (navController != null) navController.navigate(resId, args);
    }

    public boolean popBackStack() {
        return navController != null && navController.popBackStack();
    }
}
