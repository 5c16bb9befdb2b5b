/*
 * Shows a pager of company entries with search, introduction, comment, like and video actions,
 * loaded through MainModel once the user is logged in. onViewCreated wires the pager and click
 * handlers, then either loads data or opens LoginDialog; a login bus event later calls initData,
 * which attaches the LiveData observers only the first time. Results flow back through those
 * observers: the company list feeds the adapter, a comment list opens CommentDialog, and a like
 * result reloads the list. Bus subscriptions are renewed on each onStart and dropped in onDestroy.
 */
package cn.syviro.eightplates.userapp.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import cn.syviro.eightplates.library.ui.BaseFragment
import cn.syviro.eightplates.library.utils.RxBus
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.data.local.LoginManager
import cn.syviro.eightplates.userapp.ui.adapter.ViewPagerAdapter
import cn.syviro.eightplates.userapp.ui.bean.NewCompanyList
import cn.syviro.eightplates.userapp.ui.feast.SearchActivity
import cn.syviro.eightplates.userapp.ui.fileter.FilterLoginEvent
import cn.syviro.eightplates.userapp.ui.fileter.ShareEvent
import cn.syviro.eightplates.userapp.ui.model.MainModel
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog
import cn.syviro.eightplates.userapp.widget.CommentDialog
import rx.android.schedulers.AndroidSchedulers

class MainFragment : BaseFragment() {

    /**
     * Created on first use with this fragment as its second argument; initView is that first use,
     * when it becomes the ViewPager2 adapter.
     */
    val myPagerAdapter: ViewPagerAdapter by lazy {
        ViewPagerAdapter(context, this)
    }

    /**
     * Holds the list last received from MainModel; the newCompanyList observer replaces it on each
     * update and then grows it in place.
     */
    var companyList: List<NewCompanyList> = ArrayList()
    private var observersRegistered = false
    /**
     * Resolved lazily through BaseFragment.getViewModel, so the first click handler or initData
     * call creates it.
     */
    val mainModel: MainModel by lazy {
        getViewModel(MainModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Without a login the data request waits; registerAssetEvent calls initData once a
        // FilterLoginEvent reports a login.
        if (LoginManager.isLogin()) {
            initData()
        } else {
            LoginDialog(context).show()
        }
    }

    /**
     * Both bus subscriptions are registered on every start, keyed to this fragment through
     * addSubscription; the ones from an earlier start are dropped first.
     */
    override fun onStart() {
        super.onStart()
        RxBus.getDefault().unSubscribe(this)
        registerAssetEvent()
        registerShareEvent()
    }

    fun initView() {
        // view!! is non-null here only because initView runs from onViewCreated; calling it before
        // the view exists would throw.
        view!!.findViewById<ViewPager2>(R.id.viewpager2).adapter = myPagerAdapter
        view!!.findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            SearchActivity.newInstance(context)
        }
        //评论

        myPagerAdapter.setOnChildClickListener(object: ViewPagerAdapter.OnItemClickListener{
            override fun onComment(newCompanyList: NewCompanyList) {
                // Requests comments for the item starting at 0; the commentList observer shows
                // CommentDialog, so nothing appears until initData has attached it.
                mainModel.orderCommentLists(0,newCompanyList.id)
            }

            override fun onZan(newCompanyList: NewCompanyList) {
                // The mLikeCompany observer reloads the whole company list after this, which
                // refreshes the pager.
                mainModel.getLikeCompany(newCompanyList.id)
            }

            override fun onVideo(newCompanyList: NewCompanyList,position: Int) {
                // position is not used; only the item's video_url is passed on.
                VideoPlayerActivity.startUI(context, newCompanyList.video_url)
            }

            override fun onShare() {

            }

        })


        view!!.findViewById<TextView>(R.id.tvInvoice).setOnClickListener {
            IntroduceActivity.newInstance(context)
        }
    }

    fun initData() {
        // Observers are tied to this fragment's lifecycle. initData runs again after a login
        // event; a later call only reloads the data.
        if (observersRegistered) {
            mainModel.getConfig()
            mainModel.getNewCompanyList_2()
            return
        }
        observersRegistered = true
        // This fragment is the lifecycle owner, so each observer stops receiving updates once the
        // fragment is destroyed.
        mainModel.loading.observe(this, Observer {
            if (it) showLoading() else hideLoading()
        })
        mainModel.commentList.observe(this, Observer{
            CommentDialog().setNewData(it.data).show(this)
        })

        mainModel.newCompanyList.observe(this, Observer {

            (companyList as MutableList<NewCompanyList>).clear()
            companyList = it.data.list
            // An empty response returns before the adapter is refreshed.
            if (companyList.isEmpty()){
                return@Observer
            }

            // Double the entries four times over
            for (i in 1..4)(companyList as MutableList<NewCompanyList>?)?.addAll(companyList)
            // The adapter receives the expanded list: 3 entries from the server become 6, 12, 24
            // and finally 48 before this call.
            myPagerAdapter.notifyDataSetChanged(companyList)
        })

        mainModel.mLikeCompany.observe(this, Observer {
            // Any like result triggers a full list reload rather than updating a single item.
            mainModel.getNewCompanyList_2()
        })

        // The same two requests that the early-return branch repeats on later calls.
        mainModel.getConfig()
        mainModel.getNewCompanyList_2()

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with a result Intent is handled; the date and lunchdinner extras may
        // be null and reach the adapter as they are.
        if (requestCode == 1 && data != null) {
            var date = data.getStringExtra("date")
            var lunchdinner = data.getStringExtra("lunchdinner")
            myPagerAdapter.setData(date, lunchdinner)

        }
    }

    //事件
    private fun registerAssetEvent() {
        // Delivered on the main thread because initData attaches observers and calls the view
        // model.
        val subscription = RxBus.getDefault().toObserverable<FilterLoginEvent>(FilterLoginEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it.isLogin)
                initData()
        }
        // Keyed to this fragment so that unSubscribe(this) in onStart and onDestroy removes it.
        RxBus.getDefault().addSubscription(this, subscription)
    }
    private fun registerShareEvent(){
        val subscription = RxBus.getDefault().toObserverable<ShareEvent>(ShareEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it.isShare)
                // A share event only reloads the company list; config is not requested again.
                mainModel.getNewCompanyList_2()
        }
        RxBus.getDefault().addSubscription(this, subscription)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every subscription keyed to this fragment, ending both bus listeners.
        RxBus.getDefault().unSubscribe(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(date: String) = MainFragment().apply {
            arguments = Bundle().apply {
                // Stored in the arguments Bundle under the key "date".
                putString("date", date)
            }
        }
    }

}
