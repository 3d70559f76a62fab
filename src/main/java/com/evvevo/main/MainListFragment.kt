/*
 * Shows one tab's product entries in a two-column staggered grid and sends a tapped entry to its
 * next screen. newInstance packs the product group, an index and the tab title into the arguments.
 * onCreate unpacks them, and onCreateView builds the list and its adapter. A tap flows from the
 * adapter's click listener into productJump, which picks an activity or a popup by product type
 * and a stored preference, then reports the tap through the view model. refresh later swaps in a
 * new product list.
 */
package com.evvevo.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evvevo.R
import com.evvevo.camera.AlbumCommPopup
import com.evvevo.camera.CameraActivity
import com.evvevo.main.adapter.MainListAdapter
import com.evvevo.main.model.MainViewModel
import com.evvevo.test.PalmAnalyseResultActivity
import com.lxj.xpopup.core.PopupInfo
import com.gallebex.baselibrary.beans.HomePageBean
import com.gallebex.baselibrary.utils.PrefShare

/**
 *
 * 描述：主页列表
 */

class MainListFragment : Fragment() {
    /**
     * Read from "param2" in onCreate and defaults to 0 when the key is absent.
     */
    private var index = 0
    private var tabTitle: String? = ""
    /**
     * The entries shown by the adapter; it must be assigned in onCreate before initView submits
     * it, and refresh reassigns it.
     */
    private lateinit var productDetailItem: List<HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO>
    private lateinit var mainListAdapter: MainListAdapter
    private lateinit var viewModel: MainViewModel
    private lateinit var productItem: HomePageBean.DataDTO.ProductItemDTO
    private lateinit var rv_product:RecyclerView
    /**
     * Adapter position of the last tapped entry, forwarded to whichever screen or popup
     * productJump opens.
     */
    private var mPosition = 0

    private fun initView(){
        // Two columns that scroll vertically; a staggered layout lets cells of different heights
        // pack without row gaps.
        rv_product.layoutManager = StaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL
        )
        mainListAdapter = MainListAdapter()
        mainListAdapter.setOnItemClickListener{adapter, view,
                                               position ->
            val productDetailItemDTO = adapter.items[position]
            // This must be set before productJump because productJump reads mPosition.
            mPosition = position
            productJump(productDetailItemDTO)
        }
        rv_product.adapter = mainListAdapter
        mainListAdapter.submitList(productDetailItem)
    }
    /**
     * Type "1" opens an activity; any other type, including null, opens a popup, because
     * TextUtils.equals(null, "1") is false.
     */
    private fun productJump(bean: HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO){
        if(TextUtils.equals(bean.productType,"1")){
            // Within type "1", a stored preference equal to "1" leads to the result screen with
            // the stored image path; any other value leads to the camera.
            if(TextUtils.equals(PrefShare.getInstance().palmStatus,"1")){
                val palmPath = PrefShare.getInstance().palmPath//手相图片地址
                //手相结果页
                val bundle = Bundle()
                // The key is present but holds null, so the result screen gets no result object
                // here.
                bundle.putSerializable("resultPalm", null)
                bundle.putString("filePath", palmPath)
                bundle.putInt("clickFlag",3)
                bundle.putString("tabTitle", tabTitle)
                bundle.putInt("mPosition", mPosition)
                bundle.putSerializable("productDetailData", bean)
                bundle.putString("operationType", "4")
                val intent = Intent(activity, PalmAnalyseResultActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }else{
                // Both activity branches pass the same clickFlag 3, tab title, position, entry and
                // operationType "4".
                val bundle = Bundle()
                bundle.putInt("clickFlag",3)
                bundle.putString("tabTitle",tabTitle)
                bundle.putInt("mPosition",mPosition)
                bundle.putSerializable("productDetailData",bean)
                bundle.putString("operationType", "4")
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }else{
            // The popup's settings object is filled in and attached before show is called.
            val popupInfo = PopupInfo()
            popupInfo.i = false
            popupInfo.q = true
            popupInfo.n = R.color.black
            // The popup receives the same values as the activity extras (3, tab title, position,
            // "4").
            val popupView = AlbumCommPopup(requireActivity(),bean,3,tabTitle,mPosition,"4")
            popupView.popupInfo = popupInfo
            popupView.show()
        }
        // Runs after either branch, so each tap is reported once with the product id.
        viewModel.setDataBury("4", "3", bean.productId,"",
                "0")
    }
    companion object {
        @JvmStatic
        fun newInstance(param1: HomePageBean.DataDTO.ProductItemDTO, index: Int,tabTitle:String) =
            MainListFragment().apply {
                // The keys "param1" to "param3" must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putSerializable("param1", param1)
                    putInt("param2",index)
                    putString("param3",tabTitle)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast requires "param1" to hold the ProductItemDTO that newInstance stored.
            productItem = it.getSerializable("param1") as HomePageBean.DataDTO.ProductItemDTO
            index = it.getInt("param2",0)
            tabTitle = it.getString("param3")
        }
        // Copied here so that initView can submit the list once the view exists.
        productDetailItem = productItem.productDetailItem
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_main_list, container, false)
        rv_product = view.findViewById(R.id.rv_product)
        // Scoped to this fragment, so the same view model instance is kept for the fragment's
        // lifetime.
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // rv_product must be assigned first, because initView sets its layout manager and adapter.
        initView()
        return view
    }

    /**
     * Shows the category's new products; only valid after onCreateView has built the adapter.
     */
    fun refresh(item: HomePageBean.DataDTO.ProductItemDTO) {
        // Updating the field as well keeps productDetailItem matching what the adapter shows.
        productDetailItem = item.productDetailItem
        mainListAdapter.submitList(productDetailItem)
    }

}
