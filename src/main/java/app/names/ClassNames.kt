/*
 * Exposes the canonical class names of NameSourceOne and NameSourceTwo as strings, resolved once
 * when the object initializes.
 */
package app.names

import app.core.names.source.NameSourceOne
import app.core.names.source.NameSourceTwo

object ClassNames {
    val sourceOneName: String = NameSourceOne::class.java.canonicalName
    val sourceTwoName: String = NameSourceTwo::class.java.canonicalName
}
