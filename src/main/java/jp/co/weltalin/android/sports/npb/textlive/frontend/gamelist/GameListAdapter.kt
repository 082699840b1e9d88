/*
 * Fills a list view with game rows, league bars, links, articles, notes, retry rows and native ad
 * rows from an observable list of GameItem. getView inflates a fresh ItemBindings on each call,
 * picks a root view by itemType and binds data by the item's class, wiring click listeners that
 * later read back through those bindings. For ad rows, attach and detach hooks start and pause
 * measurement, and each started NativeAdData is remembered in nativeAdDataList until
 * finishMeasurement ends every session and clears the list. Every measurement call locks on the
 * OmMeasurementUtil class.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import ads.sdk.core.AdLogger
import app.ads.data.NativeAdData
import ads.sdk.view.OmMeasurementUtil
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import clicklisteners.FilterClickListener
import app.databinding.AbstractBaseBinding
import app.databinding.ContentBaseBinding
import app.databinding.AdNativeInfeedNmBinding
import app.databinding.GameListLeagueBinding
import app.databinding.OffSeasonArticleBinding
import app.databinding.PlaceholderBinding
import app.databinding.PlayerCardBinding
import app.databinding.ScoreBaseBinding
import app.databinding.GameListFavoritePrefectureBinding
import app.databinding.AdNativeViewInnerBinding as TextAdBinding
import app.databinding.TextItemBinding
import app.databinding.TitleItemBinding
import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdBinder
import app.error.codes.GameListViewInfeedAd
import app.error.codes.GameDetailViewItem
import app.error.codes.GameItem
import app.error.codes.GameListViewItemArticle as GameListViewArticle
import app.error.codes.GameListViewLeagueBar
import app.error.codes.GameListViewLink
import app.error.codes.GameListViewNote
import app.error.codes.GameListViewPrefecture
import app.error.codes.GameListViewImageAd
import app.error.codes.GameListViewNoGame
import app.error.codes.RetryErrorCode
import app.error.codes.GameListViewTextAd
import app.cylalix.FriendlyObstruction
import app.cylalix.CylaLixHelper
import app.util2.CollectionUtils2

/**
 * adEventTracker is the single friendly obstruction handed to every startMeasurement call; when it
 * is null the array still holds one null element.
 */
class GameListAdapter(val items: ObservableArrayList<GameItem>, private val adEventTracker: FriendlyObstruction?) : BaseAdapter() {

    /**
     * Ad data whose measurement has been started, kept without duplicates; startMeasurement adds
     * to it and finishMeasurement empties it.
     */
    private val nativeAdDataList: MutableList<NativeAdData?> = ArrayList<NativeAdData?>()

