package di.modules;

import android.app.Application;

import app.callbacks.OnQuestionsDismissedRef;

import injection.ModuleInstance;

import datasource.DataSource;

import fu.a_2;

import analytics.AnalyticsTracker;

import questions.QuestionsSource;

import sources.DataSourceImpl;

import java.util.Objects;

public final class DataSourceModule implements a_2 {
    /**
     * Builds the data source. Dismissed questions are routed back to the questions source through
     * a reference object. A null module fails first.
     */
    public static DataSource provideDataSource(
            ModuleInstance module,
            Application application,
            QuestionsSource questionsSource,
            AnalyticsTracker analyticsTracker) {
        Objects.requireNonNull(module);
        OnQuestionsDismissedRef onQuestionsDismissed = new OnQuestionsDismissedRef(questionsSource);
        return new DataSourceImpl(application, onQuestionsDismissed, analyticsTracker);
    }
}
