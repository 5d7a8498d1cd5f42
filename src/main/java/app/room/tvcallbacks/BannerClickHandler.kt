package app.room.tvcallbacks

import com.garlerix.model.ChannelModel

/** What a room banner tap does (app.pk.create.BannerAdapter hands it the banner). */
fun interface BannerClickHandler {
    operator fun invoke(banner: ChannelModel.Banner)
}
