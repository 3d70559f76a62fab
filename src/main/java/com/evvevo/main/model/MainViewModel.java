/*
 * Fetches the user-center record from the server and hands it to the UI as LiveData. getUserCenter
 * builds parameters from the app-wide request helper and calls the service on an IO thread. It
 * parses the raw body with Gson and, when the result code is "0", saves the raw JSON to
 * preferences before emitting the bean on the main thread. Each call returns a fresh LiveData,
 * which receives the bean on success or null on failure.
 */
package com.evvevo.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.gallebex.baselibrary.BaseViewModel;
import com.gallebex.baselibrary.beans.UserCenterBean;
import com.gallebex.baselibrary.http.HttpClient;
import com.gallebex.baselibrary.http.RequestInfoData;
import com.gallebex.baselibrary.utils.LogPrint;
import com.gallebex.baselibrary.utils.PrefShare;

import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public class MainViewModel extends BaseViewModel {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UserCenterBean> getUserCenter(){
        MutableLiveData<UserCenterBean> userCenterData = new MutableLiveData<>();

        // Reuses the home page parameter map; nothing specific to the user center is added here.
        Map<String, String> homePage = RequestInfoData.getInstance(getApplication()).getHomePage();

        HttpClient.Builder.getHttpService().UserCenter(homePage).flatMap(new io.reactivex.functions.Function<ResponseBody, ObservableSource<UserCenterBean>>() {
            @Override
            public ObservableSource<UserCenterBean> apply(ResponseBody responseBody) {
                if(responseBody != null){

                    try {
                        // An OkHttp body can be read only once, so the string is kept and used
                        // both for parsing and for saving.
                        String jsonStr = responseBody.string();
                        LogPrint.logD("TAG","------getUserCenter===="+jsonStr);
                        Gson gson = new Gson();

                        UserCenterBean userCenterBean = gson.fromJson(jsonStr, UserCenterBean.class);
                        if(userCenterBean != null ){
                            // Only "0" counts as success. A null result field makes equals throw,
                            // and the catch below absorbs it.
                            if(userCenterBean.getResult().equals("0")) {

                                // The raw JSON text is what gets saved, and it is saved before the
                                // bean is emitted.
                                PrefShare.getInstance().saveUserData(jsonStr);
                                return Observable.just(userCenterBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // This is reached on a null body, a parse failure or a non-zero code. RxJava 2
                // rejects a null from a flatMap function and signals onError, so the LiveData ends
                // up holding null.
                return null;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserCenterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserCenterBean userCenterBean) {
                        // setValue is allowed here because observeOn moved delivery to the main
                        // thread.
                        userCenterData.setValue(userCenterBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        userCenterData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });



        return userCenterData;
    }


}
