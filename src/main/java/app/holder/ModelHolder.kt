package app.holder

import app.model.ModelType

/**
 * Wraps a single ModelType so it can be passed around as one value.
 */
class ModelHolder (val model: ModelType)