    init {
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<GameItem>>() {
            override fun onChanged(sender: ObservableList<GameItem>) {}

            override fun onItemRangeChanged(sender: ObservableList<GameItem>, positionStart: Int, itemCount: Int) {}

            override fun onItemRangeInserted(sender: ObservableList<GameItem>, positionStart: Int, itemCount: Int) {}

            override fun onItemRangeMoved(sender: ObservableList<GameItem>, fromPosition: Int, toPosition: Int, itemCount: Int) {}

            override fun onItemRangeRemoved(sender: ObservableList<GameItem>, positionStart: Int, itemCount: Int) {}
        })
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    /**
     * convertView is not reused, so every call inflates all twelve layouts in ItemBindings and
     * returns a new root; only the one chosen by itemType is shown.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = items[position]
        // parent may be null, which leaves context null; the ad branches below then skip binding,
        // but the attach hook is still added.
        val context = parent?.context
        val bindings = ItemBindings(context)
        bindings.articleBinding.articleLayout.visibility = View.GONE

        // item types from 1000 on are ad rows
        val view = when(item.itemType) {
            0 -> bindings.leagueBarBinding.root
            1 -> bindings.detailBinding.root
            2 -> bindings.noGameBinding.root
            3 -> bindings.placeholderBinding.root
            4 -> bindings.linkBinding.root
            5 -> bindings.articleBinding.root
            6 -> bindings.prefectureBinding.root
            7 -> bindings.noteBinding.root
            8 -> bindings.retryBinding.root
            1000 -> bindings.imageAdBinding.root
            1001 -> bindings.textAdBinding.root
            1002 -> bindings.infeedAdBinding.root
            else -> throw java.lang.IllegalArgumentException("Unknown viewType ${item.itemType}")
        }

        // Storing the bindings in the tag lets code that holds only the view reach every binding
        // of this row.
        view.tag = bindings

        // Binding goes by class, not itemType, so the two must agree. For example, a type 1000 row
        // binds its image ad only if the item is a GameListViewImageAd. Any other class leaves the
        // inflated defaults.
        when(item) {
            is GameDetailViewItem -> {
                val binding = bindings.detailBinding
                binding.viewModel = item
                // The listener gets the whole bindings rather than the item, so on click it reads
                // the view model back from detailBinding.
                binding.contentLayout.setOnClickListener(GameDetailClickListener(bindings))
            }
            is GameListViewLeagueBar -> {
                val binding = bindings.leagueBarBinding
                binding.colorModel = item
            }
            is GameListViewLink -> {
                val binding = bindings.linkBinding
                binding.item = item
                // UrlClickListener reads the link item back from linkBinding on click, so it sees
                // whatever item is bound at that moment.
                val listener = UrlClickListener(bindings)
                binding.linkLayout.setOnClickListener(listener)
            }
            is GameListViewNoGame -> {
                val binding = bindings.noGameBinding
                binding.refresh()
            }
            is GameListViewArticle -> {
                val binding = bindings.articleBinding
                binding.article = null
                // The listener reads the article from articleBinding when clicked, not when
                // created here.
                binding.footerLayout.setOnClickListener(OffSeasonArticleClickListener(bindings))
            }
            is GameListViewNote -> {
                val binding = bindings.noteBinding
                binding.item = item
            }
            is GameListViewPrefecture -> {
                val binding = bindings.prefectureBinding
                binding.scoreModel = item
                binding.rootLayout.setOnClickListener(FilterClickListener(bindings, 1))
            }
            is RetryErrorCode -> {
                val binding = bindings.retryBinding
                binding.updateViews()
                val listener = BusClickListener()
                binding.root.setOnClickListener(listener)
            }
            is GameListViewImageAd -> {
                // Ad rows bind only with a non-null context; without one the row keeps its
                // inflated defaults.
                if (context != null) {
                    // Only image ads get a visibility callback built from this row's bindings.
                    val callback = AdVisibilityCallback(bindings)
                    val nativeAdData = item.adData
                    val binding = bindings.imageAdBinding
                    NativeAdBinder.bindImageAd(context, nativeAdData, binding.contentInfo.container, binding.contentInfo.iconImage, callback, binding.contentInfo.adIMark)
                }
            }
            is GameListViewInfeedAd -> {
                if (context != null) {
                    val nativeAdData = item.adData
                    val binding = bindings.infeedAdBinding
                    NativeAdBinder.bindInfeedAd(context, nativeAdData, binding.infeedViewAdImage, binding.infeedViewAdTitle, binding.infeedViewAdPrincipal, binding.infeedViewAdLayout, binding.adIMark)
                }
            }
            is GameListViewTextAd -> {
                if (context != null) {
                    val nativeAdData = item.adData
                    val binding = bindings.textAdBinding
                    NativeAdBinder.bindTextAd(context, nativeAdData, binding.textViewAdTitle, binding.textViewAdDescription, binding.textViewAdDisplayUrl, binding.textViewAdLayout, binding.adIMark)
                }
            }
        }

        // 広告系の計測にAttack/Detachイベントを外に漏らす
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val textAd = bindings.textAdBinding
                val infeedAd = bindings.infeedAdBinding
                val imageAd = bindings.imageAdBinding

                if (v == imageAd.root) {
                    val i = item as? GameListViewImageAd ?: return
                    startMeasurement(i.adData, v)
                } else if (v == textAd.root) {
                    val u = item as? GameListViewTextAd ?: return
                    startMeasurement(u.adData, v)
                } else if (v == infeedAd.root) {
                    val d = item as? GameListViewInfeedAd ?: return
                    startMeasurement(d.adData, v)
                }
            }

            // Detaching only pauses; the ad data stays in nativeAdDataList, so finishMeasurement
            // still ends its session later.
            override fun onViewDetachedFromWindow(v: View) {
                val textAd = bindings.textAdBinding
                val infeedAd = bindings.infeedAdBinding
                val imageAd = bindings.imageAdBinding

                if (v == imageAd.root) {
                    val i = item as? GameListViewImageAd ?: return
                    pauseMeasurement(i.adData, v.context)
                } else if (v == textAd.root) {
                    val u = item as? GameListViewTextAd ?: return
                    pauseMeasurement(u.adData, v.context)
                } else if (v == infeedAd.root) {
                    val d = item as? GameListViewInfeedAd ?: return
                    pauseMeasurement(d.adData, v.context)
                }
            }
        })
        return view!!
    }

    /**
     * Walks every remembered ad under the OmMeasurementUtil lock and ends its session, then clears
     * the list. isSuccess turns false when a finish call returns false; isNotSkip turns false for
     * a null entry or a null nativeAdView. Entries with an empty adTag are only logged and leave
     * both flags alone. Example: A with an empty tag and B whose finish fails gives one level-4
     * log, one error, no success log, and an empty list afterwards.
     */
    fun finishMeasurement() {
        val nativeAdDataList = nativeAdDataList
        synchronized(OmMeasurementUtil::class.java) {
            if (nativeAdDataList == null) {
                AdLogger.error("Fail to finishMeasurement due to null nativeAdDataList.")
                return
            }
            if (nativeAdDataList.isEmpty()) {
                AdLogger.error("Fail to finishMeasurement due to empty nativeAdDataList.")
                return
            }
            var isSuccess = true
            var isNotSkip = true
            for (i in 0 until nativeAdDataList.size) {
                if (nativeAdDataList[i] == null) {
                    isNotSkip = false
                    AdLogger.error("FinishMeasurement skipped due to null NativeAdData,index:[$i].")
                } else {
                    val js = nativeAdDataList[i]!!.adTag
                    // Only FriendlyObstruction instances are passed to validation, which runs for
                    // each non-null entry, including ones then skipped for an empty tag.
                    val obstructions = nativeAdDataList[i]!!.friendlyObstructions.filterIsInstance<FriendlyObstruction>()
                    NativeAdData.validateFriendlyObstructions(obstructions.toTypedArray())
                    if (TextUtils.isEmpty(js)) {
                        // The ad unit id goes through CollectionUtils2.maskText with 5 before
                        // logging; the title is logged as it is.
                        AdLogger.log(4, "FinishMeasurement skipped due to null or empty OM SDK JS,"
                                + java.lang.String.format("Ad UnitId:%s,Ad Title:%s.",
                                CollectionUtils2.maskText(5, nativeAdDataList[i]!!.adUnitId),
                                nativeAdDataList[i]!!.title), null)
                    } else {
                        val cylalixSession = nativeAdDataList[i]!!.nativeAdView
                        if (cylalixSession != null) {
                            // The session passed to CylaLixHelper is the entry's nativeAdView,
                            // already checked non-null just above.
                            if (!CylaLixHelper.finishSession(nativeAdDataList[i]!!.nativeAdView)) {
                                AdLogger.error("FinishMeasurement failed,index:[$i],Ad UnitId:"
                                        + CollectionUtils2.maskText(5, nativeAdDataList[i]!!.adUnitId)
                                        + ",Ad Title:" + nativeAdDataList[i]!!.title + ".")
                                isSuccess = false
                            }
                        } else {
                            isNotSkip = false
                            AdLogger.error("FinishMeasurement skipped due to null CylalixSession,index:[$i],Ad UnitId:"
                                    + CollectionUtils2.maskText(5, nativeAdDataList[i]!!.adUnitId)
                                    + ",Ad Title:" + nativeAdDataList[i]!!.title + ".")
                        }
                    }
                }
            }
            // The success line is logged only when no entry failed and none was skipped for a null
            // entry or session.
            if (isSuccess && isNotSkip) {
                AdLogger.info("FinishMeasurement<List> success.")
            }
        }
        // Runs after the lock is released; the early returns above leave the function before
        // reaching it.
        nativeAdDataList.clear()
    }

