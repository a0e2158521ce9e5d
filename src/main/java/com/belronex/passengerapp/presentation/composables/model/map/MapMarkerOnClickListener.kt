package com.belronex.passengerapp.presentation.composables.model.map

/** Kept as a map marker's tag: what a click on that marker does (nothing when null). */
class MapMarkerOnClickListener(val onClick: (() -> Unit)?)
