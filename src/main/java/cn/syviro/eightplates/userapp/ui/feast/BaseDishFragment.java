/*
 * Declares what a dish list fragment must provide: its RecyclerView, a refresh, the chosen dishes
 * with their count and total money, and a way to clear them.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import java.util.List;

public abstract class BaseDishFragment extends BaseFragment {

    abstract public RecyclerView getListView();

    abstract void refreshData();

    abstract List<Dish> getChoosedDish();

    abstract void clearChoosedDish();

    abstract int getDishCount();

    abstract double getDishMoney();

}
