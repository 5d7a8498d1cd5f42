/*
 * Helpers for list and view plumbing. They build RecyclerViews around a MultiTypeAdapter, replace
 * their items, convert dp to pixels, load images through GlideUtils with size and placeholder
 * defaults, and handle the keyboard, inflation and debounced clicks. setData expects the adapter
 * that the setup functions install, and any other adapter type fails the cast.
 */
package app.util.recycler

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.aldavia.boba.common.viewutil.GlideUtils
import ui.scroll.LastVisibleItemDetector

fun setupGridRecyclerView(
    view: RecyclerView,
    context: Context,
    spanCount: Int,
    spanSizeCallback: (position: Int, model: Any?) -> Int
): MultiTypeAdapter {
    // The adapter is made first so the span lookup reads the same instance the list shows. For
    // example, with spanCount 2, a callback returning 2 for a header position gives the header a
    // full row.
    val adapter = MultiTypeAdapter()
    view.adapter = adapter
    view.layoutManager =
        GridLayoutManager(context, spanCount).apply {
            spanSizeLookup =
                GridSpanSizeLookup(spanSizeCallback, adapter)
        }
    return adapter
}

fun setupLinearRecyclerView(
    view: RecyclerView,
    context: Context,
    onScrolled: (() -> Unit)?
): MultiTypeAdapter {
    val adapter = MultiTypeAdapter()
    view.adapter = adapter
    view.layoutManager = LinearLayoutManager(context)
    // With a null onScrolled no scroll listener is added. Otherwise the detector's position and
    // atEnd are ignored and only the callback runs.
    onScrolled?.let {
        view.addOnScrollListener(object : LastVisibleItemDetector(1) { override fun onLastVisibleItem(position: Int, atEnd: Boolean) = it() })
    }
    return adapter
}

/** The same set-up called on the list itself, as the family and broadcaster screens call it. */
@JvmName("setupLinearRecyclerViewOn")
fun RecyclerView.setupLinearRecyclerView(context: Context, onScrolled: (() -> Unit)?): MultiTypeAdapter =
    setupLinearRecyclerView(this, context, onScrolled)

fun RecyclerView.ViewHolder.getItemView(id: Int): View? {
    // Null when the item view has no child with this id.
    val result = itemView.findViewById<View>(id)
    return result
}

inline fun <reified T : Number> Fragment.dimenToPx(dp: Int): T {
    val result = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        this.resources.displayMetrics
    )
    // Int truncates: 10 dp at density 2.75 is 27.5 and becomes 27. Any type other than Int or
    // Float throws IllegalStateException.
    return when (T::class) {
        Int::class -> {
            result.toInt() as T
        }

        Float::class -> {
            result as T
        }

        else -> {
            error("Type not supported")
        }
    }
}

inline fun <reified T : Number> BaseActivity.getEightDpPx(): T {
    val result = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8f,
        this.resources.displayMetrics
    )
    // Fixed at 8 dp with the activity's display metrics, so 24 at density 3, truncated the same
    // way for Int.
    return when (T::class) {
        Int::class -> {
            result.toInt() as T
        }

        Float::class -> {
            result as T
        }

        else -> {
            error("Type not supported")
        }
    }
}

fun Float.toPx(): Float {
    // The receiver is taken as dp and scaled by the system display density.
    val result = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
    return result
}

