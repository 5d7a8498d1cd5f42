package androidx.appcompat.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldavia.boba.R;
import com.aldavia.svgaplayer.SVGAImageView;

import java.util.Map;

import app.svga.ParseCallback;
import app.svga.ParseResult;
import kotlin.jvm.functions.Function0;

/**
 * The app's merged holder: seven slots a to g, filled by each
 * caller with its own views (the play illustrate dialog, gift rows, the favourites editor) or, through
 * inflateContractRow(inflater, parent), with the views of a contract list row. As the SVGA url target's parse callback
 * (svga.load.SvgaUrlTarget): a the view, b on failure, c the dynamic items, d the config, e on cancel,
 * f on loaded, g the url.
 */
public class SlotHolder implements ParseCallback {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public SlotHolder() {
    }

    public SlotHolder(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /**
     * Inflates a contract list row into parent (not attached): a the row, b delete, c the default
     * button, d edit, e the name, f the created time, g verify.
     */
    public static SlotHolder inflateContractRow(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.contract_list_item, parent, false);
        int[] ids = {R.id.delete, R.id.default_tag, R.id.edit, R.id.name, R.id.time, R.id.verify_status};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new SlotHolder(root, views[0], views[1], views[2], views[3], views[4], views[5]);
    }

    /** The parsed animation goes to the view and plays; a finished or destroyed Activity cancels instead. */
    @Override
    public void done(ParseResult result) {
        SVGAImageView view = (SVGAImageView) a;
        if (view.getContext() instanceof Activity) {
            Activity activity = (Activity) view.getContext();
            if (activity.isDestroyed() || activity.isFinishing()) {
                call(e);
                return;
            }
        }
        view.setVideoItem(result, (Map<?, ?>) c);
        view.startAnimation();
        call(f);
    }

    @Override
    public void onError() {
        call(b);
    }

    private static void call(Object callback) {
        if (callback != null) {
            ((Function0<?>) callback).invoke();
        }
    }
}
