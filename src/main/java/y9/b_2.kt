package y9

/** Hand-on: y9.b_2 is Hilt's GeneratedComponentManager (the Application that holds the component). */
typealias b_2 = dagger.hilt.internal.GeneratedComponentManager<*>
