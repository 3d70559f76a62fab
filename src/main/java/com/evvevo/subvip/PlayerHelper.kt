/*
 * Runs one subscription purchase through Google Play Billing, with a backend that issues an order
 * code first and checks the receipt afterwards. getOrderCode fetches the order code and then calls
 * initPlayer, which connects a BillingClient. On connection it calls queryProductDetailsAsync,
 * whose result goes to onProductDetailsResponse and then to startBuying, which launches the
 * purchase sheet. The purchase result arrives in purchasesUpdatedListener, which logs attribution
 * events and passes the purchase token to getCheckOrder for server verification. All state sits in
 * the companion object and is shared by every call, and results reach the caller only through
 * subListener.
 */
package com.evvevo.subvip

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.gallebex.baselibrary.BaseApplication
import com.gallebex.baselibrary.beans.MessageEvent
import com.gallebex.baselibrary.beans.OrderCodeBean
import com.gallebex.baselibrary.http.HttpClient
import com.gallebex.baselibrary.http.RequestInfoData
import com.gallebex.baselibrary.utils.AppExecutors
import com.gallebex.baselibrary.utils.LogPrint
import com.gallebex.baselibrary.utils.PrefShare

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * No instance is ever created, because the constructor is private and every member lives in the
 * companion, so only one purchase flow's state is held at any time.
 */
class PlayerHelper private constructor() {
    companion object {
        /**
         * Holds the first pricing phase's price converted from micros to whole currency units;
         * onProductDetailsResponse sets it and eventsAfFB reads it.
         */
        private var priceAmountMicros = 0.0
        /**
         * Set by getOrderCode; the value "0" selects the Subscribe events in eventsAfFB, and any
         * other value selects the StartTrial events.
         */
        private lateinit var productFeeMark: String
        /**
         * Assigned only when the product details contain at least one pricing phase; eventsAfFB
         * reads it.
         */
        private lateinit var priceCurrencyCode: String
        var playerHelper: Companion? = null
        /**
         * A new client is built on each initPlayer call, replacing the previous one; release ends
         * the connection of whichever client is current.
         */
        private lateinit var billingClient: BillingClient
        lateinit var mProductId: String
        private lateinit var mActivityRef: Activity
        val TAG: String = PlayerHelper::class.java.simpleName
        var subListener: SubscribeBackListener? = null
        /**
         * Filled from the backend in getOrderCode and sent back with the purchase token in
         * getCheckOrder; it stays "" until getOrderCode succeeds.
         */
        var orderCode: String? = ""


        /**
         * Code -2 matches none of the cases in tipStatusInfo, so the message is the default
         * "Subscription failed".
         */
        private fun notifyPurchaseFailed() {
            subListener?.onFailureState(
                tipStatusInfo(-2),
                -2
            )
        }

        /**
         * Registered on every BillingClient built in initPlayer, so it receives the outcome of
         * each launchBillingFlow call; only the first purchase in the list is verified.
         */
        private val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->

                try {
                    val resCode = billingResult.responseCode
                    if (resCode == BillingClient.BillingResponseCode.OK) {
                        if (purchases != null && purchases.size > 0) {
                            val receiptData = purchases[0].purchaseToken
                            // Attribution events are logged here, before the server check, so they
                            // fire even if verification later fails.
                            eventsAfFB()
                            getCheckOrder(purchases, orderCode!!, mProductId, "", receiptData)
                        } else {
                            subListener?.onFailureState(tipStatusInfo(-2), -2
                            )
                        }
                    } else {
                        subListener?.onFailureState(tipStatusInfo(resCode), resCode)
                    }
                    //获取当前时间毫秒
                    PrefShare.getInstance().saveTodayTime(System.currentTimeMillis())

                } catch (e: Exception) {
                    e.printStackTrace()
                    // The failure callback is posted through the main-thread executor, so the
                    // listener runs on the UI thread.
                    AppExecutors.instance().mainThread().execute(Runnable {
                        notifyPurchaseFailed()
                    })
                }


            }