    /**
     * Starts measurement under the shared lock with adEventTracker as the obstruction, then
     * records the ad outside the lock. contains compares by equals, so re-attaching the same ad
     * starts measurement again but keeps one list entry.
     */
    fun startMeasurement(adData: NativeAdData, container: View) {
        val views = arrayOf<FriendlyObstruction?>(adEventTracker)
        synchronized(OmMeasurementUtil::class.java) {
            OmMeasurementUtil.startMeasurement(adData, container, *views)
        }
        if (!nativeAdDataList.contains(adData)) {
            nativeAdDataList.add(adData)
        }
    }

    /**
     * Inflates every row layout with the given context and no parent; being inner, each instance
     * refers to its adapter. getView and the click listeners go by the field names, and these
     * don't always echo the binding class, e.g. retryBinding is a
     * GameListFavoritePrefectureBinding.
     */
    inner class ItemBindings(context: Context?) {
        val detailBinding = PlayerCardBinding.inflate(LayoutInflater.from(context))
        val leagueBarBinding = GameListLeagueBinding.inflate(LayoutInflater.from(context))
        val noGameBinding = AbstractBaseBinding.inflate(LayoutInflater.from(context))
        val placeholderBinding = PlaceholderBinding.inflate(LayoutInflater.from(context))
        val linkBinding = TitleItemBinding.inflate(LayoutInflater.from(context))
        val articleBinding = OffSeasonArticleBinding.inflate(LayoutInflater.from(context))
        val noteBinding = TextItemBinding.inflate(LayoutInflater.from(context))
        val prefectureBinding = ScoreBaseBinding.inflate(LayoutInflater.from(context))
        val retryBinding = GameListFavoritePrefectureBinding.inflate(LayoutInflater.from(context))
        val imageAdBinding = ContentBaseBinding.inflate(LayoutInflater.from(context))
        val textAdBinding = TextAdBinding.inflate(LayoutInflater.from(context))
        val infeedAdBinding = AdNativeInfeedNmBinding.inflate(LayoutInflater.from(context))
    }

    companion object {
        @JvmStatic
        fun pauseMeasurement(adData: NativeAdData, context: Context?) {
            synchronized(OmMeasurementUtil::class.java) {
                if (context == null) {
                    AdLogger.error("Fail to pauseMeasurement due to null YJNativeAdData or null context.")
                    return
                }
                if (!OmMeasurementUtil.checkScript(adData, "pausing a measurement")) {
                    return
                }
                if (!OmMeasurementUtil.checkSession(adData, "pausing a measurement")) {
                    return
                }
                val result = CylaLixHelper.pauseSession(adData.nativeAdView, context)
                if (result) {
                    AdLogger.info("PauseMeasurement success," +
                            java.lang.String.format("Ad UnitId:%s,Ad Title:%s.", adData.adUnitId, adData.title))
                } else {
                    AdLogger.error("PauseMeasurement failed,Ad UnitId:" +
                            CollectionUtils2.maskText(5, adData.adUnitId) + ",Ad Title:" + adData.title + ".")
                }
            }
        }
    }
}
