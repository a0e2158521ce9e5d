package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts the activity named for a route, or views a link for any other route.
 */
class RouteHandlerImpl(
    private val context: Context,
    private val screens: Map<String, Class<out Activity>>
) : RouteHandler {

    override fun handle(route: String) {
        val intent = screens[route]?.let { Intent(context, it) } ?: Intent(Intent.ACTION_VIEW, Uri.parse(route))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
