package app.context.listeners

import android.content.Context

/**
 * Контракт для колбеков состояния присоединения контекста к хосту
 */
interface ContextAttachListener {
    /**
     * Receives the context being attached; onDetach receives the one being released.
     */
    fun onAttach(context: Context)
    fun onDetach(context: Context)

    fun register(context: Context) = onAttach(context)
    fun unregister(context: Context?) = context?.let { onDetach(it) }
}
