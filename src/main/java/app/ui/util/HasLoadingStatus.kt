/*
 * Marks loading-status holders; it adds nothing to BooleanLiveDataSource.
 */
package app.ui.util

interface HasLoadingStatus : BooleanLiveDataSource
