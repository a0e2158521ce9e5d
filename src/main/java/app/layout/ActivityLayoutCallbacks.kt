/*
 * Declares no members beyond those it inherits from ContextAttachListener.
 */
package app.layout

import app.context.listeners.ContextAttachListener

interface ActivityLayoutCallbacks : ContextAttachListener
