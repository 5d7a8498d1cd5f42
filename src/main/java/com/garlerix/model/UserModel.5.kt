package com.garlerix.model

class UserModel {

  /**
   * Nothing ties the optional fields to type; each defaults to null.
   */
  class GuideMessage(
    val type: Type,
    val channelId: String? = null,
    val pageTitle: String? = null,
    val pageUrl: String? = null
  ) {
    enum class Type {
      GuideToHome,
      GuideToChannel,
      GuideToWebPage
    }
  }

  data class GiftInfo(
    val count: Int?,
    val name:String,
    val iconUrl:String,
    val cornerIconUrl: String?,
    val giftId:Long,
    val value:Int?,
    val effects: String?,
    val flashSale: Boolean?,
    val bannerType: Int?,
    val bannerStyle: String?,
    val bannerContent: String?,
    val showPop:Boolean?,
    val classify: Int,
  )

  data class GameCardInfo(
    val cardId: Int,
    val gameId:Int,
    val gameName:String,
    val gameIconUrl:String?,
    val gameNickName:String?,
    val gameServer: Item?,
    val gameRank: Item?,
    val gameStyles: List<Item>
    ) {
    data class Item(
      val id:Int,
      val name:String
    )
  }

  enum class Gender { Unknown, Male, Female }

  /**
   * bothFollowed is the only var here, and data-class equals and hashCode include it, so changing
   * it on a follower kept in a hash set or used as a map key breaks lookups.
   */
  data class Follower(
    val userId: String,
    val nickName: String,
    val gender: Gender,
    val avatarUrl: String?,
    var bothFollowed: Boolean,
    val createTime: String
  )

  data class FollowBackInfo(
    val message: String?,
    val avatarUrl: String?,
    val nickname: String?
  )

  data class HotCountryList(
    @JvmField val hotList: List<CountryInfo>?,
    @JvmField val list: List<CountryInfo>?
  )

}
