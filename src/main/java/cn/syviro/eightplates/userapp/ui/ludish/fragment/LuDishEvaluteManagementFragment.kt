/*
 * Hosts four LuDishEvaluteFragment pages in a view pager with a tab strip. Each page is created
 * with its position as its index. The titles array labels the tabs in the same order, and the
 * pager starts on the first page. This class's own newInstance stores an index argument, but
 * nothing in this class reads it.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import cn.syviro.eightplates.library.ui.BaseFragment
import cn.syviro.eightplates.userapp.R

import kotlinx.android.synthetic.main.ludish_evaluate_management_fragment.*

/**
 * A simple [Fragment] subclass.
 * Use the [LuDishEvaluteManagementFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LuDishEvaluteManagementFragment : BaseFragment() {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         */

        @JvmStatic
        fun newInstance(index: Int) =
            LuDishEvaluteManagementFragment().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                }
            }
    }

    // There are four titles, and the title at position i labels the page created with
    // newInstance(i). The array and the page list must stay the same length and order.
    private val mTitles = arrayOf("全部", "好评", "差评", "晒图")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root : View = inflater.inflate(R.layout.ludish_evaluate_management_fragment, container, false)
        // The fragment object is retained across configuration changes, while its views and the
        // pager are rebuilt.
        retainInstance = true
        ButterKnife.bind(this, root)
        return root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView()
    {
        val fragments : ArrayList<Fragment> = ArrayList()
        fragments.add(LuDishEvaluteFragment.newInstance(0))
        fragments.add(LuDishEvaluteFragment.newInstance(1))
        fragments.add(LuDishEvaluteFragment.newInstance(2))
        fragments.add(LuDishEvaluteFragment.newInstance(3))
        // This call connects the pager, the titles and the four pages, so it needs both lists
        // fully built first.
        tabLayout.setViewPager(viwepager, mTitles, activity, fragments);
        viwepager.currentItem = 0
    }
}
