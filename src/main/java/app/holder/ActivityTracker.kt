/*
 * Lifecycle callbacks that log each activity event and keep a stack of resumed activities in
 * TypedHolder. A resume pushes the activity's short class name and hash code unless that activity
 * is already on top. Pausing a finishing activity pops it only when it is the top entry. The
 * created, started, stopped and destroyed events need callbacks to be set, and they throw from
 * IteratorErrors when it holds any element.
 */
package app.holder

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.chat2.IteratorErrors

import tv.danmaku.android.log.BLog

import java.util.Stack

class ActivityTracker : Application.ActivityLifecycleCallbacks {

  /**
   * Must be assigned before the first created, started, stopped or destroyed event, because those
   * events dereference it with !!.
   */
  @JvmField
  var callbacks: List<*>? = null

  companion object {
    private const val TAG = "ActivityCallBack"
  }

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    BLog.i(TAG, "${activity.javaClass.simpleName} onActivityCreated")
    val iterator = callbacks!!.iterator()
    // Fails as soon as any listener is registered
    if (iterator.hasNext()) {
      throw IteratorErrors.of(iterator)
    }
  }

  override fun onActivityStarted(activity: Activity) {
    BLog.i(TAG, "${activity.javaClass.simpleName} onActivityStarted")
    val iterator = callbacks!!.iterator()
    if (iterator.hasNext()) {
      throw IteratorErrors.of(iterator)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onActivityResumed(activity: Activity) {
    BLog.i(TAG, "${activity.javaClass.simpleName} onActivityResumed")
    val holder = TypedHolder.getInstance()
    var className = activity.componentName.className
    // Strips the package, so a.b.MainActivity becomes MainActivity. With no dot, lastIndexOf is -1
    // and the name is kept whole.
    var lastIndexOf = className.lastIndexOf('.')
    if (lastIndexOf != -1) {
      lastIndexOf++
      className = className.substring(lastIndexOf)
    }
    val hashCode = activity.hashCode()
    // Class names and hash codes of resumed activities are kept as parallel stacks
    synchronized(TypedHolder::class.java) {
      if ((holder.classNames as Stack<Any?>).isEmpty()) {
        (holder.classNames as Stack<Any?>).push(className)
        (holder.hashCodes as Stack<Any?>).push(hashCode)
      } else {
        val hashCodes = holder.hashCodes as Stack<Any?>
        // Comparing against the top hash code stops a second resume of the same activity instance
        // from pushing a duplicate entry.
        if ((hashCodes[hashCodes.size - 1] as Int) != hashCode) {
          (holder.classNames as Stack<Any?>).push(className)
          (holder.hashCodes as Stack<Any?>).push(hashCode)
        }
      }
    }
  }

  override fun onActivityPaused(activity: Activity) {
    BLog.i(TAG, "${activity.javaClass.simpleName} onActivityPaused")
    // Only finishing activities are removed, and only if they are on top; an activity that is
    // merely paused stays on the stack.
    if (activity.isFinishing) {
      val holder = TypedHolder.getInstance()
      val hashCode = activity.hashCode()
      synchronized(TypedHolder::class.java) {
        if (!(holder.classNames as Stack<*>).isEmpty()) {
          val hashCodes = holder.hashCodes as Stack<*>
          if ((hashCodes[hashCodes.size - 1] as Int) == hashCode) {
            (holder.classNames as Stack<*>).pop()
            (holder.hashCodes as Stack<*>).pop()
          }
        }
      }
    }
  }

  override fun onActivityStopped(activity: Activity) {
    BLog.i(TAG, "${activity.javaClass.simpleName} onActivityStopped")
    val iterator = callbacks!!.iterator()
    if (iterator.hasNext()) {
      throw IteratorErrors.of(iterator)
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
    BLog.i(TAG, "${activity.javaClass.simpleName} onActivityDestroyed")
    val iterator = callbacks!!.iterator()
    if (iterator.hasNext()) {
      throw IteratorErrors.of(iterator)
    }
  }

}
