/*
 * Response model for a paged article list: data wraps a page with isLast and size integers and a
 * list of ArticleBean entries.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

import cn.syviro.eightplates.library.BaseResp;

import java.util.List;

public class Article extends BaseResp{


    /**
     * isLast : 1
     * size : 1
     */


    public ArticleList data;


    public class ArticleList{

        public int isLast;
        public int size;
        public List<ArticleBean> list ;

    }

}
