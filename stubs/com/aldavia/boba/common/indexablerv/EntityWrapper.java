/* Stand-in for an outside indexable-list library (not served by any registry), written from the app's calls. */
package com.aldavia.boba.common.indexablerv;

/** One row of the list: an index title (data null) or a content row holding an entity. */
public class EntityWrapper {
    public static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    public static final int TYPE_CONTENT = Integer.MAX_VALUE;

    public String index;
    public String indexTitle;
    public String pinyin;
    public Object data;
    public int originalPosition = -1;
    public int itemType = TYPE_CONTENT;
    public boolean isTitle;
}
