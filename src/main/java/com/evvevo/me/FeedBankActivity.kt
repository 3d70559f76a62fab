/*
 * Collects free-text feedback, submits it through FeedBankViewModel and closes the screen when the
 * submission succeeds. A text watcher keeps the submit button enabled only while the field is
 * non-empty, and onClick checks the text again before sending. Each submit shows a loading
 * indicator and observes the LiveData returned by setFeedback. handleSubmitResult then dismisses
 * the loading indicator and picks the message to show from the result.
 */
package com.evvevo.me

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evvevo.R
import com.evvevo.databinding.ActivityFeedbankBinding
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.ResultPicBean
import com.gallebex.baselibrary.utils.LogPrint
import com.gallebex.baselibrary.utils.ToastMsg

class FeedBankActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityFeedbankBinding
    private lateinit var viewModel: FeedBankViewModel
    val TAG = "FeedBankActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@FeedBankActivity, R.layout.activity_feedbank)
        viewModel = ViewModelProvider(this)[FeedBankViewModel::class.java]
        binding.btnBack.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Only count is logged, which is the number of characters about to be replaced.
                LogPrint.logD(TAG, "-----==beforeTextChanged===$count")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // The enabled state follows the text length after every edit, so deleting the last
                // character disables submit again.
                if (editable.toString().length > 0) {
                    binding.tvSubmit.isEnabled = true
                } else {
                    binding.tvSubmit.isEnabled = false
                }
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            R.id.tv_submit -> {
                val feedbackStr = binding.editContent.text.toString()
                // Empty text is rejected here with a toast, whatever the button's enabled state.
                if (!TextUtils.isEmpty(feedbackStr)) {
                    showLoading()
                    // Each tap starts a new request and observes a new LiveData. The observer is
                    // tied to this activity's lifecycle, so the callback stops once the activity
                    // is destroyed.
                    viewModel.setFeedback(feedbackStr).observe(this@FeedBankActivity, Observer<ResultPicBean> { resultPicBean -> handleSubmitResult(this@FeedBankActivity, resultPicBean) })
                } else {
                    ToastMsg.show(this@FeedBankActivity, "Please enter content.")
                }
            }
        }
    }

    companion object {
        /**
         * A static helper that takes the activity as a parameter. A result of "0" counts as
         * success and shows a toast, then finishes the activity. Any other result shows the
         * server's message. A null bean, which the view model posts on any network or parse error,
         * shows "submit fail".
         */
        private fun handleSubmitResult(activity: FeedBankActivity, bean: ResultPicBean?) {
            activity.dismissLoading()
            bean?.let {
                if (TextUtils.equals(bean.result, "0")) {
                    ToastMsg.show(activity, "submit successfully")
                    activity.finish()
                } else {
                    ToastMsg.show(activity, bean.message)
                }
            } ?: ToastMsg.show(activity, "submit fail")
        }
    }
}
