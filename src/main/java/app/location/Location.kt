package app.location

/** Where an address search's suggestions came from (the provider named below the list). */
typealias Location = te.AddressSource
