package app.click

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.ads.a_2

/**
 * Neither parameter is declared val, so the instance keeps nothing it is given.
 */
class AdLayoutHolder(constraintLayout: ConstraintLayout?, listener: a_2)
