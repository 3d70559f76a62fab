/*
 * Sends feedback text to the server and exposes the parsed reply as LiveData. setFeedback builds
 * the request fields with RequestInfoData and calls the Feedback endpoint on an IO thread.
 * parseFeedbackResponse turns the raw body into a ResultPicBean, which is delivered on the main
 * thread. Each call returns a fresh MutableLiveData that receives one value: the bean, or null if
 * any error occurs.
 */
package com.evvevo.me

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.gallebex.baselibrary.BaseViewModel
import com.gallebex.baselibrary.beans.ResultPicBean
import com.gallebex.baselibrary.http.HttpClient
import com.gallebex.baselibrary.http.RequestInfoData
import com.gallebex.baselibrary.utils.LogPrint
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FeedBankViewModel(application: Application) : BaseViewModel(application) {
    fun setFeedback(feedback: String): MutableLiveData<ResultPicBean> {
        // A new instance is created on every call and nothing is cached in the view model, so
        // callers must observe the instance that is returned.
        val data = MutableLiveData<ResultPicBean>()
        val map = RequestInfoData.getInstance(getApplication()).getFeedback(feedback)
        // Send the feedback, parse the raw body and post the result to the LiveData
        HttpClient.Builder.getHttpService().Feedback(map)
                .flatMap { responseBody: ResponseBody -> parseFeedbackResponse(responseBody) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResultPicBean> {
                    // The Disposable is not stored, so the subscription runs until the request
                    // completes or fails.
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(resultPicBean: ResultPicBean) {
                        data.value = resultPicBean
                    }

                    // Both network failures and failures inside flatMap arrive here. Posting null
                    // lets the observer tell a failure apart from a server reply.
                    override fun onError(e: Throwable) {
                        data.value = null
                    }

                    override fun onComplete() {}
                })
        return data
    }

    companion object {
        /**
         * Reads the whole body as one string, which consumes the body, logs it and parses it with
         * Gson. If reading or parsing throws, the method returns null instead of an observable.
         * RxJava's flatMap then raises a NullPointerException, which reaches onError as a null
         * result.
         */
        private fun parseFeedbackResponse(responseBody: ResponseBody): ObservableSource<ResultPicBean>? {
            try {
                val jsonString = responseBody.string()
                LogPrint.logD("TAG", "------setFeedback====$jsonString")
                val resultPicBean = Gson().fromJson(jsonString, ResultPicBean::class.java)
                return Observable.just(resultPicBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
