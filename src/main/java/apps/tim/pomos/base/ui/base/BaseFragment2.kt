/*
 * Gives subclasses a CompositeDisposable that is cleared when the view is destroyed, so Rx
 * subscriptions they add end with the view. It also offers small helpers for inflation, arguments,
 * the keyboard and error toasts.
 */
package apps.tim.pomos.base.ui.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import io.reactivex.disposables.CompositeDisposable

open class BaseFragment2 : Fragment() {
    protected val disposables = CompositeDisposable()

    fun ViewGroup.inflate(layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

    /**
     * Creates a new Bundle that replaces any earlier arguments, and returns this so the call can
     * be chained.
     */
    protected fun withArguments(block: Bundle.() -> Unit): BaseFragment2 {
        val argsBundle = Bundle()
        block(argsBundle)
        arguments = argsBundle
        return this
    }

    fun Fragment.hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    protected fun showError(t: Throwable) {
        activity?.let { ToastUtils.showErrorToast(it) }
    }

    override fun onDestroyView() {
        // Disposes every tracked subscription before the superclass tears the view down.
        disposables.clear()
        super.onDestroyView()
    }

}
