/*
 * Callbacks for one purchase attempt: setup failure, readiness to buy, success with the purchases
 * and order code, or failure.
 */
package com.evvevo.subvip

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails

interface SubscribeBackListener {
    // 初始化失败
    fun onInitializationFailed()

    // 可以开始购买了
    fun onStartBuying(details: ProductDetails?)

    // 支付成功
    fun onSuccessfulPurchase(purchases: List<Purchase?>?, orderCode: String?)

    // 支付失败
    fun onFailureState(error: String?, errorCode: Int)
}
