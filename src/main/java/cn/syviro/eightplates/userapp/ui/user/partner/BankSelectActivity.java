/*
 * Shows a fixed list of four banks with a letter index and returns the tapped bank's name to
 * whichever activity started it for a result. onCreate builds the source ContactBean list, creates
 * the adapter and then calls contactList. contactList copies each entry, derives a pinyin string
 * and an upper-case index letter from the first character of its name, sorts the copies by that
 * letter, and hands them to the adapter and the letter list to the LetterView. Tapping a row sends
 * the row's name back under the "bankName" extra with RESULT_OK and closes the screen.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.widget.LetterView;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.partner.adapter.ContractAdapter;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.ContactBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class BankSelectActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ContractAdapter contractAdapter;
    @BindView(R.id.letterView)
    LetterView letterView;
    /**
     * Index letters in the order they are first met; the contains check keeps each letter once.
     */
    private List<String> letterList = new ArrayList<>();
    List<ContactBean> contactList = new ArrayList<>();
    /**
     * Holds the copies the adapter shows; contactList appends to it, so a second call adds rows to
     * the earlier ones instead of replacing them.
     */
    List<ContactBean> contactAllList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_banklist_activity);
        ButterKnife.bind(this);

        ContactBean contactBean = new ContactBean();
        contactBean.setMobile("13800000001");
        contactBean.setRealName("中国工商银行");

        ContactBean contactBean1 = new ContactBean();
        contactBean1.setMobile("13800000002");
        contactBean1.setRealName("中国农业银行");


        ContactBean contactBean2 = new ContactBean();
        contactBean2.setMobile("13800000002");
        contactBean2.setRealName("中国银行");

        ContactBean contactBean3 = new ContactBean();
        contactBean3.setMobile("13800000002");
        contactBean3.setRealName("中国建设银行");
        // Every name here starts with 中, so all four rows get the index letter "Z" and letterList
        // ends up as just ["Z"].
        contactList.add(contactBean);
        contactList.add(contactBean1);
        contactList.add(contactBean2);
        contactList.add(contactBean3);
        contractAdapter = new ContractAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));
        recyclerView.setAdapter(contractAdapter);
        // Runs after contractAdapter is created, because contactList calls setNewData on it.
        contactList(contactList);

        contractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's items are the copies built in contactList, whose realName was
                // taken from the source entries.
                ContactBean contactBean= (ContactBean) adapter.getItem(position);
                // Reuses the starting intent as the result; BindBankCardActivity reads "bankName"
                // from it in onActivityResult.
                Intent result = getIntent();
                result.putExtra("bankName",contactBean.getRealName());
                setResult(RESULT_OK,result);
                finish();
            }
        });

    }

    /**
     * resultcode is passed as the request code, so the caller sees it as requestCode in
     * onActivityResult; BindBankCardActivity passes 1.
     */
    public static void newInstance(Activity activity, int resultcode) {
        Intent intent = new Intent(activity, BankSelectActivity.class);

        activity.startActivityForResult(intent,resultcode);
    }

    public void contactList(List<ContactBean> contactList) {

        // On an empty list the RecyclerView is hidden, but letterView still receives letterList,
        // which stays empty unless an earlier call filled it.
        if (contactList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {

            for (int i = 0; i < contactList.size(); i++) {
                ContactBean tempContact = new ContactBean();
                // 设置手机号码
                tempContact.setMobile(contactList.get(i).getMobile());
                // 设置姓名
                tempContact.setRealName(contactList.get(i).getRealName());
                // Only the first character is used; an empty realName would make charAt throw
                // StringIndexOutOfBoundsException.
                char first = contactList.get(i).getRealName().charAt(0);
                String pinyin ;
                // 判断是否为汉字
                boolean isHanzi = isChinese(first);
                // Example: 中 passes isChinese, getPingYinChar returns "ZHONG", which is stored as
                // the pinyin and cut to "Z" for the index.
                if (isHanzi) {
                    pinyin  = getPingYinChar(first);
                    tempContact.setPinyin(pinyin);
                    pinyin = pinyin.substring(0, 1).toUpperCase();
                } else {
                    // 首字母不是汉字，非英文字母归入 #
                    pinyin = String.valueOf(first).toUpperCase();
                    tempContact.setPinyin(pinyin);
                    // A first character such as '1' keeps "1" as its pinyin but is indexed under
                    // "#".
                    if (!pinyin.matches("[A-Z]")) {
                        pinyin = "#";
                    }
                }

                tempContact.setFirstPinying(pinyin);

                if ((!letterList.contains(tempContact.getFirstPinyin()))) {
                    letterList.add(tempContact.getFirstPinyin());
                }
                tempContact.setType(1);
                contactAllList.add(tempContact);

            }
            recyclerView.setVisibility(View.VISIBLE);

            // Sorts contactAllList in place with a stable sort by natural String order, so rows
            // sharing a letter keep their insertion order and "#" (0x23) sorts before "A" (0x41).
            CollectionsKt.sortBy(contactAllList, ContactBean::getFirstPinyin);
            contractAdapter.setNewData(contactAllList);

        }
        letterView.setLetterList(letterList);

    }

    /**
     * 检查是否为汉字
     */
    public static boolean isChinese(char c) {
        // Compares the Unicode block of c with four CJK blocks; characters in any other block,
        // such as Latin letters or digits, give false.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B

        ) {
            return true;
        }
        return false;
    }

    /**
     * 获取字符的大写拼音，非汉字则返回其大写形式
     */

    private String getPingYinChar(char chName) {
        // Stays empty if pinyin4j throws, because the catch leaves it unchanged.
        String pinyinName = "";
        // Lower case without tone marks, with ü written as v; the reading is upper-cased
        // afterwards, so 中 gives "ZHONG".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);               // 设置小写
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);         //不用设置音调
        format.setVCharType(HanyuPinyinVCharType.WITH_V);               //u设置v 陆显示 lv

        // Only U+4E00 to U+9FA5 is converted; a character that isChinese accepts but that lies
        // outside this range takes the else branch and comes back upper-cased as is.
        if (Character.toString(chName).matches("[\\u4E00-\\u9FA5]+")) {
            try {
                // Index 0 picks the first reading when a character has several.
                pinyinName += PinyinHelper.toHanyuPinyinStringArray(chName, format)[0].toUpperCase(Locale.getDefault());
            } catch (Exception e1) {

            }
        } else {
            pinyinName += Character.toString(chName).toUpperCase(Locale.getDefault());
        }
        return pinyinName;
    }
}
