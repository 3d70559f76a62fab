/*
 * Supplies palm-analysis detail as LiveData. It uses a JSON copy cached in preferences when one
 * exists, and otherwise fetches it over HTTP. getPalmDetail returns the LiveData at once: on a
 * cache hit it is already filled, and on a miss the request runs on the io scheduler.
 * parsePalmDetail turns the response body into a TestRetBean and caches the raw JSON only when
 * result is "0". The observer then sets the bean, or null on error, on the main thread.
 */
package com.evvevo.test

import android.app.Application
import android.text.TextUtils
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

class PalmAnalyseResultModel(application: Application) : BaseViewModel(application) {

    fun getPalmDetail() : MutableLiveData<TestRetBean> {
        val ret = MutableLiveData<TestRetBean>()
        val localPalmJson = PrefShare.getInstance().palmJson
        if (!TextUtils.isEmpty(localPalmJson)){
            // Any non-empty cached string short-circuits the network call, so a successful result
            // is fetched at most once until the preference is cleared.
            ret.value = Gson().fromJson(localPalmJson, TestRetBean::class.java)
            return ret
        }

        val analysePalm = RequestInfoData.getInstance(getApplication()).analysePalm
        HttpClient.Builder.getHttpService().PalmDetail(analysePalm)
            .flatMap {
                parsePalmDetail(it)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TestRetBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: TestRetBean) {
                    ret.value = t
                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    // Observers see null on any failure, so they must treat a null value as "no
                    // detail".
                    ret.value = null
                }
            })
        return ret
    }

    companion object {
        /**
         * Reads the body once with string(), logs it and parses it. It returns an Observable of
         * the bean only when result equals "0", and null for any other result or a parse or read
         * exception.
         */
        private fun parsePalmDetail(responseBody: ResponseBody): ObservableSource<TestRetBean>? {
            var ret: TestRetBean? = null
            try {
                val data = responseBody.string()
                LogPrint.logD("TAG", "------getPalmDetail====$data")
                ret = Gson().fromJson(data, TestRetBean::class.java)
                if (null != ret && ret.result == "0") {
                    // The raw JSON text is cached rather than the bean, so the next getPalmDetail
                    // call can parse it without a request.
                    PrefShare.getInstance().savePalmJson(data)
                    return Observable.just(ret)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
