/*
 * Loads the result list and deletes single entries through the server, exposing each reply as
 * LiveData. Both methods follow one path: build a parameter map from the request helper, call the
 * service on an IO thread, then read and log the body. The body is parsed with Gson into a
 * ResultListBean, which is emitted on the main thread only when its result code is "0". Each call
 * creates its own LiveData, so a caller must observe the instance that call returned. Failure of
 * any kind arrives as a null value.
 */
package com.evvevo.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.gallebex.baselibrary.BaseViewModel;
import com.gallebex.baselibrary.beans.ResultListBean;
import com.gallebex.baselibrary.http.HttpClient;
import com.gallebex.baselibrary.http.RequestInfoData;
import com.gallebex.baselibrary.utils.LogPrint;

import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public class ResultListViewModel extends BaseViewModel {
    public ResultListViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ResultListBean> getQueryResultList(){
        MutableLiveData<ResultListBean> queryResultBean = new MutableLiveData<>();

        // Sends the same parameter map the home page request uses; nothing list-specific is added
        // here.
        Map<String, String> homePage = RequestInfoData.getInstance(getApplication()).getHomePage();

        HttpClient.Builder.getHttpService().QueryResultList(homePage).flatMap(new io.reactivex.functions.Function<ResponseBody, ObservableSource<ResultListBean>>() {
            @Override
            public ObservableSource<ResultListBean> apply(ResponseBody responseBody) {
                if(responseBody != null){

                    try {
                        // This consumes the body stream, and a second string() call would throw,
                        // so everything after this line uses jsonStr.
                        String jsonStr = responseBody.string();
                        LogPrint.logD("TAG","------getQueryResultList===="+jsonStr);
                        Gson gson = new Gson();

                        ResultListBean resultListBean = gson.fromJson(jsonStr, ResultListBean.class);
                        if(resultListBean != null ){
                            // A missing result field makes equals throw inside the try, which
                            // leads to the null return below.
                            if(resultListBean.getResult().equals("0")) {

                                return Observable.just(resultListBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Returning null makes RxJava's flatMap raise a NullPointerException that reaches
                // onError. For example, a reply whose result is "1" ends with the LiveData set to
                // null.
                return null;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultListBean resultListBean) {
                        queryResultBean.setValue(resultListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null is the only failure signal, so observers must null-check the value
                        // before use.
                        queryResultBean.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });



        return queryResultBean;
    }

    /**
     * Deletes the entry with the given id. The reply is parsed as a ResultListBean, the same type
     * as the list query, and is passed on only when its code is "0".
     */
    public MutableLiveData<ResultListBean> getDeleteResultInfo(String id){
        MutableLiveData<ResultListBean> deleteResultBean = new MutableLiveData<>();

        // The id goes straight to the helper that builds the delete parameters; this method does
        // not check it for null or blank.
        Map<String, String> deleteResultInfo = RequestInfoData.getInstance(getApplication()).getDeleteResultInfo(id);

        HttpClient.Builder.getHttpService().DeleteResultInfo(deleteResultInfo).flatMap(new io.reactivex.functions.Function<ResponseBody, ObservableSource<ResultListBean>>() {
            @Override
            public ObservableSource<ResultListBean> apply(ResponseBody responseBody) {
                if(responseBody != null){

                    try {
                        String jsonStr = responseBody.string();
                        LogPrint.logD("TAG","------getDeleteResultInfo===="+jsonStr);
                        Gson gson = new Gson();

                        ResultListBean resultListBean = gson.fromJson(jsonStr, ResultListBean.class);
                        if(resultListBean != null ){
                            // This uses the same success rule as the query. A refused delete
                            // therefore reaches the observer exactly like a network error, as
                            // null.
                            if(resultListBean.getResult().equals("0")) {

                                return Observable.just(resultListBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultListBean resultListBean) {
                        // The value is delivered on the main thread, so observers can update views
                        // directly, for example by reloading the list after a successful delete.
                        deleteResultBean.setValue(resultListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteResultBean.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });



        return deleteResultBean;
    }
}