        /**
         * Sets the VIP mark to "0" and then, depending on productFeeMark, logs either the
         * Subscribe pair or the StartTrial pair of Facebook events. The matching AppsFlyer event
         * is logged only when getIntegrateAFSDK returns "1". Every exception is caught here, so a
         * logging error never stops getCheckOrder from running.
         */
        private fun eventsAfFB() {
            try {
                PrefShare.getInstance().saveVipMark("0")
                val params = Bundle()
                params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, priceCurrencyCode)
                val product = PrefShare.getInstance().getIntegrateAFSDK()
                if (!TextUtils.isEmpty(productFeeMark) && productFeeMark == "0") {
                    if (TextUtils.equals(product, "1")) {
                        AppsFlyerLib.getInstance()
                            .logEvent(mActivityRef, AFInAppEventType.SUBSCRIBE, null)

                    }

                    // The converted price goes in as the event's value and the currency in params;
                    // for example, 4990000 micros is logged as 4.99.
                    AppEventsLogger.newLogger(mActivityRef)
                        .logEvent("Subscribe", priceAmountMicros, params)

                    AppEventsLogger.newLogger(mActivityRef).logEvent("RRCustom_DirectPayment_Android")




                } else {

                    if (TextUtils.equals(product, "1")) {
                        AppsFlyerLib.getInstance()
                            .logEvent(mActivityRef, AFInAppEventType.PURCHASE, null)

                    }


                    AppEventsLogger.newLogger(mActivityRef)
                        .logEvent("StartTrial", priceAmountMicros, params)
                    AppEventsLogger.newLogger(mActivityRef).logEvent("RRCustom_FreeTry_Android")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends the order code, product id, an empty purchase id and the purchase token to the
         * CheckOrder endpoint. Success is reported only when the response is 2xx, the body parses,
         * and the result field equals "0"; every other case, including a network failure, ends in
         * notifyPurchaseFailed.
         */
        private fun getCheckOrder(
            purchases: List<Purchase>,
            orderCode: String,
            productId: String,
            purchaseID: String,
            receiptData: String
        ): MutableLiveData<OrderCodeBean> {
            val data = MutableLiveData<OrderCodeBean>()

            val params =
                RequestInfoData.getInstance(BaseApplication.getContext())
                    .setCheckOrder(orderCode, productId, purchaseID, receiptData)

            HttpClient.Builder.getHttpService().CheckOrder(params).enqueue(
                object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    var verified = false
                    try {
                        if (response.isSuccessful) {
                            val result = response.body()!!.string()
                            val order = Gson().fromJson(result, OrderCodeBean::class.java)
                            // A parse error or a missing body throws into the catch, which leaves
                            // verified false and leads to the failure branch.
                            verified = order != null && TextUtils.equals(order.getResult(), "0")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (verified) {
                        // The EventBus message is posted before the listener is told, so
                        // subscribers see the purchase no later than the caller does.
                        EventBus.getDefault().post(MessageEvent())
                        subListener?.onSuccessfulPurchase(purchases, mProductId)
                    } else {
                        notifyPurchaseFailed()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    notifyPurchaseFailed()
                }

            })

            return data
        }

        /**
         * Queries a single SUBS product by id; it needs billingClient to be built and connected
         * first, which is why initPlayer calls it only after setup returns OK.
         */
        fun queryProductDetailsAsync(productId: String) {
            val product: QueryProductDetailsParams.Product =
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.SUBS)
                    .build()
            val params: QueryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of<QueryProductDetailsParams.Product>(product)).build()

            val listener = ProductDetailsResponseListener { billingResult: BillingResult, productDetailsList: MutableList<ProductDetails> ->

                onProductDetailsResponse(productId, billingResult, productDetailsList)
            }

            billingClient.queryProductDetailsAsync(params, listener)
        }

        /**
         * Scans the returned details for the requested id. For a match, it reports onStartBuying,
         * takes the token of the first offer, and stores the price and currency of that offer's
         * first pricing phase. It then starts buying the matched product. If nothing matches, or
         * if the query fails, onInitializationFailed is reported instead.
         */
        private fun onProductDetailsResponse(
            productId: String,
            billingResult: BillingResult,
            productDetailsList: List<ProductDetails>
        ) {
            try {
                val billingResultCode = billingResult.responseCode
                if (billingResultCode == BillingClient.BillingResponseCode.OK) {
                    if (productDetailsList.size > 0) {
                        var offerToken = ""
                        var productDetails: ProductDetails? = null
                        for (productDetailsTemp in productDetailsList) {
                            val productID = productDetailsTemp.productId
                            val offers = productDetailsTemp.subscriptionOfferDetails
                            if (TextUtils.equals(productId, productID)) {
                                // Fires for each matching entry, before the price is read and
                                // before the billing flow is launched.
                                subListener?.onStartBuying(productDetailsTemp)
                                if (offers != null && offers.size > 0) {
                                    offerToken = offers[0].offerToken
                                    val pricingPhases = offers[0].pricingPhases
                                    val priceInfoList = pricingPhases.pricingPhaseList
                                    if (priceInfoList.size > 0) {
                                        // Converts micros to units; for example, 9990000 ×
                                        // 0.000001 = 9.99.
                                        priceAmountMicros =
                                            priceInfoList[0].priceAmountMicros * 0.000001
                                        priceCurrencyCode =
                                            priceInfoList[0].priceCurrencyCode
                                    }

                                } else {
                                    subListener?.onInitializationFailed()
                                }
                                productDetails = productDetailsTemp

                            } else {
                                subListener?.onInitializationFailed()
                            }
                        }
                        // If several entries share the id, the last matching entry is the one
                        // bought.
                        if (null != productDetails) {
                            startBuying(productDetails, offerToken)
                        } else {
                            subListener?.onInitializationFailed()
                        }
                    } else {
                        subListener?.onInitializationFailed()
                    }
                } else {
                    subListener?.onInitializationFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppExecutors.instance().mainThread().execute(Runnable {
                    notifyInitializationFailed()
                })
            }


        }


        private fun notifyInitializationFailed() {
            subListener?.onInitializationFailed()
        }

        /**
         * Wraps the product and offer token in a single ProductDetailsParams and launches the flow
         * on mActivityRef. launchBillingFlow returns at once; the purchase outcome arrives later
         * in purchasesUpdatedListener.
         */
        private fun startBuying(
            productDetails: ProductDetails,
            offerToken: String
        ) {
            val offerTokenTemp = offerToken
            val productDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
            productDetailsParams.setOfferToken(offerTokenTemp)
            val productDetailsParamsList = listOf<BillingFlowParams.ProductDetailsParams>(
                productDetailsParams.build()
            )

            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // Launch the billing flow

            val billingResult = billingClient.launchBillingFlow(mActivityRef, flowParams)


            val billingResultCode = billingResult.responseCode
            // 0 is BillingResponseCode.OK, which means the sheet was shown; any other code means
            // the flow never started and is reported immediately.
            if (billingResultCode != 0) {
                subListener?.onFailureState(tipStatusInfo(billingResultCode), billingResultCode)
            }
        }


        /**
         * Entry point for a purchase: stores the product, listener, activity and productFeeMark,
         * then asks the backend for an order code. Only a result of "0" goes on to initPlayer; any
         * other result, a thrown error, or a network failure reports onInitializationFailed.
         */
        fun getOrderCode(
            activity: Activity,
            productId: String,
            productFeeMark: String,
            subscribeBackListener: SubscribeBackListener
        ): MutableLiveData<OrderCodeBean> {

            mProductId = productId
            subListener = subscribeBackListener
            mActivityRef = activity
            PlayerHelper.productFeeMark = productFeeMark
            val data = MutableLiveData<OrderCodeBean>()

            val params = RequestInfoData.getInstance(BaseApplication.getContext()).setOrderCodeData(productId)


            HttpClient.Builder.getHttpService().GetOrderCode(params).enqueue(object : Callback<ResponseBody> {

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    notifyInitFailed()
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {

                        // For a non-2xx response Retrofit gives a null body, so the !! throws and
                        // the catch reports the failure.
                        val result = response.body()!!.string()
                        val order = Gson().fromJson(result, OrderCodeBean::class.java)
                        if (TextUtils.equals(order.getResult(), "0")) {
                            // Stored before initPlayer runs, so the code is available when
                            // purchasesUpdatedListener calls getCheckOrder.
                            orderCode = order.getData().getOrderCode()
                            initPlayer(activity, productId, subscribeBackListener)
                        } else {
                            subListener?.onInitializationFailed()
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppExecutors.instance().mainThread().execute(Runnable {
                            notifyInitFailed()
                        })
                    }
                }
            })

            return data
        }

        private fun notifyInitFailed() {
            subListener?.onInitializationFailed()
        }


        /**
         * Builds a new BillingClient with pending purchases enabled and purchasesUpdatedListener
         * attached, then connects it. A successful setup queries the product; an unsuccessful
         * setup or a later disconnect reports onInitializationFailed.
         */
        fun initPlayer(activity: Activity, productId: String, subscribeBackListener: SubscribeBackListener) {
            subListener = subscribeBackListener

            mActivityRef = activity

            // Establish connection to billing client

            val currentPurchaseUpdatedListener = purchasesUpdatedListener

            billingClient = BillingClient.newBuilder(activity)
                .setListener(currentPurchaseUpdatedListener)
                .enablePendingPurchases()
                .build()

            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val billingResultCode = billingResult.responseCode
                    if (billingResultCode == BillingClient.BillingResponseCode.OK) {
                        queryProductDetailsAsync(productId)
                    } else {
                        subListener?.onInitializationFailed()
                    }
                    // Logs every setup result code, whether or not it is OK.
                    LogPrint.logE(TAG, "-----==billingResultCode==$billingResultCode")
                }

                override fun onBillingServiceDisconnected() {
                    subListener?.onInitializationFailed()
                }

            })
        }

        /**
         * Ends the billing connection and drops the listener, so later billing or network
         * callbacks reach no caller.
         */
        fun release() {
            try {
                // The try also catches the error thrown when billingClient was never initialized,
                // that is, when initPlayer has not run.
                billingClient.endConnection()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            subListener = null
        }

        /**
         * Maps a billing response code to the message shown to the user; codes that are not
         * listed, such as OK or -2, keep the default "Subscription failed".
         */
        fun tipStatusInfo(code: Int): String {
            var subFailedStr = "Subscription failed"
            when (code) {
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT ->
                    subFailedStr = "Service connection timed out"
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ->
                    subFailedStr = "service is not available"
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ->
                    subFailedStr = "Service not connected"
                BillingClient.BillingResponseCode.USER_CANCELED ->
                    subFailedStr = "unsubscribe"
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ->
                    subFailedStr = "Product does not exist"
                BillingClient.BillingResponseCode.DEVELOPER_ERROR ->
                    subFailedStr = "Parameter error"
                BillingClient.BillingResponseCode.ERROR ->
                    subFailedStr = "error"
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                    subFailedStr = "Not consumed"
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED ->
                    subFailedStr = "There is no such product"
            }
            return subFailedStr
        }

    }
}
