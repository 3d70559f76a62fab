/*
 * Holds the camera screen's background work: compressing captured images with Luban and sending
 * image data or analysis requests to the HTTP service. Each public request method creates a new
 * MutableLiveData, returns it at once and fills it later with a parsed TestRetBean or a File on
 * success, or null on failure. Network calls build their request body through RequestInfoData, run
 * on the io scheduler, parse the ResponseBody with a private companion parser, and set the value
 * on the main thread. setFaceBasemap feeds its saved image into compression, so its File reaches
 * the LiveData only through the compression callbacks.
 */
package com.evvevo.camera

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.luck.picture.lib.utils.DateUtils
import com.gallebex.baselibrary.BaseViewModel
import com.gallebex.baselibrary.beans.TestRetBean
import com.gallebex.baselibrary.http.HttpClient
import com.gallebex.baselibrary.http.RequestInfoData
import com.gallebex.baselibrary.imgutils.ImageUtil
import com.gallebex.baselibrary.utils.FileUtils
import com.gallebex.baselibrary.utils.LogPrint
import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.Luban
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.ResponseBody

class CameraViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 图片压缩,生成新的图片地址
     *
     * @param path 原图片路径
     * @param destinationPath 压缩路径
     * @param liveData 压缩后的文件
     */
    @Synchronized
    fun compression(
        path: String?, destinationPath: String?,
        liveData: MutableLiveData<File?>
    ) {
        // With no path nothing is compressed and null is posted at once, so a caller waiting on
        // liveData still gets an answer.
        if (path != null) {
            Luban.with(getApplication()).apply {
                load(path)
                // ignoreBy sets the size in KB below which Luban skips compression.
                ignoreBy(200)
                setTargetDir(destinationPath)
                // Output names come from createCompressedFileName, which keeps the source's
                // extension.
                setRenameListener { filePath -> createCompressedFileName(filePath) }
                setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(source: String, compressFile: File) {
                        LogPrint.logD("TAG", "-----compressFile--=====" + compressFile.absolutePath)
                        // postValue is used because it may be called from any thread, and the file
                        // is published before the source is removed.
                        liveData.postValue(compressFile)
                        try {
                            // The original is deleted only when the output is a different file, so
                            // a source handed back unchanged is never removed.
                            if (!TextUtils.equals(path, compressFile.absolutePath)) {
                                File(path).delete()
                            }
                        } catch (e: Exception) {
                            liveData.postValue(null)
                        }
                    }

                    // Any compression failure is reported as null rather than as the source path.
                    override fun onError(source: String, e: Throwable) {
                        liveData.postValue(null)
                    }
                })
                // launch starts the work asynchronously; compression returns before the file
                // exists, and results arrive only through the listener.
                launch()
            }
        } else {
            liveData.postValue(null)
        }
    }
    /**
     * 获取测试结果
     *
     * @param productId 产品ID
     * @param base64 图片的base64值
     */
    fun getTestResult(productId: String, base64: String): MutableLiveData<TestRetBean?> {
        // Each call gets its own LiveData, so each caller observes only its own request.
        val data = MutableLiveData<TestRetBean?>()
        // The body is built from productId and the image's base64 text; the third argument is
        // passed empty.
        val testResult = RequestInfoData.getInstance(getApplication())
            .getPicHandleResult(productId, base64, "")

        // A body that fails to parse, or whose result is not "0", makes the parser return null;
        // RxJava 2's flatMap turns a null source into a NullPointerException, which reaches
        // onError and sets null.
        HttpClient.Builder.getHttpService().TestResult(testResult)
            .flatMap(Function<ResponseBody, ObservableSource<TestRetBean>?> { t ->
                return@Function mapTestResultResponse(t)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TestRetBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: TestRetBean) {
                    // Setting value directly is allowed because observeOn delivers on the main
                    // thread.
                    data.value = t
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}

            })
        // Returned before the request finishes; the value stays unset until onNext or onError
        // runs.
        return data
    }

    /**
     * 上传手掌图片
     *
     * @param base64 手掌图片的Base64值
     * @param imgInfo 手掌图片信息
     * @return 结果返回
     */
    fun getUploadPalmPic(base64: String, imgInfo: String): MutableLiveData<TestRetBean?> {
        val data = MutableLiveData<TestRetBean?>()
        // Same flow as getTestResult, with a different endpoint and a body built from base64 and
        // imgInfo.
        val upLoadPic = RequestInfoData.getInstance(getApplication())
            .getUpdatePicHandle(base64, imgInfo)
        HttpClient.Builder.getHttpService().UploadPalmPic(upLoadPic)
            .flatMap(Function<ResponseBody, ObservableSource<TestRetBean>?> { t ->
                return@Function mapUploadPalmPicResponse(
                    t
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TestRetBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: TestRetBean) {
                    data.value = t
                }

                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    fun getAnalysePalm(): MutableLiveData<TestRetBean?> {
        val mutableLiveData = MutableLiveData<TestRetBean?>()
        // The request body needs no input from the caller; success and failure handling match
        // getTestResult.
        val analysePalm = RequestInfoData.getInstance(getApplication()).getAnalysePalm()
        HttpClient.Builder.getHttpService().AnalysePalm(analysePalm)
            .flatMap(Function<ResponseBody, ObservableSource<TestRetBean>?> { t ->
                return@Function mapAnalysePalmResponse(
                    t
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TestRetBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: TestRetBean) {
                    mutableLiveData.value = value
                }

                override fun onError(e: Throwable) {
                    mutableLiveData.value = null
                }

                override fun onComplete() {}
            })
        return mutableLiveData
    }

    fun setFaceBasemap(bytes: ByteArray, rotate: Boolean): MutableLiveData<File?> {
        val data = MutableLiveData<File?>()
        // Decoding, rotating, saving and compressing all run on the io thread inside create; the
        // emitter never emits, so data is filled only by the postValue calls here and inside
        // compression.
        Observable.create<File> { emitter ->
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (ignored: Exception) {
            }
            // A failed decode posts null from the io thread, and no item is ever emitted to the
            // observer below, so data is the only place a result appears.
            if (bitmap == null) {
                data.postValue(null)
                return@create
            }
            try {
                // The rotation argument is 1 only for a landscape bitmap with rotate set:
                // 4000x3000 with rotate true takes 1, while 3000x4000, or any size with rotate
                // false, takes 0.
                bitmap = if (bitmap!!.width > bitmap!!.height && rotate) {
                    ImageUtil.adjustPhotoRotation(bitmap, 1)
                } else {
                    ImageUtil.adjustPhotoRotation(bitmap, 0)
                }
                // The bitmap is written to the face directory first because compression works from
                // a file path; compression writes its output to the same directory and deletes
                // this intermediate file when the names differ.
                val filePath: String = ImageUtil.saveImgBitmap(bitmap, FileUtils.getFacePath())
                LogPrint.logD("TAG", "-----facePath--=====$filePath")
                // compression posts its own result or null to data, so nothing more is posted here
                // on success.
                compression(filePath, FileUtils.getFacePath(), data)
            } catch (ignored: Exception) {
                data.postValue(null)
            } finally {
                // Recycling in finally frees the bitmap's pixels whether saving succeeded or
                // threw.
                bitmap?.recycle()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<File> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(unused: File) {}

                // Only a throw that escapes create reaches here, because both catch blocks post
                // their own null.
                override fun onError(e: Throwable) {
                    data.value = null
                }

                override fun onComplete() {}
            })
        return data
    }

    companion object {
        /**
         * 手掌分析
         */
        private fun mapAnalysePalmResponse(responseBody: ResponseBody): ObservableSource<TestRetBean>? {
            // Each of these three mappers forwards to its matching parser, giving the flatMap
            // calls a single function to reference.
            return parseAnalysePalm(responseBody)
        }

        /**
         * 上传手掌图片
         */
        private fun mapUploadPalmPicResponse(responseBody: ResponseBody): ObservableSource<TestRetBean>? {
            return parseUploadPalm(responseBody)
        }

        /**
         * 获取测试结果
         */
        private fun mapTestResultResponse(responseBody: ResponseBody): ObservableSource<TestRetBean>? {
            return parseTestResult(responseBody)
        }

        /**
         * 创建压缩后文件的命名
         *
         * @param path 文件地址
         */
        private fun createCompressedFileName(path: String): String {
            // Everything from the last dot is kept as the suffix: "/x/palm.png" yields "CMP_" plus
            // a generated name plus ".png"; a path with no dot gets ".jpg".
            val indexOf = path.lastIndexOf(".")
            var fileSuffix = ".jpg"
            if (indexOf != -1) {
                fileSuffix = path.substring(indexOf)
            }
            return DateUtils.getCreateFileName("CMP_") + fileSuffix
        }

        /**
         * 手掌分析的结果解析
         * @param responseBody 返回的结果
         */
        private fun parseAnalysePalm(responseBody: ResponseBody): ObservableSource<TestRetBean>? {
            try {
                // string() consumes the body, so it is read once and the same text is used for
                // logging and parsing.
                val s = responseBody.string()
                LogPrint.logD("TAG", "------UploadPalmPic====$s")
                val data =
                    Gson().fromJson(s, TestRetBean::class.java)
                // Only result "0" counts as success; any other code, a null parse or an exception
                // falls through to null, which flatMap turns into an error.
                if (data != null && data.result == "0") {
                    return Observable.just(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 测试结果的结果解析
         * @param responseBody 返回的结果
         */
        private fun parseTestResult(responseBody: ResponseBody): ObservableSource<TestRetBean>? {
            // Same reading and success rule as parseAnalysePalm, for the test result response.
            try {
                val s = responseBody.string()
                LogPrint.logD("TAG", "------TestResult====$s")
                val data =
                    Gson().fromJson(s, TestRetBean::class.java)
                if (data != null && data.result == "0") {
                    return Observable.just(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 上传手掌图片结果解析
         * @param responseBody 返回的结果
         */
        private fun parseUploadPalm(responseBody: ResponseBody): ObservableSource<TestRetBean>? {
            // Same reading and success rule as parseAnalysePalm, for the upload response.
            try {
                val s = responseBody.string()
                LogPrint.logD("TAG", "------UploadPalmPic====$s")
                val data =
                    Gson().fromJson(s, TestRetBean::class.java)
                if (data != null && data.result == "0") {
                    return Observable.just(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
