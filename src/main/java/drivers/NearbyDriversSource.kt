package drivers

/** Receives each new value of T for the nearby-drivers display. */
interface NearbyDriversSource<T> {
    suspend fun handle(value: T)
}
