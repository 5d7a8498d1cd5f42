/*
 * Adapts LayoutInflater.Factory to the delegate by passing the name, context and attributes
 * through unchanged; if the delegate returns null, LayoutInflater falls back to its own view
 * creation.
 */
package app.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.o_2;

public final class DelegateInflaterFactory implements LayoutInflater.Factory {

    public final o_2 delegate;

    public DelegateInflaterFactory(o_2 delegate) {
        this.delegate = delegate;
    }

    // Hands view creation to the delegate without a parent view.
    @Override
    public final View onCreateView(String name, Context context, AttributeSet attributeSet) {
        return this.delegate.a(null, name, context, attributeSet);
    }
}
