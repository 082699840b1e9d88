package jp.co.weltalin.android.ads.feedback.inbanner

import androidx.constraintlayout.widget.ConstraintLayout

/** The enquete page, built from the view's feedback data; neither argument is stored. */
class EnquetePageView(constraintLayout: ConstraintLayout?, feedbackData: Any)
