package log

import com.google.gson.Gson
import persistence.Serializer

/**
 * Stores each crash event as one line of JSON.
 */
class EventSerializer : Serializer<CrashEvent> {
    private val gson = Gson()

    override fun serialize(model: CrashEvent): String = gson.toJson(model)
}
