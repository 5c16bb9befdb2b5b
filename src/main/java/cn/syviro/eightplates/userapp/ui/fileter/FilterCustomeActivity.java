/*
 * Activity showing a ViewPager of ten CommonFragment pages, built with the plain constructor so
 * none has a cook argument. CustPagerTransformer gives the pages a carousel look. The adapter
 * reports a fixed page count larger than ten and maps each position back onto the ten fragments.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;

import java.util.ArrayList;
import java.util.List;

public class FilterCustomeActivity  extends BaseActivity {
    @BindView(R.id.viewpager)ViewPager viewPager;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, FilterCustomeActivity.class);
        context.startActivity(intent);

    }
    private List<CommonFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_custome_activity);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager);
        viewPager.setPageTransformer(false, new CustPagerTransformer(this));
        // This loop count must stay equal to the modulus in getItem, or fragments.get would go out
        // of range.
        for (int i = 0; i < 10; i++) {
            fragments.add(new CommonFragment());
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions wrap onto the ten stored fragments: position 23 returns
                // fragments.get(3), the same instance as positions 3 and 13.
                return fragments.get(position % 10);
            }

            @Override
            public int getCount() {
                return 666;
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }




}
