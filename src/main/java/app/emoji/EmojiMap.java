/*
 * Static lookup tables from bracketed text codes to drawable resource ids, filled once by the
 * static initializer when the class loads. EmojiAdapter unboxes ids looked up in EMOJI_RES_MAP, so
 * every key an adapter shows must appear there. The class is abstract and holds only static
 * members, so it is used without instances.
 */
package app.emoji;

import app.collection.KeyValueMap;

import com.aldavia.boba.R;

public abstract class EmojiMap {
    /**
     * Maps the 35 emoji codes to their drawables and is read by EmojiAdapter.getView.
     */
    public static final KeyValueMap EMOJI_RES_MAP = new KeyValueMap(0);
    /**
     * Holds the four tag codes, kept apart from the emoji table so that emoji lookups never return
     * a tag image.
     */
    public static final KeyValueMap TAG_RES_MAP = new KeyValueMap(0);

    static {
        // The square brackets are part of each key, so a lookup must use the bracketed form
        // exactly as stored here.
        EMOJI_RES_MAP.put("[可爱]", Integer.valueOf(R.drawable.d_keai));
        EMOJI_RES_MAP.put("[嘻嘻]", Integer.valueOf(R.drawable.d_xixi));
        EMOJI_RES_MAP.put("[笑哭]", Integer.valueOf(R.drawable.d_xiaoku));
        EMOJI_RES_MAP.put("[开心]", Integer.valueOf(R.drawable.d_kaixin));
        EMOJI_RES_MAP.put("[汗]", Integer.valueOf(R.drawable.d_han));
        EMOJI_RES_MAP.put("[哈哈]", Integer.valueOf(R.drawable.d_haha));
        EMOJI_RES_MAP.put("[媚眼]", Integer.valueOf(R.drawable.d_meiyan));
        EMOJI_RES_MAP.put("[天使]", Integer.valueOf(R.drawable.d_tianshi));
        EMOJI_RES_MAP.put("[钱]", Integer.valueOf(R.drawable.d_qian));
        EMOJI_RES_MAP.put("[睡觉]", Integer.valueOf(R.drawable.d_shuijiao));
        EMOJI_RES_MAP.put("[拥抱]", Integer.valueOf(R.drawable.d_yongbao));
        EMOJI_RES_MAP.put("[花心]", Integer.valueOf(R.drawable.d_huaxin));
        EMOJI_RES_MAP.put("[吻]", Integer.valueOf(R.drawable.d_wen));
        EMOJI_RES_MAP.put("[斜眼]", Integer.valueOf(R.drawable.d_xieyan));
        EMOJI_RES_MAP.put("[玫瑰]", Integer.valueOf(R.drawable.d_meigui));
        EMOJI_RES_MAP.put("[不屑]", Integer.valueOf(R.drawable.d_buxie));
        EMOJI_RES_MAP.put("[委屈]", Integer.valueOf(R.drawable.d_weiqu));
        EMOJI_RES_MAP.put("[发光]", Integer.valueOf(R.drawable.d_faguang));
        EMOJI_RES_MAP.put("[绿了]", Integer.valueOf(R.drawable.d_lvle));
        EMOJI_RES_MAP.put("[泪]", Integer.valueOf(R.drawable.d_lei));
        EMOJI_RES_MAP.put("[假亲]", Integer.valueOf(R.drawable.d_jiaqin));
        EMOJI_RES_MAP.put("[骷髅]", Integer.valueOf(R.drawable.d_kulou));
        EMOJI_RES_MAP.put("[大便]", Integer.valueOf(R.drawable.d_dabian));
        EMOJI_RES_MAP.put("[深爱]", Integer.valueOf(R.drawable.d_shenai));
        EMOJI_RES_MAP.put("[假笑]", Integer.valueOf(R.drawable.d_jiaxiao));
        EMOJI_RES_MAP.put("[微笑]", Integer.valueOf(R.drawable.d_weixiao));
        EMOJI_RES_MAP.put("[惊呆]", Integer.valueOf(R.drawable.d_jingdai));
        EMOJI_RES_MAP.put("[酷]", Integer.valueOf(R.drawable.d_ku));
        EMOJI_RES_MAP.put("[爱你]", Integer.valueOf(R.drawable.d_aini));
        EMOJI_RES_MAP.put("[呆]", Integer.valueOf(R.drawable.d_dai));
        EMOJI_RES_MAP.put("[舔嘴]", Integer.valueOf(R.drawable.d_tianzui));
        EMOJI_RES_MAP.put("[吐舌头]", Integer.valueOf(R.drawable.d_tushetou));
        EMOJI_RES_MAP.put("[怒]", Integer.valueOf(R.drawable.d_nu));
        EMOJI_RES_MAP.put("[爱心]", Integer.valueOf(R.drawable.d_aixin));
        EMOJI_RES_MAP.put("[生日蛋糕]", Integer.valueOf(R.drawable.d_shengridangao));
        // Tag entries follow the same bracketed-key form but go into TAG_RES_MAP.
        TAG_RES_MAP.put("[房主]", Integer.valueOf(R.drawable.tag_fz1));
        TAG_RES_MAP.put("[房管]", Integer.valueOf(R.drawable.tag_fg1));
        TAG_RES_MAP.put("[超管]", Integer.valueOf(R.drawable.tag_cg1));
        TAG_RES_MAP.put("[贵宾]", Integer.valueOf(R.drawable.vip));
    }
}
