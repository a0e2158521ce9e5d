package launcher

import analytics.InMemoryTrackAnalyticsEventUseCase
import analytics.events.DeprecationNoticeUpdateSelectedEvent
import analytics.events.DeprecationNoticeViewedEvent
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.account.Account
import app.account.AccountRepository
import app.activity.ActivityProviderImpl
import app.config.AppConfig
import app.di2.DeprecationNoticeErrorEvent
import app.onboarding.IsOnboardingComplete
import app.result.Outcome
import app.result.Result
import appinfo.ApplicationInfoRepository
import appversion.VersionChecker
import configapi.ConfigApi
import network.ServiceProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import remoteconfig.RemoteConfigRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer

/**
 * The launcher job against the back end's stand-in: a deprecated version shows the notice, whose
 * button tracks and opens the store; a supported one routes the user on.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherJobTest {

    private val backend = BackendServer(0).also { System.setProperty(ServiceProvider.BASE_URL_SETTING, it.url()) }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val tracker = InMemoryTrackAnalyticsEventUseCase()

    @After
    fun stop() {
        backend.close()
        System.clearProperty(ServiceProvider.BASE_URL_SETTING)
    }

    private fun launcher(accounts: List<Account>): LauncherViewModel {
        val retrofit = Retrofit.Builder().client(OkHttpClient()).addConverterFactory(GsonConverterFactory.create())
        val config = RemoteConfigRepository(ServiceProvider(ConfigApi::class.java, retrofit, "https://api.service.example/"))
        val appInfo = object : ApplicationInfoRepository { override fun getApplicationInfo() = AppConfig() }
        val coordinator = LauncherFlowCoordinatorImpl(tracker, ActivityProviderImpl(app),
            RouteHandlerImpl(app, mapOf(LauncherViewModel.ROUTE_LOGIN to Activity::class.java)))
        val accountRepository = object : AccountRepository {
            override fun getAccounts() = Result.ResultSuccess(accounts)
            override fun clearLoggedInUser() = Outcome.OutcomeIdle
            override fun removeAccount(id: String) = Outcome.OutcomeIdle
        }
        val onboarding = object : IsOnboardingComplete { override suspend fun isOnboardingComplete() = Outcome.OutcomeIdle }
        return LauncherViewModel(app, coordinator, VersionChecker(appInfo, config), accountRepository, onboarding)
    }

    private fun <T> awaitValue(read: () -> T?): T {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun deprecatedVersionShowsTheNoticeWhoseButtonTracksAndOpensTheStore() {
        backend.config()["minimumVersion"] = "1.22"
        backend.config()["storeUrl"] = "market://details?id=com.heytaxi.passengerapp"
        val launcher = launcher(emptyList())

        launcher.start()
        val notice = awaitValue { launcher.dialogEvent.value }.peekContent() as DeprecationNoticeErrorEvent
        notice.onShownCallback!!.invoke()
        notice.positiveAction!!.invoke()

        val store = awaitValue { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.heytaxi.passengerapp", store.dataString)
        awaitValue { tracker.events.takeIf { it.size == 2 } }
        assertEquals(setOf(DeprecationNoticeViewedEvent, DeprecationNoticeUpdateSelectedEvent), tracker.events.toSet())
    }

    @Test
    fun supportedVersionWithoutAccountRoutesToLogin() {
        backend.config()["minimumVersion"] = "1.21.0"
        val launcher = launcher(emptyList())

        launcher.start()

        val next = awaitValue { shadowOf(app).nextStartedActivity }
        assertEquals(Activity::class.java.name, next.component?.className)
        assertTrue(launcher.dialogEvent.value == null)
    }
}
