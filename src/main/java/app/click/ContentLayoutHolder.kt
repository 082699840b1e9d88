/*
 * Declares a class built from a nullable ConstraintLayout and a nullable NullEventListener,
 * keeping neither as a property.
 */
package app.click

import androidx.constraintlayout.widget.ConstraintLayout
import ads.sdk.view.NullEventListener

class ContentLayoutHolder(constraintLayout: ConstraintLayout?, listener: NullEventListener?)
