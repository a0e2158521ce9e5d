/*
 * Immutable wrapper that holds a single ModelType value in its model property.
 */
package app.holder

import app.navigation.ModelType

class ModelHolder (val model: ModelType)
