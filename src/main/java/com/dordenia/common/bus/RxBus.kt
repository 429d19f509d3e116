package com.dordenia.common.bus

import com.dordenia.common.log.Trace
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Event bus: post from any thread, subscribers get the events of their class on the main thread.
 * Subscriptions are kept per owner until unregister(owner).
 */
object RxBus {

    /**
     * toSerialized lets post run on several threads at once; a bare PublishSubject needs
     * serialized onNext calls.
     */
    private val mBus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    private val mSubscriptions = HashMap<Any, CompositeDisposable>()

    @JvmStatic
    fun post(event: Any) {
        mBus.onNext(event)
    }

    @JvmStatic
    fun <T : Any> subscribe(owner: Any, eventClass: Class<T>, consumer: (T) -> Unit) {
        // ofType also delivers subclasses of eventClass. An exception thrown by consumer is logged
        // and ends that subscription.
        val disposable = mBus.ofType(eventClass)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ consumer(it) }, { Trace.e("RxBus", it) })
        synchronized(mSubscriptions) {
            // Owners are keyed by equals and hashCode and held strongly until unregister.
            mSubscriptions.getOrPut(owner) { CompositeDisposable() }.add(disposable)
        }
    }

    @JvmStatic
    fun unregister(owner: Any) {
        synchronized(mSubscriptions) {
            // dispose runs after the lock is released.
            mSubscriptions.remove(owner)
        }?.dispose()
    }
}
