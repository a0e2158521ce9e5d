package app.di2

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder

/** The component that outlives an activity's configuration changes. */
abstract class ActivityRetainedComponentBase {
    abstract fun retainedLifecycle(): ActivityRetainedLifecycle
    abstract fun activityBuilder(): ActivityComponentBuilder
}
