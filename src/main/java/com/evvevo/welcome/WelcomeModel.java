/*
 * Runs two startup requests, the init call and the ad subscription detail call, and hands each
 * result to the caller through a new LiveData. Both share one pipeline: the raw body is read as a
 * string, parsed with Gson, accepted only when result equals "0" and data is present, saved to
 * PrefShare, and emitted. Every other outcome reaches onError, which posts null. The caller must
 * observe the returned LiveData, because its value arrives later on the main thread.
 */
package com.evvevo.welcome;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.gallebex.baselibrary.BaseViewModel;
import com.gallebex.baselibrary.beans.AdSubBean;
import com.gallebex.baselibrary.beans.InItInfoBean;
import com.gallebex.baselibrary.http.HttpClient;
import com.gallebex.baselibrary.http.RequestInfoData;
import com.gallebex.baselibrary.utils.LogPrint;
import com.gallebex.baselibrary.utils.PrefShare;

import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

public class WelcomeModel extends BaseViewModel {
    private final Context mContext;

    public WelcomeModel(@NonNull Application application) {
        super(application);
        // The Application itself serves as the context, so the model keeps no reference to an
        // activity.
        mContext = application;
    }

    /**
     * 初始化
     */
    public MutableLiveData<InItInfoBean> Init(String reqType) {
        // A fresh LiveData per call. It receives one value: the parsed bean on success, or null on
        // any failure.
        MutableLiveData<InItInfoBean> initInfoResult = new MutableLiveData<>();
        // RequestInfoData builds the request parameters from reqType.
        Map<String, String> map = RequestInfoData.getInstance(mContext).Init(reqType);
        // The response is parsed and saved on the io scheduler, and the result is
        // delivered on the main thread.
        HttpClient.Builder.getHttpService().Init(map)
                .flatMap(new Function<ResponseBody, ObservableSource<InItInfoBean>>() {
                    @Override
                    public ObservableSource<InItInfoBean> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                // string() reads the whole body at once. A read or Gson exception
                                // is printed and falls through to the null return below.
                                String result = responseBody.string();
                                LogPrint.logD("TAG", "------Init====" + result);
                                InItInfoBean requestBean = new Gson().fromJson(result, InItInfoBean.class);
                                // Only a result of "0" with non-null data counts as success.
                                // Saving the raw JSON keeps the whole response, not just the
                                // fields copied below.
                                if (requestBean != null && TextUtils.equals(requestBean.getResult(), "0") && requestBean.getData() != null) {
                                    PrefShare.getInstance()
                                            .saveInitData(result);

                                    String userId = requestBean.getData().getUserId();
                                    // Concatenating with "" turns a null userId into the text
                                    // "null" rather than passing null.
                                    PrefShare.getInstance()
                                            .saveUserId(userId + "");

                                    String start_num = requestBean.getData().getComentStartNum();
                                    // These values are saved as read, so a missing field passes
                                    // null to its PrefShare setter.
                                    PrefShare.getInstance()
                                            .saveStartNum(start_num);

                                    String comentPop = requestBean.getData().getComentPop();
                                    PrefShare.getInstance()
                                            .saveComentPop(comentPop);

                                    //首页广告标识
                                    String homePageAdMark = requestBean.getData().getHomePageAdMark();
                                    PrefShare.getInstance().saveHomePageAdMark(homePageAdMark);

                                    //测试解析页广告
                                    String analyseAdMark = requestBean.getData().getAnalyseAdMark();
                                    //结果页广告
                                    String resultAdMark = requestBean.getData().getResultAdMark();
                                    //是否集成AppsFlyer
                                    String isIntegrateAFSDK = requestBean.getData().getIsIntegrateAFSDK();
                                    PrefShare.getInstance().saveIntegrateAFSDK(isIntegrateAFSDK);
                                    PrefShare.getInstance().saveIntegrateAFSDK(isIntegrateAFSDK);
                                    // The bean is emitted as a one-item Observable, which becomes
                                    // the single onNext value.
                                    return Observable.just(requestBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // RxJava 2's flatMap does not accept a null source. Returning null makes
                        // it signal an error, so onError below posts null to the LiveData.
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InItInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and rejected responses both end here, so observers see
                        // null for any failure.
                        initInfoResult.setValue(null);
                    }

                    @Override
                    public void onNext(InItInfoBean response) {
                        initInfoResult.setValue(response);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return initInfoResult;
    }

    /**
     * 广告订阅详情
     */
    public MutableLiveData<AdSubBean> getAdSubscribeDetail(String campaign) {
        MutableLiveData<AdSubBean> adSubBeanResult = new MutableLiveData<>();
        // campaign is passed to RequestInfoData to build the parameters. The pipeline below
        // mirrors Init but saves only the raw JSON.
        Map<String, String> map = RequestInfoData.getInstance(mContext).getAdSubscribeDetail(campaign);
        HttpClient.Builder.getHttpService().IssueSubscribeDetail(map)
                .flatMap(new Function<ResponseBody, ObservableSource<AdSubBean>>() {
                    @Override
                    public ObservableSource<AdSubBean> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String result = responseBody.string();
                                LogPrint.logD("TAG", "------IssueSubscribeDetail====" + result);
                                AdSubBean requestBean = new Gson().fromJson(result, AdSubBean.class);
                                // Same success rule as Init, result "0" and non-null data;
                                // anything else ends at the null return.
                                if (requestBean != null && TextUtils.equals(requestBean.getResult(), "0") && requestBean.getData() != null) {
                                    PrefShare.getInstance()
                                            .saveAdSubDetail(result);
                                    return Observable.just(requestBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdSubBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in Init, null on the LiveData means the detail was not obtained.
                        adSubBeanResult.setValue(null);
                    }

                    @Override
                    public void onNext(AdSubBean response) {
                        adSubBeanResult.setValue(response);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return adSubBeanResult;
    }

}
