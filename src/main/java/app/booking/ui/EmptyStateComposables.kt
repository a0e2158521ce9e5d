/*
 * Keeps three shared composable slots in mutable static fields, each built once from a singleton
 * lambda and a fixed key. The first and third slots both draw NotesScreen, and the second draws
 * the rotating settings icon.
 */
package app.booking.ui

import androidx.compose.runtime.Composer

/**
 * Composable lambda instances.
 */
class EmptyStateComposables {
    companion object {
        @JvmField
        val instance = EmptyStateComposables()

        @JvmField
        var emptyStateFirst: (Composer, Int) -> Unit =
            f.c_2.k(-985533904, false, EmptyStateFirstLambda.instance) as (Composer, Int) -> Unit

        @JvmField
        var emptyStateSecond: (Composer, Int) -> Unit =
            f.c_2.k(-985533217, false, EmptyStateSecondLambda.instance) as (Composer, Int) -> Unit

        @JvmField
        var emptyStateThird: (Composer, Int) -> Unit =
            f.c_2.k(-985532870, false, EmptyStateThirdLambda.instance) as (Composer, Int) -> Unit
    }
}
