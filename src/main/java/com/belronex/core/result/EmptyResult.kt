package com.belronex.core.result

import app.result.Outcome

/** An outcome without data: done, or failed with an error. */
typealias EmptyResult = Outcome
