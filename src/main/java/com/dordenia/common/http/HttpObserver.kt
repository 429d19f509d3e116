package com.dordenia.common.http

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionHelper
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.exception.UnknownException
import com.dordenia.common.log.Trace
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

/**
 * Serves as a base RxJava observer for HTTP calls and as a cancel handle. onSubscribe keeps the
 * Disposable and calls onStart. Every Throwable is sorted into a BaseHttpException plus an
 * HttpExceptionType before it reaches the overridable onError.
 */
abstract class HttpObserver<T : Any> : Observer<T>, HttpCancelable {
    private var disposable: Disposable? = null

    open fun onError(e: BaseHttpException, type: HttpExceptionType) {
        Trace.e("HTTP ERROR $e, $type")
    }

    open fun onStart() {}
    override fun onComplete() {}

    abstract override fun onNext(t: T)

    /**
     * Final, so subclasses handle only the typed variant; anything that is neither a
     * BaseHttpException nor a retrofit HttpException becomes an UnknownException carrying only the
     * message.
     */
    override final fun onError(e: Throwable) {
        if(e is BaseHttpException) {
            onError(e, HttpExceptionType.EX_INTERNAL_TYPE)
        }else if(e is HttpException) {
            onError(HttpExceptionHelper.fromHttpException(e), HttpExceptionType.EX_STD_HTTP_TYPE)
        }else {
            onError(UnknownException(e.message), HttpExceptionType.EX_UNKNOWN_TYPE)
        }
    }

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
        onStart()
    }

    override fun isCanceled(): Boolean = disposable?.isDisposed?:false

    /**
     * Before onSubscribe there is nothing to dispose, so cancel does nothing and isCanceled stays
     * false.
     */
    override fun cancel() {
        disposable?.let {
            if(!it.isDisposed) {
                it.dispose()
            }
        }
    }

}
