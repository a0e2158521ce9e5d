/*
 * Marks app views with nm's base contract and adds no members.
 */
package app.ui.base

import nm.BaseContract

interface BaseView : BaseContract
