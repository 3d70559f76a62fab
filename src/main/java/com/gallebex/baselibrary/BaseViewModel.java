/*
 * Runs this view model's network calls. Each public method gets its request parameters from
 * RequestInfoData and sends the request through HttpClient's service on an RxJava IO thread. It
 * parses the JSON body with Gson and posts the result to a new MutableLiveData on the main thread.
 * pullHomePage and getSubscribeDetail first post a copy cached in PrefShare, then post the network
 * result only when the stored body has changed; the fields homeDataOld and oldSubItem carry the
 * cached string from the call to the callback. Successful responses also write to PrefShare, so
 * these methods share stored state, and an error in the stream posts null.
 */
package com.gallebex.baselibrary;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gallebex.baselibrary.beans.AnnouncementBean;
import com.gallebex.baselibrary.beans.EditFunctionBean;
import com.gallebex.baselibrary.beans.HomePageBean;
import com.gallebex.baselibrary.beans.SubscribeDetailBean;
import com.gallebex.baselibrary.http.HttpClient;
import com.gallebex.baselibrary.http.RequestInfoData;
import com.gallebex.baselibrary.imgutils.ImageLoadUtil;
import com.gallebex.baselibrary.utils.LogPrint;
import com.gallebex.baselibrary.utils.PrefShare;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

/**
 * Every method returns its LiveData at once and fills it later, so callers must observe the
 * returned instance. The cache paths call setValue on the calling thread, and LiveData allows
 * setValue only on the main thread, so these methods must be called from the main thread.
 */
