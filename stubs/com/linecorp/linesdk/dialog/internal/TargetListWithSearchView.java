// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// A list with a search box above it; the app reads the list as the field a and the box as the field b.
package com.linecorp.linesdk.dialog.internal;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

public class TargetListWithSearchView extends LinearLayout {
    public final RecyclerView a;
    public final SearchView b;

    public TargetListWithSearchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        b = new SearchView(context);
        a = new RecyclerView(context);
        addView(b);
        addView(a);
    }
}
