package app.player;

import com.aldavia.boba.view.GIftEffectView;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IFetchResource;

/**
 * The resource fetcher that a gift effect hands its VAP view before playing (kind 25): it keeps
 * the view, the effect and the effect's load tag. The player's fetch interface has no members
 * here, so nothing asks it for images or texts yet.
 */
public final class VapFetchResource implements IFetchResource {

    public final AnimView vapView;
    public final int kind;
    public final GIftEffectView view;
    public final String loadTag;

    public VapFetchResource(AnimView vapView, int kind, GIftEffectView view, String loadTag) {
        this.vapView = vapView;
        this.kind = kind;
        this.view = view;
        this.loadTag = loadTag;
    }
}
