package apps.tim.pomos.base.ui.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import b.a.b.b_2

open class BaseFragment2 : Fragment() {
    protected val disposables = b_2()

    /**
     * Passes the receiver as parent for layout params but leaves the view unattached for the
     * caller to add.
     */
    fun ViewGroup.inflate(layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

    /**
     * Each call fills a fresh Bundle and returns this so it can be chained.
     */
    protected fun withArguments(block: Bundle.() -> Unit): BaseFragment2 {
        val argsBundle = Bundle()
        block(argsBundle)
        g(argsBundle)
        return this
    }

    fun Fragment.hideKeyboard() {
        val imm = q()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(y()?.windowToken, 0)
    }


    protected fun showError(t: Throwable) {
        q()?.showErrorToast()
    }

    override fun k() {
        disposables.c()
        super.k()
    }

}
