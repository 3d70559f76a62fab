/*
 * Shows one product's detail items in a horizontal list and reports taps to its host activity,
 * which must implement FragmentInteraction. The product and its index arrive as serialized
 * arguments through newInstance and are read in onCreate, before onCreateView builds the list.
 * Taps and the host's calls to setBackground or setPosition all drive the adapter's single
 * highlighted row.
 */
package com.evvevo.otherImg

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvevo.R
import com.gallebex.baselibrary.beans.EditFunctionBean

private const val ARG_PRODUCT_ITEM = "param1"

private const val ARG_INDEX = "param2"

class PicListFragment : Fragment() {

    /**
     * Identifies which product this fragment shows; it is passed back in every click callback so
     * the host can tell lists apart.
     */
    private var index = 0

    //横向列表
    private lateinit var rv_product: RecyclerView

    //列表回调
    private var listener: FragmentInteraction? = null

    private lateinit var picListAdapter: PicListAdapter

    private lateinit var productItem: EditFunctionBean.DataDTO.ProductItemDTO

    private var mPosition: Int = 0

    private lateinit var productDetailItem: List<EditFunctionBean.DataDTO.ProductItemDTO.ProductDetailItemDTO>

    //接口
    interface FragmentInteraction {
        fun onClickList(
            item: EditFunctionBean.DataDTO.ProductItemDTO.ProductDetailItemDTO,
            index: Int,
            position: Int
        ) //回调更新图列表
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // productItem is set only from arguments, so the fragment must be created through
        // newInstance; otherwise reading productDetailItem below fails on the uninitialized
        // lateinit.
        arguments?.let {
            productItem = it.getSerializable(ARG_PRODUCT_ITEM) as EditFunctionBean.DataDTO.ProductItemDTO
            index = it.getInt(ARG_INDEX, 0)
        }
        productDetailItem = productItem.productDetailItem
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_pic_list, container, false)
        rv_product = view.findViewById<RecyclerView>(R.id.rv_product)
        initView()
        return view
    }

    private fun initView() {
        //横向列表
        rv_product.setLayoutManager(
            LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        picListAdapter = PicListAdapter()
        // Highlights the tapped row first, then passes the item, this fragment's index and the row
        // position to the host.
        picListAdapter.setOnItemClickListener { adapter, view, i ->
            val item = adapter.items[i]
            //点击后设置背景
            picListAdapter.setBackground(i)
            //回调
            listener?.onClickList(item, index, i)
        }
        rv_product.setAdapter(picListAdapter)
        picListAdapter.submitList(productDetailItem)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host does not implement FragmentInteraction, so attaching to any other
        // host fails at once.
        if (context is FragmentInteraction) {
            listener = context
        } else {
            throw IllegalArgumentException("activity must implements FragmentInteraction")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so clicks after detach do not reach the old host.
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(
            item: EditFunctionBean.DataDTO.ProductItemDTO,
            index: Int
        ) =
            PicListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PRODUCT_ITEM, item)
                    putInt(ARG_INDEX, index)
                }
            }
    }

    fun setBackground(position: Int) {
        // The try catches calls made before onCreateView has initialized picListAdapter.
        try {
            picListAdapter.setBackground(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //适配器选中
    fun setPosition(mPosition: Int) {
        try {
            this.mPosition = mPosition
            // Positions at or past the item count are ignored; with 5 items, position 5 is skipped
            // and position 4 scrolls.
            if (productDetailItem.size > this.mPosition) {
                //设置可见
                rv_product.smoothScrollToPosition(this.mPosition)
                // The highlight is set 1000 ms after the smooth scroll starts. The callback reads
                // this.mPosition when it runs, so a later setPosition call changes which row it
                // highlights.
                rv_product.postDelayed({ picListAdapter.setBackground(this.mPosition) }, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
