/*
 * Dependency provider that builds a DataSource from an Application, a QuestionsSource and an
 * AnalyticsTracker. The instance form holds providers for those three values and resolves them on
 * each get; the static form takes already-resolved values. The questions source reaches the data
 * source only through an OnQuestionsDismissedRef wrapper.
 */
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
    private final ModuleInstance module;
    private final a_2<Application> application;
    private final a_2<QuestionsSource> questionsSource;
    private final a_2<AnalyticsTracker> analyticsTracker;

    public DataSourceModule(
            ModuleInstance module,
            a_2<Application> application,
            a_2<QuestionsSource> questionsSource,
            a_2<AnalyticsTracker> analyticsTracker) {
        this.module = module;
        this.application = application;
        this.questionsSource = questionsSource;
        this.analyticsTracker = analyticsTracker;
    }

    /** The data source, built from the providers' current values. */
    @Override
    public DataSource get() {
        // Each call reads all three providers again and constructs a new DataSourceImpl; this
        // class caches no instance.
        return provideDataSource(module, application.get(), questionsSource.get(), analyticsTracker.get());
    }

    public static DataSource provideDataSource(
            ModuleInstance module,
            Application application,
            QuestionsSource questionsSource,
            AnalyticsTracker analyticsTracker) {
        // A null module throws NullPointerException before the wrapper or data source is built.
        Objects.requireNonNull(module);
        OnQuestionsDismissedRef onQuestionsDismissed = new OnQuestionsDismissedRef(questionsSource);
        return new DataSourceImpl(application, onQuestionsDismissed, analyticsTracker);
    }
}
