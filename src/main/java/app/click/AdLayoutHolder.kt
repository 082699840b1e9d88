/*
 * Declares a class built from a nullable ConstraintLayout and an untyped listener, keeping neither
 * as a property.
 */
package app.click

import androidx.constraintlayout.widget.ConstraintLayout

class AdLayoutHolder(constraintLayout: ConstraintLayout?, listener: Any?)
