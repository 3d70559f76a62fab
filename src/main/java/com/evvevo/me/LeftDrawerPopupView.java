/*
 * Builds a side drawer for the account area that shows a contact email, the app version and a VIP
 * entry, and sends each row tap to another screen. onCreate reads the email and the two agreement
 * URLs from the user bean into fields, and onClick later uses those fields to open web pages or
 * copy the email. The click handlers therefore rely on onCreate having run first. A stored
 * preference flag decides whether the VIP image is shown.
 */
package com.evvevo.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvevo.R;
import com.evvevo.subvip.SubVipActivity;
import com.lxj.xpopup.core.DrawerPopupView;
import com.gallebex.baselibrary.BaseApplication;
import com.gallebex.baselibrary.beans.UserCenterBean;
import com.gallebex.baselibrary.utils.DeviceUtils;
import com.gallebex.baselibrary.utils.PrefShare;
import com.gallebex.baselibrary.utils.ToastMsg;

import java.util.ArrayList;

public class LeftDrawerPopupView extends DrawerPopupView implements View.OnClickListener {
    final ArrayList<String> data = new ArrayList<>();
    private final Context mContext;
    private final UserCenterBean.DataDTO mUserBean;
    private ImageView iv_vip_img;
    private TextView copy_tv, email_tv;
    private RelativeLayout feed_back, rel_terms, rel_privacy, rel_account;
    private String email;
    private String serviceProtocol;
    private String privateProtocol;
    private TextView tv_version;

    public LeftDrawerPopupView(Context context, UserCenterBean.DataDTO userBean) {
        super(context);
        mContext = context;
        mUserBean = userBean;
    }


    /**
     * Trims the text and puts it on the system clipboard as plain text. content must not be null,
     * which the copy click case checks before it calls this.
     */
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.me_left_drawer;
    }

    @Override
    public void onClick(View v) {
        // Each row starts its screen through mContext, the context given at construction. A click
        // on a view with no matching case does nothing.
        switch (v.getId()) {
            case R.id.feed_back:
                Intent intent1 = new Intent(getContext(), FeedBankActivity.class);
                mContext.startActivity(intent1);
                break;
            case R.id.rel_terms:
                Intent intent2 = new Intent(getContext(), WebViewActivity.class);
                // The URL is whatever onCreate read from the user bean, so it is null when no bean
                // was given; the web screen then shows an empty page.
                intent2.putExtra("url", serviceProtocol);
                intent2.putExtra("title", "Terms of Service");
                mContext.startActivity(intent2);
                break;
            case R.id.rel_privacy:
                Intent intent3 = new Intent(getContext(), WebViewActivity.class);
                intent3.putExtra("url", privateProtocol);
                intent3.putExtra("title", "Privacy Policy");
                mContext.startActivity(intent3);
                break;
            case R.id.rel_account:
                Intent intent4 = new Intent(mContext, AccountActivity.class);
                mContext.startActivity(intent4);
                break;
            case R.id.iv_vip_img:
                Intent intent5 = new Intent(mContext, SubVipActivity.class);
                intent5.putExtra("operationType", "7");
                mContext.startActivity(intent5);
                break;
            case R.id.tv_copy:
                // email is only set when a user bean was given. Without a bean, or with an empty
                // address from it, the tap shows the failure message and nothing is copied.
                if (!TextUtils.isEmpty(email)) {
                    copy(email, getContext());
                    ToastMsg.show(mContext, "copy successfully");
                } else {
                    ToastMsg.show(mContext, "copy failed");
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        copy_tv = findViewById(R.id.tv_copy);
        email_tv = findViewById(R.id.tv_email);
        iv_vip_img = findViewById(R.id.iv_vip_img);
        feed_back = findViewById(R.id.feed_back);
        rel_terms = findViewById(R.id.rel_terms);
        rel_privacy = findViewById(R.id.rel_privacy);
        rel_account = findViewById(R.id.rel_account);
        tv_version = findViewById(R.id.tv_version);

        iv_vip_img.setOnClickListener(this);
        feed_back.setOnClickListener(this);
        rel_terms.setOnClickListener(this);
        rel_privacy.setOnClickListener(this);
        rel_account.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        // With a null bean, the email, both agreement URLs and the email text are left untouched,
        // so the email line keeps whatever the layout defines.
        if (mUserBean != null) {
            email = mUserBean.getQqMail();
            serviceProtocol = mUserBean.getServiceProtocol();
            privateProtocol = mUserBean.getPrivateProtocol();
            email_tv.setText(email);
        }
        // Only the exact string "0" hides the VIP image. Any other stored value, including null,
        // shows it, since TextUtils.equals(null, "0") is false.
        if (TextUtils.equals(PrefShare.getInstance().getVipMark(), "0")) {
            iv_vip_img.setVisibility(View.GONE);
        } else {
            iv_vip_img.setVisibility(View.VISIBLE);
        }
        // The version name is read through the application context, so it does not depend on which
        // screen opened the drawer.
        String versionName = DeviceUtils.getVersionName(BaseApplication.getContext());
        tv_version.setText(versionName);
    }
}
