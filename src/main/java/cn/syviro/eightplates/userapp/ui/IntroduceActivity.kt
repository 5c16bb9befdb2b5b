/*
 * Shows a fixed introduction screen of six cards in a vertical list. Each card pairs two image
 * resources with a multi-line text and a title. newInstance starts the screen from any context and
 * does nothing when that context is null.
 */
package cn.syviro.eightplates.userapp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.adapter.IntroduceAdapter
import cn.syviro.eightplates.userapp.ui.bean.IntroduceData

class IntroduceActivity : BaseActivity() {
    /**
     * Created lazily on its first access, which is in onCreate.
     */
    val introduceAdapter: IntroduceAdapter by lazy { IntroduceAdapter() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introduce)

        // The list order is the display order. Each "\n" breaks a card's text into separate lines.
        val introduceDatas = arrayListOf<IntroduceData>(
                IntroduceData(R.mipmap.introduce_one, R.mipmap.introduce_title_one, "专职20年以上工龄\n星级酒店厨师长级别\n全职、专业、安全", "厨师"),
                IntroduceData(R.mipmap.introduce_two, R.mipmap.introduce_title_two, "淮扬菜、本帮菜\n粤菜、土菜、川菜、徽菜\n鲁菜、京苏菜、民国菜\n海鲜自选", "菜系"),
                IntroduceData(R.mipmap.introduce_three, R.mipmap.introduce_title_three, "源头直采\n进口海鲜\n生态肉类\n有机果蔬", "食材"),
                IntroduceData(R.mipmap.introduce_four, R.mipmap.introduce_title_four, "1600元6-8人/桌\n2000元8-10人/桌\n3000元10-12人/桌\n5000元10-16人/桌\n私人定制1万起", "餐标"),
                IntroduceData(R.mipmap.introduce_five, R.mipmap.introduce_title_five, "共享厨师\n1位厨师＋１位服务员\n只服务3-5个用户\n私人厨师365天随叫随到\n9800 元２年上门 25 次\n（详情40000000000）", "VIP 会员更贴心"),
                IntroduceData(R.mipmap.introduce_six, R.mipmap.introduce_title_six, "不指定厨师提前6小时\n指定厨师提前18小时\n进门1小时开餐\n食材+餐具+厨师\n+服务员+餐后保洁", "6小时预定"))

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(false)
        // Turning off nested scrolling stops this list from passing scroll events to a scrolling
        // parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusable = false
        recyclerView.adapter = introduceAdapter

        // The data is set after the adapter is attached, so the cards appear on the first layout.
        introduceAdapter.setNewData(introduceDatas)
    }



    companion object {
        @JvmStatic
        fun newInstance(context: Context?) {
            context?.startActivity(Intent(context, IntroduceActivity::class.java))
        }
    }
}
