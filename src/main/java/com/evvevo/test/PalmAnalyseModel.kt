/*
 * Wraps two network calls as LiveData, and both send the same analysePalm request data from
 * RequestInfoData. Each call makes a new MutableLiveData, runs the request and its Gson parsing on
 * the IO scheduler, and sets the bean on the main thread. It sets null instead when the chain
 * reports an error. The detail parser also stores the raw JSON in PrefShare when the result is
 * "0". The activity observes each returned LiveData once per request.
 */
package com.evvevo.test

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.gallebex.baselibrary.BaseViewModel
import com.gallebex.baselibrary.beans.TestRetBean
import com.gallebex.baselibrary.http.HttpClient
import com.gallebex.baselibrary.http.RequestInfoData
import com.gallebex.baselibrary.utils.LogPrint
import com.gallebex.baselibrary.utils.PrefShare

import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PalmAnalyseModel(application: Application) : BaseViewModel(application) {

    /**
     * Makes a new LiveData and a new request on every call; nothing is cached between calls.
     */
    fun getAnalysePalm(): MutableLiveData<TestRetBean> {
        val data = MutableLiveData<TestRetBean>()
        val values = RequestInfoData.getInstance(
            getApplication()
        ).analysePalm
        // subscribeOn puts the request and parsing on an IO thread, and observeOn moves delivery
        // to the main thread, where LiveData.setValue has to be called.
        HttpClient.Builder.getHttpService().AnalysePalm(values)
            .flatMap { parseAnalysePalm(it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TestRetBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: TestRetBean) {
                    data.value = bean
                }

                override fun onError(e: Throwable) {
                    // Any failure in the request or the chain reaches observers as a null bean.
                    data.value = null
                }

                override fun onComplete() {

                }
            })
        return data
    }

    fun getPalmDetail(): MutableLiveData<TestRetBean> {
        val data = MutableLiveData<TestRetBean>()
        val values = RequestInfoData.getInstance(
            getApplication()
        ).analysePalm
        // Sends the same request data as getAnalysePalm; only the service method differs.
        HttpClient.Builder.getHttpService().PalmDetail(values)
            .flatMap { parsePalmDetail(it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TestRetBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: TestRetBean) {
                    data.value = bean
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {

                }
            })
        return data
    }

    companion object{

        /**
         * Reads the body text once and parses it into a TestRetBean. A bean is emitted only when
         * result is "0". In every other case, including a parse exception, it returns null; RxJava
         * treats a null from a flatMap mapper as an error, so the observer's onError sets null.
         */
        private fun parsePalmDetail(responseBody: ResponseBody): ObservableSource<TestRetBean>? {
            try {
                val string = responseBody.string()
                LogPrint.logD("TAG", "------getPalmDetail====$string")
                val testRetBean = Gson().fromJson(string, TestRetBean::class.java)
                if (testRetBean != null && testRetBean.result == "0") {
                    // The raw JSON is kept only for accepted responses.
                    PrefShare.getInstance().savePalmJson(string)
                    return Observable.just(testRetBean)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

            return null
        }

        /**
         * Same steps as parsePalmDetail but stores nothing, so a bad or non-"0" response also ends
         * up as null for the observer.
         */
        private fun parseAnalysePalm(responseBody: ResponseBody): ObservableSource<TestRetBean>? {
            try {
                val string = responseBody.string()
                LogPrint.logD("TAG", "------UploadPalmPic====$string")
                val testRetBean = Gson().fromJson(string, TestRetBean::class.java)
                if (testRetBean != null && testRetBean.result == "0") {
                    return Observable.just(testRetBean)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }


            return null
        }
    }
}
