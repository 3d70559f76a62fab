/*
 * Sends an image for processing and records the outcome in the local Room table. Each server reply
 * is exposed through a fresh MutableLiveData returned to the caller. Both requests build their
 * body through RequestInfoData, parse the raw response with Gson on the io scheduler and deliver
 * on the main thread. A successful processing call is followed, in onComplete, by a delete request
 * for the same productId. Each call subscribes at once and returns its LiveData before the reply
 * arrives, so observers see a value only when the network call finishes.
 */
package com.evvevo.otherImg

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.gallebex.baselibrary.BaseViewModel
import com.gallebex.baselibrary.beans.ResultListBean
import com.gallebex.baselibrary.beans.ResultPicBean
import com.gallebex.baselibrary.http.HttpClient
import com.gallebex.baselibrary.http.RequestInfoData
import com.gallebex.baselibrary.room.RoomDataHelper
import com.gallebex.baselibrary.room.entity.ProductListEntity
import com.gallebex.baselibrary.utils.LogPrint
import com.gallebex.baselibrary.utils.PrefShare
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class PicHandleResultViewMode(application: Application) : BaseViewModel(application) {

    /**
     * Posts the image and stores a ProductListEntity from the outcome. When result equals "0" the
     * entity gets resultStatus "1" and the returned image; when the stream errors it gets status
     * "2" and the uploaded imgBase64. The LiveData receives the parsed bean, or null on error.
     */
    fun getPicHandleResult(
        productId: String?,
        imgBase64: String?,
        imgInfo: String
    ): MutableLiveData<ResultPicBean> {

        val data = MutableLiveData<ResultPicBean>()

        val requestBody = RequestInfoData.getInstance(getApplication<Application>()).getPicHandleResult(
            productId,
            imgBase64,
            imgInfo
        )

        HttpClient.Builder.getHttpService()
            .PicHandleResult(requestBody)
            .flatMap b@{ responseBody: ResponseBody ->
                try {
                    val str = responseBody.string()
                    LogPrint.logD("TAG", "------getPicHandleResult====" + str)
                    val bean = Gson().fromJson(str, ResultPicBean::class.java)

                    // A reply whose result is not "0" still reaches onNext without being written
                    // to the database, and the delete request still follows in onComplete.
                    if (bean != null && TextUtils.equals(bean.result, "0")) {
                        // This local name shadows the imgBase64 parameter; onError below uses the
                        // parameter, which holds the uploaded image.
                        val imgBase64 = bean.data.imgBase64
                        val entity = ProductListEntity()
                        entity.productId = productId
                        entity.resultStatus = "1"
                        entity.resultBase64 = imgBase64
                        RoomDataHelper.insertProductItem(entity)
                        PrefShare.getInstance().saveHomeGuide("HomeGuide")
                        return@b Observable.just(bean)
                    }
                    return@b Observable.just(bean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Reached only when reading or parsing threw; RxJava 2 rejects a null source from
                // flatMap with a NullPointerException, which arrives in onError.
                return@b null
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResultPicBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: ResultPicBean) {
                    data.value = bean
                }

                override fun onError(e: Throwable) {
                    LogPrint.logE("TAG", "-------===" + e.message)
                    val entity = ProductListEntity()
                    entity.productId = productId
                    entity.resultStatus = "2"
                    entity.localBase64 = imgBase64
                    //把作图失败的存到数据库里
                    RoomDataHelper.insertProductItem(entity)
                    // Callers must treat a null value as failure; the home guide flag is saved on
                    // both the success and the failure path.
                    data.value = null
                    PrefShare.getInstance().saveHomeGuide("HomeGuide")
                }

                override fun onComplete() {
                    getDeleteResultInfo(productId)
                }
            })
        return data
    }

    /**
     * Asks the server to delete result info for productId. The LiveData gets the bean only when
     * result is "0"; otherwise it gets null, because a non-"0" or unreadable reply turns into
     * onError.
     */
    fun getDeleteResultInfo(productId: String?): MutableLiveData<ResultListBean> {

        val data = MutableLiveData<ResultListBean>()

        val requestBody = RequestInfoData.getInstance(
            getApplication<Application>()
        ).getDeleteResultInfo(productId)

        HttpClient.Builder.getHttpService()
            .DeleteResultInfo(requestBody)
            .flatMap b@{ responseBody: ResponseBody ->
                try {
                    val str = responseBody.string()
                    LogPrint.logD("TAG", "------getDeleteResultInfo====" + str)
                    val bean = Gson().fromJson(str, ResultListBean::class.java)

                    if (bean != null && bean.result == "0") {
                        return@b Observable.just(bean)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return@b null
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResultListBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: ResultListBean) {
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
}