fun EditText.hideKeyboard() {
    val result = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    result.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * As LayoutInflater does, attaching to a parent returns the parent instead of the new view.
 */
fun Context.inflateView(layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(this).inflate(layoutId, parent, attachToRoot)

@JvmName("inflateViewIn")
fun inflateView(context: Context, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View =
    context.inflateView(layoutId, parent, attachToRoot)

val View.isLandscape: Boolean
    get() {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

/**
 * Both loadImage forms go to loadShopImage at 400 by 400, with its card placeholder and rounded
 * corners.
 */
fun ImageView.loadImage(path: String?, width: Int = 400, height: Int = 400) {
    (this as ImageView)?.loadShopImage(path, width, height);
}

fun String?.loadImage(image: ImageView, width: Int = 400, height: Int = 400) {
    image?.loadImage(this, width, height);
}

fun ImageView.loadShopImage(
    path: String? = null,
    width: Int = 200,
    height: Int = width,
    placeholder: Int = R.drawable.ic_placeholder_card,
    corner: Boolean = true,
    circleCrop: Boolean = false
) {
    // The placeholder resource is shown only for an empty path with a positive placeholder. With
    // placeholder 0, the empty path itself is passed on. loadShopImage(null) shows the card
    // placeholder at 200 by 200.
    if (TextUtils.isEmpty(path) && placeholder > 0) {
        GlideUtils.shopImageOfGlide(
            this.context,
            placeholder,
            this,
            width,
            height
        );
    } else {
        GlideUtils.shopImageOfGlide(
            this.context,
            path,
            this,
            width,
            height,
            true,
            corner,
            circleCrop
        );
    }
}

fun ImageView.loadHeadImage(
    path: String?,
    width: Int = 200,
    height: Int = width,
    placeholder: Int = R.drawable.ic_placeholder_head
) {
    // Makes the same choice as loadShopImage, but calls shopImageOfGlide1 with the head
    // placeholder and no corner or circle options.
    if (TextUtils.isEmpty(path) && placeholder > 0) {
        GlideUtils.shopImageOfGlide1(
            this.context,
            placeholder,
            this,
            width,
            height
        );
    } else {
        GlideUtils.shopImageOfGlide1(
            this.context,
            path,
            this,
            width,
            height,
            true
        );
    }
}

fun ImageView.loadCardImage(path: String?, size: Int) {
    // A square load that keeps loadShopImage's card placeholder and corner defaults.
    this.loadShopImage(path, size, size);
}

/** The same, with the path and the image view as arguments. */
fun loadCardImage(path: String?, image: ImageView, size: Int) = image.loadCardImage(path, size)

fun String?.loadCardDefault(image: ImageView) {
    // Fixed size of 100, square.
    image?.loadCardImage(this, 100);
}

fun ImageView.loadCardDefault(path: String?) = path.loadCardDefault(this)

fun ImageView.loadHeadDefault(path: String?) {
    // 100 by 100, with the head placeholder.
    this.loadHeadImage(path, 100, 100);
}

fun RecyclerView.setData(dataList: List<Any>) {
    // Fails with an exception if no adapter is set or the adapter is not a MultiTypeAdapter.
    // notifyDataSetChanged then rebinds every row.
    val multiTypeAdapter = adapter as MultiTypeAdapter
    multiTypeAdapter.items = dataList
    multiTypeAdapter.notifyDataSetChanged()
}

fun TextView?.setLeftDrawable(resId: Int) {
    // Uses the start side, so the drawable appears on the right in right-to-left layouts. A null
    // view does nothing, and resId 0 clears the start drawable.
    this?.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
}

fun View.setDebouncedClick(interval: Long = 500, listener: (View) -> Any?) {
    // Each call makes a new listener with its own last-click time, replacing the view's previous
    // click listener. With 500 ms, clicks at 1000 and 1400 ms fire only the first. A click at 1600
    // fires because 600 exceeds 500, while a click exactly 500 apart is dropped.
    setOnClickListener(DebouncedClickListener(interval, listener))
}

fun View.setDebouncedClick(listener: (View) -> Any?) = setDebouncedClick(500, listener)

/** The same, with the view as the first argument. */
@JvmName("setDebouncedClickOn")
fun setDebouncedClick(view: View, listener: (View) -> Any?) = view.setDebouncedClick(500, listener)

fun EditText.showKeyboard() {
    val result = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    result.showSoftInput(this, 0)
}

fun MultiTypeAdapter.updateItems(newItems: List<Any>) {
    // Same as setData but works on the adapter directly, with no cast.
    items = newItems
    notifyDataSetChanged()
}
