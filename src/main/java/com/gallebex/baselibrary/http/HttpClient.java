/*
 * Declares the backend's form-POST endpoints as a Retrofit service interface, plus a factory that
 * turns the shared builder from HttpUtils into a live implementation. Callers fill each parameter
 * map, usually from RequestInfoData, and Retrofit sends every entry as one URL-encoded form field.
 * Methods returning Observable rely on the RxJava2 call adapter that HttpUtils.getBuilder adds.
 * The two returning Call are run by the caller with execute or enqueue.
 */
package com.gallebex.baselibrary.http;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path segment the base URL carries.
 */
public interface HttpClient {
  // FormUrlEncoded 表示是请求表单
  // POST 表示这是 POST 请求

  //获取公告
  @FormUrlEncoded
  @POST("/api/Announcement/interface")
  Observable<ResponseBody> Announcement(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/UploadPalmPic/interface")
  Observable<ResponseBody> UploadPalmPic(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/QueryResultList/interface")
  Observable<ResponseBody> QueryResultList(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/PalmDetail/interface")
  Observable<ResponseBody> PalmDetail(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/PicHandleResult/interface")
  Observable<ResponseBody> PicHandleResult(@FieldMap Map<String, String> params);

  /**
   * Returns a plain Call rather than an Observable, as CheckOrder does, so nothing is sent until
   * the caller executes or enqueues it.
   */
  @FormUrlEncoded
  @POST("/api/GetOrderCode/interface")
  Call<ResponseBody> GetOrderCode(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/CheckOrder/interface")
  Call<ResponseBody> CheckOrder(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/DeleteResultInfo/interface")
  Observable<ResponseBody> DeleteResultInfo(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/FunctionComment/interface")
  Observable<ResponseBody> FunctionComment(@FieldMap Map<String, String> params);

  //意见反馈接口
  @FormUrlEncoded
  @POST("/api/Feedback/interface")
  Observable<ResponseBody> Feedback(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/HomePage/interface")
  Observable<ResponseBody> HomePage(@FieldMap Map<String, String> params);

  //个人中心接口
  @FormUrlEncoded
  @POST("/api/UserCenter/interface")
  Observable<ResponseBody> UserCenter(@FieldMap Map<String, String> params);

  //编辑功能列接口
  @FormUrlEncoded
  @POST("/api/EditFunctionItem/interface")
  Observable<ResponseBody> EditFunctionItem(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/IssueSubscribeDetail/interface")
  Observable<ResponseBody> IssueSubscribeDetail(@FieldMap Map<String, String> params);

  //用户上传AF数据接口
  @FormUrlEncoded
  @POST("/api/UploadAfData/interface")
  Observable<ResponseBody> UploadAfData(@FieldMap Map<String, String> params);

  //数据埋点接口
  @FormUrlEncoded
  @POST("/api/DataBury/interface")
  Observable<ResponseBody> DataBury(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/Init/interface")
  Observable<ResponseBody> Init(@FieldMap Map<String, String> params);

  //获取订阅详情接口
  @FormUrlEncoded
  @POST("/api/SubscribeDetail/interface")
  Observable<ResponseBody> SubscribeDetail(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/TestResult/interface")
  Observable<ResponseBody> TestResult(@FieldMap Map<String, String> params);

  @FormUrlEncoded
  @POST("/api/AnalysePalm/interface")
  Observable<ResponseBody> AnalysePalm(@FieldMap Map<String, String> params);


  class Builder {
    /**
     * Builds a new Retrofit instance and service proxy on every call, each time from the shared
     * static builder.
     */
    public static HttpClient getHttpService() {
      Retrofit.Builder builder = HttpUtils.getInstance().getBuilder();
      if (builder != null) {
        return builder.build().create(HttpClient.class);
      }
      // Reached when getBuilder returns null, which happens once HttpUtils.reset has cleared
      // baseUrl, so callers can receive a null service here.
      return null;
    }
  }

}
