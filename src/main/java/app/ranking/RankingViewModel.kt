package app.ranking

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.getLocalizedAsChannel

/**
 * The rankings of one activity, shared by its ranking pages: the ranking page's tabs (0 anchors,
 * 1 the wealthy, 2 rooms) by period (page 0 daily, 1 weekly, 2 monthly), and the party page's two
 * daily lists (wealthy in [rankings], anchors in [selfRanking]).
 */
class RankingViewModel : ViewModel() {
    /** The tab shown; the list rows pick their score label by it. */
    var rankingType = 0
    /** True while a ranking loads. */
    val loading = MutableLiveData<Boolean>()
    /** The key of the last loaded tab and period, with the user's own entry there (null: none). */
    val loadingState = MutableLiveData<Pair<String, MainModel.UserInRankings?>>()
    val toastMessages = MutableLiveData<String>()
    val dailyRanking = MutableLiveData<List<MainModel.UserInRankings>>()
    val weeklyRanking = MutableLiveData<List<MainModel.UserInRankings>>()
    val monthlyRanking = MutableLiveData<List<MainModel.UserInRankings>>()
    /** Loaded lists and own entries by [cacheKey]: a tab shown again is not loaded again. */
    val channelRankingsCache = HashMap<String, List<MainModel.UserInRankings>>()
    val selfRankingCache = HashMap<String, MainModel.UserInRankings?>()

    val rankings = MutableLiveData<MainModel.UserRankings>()
    val selfRanking = MutableLiveData<MainModel.UserRankings>()
    val primaryRankings: LiveData<MainModel.UserRankings> get() = selfRanking
    val secondaryRankings: LiveData<MainModel.UserRankings> get() = rankings
    /** Both party lists once both are loaded: (anchors, wealthy). */
    val combinedRankings = MediatorLiveData<Pair<MainModel.UserRankings, MainModel.UserRankings>>()
    var sourcesAdded = false

    fun tabKey(rankType: Int, page: Int) = cacheKey(rankType, page)

    fun loadTab(rankType: Int, page: Int, doRefresh: Boolean) {
        if (doRefresh) channelRankingsCache.remove(cacheKey(rankType, page))
        loadRanking(rankType, page)
    }

    fun loadRanking(rankType: Int = rankingType, dateType: Int) {
        rankingType = rankType
        val key = cacheKey(rankType, dateType)
        val cached = channelRankingsCache[key]
        if (cached != null) {
            publish(key, dateType, cached, selfRankingCache[key])
            return
        }
        loading.postValue(true)
        val period = MainModel.Period.values()[dateType]
        when (rankType) {
            0 -> Models.mainModel.loadUserRankings(MainModel.RankingsId.Broadcaster, period,
                SelfRankingsLoadedLambda(this, rankType, dateType), ShowErrorLambda(this, 0))
            1 -> Models.mainModel.loadUserRankings(MainModel.RankingsId.Wealthy, period,
                SelfRankingsLoadedLambda(this, rankType, dateType), ShowErrorLambda(this, 1))
            else -> Models.service.loadRankings(rankType, dateType,
                { ChannelRankingsLoadedLambda(this, rankType, dateType)(it.ranks.map { item -> item.getLocalizedAsChannel() }) },
                { ShowErrorLambda(this, 2)(it.message ?: "") })
        }
    }

    /** Shows a loaded list on its period's page and the user's own entry for it. */
    fun publish(cacheKey: String, page: Int, list: List<MainModel.UserInRankings>, self: MainModel.UserInRankings?) {
        when (page) {
            0 -> dailyRanking
            1 -> weeklyRanking
            else -> monthlyRanking
        }.postValue(list)
        loadingState.postValue(Pair(cacheKey, self))
    }

    companion object {
        fun cacheKey(rankType: Int, page: Int) = "$rankType-$page"

        /** The activity's shared view model, as the ranking pages ask for it. */
        operator fun invoke(fragment: Fragment): RankingViewModel =
            ViewModelProvider(fragment.requireActivity()).get(RankingViewModel::class.java)
    }
}