public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Holds the home JSON that pullHomePage read from PrefShare, for comparison in its onNext. A
     * second call before the first response arrives replaces it, so the first callback compares
     * against the newer value.
     */
    private String homeDataOld;
    /**
     * Holds the subscribe-detail JSON that getSubscribeDetail read from PrefShare, for the same
     * comparison in its onNext; later calls replace it the same way.
     */
    private String oldSubItem;


    /**
     * 用户交互行为数据统计
     */
    public MutableLiveData<String> setDataBury(String operationType,String operationStatus,String productId,String subscribeId,String announcementId){
        // A new LiveData is made per call, so a skipped report returns one that never gets a
        // value.
        MutableLiveData<String> stringLiveData = new MutableLiveData<>();
        // Operation type "100" or status "0" are never reported. In those cases an empty LiveData
        // is returned and no request is made.
        if(TextUtils.equals(operationType,"100") || TextUtils.equals(operationStatus,"0")){
            return stringLiveData;
        }
        // Builds the request parameters from the five ids; the null check below handles the case
        // where no map is produced.
        Map<String, String> buryMap = RequestInfoData.getInstance(getApplication()).setDataBury(operationType,operationStatus,productId,subscribeId,announcementId);
        //判断map是否为空，map为空之后返回liveData，不执行网络请求
        if(buryMap == null){
            return stringLiveData;
        }
        // The response body is never read here; the mapper below ignores it.
        HttpClient.Builder.getHttpService().DataBury(buryMap).flatMap(
                new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody response) {
                        // RxJava 2 rejects a null source from a flatMap mapper with a
                        // NullPointerException, so this path goes to onError rather than onNext.
                        return null;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String bean) {
                        stringLiveData.setValue(bean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Posting null on error lets observers tell a finished request from one
                        // still pending.
                        stringLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returned before the request finishes; any value arrives later on the main thread.
        return stringLiveData;
    }

    /**
     * 上传AF数据
     */
    public MutableLiveData<String> setUploadAfData(String status){
        MutableLiveData<String> stringLiveData = new MutableLiveData<>();

        // Parameters for the upload are built from the status string alone.
        Map<String, String> afMap = RequestInfoData.getInstance(getApplication()).setUploadAfData(status);
        HttpClient.Builder.getHttpService().UploadAfData(afMap).flatMap(
                new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody response) {
                        if(response != null){
                            try {
                                // OkHttp's ResponseBody.string() consumes the body, so it is read
                                // once into jsonBody and reused for logging and parsing.
                                String jsonBody = response.string();
                                LogPrint.logD("TAG","------setUploadAfData===="+jsonBody);
                                // A body that is not a JSON object throws here; the catch below
                                // swallows it and the method falls through to return null.
                                JsonObject jsonObject = new JsonParser().parse(jsonBody).getAsJsonObject();
                                // Defaults to an empty string, so a body without a "result" key
                                // does not match "0".
                                String result = "";
                                if (jsonObject.has("result")) {
                                    result = jsonObject.get("result").getAsString();
                                }
                                // Only "0" is emitted; for example {"result":"1"} skips this
                                // branch, returns null, and ends in onError, which posts null.
                                if(TextUtils.equals(result,"0")){
                                    return Observable.just(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for a null body, a failed parse, or a result other than "0";
                        // RxJava turns the null source into an error.
                        return null;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String bean) {
                        // Here bean is always the string "0", since that is the only value the
                        // mapper emits.
                        stringLiveData.setValue(bean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        stringLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return stringLiveData;
    }

    /**
     * 首页数据
     */
    public MutableLiveData<HomePageBean> pullHomePage(boolean isRefresh){
        MutableLiveData<HomePageBean> homePageBeanLiveData = new MutableLiveData<>();
        // Read before the request so onNext can tell whether the server sent anything new.
        homeDataOld = PrefShare.getInstance().getHomeData();
        // The cached copy is used only when one exists and the caller did not ask for a refresh;
        // with isRefresh true the LiveData waits for the network.
        if(!TextUtils.isEmpty(homeDataOld) && !isRefresh){
            try {
                // A malformed cache string throws and is caught below; nothing is posted from
                // cache, but the network request still runs.
                HomePageBean homePageBean = new Gson().fromJson(homeDataOld, HomePageBean.class);
                if(homePageBean != null && TextUtils.equals(homePageBean.getResult(),"0")){
                   // If getData() returns null, the NullPointerException is caught below and no
                   // cached value is posted.
                   List<HomePageBean.DataDTO.ProductItemDTO> productItem = homePageBean.getData().getProductItem();
                   if(productItem != null){
                       // Scans each product's detail items for the first one whose skip mark is
                       // "1".
                       for (int i = 0; i < productItem.size(); i++) {
                           List<HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO> productDetailItem = productItem.get(i).getProductDetailItem();
                           if(productDetailItem != null){
                               for (int i1 = 0; i1 < productDetailItem.size(); i1++) {
                                   String skipSubScribeMark = productDetailItem.get(i1).getSkipSubScribeMark();
                                   if(TextUtils.equals(skipSubScribeMark,"1")){
                                       // A stored time of 0 is treated as no time recorded, and
                                       // the mark is saved at once.
                                       long todayTime = PrefShare.getInstance().getTodayTime();
                                       if(todayTime == 0){
                                           PrefShare.getInstance().saveVipMark(skipSubScribeMark);
                                       }else{
                                           // 1000*60*5 is 300000 ms, five minutes. If todayTime
                                           // was 200000 ms ago, l is 200000 and nothing is saved;
                                           // at 300000 ms or more the mark is saved.
                                           long l = System.currentTimeMillis() - todayTime;
                                           if(l >= 1000*60*5){
                                               PrefShare.getInstance().saveVipMark(skipSubScribeMark);
                                           }
                                       }
                                       // The break leaves only the inner loop, so each product
                                       // item can still match once and save the mark again.
                                       break;
                                   }
                               }
                           }
                       }
                   }
                    // Posted synchronously on the calling thread, before the network result.
                    homePageBeanLiveData.setValue(homePageBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> paramsMap = RequestInfoData.getInstance(getApplication()).getHomePage();
        HttpClient.Builder.getHttpService().HomePage(paramsMap).flatMap(
                new Function<ResponseBody, ObservableSource<HomePageBean>>() {
                    @Override
                    public ObservableSource<HomePageBean> apply(ResponseBody response) {
                        if(response != null){
                            try {
                                // Read once, because the body is consumed, then reused for
                                // logging, parsing and storage.
                                String jsonBody = response.string();
                                LogPrint.logD("TAG","------pullHomePage===="+jsonBody);
                                HomePageBean homePageBean = new Gson().fromJson(jsonBody, HomePageBean.class);
                                // Only result "0" is accepted. If getResult() is null, equals
                                // throws, the catch swallows it, and the mapper returns null.
                                if(homePageBean != null && homePageBean.getResult().equals("0")){
                                    // Saved before onNext runs, so getHomeData there returns this
                                    // body for the comparison.
                                    PrefShare.getInstance().saveHomeData(jsonBody);
                                    String palmStatus = homePageBean.getData().getPalmStatus();
                                    PrefShare.getInstance().savePalmStatus(palmStatus);
                                    List<HomePageBean.DataDTO.ProductItemDTO> productItem = homePageBean.getData().getProductItem();
                                    if(productItem != null){
                                        // The product list is re-serialized and stored under the
                                        // same entry that getEditFunctionItem writes, so the
                                        // response that arrives last wins.
                                        String productItemData = new Gson().toJson(productItem);
                                        PrefShare.getInstance().saveProductItem(productItemData);

                                        // Same skip-mark and five-minute rule as the cache path,
                                        // here run on the IO thread for the fresh data.
                                        for (int i = 0; i < productItem.size(); i++) {
                                            List<HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO> productDetailItem = productItem.get(i).getProductDetailItem();
                                            if(productDetailItem != null){
                                                for (int i1 = 0; i1 < productDetailItem.size(); i1++) {
                                                    String skipSubScribeMark = productDetailItem.get(i1).getSkipSubScribeMark();
                                                    if(TextUtils.equals(skipSubScribeMark,"1")){
                                                        long todayTime = PrefShare.getInstance().getTodayTime();
                                                        if(todayTime == 0){
                                                            PrefShare.getInstance().saveVipMark(skipSubScribeMark);
                                                        }else{
                                                            long l = System.currentTimeMillis() - todayTime;
                                                            if(l >= 1000*60*5){
                                                                PrefShare.getInstance().saveVipMark(skipSubScribeMark);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    return Observable.just(homePageBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for a null body, a parse failure or a result other than "0";
                        // RxJava turns it into an error, so onError posts null.
                        return null;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomePageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull HomePageBean bean) {
                        // Because the mapper just saved the new body, this reads the fresh server
                        // JSON, not the cached one.
                        String s = PrefShare.getInstance().getHomeData();
                        // Skips a second post when the cached copy is already shown and the body
                        // is unchanged. Cache "A" and server "A" post once; server "B" posts
                        // again. An empty cache never matches, so the result is posted, and a
                        // refresh always posts.
                        if(TextUtils.equals(homeDataOld,s) && !isRefresh){
                            return;
                        }
                        homePageBeanLiveData.setValue(bean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Posts null even if a cached bean was posted earlier, so observers can
                        // get a valid bean and then null.
                        homePageBeanLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return homePageBeanLiveData;
    }

    /**
     * 订阅详情
     */
    public MutableLiveData<SubscribeDetailBean> getSubscribeDetail(String selectId){
        MutableLiveData<SubscribeDetailBean> subscribeDetailBeanLiveData = new MutableLiveData<>();
        // The cache is read without regard to selectId, so the copy posted first may belong to
        // another selection.
        oldSubItem = PrefShare.getInstance().getSubItem();
        // Unlike pullHomePage there is no refresh flag, so a non-empty cache is always parsed and
        // posted first.
        if(!TextUtils.isEmpty(oldSubItem)){
            try {
                SubscribeDetailBean subscribeDetailBean = new Gson().fromJson(oldSubItem, SubscribeDetailBean.class);
                if(subscribeDetailBean != null && TextUtils.equals(subscribeDetailBean.getResult(),"0")){
                    subscribeDetailBeanLiveData.setValue(subscribeDetailBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only selectId varies the request; the other parameters come from RequestInfoData.
        Map<String, String> subscribeDetailMap = RequestInfoData.getInstance(getApplication()).getSubscribeDetail(selectId);
        HttpClient.Builder.getHttpService().SubscribeDetail(subscribeDetailMap).flatMap(
                new Function<ResponseBody, ObservableSource<SubscribeDetailBean>>() {
                    @Override
                    public ObservableSource<SubscribeDetailBean> apply(ResponseBody response) {
                        if(response != null){
                            try {
                                // The body is consumed on read, so it is held in jsonBody for
                                // logging, parsing and storage.
                                String jsonBody = response.string();
                                LogPrint.logD("TAG","------SubscribeDetail===="+jsonBody);
                                SubscribeDetailBean subscribeDetailBean = new Gson().fromJson(jsonBody, SubscribeDetailBean.class);
                                if(subscribeDetailBean != null && subscribeDetailBean.getResult().equals("0")){
                                    // Stored before onNext so the comparison there sees this body.
                                    PrefShare.getInstance().saveSubItem(jsonBody);
                                    List<SubscribeDetailBean.DataDTO.ImgItemDTO> imgItemDTOS = subscribeDetailBean.getData().getImgItem();
                                    if(imgItemDTOS != null){
                                        for (int i = 0; i < imgItemDTOS.size(); i++) {
                                            // Each image URL is passed to ImageLoadUtil on the IO
                                            // thread, with null as the third argument, before the
                                            // bean is emitted.
                                            ImageLoadUtil.loadImageCache(getApplication(),imgItemDTOS.get(i).getImgUrl(),null);
                                        }
                                    }
                                    return Observable.just(subscribeDetailBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Any failure or non-"0" result ends here; RxJava turns it into an error
                        // and onError posts null.
                        return null;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubscribeDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SubscribeDetailBean bean) {
                        String s1 = PrefShare.getInstance().getSubItem();
                        // An unchanged body is not posted again because the cached copy already
                        // went out; with an empty cache oldSubItem is empty and the fresh body is
                        // posted.
                        if(TextUtils.equals(oldSubItem,s1)){
                            return;
                        }
                        subscribeDetailBeanLiveData.setValue(bean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Null can follow a cached bean posted earlier in this call.
                        subscribeDetailBeanLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return subscribeDetailBeanLiveData;
    }

    /**
     * 首页编辑功能Item
     */
    public MutableLiveData<EditFunctionBean> getEditFunctionItem(){
        // No cached copy is used; the LiveData gets its first value from the network.
        MutableLiveData<EditFunctionBean> editFunctionLiveData = new MutableLiveData<>();
        // Sends the same parameter map that pullHomePage sends.
        Map<String, String> paramsMap = RequestInfoData.getInstance(getApplication()).getHomePage();
        HttpClient.Builder.getHttpService().EditFunctionItem(paramsMap).flatMap(
                new Function<ResponseBody, ObservableSource<EditFunctionBean>>() {
                    @Override
                    public ObservableSource<EditFunctionBean> apply(ResponseBody response) {
                        if(response != null){
                            try {
                                String jsonBody = response.string();
                                LogPrint.logD("TAG","------functionBean===="+jsonBody);
                                EditFunctionBean functionBean = new Gson().fromJson(jsonBody, EditFunctionBean.class);
                                // Only result "0" is emitted; a null result or parse error is
                                // caught and falls through to return null.
                                if(functionBean != null && functionBean.getResult().equals("0")){
                                    List<EditFunctionBean.DataDTO.ProductItemDTO> productItemDTOS = functionBean.getData().getProductItem();
                                    if(productItemDTOS != null){
                                        String json = new Gson().toJson(productItemDTOS);
                                        // Replaces the product item entry that pullHomePage also
                                        // writes.
                                        PrefShare.getInstance().saveProductItem(json);
                                    }
                                    return Observable.just(functionBean);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EditFunctionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull EditFunctionBean bean) {
                        String s = PrefShare.getInstance().getHomeData();
                        TextUtils.equals(homeDataOld,s);
                        // Every successful response is posted; no comparison with stored data
                        // gates it.
                        editFunctionLiveData.setValue(bean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request or rejected response posts null.
                        editFunctionLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return editFunctionLiveData;
    }

    /**
     * 公告
     */
    public MutableLiveData<AnnouncementBean> getAnnouncement(String requestType,String interfaceType, String campaign){
        // A new LiveData per call; nothing is cached for announcements.
        MutableLiveData<AnnouncementBean> announcementLiveData = new MutableLiveData<>();
        // interfaceType and campaign are passed through as strings without checks.
        Map<String, String> announcementMap = RequestInfoData.getInstance(getApplication()).getAnnouncement(requestType, interfaceType, campaign);
        HttpClient.Builder.getHttpService().Announcement(announcementMap).flatMap(
                new Function<ResponseBody, ObservableSource<AnnouncementBean>>() {
                    @Override
                    public ObservableSource<AnnouncementBean> apply(ResponseBody response) {
                        if(response != null){
                            try {
                                String jsonBody = response.string();
                                LogPrint.logD("TAG","------getAnnouncement===="+jsonBody);
                                AnnouncementBean announcementBean = new Gson().fromJson(jsonBody, AnnouncementBean.class);
                                // Besides result "0", the data object must be present, so a
                                // success response without data ends in the error path.
                                if(announcementBean != null && TextUtils.equals(announcementBean.getResult(),"0") && announcementBean.getData() != null){
                                    return Observable.just(announcementBean);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnnouncementBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AnnouncementBean bean) {
                        // bean always has non-null data here because of the check in the mapper.
                        announcementLiveData.setValue(bean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Null marks a failed request, a non-"0" result, or a missing data object.
                        announcementLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return announcementLiveData;
    }

    /**
     * 功能评论
     */
    public MutableLiveData<String> getFunctionComment(String startNum, String content){
        // Holds the raw response text, not a parsed bean.
        MutableLiveData<String> functionComment = new MutableLiveData<>();
        // startNum and content are passed on unchanged as strings.
        Map<String, String> commentMap = RequestInfoData.getInstance(getApplication()).getFunctionComment(startNum, content);
        HttpClient.Builder.getHttpService().FunctionComment(commentMap).flatMap(
                new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody response) {
                        if(response != null){
                            try {
                                String jsonBody = response.string();
                                LogPrint.logD("TAG","------getUserCenter===="+jsonBody);
                                // Any readable body is emitted as is, with no check of its result
                                // field, so a server-side rejection still reaches onNext.
                                return Observable.just(jsonBody);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String bean) {
                        // Observers receive the full JSON text and must parse it themselves.
                        functionComment.setValue(bean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Null here means the request or body read failed, not that the server
                        // rejected the comment.
                        functionComment.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returned before the request completes; the value arrives later on the main thread.
        return functionComment;
    }
}
