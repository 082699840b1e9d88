package jp.co.weltalin.android.ads.feedback.inbanner

import androidx.constraintlayout.widget.ConstraintLayout

/** The thanks page after the enquete; its layout is not stored. */
class EnqueteThanksPageView(constraintLayout: ConstraintLayout?)
